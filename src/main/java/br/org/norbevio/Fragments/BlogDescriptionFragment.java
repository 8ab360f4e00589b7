/*
 * Displays one blog post with title, body, creation time, author name, author description, author
 * photo and post thumbnail. newInstance flattens a Post and its author into string arguments,
 * formatting the creation time at that point. onCreateView reads those strings back into the
 * views. Title and body switch together to their Spanish versions when the device language starts
 * with "es" and a Spanish title exists.
 */
package br.org.norbevio.Fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.org.norbevio.ImageTransformation;
import br.org.norbevio.R;

import com.squareup.picasso.Picasso;

import io.swagger.client.model.Post;

import java.util.Locale;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class BlogDescriptionFragment extends Fragment{
    private TextView mTitle;
    private TextView mDescription;
    private TextView mDate;
    private TextView mPastorName;
    private TextView mQuote;
    private Toolbar mToolbar;
    private ImageView mPastorImage;
    private ImageView mPostThumb;

    /**
     * Every value is copied as a string, so the fragment needs no Post object when the framework
     * recreates it; mBlog and getUsuario() are dereferenced, so neither may be null.
     */
    public static BlogDescriptionFragment newInstance(Post mBlog){
        BlogDescriptionFragment blogDescriptionFragment = new BlogDescriptionFragment();

        Bundle args = new Bundle();

        args.putString("title", mBlog.getTitulo());
        args.putString("titleES",mBlog.getTituloSpanish());
        args.putString("quote", "LALALA");
        // Prints day/month/year, the literal word "às", then 24-hour hour:minute from
        // getDataHoraCriacao().
        DateTimeFormatter fmt = DateTimeFormat.forPattern("dd/MM/yyyy '\u00e0s' HH:mm");
        args.putString("date", fmt.print(mBlog.getDataHoraCriacao()));
        args.putString("pastor", mBlog.getUsuario().getNome());
        args.putString("description",mBlog.getUsuario().getDescricao());
        args.putString("content",mBlog.getConteudo());
        args.putString("contentES",mBlog.getConteudoSpanish());
        args.putString("pastor_foto", mBlog.getUsuario().getProfileImage());
        args.putString("post_thumb", mBlog.getThumbnail());

        blogDescriptionFragment.setArguments(args);

        return blogDescriptionFragment;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.blog_description,container,false);

        Bundle args = getArguments();

        mToolbar= (Toolbar) rootView.findViewById(R.id.toolbar);
        // A null title leaves the toolbar without text.
        mToolbar.setTitle(null);
        mToolbar.setTitleTextColor(Color.WHITE);

        mTitle = (TextView) rootView.findViewById(R.id.blog_title);
        mDescription = (TextView) rootView.findViewById(R.id.blog_content);
        // Only titleES is checked; once it is non-empty, contentES is shown even if it is null or
        // empty.
        if (Locale.getDefault().getLanguage().startsWith("es") && args.getString("titleES") != null && !args.getString("titleES").equals("")) {
            mTitle.setText(args.getString("titleES"));
            mDescription.setText(args.getString("contentES"));
        } else {
            mTitle.setText(args.getString("title"));
            mDescription.setText(args.getString("content"));

        }

        mDate = (TextView) rootView.findViewById(R.id.blog_date);
        mDate.setText(args.getString("date"));

        mPastorName = (TextView) rootView.findViewById(R.id.blog_pastor);
        mPastorName.setText(args.getString("pastor"));

        // The pastor_quote view shows the author's description from the "description" argument.
        mQuote = (TextView) rootView.findViewById(R.id.pastor_quote);
        mQuote.setText(args.getString("description"));

        mPastorImage = (ImageView) rootView.findViewById(R.id.pastor_picture);
        mPostThumb = (ImageView) rootView.findViewById(R.id.layout_picture);

        // The author photo is center-cropped and made circular by ImageTransformation with CIRCLE,
        // shown without a fade-in.
        Picasso.with(getContext())
                .load(args.getString("pastor_foto"))
                .noFade()
                .fit()
                .centerCrop()
                .transform(new ImageTransformation(ImageTransformation.CornerType.CIRCLE))
                .into(mPastorImage);

        // The thumbnail shows reviva_placeholder while loading and is cropped to fill its view,
        // with no extra transformation.
        Picasso.with(getContext())
                .load(args.getString("post_thumb"))
                .placeholder(R.drawable.reviva_placeholder)
                .fit()
                .centerCrop()
                .into(mPostThumb);

        return rootView;
    }
}
