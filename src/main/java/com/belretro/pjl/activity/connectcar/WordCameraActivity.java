/*
 * Shows a three-page recognition screen with a tab strip of icon-and-text titles over a view
 * pager. buildTabs fills three lists in the same order: fragments, tab titles and menu entries.
 * initPager gives the fragments and titles to the pager adapter and builds a centered strip whose
 * title views come from createTitleView, which reads the menu entry at the same index.
 * ViewPagerHelper links strip and pager, so page changes reach the title listeners, which record
 * selection back into the menu entries. After 80 ms, scrollToCurrentItem moves to the tab index
 * passed in the intent.
 */
package com.belretro.pjl.activity.connectcar;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.view.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.view.magicindicator.ViewPagerHelper;
import com.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.view.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.belretro.binding.R;
import com.belretro.pjl.activity.connectcar.fragment.CarVinFragment;
import com.belretro.pjl.activity.connectcar.fragment.CarVinFragment2;
import com.belretro.pjl.activity.connectcar.fragment.VinCameraFragment;
import com.belretro.pjl.adapter.HomeMainViewPagerAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.MainMenu;
import com.belretro.pjl.databinding.ActivityWordCameraBinding;
import com.belretro.pjl.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class WordCameraActivity extends BaseActivity<ActivityWordCameraBinding> {

    /**
     * tab 提示文字
     */
    private List<String> titles;

    private CommonNavigator navigator;
    /**
     * 当前 index
     */
    private int currentIndex;
    private HomeMainViewPagerAdapter adapter;
    /**
     * Parallel lists filled by buildTabs: position i in fragments, titles and menus describes the
     * same tab. The adapter receives fragments and titles, the strip counts titles, and title
     * views read menus, so adding a page to one list but not the others misaligns them.
     */
    private List<Fragment> fragments;
    private List<MainMenu> menus;

    @Override
    protected void initData() {
        // "current" is an index into the tab order built in buildTabs. When it is absent or 0,
        // the first tab is left selected.
        currentIndex = getIntent().getIntExtra("current", 0);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.black));
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        //初始化ViewPager
        initPager();
    }

    /**
     * Clears and reuses the lists when all three already exist, so a repeat call does not append a
     * second set of tabs; otherwise it creates them. The tabs land at index 0 (driving licence
     * recognition), 1 (number plate recognition) and 2 (VIN code), which is the numbering the
     * "current" extra uses.
     */
    private void buildTabs() {
        if (fragments != null && titles != null && menus != null) {
            titles.clear();
            menus.clear();
            fragments.clear();
        } else {
            titles = new ArrayList<>();
            menus = new ArrayList<>();
            fragments = new ArrayList<>();
        }
        // The fragment added is the one returned by newInstance with the "driving" argument, not
        // the bare instance it is called on.
        fragments.add(new CarVinFragment().newInstance("driving"));
        titles.add("行驶证识别");
        MainMenu dMainMenu = new MainMenu();
        dMainMenu.setTitle("行驶证识别");
        dMainMenu.setDrawable(R.drawable.car_vin_select_);
        menus.add(dMainMenu);

        fragments.add(new CarVinFragment2().newInstance("numplate"));
        titles.add("车牌识别");
        MainMenu nMainMenu = new MainMenu();
        nMainMenu.setTitle("车牌识别");
        nMainMenu.setDrawable(R.drawable.driving_license_vin_select);
        menus.add(nMainMenu);

        fragments.add(new VinCameraFragment());
        titles.add("VIN码");
        MainMenu mainMenuVin = new MainMenu();
        mainMenuVin.setTitle("VIN码");
        mainMenuVin.setDrawable(R.drawable.word_vin_select);
        menus.add(mainMenuVin);

    }

    private void initPager() {
        buildTabs();
        // Without a view pager the tab lists are still built, but no adapter or strip is set up
        // and the delayed scroll is never posted.
        if (binding.viewPager == null) {
            return;
        }
        adapter = new HomeMainViewPagerAdapter(getSupportFragmentManager(), fragments, titles);
        binding.viewPager.setAdapter(adapter);
        binding.tabLayout.setBackgroundColor(Color.WHITE);
        // A limit of 3 keeps up to three pages on each side of the current one, so with three tabs
        // none of the fragments is torn down while swiping.
        binding.viewPager.setOffscreenPageLimit(3);
        navigator = new CommonNavigator(this);
        navigator.setMiddleMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from titles, so it must match the number of fragments given
                // to the adapter.
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                return createTitleView(context, index);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no indicator, so the selected tab is shown only by its
                // image state and text color.
                return null;
            }
        });
        binding.tabLayout.setNavigator(navigator);
        // After binding, pager scrolls and page selections drive the navigator, which calls
        // onSelected and onDeselected on the title views.
        ViewPagerHelper.bind(binding.tabLayout, binding.viewPager);
        // The Handler uses the calling thread's looper, so the jump to the requested tab runs 80
        // ms later on that thread, after the pager has its adapter and the strip is bound.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollToCurrentItem();
            }
        }, 80L);
    }

    /**
     * Builds one tab title from item_car_menu, taking the icon, text, badge and selected state
     * from menus.get(index). A red dot takes priority over the count badge. The count badge
     * appears only when counting is enabled and the count is above 0. For example, a count of 150
     * shows "99+" and a count of 7 shows "7".
     */
    private IPagerTitleView createTitleView(Context context, final int index) {
        CommonPagerTitleView titleView = new CommonPagerTitleView(context);
        //使用一个自定义的图片和文字展示标题
        View contentView = LayoutInflater.from(context).inflate(R.layout.item_car_menu, null);
        final ImageView imageView = contentView.findViewById(R.id.title_img);
        final TextView titleText = contentView.findViewById(R.id.title_text);
        View viewRed = contentView.findViewById(R.id.red);
        final TextView mCountText = contentView.findViewById(R.id.message_count);
        if (menus.get(index).isShowRed()) {
            viewRed.setVisibility(View.VISIBLE);
            mCountText.setVisibility(View.GONE);
        } else if (menus.get(index).isShowCount() && menus.get(index).getCount() > 0) {
            viewRed.setVisibility(View.GONE);
            mCountText.setVisibility(View.VISIBLE);
            if (menus.get(index).getCount() > 99) {
                mCountText.setText("99+");
            } else {
                mCountText.setText(menus.get(index).getCount() + "");
            }
        } else {
            viewRed.setVisibility(View.GONE);
            mCountText.setVisibility(View.GONE);
        }
        imageView.setImageResource(menus.get(index).getDrawable());
        titleText.setText(menus.get(index).getTitle());
        titleView.setContentView(contentView);
        // Sets the starting look from the stored selection flag; after that the listener below
        // keeps image state and color in step with the pager.
        if (menus.get(index).isSelect()) {
            imageView.setSelected(true);
            titleText.setTextColor(ContextCompat.getColor(this, R.color.yellow_f8));
        } else {
            imageView.setSelected(false);
            titleText.setTextColor(ContextCompat.getColor(this, R.color.gray_33));
        }

        titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int index, int totalCount) {
                //选中状态 (index:選中的位置，totalCount：全部数量)
                imageView.setSelected(true);
                // The index here is the callback's own parameter, which shadows the method's
                // index. Writing the flag back to the menu entry lets a title view built later
                // start in the right state.
                menus.get(index).setSelect(true);
                titleText.setTextColor(ContextCompat.getColor(WordCameraActivity.this, R.color.yellow_f8));
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                //未选中状态 (index：位置，totalCount：全部数量)
                menus.get(index).setSelect(false);
                imageView.setSelected(false);
                titleText.setTextColor(ContextCompat.getColor(WordCameraActivity.this, R.color.gray_33));
            }

            @Override
            public void onLeave(int pos, int total, float ratio, boolean rightToLeft) {

            }

            @Override
            public void onEnter(int pos, int total, float ratio, boolean rightToLeft) {
            }
        });
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click only moves the pager; the highlight changes through the selection
                // callbacks that the binding triggers.
                binding.viewPager.setCurrentItem(index);
            }
        });
        return titleView;
    }

    private void scrollToCurrentItem() {
        // Index 0 is skipped because the pager already opens on the first page. A value of 2, for
        // example, moves straight to the VIN tab.
        if (currentIndex != 0) {
            binding.viewPager.setCurrentItem(currentIndex);
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout that provides binding.viewPager and binding.tabLayout used above.
        return R.layout.activity_word_camera;
    }
}
