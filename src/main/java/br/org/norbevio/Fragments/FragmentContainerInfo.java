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
 * The media tab: schedule, workshops, guests, FAQ and about, one pager page and tab each.
 */
public class FragmentContainerInfo extends Fragment {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_container, container, false);

        mTabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
        mViewPager = (ViewPager) rootView.findViewById(R.id.pager);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new FragmentSchedule());
        fragments.add(new FragmentWorkshops());
        fragments.add(new FragmentGuests());
        fragments.add(new FragmentFAQ());
        fragments.add(new FragmentAboutConference());

        mViewPager.setAdapter(new SessionPagerAdapter(getChildFragmentManager(), fragments));

        // setupWithViewPager rebuilds the tabs from the pager, so the texts are set after it.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.getTabAt(0).setText(R.string.tab_schedule);
        mTabLayout.getTabAt(1).setText(R.string.tab_workshops);
        mTabLayout.getTabAt(2).setText(R.string.tab_guests);
        mTabLayout.getTabAt(3).setText(R.string.tab_faq);
        mTabLayout.getTabAt(4).setText(R.string.tab_about);

        return rootView;
    }
}
