/*
 * Shows a list of Pastor items as RecyclerView rows built from the bands_list layout, each with a
 * name and a picture. onCreateViewHolder inflates a row, and its holder looks up the two views
 * once; onBindViewHolder then fills them from the item at the given position, loading the picture
 * through Picasso. The listener passed to the constructor is kept in a static field, so it is
 * shared by every BandAdapter.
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

public class BandAdapter extends RecyclerView.Adapter<BandAdapter.MyViewHolder> {
    private List<Pastor> mPastorList;
    private final Context context;
    private WeakReference<OnSetFragmentListener> onSetFragmentListenerWeakReference;
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Static, so each new BandAdapter replaces the value seen by all instances, and the listener
     * is held strongly from the moment get() returns it.
     */
    private static OnSetFragmentListener mListener;

    public BandAdapter(List<Pastor> mPastorList, Context context, OnSetFragmentListener onSetFragmentListener){
        this.mPastorList = mPastorList;
        this.context = context;
        onSetFragmentListenerWeakReference = new WeakReference<>(onSetFragmentListener);
        // get() runs right after the reference is made, while the caller still holds the listener,
        // so this stores the listener itself; a null argument stores null.
        mListener = onSetFragmentListenerWeakReference.get();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout's own layout params are kept.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.bands_list, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.mPastorName.setText(mPastorList.get(position).getmName());
        // Picasso scales the image to the ImageView's measured size, crops it from the center and
        // applies ImageTransformation with 10 and ALL_BORDERS. Loading is asynchronous, and a new
        // load into a recycled holder's view replaces the earlier request.
        Picasso.with(context).load(mPastorList.get(position).getmResourceId())
                .fit().centerCrop()
                .transform((new ImageTransformation(10, ImageTransformation.CornerType.ALL_BORDERS)))
                .into(holder.mPastorPicture);

    }

    @Override
    public int getItemCount() {
        // The count reads the list's size on each call, so changes to the list show only after a
        // notify call.
        return mPastorList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView mPastorName;
        private ImageView mPastorPicture;

        public MyViewHolder(View itemView) {
            super(itemView);
            mPastorName = (TextView) itemView.findViewById(R.id.bandName);
            mPastorPicture = (ImageView)itemView.findViewById(R.id.bandPicture);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
        }
    }
}
