/*
 * Stand-in for the YouTube Android Player API's support fragment (not served by any registry; the
 * real player needs YouTube's app). It checks no key and plays nothing: its view is a plain box
 * that shows the cued video id and a "full screen" button, as the real player has one.
 */
package com.google.android.youtube.player;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider, YouTubePlayer {
    private YouTubePlayer.OnInitializedListener mInitializedListener;
    private OnFullscreenListener mFullscreenListener;
    private String mVideoId;
    private boolean mFullscreen;
    private TextView mVideoText;
    private Button mFullscreenButton;

    public static YouTubePlayerSupportFragment newInstance() {
        return new YouTubePlayerSupportFragment();
    }

    /**
     * Keeps the listener; it hears of the player once the fragment is created.
     */
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        // The developer key is ignored here; the library's fragment can fail initialization with
        // DEVELOPER_KEY_INVALID.
        mInitializedListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mInitializedListener != null) {
            // Success is reported from onCreate itself, with wasRestored always false; the library
            // reports only after reaching the YouTube service, and it can call
            // onInitializationFailure instead.
            mInitializedListener.onInitializationSuccess(this, this, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setBackgroundColor(Color.BLACK);
        mVideoText = new TextView(getContext());
        mVideoText.setTextColor(Color.WHITE);
        box.addView(mVideoText);
        mFullscreenButton = new Button(getContext());
        mFullscreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFullscreen(!mFullscreen);
            }
        });
        box.addView(mFullscreenButton);
        show();
        return box;
    }

    @Override
    public void cueVideo(String videoId) {
        mVideoId = videoId;
        show();
    }

    @Override
    public void setFullscreen(boolean fullscreen) {
        mFullscreen = fullscreen;
        show();
        if (mFullscreenListener != null) {
            mFullscreenListener.onFullscreen(fullscreen);
        }
    }

    @Override
    public void setOnFullscreenListener(OnFullscreenListener listener) {
        mFullscreenListener = listener;
    }

    private void show() {
        if (mVideoText != null) {
            mVideoText.setText(mVideoId);
            mFullscreenButton.setText(mFullscreen ? "exit full screen" : "full screen");
        }
    }
}
