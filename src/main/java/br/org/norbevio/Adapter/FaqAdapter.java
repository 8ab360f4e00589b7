/*
 * Binds a list of Faq objects to RecyclerView rows. onCreateViewHolder inflates the faq_list
 * layout, and MyViewHolder looks up its two TextViews once. onBindViewHolder then fills them from
 * the Faq at the row's position.
 */
package br.org.norbevio.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.org.norbevio.Model.Faq;
import br.org.norbevio.R;

import java.util.List;

/**
 * Shows each Faq as its question over its answer.
 */
public class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.MyViewHolder> {

    /**
     * The caller's list is kept by reference, not copied, and getItemCount reads its size on every
     * call.
     */
    private List<Faq> mList;

    public FaqAdapter(List<Faq> mList) {
        this.mList = mList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so the layout's own layout params are applied.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.faq_list, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.mQuestion.setText(mList.get(position).getmQuestion());
        holder.mAnswer.setText(mList.get(position).getmAnswer());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holds the looked-up TextViews so each bind avoids findViewById.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView mQuestion;
        private TextView mAnswer;

        public MyViewHolder(View itemView) {
            super(itemView);
            mQuestion = (TextView) itemView.findViewById(R.id.question);
            mAnswer = (TextView) itemView.findViewById(R.id.answer);
        }
    }
}
