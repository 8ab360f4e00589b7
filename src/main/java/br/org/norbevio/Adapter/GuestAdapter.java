/*
 * Lists Pastor objects as guest rows and can turn a tap into a choice. onBindViewHolder fills name
 * and cargo and has Picasso load the picture resource, fitted, centre-cropped and cut to a circle
 * by ImageTransformation. Each MyViewHolder is its own row's click listener. When a SelectGuest
 * was passed in, a tap hands the tapped Pastor to it and then asks the OnSetFragmentListener to
 * pop the current fragment.
 */
package br.org.norbevio.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.org.norbevio.Fragments.FragmentGuests;
import br.org.norbevio.ImageTransformation;
import br.org.norbevio.Listener.OnSetFragmentListener;
import br.org.norbevio.Model.Pastor;
import br.org.norbevio.R;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Shows each guest with name, cargo and a round picture. With a SelectGuest (the highlight form's
 * picker) a tap chooses that guest and goes back; without one a tap does nothing.
 */
public class GuestAdapter extends RecyclerView.Adapter<GuestAdapter.MyViewHolder> {

    private List<Pastor> mGuestList;
    private OnSetFragmentListener mListener;
    /**
     * May be null, and it alone decides whether row taps do anything; mListener is only used when
     * this is set.
     */
    private FragmentGuests.SelectGuest mSelectGuest;
    /**
     * Needed by Picasso.with on every bind.
     */
    private final Context context;

    public GuestAdapter(List<Pastor> mGuestList, OnSetFragmentListener listener, FragmentGuests.SelectGuest selectGuest, Context context) {
        this.mGuestList = mGuestList;
        this.mListener = listener;
        this.mSelectGuest = selectGuest;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.guest_list, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.mGuestName.setText(mGuestList.get(position).getmName());
        holder.mGuestCargo.setText(mGuestList.get(position).getmCargo());
        // fit() sizes the image to the ImageView, so the load waits until that view is measured.
        // centerCrop fills the view before the circle is cut, so the circle's diameter is the
        // view's shorter side.
        Picasso.with(context).load(mGuestList.get(position).getmResourceId())
                .fit().centerCrop()
                .transform(new ImageTransformation(ImageTransformation.CornerType.CIRCLE))
                .into(holder.mGuestPicture);
    }

    @Override
    public int getItemCount() {
        return mGuestList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView mGuestName;
        private TextView mGuestCargo;
        private ImageView mGuestPicture;

        public MyViewHolder(View itemView) {
            super(itemView);
            mGuestName = (TextView) itemView.findViewById(R.id.guestName);
            mGuestCargo = (TextView) itemView.findViewById(R.id.guestCargo);
            mGuestPicture = (ImageView) itemView.findViewById(R.id.guestPicture);

            // Set once per holder. Holders are reused across positions, so onClick reads the
            // current adapter position instead of a stored Pastor.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mSelectGuest != null) {
                // The choice is delivered before the pop, so the receiver already has the guest
                // when the previous screen comes back.
                mSelectGuest.onSelectGuest(mGuestList.get(getAdapterPosition()));
                mListener.popFragmentInFrame();
            }
        }
    }
}
