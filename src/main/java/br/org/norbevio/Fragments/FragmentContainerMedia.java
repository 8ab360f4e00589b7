package br.org.norbevio.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.org.norbevio.Adapter.SessionPagerAdapter;
import br.org.norbevio.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Two tabs: the videos and the blog.
 */
public class FragmentContainerMedia extends Fragment {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_container, container, false);

        mTabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
        mViewPager = (ViewPager) rootView.findViewById(R.id.pager);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new FragmentVideo());
        fragments.add(new FragmentBlog());

        mViewPager.setAdapter(new SessionPagerAdapter(getChildFragmentManager(), fragments));
        mTabLayout.setupWithViewPager(mViewPager);
        // The pager adapter gives no titles, so the tabs are named here.
        mTabLayout.getTabAt(0).setText(R.string.tab_videos);
        mTabLayout.getTabAt(1).setText(R.string.tab_blog);

        return rootView;
    }
}
