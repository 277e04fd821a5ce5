/*
 * Shows one enquiry order in two swipeable pages, a detail page and a quote page, and both get the
 * same order id. start puts the id under "const.string". initView copies it into one Bundle under
 * "const.KEY" and gives that Bundle to both fragments. A page listener changes the title bar text
 * as the user switches pages.
 */
package com.belretro.pjl.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.belretro.pjl.R;
import com.belretro.pjl.adapter.TabPagerAdapter;
import com.belretro.pjl.activity.order.fragment.EnquiryDetailFragment;
import com.belretro.pjl.activity.order.fragment.QuoteFragment;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.databinding.ActivityEnquiryOrderDetail2Binding;

import java.util.ArrayList;
import java.util.List;

/**
 * 询价单详情
 */
public class EnquiryOrderDetailActivity2 extends BaseActivity<ActivityEnquiryOrderDetail2Binding> {
    private String orderId;
    private TabPagerAdapter pagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    /**
     * Static entry point; the order id is the only value the screen needs.
     */
    public static void start(Activity activity, String orderId) {
        Intent intent = new Intent(activity, EnquiryOrderDetailActivity2.class);
        intent.putExtra("const.string", orderId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enquiry_order_detail2;
    }

    @Override
    protected void initView() {
        orderId = getIntent().getStringExtra("const.string");
        // The same Bundle object is set as arguments on both fragments, so both read the id from
        // one key.
        Bundle bundle = new Bundle();
        bundle.putString("const.KEY", orderId);
        EnquiryDetailFragment enquiryDetailFragment = new EnquiryDetailFragment();
        enquiryDetailFragment.setArguments(bundle);
        QuoteFragment quoteFragment = new QuoteFragment();
        quoteFragment.setArguments(bundle);
        // Fragments and titles are added in matching order: index 0 is the detail page titled
        // 询价单详情, and index 1 is the quote page titled 报价.
        fragments.add(enquiryDetailFragment);
        fragments.add(quoteFragment);
        titles.add("询价单详情");
        titles.add("报价");
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        binding.viewPager.setAdapter(pagerAdapter);
        //设置Vp默认显示项
        binding.viewPager.setCurrentItem(0);
        pagerAdapter.notifyDataSetChanged();
        //设置默认缓存页面
        binding.viewPager.setOffscreenPageLimit(1);
        // 切换页面时更新标题
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Position 1 sets the title bar to 采购详情, which differs from its tab title 报价. Any
            // other position than 0 or 1 leaves the title as it is.
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    binding.titleBar.setTitle("询价单详情");
                } else if (position == 1) {
                    binding.titleBar.setTitle("采购详情");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
