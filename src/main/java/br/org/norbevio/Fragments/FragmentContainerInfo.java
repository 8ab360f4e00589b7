/*
 * Builds the info screen as a tabbed pager of five child fragments and holds the helper that both
 * tab containers share. onCreateView creates the pages in display order and passes them, with
 * string ids in the same order, to inflateTabs. inflateTabs inflates fragment_container, wires a
 * SessionPagerAdapter to the ViewPager and names each tab.
 */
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

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new FragmentSchedule());
        fragments.add(new FragmentWorkshops());
        fragments.add(new FragmentGuests());
        fragments.add(new FragmentFAQ());
        fragments.add(new FragmentAboutConference());

        // The i-th title goes to the i-th tab, so the titles must follow the order of the list.
        return inflateTabs(this, inflater, container, fragments, R.string.tab_schedule, R.string.tab_workshops,
                R.string.tab_guests, R.string.tab_faq, R.string.tab_about);
    }

    /**
     * A TabLayout over a ViewPager that holds the pages on the host's child fragment manager, one
     * tab per page, titled in order.
     */
    static View inflateTabs(Fragment host, LayoutInflater inflater, ViewGroup container, List<Fragment> pages, int... titles) {
        View rootView = inflater.inflate(R.layout.fragment_container, container, false);

        TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
        ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.pager);
        // The child fragment manager makes the pages belong to the host fragment, so they go away
        // with it when the host is replaced.
        viewPager.setAdapter(new SessionPagerAdapter(host.getChildFragmentManager(), pages));

        // setupWithViewPager rebuilds the tabs from the pager, which gives no titles, so the texts
        // are set after it.
        tabLayout.setupWithViewPager(viewPager);
        // Titles are matched to tabs by index, so the number of titles should equal the number of
        // pages.
        for (int i = 0; i < titles.length; i++) {
            tabLayout.getTabAt(i).setText(titles[i]);
        }
        return rootView;
    }
}
