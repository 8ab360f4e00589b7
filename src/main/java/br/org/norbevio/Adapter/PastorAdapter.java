/*
 * Shows Pastor items as rows of the pastor_list layout, each with a name, the text from getmCargo
 * and a picture. onCreateViewHolder inflates a row and its holder looks up the three views once.
 * onBindViewHolder fills them from the item at the position and loads the picture through Picasso.
 * The listener is kept in a static field, so it is shared by every PastorAdapter.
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
import br.org.norbevio.Listener.OnSetFragmentListener;
import br.org.norbevio.Model.Pastor;
import br.org.norbevio.R;

import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;
import java.util.List;

public class PastorAdapter extends RecyclerView.Adapter<PastorAdapter.MyViewHolder> {

    private List<Pastor> mPastorList;
    private final Context context;
    private WeakReference<OnSetFragmentListener> onSetFragmentListenerWeakReference;
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Static, so each new PastorAdapter replaces the value seen by all instances, and the listener
     * is held strongly from the moment get() returns it.
     */
    private static OnSetFragmentListener mListener;

    public PastorAdapter(List<Pastor> mPastorList, Context context, OnSetFragmentListener onSetFragmentListener){
        this.mPastorList = mPastorList;
        this.context = context;
        onSetFragmentListenerWeakReference = new WeakReference<>(onSetFragmentListener);
        // get() runs while the caller still holds the listener, so the listener itself is stored;
        // a null argument stores null.
        mListener = onSetFragmentListenerWeakReference.get();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.pastor_list, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.mPastorName.setText(mPastorList.get(position).getmName());
        // Writes the getmCargo value to standard output on every bind, which on Android goes to
        // logcat.
        System.out.println(mPastorList.get(position).getmCargo());
                holder.mPastorCargo.setText(mPastorList.get(position).getmCargo());
        // The picture is fitted to the view, center-cropped and passed through ImageTransformation
        // with 10 and ALL_BORDERS. The asynchronous load replaces any earlier request for this
        // recycled view.
        Picasso.with(context).load(mPastorList.get(position).getmResourceId())
                .fit().centerCrop()
                .transform((new ImageTransformation(10, ImageTransformation.CornerType.ALL_BORDERS)))
                .into(holder.mPastorPicture);

    }

    @Override
    public int getItemCount() {
        // The count follows the list's current size, so list changes need a notify call to appear.
        return mPastorList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView mPastorName;
        private ImageView mPastorPicture;
        private TextView mPastorCargo;

        public MyViewHolder(View itemView) {
            super(itemView);
            mPastorName = (TextView) itemView.findViewById(R.id.pastorName);
            mPastorPicture = (ImageView)itemView.findViewById(R.id.pastorPicture);
            mPastorCargo = (TextView) itemView.findViewById(R.id.pastorCargo);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
        }
    }
}
