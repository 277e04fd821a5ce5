/*
 * Supplies the home screen pager with fragments from a caller-given list and tab titles from a
 * parallel list; as a FragmentStatePagerAdapter it may destroy pages that leave view and restore
 * their saved state later.
 */
package com.belretro.pjl.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 首页viewPager
 */
public class HomeMainViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments = null;
    private List<String> titles = null;

    public HomeMainViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title list may be shorter than the fragment list; a missing title yields an empty
        // string instead of an index error.
        return position < titles.size() ? titles.get(position) : "";
    }


}
