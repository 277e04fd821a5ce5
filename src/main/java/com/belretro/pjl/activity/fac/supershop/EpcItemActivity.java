/*
 * Shows a shop's part items for an OE-number search (search_type 1) or a keyword search, with
 * paged load-more, a part filter and side panels about nearby dealers and shop membership.
 * initData copies the intent's "data" map into params, which every request shares, and loadItems
 * sends a copy of it with page and the optional part_id, so results replace the list on page 1 and
 * are appended after that. Member rules from getMemberRule decide whether item rows can open and
 * which number flags the adapter gets, and the adapter is rebuilt once they arrive. loadNearShops
 * either shows the first nearby dealer or moves on to loadUserData and checkZsStatus, which can
 * lead to checkJoinStatus and its join banner; from there showVipDialog and joinSuperUser2 handle
 * joining. FacBrandPresenter supplies shopInfo for the shop detail page and the join dialog, and
 * ShopModelPresenter can replace the title.
 */
package com.belretro.pjl.activity.fac.supershop;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.belretro.binding.App;
import com.belretro.binding.AppConfig;
import com.belretro.binding.R;
import com.belretro.pjl.activity.epc.CarPartClassifyActivity;
import com.belretro.pjl.activity.epc.vehicle.ShopModelPresenter;
import com.belretro.pjl.activity.fac.follow.FacBrandPresenter;
import com.belretro.pjl.adapter.FacSuperItemAdapter;
import com.belretro.pjl.adapter.SuperNearShopAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.BrandSuper;
import com.belretro.pjl.bean.BrandSuperInfo;
import com.belretro.pjl.bean.ByUidBean;
import com.belretro.pjl.bean.DailiList;
import com.belretro.pjl.bean.EpcBottomMenu;
import com.belretro.pjl.bean.EventShopcheck;
import com.belretro.pjl.bean.FacBrand;
import com.belretro.pjl.bean.MemberRule;
import com.belretro.pjl.bean.PjlNads;
import com.belretro.pjl.bean.SuperItem;
import com.belretro.pjl.bean.SuperParams;
import com.belretro.pjl.bean.UserData;
import com.belretro.pjl.bean.VinShopMore;
import com.belretro.pjl.session.UserRepository;
import com.belretro.pjl.databinding.ActivitySuperEpcItemBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.PrefsUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.view.CusSearchView;
import com.belretro.pjl.view.SearchHistoryView;
import com.belretro.pjl.view.SuperModelDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the view for both presenters. Only onBrandSuperLoaded and showModelInfo change anything
 * here, and the other callbacks are empty.
 */
public class EpcItemActivity extends BaseActivity<ActivitySuperEpcItemBinding> implements View.OnClickListener, ShopModelPresenter.ShopModelView, FacBrandPresenter.ViewCallback {
    /**
     * Request map taken from the intent's "data" entry. loadItems writes the current search text
     * into it under "number" or "keyword", so it always holds the last search. The filter dialog
     * also gets this map.
     */
    private HashMap<String, Object> params;
    /**
     * Built on the first filter tap and reused after that, so it keeps the params map it was given
     * then.
     */
    private SuperModelDialog modelDialog;
    private FacSuperItemAdapter adapter;//适配器
    /**
     * Part filter picked in the filter dialog. When it is non-empty it is sent as part_id and the
     * filter turns red. Only onNewIntent sets it back to null.
     */
    private String partId;
    /**
     * One-based result page. Load-more adds one to it, and every new search must set it back to 1.
     */
    private int page;
    /**
     * Set only by onBrandSuperLoaded with a non-null result. showVipDialog stops with a toast
     * while it is null.
     */
    private BrandSuperInfo shopInfo;
    /**
     * The dialog most recently built by showVipDialog. joinSuperUser2 dismisses it after a
     * successful join.
     */
    private Dialog vipDialog;
    /**
     * Kept only when the loaded profile has a mobile number. The join dialog then shows its
     * nickname instead of the user's u_name.
     */
    private UserData userInfo;
    private FacBrandPresenter presenter;
    /**
     * 1 selects OE-number search and any other value selects keyword search. It comes from the
     * "search_type" extra and defaults to 0.
     */
    private int searchType;
    /**
     * When non-empty, initData asks ShopModelPresenter for model info that can replace the title.
     */
    String level;
    /**
     * Stays null until getMemberRule returns rules. While it is null or empty, every item click is
     * refused with a toast.
     */
    List<String> memberRuleCodes;
    /**
     * Both flags start false and are set only by loadMemberRules. The adapter reads them only when
     * it is built, so a change has no effect until initAdapter runs again.
     */
    public boolean mainNumEnabled = false;//主零件号使能否
    public boolean selfNumEnabled = false;//自带零件号使能否

    @Override
    protected void onNewIntent(Intent intent) {
        // A relaunch with a new intent first resets the page and removes the part filter. It
        // replaces params and searches only when the new intent carries a "data" map.
        Map<String, Object> maps = IntentMapUtils.getMapFromIntent(intent);
        page = 1;
        partId = null;
        // With no map or no "data" entry, the current list stays and only page and partId are
        // reset.
        HashMap<String, Object> newParams = maps == null ? null : (HashMap<String, Object>) maps.get("data");
        if (newParams != null) {
            params = newParams;
            // The key depends on the searchType set in initData. The text must be put in the
            // search box before loadItems, because loadItems reads it back from there into params.
            String text = (String) params.get(searchType == 1 ? "number" : "keyword");
            binding.searchView.setSearchText(text == null ? "" : text);
            showLoading();
            loadItems();
        }
        super.onNewIntent(intent);
    }

    @Override
    protected void initData() {
        // Without an intent map or a "data" entry the method returns before any view is set up or
        // any request is made.
        Map<String, Object> map = IntentMapUtils.getMapFromIntent(getIntent());
        if (map == null) {
            return;
        }
        if (getIntent() != null) {
            // A missing extra gives 0, which is keyword mode.
            searchType = getIntent().getIntExtra("search_type", 0);
            level = getIntent().getStringExtra("level");
        }
        params = (HashMap<String, Object>) map.get("data");
        if (params == null) {
            return;
        }
        initTitle(map);
        // The two number flags are passed to the adapter at construction, so the member-rule
        // callback makes it again with the loaded flags, keeping the rows that have come already.
        initAdapter();
        loadMemberRules();
        updateFilterColor();
        initListeners();
        // History entries are stored per shop id.
        binding.history.setShopId((String) params.get("shopid"));
        if (searchType == 1) {//oe查询
            binding.history.setSearchType("number");
            binding.searchView.setHint("请输入OE编码或参考编码");
            // In OE mode with no number passed, history is shown instead of running a search. With
            // a number, it seeds searchView and loads results.
            if (params == null || params.get("number") == null || TextUtils.isEmpty((String) params.get("number"))) {
                binding.topContain.setVisibility(View.GONE);
                binding.history.getHistory();
            } else {
                params.put("number", params.get("number"));
                binding.searchView.setSearchText((String) params.get("number"));
                page = 1;
                loadItems();
            }
        } else {//其他查询
            binding.searchView.setHint("请输入关键字");
            page = 1;
            showLoading();
            loadItems();
        }
        // FacBrandPresenter answers through onBrandSuperLoaded, which fills shopInfo for the
        // detail page and the join dialog.
        presenter = new FacBrandPresenter();
        presenter.attachActivity(this);
        //查看有没有属性
        if (!TextUtils.isEmpty(level)) {
            ShopModelPresenter shopModelPresenter = new ShopModelPresenter();
            shopModelPresenter.attachActivity(this);
            // The model id comes from the intent map's mod3_id entry, but the number comes from a
            // plain "number" extra, not from params.
            shopModelPresenter.loadModelDesShop((String) map.get("mod3_id"), getIntent().getStringExtra("number"));
        }
        presenter.loadBrandSuperByShop((String) params.get("shopid"));
        // Starts the chain that fills the dealer and membership panels.
        loadNearShops();
    }

    /**
     * The title is title_next when that is present. Otherwise it is built from strList starting at
     * index 1, so the first entry is always left out and empty entries are skipped, each kept
     * entry followed by a space. For example ["A","B","","C"] gives "B C ". A list with one entry
     * gives an empty title, which hides the bar.
     */
    private void initTitle(Map<String, Object> map) {
        if (map == null) {
            return;
        }
        String title = (String) map.get("title_next");
        if (TextUtils.isEmpty(title)) {
            List<String> strList = (List<String>) map.get("strList");
            if (strList != null && strList.size() > 0) {
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 1; i < strList.size(); i++) {
                    if (!TextUtils.isEmpty(strList.get(i))) {
                        stringBuilder.append(strList.get(i) + " ");
                    }
                }
                title = stringBuilder.toString();
            }
        }
        if (!TextUtils.isEmpty(title)) {
            binding.titleText.setText(title);
            binding.titleText.setVisibility(View.VISIBLE);
        } else {
            // With no title, topContain is hidden together with titleText. showModelInfo may show both again later.
            binding.topContain.setVisibility(View.GONE);
            binding.titleText.setVisibility(View.GONE);
        }
    }

    /**
     * The new adapter takes the old adapter's data list when one exists, so rows already loaded
     * survive the rebuild. Each call also sets a new layout manager and new listeners.
     */
    private void initAdapter() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FacSuperItemAdapter(adapter == null ? new ArrayList<>() : adapter.getData(), selfNumEnabled, mainNumEnabled);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // When the list is empty, a load-more request ends paging instead of asking for
                // the next page.
                if (adapter.getData() != null && adapter.getData().size() > 0) {
                    page += 1;
                    loadItems();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, binding.recyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // A row opens only when the loaded rule codes include "item_page". Without rules,
                // or without that code, the same no-access toast is shown.
                if (memberRuleCodes != null && memberRuleCodes.size() > 0) {
                    if (memberRuleCodes.contains("item_page")) {
                        openItemDetail(quickAdapter, view, position);
                    } else {
                        showToast2("非常抱歉，您无权限访问此页面！");
                    }
                } else {
                    showToast2("非常抱歉，您无权限访问此页面！");
                }

            }
        });
    }

    private void initListeners() {
        // Each view registered here is handled in onClick. word_search has a case there but is not
        // registered in this method.
        binding.filterContain.setOnClickListener(this);
        binding.llApplyJoin.setOnClickListener(this);
        binding.imgApplyClose.setOnClickListener(this);
        binding.imgApplyClose1.setOnClickListener(this);
        binding.tvApply.setOnClickListener(this);
        binding.tvApply1.setOnClickListener(this);
        binding.searchView.setSearchListener(new CusSearchView.OnSearchClickListener() {
            @Override
            public void onSearchClick(String content) {
                page = 1;
                showLoading();
                loadItems();
            }

            @Override
            public void onSearchTextChange(String content) {
                // Only clearing the text does anything. In OE mode it shows the history again, and
                // in keyword mode it reloads page 1 with an empty keyword and no loading
                // indicator.
                if (TextUtils.isEmpty(content)) {
                    if (searchType == 1) {
                        binding.history.getHistory();
                    } else {
                        page = 1;
                        loadItems();
                    }
                }
            }
        });
        // The history list is only used in OE-number mode.
        if (searchType == 1) {
            binding.history.setHistoryListener(new SearchHistoryView.OnHistoryListener() {
                @Override
                public void onHistoryItemClickListener(String clickText) {
                    binding.searchView.setSearchText(clickText);
                    page = 1;
                    loadItems();
                }

                @Override
                public void onShowHistory(List<String> historyList) {
                    // The history panel is visible only while it has at least one entry.
                    if (historyList != null && historyList.size() > 0) {
                        binding.history.setVisibility(View.VISIBLE);
                    } else {
                        binding.history.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onHistoryCleanListener() {
                    // Clearing the history hides both the history and the result panel.
                    binding.history.setVisibility(View.GONE);
                    binding.clSearchResult.setVisibility(View.GONE);
                }
            });
        }
    }

    private void openItemDetail(BaseQuickAdapter quickAdapter, View view, int position) {
        // Builds the map for CarPartClassifyActivity from the tapped row's product and shop ids,
        // with type "super". "mod3Id" is added only when params has a non-empty mod3_id, and
        // "engine" carries AppConfig.debug.
        Intent intent = new Intent(EpcItemActivity.this, CarPartClassifyActivity.class);
        SuperItem superItem = (SuperItem) quickAdapter.getData().get(position);
        Map<String, Object> mapMy = new HashMap<>();
        mapMy.put("type", "super");
        if (params != null && !TextUtils.isEmpty((String) params.get("mod3_id"))) {
            mapMy.put("mod3Id", params.get("mod3_id"));
        }
        mapMy.put("proId", superItem.getPro_id());
        mapMy.put("shopId", superItem.getPro_shop_id());
        mapMy.put("engine", AppConfig.debug);
        IntentMapUtils.putMapInIntent(intent, mapMy);
        startActivity(intent);
    }

    public void loadItems() {
        // params must be set first, because the search text is written into it. The request is a
        // copy, so page and part_id never enter params. For example, page 3 with partId "12" sends
        // every params entry plus page=3 and part_id=12.
        Map<String, Object> map = new HashMap<>();
        if (searchType == 1) {
            params.put("number", binding.searchView.getSearchText());
        } else {
            params.put("keyword", binding.searchView.getSearchText());
        }

        map.putAll(params);
        map.put("page", page);
        if (!TextUtils.isEmpty(partId)) {
            map.put("part_id", partId);
        }
        // The filter colour is refreshed on every request so it matches whether part_id is being
        // sent.
        updateFilterColor();
        RemoteServer.get().getSuperItem(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<List<SuperItem>>>(this) {
                    @Override
                    public void onSuccess(Bean<List<SuperItem>> bean) {
                        adapter.setEmptyView(createEmptyListView(""));
                        // Any successful response, even an empty one, hides the history and shows
                        // the result panel.
                        binding.history.setVisibility(View.GONE);
                        binding.clSearchResult.setVisibility(View.VISIBLE);
                        // An empty page clears the list only on page 1. On later pages the rows
                        // already shown stay, and load-more ends either way.
                        if (bean == null || bean.getData() == null || bean.getData().size() <= 0) {
                            if (page == 1) {
                                adapter.setNewData(new ArrayList<>());
                            }
                            adapter.loadMoreEnd();
                            return;
                        }
                        // Page 1 replaces the list and later pages append to it, so every new
                        // search must set page back to 1 before calling loadItems.
                        if (page == 1) {
                            adapter.setNewData(bean.getData());
                        } else {
                            adapter.addData(bean.getData());
                        }
                        adapter.setEmptyView(createEmptyListView(""));
                        // Marks this page done so the next scroll to the end can ask for page + 1.
                        adapter.loadMoreComplete();

                    }
                });
    }

    private void updateFilterColor() {
        //过滤器
        if (!TextUtils.isEmpty(partId)) {
            binding.filterImg.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.red)));
            binding.filter.setTextColor(ContextCompat.getColor(this, R.color.red));
        } else {
            binding.filterImg.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.gray_33)));
            binding.filter.setTextColor(ContextCompat.getColor(this, R.color.gray_33));
        }
    }

    private void loadNearShops() {
        //按定位获取附近的店铺
        Map<String, Object> map = new HashMap<>();
        // A saved lng_lat location wins. Otherwise province and city ids are sent as
        // "province,city" only when both are saved. With neither, the request carries only
        // shop_id.
        String locationProvince = (String) PrefsUtils.getPreference(App.getAppContext(), "location_province_id", "");
        String locationCity = (String) PrefsUtils.getPreference(App.getAppContext(), "location_city_id", "");
        String location = (String) PrefsUtils.getPreference(App.getAppContext(), "location_id", "");
        if (!TextUtils.isEmpty(location)) {
            map.put("lng_lat", location);
        } else if (!TextUtils.isEmpty(locationProvince) && !TextUtils.isEmpty(locationCity)) {
            map.put("pct_ids", locationProvince + "," + locationCity);
        }
        map.put("shop_id", params.get("shopid"));
        RemoteServer.get().getDailiList(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<List<DailiList>>>(this) {
                    @Override
                    public void onSuccess(Bean<List<DailiList>> bean) {
                        // Only the first dealer is shown even if several are returned. When there
                        // are none, the user profile is loaded and the membership check starts.
                        if (bean.getData() != null && bean.getData().size() > 0) {
                            binding.dailiContent.setVisibility(View.VISIBLE);
                            binding.rvApply.setVisibility(View.VISIBLE);
                            List<DailiList> dailiLists = new ArrayList<>();
                            dailiLists.add(bean.getData().get(0));
                            showNearShops(dailiLists);
                        } else {
                            loadUserData();
                            checkZsStatus((String) params.get("shopid"));
                        }
                    }
                });
    }

    private void showNearShops(List<DailiList> dailiLists) {
        // location is hidden when no city name is saved.
        String locationCity = (String) PrefsUtils.getPreference(App.getAppContext(), "location_city", "");
        if (!TextUtils.isEmpty(locationCity)) {
            binding.location.setText(locationCity);
        } else {
            binding.location.setVisibility(View.GONE);
        }
        // A separate adapter for the dealer list. It has the same name as the item adapter field
        // but does not replace it.
        SuperNearShopAdapter adapter = new SuperNearShopAdapter(dailiLists);
        binding.rvApply.setLayoutManager(new LinearLayoutManager(this));
        binding.rvApply.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
                DailiList data = (DailiList) quickAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_phone:
                    case R.id.tv_call_phone:
                        // Dials only when the dealer has a phone number.
                        if (!TextUtils.isEmpty(data.getSha_tel())) {
                            CommonUtils.dialPhone(EpcItemActivity.this, data.getSha_tel());
                        }
                        break;
                    case R.id.tv_distance:
                    case R.id.tv_location:
                    case R.id.img_right:
                        // The map query joins every sha_pct entry with no separator and then adds
                        // sha_addr. For example ["P","C"] and "Addr" give "PCAddr".
                        StringBuilder stringBuilder = new StringBuilder();
                        if (data.getSha_pct() != null && data.getSha_pct().size() > 0) {
                            for (String pct : data.getSha_pct()) {
                                stringBuilder.append(pct);
                            }
                        }
                        stringBuilder.append(data.getSha_addr());
                        CommonUtils.openMap(EpcItemActivity.this, stringBuilder.toString());
                        break;
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Routes the views registered in initListeners. The close buttons only hide their panels
        // and send no request.
        switch (v.getId()) {
            case R.id.filter_contain://过滤
                showFilterDialog();
                break;
            case R.id.img_apply_close://关闭附近的栏
                binding.dailiContent.setVisibility(View.GONE);
                break;
            case R.id.tv_apply://打开店铺详情页面
                openShopDetail();
                break;
            case R.id.img_apply_close1://关闭加入跑街令
                binding.dailiContent1.setVisibility(View.GONE);
                break;
            case R.id.tv_apply1://加入跑街令
                showVipDialog();
                break;
            case R.id.word_search://搜索
                // Starts a new search from page 1, like the search box action.
                page = 1;
                showLoading();
                loadItems();
                break;
        }
    }

    private void showFilterDialog() {
        try {
            // The dialog is made once. The listener is set again on each show and replaces the
            // previous one.
            if (modelDialog == null) {
                modelDialog = new SuperModelDialog(this, R.style.dialog_style, params);
            }
            modelDialog.show();
            modelDialog.setOnSuperPartListener(new SuperModelDialog.OnSuperPartListener() {
                @Override
                public void onSuperPartListener(String partId, List<SuperParams.PartBean.SonsBean> sons) {
                    // Choosing a part reloads from page 1 with that part as the filter.
                    page = 1;
                    EpcItemActivity.this.partId = partId;
                    showLoading();
                    loadItems();
                }
            });
        } catch (Exception e) {
            // Any exception while building or showing the dialog is printed and the screen goes
            // on.
            e.printStackTrace();
        }
    }

    @Override
    public void onBrandSuperLoaded(BrandSuperInfo brandSuperInfo) {
        // A null result leaves the earlier shopInfo in place.
        if (brandSuperInfo != null) {
            shopInfo = brandSuperInfo;
        }
    }

    private void openShopDetail() {
        Intent intent = new Intent(this, SuperShopDetailActivity.class);
        // The shop info is passed to the detail screen under "const.obj".
        intent.putExtra("const.obj", shopInfo);
        startActivity(intent);
    }

    /**
     * 以当前shopId作为u_id检查店铺状态
     */
    private void checkZsStatus(String shopId) {
        // Sets the location label the same way showNearShops does, since this path runs when no
        // dealer is shown.
        String locationCity = (String) PrefsUtils.getPreference(App.getAppContext(), "location_city", "");
        if (!TextUtils.isEmpty(locationCity)) {
            binding.location.setText(locationCity);
        } else {
            binding.location.setVisibility(View.GONE);
        }
        Map<String, Object> map = new HashMap<>();
        // The shop id is sent under the key u_id.
        map.put("u_id", shopId);
        RemoteServer.get().checkZsByUid(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<Object>>(this) {
                    @Override
                    public void onSuccess(Bean<Object> objectBean) {
                        Object data = objectBean.getData();
                        // A data value whose text is exactly "[]" is treated as having no record
                        // and falls through to the join check. Any other value is parsed as
                        // ByUidBean, and a non-empty zsl_id shows dailiContent and llApplyJoin.
                        if (data.toString().equals("[]")) {
                            checkJoinStatus((String) params.get("shopid"));
                        } else {
                            // The data is turned back into JSON text and read as ByUidBean to get
                            // zsl_id.
                            String zslId = new Gson().fromJson(data.toString(), ByUidBean.class).getZsl_id();
                            if (!TextUtils.isEmpty(zslId)) {
                                binding.dailiContent.setVisibility(View.VISIBLE);
                                binding.llApplyJoin.setVisibility(View.VISIBLE);
                            } else {
                                checkJoinStatus((String) params.get("shopid"));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private void loadMemberRules() {
        HashMap<String, Object> map = new HashMap<>();
        // shopid is sent only when it is non-empty, and the rule type is always "super".
        if (!TextUtils.isEmpty((String) params.get("shopid"))) {
            map.put("shopid", params.get("shopid"));
        }
        map.put("type", "super");
        RemoteServer.get().getMemberRule(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<List<MemberRule>>>(this) {

                    @Override
                    public void onSuccess(Bean<List<MemberRule>> bean) {
                        // A non-empty rule list sets each flag by whether its code is present. For
                        // example, codes [item_page, item_mainnum] give mainNumEnabled true and
                        // selfNumEnabled false. Either way the adapter is rebuilt so it picks up
                        // the flags.
                        if (bean.getData() != null && bean.getData().size() > 0) {
                            memberRuleCodes = new ArrayList<>();
                            for (MemberRule memberRule : bean.getData()) {
                                memberRuleCodes.add(memberRule.getSmr_code());
                            }
                            if (memberRuleCodes.size() > 0) {
                                if (memberRuleCodes.contains("item_selfnum")) {
                                    selfNumEnabled = true;
                                } else {
                                    selfNumEnabled = false;
                                }
                                if (memberRuleCodes.contains("item_mainnum")) {
                                    mainNumEnabled = true;
                                } else {
                                    mainNumEnabled = false;
                                }
                                initAdapter();
                            }
                        } else {
                            // With no rules both flags are false and memberRuleCodes stays as it
                            // was, which is null unless an earlier call filled it, so item clicks
                            // stay refused.
                            selfNumEnabled = false;
                            mainNumEnabled = false;
                            initAdapter();
                        }
                    }
                });

    }


    @Override
    public void showModelInfo(VinShopMore vinShopMore, String name, String level) {
        // The name and level are joined with no space. The top bar is shown again even if
        // initTitle hid it.
        binding.titleText.setText(name + level);
        binding.titleText.setVisibility(View.VISIBLE);
        binding.topContain.setVisibility(View.VISIBLE);
    }

    /**
     * Not used on this screen.
     */
    @Override
    public void showBrandSuperList(String shopId, List<BrandSuper> brandSupers) {

    }

    @Override
    public void onBrandsLoaded(List<List<FacBrand>> brandList, Set<String> indexes, Map<Integer, String> indexMap) {

    }

    @Override
    public void onFollowChanged(boolean isFollow) {

    }

    @Override
    public void showServiceCount(int count) {

    }

    @Override
    public void showBottomMenu(EpcBottomMenu epcBottomMenu) {

    }

    @Override
    public void showNads(PjlNads pjlNads) {

    }

    /**
     * 检测当前店铺是否加入
     */
    public void checkJoinStatus(String shopid) {
        Map<String, Object> map = new HashMap<>();
        map.put("shopid", shopid);
        // uid is sent only when a user is logged in and has a non-empty u_id. Without it the check
        // is made with shopid alone.
        String uid = UserRepository.getInstance().getUser() == null ? null : UserRepository.getInstance().getUser().getU_id();
        if (!TextUtils.isEmpty(uid)) {
            map.put("uid", uid);
        }
        RemoteServer.get().checkSuperUser(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<String>>(this) {
                    @Override
                    public void onSuccess(Bean<String> stringBean) {
                        // Data "0" means the shop is not joined, so dailiContent1 is shown. Any other value
                        // hides it.
                        if (stringBean.getData().equals("0")) {//未加入
                            binding.dailiContent1.setVisibility(View.VISIBLE);
                        } else {
                            binding.dailiContent1.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public boolean onFail() {
                        // A failed check shows a retry toast and then runs the default failure
                        // handling.
                        showToast2("获取数据失败，请重试");
                        return super.onFail();
                    }
                });
    }

    /**
     * 加入超级会员
     */
    public void joinSuperUser2(String shopid) {
        // The loading indicator is hidden in onSuccess. This method is reached from the dialog,
        // which showVipDialog opens only for a logged-in user.
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("shopid", shopid);
        String uid = UserRepository.getInstance().getUser().getU_id();
        if (!TextUtils.isEmpty(uid)) {
            map.put("uid", uid);
        }
        RemoteServer.get().joinSuperUser(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<String>>(this) {
                    @Override
                    public void onSuccess(Bean<String> stringBean) {
                        // Any other data value leaves the banner and the dialog as they are, with
                        // no message.
                        hideLoading();
                        // Only data "0" shows the success toast, posts the check event, hides
                        // dailiContent1 and dismisses the dialog.
                        if (stringBean.getData().equals("0")) {
                            showToast2("加入成功");
                            // Other screens listening on EventBus are told that the shop check
                            // passed.
                            EventBus.getDefault().post(EventShopcheck.getInstance(true));
                            binding.dailiContent1.setVisibility(View.GONE);
                            vipDialog.dismiss();
                        }
                    }

                    @Override
                    public boolean onFail() {
                        return super.onFail();
                    }
                });
    }

    /**
     * 加载当前用户信息拿到nickName
     */
    private void loadUserData() {
        // Guests skip the request. userInfo is kept only when the profile has a mobile number, so
        // showVipDialog falls back to the user's u_name otherwise.
        if (UserRepository.getInstance().getUser() != null) {
            showLoading();
            RemoteServer.get().userData()
                    .compose(RxSchedulers.composeSchedulers())
                    .subscribe(new TObserver<Bean<UserData>>(this) {
                        @Override
                        public void onSuccess(Bean<UserData> userDataBean) {
                            if (userDataBean != null && userDataBean.getData() != null) {
                                if (!TextUtils.isEmpty(userDataBean.getData().getU_mobile())) {
                                    userInfo = userDataBean.getData();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * 创建一个弹窗，用来获取手机号等
     */
    private void showVipDialog() {
        // a guest is asked to log in first
        if (UserRepository.getInstance().getUser() == null) {
            showLoginRequiredDialog();
            return;
        }
        // The dialog needs the shop's logo and name, so it is not opened before the brand info has
        // loaded.
        if (shopInfo == null) {
            showToast2("获取数据失败，请重试");
            return;
        }
        // A new dialog is built on every tap. It fills the window from the top with no dimming.
        vipDialog = new Dialog(this, R.style.dialog_style);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_fac_vip, null, false);
        vipDialog.setContentView(inflate);
        ImageView facImage = inflate.findViewById(R.id.fac_image);
        // The shop logo is loaded into the dialog with Glide.
        Glide.with(this).load(shopInfo.getSsu_logo()).into(facImage);
        Window window = vipDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.TOP;
        window.setAttributes(attributes);
        vipDialog.setContentView(inflate);
        window.setDimAmount(0);
        vipDialog.show();
        TextView facTitle = inflate.findViewById(R.id.fac_title);
        TextView facContain = inflate.findViewById(R.id.fac_contain);
        TextView facname = inflate.findViewById(R.id.fac_name);
        TextView facvip = inflate.findViewById(R.id.fac_vip);
        facTitle.setText(shopInfo.getSsu_name());
        facContain.setText(shopInfo.getSsu_name() + "申请获取您的跑街令账号，手机号，并通过专属客服给您发送品牌最新消息");
        // This u_name is the name shown when no profile with a mobile number was loaded.
        String mobile = UserRepository.getInstance().getUser().getU_name();
        if (userInfo != null) {
            facname.setText(userInfo.getU_nickname());
        } else {
            facname.setText(mobile);
        }
        //加入按钮
        facvip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Joins the shop named by params' shopid, not by shopInfo.
                joinSuperUser2((String) params.get("shopid"));
            }
        });
        // A tap on the dialog's root view closes it.
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vipDialog.dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // The layout whose generated binding is the type argument of this class.
        return R.layout.activity_super_epc_item;
    }
}
