/*
 * Embeds a YouTube player in a fragment's child container and reports its fullscreen state to
 * MainActivity's back handling. The constructor registers this object as the activity's back-press
 * listener, and unregisterListener removes it again. setYoutubePlayerFragment starts asynchronous
 * player setup. onInitializationSuccess stores the player, subscribes to fullscreen changes and
 * cues the pending video id. onFullscreen keeps the flag that isFullScreenActive returns.
 */
package br.org.norbevio;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import br.org.norbevio.Listener.OnYoutubeBackPressedListener;
import br.org.norbevio.Utils.Utils;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

import java.lang.ref.WeakReference;

public class YoutubePlayerManager implements YouTubePlayer.OnInitializedListener, YouTubePlayer.OnFullscreenListener, OnYoutubeBackPressedListener {

    private YouTubePlayer mYoutubePlayer;
    private String mVideoId;
    /**
     * Set only by onFullscreen callbacks, which start after mYoutubePlayer is stored. MainActivity
     * calls resetScreenNormalSize only while this is true.
     */
    private boolean mIsFullScreen = false;
    private MainActivity mActivity;
    private Fragment mFragment;

    public YoutubePlayerManager(MainActivity activity, Fragment fragment) {
        mActivity =  new WeakReference<MainActivity>(activity).get();
        mFragment = new WeakReference<Fragment>(fragment).get();
        activity.registerOnYoutubeBackPressedListener(this);
    }

    public void setYoutubePlayerFragment(int container, String videoUrl) {
        // A null URL leaves the container unchanged.
        if (videoUrl != null) {
            mVideoId = Utils.getVideoId(videoUrl);
            YouTubePlayerSupportFragment mYouTubePlayerSupportFragment = YouTubePlayerSupportFragment.newInstance();
            // Setup reports back through this object's onInitializationSuccess or
            // onInitializationFailure.
            mYouTubePlayerSupportFragment.initialize(mActivity.getResources().getString(R.string.api_key), this);
            FragmentTransaction mFragmentTransaction = mFragment.getChildFragmentManager().beginTransaction();
            // Goes into the fragment's child manager, so the player is removed along with that
            // fragment.
            mFragmentTransaction.replace(container, mYouTubePlayerSupportFragment);
            mFragmentTransaction.commit();
        }
    }

    public void changeCurrentVideo(String newUrl) {
        if (newUrl != null) {
            // mYoutubePlayer is set only in onInitializationSuccess. Until then the id is kept, and
            // that method cues it.
            mVideoId = Utils.getVideoId(newUrl);
            if (mYoutubePlayer != null) {
                mYoutubePlayer.cueVideo(mVideoId);
            }
        }
    }

    @Override
    public void onFullscreen(boolean isFullScreen) {
        mIsFullScreen = isFullScreen;
    }

    @Override
    public void resetScreenNormalSize() {
        mYoutubePlayer.setFullscreen(false);
    }

    @Override
    public boolean isFullScreenActive() {
        return mIsFullScreen;
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
        mYoutubePlayer = youTubePlayer;
        mYoutubePlayer.setOnFullscreenListener(this);
        // Starts the player at normal size.
        youTubePlayer.setFullscreen(false);
        // A restored player keeps its own video, so the id is cued only on a fresh start.
        if (!wasRestored && mVideoId != null) {
            youTubePlayer.cueVideo(mVideoId);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

    }

    public void unregisterListener() {
        // Clears the activity's back-press slot, no matter which manager registered in it last.
        mActivity.unRegisterOnYoutubeBackPressedListener();
    }
}
