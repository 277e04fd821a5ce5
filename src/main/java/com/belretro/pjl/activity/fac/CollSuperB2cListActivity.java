/*
 * Shows the part brands available for one car model as a catalog grouped by the first character of
 * each brand's ssu_initial, with a strip of followed brands above it. The brands are loaded from
 * RemoteServer by mod3_id. initData reads the page parameters from the intent, sets up the header
 * for the "tcdcn" mode or the other mode, wires the three lists and the search inputs, then calls
 * loadBrandList. Each server reply replaces brandList, and the follow strip, the keyword filter
 * and the grouping are all rebuilt from that field, so typing a search regroups locally without a
 * request. Part filters come from the model dialog or from tapping hot parts; both feed chips into
 * filterAdapter, and the chips' joined ids become partId for the next loadBrandList. Picking
 * another car through CarBandActivity resets the filters and reloads the header, the brands and
 * the hot parts.
 */
package com.belretro.pjl.activity.fac;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.belretro.binding.AppConfig;
import com.belretro.binding.R;
import com.belretro.pjl.activity.fac.follow.BrandSuperFollowPresenter;
import com.belretro.pjl.activity.fac.supershop.EpcItemActivity;
import com.belretro.pjl.activity.order.CarBandActivity;
import com.belretro.pjl.adapter.FacCatalogAdapter;
import com.belretro.pjl.adapter.FilterAdapter;
import com.belretro.pjl.adapter.MyFollowListAdapter1;
import com.belretro.pjl.adapter.SuperHotPartAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.BrandSuper;
import com.belretro.pjl.bean.SuperHotPart;
import com.belretro.pjl.bean.SuperParams;
import com.belretro.pjl.bean.VinShopMore;
import com.belretro.pjl.databinding.ActivityCollSuperB2cBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.session.UserRepository;
import com.belretro.pjl.utils.ImageLoader2;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.StatusBarUtils;
import com.belretro.pjl.view.CusSearchView;
import com.belretro.pjl.view.SuperModelDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The activity is also the presenter's FollowCallback. Only onFollowChanged acts: it reloads the
 * full brand list after a follow is toggled from the catalog.
 */
public class CollSuperB2cListActivity extends BaseActivity<ActivityCollSuperB2cBinding> implements View.OnClickListener, BrandSuperFollowPresenter.FollowCallback {
    /**
     * pageType picks the mode and the request "type". partId is null or a comma-joined id string
     * such as "12,34". searchKeyword filters brandList by name on the client only.
     */
    private String modelId, modelName, subName, brandCode, pageType, partId, searchKeyword;
    /**
     * brandList holds the last brand list returned by the server. It can be null before the first
     * reply or after a reply with no data, and the follow strip, search and grouping all read it.
     */
    private List<BrandSuper> brandList;
    private SuperModelDialog modelDialog;
    private BrandSuperFollowPresenter presenter;
    private MyFollowListAdapter1 followAdapter;
    private FacCatalogAdapter catalogAdapter;
    private SuperHotPartAdapter hotPartAdapter;
    /**
     * Holds the collapsed follow strip: the first eight followed brands, the eighth marked as the
     * "more" item. It is kept so that a tap on the expanded list's last item can restore it
     * without rebuilding.
     */
    private List<BrandSuper> displayList = new ArrayList<>();
    /**
     * Holds the filter chips, both dialog SonsBeans and hot-part SonsBeans, and is handed to
     * filterAdapter. Hot-part taps append to whichever list this field holds at the time.
     */
    List<Object> sonsBeans = new ArrayList();
    private FilterAdapter filterAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coll_super_b2c;
    }


    /**
     * Reads the page parameters from the intent map before any view or request uses them; if the
     * map is null every parameter stays null. With a null pageType, loadBrandList returns without
     * a request.
     */
    @Override
    protected void initData() {
        //状态栏颜色
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        Map<String, Object> transMap = IntentMapUtils.getMapFromIntent(getIntent());
        if (transMap != null) {
            pageType = (String) transMap.get("type");
            modelId = (String) transMap.get("mod3_id");
            modelName = (String) transMap.get("name");
            subName = (String) transMap.get("subName");
            brandCode = (String) transMap.get("brand_code");
        }

        // The "tcdcn" mode hides the filter button, the follow strip, the hot parts and the filter
        // view. Any other mode shows the follow strip and requests hot parts for the current
        // modelId.
        if (TextUtils.equals(pageType, "tcdcn")) {
            binding.toolbar.setTitle("知名品牌");
            binding.select.setVisibility(View.GONE);
            binding.llAttention.setVisibility(View.GONE);
            binding.hotRecycleView.setVisibility(View.GONE);
            binding.selectView.setVisibility(View.GONE);
        } else {
            //车系品牌配件
            binding.toolbar.setTitle("品牌配件");
            binding.llAttention.setVisibility(View.VISIBLE);
            binding.select.setVisibility(View.VISIBLE);
            loadHotParts();
        }

        // refreshHeader runs after the branch above and sets the select button again: it is shown
        // only when pageType is "super", so the VISIBLE set in the else branch holds only for that
        // value.
        refreshHeader();
        initFollowList();
        initCatalogList();
        initFilterList();
        bindSearchListeners();

        // The presenter must be attached before any catalog follow button is tapped, because the
        // catalog listener calls presenter.toggleFollow directly.
        showLoading();
        if (modelDialog == null)
            modelDialog = new SuperModelDialog(this, R.style.dialog_style, modelId);
        presenter = new BrandSuperFollowPresenter();
        presenter.attachActivity(this);
        binding.select.setOnClickListener(this);
        binding.searchEdit.setOnClickListener(this);
        binding.changeCar.setOnClickListener(this);
        binding.reCelcetLayout.setOnClickListener(this);

        // Runs last so the adapters and listeners that handleBrandList writes to already exist.
        loadBrandList();
    }

    /**
     * Four columns per row. With more than eight follows the strip holds at most eight cells until
     * expanded.
     */
    private void initFollowList() {
        binding.attentionRecycle.setLayoutManager(new GridLayoutManager(this, 4));
        followAdapter = new MyFollowListAdapter1(new ArrayList<>());
        binding.attentionRecycle.setAdapter(followAdapter);
        //关注品牌点击
        followAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Bounds check so that a stale position after a data swap does nothing.
                if (adapter != null && adapter.getData() != null && adapter.getData().size() > position) {
                    BrandSuper brand = (BrandSuper) adapter.getData().get(position);
                    // The item flagged more acts as a toggle. Any other item opens that brand's
                    // detail page.
                    if (brand.isMore()) {
                        // Eight or fewer cells means the strip is collapsed. Example with 12
                        // follows: the collapsed strip has 8 cells, the tap expands it to all 12,
                        // and the 12th is flagged as the collapse item.
                        if (adapter.getData().size() <= 8) {
                            List<BrandSuper> followedBrands = getFollowedBrands();
                            // getFollowedBrands returns null when brandList is empty, so the
                            // toggle does nothing then.
                            if (followedBrands == null || followedBrands.isEmpty()) {
                                return;
                            }
                            followedBrands.get(followedBrands.size() - 1).setMore(true);
                            followedBrands.get(followedBrands.size() - 1).setAdd_title("折叠");
                            followAdapter.setNewData(followedBrands);
                        } else {
                            // More than eight cells means the strip is expanded. getFollowedBrands
                            // reset every follow's more flag while expanding, so the eighth item
                            // in displayList is flagged again here before the collapsed list is
                            // shown.
                            displayList.get(displayList.size() - 1).setMore(true);
                            displayList.get(displayList.size() - 1).setAdd_title("更多");
                            followAdapter.setNewData(displayList);
                        }
                    } else {
                        openBrandDetail(brand);
                    }
                }
            }
        });
    }


    /**
     * The chip row starts hidden and appears only once a dialog choice or a hot-part tap adds
     * chips.
     */
    private void initFilterList() {
        binding.selectRecycleView.setVisibility(View.GONE);
        filterAdapter = new FilterAdapter(new ArrayList<>());
        binding.selectRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.selectRecycleView.setAdapter(filterAdapter);
        filterAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Removing a chip narrows the filter. When the last chip goes, the row is reset
                // and hidden and the hot parts show again.
                adapter.remove(position);
                if (adapter.getData() == null || adapter.getData().size() <= 0) {
                    filterAdapter.setNewData(new ArrayList<>());
                    binding.selectRecycleView.setVisibility(View.GONE);
                    //隐藏搜索分类模块，展示推荐模块
                    binding.hotRecycleView.setVisibility(View.VISIBLE);
                }
                // Recomputed from the remaining chips, so it becomes null when none are left. That
                // sets the filter tint back to gray, and loadBrandList sends no part_id.
                partId = getSelectedPartIds();
                updateTintColors();
                loadBrandList();

            }
        });
    }


    /**
     * Draws the brand logo only when brand_code was passed in. The label joins modelName and
     * subName with a space, so a missing value appears as the text "null".
     */
    private void refreshHeader() {
        if (!TextUtils.isEmpty(brandCode)) {
            String logo = "https://www.carlogo.example/static/images/chebiao/70/" + brandCode + ".png";
            Glide.with(this)
                    .load(logo)
                    .apply(ImageLoader2.getDefaultOptions())
                    .into(binding.imgVinBrand);
        }

        // Only pageType "super" shows the filter button; "tcdcn" and any other value hide it.
        if (TextUtils.equals(pageType, "super")) {
            binding.select.setVisibility(View.VISIBLE);
        } else {
            binding.select.setVisibility(View.GONE);
        }

        binding.brandName.setText(modelName + " " + subName);
        binding.brandName.setTextColor(ContextCompat.getColor(this, R.color.gray_33));

    }

    /**
     * One row per initial, each row holding that initial's brands. The listener tells the follow
     * button apart from the rest of the brand cell by view id.
     */
    private void initCatalogList() {
        catalogAdapter = new FacCatalogAdapter(new ArrayList<>());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(catalogAdapter);
        catalogAdapter.setListener(new FacCatalogAdapter.OnBrandClickListener() {
            @Override
            public void onBrandClick(View v, BrandSuper brand, int position) {
                // Toggling a follow goes through the presenter, which calls onFollowChanged, which
                // then reloads the whole list.
                if (v.getId() == R.id.attention) {
                    presenter.toggleFollow(brand, position);
                } else if (v.getId() == R.id.fac_brand_contain) {
                    openBrandDetail(brand);
                }
            }
        });
    }

    /**
     * 获取配件品牌列表
     */
    private void loadBrandList() {
        // With no pageType the mode is unknown, so no request is made.
        if (TextUtils.isEmpty(pageType)) {
            return;
        }
        // mod3_id is sent only when known. Without it the server receives just type, uid and any
        // part_id.
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(modelId)) {
            params.put("mod3_id", modelId);
        }
        // "tcdcn" always asks for type "zhiming" and ignores partId. Every other mode asks for
        // "super" with the current part filter.
        if (TextUtils.equals(pageType, "tcdcn")) {
            params.put("type", "zhiming");
        } else {
            if (!TextUtils.isEmpty(partId)) {
                params.put("part_id", partId);//筛选分类
            }
            params.put("type", "super");
        }
        // uid is added only for a logged-in user; the follow flags in the reply (isfollow) are
        // read later.
        if (UserRepository.getInstance().getUser() != null) {
            params.put("uid", UserRepository.getInstance().getUser().getU_id());
        }

        RemoteServer.get().getModelBrandSuperList(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object o) {
                        Bean<List<BrandSuper>> modelBrandList = (Bean<List<BrandSuper>>) o;

                        this.handleBrandList(modelBrandList);

                    }

                    // Stores the reply in brandList first, because getFollowedBrands,
                    // filterBrandsByKeyword and the follow toggle all read that field.
                    private void handleBrandList(Bean<List<BrandSuper>> modelBrandList) {

                        brandList = modelBrandList.getData();
                        catalogAdapter.setEmptyView(createEmptyListView(""));
                        // An empty or null list clears the follow strip and catalog and returns
                        // here.
                        if (modelBrandList.getData() == null || modelBrandList.getData().size() <= 0) {
                            followAdapter.setNewData(new ArrayList<>());
                            binding.llAttention.setVisibility(View.GONE);
                            catalogAdapter.setNewData(new ArrayList<>());
                            return;
                        }

                        // The follow strip is shown when at least one brand is followed.
                        List<BrandSuper> followedBrands = getFollowedBrands();
                        if (followedBrands.size() > 0) {
                            binding.llAttention.setVisibility(View.VISIBLE);
                        } else {
                            binding.llAttention.setVisibility(View.GONE);
                        }
                        // Up to eight follows are shown as they are. With more, only the first
                        // eight go into displayList.
                        if (followedBrands.size() <= 8) {
                            followAdapter.setNewData(followedBrands);
                        } else {
                            displayList.clear();
                            // Example with 10 follows: indexes 0 to 6 are copied, index 7 is
                            // flagged more with its prostyle cleared and the more title set, and
                            // indexes 8 and 9 appear only after the toggle. The flag is set on the
                            // shared BrandSuper object itself.
                            for (int i = 0; i < 8; i++) {
                                if (i == 7) {
                                    BrandSuper brand = followedBrands.get(i);
                                    brand.setMore(true);
                                    brand.setSsu_prostyle("");
                                    brand.setAdd_title("更多");
                                    displayList.add(brand);
                                } else {
                                    displayList.add(followedBrands.get(i));
                                }
                            }
                            followAdapter.setNewData(displayList);
                        }

                        // The current searchKeyword is applied again, so a reload after a filter
                        // or follow change keeps the search result.
                        List<BrandSuper> filteredBrands = filterBrandsByKeyword();
                        List<Map.Entry<String, List<BrandSuper>>> groupedBrands = groupByInitial(filteredBrands);
                        catalogAdapter.setNewData(groupedBrands);
                    }
                });
    }

    /**
     * Returns the brands whose isfollow is 1, in server order. Each one's more flag is cleared on
     * the shared object, and that reset is what lets the strip toggle flag a fresh last item.
     * Returns null rather than an empty list when brandList is null or empty.
     */
    private List<BrandSuper> getFollowedBrands() {
        if (brandList != null && brandList.size() > 0) {
            List<BrandSuper> followedBrands = new ArrayList<>();
            for (BrandSuper item : brandList) {
                if (item.getIsfollow() == 1) {
                    item.setMore(false);
                    followedBrands.add(item);
                }
            }
            return followedBrands;
        }
        return null;
    }

    /**
     * Null or empty input gives an empty list. Brands with an empty ssu_initial are left out of
     * every group.
     */
    private List<Map.Entry<String, List<BrandSuper>>> groupByInitial(List<BrandSuper> brandList) {
        if (brandList != null && brandList.size() > 0) {
            // The TreeMap keeps the groups in natural String order, so keys come out as "A" before
            // "B", and a digit key comes before any letter.
            Map<String, List<BrandSuper>> groupMap = new TreeMap<>(new Comparator<String>() {
                @Override
                public int compare(String key1, String key2) {
                    // 使用自定义的比较器进行排序
                    return compareKeys(key1, key2);
                }

                private int compareKeys(String key1, String key2) {
                    // 按字符串自然顺序排序
                    return key1.compareTo(key2);
                }
            });
            for (BrandSuper brand : brandList) {
                //取首字母分组
                String initial = brand.getSsu_initial();
                // The group key is only the first character. Example: initials "Ba", "Ac" and "Bb"
                // give A:[Ac] and B:[Ba, Bb].
                if (!TextUtils.isEmpty(initial)) {
                    initial = initial.substring(0, 1);
                    List<BrandSuper> brands = groupMap.get(initial);
                    if (brands == null) {
                        brands = new ArrayList<>();
                        groupMap.put(initial, brands);
                    }
                    brands.add(brand);
                    // Each group is sorted again after every insert, so it is ordered by the full
                    // ssu_initial when the loop ends.
                    Collections.sort(brands, (brand1, brand2) -> compareByInitial(brand1, brand2));
                }
            }
            // The entries are copied into a list in key order for the adapter.
            return new ArrayList<>(groupMap.entrySet());
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Compares by the full ssu_initial string. groupByInitial passes only brands with a non-empty
     * initial, so from there the fallback to 0 is not reached.
     */
    private static int compareByInitial(BrandSuper brand1, BrandSuper brand2) {
        if (!TextUtils.isEmpty(brand1.getSsu_initial()) && !TextUtils.isEmpty(brand1.getSsu_initial())) {
            return brand1.getSsu_initial().compareTo(brand2.getSsu_initial());
        } else {
            return 0;
        }
    }

    /**
     * Chooses the target page by ssu_style: AppConfig.channel opens SuperTcdCnItemActivity and
     * AppConfig.platform opens EpcItemActivity. Any other style opens nothing.
     */
    private void openBrandDetail(BrandSuper brand) {
        Map<String, Object> pageParams = new HashMap<>();
        Intent intent = null;
        if (TextUtils.equals(brand.getSsu_style(), AppConfig.channel)) {
            intent = new Intent(this, SuperTcdCnItemActivity.class);
            pageParams.put("title", brand.getSsu_name());
            pageParams.put("logo", brand.getSsu_logo());
            pageParams.put("fac_id", brand.getSsu_tcd_supid() + "");
            pageParams.put("mod3_id", modelId);
            pageParams.put("ssu_id", brand.getSsu_id());
            // const.list is an empty string, then modelName, then subName. After a car change
            // subName is empty and modelName holds the full label.
            List<String> listExtra = new ArrayList<>();
            listExtra.add("");
            listExtra.add(modelName);
            listExtra.add(subName);
            pageParams.put("const.list", listExtra);

            IntentMapUtils.putMapInIntent(intent, pageParams);
            startActivity(intent);
        } else if (TextUtils.equals(brand.getSsu_style(), AppConfig.platform)) {
            intent = new Intent();
            intent.setClass(this, EpcItemActivity.class);
            Map<String, Object> data = new HashMap<>();
            data.put("shopid", brand.getShop_id());
            data.put("mod3_id", modelId);
            pageParams.put("data", data);
            List<String> listExtra = new ArrayList<>();
            listExtra.add("");
            listExtra.add(modelName);
            listExtra.add(subName);
            pageParams.put("const.list", listExtra);
            pageParams.put("strList", listExtra);

            IntentMapUtils.putMapInIntent(intent, pageParams);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.re_celcet_layout:
                // The dialog is created here as well when needed. It receives the current chips so
                // it can show which parts are already chosen.
                if (modelDialog == null) {
                    modelDialog = new SuperModelDialog(this, R.style.dialog_style, modelId);
                }
                modelDialog.setPartIdList(filterAdapter.getData());
                modelDialog.show();
                modelDialog.setOnSuperPartListener(new SuperModelDialog.OnSuperPartListener() {
                    @Override
                    public void onSuperPartListener(String id, List<SuperParams.PartBean.SonsBean> bean) {

                        // The dialog result replaces all earlier chips, including chips added from
                        // hot parts. The request goes out with the dialog's id string before the
                        // chip row is updated.
                        sonsBeans.clear();
                        partId = id;
                        showLoading();
                        loadBrandList();

                        updateTintColors();

                        // With sub-parts the chip row replaces the hot parts. With none, the
                        // filter chips are cleared and the hot parts show again.
                        if (bean != null && bean.size() > 0) {
                            sonsBeans = new ArrayList<>();
                            sonsBeans.addAll(bean);
                            binding.selectRecycleView.setVisibility(View.VISIBLE);
                            binding.hotRecycleView.setVisibility(View.GONE);
                            filterAdapter.setNewData(sonsBeans);

                        } else {
                            filterAdapter.setNewData(new ArrayList<>());
                            binding.selectRecycleView.setVisibility(View.GONE);
                            //隐藏搜索分类模块，展示推荐模块
                            binding.hotRecycleView.setVisibility(View.VISIBLE);
                        }

                    }
                });

                break;
            // Same flow as re_celcet_layout, except that modelDialog must already exist from
            // initData and the hot-part row is never hidden or shown here.
            case R.id.select:
                modelDialog.show();
                modelDialog.setPartIdList(filterAdapter.getData());
                modelDialog.setOnSuperPartListener(new SuperModelDialog.OnSuperPartListener() {
                    @Override
                    public void onSuperPartListener(String id, List<SuperParams.PartBean.SonsBean> bean) {
                        sonsBeans.clear();
                        partId = id;
                        showLoading();
                        loadBrandList();

                        updateTintColors();

                        if (bean != null && bean.size() > 0) {
                            // These chips replace the sonsBeans field, so later hot-part taps
                            // append to them.
                            sonsBeans = new ArrayList<>();
                            sonsBeans.addAll(bean);

                            binding.selectRecycleView.setVisibility(View.VISIBLE);
                            filterAdapter.setNewData(sonsBeans);

                        } else {
                            // With an empty result the chips are cleared. partId still holds the
                            // dialog's id, so the last request still filters by it.
                            filterAdapter.setNewData(new ArrayList<>());
                            binding.selectRecycleView.setVisibility(View.GONE);
                        }

                    }
                });
                break;
            case R.id.search_edit:
                break;
            // Opens the car picker with an empty parameter map under request code 222; the result
            // comes back in onActivityResult.
            case R.id.change_car:
                //修改车型
                Intent intent = new Intent();
                Map<String, Object> pageParams = new HashMap<>();
                IntentMapUtils.putMapInIntent(intent, pageParams);
                intent.setClass(CollSuperB2cListActivity.this, CarBandActivity.class);
                startActivityForResult(intent, 222);

                break;
        }
    }

    /**
     * Fetches the model's make, series, model and year range for the header. It does nothing when
     * modelId is empty.
     */
    private void loadModelDetail() {
        if (TextUtils.isEmpty(modelId)) {
            return;
        }
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("mod3Id", modelId);

        RemoteServer.get().modelDesShop(params).compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object o) {
                        Bean<VinShopMore> bean = (Bean<VinShopMore>) o;
                        this.handleModelDetail(bean);
                    }

                    private void handleModelDetail(Bean<VinShopMore> bean) {
                        if (bean.getData() != null) {
                            String logo = "https://www.carlogo.example/static/images/chebiao/70/" + bean.getData().getBrand_code() + ".png";
                            Glide.with(CollSuperB2cListActivity.this)
                                    .load(logo)
                                    .apply(ImageLoader2.getDefaultOptions())
                                    .into(binding.imgVinBrand);


                            //年限显示
                            StringBuilder stringBuilder = new StringBuilder();
                            // An end year of "0" is shown as open-ended. Example: start 2015 with
                            // end "0" gives "2015 - ", and start 2015 with end 2020 gives "2015 -
                            // 2020".
                            if ("0".equals(bean.getData().getMod3_end_year())) {
                                stringBuilder.append(bean.getData().getMod3_start_year());
                                stringBuilder.append(" - ");
                            } else {
                                stringBuilder.append(bean.getData().getMod3_start_year());
                                stringBuilder.append(" - ");
                                stringBuilder.append(bean.getData().getMod3_end_year());
                            }

                            // modelName now holds the full label and subName is emptied, as the
                            // label is shown alone. Detail pages opened afterwards receive both.
                            subName = "";
                            modelName = bean.getData().getMake_name() + " "
                                    + bean.getData().getMod2_name() + " "
                                    + bean.getData().getMod3_name() + " " + stringBuilder;
                            binding.brandName.setText(modelName);
                            binding.brandName.setTextColor(ContextCompat.getColor(CollSuperB2cListActivity.this, R.color.gray_33));
                        }
                    }
                });
    }

    /**
     * The filter icon and label turn red while a part filter is active, meaning partId is
     * non-empty, and gray otherwise.
     */
    private void updateTintColors() {
        if (TextUtils.isEmpty(partId)) {
            binding.ivSelect.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.gray_2d)));
            binding.tvSelect.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.gray_2d)));
        } else {
            binding.ivSelect.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.red)));
            binding.tvSelect.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.red)));
        }
    }

    /**
     * Both inputs only set searchKeyword and regroup the brandList already loaded; no request is
     * sent.
     */
    private void bindSearchListeners() {

        binding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the text sets searchKeyword to "", and the empty keyword gives back the
                // full brandList.
                searchKeyword = editable.toString();
                List<BrandSuper> filteredBrands = filterBrandsByKeyword();
                catalogAdapter.setNewData(groupByInitial(filteredBrands));
            }
        });

        binding.searchView.setSearchListener(new CusSearchView.OnSearchClickListener() {
            @Override
            public void onSearchClick(String key) {
                searchKeyword = key;
                List<BrandSuper> filteredBrands = filterBrandsByKeyword();
                catalogAdapter.setNewData(groupByInitial(filteredBrands));
            }

            // An empty key is skipped here, so the previous keyword stays until a search click or
            // a text change in searchEdit.
            @Override
            public void onSearchTextChange(String key) {
                if (!TextUtils.isEmpty(key)) {
                    searchKeyword = key;
                    List<BrandSuper> filteredBrands = filterBrandsByKeyword();
                    catalogAdapter.setNewData(groupByInitial(filteredBrands));
                }
            }
        });
    }


    /**
     * Matches a case-insensitive substring of ssu_name. Example: the keyword "bo" keeps a brand
     * named "Bosch", and brands with an empty name never match.
     */
    private List<BrandSuper> filterBrandsByKeyword() {
        List<BrandSuper> filteredBrands = new ArrayList<>();
        //按关键字匹配品牌名
        if (TextUtils.isEmpty(searchKeyword)) {
            // With no keyword the brandList field itself is returned, not a copy. It may be null,
            // and groupByInitial turns null into an empty list.
            return brandList;
        }
        if (brandList != null && brandList.size() > 0) {
            String keyword = searchKeyword;
            for (BrandSuper brand : brandList) {
                if (!TextUtils.isEmpty(brand.getSsu_name()) && brand.getSsu_name().toLowerCase().contains(keyword.toLowerCase())) {
                    filteredBrands.add(brand);
                }
            }
        }

        return filteredBrands;
    }


    /**
     * Joins the part ids of the SonsBean chips in chip order. Example: chips with ids 12 and 34
     * give "12,34". Returns null when there are no chips or none of them is a SonsBean.
     */
    private String getSelectedPartIds() {
        if (filterAdapter != null && filterAdapter.getData() != null && filterAdapter.getData().size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (Object object : filterAdapter.getData()) {
                if (object instanceof SuperParams.PartBean.SonsBean) {
                    sb.append(((SuperParams.PartBean.SonsBean) object).getPart_id() + ",");
                }
            }
            // Drops the trailing comma added after the last id.
            return !TextUtils.isEmpty(sb.toString()) ? sb.toString().substring(0, sb.toString().length() - 1) : null;
        }

        return null;
    }

    /**
     * Only the request code and a non-null result intent are checked before the reset. The new
     * model id is read from "const.KEY".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 222) {
            if (data != null) {
                modelId = data.getStringExtra("const.KEY");
                loadModelDetail();
                //清空
                binding.searchEdit.setText("");
                // Clearing searchEdit just above fires afterTextChanged, which regroups the old
                // brandList once before loadBrandList replaces it. The filter state is then reset
                // so the new car starts unfiltered.
                partId = null;
                searchKeyword = null;
                filterAdapter.setNewData(new ArrayList<>());
                binding.selectRecycleView.setVisibility(View.GONE);
                updateTintColors();
                showLoading();
                //车变化重新查询品牌列表
                loadBrandList();
                // Hot parts are tied to the model, so they are requested again except in "tcdcn"
                // mode, where they stay hidden.
                if (!TextUtils.equals(pageType, "tcdcn")) {
                    loadHotParts();
                }
                //车型md3_id变了->拿一下参数
                if (modelDialog != null) {
                    modelDialog.getSuperModelParams(this, modelId);
                }
            }
        }
    }

    /**
     * A follow toggle changes isfollow, so the whole list is reloaded to rebuild both the follow
     * strip and the catalog.
     */
    @Override
    public void onFollowChanged(boolean isAdd, int position) {
        loadBrandList();
    }

    @Override
    public void onFollowOrderChanged(List<BrandSuper> updatedFollowed, int movedPos) {

    }

    @Override
    public void onSearchResult(List<BrandSuper> brands) {

    }

    @Override
    public void onFollowsLoaded(List<BrandSuper> followed) {

    }

    @Override
    public void onFollowStatusChecked(boolean isFollowed, int targetPos) {

    }

    /**
     * Each call builds a new adapter and a wrapping flex layout, so after a car change the chips
     * match the new model.
     */
    private void loadHotParts() {
        Map<String, Object> params = new HashMap<>();
        params.put("mod3_id", modelId);
        RemoteServer.get().getSuperHotPar1t(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object o) {
                        Bean<List<SuperHotPart>> bean = (Bean<List<SuperHotPart>>) o;
                        this.handleHotParts(bean);
                    }

                    private void handleHotParts(Bean<List<SuperHotPart>> bean) {
                        // The rows wrap left to right, and each chip is centred on the cross axis.
                        hotPartAdapter = new SuperHotPartAdapter(bean.getData());
                        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(CollSuperB2cListActivity.this, FlexDirection.ROW);
                        layoutManager.setJustifyContent(JustifyContent.FLEX_START);//设置主轴对齐方式为起始端对齐
                        layoutManager.setAlignItems(AlignItems.CENTER);//设置副轴对齐方式为居中
                        binding.hotRecycleView.setLayoutManager(layoutManager);
                        binding.hotRecycleView.setAdapter(hotPartAdapter);
                        hotPartAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                // A hot part turns into a filter chip appended to sonsBeans.
                                // Tapping the same part twice adds it twice, and the ids are
                                // joined, as in "5,5".
                                if (view.getId() == R.id.tv_name) {
                                    SuperHotPart item = (SuperHotPart) adapter.getData().get(position);
                                    SuperParams.PartBean.SonsBean sonsBean = new SuperParams.PartBean.SonsBean(item.getPart_name());
                                    sonsBean.setPart_id(item.getPart_id());
                                    sonsBeans.add(sonsBean);


                                    filterAdapter.setNewData(sonsBeans);
                                    // partId is set to the comma-joined ids of all chips shown.
                                    partId = getSelectedPartIds();
                                    // The brands are requested with every chip's id, and the chip
                                    // row then takes the place of the hot parts.
                                    loadBrandList();
                                    binding.selectRecycleView.setVisibility(View.VISIBLE);
                                    binding.hotRecycleView.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                });
    }
}
