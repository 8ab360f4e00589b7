/*
 * Shows blog Post items as rows of the blog_list layout with a title, a subtitle of author and
 * creation time, a description and a thumbnail. onBindViewHolder picks Spanish or default text for
 * each post from the device language. Tapping a row builds a BlogDescriptionFragment for that post
 * and hands it to the listener to place in the frame. The adapter keeps the list reference it was
 * given, so changes to that list show only after a notify call.
 */
package br.org.norbevio.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.org.norbevio.Fragments.BlogDescriptionFragment;
import br.org.norbevio.Fragments.EnumFragmentOptions;
import br.org.norbevio.ImageTransformation;
import br.org.norbevio.Listener.OnSetFragmentListener;
import br.org.norbevio.R;

import com.squareup.picasso.Picasso;

import io.swagger.client.model.Post;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class BlogAdapter extends RecyclerView.Adapter<BlogAdapter.MyViewHolder> {

    private final List<Post> mListBlog;
    /**
     * Each adapter keeps its own listener. It is held strongly, not through the weak reference
     * made in the constructor.
     */
    private OnSetFragmentListener mListener;
    private Context mContext;

    public BlogAdapter(List<Post> mListBlogs, OnSetFragmentListener listener, Context mContext) {
        mListBlog = mListBlogs;
        // get() runs while the caller still holds the listener, so mListener receives the listener
        // itself. A null listener leaves mListener null, and a later tap would then fail at
        // setFragmentInFrame.
        this.mListener = new WeakReference<>(listener).get();
        this.mContext = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.blog_list, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The pattern gives a two-digit day, month, four-digit year, then hours on a 24-hour clock
        // and minutes. A new formatter is built on every bind.
        DateTimeFormatter formatter = DateTimeFormat.forPattern("dd/MM/yyyy HH:mm");

        // The subtitle joins the author's name, a " | " separator and the formatted creation time.
        // A post whose getUsuario() returns null throws here.
        String subtitle = mListBlog.get(position).getUsuario().getNome() + " | " + formatter.print(mListBlog.get(position).getDataHoraCriacao());



        Post post = mListBlog.get(position);
        // Spanish text is used only when the default locale's language starts with "es" and the
        // Spanish title is non-null and non-empty. The Spanish content is not checked, so it is
        // shown as it is. Any other case, including an "es" device whose post has no Spanish
        // title, falls back to getTitulo and getConteudo.
        if (Locale.getDefault().getLanguage().startsWith("es") && post.getTituloSpanish() != null && !post.getTituloSpanish().equals("")) {
            holder.mTitle.setText(mListBlog.get(position).getTituloSpanish());
            holder.mDescription.setText(mListBlog.get(position).getConteudoSpanish());
        } else {
            holder.mTitle.setText(mListBlog.get(position).getTitulo());
            holder.mDescription.setText(mListBlog.get(position).getConteudo());
        }
        holder.mSubtitle.setText(subtitle);

        // The thumbnail is fitted to the view, center-cropped and passed through
        // ImageTransformation with 10 and ALL_BORDERS. This load replaces any request a previous
        // item made for the same recycled view.
        Picasso.with(mContext).load(mListBlog.get(position).getThumbnail())
                .fit().centerCrop()
                .transform(new ImageTransformation(10, ImageTransformation.CornerType.ALL_BORDERS))
                .into(holder.mPicture);
    }

    @Override
    public int getItemCount() {
        return mListBlog.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private TextView mTitle;
        private TextView mSubtitle;
        private TextView mDescription;
        private ImageView mPicture;

        public MyViewHolder(View itemView) {
            super(itemView);

            // The four views are looked up once per holder and reused on every later bind.
            mTitle = (TextView) itemView.findViewById(R.id.title);
            mSubtitle = (TextView) itemView.findViewById(R.id.subtitle);
            mDescription = (TextView) itemView.findViewById(R.id.description);
            mPicture = (ImageView) itemView.findViewById(R.id.pastor_picture);

            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the row's current index, so the post opened is the one
            // bound there now. It opens on top of the current screen and is pushed on the back
            // stack. A row being removed or rebound has no position, and the tap is dropped.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            BlogDescriptionFragment fragment = BlogDescriptionFragment.newInstance(mListBlog.get(getAdapterPosition()));
            mListener.setFragmentInFrame(fragment, EnumFragmentOptions.ADD_TO_BACKSTACK);
        }
    }
}
