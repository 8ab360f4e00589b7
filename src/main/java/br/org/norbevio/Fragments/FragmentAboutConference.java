/*
 * Shows a fixed guest picture as a circle and embeds a fixed YouTube video through a
 * YoutubePlayerManager tied to the hosting MainActivity. A new manager is created with each view,
 * and its listener is unregistered in onDestroyView.
 */
package br.org.norbevio.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import br.org.norbevio.ImageTransformation;
import br.org.norbevio.MainActivity;
import br.org.norbevio.R;
import br.org.norbevio.YoutubePlayerManager;

import com.squareup.picasso.Picasso;

public class FragmentAboutConference extends Fragment {
    private ImageView mGuestPicture;
    /**
     * Fixed video URL handed to the player; this fragment takes no arguments.
     */
    private String mVideoUrl = "https://www.youtube.com/watch?v=SV2L8V-iTas";
    private YoutubePlayerManager mYoutubePlayerManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_about_conference,container,false);

        mGuestPicture = (ImageView) rootView.findViewById(R.id.guest_picture);

        // The picture comes from a bundled drawable rather than the network, cropped into a circle
        // without a fade-in.
        Picasso.with(getContext())
                .load(R.drawable.thiago_madruga)
                .noFade()
                .fit()
                .transform(new ImageTransformation(ImageTransformation.CornerType.CIRCLE))
                .into(mGuestPicture);

        // The cast requires a MainActivity host; the player is placed in the R.id.youtubeLayout
        // container.
        mYoutubePlayerManager = new YoutubePlayerManager((MainActivity) getActivity(),this);
        mYoutubePlayerManager.setYoutubePlayerFragment(R.id.youtubeLayout,mVideoUrl);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases the listener of the manager created with this view.
        mYoutubePlayerManager.unregisterListener();
    }
}
