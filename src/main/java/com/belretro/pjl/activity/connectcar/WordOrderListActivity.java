/*
 * Shows a four-tab pager of order lists and passes searches to the tab pages through EventBus.
 * initTabs fills two parallel lists, one WordOrderFragment per status key and the title at the
 * same index. initViewPager hands both lists to the adapter, binds the tab strip and wires the
 * search field. Each search posts a MemberRule with the trimmed search text and the current tab
 * index as a string. A result for request 999 puts a scanned VIN, plate or vehicle type into the
 * search field, and searches at once when that text is not blank.
 */
package com.belretro.pjl.activity.connectcar;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.belretro.binding.R;
import com.belretro.pjl.activity.connectcar.fragment.WordOrderFragment;
import com.belretro.pjl.adapter.HomeMainViewPagerAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.MemberRule;
import com.belretro.pjl.bean.OcrVehicleBean;
import com.belretro.pjl.databinding.ActivityWordOrderListBinding;
import com.belretro.pjl.utils.StatusBarUtils;
import com.belretro.pjl.view.CusSearchScanView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * des:接车单列表
 */
public class WordOrderListActivity extends BaseActivity<ActivityWordOrderListBinding> {
    public static boolean reloadFlag = false;
    private HomeMainViewPagerAdapter adapter;
    /**
     * Parallel to titles: the fragment at index i is the page labelled by titles.get(i), and
     * postSearch relies on the same index order 0 to 3.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Read only by selectCurrentTab; with "all" the pager opens on the first tab.
     */
    private String orderType = "all";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_word_order_list;
    }

    @Override
    protected void initData() {
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Tabs must be filled before initViewPager, because the adapter is built from these lists.
        initTabs();
        initViewPager();
        refreshList("");
    }

    private void initTabs() {
        // Both lists are cleared first, so a repeated call replaces the four tabs instead of
        // appending duplicates.
        titles.clear();
        titles.add("全部");
        titles.add("未收款");
        titles.add("挂账");
        titles.add("已收款");

        fragments.clear();
        fragments.add(WordOrderFragment.newInstance("all"));
        fragments.add(WordOrderFragment.newInstance("creat"));
        fragments.add(WordOrderFragment.newInstance("paied"));
        fragments.add(WordOrderFragment.newInstance("send"));
    }

    private void initViewPager() {
        adapter = new HomeMainViewPagerAdapter(getSupportFragmentManager(), fragments, titles);
        binding.viewPager.setAdapter(adapter);
        // The strip is bound after the adapter is set, so it can read the page titles.
        binding.tabStrip.setViewPager(binding.viewPager);
        // Runs after setAdapter, since setCurrentItem needs the pages to exist.
        selectCurrentTab();
        adapter.notifyDataSetChanged();
        binding.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WordOrderListActivity.this, NewWordOrderDetailActivity.class));
            }
        });
        binding.searchScanView.getEditQuery().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // This reacts only to ENTER on key-up, so one key press posts once. It returns
                // false so the search field still gets the key. An empty search text is still
                // posted here.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    postSearch();
                }
                return false;
            }
        });
        // The search button posts the same event as ENTER; typing alone posts nothing.
        binding.searchScanView.setSearchListener(new CusSearchScanView.OnSearchClickListener() {
            @Override
            public void onSearchClick(String keyWord) {
                postSearch();
            }

            @Override
            public void onSearchTextChange(String keyWord) {
            }
        });
    }

    private void postSearch() {
        // The tab index becomes smr_code. Example: on the third tab (挂账) with " AB12 " typed, the
        // event carries name "AB12" and code "2". An index outside 0 to 3 posts nothing.
        int currentItem = binding.viewPager.getCurrentItem();
        MemberRule memberRule = new MemberRule();
        memberRule.setSmr_name(binding.searchScanView.getSearchText().trim());
        if (currentItem == 0) {
            memberRule.setSmr_code("0");
            EventBus.getDefault().post(memberRule);
        } else if (currentItem == 1) {
            memberRule.setSmr_code("1");
            EventBus.getDefault().post(memberRule);
        } else if (currentItem == 2) {
            memberRule.setSmr_code("2");
            EventBus.getDefault().post(memberRule);
        }else if (currentItem == 3) {
            memberRule.setSmr_code("3");
            EventBus.getDefault().post(memberRule);
        }
    }


    /**
     * 选中当前类别
     */
    private void selectCurrentTab() {
        if (TextUtils.equals(orderType, "all")) {
            binding.viewPager.setCurrentItem(0);

        } else if (TextUtils.equals(orderType, "creat")) {
            binding.viewPager.setCurrentItem(1);

        } else if (TextUtils.equals(orderType, "paied")) {
            binding.viewPager.setCurrentItem(2);

        } else if (TextUtils.equals(orderType, "send")) {
            binding.viewPager.setCurrentItem(3);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 999) {
            if (data == null) {
                return;
            }
            // The "type" extra selects the field: "vin" fills the VIN, "numplate" fills the plate
            // number, and any other value fills the vehicle type.
            String type = data.getStringExtra("type");
            OcrVehicleBean ocrVehicleBean = (OcrVehicleBean) data.getSerializableExtra("OcrVehicleBean");
            if (type.equals("vin")) {
                binding.searchScanView.setSearchText(ocrVehicleBean.getVin());
            } else if (type.equals("numplate")) {
                binding.searchScanView.setSearchText(ocrVehicleBean.getNumplate());
            } else {
                binding.searchScanView.setSearchText(ocrVehicleBean.getVtype());
            }
            // Unlike ENTER or the search button, this path skips the search when the filled text
            // is blank after trimming.
            if (!TextUtils.isEmpty(binding.searchScanView.getSearchText().trim())){
                postSearch();
            }
        }
    }

    private void refreshList(String shopId) {
        // Only shows the base class loading indicator.
        showLoading();
    }

}
