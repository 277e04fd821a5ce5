/*
 * A FragmentStatePagerAdapter whose page count and page titles both come from the titles list. The
 * list starts empty and nothing in this class adds to it, so getCount returns 0 as written.
 */
package com.belretro.pjl.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class OePagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Drives both getCount and getPageTitle, so the two always agree on the number of pages.
     */
    private List<String> titles = new ArrayList<>();


    @Override
    public Fragment getItem(int position) {
        return createFragment(position);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position past the end returns an empty title instead of throwing.
        if (position < titles.size()) {
            return titles.get(position);
        }
        return "";
    }

    private Fragment createFragment(int position) {
        return null;
    }

    protected OePagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
