/*
 * Shows a list of shops fetched from the server and lets the user narrow it by place, by keyword,
 * by part category and by car brand. The filters live in fields: locationId or pctIds for the
 * place, query for the keyword, and partName and brandId for category and brand. Every change ends
 * in loadShops, which builds the request from whatever is set at that moment. A keyword search
 * clears part and brand, and choosing a part or brand clears the keyword. The place comes from
 * LocationHelper, whose callbacks hand over to restoreLocation, or from the city dialog. Searched
 * keywords are kept by CacheManager under TAG, and the popup lists the first 10.
 */
package com.belretro.pjl.activity.shop.join;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnovio.takephoto.BitmapUtils;
import com.selnovio.takephoto.PopupHelper;
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.activity.offer.BandChoiceActivity;
import com.belretro.pjl.adapter.JoinShopAdapter;
import com.belretro.pjl.adapter.NearHistoryAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Band;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.JoinShop;
import com.belretro.pjl.session.CacheManager;
import com.belretro.pjl.databinding.ActivityJoinShopListBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.LocationHelper;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.PrefsUtils;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.view.NearSelCityDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JoinShopListActivity extends BaseActivity<ActivityJoinShopListBinding> implements View.OnClickListener {
    /**
     * Serves as the CacheManager key for this screen's search history, as well as a tag.
     */
    private static final String TAG = "JoinShopListActivity";
    private NearSelCityDialog cityDialog;
    private JoinShopAdapter shopAdapter;

    /**
     * locationId is sent as lng_lat and pctIds as pct_ids; when both are set, loadShops sends only
     * lng_lat, so whichever source chose the place last must clear the other.
     */
    private String locationId, locationDetail, pctIds;
    private String partName;

    private String brandId;

    private PopupHelper.Position popupSpec;
    private PopupHelper popupWindow;
    private EditText searchEdit;
    private String query;
    private TextView historyTitle;
    private View historyDivider;
    private RecyclerView historyRecycler;
    private NearHistoryAdapter historyAdapter;

    @Override
    protected void initData() {
        shopAdapter = new JoinShopAdapter(new ArrayList<>());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(shopAdapter);
        // Tapping a child view of a shop row opens its detail screen, passing the shop id and
        // display name.
        shopAdapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter, view, position) -> {
            JoinShop cat = (JoinShop) adapter.getData().get(position);
            Intent intent = new Intent(this, JoinShopDesActivity.class);
            intent.putExtra("const.KEY", cat.getZsl_id());
            intent.putExtra("const.string", cat.getZsl_showname());
            startActivity(intent);
        });
        // The spinner is hidden at once and the list reloads without the loading dialog.
        binding.refresh.setOnRefreshListener(() -> {
            binding.refresh.setRefreshing(false);
            loadShops();
        });
        binding.search.setOnClickListener(this);
        binding.tvLocation.setOnClickListener(this);
        binding.partTv.setOnClickListener(this);
        binding.brandTv.setOnClickListener(this);
        initPopup();
        // The first load happens inside requestLocation's callbacks through restoreLocation, on
        // success and on failure alike, so initData itself never calls loadShops.
        requestLocation();
    }

    private void initPopup() {
        popupWindow = new PopupHelper(this, R.layout.pop_list_pro, BitmapUtils.getScreenWidth(this), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupSpec = new PopupHelper.Position(128);
        popupWindow.getPopupWindow().setOnDismissListener(() -> binding.mask.setVisibility(View.GONE));
        View contentView = popupWindow.getContentView();
        contentView.findViewById(R.id.contain).setOnClickListener(v -> popupWindow.dismiss());
        // Gives the inner panel its own click handler so taps inside it stay there instead of
        // reaching the outer container, whose handler dismisses the popup.
        contentView.findViewById(R.id.sel_contain).setOnClickListener(v -> {
        });
        historyTitle = contentView.findViewById(R.id.history_title);
        historyDivider = contentView.findViewById(R.id.line);
        searchEdit = (EditText) contentView.findViewById(R.id.edit_query);
        searchEdit.setHint("请输入关键字");
        searchEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        // Handles the keyboard's search action the same way as the search button; returning false
        // leaves the default editor action handling in place.
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                query = searchEdit.getText().toString();
                CacheManager.getInstance().addHistory(TAG, query);
                // A keyword search drops the part and brand filters, matching loadShops, which
                // ignores them whenever a keyword is set.
                partName = "";
                brandId = "";
                //重置零件分类
                binding.partTv.setText("零件分类");
                //重置汽车品牌
                binding.brandTv.setText("汽车品牌");
                popupWindow.dismiss();
                showLoading();
                loadShops();
            }
            return false;
        });
        TextView searchTxt = contentView.findViewById(R.id.search);
        searchTxt.setOnClickListener(view -> {
            query = searchEdit.getText().toString();
            CacheManager.getInstance().addHistory(TAG, query);
            partName = "";
            brandId = "";
            //重置零件分类
            binding.partTv.setText("零件分类");
            //重置汽车品牌
            binding.brandTv.setText("汽车品牌");
            popupWindow.dismiss();
            showLoading();
            loadShops();
        });
        historyRecycler = (RecyclerView) contentView.findViewById(R.id.history_recycleView);
        historyRecycler.setLayoutManager(new LinearLayoutManager(this));
        historyAdapter = new NearHistoryAdapter(new ArrayList<>());
        historyRecycler.setAdapter(historyAdapter);

        // Shows at most the first 10 history entries: with 15 saved, indices 0 to 9 are copied and
        // the loop breaks at i == 10.
        List<String> history = CacheManager.getInstance().getHistory(TAG);
        if (history != null && history.size() > 0) {
            List<String> hisList = new ArrayList<>();
            for (int i = 0; i < history.size(); i++) {
                if (i >= 10) {
                    break;
                }
                hisList.add(history.get(i));
            }
            historyAdapter.setNewData(hisList);
            historyDivider.setVisibility(View.VISIBLE);
            historyTitle.setVisibility(View.VISIBLE);
            historyRecycler.setVisibility(View.VISIBLE);
        } else {
            historyDivider.setVisibility(View.GONE);
            historyTitle.setVisibility(View.GONE);
            historyRecycler.setVisibility(View.GONE);
        }

        // On first setup query is still null, so the field starts empty.
        if (!TextUtils.isEmpty(query)) {
            searchEdit.setText(query);
        } else {
            searchEdit.setText("");
        }

        // Picking a history entry puts it into the field with the cursor at its end and reruns the
        // search exactly as a typed query would.
        historyAdapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (baseQuickAdapter, view, i) -> {
            query = (String) baseQuickAdapter.getData().get(i);
            searchEdit.setText(query);
            if (!TextUtils.isEmpty(query)) {
                searchEdit.setSelection(query.length());
            }
            CacheManager.getInstance().addHistory(TAG, query);
            partName = "";
            brandId = "";
            //重置零件分类
            binding.partTv.setText("零件分类");
            //重置汽车品牌
            binding.brandTv.setText("汽车品牌");
            popupWindow.dismiss();
            showLoading();
            loadShops();
        });
        popupSpec = new PopupHelper.Position(128);
    }

    /**
     * Builds the request from current state, e.g. locationId set plus pctIds "a,b" gives only
     * lng_lat; query "x" plus partName "y" gives only word. The local map named query shadows the
     * field, so the keyword is read through this.query.
     */
    private void loadShops() {
        Map<String, Object> query = new HashMap<>();
        if (!TextUtils.isEmpty(locationId)) {
            query.put("lng_lat", locationId);
        } else if (!TextUtils.isEmpty(pctIds)) {
            query.put("pct_ids", pctIds);
        }
        if (!TextUtils.isEmpty(this.query)) {
            query.put("word", this.query);
        } else {
            if (!TextUtils.isEmpty(partName)) {
                query.put("part", partName);
            }
            if (!TextUtils.isEmpty(brandId)) {
                query.put("brand_id", brandId);
            }
        }
        RemoteServer.get().getZsList(query)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<List<JoinShop>>>(this) {
                    @Override
                    public void onSuccess(Bean<List<JoinShop>> response) {
                        // The empty view is set on every successful response; if the response or
                        // its data is null, the rows already shown stay.
                        shopAdapter.setEmptyView(createEmptyListView(""));
                        if (response != null && response.getData() != null) {
                            shopAdapter.setNewData(response.getData());
                        }
                    }
                });
    }

    /**
     * A new dialog is built each time it opens, and the current location text, or a failure notice
     * when there is none, is shown in it.
     */
    private void showCityDialog() {
        cityDialog = new NearSelCityDialog(this);
        cityDialog.show();
        if (!TextUtils.isEmpty(locationDetail)) {
            cityDialog.setLocation(locationDetail);
        } else {
            cityDialog.setLocation("定位失败");
        }
        // Shows the city's text, or the province's text when no city is picked. pctIds is always
        // "provinceValue,cityValue" with missing parts left blank, e.g. a province of value 11
        // with no city gives "11,".
        cityDialog.setmCityDialogListener((provience, city) -> {
            String show = null;
            if (city != null) {
                show = city.getText();
            } else if (provience != null) {
                show = provience.getText();
            }
            StringBuilder builder = new StringBuilder();
            if (provience != null) {
                builder.append(provience.getValue());
            }
            builder.append(",");
            if (city != null) {
                builder.append(city.getValue());
            }
            binding.tvLocation.setText(show);
            pctIds = builder.toString();
            // Clearing locationId makes loadShops send pct_ids instead of the located coordinates.
            locationId = null;
            showLoading();
            loadShops();
        });
        // The dialog's relocate action runs the whole location request again, which reloads the
        // list once it finishes.
        cityDialog.setmLocationAgainDialogListener(() -> requestLocation());
    }

    private void requestLocation() {
        LocationHelper.getInstance().checkAndRequestLocation(this, new LocationHelper.LocationCallback() {
            @Override
            public void onLocated(String city, String lng, String lat, String detailAddr) {
                // The callback's own arguments go unused; restoreLocation reads the saved values
                // from preferences, and the city dialog is closed only after a successful fix.
                restoreLocation();
                if (cityDialog != null) {
                    cityDialog.dismiss();
                }
            }

            @Override
            public void onFailed() {
                restoreLocation();
            }
        });
    }

    /**
     * Reads the saved location from preferences. The located city replaces a chosen city (clearing
     * pctIds) only when both location_id and location_city are non-empty. The list reloads either
     * way.
     */
    private void restoreLocation() {
        String city = (String) PrefsUtils.getPreference(App.getAppContext(), "location_city", "");
        locationId = (String) PrefsUtils.getPreference(App.getAppContext(), "location_id", "");
        locationDetail = (String) PrefsUtils.getPreference(App.getAppContext(), "location_detail", "");
        if (!TextUtils.isEmpty(locationId) && !TextUtils.isEmpty(city)) {
            binding.tvLocation.setText(city);
            pctIds = null;
        }
        // With location_id empty, loadShops falls back to pctIds when set, or sends no place at
        // all.
        loadShops();
    }

    /**
     * Rebuilds the history list on every opening so searches made since the last opening appear,
     * again capped at 10 entries.
     */
    private void showSearchPopup() {
        List<String> list = CacheManager.getInstance().getHistory(TAG);
        if (list != null && list.size() > 0) {
            List<String> newlist = new ArrayList();
            for (int i = 0; i < list.size(); i++) {
                if (i >= 10) {
                    break;
                }
                newlist.add(list.get(i));
            }
            historyAdapter.setNewData(newlist);
            historyDivider.setVisibility(View.VISIBLE);
            historyTitle.setVisibility(View.VISIBLE);
            historyRecycler.setVisibility(View.VISIBLE);
        } else {
            historyDivider.setVisibility(View.GONE);
            historyTitle.setVisibility(View.GONE);
            historyRecycler.setVisibility(View.GONE);
        }
        searchEdit.requestFocus();
        // Selecting the old keyword lets the user overwrite it by typing.
        searchEdit.selectAll();
        // The mask is hidden again by the popup's dismiss listener set in initPopup.
        binding.mask.setVisibility(View.VISIBLE);
        popupWindow.showAt(binding.topLayout, popupSpec, 0, 0);
        CommonUtils.toggleKeyboard();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search:
                showSearchPopup();
                break;
            case R.id.tv_location:
                showCityDialog();
                break;
            case R.id.partTv:
                // Request codes 2121 and 2424 are matched in onActivityResult to tell the part
                // result from the brand result.
                startActivityForResult(new Intent(this, ShopPartActivity.class), 2121);
                break;
            case R.id.brandTv:
                Intent brand = new Intent(this, BandChoiceActivity.class);
                brand.putExtra("const.bool", true);
                startActivityForResult(brand, 2424);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; a null intent or missing extra, as when the picker is closed
        // with back, leaves filters unchanged and does not reload.
        if (requestCode == 2121) {
            if (data != null && !TextUtils.isEmpty(data.getStringExtra("const.string"))) {
                String part = data.getStringExtra("const.string");
                // "empty" is the value ShopPartActivity returns from its toolbar action, and it
                // clears the part filter.
                if (TextUtils.equals(part, "empty")) {
                    partName = "";
                    binding.partTv.setText("零件分类");
                } else {
                    partName = part;
                    binding.partTv.setText(partName);
                }
                // Clearing the keyword lets loadShops send the part and brand filters, which it
                // skips while a keyword is set.
                query = "";
                showLoading();
                loadShops();
            }
        } else if (requestCode == 2424) {
            if (data != null && data.getParcelableExtra("const.obj") != null) {
                Band band = (Band) data.getParcelableExtra("const.obj");
                // A brand with no name clears the brand filter and restores the placeholder label.
                if (TextUtils.isEmpty(band.getBrand_name())) {
                    brandId = "";
                    binding.brandTv.setText("汽车品牌");
                } else {
                    binding.brandTv.setText(band.getBrand_name());
                    brandId = band.getBrand_id();
                }
                query = "";
                showLoading();
                loadShops();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops location updates that requestLocation may have started.
        LocationHelper.getInstance().stopLocation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_join_shop_list;
    }
}
