/*
 * Shows five search-history tabs in a view pager. initData2 builds a list of tab titles and a
 * matching list of SearchHistoryFragment pages, each created with its own type key. initViewPager
 * then hands both lists to the pager adapter and attaches the tab strip. initData calls the two
 * methods in that order.
 */
package com.belretro.pjl.activity.mine;

import androidx.fragment.app.Fragment;

import com.belretro.binding.R;
import com.belretro.pjl.adapter.HomeMainViewPagerAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.databinding.ActivitySearchHistoryBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史
 */
public class SearchHistoryActivity extends BaseActivity<ActivitySearchHistoryBinding>{

    private HomeMainViewPagerAdapter pagerAdapter;
    /**
     * Pages in the same order as tabTitles, so index i of each list describes one tab.
     */
    private List<Fragment> fragments;
    private List<String> tabTitles;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_history;
    }

    @Override
    protected void initData() {
        // initData2 must run first, because initViewPager passes fragments and tabTitles to the
        // pager adapter.
        initData2();
        initViewPager();
    }

    private void initViewPager(){
        pagerAdapter = new HomeMainViewPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        binding.viewPager.setAdapter(pagerAdapter);
        // The tab strip is attached only after the pager has its adapter.
        binding.tabOrder.setViewPager(binding.viewPager);
        pagerAdapter.notifyDataSetChanged();
    }

    private void initData2(){
        // The order of titles must match the fragments below; for example, index 2 pairs "OE" with
        // the "oe" page.
        tabTitles = new ArrayList<>();
        tabTitles.add("车架号");
        tabTitles.add("EPC号码");
        tabTitles.add("OE");
        tabTitles.add("发动机号");
        tabTitles.add("整车型号");

        fragments = new ArrayList<>();
        fragments.add(SearchHistoryFragment.newInstance("vin"));
        fragments.add(SearchHistoryFragment.newInstance("epc"));
        fragments.add(SearchHistoryFragment.newInstance("oe"));
        fragments.add(SearchHistoryFragment.newInstance("engine"));
        fragments.add(SearchHistoryFragment.newInstance("vehicle"));
    }

}
