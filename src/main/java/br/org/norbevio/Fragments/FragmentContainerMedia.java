/*
 * Builds the media screen as two tabs, videos then blog, by reusing
 * FragmentContainerInfo.inflateTabs with this fragment as the host.
 */
package br.org.norbevio.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.org.norbevio.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Two tabs: the videos and the blog.
 */
public class FragmentContainerMedia extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new FragmentVideo());
        fragments.add(new FragmentBlog());

        // Titles are passed in the same order as the pages list.
        return FragmentContainerInfo.inflateTabs(this, inflater, container, fragments, R.string.tab_videos, R.string.tab_blog);
    }
}
