/*
 * Shows Schedule entries as rows of the schedule_list layout, in one of two forms chosen for each
 * item by isWorkshop(). A workshop row shows its theme, its place in the hour field and a speaker
 * text, with the image strip cleared and hidden. Any other row shows the session name and hour,
 * hides the speaker text and fills the strip with one image per Preletor. Holders are reused
 * across both forms, so each branch resets the visibility and children that the other branch sets.
 */
package br.org.norbevio.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.org.norbevio.Model.Preletor;
import br.org.norbevio.Model.Schedule;
import br.org.norbevio.R;

import com.squareup.picasso.Picasso;

import java.util.List;

public class ScheduleAdapter extends RecyclerView.Adapter<ScheduleAdapter.MyViewHolder> {

    private List<Schedule> mListSchedule;
    private Context mContext;

    public ScheduleAdapter(List<Schedule> mListSchedule, Context context) {
        this.mListSchedule = mListSchedule;
        this.mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.schedule_list,parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {


            if(mListSchedule.get(position).isWorkshop()){

                holder.mScheduleText.setText(mListSchedule.get(position).getTema());

                // For a workshop, the hour view holds getLocal() rather than a time.
                holder.mHour.setText(mListSchedule.get(position).getLocal());

                holder.mPreletor.setText(mListSchedule.get(position).getPreletor());
                // A session bound to this holder before may have hidden the speaker text.
                holder.mPreletor.setVisibility(View.VISIBLE);

                if (holder.mImageLayout.getChildCount()>0) {
                    holder.mImageLayout.removeAllViews();
                }
                // GONE takes the strip out of the layout, so it uses no space in workshop rows.
                holder.mImageLayout.setVisibility(View.GONE);
            }
            else{

                holder.mScheduleText.setText(mListSchedule.get(position).getmSession());

                holder.mHour.setText(mListSchedule.get(position).getmHour());

                holder.mPreletor.setVisibility(View.GONE);

                // An empty speaker list hides the strip; otherwise it is shown and refilled below.
                // A null list would throw here.
                if (mListSchedule.get(position).getmPreletorList().size() == 0){
                    holder.mImageLayout.setVisibility(View.GONE);
                } else {
                    holder.mImageLayout.setVisibility(View.VISIBLE);
                }

                // Recycled holders may still carry images from a previous item
                if (holder.mImageLayout.getChildCount()>0) {
                    holder.mImageLayout.removeAllViews();
                }


                // New ImageViews are built on every bind, one per speaker: a session with three
                // speakers gets three images, side by side in the strip.
                for(Preletor p : mListSchedule.get(position).getmPreletorList()){

                    LinearLayout.LayoutParams imParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    // The margins are in pixels: 5 on the right separates neighbouring images, and
                    // 0 on every other side.
                    imParams.setMargins(0,0,5,0);

                    ImageView speakerImage = new ImageView(mContext);
                    // Picasso loads each image asynchronously straight into the new view, with no
                    // resizing.
                    Picasso.with(mContext).load(p.getDrawableId()).into(speakerImage);
                    // With the width set to WRAP_CONTENT and the height to MATCH_PARENT,
                    // adjustViewBounds lets the width follow the image's aspect ratio.
                    speakerImage.setAdjustViewBounds(true);

                    holder.mImageLayout.addView(speakerImage, imParams);

                    speakerImage.setVisibility(View.VISIBLE);
                }

            }
    }

    @Override
    public int getItemCount() {
        return mListSchedule.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder{

        private TextView mScheduleText, mHour, mPreletor;
        private LinearLayout mImageLayout;

        public MyViewHolder(View itemView) {
            super(itemView);

            mScheduleText = (TextView)itemView.findViewById(R.id.schedule_text);

            mHour = (TextView) itemView.findViewById(R.id.hour);

            mPreletor = (TextView) itemView.findViewById(R.id.preletor_text);

            mImageLayout = (LinearLayout) itemView.findViewById(R.id.imagesLayout);
        }
    }
}
