/*
 * Shows a church name, a text about the church and an embedded YouTube player for one video.
 * newInstance packs the three strings into the fragment's argument Bundle, and onCreateView reads
 * them back and hands the video URL to a YoutubePlayerManager bound to the hosting MainActivity.
 * onDestroyView unregisters that manager's listener, so each view creation is paired with one
 * release.
 */
package br.org.norbevio.Fragments;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.org.norbevio.MainActivity;
import br.org.norbevio.R;
import br.org.norbevio.YoutubePlayerManager;

public class AboutChurchFragment extends Fragment {
    private TextView mAboutChurchText;
    private TextView mChurchName;
    private Toolbar mToolbar;
    private String mVideoUrl;

    private YoutubePlayerManager mYoutubePlayerManager;

    /**
     * Bundle keys shared by newInstance and onCreateView; both sides must use these same
     * constants.
     */
    private static final String CHURCH_NAME = "churchName";
    private static final String ABOUT_CHURCH_TEXT = "aboutChurchText";
    private static final String VIDEO_URL = "videoId";

    /**
     * The values go into the argument Bundle so the framework can restore them when it recreates
     * the fragment.
     */
    public static AboutChurchFragment newInstance(String videoUrl,String churchName, String aboutChurchText){
        AboutChurchFragment aboutChurchFragment = new AboutChurchFragment();

        Bundle args = new Bundle();

        args.putString(VIDEO_URL,videoUrl);
        args.putString(CHURCH_NAME,churchName);
        args.putString(ABOUT_CHURCH_TEXT,aboutChurchText);

        aboutChurchFragment.setArguments(args);

        return aboutChurchFragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_about_church,container,false);

        // Arguments exist only when the fragment was built through newInstance; otherwise
        // getArguments() returns null and the reads below fail.
        Bundle args = getArguments();

        mChurchName = (TextView)mView.findViewById(R.id.churchName);
        mChurchName.setText(args.getString(CHURCH_NAME));

        mAboutChurchText = (TextView)mView.findViewById(R.id.aboutChurchText);
        mAboutChurchText.setText(args.getString(ABOUT_CHURCH_TEXT));

        mVideoUrl = args.getString(VIDEO_URL);

        mToolbar = (Toolbar) mView.findViewById(R.id.toolbar);
        // An empty title keeps the toolbar from showing any text.
        mToolbar.setTitle("");
        mToolbar.setTitleTextColor(Color.WHITE);

        // The cast requires the host activity to be a MainActivity; the player is placed in the
        // R.id.youtubeLayout container.
        mYoutubePlayerManager = new YoutubePlayerManager((MainActivity) getActivity(),this);
        mYoutubePlayerManager.setYoutubePlayerFragment(R.id.youtubeLayout,mVideoUrl);

        return mView;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases the listener of the manager created in onCreateView; a new manager is made each
        // time the view is rebuilt.
        mYoutubePlayerManager.unregisterListener();
    }
}
