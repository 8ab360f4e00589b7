/*
 * Shows a guest's name, description and picture under a toolbar with no title. newInstance stores
 * the name and description as strings, and the picture's drawable resource id as a decimal string;
 * onCreateView reads all three back and fills the views.
 */
package br.org.norbevio.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.org.norbevio.Model.Guest;
import br.org.norbevio.R;

public class GuestDescriptionFragment extends Fragment {

    private Toolbar mToolbar;
    private TextView mTitle;
    private TextView mDescription;
    private ImageView mPostThumb;
    private TextView mDate;
    private TextView mPastorName;
    private ImageView mPastorImage;
    private TextView mQuote;

    /**
     * The picture resource id is written as text with Integer.toString and parsed back with
     * Integer.parseInt in onCreateView, so it comes back as the same int.
     */
    public static GuestDescriptionFragment newInstance(Guest mGuest) {
        GuestDescriptionFragment guestDescriptionFragment = new GuestDescriptionFragment();

        Bundle args = new Bundle();
        args.putString("name", mGuest.getmName());
        args.putString("description", mGuest.getmDescription());
        args.putString("picture", Integer.toString(mGuest.getmPictureId()));
        guestDescriptionFragment.setArguments(args);

        return guestDescriptionFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.guest_description, container, false);
        // The arguments are not checked for null, so this fragment must be created through
        // newInstance; otherwise the getString calls throw.
        Bundle args = getArguments();

        String name = args.getString("name");
        String description = args.getString("description");
        int picture = Integer.parseInt(args.getString("picture"));

        mToolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        mToolbar.setTitle(null);

        mDescription = (TextView) rootView.findViewById(R.id.blog_content);
        mDescription.setText(description);

        mTitle = (TextView) rootView.findViewById(R.id.blog_title);
        mTitle.setText(name);

        mPostThumb = (ImageView) rootView.findViewById(R.id.layout_picture);

        // The resource id from the arguments is resolved against this fragment's resources; the
        // null theme argument loads the drawable without theme attributes.
        mPostThumb.setImageDrawable(ResourcesCompat.getDrawable(getResources(), picture, null));

        return rootView;
    }
}
