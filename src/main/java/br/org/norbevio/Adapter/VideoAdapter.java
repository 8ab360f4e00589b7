/*
 * Shows Video items as rows of the video_list layout with a title, a speaker, a record date and a
 * thumbnail. onBindViewHolder picks Spanish or default names for each video from the device
 * language. Tapping a row builds a FragmentYoutubeVideo for that video and its position and hands
 * it to the listener, which adds it to the back stack.
 */
package br.org.norbevio.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.org.norbevio.Fragments.EnumFragmentOptions;
import br.org.norbevio.Fragments.FragmentYoutubeVideo;
import br.org.norbevio.ImageTransformation;
import br.org.norbevio.Listener.OnSetFragmentListener;
import br.org.norbevio.R;

import com.squareup.picasso.Picasso;

import io.swagger.client.model.Video;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.MyViewHolder> {
    private List<Video> mList;
    private Context context;
    private OnSetFragmentListener mListener;

    public VideoAdapter(List<Video> mList, Context context, OnSetFragmentListener listener) {
        this.mList = mList;
        this.context = context;
        // get() runs right after wrapping, while the caller still holds the listener, so mListener
        // keeps it strongly; a null listener leaves it null and a later tap would fail.
        mListener = new WeakReference<>(listener).get();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_list, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // The pattern gives a two-digit day, a comma, the month name abbreviated in the device
        // locale, then a four-digit year. A new formatter is built on every bind.
        DateFormat dateFormat = new SimpleDateFormat("dd, MMM yyyy", Locale.getDefault());

        Video video = mList.get(position);
        // The Spanish branch runs only when the language starts with "es" and the Spanish title is
        // non-null and non-empty. Inside it, the Spanish speaker name is used unless it is null or
        // a single space, in which case the default name is shown.
        if (Locale.getDefault().getLanguage().startsWith("es") && video.getNomeSpanish() != null && !video.getNomeSpanish().equals("")) {
            if (video.getNomeDoPregadorSpanish() != null && !video.getNomeDoPregadorSpanish().equals(" ")) {
                holder.mSpeaker.setText(video.getNomeDoPregadorSpanish());
            } else {
                holder.mSpeaker.setText(video.getNomeDoPregador());
            }
            holder.mTitle.setText(mList.get(position).getNomeSpanish());
        } else {
            holder.mSpeaker.setText(mList.get(position).getNomeDoPregador());
            holder.mTitle.setText(mList.get(position).getNome());
        }
        // toDate() turns the record date into the java.util.Date that DateFormat formats.
        holder.mDate.setText(dateFormat.format(mList.get(position).getRecordDate().toDate()));

        // noFade shows the image without Picasso's fade-in. The image is then fitted,
        // center-cropped and passed through ImageTransformation with 30 and TOP_BORDERS.
        Picasso.with(context).load(mList.get(position).getThumbnail())
                .noFade()
                .fit().centerCrop()
                .transform((new ImageTransformation(30, ImageTransformation.CornerType.TOP_BORDERS)))
                .into(holder.mPicture);

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView mTitle;
        private TextView mSpeaker;
        private ImageView mPicture;
        private TextView mDate;

        public MyViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.title);
            mSpeaker = (TextView) itemView.findViewById(R.id.speaker);
            mPicture = (ImageView) itemView.findViewById(R.id.youtubeThumbnail);
            mDate = (TextView) itemView.findViewById(R.id.date);

            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v){
            // getAdapterPosition is read twice: once to pick the video from the list and once to
            // pass as the index to newInstance.
            FragmentYoutubeVideo fragment = FragmentYoutubeVideo.newInstance(mList.get(getAdapterPosition()), getAdapterPosition());

            mListener.setFragmentInFrame(fragment, EnumFragmentOptions.ADD_TO_BACKSTACK);
        }
    }
}
