/*
 * Shows a list of FAQ entries. onCreateView builds a vertical RecyclerView backed by an empty
 * list, then starts a LoadJsonTask for the FAQ key with this fragment as listener. The host
 * activity must be a MainActivity. When the task reports back, the downloaded items are appended
 * to that same list and the adapter is told to redraw.
 */
package br.org.norbevio.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.org.norbevio.Adapter.FaqAdapter;
import br.org.norbevio.Listener.EnumJsonDownloadKey;
import br.org.norbevio.Listener.OnDownloadJsonListener;
import br.org.norbevio.LoadJsonTask;
import br.org.norbevio.MainActivity;
import br.org.norbevio.Model.Faq;
import br.org.norbevio.R;
import br.org.norbevio.Utils.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class FragmentFAQ extends Fragment implements OnDownloadJsonListener {

	private List<Faq> mList;

	private FaqAdapter mAdapter;

	@Override
	public void onCreate(@Nullable final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_faq, container, false);
		RecyclerView mRecyclerView = (RecyclerView) rootView.findViewById(R.id.faq_list);
		// The adapter holds this exact list object, so later appends in onDownloadJsonListener
		// show up without building a new adapter. Each new view starts again from an empty list.
		mList = new ArrayList<>();
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
		mAdapter = new FaqAdapter(mList);
		mRecyclerView.setAdapter(mAdapter);
		new LoadJsonTask((MainActivity) getActivity(), this, EnumJsonDownloadKey.FAQ.getKey()).execute();
		return rootView;
	}

	@Override
	public void onDownloadJsonListener(final List mJsonList) {
		// Items are appended to whatever the list already holds, and notifyDataSetChanged then
		// makes the RecyclerView rebind every row.
		mList.addAll(mJsonList);
		mAdapter.notifyDataSetChanged();
	}
}
