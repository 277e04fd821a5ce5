/*
 * Hosts a two-page pager with shops at index 0 and repair shops at index 1, a custom tab strip, an
 * unread-message badge and a row of buttons that open other screens. initView fills the badge,
 * builds the pages and tab strip, then makes this fragment the click handler for six views. The
 * register button picks its target from the pager's current index, so it depends on the page order
 * set in initTabs. updateMsgCount is public and returns early while binding is null, so callers
 * may invoke it before the view exists.
 */
package com.belretro.pjl.activity.find.fragment;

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
import com.belretro.pjl.activity.find.NearFindActivity;
import com.belretro.pjl.activity.find.RepairActivity;
import com.belretro.pjl.activity.find.ShopRenMainActivity;
import com.belretro.pjl.activity.register.RegisterShopActivity;
import com.belretro.pjl.activity.repair.RepairRegisterActivity;
import com.belretro.pjl.adapter.HomeMainViewPagerAdapter;
import com.belretro.pjl.base.BaseFragment;
import com.belretro.pjl.databinding.FragmentFindBinding;
import com.belretro.pjl.im.ImChatActivity;
import com.belretro.pjl.utils.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

public class FindFragment extends BaseFragment<FragmentFindBinding> implements View.OnClickListener {

    /**
     * Created in initTabs; each call makes new instances that replace the old ones.
     */
    private FindShopFragment shopFragment;
    private FindRepairFragment repairFragment;

    @Override
    protected void initView() {
        updateMsgCount();
        initTabs();
        // Each view registered here has a matching case in onClick.
        binding.renzhengRenmai.setOnClickListener(this);
        binding.near.setOnClickListener(this);
        binding.img.setOnClickListener(this);
        binding.repair.setOnClickListener(this);
        binding.news.setOnClickListener(this);
        binding.llRegister.setOnClickListener(this);
    }

    /**
     * Reads the stored count, defaulting to 0. A stored value that is not an Integer fails the
     * cast with ClassCastException. For example, 0 or -3 hides the badge, 7 shows "7", 99 shows
     * "99" and 150 shows "99+".
     */
    public void updateMsgCount() {
        if (binding == null || binding.msgCount == null) {
            return;
        }
        int msgCount = (int) PrefsUtils.getPreference(App.getAppContext(), "show_msg_count", 0);
        if (msgCount <= 0) {
            binding.msgCount.setVisibility(View.GONE);
        } else {
            String countText = String.valueOf(msgCount);
            if (msgCount > 99) {
                countText = "99+";
            }
            binding.msgCount.setVisibility(View.VISIBLE);
            binding.msgCount.setText(countText);
        }
    }


    private void initTabs() {
        // CommonNavigator is built from the activity, so without one no pages or tabs are set up.
        if (getActivity() == null) {
            return;
        }
        //tab栏文字显示
        final List<String> titles = new ArrayList<>();
        //Fragment显示
        List<Fragment> fragments = new ArrayList<>();

        // The order added here is the page index: shop is 0 and repair is 1. onClick's register
        // branch relies on this order.
        shopFragment = new FindShopFragment();
        repairFragment = new FindRepairFragment();
        fragments.clear();
        fragments.add(shopFragment);
        fragments.add(repairFragment);
        titles.clear();
        titles.add("商铺");
        titles.add("维修厂");
        // Uses the child fragment manager, so both pages are nested in this fragment's lifecycle.
        HomeMainViewPagerAdapter mPagerAdapter = new HomeMainViewPagerAdapter(getChildFragmentManager(), fragments, titles);
        binding.viewPager.setAdapter(mPagerAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // The indicator is hidden and getIndicator returns null, so the selected tab shows only
        // through its title styling.
        commonNavigator.setIndicatorVisible(View.GONE);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // One tab per title, which is two here.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView titleView = new CommonPagerTitleView(context);

                View contentView = LayoutInflater.from(context).inflate(R.layout.item_find_tab, null);
                final TextView nameView = (TextView) contentView.findViewById(R.id.tv_name);


                // load custom layout
                titleView.setContentView(contentView);

                nameView.setText(titles.get(index));
                // Selection swaps the background drawable and text colour: white text when
                // selected, red when deselected. onLeave and onEnter are empty, so nothing changes
                // gradually during a swipe.
                titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        nameView.setSelected(true);
                        nameView.setBackgroundResource(R.drawable.shape_red_13);
                        nameView.setTextColor(ContextCompat.getColor(App.getAppContext(), R.color.white));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        nameView.setSelected(false);
                        nameView.setBackgroundResource(R.drawable.shape_redf3_13);
                        nameView.setTextColor(ContextCompat.getColor(App.getAppContext(), R.color.red));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });

                // index is captured per tab, so tapping a title jumps the pager straight to that
                // page.
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        binding.viewPager.setCurrentItem(index);
                    }
                });


                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });
        binding.tabIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the navigator, so titles restyle on
        // swipes as well as taps.
        ViewPagerHelper.bind(binding.tabIndicator, binding.viewPager);

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Forces a new measure and layout pass each time a page becomes current.
                binding.viewPager.requestLayout();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }




    @Override
    public void onClick(View view) {
        // Ids without a case are ignored.
        switch (view.getId()) {
            case R.id.img:
                startActivity(new Intent(getActivity(), ImChatActivity.class));
                break;
            case R.id.near:
                startActivity(new Intent(getActivity(), NearFindActivity.class));
                break;
            case R.id.repair:
                startActivity(new Intent(getActivity(), RepairActivity.class));
                break;
            case R.id.news:
                startActivity(new Intent(getActivity(), NewsActivity.class));
                break;
            case R.id.renzheng_renmai:
                startActivity(new Intent(getActivity(), ShopRenMainActivity.class));
                break;
            case R.id.ll_register:
                // Index 0 (shops) opens shop registration; any other index, here 1 (repair), opens
                // repair registration.
                if(binding.viewPager.getCurrentItem() == 0){
                    startActivity(new Intent(getActivity(), RegisterShopActivity.class));
                }else{
                    startActivity(new Intent(getActivity(), RepairRegisterActivity.class));
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find;
    }

}
