/*
 * Downloads blog posts from the API and lists them in a RecyclerView through BlogAdapter, with a
 * spinner while loading and an empty view when no posts arrive. onCreateView builds the
 * ConteudoApi from ApiClient and starts the request. It then gives the adapter the same list
 * object that the Retrofit callback later fills, sorts and announces with notifyDataSetChanged.
 */
package br.org.norbevio.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import br.org.norbevio.Adapter.BlogAdapter;
import br.org.norbevio.Listener.OnSetFragmentListener;
import br.org.norbevio.R;

import io.swagger.client.ApiClient;
import io.swagger.client.api.ConteudoApi;
import io.swagger.client.model.Post;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentBlog extends Fragment implements Callback<List<Post>> {
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private RecyclerView.Adapter mAdapter;
    private List<Post> mListBlog;
    private ProgressBar spinner;
    private View noPost;

    private ConteudoApi api;
    private ApiClient apiClient = new ApiClient();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The API must be built before downloadPosts runs, because that method uses it.
        apiClient.createDefaultAdapter();
        api = apiClient.getAdapterBuilder().build().create(ConteudoApi.class);

        View rootView = inflater.inflate(R.layout.fragment_blog,container,false);

        spinner = (ProgressBar) rootView.findViewById(R.id.progressBar1);
        noPost = rootView.findViewById(R.id.no_post_view);

        downloadPosts();

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new BlogAdapter(mListBlog, (OnSetFragmentListener) getActivity(), getContext());
        mRecyclerView.setAdapter(mAdapter);

        return rootView;
    }

    private void downloadPosts(){
        // The list is assigned right after the call is queued; onCreateView then passes this same
        // list object to the adapter.
        api.getPosts(1L).enqueue(this);

        mListBlog = new ArrayList<>();
    }

    @Override
    public void onResponse(Call<List<Post>> call, Response<List<Post>> response) {
        // Error responses carry no body
        if (response.body() != null) {
            mListBlog.addAll(response.body());
        }

        // The order comes from Post's own compareTo.
        Collections.sort(mListBlog);

        spinner.setVisibility(View.GONE);
        // An error response leaves the list empty, so it also shows the empty view.
        if(mListBlog.size() == 0){
            noPost.setVisibility(View.VISIBLE);
        }
        // The adapter holds this same list, so notifying it redraws the rows with the new posts.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(Call<List<Post>> call, Throwable t) {
        Log.e("LALA","dey erro");
        // Nothing arrived, so the list stays empty: the spinner stops and the empty view shows.
        spinner.setVisibility(View.GONE);
        noPost.setVisibility(View.VISIBLE);
    }
}
