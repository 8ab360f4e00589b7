/*
 * Shows videos in a two-column grid. onCreateView wires a VideoAdapter to an empty list. It then
 * asks the host activity, which must implement OnRequestVideos and be a MainActivity, to fetch
 * videos with this fragment as the listener. setVideos appends the result, hides the progress
 * spinner and shows the no-post view when nothing has arrived.
 */
package br.org.norbevio.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import br.org.norbevio.Adapter.VideoAdapter;
import br.org.norbevio.Listener.OnRequestVideos;
import br.org.norbevio.Listener.OnVideoDownloadListener;
import br.org.norbevio.MainActivity;
import br.org.norbevio.R;

import io.swagger.client.model.Video;

import java.util.ArrayList;
import java.util.List;

public class FragmentVideo extends Fragment implements OnVideoDownloadListener {

	private final int COLUMNS_NUMBERS = 2;
	private RecyclerView mRecyclerView;
	private GridLayoutManager mGridLayoutManager;
	private List<Video> mList;
	private RecyclerView.Adapter mAdapter;
	private ProgressBar spinner;

	private View noPost;

	@Nullable
	@Override
	public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_video, container, false);
		spinner =(ProgressBar)rootView.findViewById(R.id.progressBar1);
		noPost = rootView.findViewById(R.id.no_post_view);
		mList = new ArrayList<>();

		mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);

		mRecyclerView.setNestedScrollingEnabled(false);
		// Gerenciador de layouts;
		mGridLayoutManager = new GridLayoutManager(getContext(), COLUMNS_NUMBERS);

		// Colocando layoutManager ao recyclerview
		mRecyclerView.setLayoutManager(mGridLayoutManager);

		// The adapter keeps this list object, so setVideos can append to it and notify instead of
		// replacing the adapter.
		mAdapter = new VideoAdapter(mList, getActivity(), ((MainActivity) getActivity()));

		// colocando adapter ao reciclerview
		mRecyclerView.setAdapter(mAdapter);

		((OnRequestVideos) getActivity()).requestVideos(this);

		return rootView;
	}

	@Override
	public void setVideos(final List<Video> mVideoList) {
		// Appends to what is already shown. The empty-state check runs on the combined size, so an
		// empty batch that follows earlier videos leaves the no-post view hidden.
		mList.addAll(mVideoList);
		spinner.setVisibility(View.GONE);
		if (mList.size() == 0) {
			noPost.setVisibility(View.VISIBLE);
		}
		mAdapter.notifyDataSetChanged();
	}
}
