/*
 * Shows three child list pages in a ViewPager under a custom tab bar whose titles turn white when
 * selected and red otherwise. Selecting a page clears the two static "new" flags, sends a badge
 * update to the host MainActivity and asks the selected child to reload. A header button opens one
 * of two order screens depending on a stored app style. A tip banner stays hidden once tapped.
 */
package com.belretro.pjl.activity.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.view.magicindicator.ViewPagerHelper;
import com.view.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.view.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.activity.main.MainActivity;
import com.belretro.pjl.activity.main.offer.MineListFragment;
import com.belretro.pjl.activity.main.offer.OrderListFragment;
import com.belretro.pjl.activity.main.offer.WaitListFragment;
import com.belretro.pjl.activity.order.OrderMenuActivity;
import com.belretro.pjl.activity.order.RepairBuyActivity;
import com.belretro.pjl.adapter.MyFragmentPagerAdapter;
import com.belretro.pjl.base.BaseFragment;
import com.belretro.pjl.bean.MessageEvent;
import com.belretro.pjl.databinding.FragmentOfferCenterBinding;
import com.belretro.pjl.utils.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

public class OfferCenterFragment extends BaseFragment<FragmentOfferCenterBinding> {

    private List<Fragment> fragments;
    private List<String> pageTitles;

    /**
     * Static, so these flags are shared by every instance and can be set from other classes. They
     * are cleared only in refreshPage, and the tab shows a red dot while either one is true.
     */
    public static boolean hasNewOffer = false;
    public static boolean hasNewOrder = false ;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_offer_center;
    }

    @Override
    protected void initView() {
        initViewPager();
        binding.rightMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read as an int with a default of 0. Only 2 opens RepairBuyActivity; any other
                // value, including a missing one, opens OrderMenuActivity.
                int type = (int) PrefsUtils.getPreference(App.getAppContext(), "pu_app_style", 0);
                Intent intent = new Intent();
                if (type == 2) {
                    intent.setClass(getActivity(), RepairBuyActivity.class);
                } else {
                    intent.setClass(getActivity(), OrderMenuActivity.class);
                }
                startActivity(intent);
            }
        });

        binding.tipContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storing false keeps the tip hidden on later visits. Without that stored value,
                // the default of true below shows the tip.
                PrefsUtils.putPreference(App.getAppContext(), "wait_tip", false);
                binding.tipContent.setVisibility(View.GONE);
            }
        });

        if ((boolean) PrefsUtils.getPreference(App.getAppContext(), "wait_tip", true)) {
            binding.tipContent.setVisibility(View.VISIBLE);
        }
    }

    private void initViewPager() {
        fragments = new ArrayList<>();
        pageTitles = new ArrayList<>();
        pageTitles.clear();
        fragments.clear();
        // The order here must match the titles below: index 0 is WaitListFragment, 1 is
        // MineListFragment and 2 is OrderListFragment. refreshPage and setCurrentPage use these
        // same indices.
        fragments.add(new WaitListFragment());
        fragments.add(new MineListFragment());
        fragments.add(new OrderListFragment());
        pageTitles.add(" 待报价 ");
        pageTitles.add("我的报价");
        pageTitles.add("我的求购");

        // The pager adapter and the tab navigator below both read the same pageTitles list, so
        // their counts stay equal.
        MyFragmentPagerAdapter mAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(),
                fragments, pageTitles);
        binding.viewpager1.setAdapter(mAdapter);
        binding.tabLayout.setBackgroundColor(0xffffffff);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return pageTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CommonPagerTitleView titleView = new CommonPagerTitleView(context);
                // Each tab inflates its own layout, and its listeners capture that tab's TextView,
                // so selecting a tab restyles only its own title.
                View view = LayoutInflater.from(context).inflate(R.layout.item_offer_order, null);
                TextView textView = view.findViewById(R.id.name);
                textView.setText(pageTitles.get(index));
                titleView.setContentView(view);

                titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        textView.setSelected(true);
                        textView.setTextColor(ContextCompat.getColor(App.getAppContext(), R.color.white));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        textView.setSelected(false);
                        textView.setTextColor(ContextCompat.getColor(App.getAppContext(), R.color.red));
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent,
                                  boolean leftToRight) {

                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }
                });
                // Tapping a title switches the pager, which then triggers onPageSelected and
                // refreshes that page.
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        binding.viewpager1.setCurrentItem(index);
                    }
                });

                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is supplied, so the current tab is shown only through the title's
                // selected state and color.
                return null;
            }
        });

        binding.tabLayout.setNavigator(commonNavigator);
        ViewPagerHelper.bind(binding.tabLayout, binding.viewpager1);
        // A limit equal to the page count keeps all three pages attached rather than tearing down
        // the ones off screen.
        binding.viewpager1.setOffscreenPageLimit(fragments.size());
        binding.viewpager1.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Fires only when the page changes, not for the page shown when the adapter is
                // first set.
                refreshPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
    }

    /**
     * Both flags are cleared and the badge is updated before the range check, so an out-of-range
     * position still clears the red dot but refreshes nothing. Each child type has its own reload
     * method, chosen by instanceof.
     */
    public void refreshPage(int position) {
        hasNewOffer = false;
        hasNewOrder = false;
        updateTabRedDot();
        if (fragments != null && fragments.size() > 0 && fragments.size() > position) {
            Fragment fragment = fragments.get(position);
            if (fragment instanceof WaitListFragment) {
                WaitListFragment tempFragment = (WaitListFragment) fragment;
                tempFragment.refresh();
            } else if (fragment instanceof MineListFragment) {
                MineListFragment tempFragment = (MineListFragment) fragment;
                tempFragment.reload();
            } else if (fragment instanceof OrderListFragment) {
                OrderListFragment tempFragment = (OrderListFragment) fragment;
                tempFragment.refreshData();
            }
        }
    }

    /**
     * Sends a MessageEvent of type "offer" with no count and with the red dot set only when either
     * flag is true.
     */
    public void updateTabRedDot() {
        MessageEvent event = new MessageEvent();
        event.setType("offer");
        event.setShowCount(false);
        if (hasNewOffer || hasNewOrder) {
            event.setShowRed(true);
        } else {
            event.setShowRed(false);
        }
        // The event is delivered only when the host is MainActivity; under any other activity it
        // is dropped.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).updateTabBadge(event);
        }
    }

    /**
     * An index at or past the page count is ignored, and so is any call made before initViewPager
     * has built the list.
     */
    public void setCurrentPage(int index) {
        if (fragments != null && fragments.size() > 0 && index < fragments.size()) {
            binding.viewpager1.setCurrentItem(index);
        }
    }
}
