/*
 * Lists RHighlights from Realm results as rows that show a readable creation date, the highlight
 * text, an optional guest picture, and delete and share buttons. Delete asks for confirmation. It
 * then removes the highlight at the bound position inside a Realm transaction, calls
 * adapterRefresh and rebinds all rows. Share casts the listener to an Activity and passes it with
 * the highlight to Utils.shareHighlight, so the listener given to the constructor must be an
 * Activity.
 */
package br.org.norbevio.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.org.norbevio.ImageTransformation;
import br.org.norbevio.Listener.OnSetFragmentListener;
import br.org.norbevio.Model.RHighlights;
import br.org.norbevio.R;
import br.org.norbevio.Utils.Utils;

import com.squareup.picasso.Picasso;

import io.realm.Realm;
import io.realm.RealmResults;

import java.lang.ref.WeakReference;

public class HighlightsAdapter extends RecyclerView.Adapter<HighlightsAdapter.MyViewHolder>{

    private RealmResults<RHighlights> mListHighlights;
    private Context mContext;
    /**
     * Held strongly, each adapter with its own listener.
     */
    private OnSetFragmentListener mListener;
    /**
     * Called after each confirmed deletion, while the write transaction is still open, so the
     * owner can react to the removal.
     */
    private final HighlightAdapterInterface mHighlightAdapterInterface;

    public HighlightsAdapter(RealmResults<RHighlights> mListHighlights,
                             OnSetFragmentListener listener, Context context,
                             HighlightAdapterInterface highlightAdapterInterface) {

        this.mListHighlights = mListHighlights;
        this.mContext = context;
        this.mListener = new WeakReference<>(listener).get();
        mHighlightAdapterInterface = highlightAdapterInterface;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.highlights_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        String dateTimeString = Utils.getExtenseHumanReadableDateString(mListHighlights.get(position).getCreationDate());

        holder.mDateText.setText(dateTimeString);

        holder.mHighlightText.setText(mListHighlights.get(position).getHighlightText());

        // A new listener is set on each bind, replacing the one left from the item this holder
        // showed before. It captures the position passed to this bind.
        holder.mDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built from mContext, so that context must be able to show a
                // dialog, such as an Activity. Answering no closes it with nothing deleted.
                new AlertDialog.Builder(mContext)
                        .setTitle(R.string.remove)
                        .setMessage(R.string.delete_confirm)
                        .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // A Realm instance is fetched from Utils on each confirmed delete.
                                Realm realm = Utils.getRealmInstance(mContext);

                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        // This removes the object from the Realm database, not
                                        // only from the list, and must sit inside
                                        // executeTransaction because Realm allows writes only in a
                                        // transaction. The callback and notifyDataSetChanged then
                                        // run before the transaction commits, so every row is
                                        // rebound against the shortened results.
                                        mListHighlights.deleteFromRealm(position);

                                        mHighlightAdapterInterface.adapterRefresh();
                                        notifyDataSetChanged();

                                    }
                                });
                            }
                        })
                        .setNegativeButton(R.string.no, null)
                        .show();

            }
        });

        holder.mShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RHighlights highlight = mListHighlights.get(position);

                // The cast throws ClassCastException when the listener is not an Activity. The
                // highlight shared is the one at the position captured in this bind.
                Utils.shareHighlight((Activity) mListener, highlight);
            }
        });

        // A row with a guest id shows a circular picture loaded from that id. A row without one
        // hides the view with INVISIBLE, which keeps its layout space. A holder reused from a
        // guest row therefore does not show that guest's picture.
        if(mListHighlights.get(position).getGuestId() != null) {
            holder.mConvidadoPicture.setVisibility(View.VISIBLE);
            Picasso.with(mContext).load(mListHighlights.get(position).getGuestId())
                    .fit()
                    .transform(new ImageTransformation(ImageTransformation.CornerType.CIRCLE))
                    .into(holder.mConvidadoPicture);
        }else{
            holder.mConvidadoPicture.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        // The count reads the results' size on each call.
        return mListHighlights.size();
    }

    public interface HighlightAdapterInterface{
        public void adapterRefresh();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private TextView mDateText;
        private TextView mHighlightText;
        private ImageView mConvidadoPicture;
        private LinearLayout mDeleteButton,mShareButton;

        public MyViewHolder(View itemView) {
            super(itemView);

            // The share and remove layouts get their listeners in onBindViewHolder, because each
            // listener depends on the bound position.
            mDateText = (TextView)itemView.findViewById(R.id.dateText);
            mHighlightText = (TextView) itemView.findViewById(R.id.highlight_text);
            mShareButton = (LinearLayout) itemView.findViewById(R.id.share);
            mDeleteButton = (LinearLayout) itemView.findViewById(R.id.remove);
            mConvidadoPicture = (ImageView) itemView.findViewById(R.id.convidado_picture);

        }

        @Override
        public void onClick(View v) {

        }
    }
}
