/*
 * Pager adapter that serves fragments from a fixed list by position, with optional tab titles
 * taken from a parallel array.
 */
package com.belretro.pjl.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class FragmentAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;
    private String[] titles;

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);

        this.fragments = fragments;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {

        // When titles are set, the array needs an entry for each fragment position, or indexing
        // past its end throws. Without titles, the base class title (null) is returned.
        if(titles != null)
            return titles[position];

        return super.getPageTitle(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public void setTitles(String[] titles){
        this.titles = titles;
    }
}
