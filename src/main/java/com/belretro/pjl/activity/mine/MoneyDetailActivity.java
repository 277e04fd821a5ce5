/*
 * Hosts two pages, a MoneyHistoryFragment and a MoneySearchFragment, in a view pager with a tab
 * strip above it. titles and fragments are parallel lists: index i of one names the page at index
 * i of the other, and both the pager adapter and the navigator adapter read them. The starting tab
 * comes from the intent extra "const.int" and defaults to 0.
 */
package com.belretro.pjl.activity.mine;

import android.content.Context;
import android.graphics.Typeface;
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
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.activity.mine.fragment.MoneyHistoryFragment;
import com.belretro.pjl.adapter.HomeMainViewPagerAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.databinding.ActivityMoneyDetailBinding;
import com.belretro.pjl.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class MoneyDetailActivity extends BaseActivity<ActivityMoneyDetailBinding> {
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private HomeMainViewPagerAdapter pagerAdapter;
    /**
     * Index of the tab shown first; it is read from the intent before the pager is built and
     * applied once the tab strip is bound.
     */
    private int initialPage = 0;

    @Override
    protected void initData() {
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        // Light mode gives the status bar dark content, so it stays readable on the white
        // status-bar colour set just above.
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        if (getIntent() != null) {
            initialPage = getIntent().getIntExtra("const.int", 0);
        }

        // Both lists are cleared before filling, so each holds exactly two entries in matching
        // order: title 0 goes with fragment 0, title 1 with fragment 1.
        titles.clear();
        titles.add("账户余额");
        titles.add("查询余额");

        fragments.clear();
        fragments.add(new MoneyHistoryFragment());
        fragments.add(new MoneySearchFragment());

        pagerAdapter = new HomeMainViewPagerAdapter(getSupportFragmentManager(), fragments, titles);
        binding.viewPager.setAdapter(pagerAdapter);

        // The navigator draws one clickable title per entry in titles, plus a sliding underline.
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows titles, which must stay the same size as fragments, or a
                // tab would point past the last page.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Unselected titles are gray, size 16 and normal weight; the selected one is red,
                // size 19 and bold.
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(App.getAppContext(), R.color.gray_1a));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(App.getAppContext(), R.color.red));
                colorTransitionPagerTitleView.setmNormalTextSize(16);
                colorTransitionPagerTitleView.setmSelectTextSize(19);
                colorTransitionPagerTitleView.setmNormalTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
                colorTransitionPagerTitleView.setmSelectedTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                colorTransitionPagerTitleView.setText(titles.get(index));
                // Tapping a title moves the pager to that title's index, which is captured as
                // final for the listener.
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        binding.viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 1.67));
                linePagerIndicator.setColors(ContextCompat.getColor(MoneyDetailActivity.this, R.color.red));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 23.33));
                // MODE_EXACTLY keeps the line at the fixed 23.33dp width rather than sizing it to
                // the title text.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                return linePagerIndicator;
            }
        });

        binding.tabLayout.setNavigator(commonNavigator);
        // Binding passes the pager's scroll and selection events to the tab strip, so the
        // indicator follows swipes.
        ViewPagerHelper.bind(binding.tabLayout, binding.viewPager);


        // Applied after binding, so the tab strip also shows the starting page.
        binding.viewPager.setCurrentItem(initialPage);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_money_detail;
    }


}
