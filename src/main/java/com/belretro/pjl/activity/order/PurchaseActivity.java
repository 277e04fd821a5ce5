/*
 * Shows purchase orders on two tabbed pages, one fragment each, in a ViewPager linked to a
 * TabLayout.
 */
package com.belretro.pjl.activity.order;

import androidx.fragment.app.Fragment;

import com.belretro.binding.R;
import com.belretro.pjl.activity.order.fragment.PurchaseFragment1;
import com.belretro.pjl.activity.order.fragment.PurchaseFragment2;
import com.belretro.pjl.adapter.FragmentAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.databinding.ActivityOrderBinding;

import java.util.ArrayList;
import java.util.List;

public class PurchaseActivity extends BaseActivity<ActivityOrderBinding> {

    List<Fragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected void initData() {
        // A limit of 3 is more than the two pages, so both fragments stay alive once created.
        binding.viewPager.setOffscreenPageLimit(3);
        // TabLayout follows the pager's adapter, so tabs appear once the adapter is set below.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        fragments = new ArrayList<>();
        fragments.add(new PurchaseFragment1());
        fragments.add(new PurchaseFragment2());
        FragmentAdapter marketingViewpagerAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        // The titles are given in the same order as the fragments list, so the first title labels
        // PurchaseFragment1.
        marketingViewpagerAdapter.setTitles(new String[]{"已报价", "未报价"});
        binding.viewPager.setAdapter(marketingViewpagerAdapter);
    }

}
