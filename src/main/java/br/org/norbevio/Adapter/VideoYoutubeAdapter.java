/*
 * Binds a list of Video items to RecyclerView rows showing title, preacher, recording date and
 * thumbnail, and forwards a tapped row to an OnYoutubeMessageListener. The adapter holds the list
 * and the listener, and each ViewHolder reads both when clicked. The listener gets the row's URL
 * first, then its title, preacher, description and record time in milliseconds. Row text comes
 * from the Spanish fields when the device language starts with "es" and a Spanish name exists, and
 * from the default fields otherwise.
 */
package br.org.norbevio.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.org.norbevio.ImageTransformation;
import br.org.norbevio.Listener.OnYoutubeMessageListener;
import br.org.norbevio.R;

import com.squareup.picasso.Picasso;

import io.swagger.client.model.Video;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class VideoYoutubeAdapter extends RecyclerView.Adapter<VideoYoutubeAdapter.MyViewHolder> {
    private Context mContext;


    class MyViewHolder extends  RecyclerView.ViewHolder  implements View.OnClickListener {
        private TextView mTitle, mDate, mGuest;
        private ImageView mPicture;


        public MyViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.title);
            mDate = (TextView) itemView.findViewById(R.id.date);
            mGuest = (TextView) itemView.findViewById(R.id.guest);
            mPicture = (ImageView) itemView.findViewById(R.id.youtubeThumbnail);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Title and preacher are read back from the row's TextViews, so the listener gets the
            // same language variant the row shows; description and date come from the Video at the
            // holder's current adapter position.
            String title = mTitle.getText().toString();
            String pastor = mGuest.getText().toString();
            String description = mList.get(getAdapterPosition()).getDescricao();
            Long date = mList.get(getAdapterPosition()).getRecordDate().getMillis();

            // The URL is sent before the text details, so the listener switches video first.
            mListener.changeVideoUrl(mList.get(getAdapterPosition()).getUrl());
            mListener.setVideoInformation(title,pastor,description, date);
        }
    }

    private List<Video> mList;
    private OnYoutubeMessageListener mListener;

    public VideoYoutubeAdapter(List<Video> list, OnYoutubeMessageListener mYoutubeMessage, Context context){
        mList = list;
        // mListener keeps the object returned by get() directly, so the adapter refers to the
        // listener for as long as the adapter exists.
        WeakReference<OnYoutubeMessageListener> mYoutubeListener = new WeakReference<>(mYoutubeMessage);
        mListener = mYoutubeListener.get();
        mContext = context;
    }

    @Override
    public VideoYoutubeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.youtube_video_list,parent,false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(VideoYoutubeAdapter.MyViewHolder holder, final int position) {
        // The pattern gives day, abbreviated month name and year in the device locale; a new
        // formatter is built on every bind.
        DateFormat mDateFormat = new SimpleDateFormat("dd, MMM yyyy", Locale.getDefault());
        Video mContent = mList.get(position);

        // Spanish fields are used only if the language code starts with "es" and getNomeSpanish()
        // is non-null and non-empty; the Spanish preacher name is then used without a check of its
        // own.
        if (Locale.getDefault().getLanguage().startsWith("es") && mContent.getNomeSpanish() != null && !mContent.getNomeSpanish().equals("")) {
            holder.mGuest.setText(mList.get(position).getNomeDoPregadorSpanish());
            holder.mTitle.setText(mList.get(position).getNomeSpanish());
        } else {
            holder.mGuest.setText(mList.get(position).getNomeDoPregador());
            holder.mTitle.setText(mList.get(position).getNome());
        }

        // getRecordDate() is converted with toDate() so SimpleDateFormat can format it.
        holder.mDate.setText(mDateFormat.format(mList.get(position).getRecordDate().toDate()));

        // Picasso loads the thumbnail URL asynchronously, scales it to fill the ImageView with
        // center cropping and applies ImageTransformation with 30 and TOP_BORDERS; noFade shows it
        // without a fade-in.
        Picasso.with(mContext)
                .load(mList.get(position).getThumbnail())
                .noFade()
                .fit()
                .centerCrop()
                .transform(new ImageTransformation(30,ImageTransformation.CornerType.TOP_BORDERS))
                .into(holder.mPicture);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


}
