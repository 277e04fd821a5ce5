/*
 * Shows a paged list of nearby entries fetched from the server, filtered by the current location
 * or a picked region, a style, a product style, brands and a search keyword. Each filter is kept
 * in a field, and every filter change resets page to 1 and calls loadAroundList. That method
 * builds one request from all the fields at once, so the filters combine. Startup sets up the list
 * adapter, wires the listeners, and builds the search popup, which also fetches the style list. It
 * then asks for a location and loads the first page. Picker activities hand filters back through
 * onActivityResult, keyed by request code.
 */
package com.belretro.pjl.activity.find;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnovio.takephoto.BitmapUtils;
import com.selnovio.takephoto.PopupHelper;
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.activity.ImageListActivity;
import com.belretro.pjl.activity.message.SelectorSaleTypeActivity;
import com.belretro.pjl.activity.message.ShopDetailActivity;
import com.belretro.pjl.activity.mine.SaleProductActivity;
import com.belretro.pjl.activity.register.RegisterShopActivity;
import com.belretro.pjl.activity.repair.RepairDetailActivity;
import com.belretro.pjl.adapter.AroundStyleAdapter;
import com.belretro.pjl.adapter.NearFindAdapter;
import com.belretro.pjl.adapter.NearHistoryAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.AroundList;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.CityTextBean;
import com.belretro.pjl.session.CacheManager;
import com.belretro.pjl.databinding.ActiivtyNearFindBinding;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.utils.LocationHelper;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.PrefsUtils;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.view.NearSelCityDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NearFindActivity extends BaseActivity<ActiivtyNearFindBinding> {
    private NearFindAdapter nearFindAdapter;
    /**
     * Cache key for this screen's search history; CacheManager's saveHistory and getHistory both
     * use it.
     */
    private String historyKey = "NearFindActivity";
    /**
     * One-based page index sent to the server. Load-more increments it; every refresh or filter
     * change sets it back to 1 before loading.
     */
    private int page = 1;
    private PopupHelper popupWindow;
    private PopupHelper.Position popupParams;
    private RecyclerView styleRecycler;
    private EditText queryEdit;
    private RecyclerView historyRecycler;
    private AroundStyleAdapter styleAdapter;
    private NearHistoryAdapter historyAdapter;
    private View historyDivider;
    private TextView historyTitle;
    /**
     * keyword is sent as "word". selectedStyle is shared by the popup's style grid and the
     * sale-type picker (request 1212), so whichever sets it last decides the "ars_style"
     * parameter.
     */
    private String keyword, selectedStyle;
    /**
     * Read from preferences in loadLocation. locationId is sent as "lng_lat" when no region is
     * picked, and locationDetail is the text shown in the city dialog.
     */
    private String locationDetail,locationId;
    private NearSelCityDialog cityDialog;
    private String productStyle;
    /**
     * Comma-joined region values from the city dialog. When non-empty they replace the coordinate
     * filter, and a successful location fix clears them.
     */
    private String regionIds;
    /**
     * Brand values returned by the product picker (request 2424). They are joined with commas into
     * "brand_id", and the field may be set to null by that result.
     */
    private ArrayList<String> brandIds = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.actiivty_near_find;
    }

    @Override
    protected void initData() {
        // Starts empty; loadAroundList fills it with setNewData on page 1 and addData on later
        // pages.
        nearFindAdapter = new NearFindAdapter(new ArrayList<AroundList>());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(nearFindAdapter);
        nearFindAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

            @Override
            public void onLoadMoreRequested() {
                // More pages are fetched only when the list already holds at least the page size
                // of 10. For example, a first page of 7 items ends loading at once, while 10 items
                // moves page to 2.
                if (nearFindAdapter.getData() != null && nearFindAdapter.getData().size() >= 10) {
                    page++;
                    loadAroundList();
                } else {
                    nearFindAdapter.loadMoreEnd();
                }
            }
        }, binding.recyclerView);
        // The adapter must exist before these calls, because bindListeners and the popup attach
        // listeners to it and to views that later handlers use.
        bindListeners();
        initPopup();
        // The first page loads only after the location check answers, whether it succeeds or
        // fails.
        locateAndLoad();
    }

    private void locateAndLoad() {
        LocationHelper.getInstance().checkAndRequestLocation(this, new LocationHelper.LocationCallback() {
            @Override
            public void onLocated(String province, String city, String district, String address) {
                // A fresh fix drops any region picked in the city dialog, so the next request
                // falls back to the "lng_lat" coordinate filter.
                regionIds = "";
                NearFindActivity.this.loadLocation();
                if (cityDialog != null) {
                    cityDialog.dismiss();
                }
            }

            @Override
            public void onFailed() {
                // A failed fix still loads, using whatever location values are already stored in
                // preferences.
                NearFindActivity.this.loadLocation();
                showToast2("定位失败");
            }
        });
    }
    /**
     * Reloads the stored city, location id and detail text, then restarts from page 1. The label
     * changes only when both id and city are non-empty; otherwise it keeps its previous text.
     */
    private void loadLocation(){
        String city =(String) PrefsUtils.getPreference(App.getAppContext(),"location_city","");
        locationId = (String) PrefsUtils.getPreference(App.getAppContext(),"location_id","");
        locationDetail = (String) PrefsUtils.getPreference(App.getAppContext(),"location_detail","");
        if(!TextUtils.isEmpty(locationId)&&!TextUtils.isEmpty(city)){
            binding.tvLocation.setText(city);
        }
        page = 1;
        loadAroundList();
    }

    private void bindListeners() {
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Pull-to-refresh keeps all current filters and only rewinds to the first page.
                page = 1;
                loadAroundList();
            }
        });
        binding.locationContain.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showCityDialog();
            }
        });
        nearFindAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Each child view id picks a target: repair detail, shop detail, plain entry
                // detail, map, shop registration, or dialler. Each one reads a different id field
                // of the tapped item.
                AroundList tem = (AroundList) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.repair_contain:
                        Intent repairIntent = new Intent();
                        repairIntent.putExtra("const.KEY", tem.getShopr_id());
                        repairIntent.setClass(NearFindActivity.this, RepairDetailActivity.class);
                        startActivity(repairIntent);
                        break;
                    // Both ids open the shop detail screen with the item's shop id.
                    case R.id.go_to_register_authen:
                    case R.id.shop_contain:
                        Intent shopIntent = new Intent();
                        shopIntent.putExtra("const.KEY", tem.getArs_shop_id());
                        shopIntent.setClass(NearFindActivity.this, ShopDetailActivity.class);
                        startActivity(shopIntent);
                        break;
                    case R.id.normal_contain:
                        Intent normalIntent = new Intent();
                        normalIntent.putExtra("const.KEY", tem.getArs_id());
                        normalIntent.setClass(NearFindActivity.this, NearShopMsgActivity.class);
                        startActivity(normalIntent);
                        break;
                    case R.id.address_contain:
                        // The address is the region parts joined with no separator, followed by
                        // the street address. For example, parts "A","B" and address "C" give
                        // "ABC".
                        StringBuilder addressBuilder = new StringBuilder();
                        if (tem.getArs_pct() != null && tem.getArs_pct().size() > 0) {
                            for (String tValue : tem.getArs_pct()) {
                                addressBuilder.append(tValue);
                            }
                        }
                        addressBuilder.append(tem.getArs_addr());
                        CommonUtils.openMap(NearFindActivity.this, addressBuilder.toString());
                        break;
                    case R.id.go_to_authen:
                        // Opens registration with request code 222; onActivityResult has no branch
                        // for this code.
                        startActivityForResult(new Intent(NearFindActivity.this, RegisterShopActivity.class), 222);
                        break;
                    case R.id.tv_phone:
                        CommonUtils.dialPhone(NearFindActivity.this, tem.getArs_tel());
                        break;
                    default:
                        break;
                }

            }
        });
        nearFindAdapter.setListener(new NearFindAdapter.OnShopActionListener() {
            @Override
            public void onShopAction(BaseQuickAdapter adapter, AroundList temp, int parentPosition, int position) {
                // Opens the image viewer at the tapped position, but only when the item has shop
                // images.
                if (temp.getShop_img() != null && temp.getShop_img().size() > 0) {
                    List<String> shopImgs = new ArrayList<>();
                    for (String url : temp.getShop_img()) {
                        // String.replace removes every "240/" in the URL. For example,
                        // "x/240/y.jpg" becomes "x/y.jpg"; URLs without it pass through unchanged.
                        if (url.contains("240/")) {
                            shopImgs.add(url.replace("240/", ""));
                            continue;
                        } else {
                            shopImgs.add(url);
                        }
                    }
                    ImageListActivity.startWithUrls(NearFindActivity.this, (ArrayList<String>) shopImgs, position);
                }
            }
        });
        binding.search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // History is re-read on every open, so searches saved since the popup was built
                // appear. Only the first three entries are shown, and the whole history block is
                // hidden when there is none.
                List<String> data = CacheManager.getInstance().getHistory(historyKey);
                if (data != null && data.size() > 0) {
                    List<String> temp = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        if (i < 3) {
                            temp.add(data.get(i));
                        } else {
                            break;
                        }
                    }
                    historyAdapter.setNewData(temp);
                    historyDivider.setVisibility(View.VISIBLE);
                    historyTitle.setVisibility(View.VISIBLE);
                    historyRecycler.setVisibility(View.VISIBLE);
                } else {
                    historyDivider.setVisibility(View.GONE);
                    historyTitle.setVisibility(View.GONE);
                    historyRecycler.setVisibility(View.GONE);
                }
                // Re-applies the current style selection, which onActivityResult may have changed,
                // before the popup is shown.
                styleAdapter.setSelectedStyle(selectedStyle);
                styleAdapter.notifyDataSetChanged();
                // popBg dims the screen while the popup is open; the popup's dismiss listener
                // hides it again.
                binding.popBg.setVisibility(View.VISIBLE);
                popupWindow.showAt(binding.toolbar, popupParams, 0, 0);
            }
        });
        binding.saleType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Opens the sale-type picker with request 1212. Its result becomes selectedStyle
                // in onActivityResult.
                intent.putExtra("const.bool", false);
                intent.setClass(NearFindActivity.this, SelectorSaleTypeActivity.class);
                startActivityForResult(intent, 1212);
            }
        });
        binding.saleProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(NearFindActivity.this, SaleProductActivity.class);
                Bundle bundle = new Bundle();
                // Passes the current brand and product-style selection to the picker. The result
                // returns under request 2424 in a bundle with the same keys, plus "const.string1"
                // for the label.
                bundle.putSerializable("const.list", brandIds);
                bundle.putString("const.string", productStyle);
                intent.putExtra("bundle", bundle);
                startActivityForResult(intent, 2424);
            }
        });
    }
    private void showCityDialog(){
        // A new dialog is built on each open. cityDialog keeps the latest one so a successful
        // location fix can dismiss it.
        cityDialog = new NearSelCityDialog(this);
        cityDialog.show();
        if(!TextUtils.isEmpty(locationDetail)){
            cityDialog.setLocation(locationDetail);
        }else{
            cityDialog.setLocation("定位失败");
        }
        cityDialog.setmCityDialogListener(new NearSelCityDialog.CityDialogListener() {
            @Override
            public void onCityDialogListener(CityTextBean qu, CityTextBean s) {
                // The label prefers the second selection's text and falls back to the first; it is
                // null when both are null.
                String cityName = null;
                if(s!=null){
                    cityName = s.getText();
                }else if(qu!=null){
                    cityName = qu.getText();
                }
                // Always yields "first,second" with empty sides for null picks. For example,
                // values 12 and 34 give "12,34", and only the second, 34, gives ",34". The result
                // is non-empty either way, so the region filter always wins over coordinates.
                StringBuilder builder = new StringBuilder();
                if(qu!=null){
                    builder.append(qu.getValue());
                }
                builder.append(",");
                if(s!=null){
                    builder.append(s.getValue());
                }
                binding.tvLocation.setText(cityName);
                regionIds = builder.toString();
                page = 1;
                showLoading();
                loadAroundList();
            }
        });
        cityDialog.setmLocationAgainDialogListener(new NearSelCityDialog.LocationAgainListener() {
            @Override
            public void onLocationAgainListener() {
                // Locating again clears regionIds on success and reloads from stored values either
                // way.
                showLoading();
                locateAndLoad();
            }
        });
    }
    /**
     * Builds the query from every filter field; a parameter is added only when its field has a
     * value. Page size is fixed at 10, matching the load-more threshold in initData.
     */
    private void loadAroundList(){
        Map<String, Object> params = new HashMap<>();
        // A picked region takes precedence, and the coordinates are sent only when no region is
        // set.
        if (!TextUtils.isEmpty(regionIds)) {
            params.put("ars_pct_ids", regionIds);
        } else if(!TextUtils.isEmpty(locationId)){
            params.put("lng_lat", locationId);
        }
        // The style value "全部" counts as no style filter, as does an empty selection.
        if (!TextUtils.isEmpty(selectedStyle) && !TextUtils.equals(selectedStyle, "全部")) {
            params.put("ars_style", selectedStyle);
        }
        if(!TextUtils.isEmpty(productStyle)){
            params.put("pu_pro_style", productStyle);
        }
        StringBuilder builder = new StringBuilder();
        // brandIds can be null after a product-picker result without a list, so it is null-checked
        // here. For example, ["3","7"] becomes "3,7".
        if(brandIds!=null){
            for(int i=0;i<brandIds.size();i++){
               if(i>0){
                   builder.append(",");
               }
               builder.append(brandIds.get(i));
            }
        }
        if (!TextUtils.isEmpty(builder.toString())) {
            params.put("brand_id", builder.toString());
        }

        if (!TextUtils.isEmpty(keyword)) {
            params.put("word", keyword);
        }
        params.put("per", 10);
        params.put("page", page);

        RemoteServer.get().getAroundList(params)
                .compose(RxSchedulers.<Bean<List<AroundList>>>composeSchedulers())
                .subscribe(new BeanObserver<List<AroundList>>(this) {
            @Override
            public void onSuccess(Bean<List<AroundList>> listBean) {
                hideLoading();
                // Non-empty pages are tagged and shown. An empty or missing page ends load-more
                // instead, and on page 1 it also clears the list so old results do not linger.
                if (listBean.getData() != null && listBean.getData().size() > 0) {
                    binding.swipeRefresh.setRefreshing(false);
                    List<AroundList> filterList = new ArrayList<>();
                    if (listBean.getData() != null) {
                        for (AroundList temp : listBean.getData()) {
                            int type = CommonUtils.parseInt(temp.getArs_shop_id());//拥有汽配商行
                            int parentType = CommonUtils.parseInt(temp.getArs_shopr_id());//拥有修理厂
                            // The repair-shop id is checked first, so an item with both ids
                            // positive gets type 3. Otherwise a positive shop id gives 1, and
                            // anything else gives 2.
                            if (parentType > 0) {
                                temp.setType(3);// 拥有修理厂的
                            } else {
                                if (type > 0) {
                                    temp.setType(1);//拥有汽配商行
                                } else {
                                    temp.setType(2);//普通
                                }
                            }
                            filterList.add(temp);
                        }
                    }
                    // Page 1 replaces the list, covering refresh and every filter change; later
                    // pages append.
                    if (page == 1) {
                        nearFindAdapter.setNewData(filterList);
                    } else {
                        nearFindAdapter.addData(filterList);
                    }
                    nearFindAdapter.setEmptyView(createEmptyListView("PRO_1001"));
                    nearFindAdapter.loadMoreComplete();
                } else {
                    binding.swipeRefresh.setRefreshing(false);
                    nearFindAdapter.loadMoreComplete();
                    nearFindAdapter.loadMoreEnd();
                    nearFindAdapter.setEmptyView(createEmptyListView("PRO_1001"));
                    if (page == 1) {
                        nearFindAdapter.setNewData(new ArrayList<AroundList>());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Stops the spinner and load-more before the base observer handles the error. The
                // list keeps whatever it already shows.
                binding.swipeRefresh.setRefreshing(false);
                nearFindAdapter.setEmptyView(createEmptyListView("PRO_1001"));
                nearFindAdapter.loadMoreComplete();
                nearFindAdapter.loadMoreEnd();
                super.onError(e);
            }
        });
    }
    private void initPopup() {
        // The popup spans the full screen width and wraps its content height.
        popupWindow = new PopupHelper(this, R.layout.pop_near_contain, BitmapUtils.getScreenWidth(this),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                binding.popBg.setVisibility(View.GONE);
            }
        });
        // Local default labels for the style grid. loadStyles replaces them with the server's list
        // when that request succeeds.
        List<String> styles = new ArrayList<>();// 类型
        styles.add("所有");
        styles.add("已认证");
        styles.add("汽配店");
        styles.add("修理厂");
        View contentView = popupWindow.getContentView();
        styleRecycler = (RecyclerView) contentView.findViewById(R.id.select_recycleView);
        styleAdapter = new AroundStyleAdapter(styles);
        View contain = contentView.findViewById(R.id.contain);
        // Tapping the outer container area closes the popup.
        contain.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        View leftContain = contentView.findViewById(R.id.sel_contain);
        // consumes clicks so they do not reach the dismissing container
        leftContain.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        historyTitle = (TextView)contentView.findViewById(R.id.history_title);// 没数据时隐藏
        historyDivider = contentView.findViewById(R.id.line);// 分割线
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        styleRecycler.setLayoutManager(gridLayoutManager);
        styleRecycler.setAdapter(styleAdapter);
        queryEdit = (EditText) contentView.findViewById(R.id.edit_query);
        // Focus, selection and keyboard are requested once here, when the popup is built, not each
        // time it opens.
        queryEdit.requestFocus();
        queryEdit.selectAll();
        CommonUtils.showKeyboard(queryEdit);
        queryEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard search action and the search button do the same thing: save the
                // text to history, close the popup and reload from page 1. Returning false leaves
                // the event to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = queryEdit.getText().toString();
                    CacheManager.getInstance().saveHistory(historyKey, keyword);
                    popupWindow.dismiss();
                    page = 1;
                    showLoading();
                    loadAroundList();
                }
                return false;
            }
        });
        TextView search = (TextView) contentView.findViewById(R.id.search);
        search.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                keyword = queryEdit.getText().toString();
                CacheManager.getInstance().saveHistory(historyKey, keyword);
                popupWindow.dismiss();
                page = 1;
                showLoading();
                loadAroundList();
            }
        });
        historyRecycler = (RecyclerView)contentView.findViewById(R.id.history_recycleView);
        historyRecycler.setLayoutManager(new LinearLayoutManager(this));
        historyAdapter = new NearHistoryAdapter(new ArrayList<String>());
        historyRecycler.setAdapter(historyAdapter);
        // Fills the history block at build time, using the same first-three rule as the search
        // button.
        List<String> data = CacheManager.getInstance().getHistory(historyKey);
        if (data != null && data.size() > 0) {
            List<String> temp = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                if (i < 3) {
                    temp.add(data.get(i));
                } else {
                    break;
                }
            }
            historyAdapter.setNewData(temp);
            historyDivider.setVisibility(View.VISIBLE);
            historyTitle.setVisibility(View.VISIBLE);
            historyRecycler.setVisibility(View.VISIBLE);
        } else {
            historyDivider.setVisibility(View.GONE);
            historyTitle.setVisibility(View.GONE);
            historyRecycler.setVisibility(View.GONE);
        }

        historyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Picking a history entry makes it the keyword, puts it in the field with the
                // cursor at the end, and saves it to history again before reloading.
                keyword = (String) adapter.getData().get(position);
                queryEdit.setText(keyword);
                if (!TextUtils.isEmpty(keyword)) {
                    queryEdit.setSelection(keyword.length());
                }
                CacheManager.getInstance().saveHistory(historyKey, keyword);
                popupWindow.dismiss();
                showLoading();
                page = 1;
                loadAroundList();
            }
        });
        styleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                String temp = (String) adapter.getData().get(position);
                // Tapping the already selected style clears it to empty, which removes the style
                // filter; any other style replaces the selection.
                if (TextUtils.equals(temp, selectedStyle)) {
                    selectedStyle = "";
                } else {
                    selectedStyle = temp;
                }
                styleAdapter.setSelectedStyle(selectedStyle);
                styleAdapter.notifyDataSetChanged();
                popupWindow.dismiss();
                // The style search also applies any text currently typed in the field, and resets
                // the sale-type label because both share selectedStyle.
                keyword = queryEdit.getText().toString();
                binding.saleType.setText("企业类型");
                showLoading();
                page = 1;
                loadAroundList();
            }
        });
        // Placement used with the toolbar as anchor in showAt.
        popupParams = new PopupHelper.Position(PopupHelper.Position.VERTICAL_BOTTOM_REVERSE);
        loadStyles();
    }
    private void loadStyles(){
        // Sent with no parameters. Only a successful response changes the grid, by replacing its
        // whole list.
        HashMap<String, Object> maps = new HashMap<>();
        RemoteServer.get().getAroundStyle(maps)
                .compose(RxSchedulers.<Bean<List<String>>>composeSchedulers())
                .subscribe(new BeanObserver<List<String>>(this) {
            @Override
            public void onSuccess(Bean<List<String>> listBean) {
                styleAdapter.setNewData(listBean.getData());
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches reload only when the picker returned data. A cancelled picker returns no
        // Intent, so all filters stay as they were.
        if(requestCode ==1212){
            if(data!=null && !TextUtils.isEmpty(data.getStringExtra("const.KEY"))){
                selectedStyle = data.getStringExtra("const.KEY");
                binding.saleType.setText(selectedStyle);
                scrollListToTop();
                page = 1;
                showLoading();
                loadAroundList();
            }
        }else if(requestCode ==2424){
            if(data!=null && data.getBundleExtra("bundle")!=null){
                Bundle bundle = data.getBundleExtra("bundle");
                // Missing keys give null here, and loadAroundList handles a null productStyle and
                // a null brandIds.
                productStyle = bundle.getString("const.string");
                String proStyle = bundle.getString("const.string1");
                brandIds = bundle.getStringArrayList("const.list");
                binding.saleProduct.setText(proStyle);
                scrollListToTop();
                page = 1;
                showLoading();
                loadAroundList();
            }
        }
    }
    private void scrollListToTop() {
        // Any exception from the scroll is caught and printed, so the reload that follows still
        // runs.
        try {
            binding.recyclerView.scrollToPosition(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onDestroy() {
        // This stops the location request started in locateAndLoad.
        LocationHelper.getInstance().stopLocation();
        super.onDestroy();
    }

}
