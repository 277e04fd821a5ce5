/*
 * Hosts the order list as seven tabs, each an OrderFragment for one status key, in a view pager
 * whose tab strip shows per-status counts. initData reads the starting tab and the seller flag
 * from the intent, builds the parallel title and fragment lists, attaches the pager and selects
 * the tab, then loads counts from either the seller or the buyer endpoint. EvaluateActivity and
 * RefuseHistoryActivity read the static isSeller flag it sets, and the flag keeps its value after
 * this screen closes.
 */
package com.belretro.pjl.activity.myorder;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.belretro.binding.R;
import com.belretro.pjl.activity.myorder.fragment.OrderFragment;
import com.belretro.pjl.adapter.HomeMainViewPagerAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.OrderCount;
import com.belretro.pjl.databinding.ActivityMyOrderBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity<ActivityMyOrderBinding> {
    private HomeMainViewPagerAdapter mViewPagerAdapter;
    /**
     * fragments and titles are parallel lists: index i of each describes tab i, and selectTab and
     * showOrderCount rely on that order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Replaced in initData when the intent carries the extra; otherwise the default is kept.
     */
    private String selectedTab = "creat";//默认选择待付款tab,
    /**
     * Static and read by EvaluateActivity and RefuseHistoryActivity; every initData with an intent
     * resets it to false unless "const.bool" is present.
     */
    public static boolean isSeller;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            String tab = getIntent().getStringExtra("const.string");
            if (tab != null) {
                selectedTab = tab;
            }
            isSeller = getIntent().getBooleanExtra("const.bool", false);
        }
        if (isSeller) {
            binding.toolbar.setTitle("商家订单");
        }
        // The lists must be built before initViewPager hands them to the adapter.
        initTitlesAndFragments();
        initViewPager();
        loadOrderCount();
    }

    private void initTitlesAndFragments() {
        // Clearing first keeps both lists at seven entries if this runs again.
        titles.clear();
        titles.add(" 全部");
        titles.add("待支付");
        titles.add("待发货");
        titles.add("已发货");
        titles.add("售后中");
        titles.add("待评价");
        titles.add("已完成");

        fragments.clear();
        fragments.add(OrderFragment.newInstance("all"));
        fragments.add(OrderFragment.newInstance("creat"));
        fragments.add(OrderFragment.newInstance("paied"));
        fragments.add(OrderFragment.newInstance("send"));
        fragments.add(OrderFragment.newInstance("refund"));
        fragments.add(OrderFragment.newInstance("waitEva"));
        fragments.add(OrderFragment.newInstance("completed"));
    }

    private void initViewPager() {
        mViewPagerAdapter = new HomeMainViewPagerAdapter(getSupportFragmentManager(), fragments,
                titles);
        binding.viewPager.setAdapter(mViewPagerAdapter);
        binding.tabOrder.setViewPager(binding.viewPager);
        selectTab();
        mViewPagerAdapter.notifyDataSetChanged();
    }

    private void selectTab() {
        // Maps the status key to its tab position, e.g. "send" selects item 3; an unknown key
        // matches no branch, and the pager stays on its first tab.
        if (TextUtils.equals(selectedTab, "all")) {
            binding.viewPager.setCurrentItem(0);
        }
        if (TextUtils.equals(selectedTab, "creat")) {
            binding.viewPager.setCurrentItem(1);
        }
        if (TextUtils.equals(selectedTab, "paied")) {
            binding.viewPager.setCurrentItem(2);
        }

        if (TextUtils.equals(selectedTab, "send")) {
            binding.viewPager.setCurrentItem(3);
        }
        if (TextUtils.equals(selectedTab, "refund")) {
            binding.viewPager.setCurrentItem(4);//售后中
        }
        if (TextUtils.equals(selectedTab, "waitEva")) {
            binding.viewPager.setCurrentItem(5);
        }
        if (TextUtils.equals(selectedTab, "completed")) {
            binding.viewPager.setCurrentItem(6);
        }
    }

    public void loadOrderCount() {
        // Both branches decode the same OrderCount shape; only the endpoint changes with the
        // seller flag.
        if (isSeller) {
            RemoteServer.get().orderCountForSaler().compose(RxSchedulers.composeSchedulers()).subscribe(new TObserver<Object>(this) {
                @Override
                public void onSuccess(Object b) {
                    handleOrderCount((Bean<OrderCount>) b);
                }

                public void handleOrderCount(Bean<OrderCount> b) {
                    showOrderCount(b.getData());
                }
            });
        } else {
            RemoteServer.get().orderCount().compose(RxSchedulers.composeSchedulers()).subscribe(new TObserver<Object>(this) {
                @Override
                public void onSuccess(Object b) {
                    handleOrderCount((Bean<OrderCount>) b);
                }

                public void handleOrderCount(Bean<OrderCount> b) {
                    showOrderCount(b.getData());
                }
            });
        }
    }

    private void showOrderCount(OrderCount count) {
        if (count == null) {
            return;
        }
        // Count positions 1..6 match the tab order; the "all" tab at position 0 gets no count.
        binding.tabOrder.setCountView(count.getCreat(), 1);
        binding.tabOrder.setCountView(count.getPaied(), 2);
        binding.tabOrder.setCountView(count.getSend(), 3);
        binding.tabOrder.setCountView(count.getRefund(), 4);
        binding.tabOrder.setCountView(count.getWaitEva(), 5);
        binding.tabOrder.setCountView(count.getCompleted(), 6);

    }
}
