/*
 * Binds Mensagem objects from the content API to rows of the notification_list layout. Each bind
 * reads the message at its position and sets the title, the content and a relative time that
 * Utils.getTimeAgoString computes from the creation DateTime. Rows appear in the list's own order,
 * so any sorting must happen before the list is passed in.
 */
package br.org.norbevio.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.org.norbevio.R;
import br.org.norbevio.Utils.Utils;

import io.swagger.client.model.Mensagem;

import java.util.List;

/**
 * One row per message: its title, its text and how long ago it was sent.
 */
public class NotificationsRecyclerViewAdapter extends RecyclerView.Adapter<NotificationsRecyclerViewAdapter.MyViewHolder> {

    /**
     * Only the reference is final; the list itself is not copied, so the caller's later edits show
     * on the next bind or count.
     */
    private final List<Mensagem> mList;

    public NotificationsRecyclerViewAdapter(List<Mensagem> list) {
        mList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_list, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Mensagem mensagem = mList.get(position);
        holder.mTitle.setText(mensagem.getTitulo());
        holder.mContent.setText(mensagem.getConteudo());
        // The relative text is computed at bind time, so it only changes when the row is bound
        // again.
        holder.mTimeAgo.setText(Utils.getTimeAgoString(mensagem.getDataHoraCriacao()));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView mTitle;
        private TextView mContent;
        private TextView mTimeAgo;

        public MyViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.title);
            mContent = (TextView) itemView.findViewById(R.id.content);
            mTimeAgo = (TextView) itemView.findViewById(R.id.time_ago);
        }
    }
}
