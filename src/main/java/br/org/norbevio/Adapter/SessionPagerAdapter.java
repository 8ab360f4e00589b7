/*
 * Serves a fixed list of fragments as ViewPager pages, where page i is fragments.get(i). The page
 * count is read once in the constructor, so later changes to the list do not change how many pages
 * appear.
 */
package br.org.norbevio.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class SessionPagerAdapter extends FragmentStatePagerAdapter {
        int mNumOfTabs;
        List<Fragment> fragments;

        public SessionPagerAdapter(FragmentManager fm, List<Fragment>  fragments) {
            super(fm);
            this.fragments = fragments;
            mNumOfTabs = fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return mNumOfTabs;
        }
    }
