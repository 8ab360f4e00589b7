/*
 * Shows saved highlights read from a local Realm database, newest first, in a single-column grid,
 * with a button to add one. onCreateView clears any selected guest on the host activity, then
 * queries Realm and sets the empty-state view. It then wires a HighlightsAdapter that receives
 * this fragment as its refresh callback, and installs the layout's toolbar as the action bar.
 * adapterRefresh re-derives the empty-state visibility from the result list.
 */
package br.org.norbevio.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.org.norbevio.Adapter.HighlightsAdapter;
import br.org.norbevio.Listener.OnSetFragmentListener;
import br.org.norbevio.Model.RHighlights;
import br.org.norbevio.R;
import br.org.norbevio.Utils.Utils;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

public class FragmentHighlights extends Fragment implements HighlightsAdapter.HighlightAdapterInterface {

	/**
	 * One column makes the GridLayoutManager lay items out as a plain vertical list.
	 */
	private final int COLUMNS_NUMBERS = 1;
	private RecyclerView mRecyclerView;
	private GridLayoutManager mGridLayoutManager;
	private RealmResults<RHighlights> mList;
	private View noInsightView;


	private RecyclerView.Adapter mAdapter;
	private Realm realm;

	@Override
	public void adapterRefresh() {
		// A size of zero shows the empty-state view and any other count hides it. Both directions
		// are handled here, while onCreateView only hides it.
		if (mList.size() == 0) {
			noInsightView.setVisibility(View.VISIBLE);
		}else{
			noInsightView.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Before building the view, passes null to the host activity to clear any guest selection. The
	 * activity must implement FragmentGuests.SelectGuest.
	 */
	@Nullable
	@Override
	public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
		((FragmentGuests.SelectGuest) getActivity()).onSelectGuest(null);
		View rootView = inflater.inflate(R.layout.fragment_highlights, container, false);

		//instanciando o realm
		realm = Utils.getRealmInstance(getContext());
		//busca os highlights
		loadHighlights();

		// mList is filled by loadHighlights above, so that call must come before this size check.
		// When the list is empty, the view keeps the visibility set in the layout.
		noInsightView = rootView.findViewById(R.id.no_insight_view);
		if (mList.size() > 0) {
			noInsightView.setVisibility(View.INVISIBLE);
		}
		mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);

		mRecyclerView.setNestedScrollingEnabled(false);
		// Gerenciador de layouts;
		mGridLayoutManager = new GridLayoutManager(getContext(), COLUMNS_NUMBERS);
		// Colocando layoutManager ao recyclerview
		mRecyclerView.setLayoutManager(mGridLayoutManager);

		mAdapter = new HighlightsAdapter(mList, (OnSetFragmentListener) getActivity(), getContext(), this);
		mRecyclerView.setAdapter(mAdapter);

		FloatingActionButton addInsight = (FloatingActionButton) rootView.findViewById(R.id.add_highlight);
		addInsight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				CreateNewHighlightFragment fragment = new CreateNewHighlightFragment();
				// The new fragment receives the highlight count as it stands at the moment of the
				// click.
				fragment.setArguments(mList.size());
				((OnSetFragmentListener) getActivity()).setFragmentInFrame(fragment, EnumFragmentOptions.ADD_TO_BACKSTACK);
			}
		});

		Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
		((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
		// Setting the title to null after installing the toolbar blanks its title text.
		toolbar.setTitle(null);
		return rootView;

	}

	private void loadHighlights() {
		// Fetches every RHighlights row and sorts by creationDate descending, so the newest
		// highlight comes first. An empty table gives an empty result, not null.
		mList = realm.where(RHighlights.class)
				.findAll().sort("creationDate", Sort.DESCENDING);
	}
}
