/*
 * Shows a tabbed screen of parts data for one model and part, fetched from the remote server.
 * initData reads mod3_id, spartid and year from the intent map, then loadSpartItems requests the
 * item data. Its observer splits the response into a reference list under "cankao" and a shop list
 * under "pjd", and adds a fragment and a title for each non-empty list. setupTabs then binds the
 * shared fragments and titles lists to the ViewPager and builds a tab strip over the same titles,
 * so both lists must be filled before it runs.
 */
package com.belretro.pjl.activity.epc;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
import com.belretro.pjl.activity.epc.fragment.EpcAssiCyjFragment;
import com.belretro.pjl.activity.epc.fragment.EpcShopCyjFragment;
import com.belretro.pjl.adapter.HomeMainViewPagerAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.ModelCyjPartItem;
import com.belretro.pjl.bean.ModelCyjPjdItem;
import com.belretro.pjl.databinding.ActivityEpcCyjTabBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.GsonUtils;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class EpcCyjTabActivity extends BaseActivity<ActivityEpcCyjTabBinding> {
    /**
     * Kept in step with titles: each tab adds one fragment and one title together, so index i of
     * both lists describes the same page.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private String mod3Id;
    private String spartId;
    /**
     * Optional model year handed to the reference fragment; when null or empty an empty string is
     * passed instead.
     */
    private String year;

    private HomeMainViewPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_epc_cyj_tab;
    }

    @Override
    protected void initData() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        Map<String, Object> map = IntentMapUtils.getMapFromIntent(getIntent());

        // With no intent map, the ids stay null and loadSpartItems stops at its empty check.
        if (map != null) {
            mod3Id = (String) map.get("mod3_id");
            spartId = (String) map.get("spartid");
            year = (String) map.get("year");
        }

        loadSpartItems();
    }

    /**
     * Requires both ids to be non-empty, otherwise only a toast is shown and no tabs are ever set
     * up. Otherwise it shows the loading state and posts the two ids, and the observer builds the
     * tabs. Tabs are appended to fragments and titles without clearing them first.
     */
    private void loadSpartItems() {
        if (TextUtils.isEmpty(mod3Id) || TextUtils.isEmpty(spartId)) {
            showToast2("获取数据失败");
            return;
        }

        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("mod3_id", mod3Id);
        map.put("spartid", spartId);
        RemoteServer.get().getModelCyjSpartItem(map).compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object bean) {
                        handleData((Bean) bean);
                    }

                    // The body is turned back into JSON text and read as a JSONObject so that its
                    // two keys can be pulled out as raw JSON strings. Returning early on a null
                    // body or empty text skips setupTabs, so the pager gets no adapter.
                    public void handleData(Bean<Object> data) {
                        if (data == null || data.getData() == null)
                            return;

                        try {
                            String string = GsonUtils.toJson(data.getData());
                            if (TextUtils.isEmpty(string)) {
                                return;
                            }
                            JSONObject dataObject = new JSONObject(string);

                            ArrayList<ModelCyjPjdItem> shopList = new ArrayList<>();
                            // optString gives an empty string when "pjd" is missing, so the
                            // default empty list is kept and no Gson parse is attempted.
                            String shopString = dataObject.optString("pjd");
                            if (!TextUtils.isEmpty(shopString)) {
                                Gson converter = new Gson();
                                // The TypeToken keeps the element type at runtime; Gson builds an
                                // ArrayList for a List target, which this cast relies on. A JSON
                                // null value yields null, which the check further down handles.
                                shopList = (ArrayList<ModelCyjPjdItem>) converter.fromJson(shopString,
                                        new TypeToken<List<ModelCyjPjdItem>>() {
                                        }.getType());
                            }

                            ArrayList<ModelCyjPartItem> assiList = new ArrayList<>();
                            String assiString = dataObject.optString("cankao");
                            if (!TextUtils.isEmpty(assiString)) {
                                Gson converter = new Gson();
                                assiList = (ArrayList<ModelCyjPartItem>) converter.fromJson(assiString,
                                        new TypeToken<List<ModelCyjPartItem>>() {
                                        }.getType());
                            }


                            // The reference tab is added before the shop tab, so with both lists
                            // it is page 0 and the shop is page 1; with only the shop list, the
                            // shop becomes page 0.
                            if (assiList != null && assiList.size() > 0) {
                                titles.add("参考数据");
                                // TextUtils.isEmpty treats null and "" alike, so both branches
                                // give the fragment a non-null year.
                                if (!TextUtils.isEmpty(year))
                                    fragments.add(EpcAssiCyjFragment.newInstance(assiList, year));
                                else
                                    fragments.add(EpcAssiCyjFragment.newInstance(assiList, ""));
                            }

                            if (shopList != null && shopList.size() > 0) {
                                titles.add("商城");
                                fragments.add(EpcShopCyjFragment.newInstance(shopList));

                            }
                            // Runs with zero, one or two tabs; with both lists empty the navigator
                            // count is 0 and the pager adapter gets empty lists.
                            setupTabs();
                        } catch (Exception e) {
                            // Parse failures, such as malformed JSON under either key, are only
                            // logged, and setupTabs is not reached.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network error the tab strip is still built from whatever the lists
                        // hold (empty on a first load), before the error toast and the base
                        // observer's own handling.
                        setupTabs();
                        showToast2("获取数据失败");
                        super.onError(e);
                    }
                });
    }


    /**
     * Creates a new pager adapter and a fresh navigator on each call, so the screen reflects the
     * lists as they stand at this moment.
     */
    private void setupTabs() {

        pagerAdapter = new HomeMainViewPagerAdapter(getSupportFragmentManager(), fragments, titles);
        binding.viewPager.setAdapter(pagerAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setIndicatorVisible(View.GONE);
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Reads titles live, so the strip shows one title for each entry added before
                // setupTabs ran.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles.get(position));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(EpcCyjTabActivity.this, R.color.gray_80));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(EpcCyjTabActivity.this, R.color.gray_33));
                simplePagerTitleView.setmNormalTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
                simplePagerTitleView.setmSelectedTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                simplePagerTitleView.setmNormalTextSize(16);
                simplePagerTitleView.setmSelectTextSize(18);
                // position is captured per title, so tapping a title moves the pager to the same
                // index in fragments.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //切换Fragment
                        binding.viewPager.setCurrentItem(position);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                // Sizes are given in dp and converted to pixels for the current display.
                indicator.setRoundRadius(UIUtil.dip2px(context, 5));
                indicator.setYOffset(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 25));
                indicator.setColors(ContextCompat.getColor(EpcCyjTabActivity.this, R.color.red));
                return indicator;
            }
        });
        binding.tabLayout.setNavigator(commonNavigator);
        // Binding links page scrolls and selection on the pager to the tab strip, and it comes
        // after both the adapter and the navigator are set.
        ViewPagerHelper.bind(binding.tabLayout, binding.viewPager);
    }

}
