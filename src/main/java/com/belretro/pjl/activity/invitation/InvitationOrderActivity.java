/*
 * Shows invited orders in four swipeable tabs, each an OrderInvitationFragment given a status
 * filter, with a tab strip built by a CommonNavigator and bound to the ViewPager. initTabs fills
 * the titles and fragments lists in matching order, and both the pager adapter and the navigator
 * read these lists, so index i of one must match index i of the other.
 */
package com.belretro.pjl.activity.invitation;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.view.magicindicator.ViewPagerHelper;
import com.view.magicindicator.buildins.UIUtil;
import com.view.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.view.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.view.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.view.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.belretro.binding.R;
import com.belretro.pjl.activity.invitation.fragment.OrderInvitationFragment;
import com.belretro.pjl.adapter.HomeMainViewPagerAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.databinding.ActivityInvitationOrderBinding;
import com.belretro.pjl.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class InvitationOrderActivity extends BaseActivity<ActivityInvitationOrderBinding> {

    /**
     * Pages in tab order; each index must match the same index in titles.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private HomeMainViewPagerAdapter pagerAdapter;

    @Override
    protected void initData() {
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initTabs();
    }

    private void initTabs() {
        // Clearing first keeps a repeated call from doubling the tabs.
        fragments.clear();
        titles.clear();
        titles.add("全部");
        titles.add("待付款");
        titles.add("已付款");
        titles.add("无效");

        // Filter argument for each tab: empty for all orders, then "wait", "ok" and "no", in the
        // same order as the titles above.
        fragments.add(OrderInvitationFragment.newInstance(""));
        fragments.add(OrderInvitationFragment.newInstance("wait"));
        fragments.add(OrderInvitationFragment.newInstance("ok"));
        fragments.add(OrderInvitationFragment.newInstance("no"));
        pagerAdapter = new HomeMainViewPagerAdapter(getSupportFragmentManager(), fragments, titles);
        binding.viewPager.setAdapter(pagerAdapter);
        // An offscreen limit equal to the page count (4) keeps all fragments alive, so switching
        // tabs does not recreate them.
        binding.viewPager.setOffscreenPageLimit(fragments.size());

        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setIndicatorVisible(View.VISIBLE);
        // Adjust mode spreads the four titles evenly across the strip width.
        navigator.setAdjustMode(true);//自动区分间距
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count follows titles, so the strip matches the pager only while both lists
                // have the same length.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // The color-transition title blends between the normal and selected colors as the
                // pager scrolls.
                SimplePagerTitleView commonPagerTitleView = new ColorTransitionPagerTitleView(context);
                commonPagerTitleView.setText(titles.get(index));//title
                commonPagerTitleView.setNormalColor(ContextCompat.getColor(InvitationOrderActivity.this, R.color.gray_33));//未选中颜色
                commonPagerTitleView.setSelectedColor(ContextCompat.getColor(InvitationOrderActivity.this, R.color.red));//选中颜色
                commonPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is captured for each title view, so tapping a title selects its
                        // own page.
                        binding.viewPager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below (28 dp) instead of the
                // title width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 2));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 28));
                linePagerIndicator.setColors(ContextCompat.getColor(InvitationOrderActivity.this, R.color.red));//指示器颜色
                return linePagerIndicator;
            }
        });
        binding.tabLayout.setNavigator(navigator);
        // Binding forwards pager scroll and selection events to the strip, keeping the indicator
        // and the selected title in step with swipes.
        ViewPagerHelper.bind(binding.tabLayout, binding.viewPager);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_invitation_order;
    }
}
