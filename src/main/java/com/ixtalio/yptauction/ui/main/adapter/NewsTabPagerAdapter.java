package com.ixtalio.yptauction.ui.main.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a tabbed ViewPager: one fragment per title. Set both lists, then call
 * notifyDataSetChanged.
 */
public class NewsTabPagerAdapter extends FragmentPagerAdapter {

    private List<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Uses the single-argument constructor so the pages still get setUserVisibleHint, which
     * BaseFragment's lazy loading listens to.
     */
    public NewsTabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    public void setFragments(ArrayList<Fragment> fragments) {
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position < titles.size() ? titles.get(position) : null;
    }
}
