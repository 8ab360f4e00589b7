/*
 * Shows a list of messages fetched from the server with a Retrofit-generated API. onCreateView
 * builds the client, attaches the adapter to the list and enqueues one getMessages request with
 * this fragment as the callback. onResponse sorts the messages, hides the spinner, shows the empty
 * view when there are none, and appends them to the list the adapter holds. onFailure hides the
 * spinner and shows the empty view.
 */
package br.org.norbevio.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import br.org.norbevio.Adapter.NotificationsRecyclerViewAdapter;
import br.org.norbevio.R;
import br.org.norbevio.Utils.SimpleDividerItemDecoration;

import io.swagger.client.ApiClient;
import io.swagger.client.api.ConteudoApi;
import io.swagger.client.model.Mensagem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A fragment representing a list of messages.
 */
public class NotificationsFragment extends Fragment implements Callback<List<Mensagem>> {

    private NotificationsRecyclerViewAdapter mAdapter;
    private ProgressBar spinner;
    /**
     * Created with the fragment and shared with the adapter, so the callbacks add items to this
     * same list object and notify the adapter.
     */
    private List<Mensagem> mList = new ArrayList<>();
    private ConteudoApi api;
    private View noPost;

    private ApiClient apiClient = new ApiClient();
    public NotificationsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_notifications_list, container, false);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.list);
        apiClient.createDefaultAdapter();
        // The API interface is built from the client's default adapter, so createDefaultAdapter
        // must run before getAdapterBuilder.
        api = apiClient.getAdapterBuilder().build().create(ConteudoApi.class);

        spinner = (ProgressBar)view.findViewById(R.id.progressBar1);
        noPost = view.findViewById(R.id.no_post_view);

        // Set the adapter
        if (recyclerView instanceof RecyclerView) {
            Context context = view.getContext();
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.addItemDecoration(new SimpleDividerItemDecoration(
                    getActivity()
            ));
            mAdapter = new NotificationsRecyclerViewAdapter(mList);
            recyclerView.setAdapter(mAdapter);

            // The request goes out only after the adapter is attached, so onResponse has an
            // adapter to notify. Retrofit on Android delivers the callbacks on the main thread,
            // where touching views is allowed.
            api.getMessages(1L).enqueue(this);

        }
        return  view;
    }


    @Override
    public void onResponse(Call<List<Mensagem>> call, Response<List<Mensagem>> response) {
        List<Mensagem> mensagems = response.body();
        // An unsuccessful response has no body; treat it as an empty list
        if (mensagems == null) {
            mensagems = new ArrayList<>();
        }

        // Collections.sort uses the natural order of Mensagem, so that class must implement
        // Comparable.
        Collections.sort(mensagems);

        spinner.setVisibility(View.GONE);

        if(mensagems.size() == 0)
        {
            noPost.setVisibility(View.VISIBLE);
        }
        // Messages are appended rather than swapped in, so each response adds to whatever the list
        // already holds.
        mList.addAll(mensagems);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(Call<List<Mensagem>> call, Throwable t) {
        // As with an empty reply, the spinner stops and the no-post view shows.
        spinner.setVisibility(View.GONE);
        noPost.setVisibility(View.VISIBLE);
    }




}
