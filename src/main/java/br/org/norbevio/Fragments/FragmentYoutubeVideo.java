/*
 * Shows one video: a YouTube player for its URL, its title, speaker, date and description, and
 * below them a two-column grid of other videos. newInstance packs a Video into the argument
 * bundle, and onCreateView reads it back to fill the text views and start the player through
 * YoutubePlayerManager. It then asks the activity for the video list, which comes back through
 * setVideos; the entry at this video's index is dropped and the rest cut to four. The grid adapter
 * gets this fragment as its listener, and setVideoInformation and changeVideoUrl update the
 * details and switch the player without building a new fragment.
 */
package br.org.norbevio.Fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.org.norbevio.Adapter.VideoYoutubeAdapter;
import br.org.norbevio.Listener.OnRequestVideos;
import br.org.norbevio.Listener.OnVideoDownloadListener;
import br.org.norbevio.Listener.OnYoutubeMessageListener;
import br.org.norbevio.MainActivity;
import br.org.norbevio.R;
import br.org.norbevio.Utils.Utils;
import br.org.norbevio.YoutubePlayerManager;

import io.swagger.client.model.Video;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FragmentYoutubeVideo extends Fragment implements OnYoutubeMessageListener, OnVideoDownloadListener {

    private Toolbar mToolbar;
    private NestedScrollView mNestedScrollView;
    private List<Video> mList;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView mMessagesRecyclerView;
    private TextView mTitle;
    private TextView mPastor;
    private TextView mDate;
    private TextView mDescription;
    private YoutubePlayerManager mYoutubePlayerManager;
    private TextView mRecentLabel;
    /**
     * Position of the shown video in the list the activity returns; setVideos removes the entry at
     * this position from the related videos.
     */
    private int mVideoIndex;
    private String mVideoUrl;

    /**
     * Copies the Video's fields into a Bundle, so the fragment can be rebuilt from its arguments
     * alone. The record date is stored as epoch milliseconds and turned back into text by
     * setVideoInformation.
     */
    public static FragmentYoutubeVideo newInstance(Video video, int index){
        FragmentYoutubeVideo youtubeFragment = new FragmentYoutubeVideo();
        Bundle args = new Bundle();
        args.putString("videoUrl", video.getUrl());
        // The Spanish name is used only when the default locale's language starts with "es" and
        // that name is neither null nor empty. In an "es" locale with an empty Spanish name, and
        // in any other locale, the title falls back to getNome.
        if (Locale.getDefault().getLanguage().startsWith("es")) {
            if( video.getNomeSpanish() != null && !video.getNomeSpanish().equals("") ) {
                args.putString("title", video.getNomeSpanish());
            }
            else {
                args.putString("title", video.getNome());
            }
        }
        else {
            args.putString("title", video.getNome());
        }
        args.putString("guest", video.getNomeDoPregador());
        args.putInt("index", index);
        args.putLong("date", video.getRecordDate().getMillis());
        args.putString("description", video.getDescricao());

        youtubeFragment.setArguments(args);
        return youtubeFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_youtube_video, container, false);
        Bundle bundle = getArguments();

        // Views are bound only when arguments exist, so the fragment must be created through
        // newInstance; without a bundle only the inflated layout is returned.
        if(bundle != null){
            mToolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
            mToolbar.setTitle(null);
            mToolbar.setTitleTextColor(Color.WHITE);


            mNestedScrollView = (NestedScrollView) rootView.findViewById(R.id.scroll_description);
            // Lets the scroll view take focus ahead of its children, so no child view takes focus
            // first and scrolls the page away from the player and title.
            mNestedScrollView.setFocusableInTouchMode(true);
            mNestedScrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);

            mTitle = (TextView) rootView.findViewById(R.id.title);
            mPastor = (TextView) rootView.findViewById(R.id.pastor);
            mDate = (TextView) rootView.findViewById(R.id.date);
            mDescription = (TextView) rootView.findViewById(R.id.videoDescription);
            mRecentLabel = (TextView) rootView.findViewById(R.id.recentLabel);
            setVideoInformation(bundle.getString("title"), bundle.getString("guest"), bundle.getString("description"),
                    bundle.getLong("date"));

            mVideoIndex = bundle.getInt("index");

            /*Initialize Youtube Fragment*/
            mVideoUrl = bundle.getString("videoUrl");
            // The activity must be a MainActivity, or this cast throws. The manager gets this
            // fragment as its message listener, and onDestroyView unregisters it.
            mYoutubePlayerManager = new YoutubePlayerManager((MainActivity) getActivity(), this);
            mYoutubePlayerManager.setYoutubePlayerFragment(R.id.youtubeLayout, mVideoUrl);

            mList = new ArrayList<Video>();

            mMessagesRecyclerView = (RecyclerView) rootView.findViewById(R.id.messagesRecyclerView);
            // With nested scrolling off, the grid scrolls as part of the outer NestedScrollView
            // and does not scroll on its own.
            mMessagesRecyclerView.setNestedScrollingEnabled(false);

            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);

            // The adapter holds the same list object that setVideos fills, so notifyDataSetChanged
            // is enough to show the new items.
            mAdapter = new VideoYoutubeAdapter(mList, this,getContext());
            mMessagesRecyclerView.setLayoutManager(gridLayoutManager);
            mMessagesRecyclerView.setAdapter(mAdapter);

            /*Get Videos*/
            ((OnRequestVideos)getActivity()).refreshVideoList(this);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches this fragment from the player manager, so the manager stops calling it once its
        // views are gone.
        mYoutubePlayerManager.unregisterListener();
    }

    @Override
    public void setVideoInformation(String title, String pastor, String description, Long date) {
        mTitle.setText(title);
        mPastor.setText(pastor);
        mDescription.setText(description);
        mDate.setText(Utils.getNormalDate(date));
    }

    @Override
    public void changeVideoUrl(String newUrl) {
        mYoutubePlayerManager.changeCurrentVideo(newUrl);
        mNestedScrollView.scrollTo(0, 0);
    }

    /**
     * Removes the currently shown video from the related list, found by the index passed to
     * newInstance, then trims the rest to four. An empty list is left as it is.
     */
    private void removeDuplicatedVideo(){
        if(!mList.isEmpty()){
            mList.remove(mVideoIndex);
            getFirstFourVideos();
        }
    }

    private void getFirstFourVideos(){
        // Clearing the subList view removes every item from position four on. Ten items become
        // four, exactly four stay unchanged, and fewer than four are not touched.
        if(mList.size() >= 4){
            mList.subList(4, mList.size()).clear();
        }
    }

    @Override
    public void setVideos(List<Video> mVideoList) {
        mList.addAll(mVideoList);
        removeDuplicatedVideo();

        if(!mList.isEmpty()) {
            mRecentLabel.setVisibility(View.VISIBLE);
            mAdapter.notifyDataSetChanged();
        }
    }
}
