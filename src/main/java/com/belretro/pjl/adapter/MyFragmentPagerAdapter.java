/*
 * Pages a list of fragments supplied by the caller through FragmentPagerAdapter. The page count
 * comes from the fragment list, and the titles come from a parallel list that may be shorter. Both
 * lists are kept by reference as passed.
 */
package com.belretro.pjl.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Fragment适配器
 *
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    // Fragment集合
    private List<Fragment> fragments = null;

    // Fragment标题集合
    private List<String> titles = null;

    public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);

        this.fragments = fragments;
        this.titles = titles;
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

        // Titles may be fewer than fragments; a position past the end of the titles gets an empty
        // title, e.g. 3 fragments with 2 titles give "" at position 2.
        if (position < titles.size()) {

            return titles.get(position);
        } else {

            return "";
        }
    }
}
