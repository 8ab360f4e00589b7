/*
 * Lists guests from downloaded JSON and can also act as a picker. onCreateView starts a
 * LoadJsonTask for the BANDAS_E_PRELETORES key, reads an optional shouldSelectGuest flag from the
 * arguments and finds the RecyclerView. The layout manager and adapter are only set up when
 * onDownloadJsonListener receives the data. In picking mode the host activity is handed to the
 * adapter as the SelectGuest callback, and the Back key clears the choice before leaving. The
 * activity is cast to MainActivity and OnSetFragmentListener, and to SelectGuest when the flag is
 * set or Back is pressed, so it must be all of these.
 */
package br.org.norbevio.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.org.norbevio.Adapter.GuestAdapter;
import br.org.norbevio.Listener.EnumJsonDownloadKey;
import br.org.norbevio.Listener.OnDownloadJsonListener;
import br.org.norbevio.Listener.OnSetFragmentListener;
import br.org.norbevio.LoadJsonTask;
import br.org.norbevio.MainActivity;
import br.org.norbevio.Model.Pastor;
import br.org.norbevio.R;

import java.util.List;

public class FragmentGuests extends Fragment implements OnDownloadJsonListener {

    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private List<Pastor> mList;
    private RecyclerView.Adapter mAdapter;
    /**
     * Boxed Boolean that defaults to false and stays false when no arguments are given. It decides
     * whether the adapter gets a SelectGuest callback.
     */
    private Boolean shouldSelectGuest = false;

    /**
     * Implemented by the host activity: onSelectGuest receives the chosen guest, or null to clear
     * the choice.
     */
    public interface SelectGuest{
        void onSelectGuest(Pastor p);
        Pastor getSelectedGuest();
    }
    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_guests, container, false);

        new LoadJsonTask((MainActivity) getActivity(), this, "altitude", EnumJsonDownloadKey.BANDAS_E_PRELETORES.getKey()).execute();


        Bundle args = getArguments();

        // Any arguments bundle enables the Back handling below. If the bundle lacks the key,
        // getBoolean returns false.
        if(args != null) {
            shouldSelectGuest = args.getBoolean("shouldSelectGuest");

            // The root view must be focusable and focused, or key events never reach its
            // OnKeyListener.
            rootView.setFocusableInTouchMode(true);
            rootView.requestFocus();
            rootView.setOnKeyListener(new View.OnKeyListener() {

                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Back clears the selection by passing null and then pops the back stack, once
                    // per press: on key-down. Returning true consumes it, so the activity does not
                    // track the press and does nothing on key-up. The activity must implement
                    // SelectGuest.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                        ((SelectGuest) getActivity()).onSelectGuest(null);
                        getFragmentManager().popBackStack();
                        return true;
                    }
                    return false;
                }
            });
        }

        // onDownloadJsonListener dereferences this field, so it must be assigned before the
        // download result is delivered.
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);

        return rootView;
    }

    @Override
    public void onDownloadJsonListener(final List mJsonList) {
        mList = mJsonList;

        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        // Gerenciador de layouts;
        mLayoutManager = new LinearLayoutManager(getActivity());
        // Colocando layoutManager ao recyclerview
        mRecyclerView.setLayoutManager(mLayoutManager);

        // O adapter recebe a lista de dados
        if (shouldSelectGuest) {
            // The activity is passed as SelectGuest only in picking mode. Otherwise null is
            // passed, so the adapter gets no selection callback.
            mAdapter = new GuestAdapter(mList, (OnSetFragmentListener) getActivity(),
                    (SelectGuest) getActivity(),
                    getContext());
        } else {
            mAdapter = new GuestAdapter(mList, (OnSetFragmentListener) getActivity(), null,
                    getContext());
        }
        // colocando adapter ao reciclerview
        mRecyclerView.setAdapter(mAdapter);

    }
}
