/*
 * Shows a paged list of shop parts for one vehicle model and lets the user change the model,
 * search by keyword and narrow the list by part categories. Each change ends in loadParts, which
 * reads the shared fields modelId, page, partIds and keyword, so callers set those fields and
 * reset page to 1 before calling it. Server answers arrive asynchronously and either replace or
 * extend the adapter's list depending on page. A new model and a new keyword come back from other
 * screens through onActivityResult under request codes 222 and 333. Categories come from a reused
 * dialog and are shown as removable chips in a horizontal list.
 */
package com.belretro.pjl.activity.shop;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.belretro.binding.R;
import com.belretro.pjl.activity.epc.CarPartClassifyActivity;
import com.belretro.pjl.activity.order.CarBandActivity;
import com.belretro.pjl.activity.order.ConfirmShopOrderActivity;
import com.belretro.pjl.adapter.FilterAdapter;
import com.belretro.pjl.adapter.ShopAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.PjlShop;
import com.belretro.pjl.bean.SuperParams;
import com.belretro.pjl.bean.VinShopMore;
import com.belretro.pjl.databinding.ActivityShopBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.StatusBarUtils;
import com.belretro.pjl.utils.ImageLoader2;
import com.belretro.pjl.view.SuperModelDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopActivity extends BaseActivity<ActivityShopBinding> implements View.OnClickListener {
    private ShopAdapter shopAdapter;
    /**
     * Current 1-based page of the part list; 1 means the next answer replaces the list instead of
     * being appended.
     */
    private int page = 1;
    private String modelId;
    /**
     * Comma-separated part ids sent as part_id; null or empty means no category filter, which also
     * drives the filter icon colour.
     */
    private String partIds;
    private String keyword;
    private FilterAdapter filterAdapter;
    /**
     * Created lazily on the first tap of the select button and kept for later taps, so its state
     * survives between openings.
     */
    private SuperModelDialog modelDialog = null;
    /**
     * 1 means the next global layout pass decides whether updateContain is shown, after which it
     * becomes 2; filter resets set it back to 1.
     */
    int loadState = 1;//初始加载

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop;
    }

    @Override
    protected void initData() {
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        Map<String, Object> map = IntentMapUtils.getMapFromIntent(getIntent());
        if (map != null) {
            modelId = (String) map.get("mod3Id");
        }
        // The adapter and its load-more listener are built in initBrandList, so page must be set
        // before that call and before the first loadParts.
        page = 1;
        initBrandList(map);
        // Without mod3Id in the intent neither the part list nor the vehicle description is
        // requested, and the user must pick a model first.
        if (!TextUtils.isEmpty(modelId)) {//如果有modelId就查询配件列表
            showLoading();
            loadParts();
        }
        loadVehicleInfo();
        initFilterList();
        binding.changeCar.setOnClickListener(this);
        binding.searchEdit.setOnClickListener(this);
        binding.select.setOnClickListener(this);
    }

    /**
     * 初始化品牌图
     */
    private void initBrandList(Map<String, Object> map) {
        // The header comes from the intent map only when it carries a name; otherwise a red prompt
        // is shown. loadVehicleInfo may later overwrite this header with server data.
        if (map != null && map.get("name") != null) {
            String brandLogo = "https://www.shop.example/static/images/chebiao/70/" + map.get("brandCode") + ".png";
            Glide.with(this).load(brandLogo).apply(ImageLoader2.getDefaultOptions()).into(binding.imgVinBrand);
            binding.brandName.setText(map.get("name") + " " + map.get("subName"));
            binding.brandName.setTextColor(ContextCompat.getColor(this, R.color.gray_33));
        } else {
            binding.brandName.setText("请选择品牌");
            binding.brandName.setTextColor(ContextCompat.getColor(this, R.color.red));
        }
        //配件列表
        shopAdapter = new ShopAdapter(new ArrayList<>());
        // Shown by the adapter whenever its list is empty, such as after a first page with no
        // items.
        shopAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.empty_shop_msg, null));//设置空视图
        binding.shopRecyclerView.setAdapter(shopAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.shopRecyclerView.setLayoutManager(layoutManager);
        shopAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {//查看跳转权限,然后跳转
                    case R.id.shop_content:
                        openProductPage(adapter, view, position);
                        break;
                    case R.id.img_buy_product://购买商品
                        buyProduct(adapter, view, position);
                        break;
                }
            }
        });
        // Each load-more request asks for the following page with the same filters; loadState 2
        // stops the layout listener from reacting to appended pages.
        shopAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {//加载更多
                if (shopAdapter.getData() != null && shopAdapter.getData().size() >= 0) {
                    page++;
                    loadState = 2;
                    loadParts();
                } else {
                    shopAdapter.loadMoreEnd();
                }
            }
        }, binding.shopRecyclerView);
        // Tapping this bar jumps the part list back to its first row.
        binding.updateContain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.shopRecyclerView.scrollToPosition(0);
            }
        });
        // Runs on every layout pass of the list, but acts only while loadState is 1, so the bar is
        // shown or hidden once per fresh load and not on every scroll.
        binding.shopRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (loadState == 1) {
                    if (shopAdapter.getData().size() > 0) {
                        binding.updateContain.setVisibility(View.VISIBLE);
                    } else {
                        binding.updateContain.setVisibility(View.GONE);
                    }
                    loadState = 2;
                }
            }
        });
    }

    private void initFilterList() {
        // The chip row stays hidden until the category dialog hands back at least one category.
        binding.recycleview.setVisibility(View.GONE);
        filterAdapter = new FilterAdapter(new ArrayList<>());
        binding.recycleview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.recycleview.setAdapter(filterAdapter);
        filterAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a chip removes that category; when the last one goes, the row is emptied
                // and hidden.
                adapter.remove(position);
                if (adapter.getData() == null || adapter.getData().size() <= 0) {
                    filterAdapter.setNewData(new ArrayList());
                    binding.recycleview.setVisibility(View.GONE);
                }
                // partIds is rebuilt from the chips still shown, so the request always matches the
                // visible filters before the list restarts at page 1.
                partIds = buildPartIds();
                updateFilterTint();
                page = 1;//重新加载零件
                loadState = 1;
                loadParts();
            }
        });
    }

    /**
     * 获取零件列表
     */
    private void loadParts() {
        // Without a model nothing is requested, so the list keeps whatever it held.
        if (TextUtils.isEmpty(modelId)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("m3Id", modelId);
        // The page value is captured in this map so handleItems can compare it with the field once
        // the answer returns.
        map.put("page", page);
        map.put("perPage", 10);
        if (!TextUtils.isEmpty(partIds)) {
            map.put("part_id", partIds);
        }
        if (!TextUtils.isEmpty(keyword)) {
            map.put("keyword", keyword);//设置搜索词
            // The adapter is told the current keyword, or an empty string when none is set.
            shopAdapter.setKeyword(keyword);
        } else {
            shopAdapter.setKeyword("");
        }
        // Keeps the search field in step with the keyword that this request uses.
        binding.searchEdit.setText(keyword);
        RemoteServer.get().b2cSearch(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {//查询配布零件
                    @Override
                    public void onSuccess(Object o) {
                        handleItems((Bean<PjlShop>) o);
                    }

                    public void handleItems(Bean<PjlShop> bean) {
                        // an answer for another page than the one now asked for (a page 2 that comes after a
                        // new filter went back to page 1) is dropped
                        if (!map.get("page").equals(page)) {
                            return;
                        }
                        // A non-empty answer replaces the list on page 1 and extends it on later
                        // pages; loadMoreComplete lets the adapter ask for another page.
                        if (bean.getData() != null && bean.getData().getItemArr() != null && bean.getData().getItemArr().size() > 0) {
                            binding.updateContain.setVisibility(View.VISIBLE);
                            //初始化配布零件列表
                            if (page == 1) {
                                shopAdapter.setNewData(bean.getData().getItemArr());
                                shopAdapter.loadMoreComplete();
                            } else {
                                shopAdapter.addData(bean.getData().getItemArr());
                                shopAdapter.loadMoreComplete();
                            }
                        } else {
                            // An empty answer clears the list and hides the bar only on page 1; on
                            // any page loadMoreEnd tells the adapter that no further pages exist.
                            if (page == 1) {//第一页
                                shopAdapter.setNewData(new ArrayList<>());
                                binding.updateContain.setVisibility(View.GONE);
                            }
                            shopAdapter.loadMoreEnd();
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        Intent intent = null;
        Map<String, Object> params = null;
        switch (view.getId()) {
            case R.id.change_car://跳转选择版本页面
                // The model picker starts from an empty map; the chosen model returns under
                // request code 222.
                params = new HashMap<>();
                intent = new Intent();
                IntentMapUtils.putMapInIntent(intent, params);
                intent.setClass(this, CarBandActivity.class);
                startActivityForResult(intent, 222);
                break;
            case R.id.search://搜索
            case R.id.search_edit://搜索
                openSearch();
                break;
            case R.id.select://选择零件
                // The dialog is bound to the modelId current at creation; after a model change
                // onActivityResult refreshes its categories instead of recreating it.
                if (modelDialog == null) {
                    modelDialog = new SuperModelDialog(this, R.style.dialog_style, modelId, true);
                }
                // The chips shown now are passed back in, so the dialog opens with the current
                // selection.
                modelDialog.setPartIdList(filterAdapter.getData());
                modelDialog.show();
                // The listener is set again on each opening, replacing the earlier one.
                modelDialog.setOnSuperPartListener(new SuperModelDialog.OnSuperPartListener() {
                    @Override
                    public void onSuperPartListener(String partId_list, List<SuperParams.PartBean.SonsBean> sons) {
                        // A confirmed selection resets paging and loadState and hides the bar
                        // until the layout listener decides again for the new first page.
                        partIds = partId_list;
                        updateFilterTint();
                        page = 1;//重新加载零件
                        loadState = 1;
                        showLoading();
                        binding.updateContain.setVisibility(View.GONE);
                        loadParts();
                        if (sons != null && sons.size() > 0) {
                            // The chosen categories are copied into a List<Object> because the
                            // chip adapter holds plain objects; an empty choice hides the chip
                            // row.
                            List<Object> list = new ArrayList<>();
                            list.addAll(sons);
                            binding.recycleview.setVisibility(View.VISIBLE);
                            filterAdapter.setNewData(list);
                        } else {
                            filterAdapter.setNewData(new ArrayList<>());
                            binding.recycleview.setVisibility(View.GONE);
                        }
                    }
                });
                break;
        }
    }

    /**
     * 刷新筛选icon颜色
     */
    private void updateFilterTint() {
        // Gray marks no active category filter, red marks an active one.
        if (TextUtils.isEmpty(partIds)) {
            binding.imgSelector.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(ShopActivity.this, R.color.gray_2d)));
            binding.selectText.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(ShopActivity.this, R.color.gray_2d)));
        } else {
            binding.imgSelector.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(ShopActivity.this, R.color.red)));
            binding.selectText.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(ShopActivity.this, R.color.red)));
        }
    }

    /**
     * 组合筛选零件
     */
    private String buildPartIds() {
        // Returns null when there are no chips. For chips with ids 12 and 34 the builder holds
        // "12,34," and the trailing comma is cut to give "12,34".
        String ids = null;
        if (filterAdapter != null && filterAdapter.getData() != null
                && filterAdapter.getData().size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (Object o : filterAdapter.getData()) {
                if (o instanceof SuperParams.PartBean.SonsBean) {
                    SuperParams.PartBean.SonsBean p = (SuperParams.PartBean.SonsBean) o;
                    builder.append(p.getPart_id() + ",");
                }
            }
            if (!TextUtils.isEmpty(builder.toString())) {
                ids = builder.toString().substring(0, builder.toString().length() - 1);//去掉最后一个逗号
            }
        }
        return ids;
    }

    /**
     * 车型描述
     */
    private void loadVehicleInfo() {
        // Like loadParts, this needs a model, so without one the header keeps what initBrandList
        // set.
        if (TextUtils.isEmpty(modelId)) {
            return;
        }
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("mod3Id", modelId);
        RemoteServer.get().modelDesShop(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {//车辆描述
                    @Override
                    public void onSuccess(Object o) {
                        handleVehicle((Bean<VinShopMore>) o);
                    }

                    public void handleVehicle(Bean<VinShopMore> bean) {
                        if (bean.getData() != null) {
                            // Server data replaces the header taken from the intent: brand logo
                            // plus make, mod2 and mod3 names and a year range.
                            String brandLogo = "https://www.shop.example/static/images/chebiao/70/" + bean.getData().getBrand_code() + ".png";
                            Glide.with(ShopActivity.this).load(brandLogo).apply(ImageLoader2.getDefaultOptions()).into(binding.imgVinBrand);
                            StringBuilder year = new StringBuilder();
                            // An end year of "0" leaves the range open, giving "2015 - " for start
                            // year 2015; otherwise it reads "2015 - 2019".
                            if ("0".equals(bean.getData().getMod3_end_year())) {
                                year.append(bean.getData().getMod3_start_year());
                                year.append(" - ");
                            } else {
                                year.append(bean.getData().getMod3_start_year());
                                year.append(" - ");
                                year.append(bean.getData().getMod3_end_year());
                            }
                            String des = bean.getData().getMake_name() + " " + bean.getData().getMod2_name() + " "+bean.getData().getMod3_name() + " " + year;
                            binding.brandName.setText(des);
                            binding.brandName.setTextColor(ContextCompat.getColor(ShopActivity.this, R.color.gray_33));
                        }
                    }
                });
    }

    private void openSearch() {
        // The current keyword is handed to the search screen under "const.string"; the new one
        // returns under request code 333.
        Intent intent = new Intent(this, ShopSearchActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        Map<String, Object> map = new HashMap<>();
        map.put("const.string", keyword);//传给搜索页
        IntentMapUtils.putMapInIntent(intent, map);
        startActivityForResult(intent, 333);
    }

    private void openProductPage(BaseQuickAdapter adapter, View view, int position) {//点击进入商品详情页
        if (adapter != null) {
            if (adapter.getData() != null && adapter.getData().size() > position) {
                if (adapter.getData().get(position) != null) {
                    Intent intent = new Intent(this, CarPartClassifyActivity.class);
                    PjlShop.ItemArrBean item = (PjlShop.ItemArrBean) adapter.getData().get(position);
                    // Items whose rule lacks "item_page" only show a toast and are not opened.
                    if (item.getRule().contains("item_page")) {//有权限
                        // The item is marked clicked and its row is redrawn after the detail page
                        // starts.
                        item.setClick(true);
                        Map<String, Object> map = new HashMap<>();
                        map.put("type", "pjd");
                        map.put("proId", item.getPro_id());
                        if (item.getNum() != null && item.getNum().size() > 0 && item.getNum().get(0) != null) {
                            // Picks the display value of an entry whose factory is "OE"; if
                            // several match, the later one wins because each match overwrites the
                            // map entry.
                            for (PjlShop.ItemArrBean.NumBean num : item.getNum()) {//查找OE
                                if (num != null && TextUtils.equals(num.getFactory(), "OE")) {
                                    map.put("oe", num.getDisplay());
                                }
                            }
                            // Without an OE entry, the first number's display is used, but only if
                            // it is not empty.
                            if (map.get("oe") == null) {//查找不到OE
                                if (item.getNum() != null && item.getNum().get(0) != null
                                        && !TextUtils.isEmpty(item.getNum().get(0).getDisplay())) {//取第一个值
                                    map.put("oe", item.getNum().get(0).getDisplay());
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(item.getPro_shop_id())) {
                            map.put("shopId", item.getPro_shop_id());
                        }
                        if (!TextUtils.isEmpty(modelId)) {
                            map.put("mod3Id", modelId);
                        }
                        map.put("engine", true);
                        IntentMapUtils.putMapInIntent(intent, map);
                        startActivity(intent);
                        adapter.notifyItemChanged(position);
                    } else {//无权限
                        showToast2("非常抱歉，您无权限访问此页面！");
                    }
                }
            }
        }
    }

    private void buyProduct(BaseQuickAdapter adapter, View view, int position) {
        String proId = ((PjlShop.ItemArrBean) adapter.getData().get(position)).getPro_id();
        Intent intent = new Intent(this, ConfirmShopOrderActivity.class);
        Map map = new HashMap();
        // The product is passed as a single "id:1" string, such as "P100:1" for pro_id P100.
        map.put("pjdProids", proId + ":" + 1);
        map.put("style", "pjd");
        IntentMapUtils.putMapInIntent(intent, map);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A new model clears keyword, category filter, chips and paging, then reloads the header
        // and the part list.
        if (requestCode == 222 && data != null) {//选择车型,刷新
            // If the extra is missing, modelId becomes null and both loads return early without a
            // request.
            modelId = data.getStringExtra("const.KEY");
            loadVehicleInfo();
            page = 1;//重新加载零件
            keyword = null;
            partIds = null;
            filterAdapter.setNewData(new ArrayList<>());
            binding.recycleview.setVisibility(View.GONE);
            updateFilterTint();
            if (!TextUtils.isEmpty(modelId)) {
                showLoading();
            }
            loadParts();
            if (modelDialog != null) {
                // The kept dialog gets the new model so its categories follow the changed vehicle.
                modelDialog.getB2cModelParams(this, modelId);//获取到车型查询零件分类
            }
        } else if (requestCode == 333 && data != null) {//搜索词
            // A new keyword keeps the category filter and restarts the list at page 1.
            keyword = data.getStringExtra("const.KEY");
            page = 1;//重新加载零件
            if (!TextUtils.isEmpty(modelId)) {
                showLoading();
            }
            loadParts();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
