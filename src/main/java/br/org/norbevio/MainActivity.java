/*
 * Hosts the app's bottom-tab navigation and serves as the hub its fragments call back into.
 * onCreate builds the ConteudoApi client and the tab bar. Each tab selection clears at most one
 * back-stack entry and swaps a new fragment into the container. Video requests share one cached
 * list. The first request, or one made after the 30-second timer has reset mUpdateList, starts a
 * network fetch whose callback sorts and delivers the list, and other requests get the cache at
 * once. Back presses go first to a registered YouTube player, which leaves fullscreen instead of
 * navigating.
 */
package br.org.norbevio;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import br.org.norbevio.Fragments.EnumFragmentOptions;
import br.org.norbevio.Fragments.FragmentContainerInfo;
import br.org.norbevio.Fragments.FragmentContainerMedia;
import br.org.norbevio.Fragments.FragmentGuests;
import br.org.norbevio.Fragments.FragmentHighlights;
import br.org.norbevio.Fragments.InneFragment;
import br.org.norbevio.Fragments.NotificationsFragment;
import br.org.norbevio.Listener.OnRequestVideos;
import br.org.norbevio.Listener.OnSetFragmentListener;
import br.org.norbevio.Listener.OnVideoDownloadListener;
import br.org.norbevio.Listener.OnYoutubeBackPressedListener;
import br.org.norbevio.Model.Pastor;

import com.facebook.FacebookSdk;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnMenuTabClickListener;

import io.swagger.client.ApiClient;
import io.swagger.client.api.ConteudoApi;
import io.swagger.client.model.Video;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity implements OnSetFragmentListener, FragmentGuests.SelectGuest, OnRequestVideos, retrofit2.Callback<List<Video>> {

    private BottomBar mBottomBar;
    /**
     * Guest last passed to onSelectGuest. It is null until one is selected and survives tab
     * changes because the activity holds it.
     */
    private Pastor guestName;
    private Context mContext;
    /**
     * Consulted first by onBackPressed. It is null when no player has registered or after
     * unregistering.
     */
    private OnYoutubeBackPressedListener mOnYoutubeBackPressedListener;


    private ApiClient apiClient = new ApiClient();
    private ConteudoApi api;
    /**
     * Cache shared by all requesters. This one instance is filled in place and never replaced.
     */
    private List<Video> mVideoList;
    /**
     * True when the next requestVideos should hit the network. It is cleared on each fetch and set
     * again by the timer thread 30 seconds later.
     */
    private boolean mUpdateList;

    /**
     * Only the most recent requester. A response arriving after a newer request goes to the newer
     * listener.
     */
    private OnVideoDownloadListener videoDownloadListener;
    private Timer mTimer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FacebookSdk.sdkInitialize(getApplicationContext());
        setContentView(R.layout.activity_main);

        mContext = getApplicationContext();
        mVideoList = new ArrayList<>();
        // The adapter builder must exist before build() and create() turn it into the ConteudoApi
        // service.
        apiClient.createDefaultAdapter();
        api = apiClient.getAdapterBuilder().build().create(ConteudoApi.class);
        mUpdateList = true;
        mTimer = new Timer();

        // Passing savedInstanceState lets the bar restore the tab it saved in onSaveInstanceState.
        mBottomBar = BottomBar.attach(findViewById(R.id.container), savedInstanceState);
        mBottomBar.useOnlyStatusBarTopOffset();
        mBottomBar.noNavBarGoodness();
        mBottomBar.noTabletGoodness();
        mBottomBar.setItems(R.menu.bottom_bar_menu);

        mBottomBar.setOnMenuTabClickListener(new OnMenuTabClickListener() {
            @Override
            public void onMenuTabSelected(@IdRes int menuItemId) {
                chooseFragmentByTab(menuItemId);
            }

            @Override
            public void onMenuTabReSelected(@IdRes int menuItemId) {
            }
        });
        // All five tabs get the same primary color.
        mBottomBar.mapColorForTab(0, getColorFromR());
        mBottomBar.mapColorForTab(1, getColorFromR());
        mBottomBar.mapColorForTab(2, getColorFromR());
        mBottomBar.mapColorForTab(3, getColorFromR());
        mBottomBar.mapColorForTab(4, getColorFromR());
    }

    private String getColorFromR() {
        // toHexString on the ARGB int keeps the alpha byte, so an opaque color gives eight digits,
        // such as "#ff112233".
        return "#" + Integer.toHexString(ContextCompat.getColor(this, R.color.colorPrimary));
    }

    private void chooseFragmentByTab(@IdRes int menuItemId) {
        // Pops only the top entry, so a detail screen pushed with ADD_TO_BACKSTACK is cleared
        // before the tab's root fragment replaces the container.
        if (checkOldFragmentBackStack()) {
            getSupportFragmentManager().popBackStack();
        }

        // Each tab gets a new fragment instance and no back-stack entry. An unknown id falls back
        // to NotificationsFragment.
        switch (menuItemId) {
            case R.id.bottom_bar_info:
                setFragmentInFrame(new InneFragment(), EnumFragmentOptions.NOT_ADD_TO_BACKSTACK);
                break;
            case R.id.bottom_bar_media:
                setFragmentInFrame(new FragmentContainerInfo(), EnumFragmentOptions.NOT_ADD_TO_BACKSTACK);
                break;
            case R.id.bottom_bar_highlight:
                setFragmentInFrame(new FragmentContainerMedia(), EnumFragmentOptions.NOT_ADD_TO_BACKSTACK);
                break;
            case R.id.bottom_bar_insights:
                setFragmentInFrame(new FragmentHighlights(), EnumFragmentOptions.NOT_ADD_TO_BACKSTACK);
                break;
            case R.id.bottom_bar_bible:
                setFragmentInFrame(new NotificationsFragment(), EnumFragmentOptions.NOT_ADD_TO_BACKSTACK);
                break;
            default:
                setFragmentInFrame(new NotificationsFragment(), EnumFragmentOptions.NOT_ADD_TO_BACKSTACK);
                break;
        }
    }

    private boolean checkOldFragmentBackStack() {
        return getSupportFragmentManager().getBackStackEntryCount() > 0;
    }

    @Override
    public void setFragmentInFrame(Fragment newFragment, EnumFragmentOptions option) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.container, newFragment);
        if (option == EnumFragmentOptions.ADD_TO_BACKSTACK) {
            ft.addToBackStack(null);
        }
        ft.commit();
    }

    @Override
    public void popFragmentInFrame() {
        getSupportFragmentManager().popBackStack();
    }

    public void registerOnYoutubeBackPressedListener(OnYoutubeBackPressedListener listener) {
        mOnYoutubeBackPressedListener = listener;
    }

    public void unRegisterOnYoutubeBackPressedListener() {
        mOnYoutubeBackPressedListener = null;
    }

    @Override
    public void onBackPressed() {
        // A fullscreen player takes the back press and returns to normal size. Otherwise the
        // default handling pops the back stack or finishes the activity.
        if (mOnYoutubeBackPressedListener != null && mOnYoutubeBackPressedListener.isFullScreenActive()) {
            mOnYoutubeBackPressedListener.resetScreenNormalSize();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the bar restore its selected tab when onCreate recreates it.
        mBottomBar.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the timer's thread, so a pending task no longer holds this activity.
        mTimer.cancel();
    }

    @Override
    public void onSelectGuest(Pastor guestName) {

        this.guestName = guestName;
    }

    @Override
    public Pastor getSelectedGuest() {
        return guestName;
    }

    @Override
    public void requestVideos(OnVideoDownloadListener listener) {
        // Each call replaces the listener, so only the latest caller receives the pending fetch
        // result.
        videoDownloadListener = listener;
        if (mUpdateList) {
            api.getVideos(1L).enqueue(this);
            // Clearing the flag right after enqueueing sends calls in the next 30 seconds to the
            // cached branch, even before this fetch answers. Such early callers get the list as it
            // stands, which is empty before the first response.
            mUpdateList = false;
            downloadTimer();
        } else {
            videoDownloadListener.setVideos(mVideoList);
        }
    }

    @Override
    public void refreshVideoList(OnVideoDownloadListener listener){
        // Delivers the cached list without fetching or touching the timer.
        videoDownloadListener = listener;
        videoDownloadListener.setVideos(mVideoList);
    }

    @Override
    public void onResponse(Call<List<Video>> call, Response<List<Video>> response) {
        List<Video> videos = response.body();
        // Error responses carry no body; keep the current list
        if (videos == null) {
            return;
        }
        mVideoList.clear();
        mVideoList.addAll(videos);
        // Sorts by Video's natural ordering, so listeners get the list in that order.
        Collections.sort(mVideoList);
        videoDownloadListener.setVideos(mVideoList);
    }

    @Override
    public void onFailure(Call<List<Video>> call, Throwable t) {
        // A failure logs and hands the listener the list it has. The next fetch waits until the
        // timer sets mUpdateList again.
        Log.e("LALA", "erro:" + t.toString());
        videoDownloadListener.setVideos(mVideoList);
    }

    // Allows a new video download after 30 seconds
    private void downloadTimer(){
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mUpdateList = true;
            }
        },30000L);
    }
}
