/*
 * Shows a paged list of repair shops filtered by location or chosen area, search keyword and
 * service item, with an optional first row that opens shop registration. initData wires the list,
 * pull-to-refresh and load-more, then starts locating, builds the service popup, fetches the
 * user's own shop status and attaches click listeners. Every filter change resets the shared page
 * counter to 1 and calls loadRepairList, which reads areaIds, lngLat, repsId and the search text
 * at call time. Choosing an area clears lngLat and a location fix clears areaIds, so only one of
 * them drives a query, and the status from loadMyRepairInfo decides whether page 1 starts with the
 * register row.
 */
package com.belretro.pjl.activity.find;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.selnovio.takephoto.BitmapUtils;
import com.selnovio.takephoto.PopupHelper;
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.activity.repair.RepairDetailActivity;
import com.belretro.pjl.activity.repair.RepairRegisterActivity;
import com.belretro.pjl.adapter.RepairAdapter;
import com.belretro.pjl.adapter.ServiceRepairAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.CityTextBean;
import com.belretro.pjl.bean.RegisterRepairInfo;
import com.belretro.pjl.bean.RepairList;
import com.belretro.pjl.bean.RepairServices;
import com.belretro.pjl.databinding.ActivityRepairBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.AppUtils;
import com.belretro.pjl.utils.LocationHelper;
import com.belretro.pjl.utils.PrefsUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.view.NearSelCityDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Title: 修理厂列表
 */
@SuppressWarnings("unchecked")
public class RepairActivity extends BaseActivity<ActivityRepairBinding> implements View.OnClickListener {

    /**
     * Holds register rows (item type 1) and shop rows (item type 2); page 1 replaces its data and
     * later pages append to it.
     */
    private RepairAdapter repairAdapter;
    /**
     * The last pair chosen in the city dialog, fed back to the dialog as its preselection the next
     * time it opens.
     */
    private CityTextBean startCity;
    private CityTextBean endCity;

    private NearSelCityDialog cityDialog;

    /**
     * Address text from the last location fix, or from preferences after a failed fix; the city
     * dialog shows "定位失败" instead when it is empty.
     */
    private String locationDetail;

    /**
     * 1-based page index sent to the server; every new query resets it to 1 and only load-more
     * increments it.
     */
    private int page = 1;

    /**
     * Shop status from loadMyRepairInfo. When it is 2 the title text is hidden and page 1 gets no
     * register row; it stays 0 until that response arrives.
     */
    private int shoprStatus;

    /**
     * Id of the selected service item, sent as reps_id; null or empty when no item is selected.
     */
    private String repsId;
    /**
     * Comma-joined area values from the city dialog; loadRepairList prefers it over lngLat when
     * both are set.
     */
    private String areaIds;
    private String lngLat;
    private ServiceRepairAdapter serviceAdapter;

    /**
     * Popup holding the service item grid, shown under countText with popupConfig.
     */
    private PopupHelper popupWindow;
    private PopupHelper.Position popupConfig;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repair;
    }

    @Override
    protected void initData() {
        // The adapter starts with an empty list so that later setNewData and addData calls have a
        // list to replace or extend.
        repairAdapter = new RepairAdapter(new ArrayList<>());

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(repairAdapter);
        repairAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The img_advance child opens registration; any other child marks its row as
                // clicked, redraws the list and opens the detail page for that shop id.
                if (view.getId() == R.id.img_advance) {
                    goToRegister();
                } else {
                    RepairList data = (RepairList) adapter.getData().get(position);
                    data.setClick(true);
                    repairAdapter.notifyDataSetChanged();
                    openDetail(data.getShopr_id());
                }
            }
        });
        repairAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // With no rows loaded there is no page to follow, so load-more is ended instead of
                // requesting page 2.
                if (repairAdapter.getData() == null || repairAdapter.getData().size() <= 0) {
                    repairAdapter.loadMoreEnd();
                } else {
                    // The page is incremented before the request because loadRepairList reads it
                    // to choose which page to fetch.
                    page++;
                    loadRepairList();
                }

            }
        }, binding.recyclerView);

        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadRepairList();
            }
        });
        // The first list load happens inside the location callback, while loadMyRepairInfo runs
        // separately, so shoprStatus may still be 0 when page 1 arrives.
        locateAndLoad();

        initPopup();

        loadMyRepairInfo();

        initListeners();

    }

    /**
     * Gets a location fix and loads page 1 around it; the city dialog's relocate action also calls
     * this.
     */
    private void locateAndLoad() {
        showLoading();
        // The GPS dialog is only a prompt; the location request below runs whether or not GPS is
        // enabled.
        if (!AppUtils.isGpsEnabled(this)) {
            LocationHelper.getInstance().showLocationDialog(this);
        }
        LocationHelper.getInstance().checkAndRequestLocation(this, new LocationHelper.LocationCallback() {
            @Override
            public void onLocated(String lng, String lat, String addressDetail, String city) {
                page = 1;
                // The coordinates are stored as "lng,lat", so a fix at 116.4, 39.9 gives
                // "116.4,39.9". areaIds is cleared here, so that these coordinates are what
                // loadRepairList sends.
                lngLat = lng + "," + lat;
                areaIds = "";
                locationDetail = addressDetail;
                binding.submitText.setText(city);
                loadRepairList();
                if (cityDialog != null) {
                    cityDialog.dismiss();
                }
            }

            @Override
            public void onFailed() {
                page = 1;
                // On failure the last saved coordinates and address are used. If saved coordinates
                // exist, areaIds is cleared so they drive the query; otherwise any area selection
                // stays, and the list still loads.
                lngLat = (String) PrefsUtils.getPreference(App.getAppContext(), "location_id", "");
                locationDetail = (String) PrefsUtils.getPreference(App.getAppContext(), "location_detail", "");
                if (!TextUtils.isEmpty(lngLat)) {
                    areaIds = "";
                    String city = (String) PrefsUtils.getPreference(App.getAppContext(), "location_city", "");
                    if (!TextUtils.isEmpty(city)) {
                        binding.submitText.setText(city);
                    }
                }
                loadRepairList();
                // The failure toast appears even when saved coordinates were found and used.
                showToast2("定位失败");
                // The dialog is dismissed on both paths because a relocate may have been started
                // from it.
                if (cityDialog != null) {
                    cityDialog.dismiss();
                }
            }
        });
    }

    /**
     * Fetches the user's own shop registration; the status is read only when both the response and
     * its data are non-null.
     */
    private void loadMyRepairInfo() {
        RemoteServer.get()
                .getMyRepairInfo()
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object data) {
                        Bean<RegisterRepairInfo> bean = (Bean<RegisterRepairInfo>) data;
                        handleRepairInfo(bean);
                    }

                    public void handleRepairInfo(Bean<RegisterRepairInfo> bean) {
                        if (bean != null && bean.getData() != null) {
                            shoprStatus = bean.getData().getShopr_status();
                            if (shoprStatus == 2) {
                                binding.titleText.setVisibility(View.GONE);
                            }
                        }
                    }
                });

    }

    /**
     * Header views route to onClick, and the keyboard search action reloads page 1.
     */
    private void initListeners() {
        binding.actionIcon.setOnClickListener(this);
        binding.countText.setOnClickListener(this);
        binding.titleText.setOnClickListener(this);
        binding.statusText.setOnClickListener(this);
        binding.submitText.setOnClickListener(this);
        binding.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for other actions leaves
                // them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    showLoading();
                    page = 1;
                    loadRepairList();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Builds the query from the current fields. Area ids win over coordinates, so areaIds "12,34"
     * with lngLat "116.4,39.9" sends only shopr_pct_ids=12,34. The keyword and reps_id are added
     * only when non-empty, and the page size is fixed at 10.
     */
    private void loadRepairList() {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(areaIds)) {
            params.put("shopr_pct_ids", areaIds);
        } else if (!TextUtils.isEmpty(lngLat)) {
            params.put("lng_lat", lngLat);
        }
        if (!TextUtils.isEmpty(binding.searchInput.getText().toString())) {
            params.put("word", binding.searchInput.getText().toString());
        }
        if (!TextUtils.isEmpty(repsId)) {
            params.put("reps_id", repsId);
        }
        params.put("per", 10);
        params.put("page", page);

        RemoteServer.get()
                .getRepairList(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object data) {
                        Bean<List<RepairList>> bean = (Bean<List<RepairList>>) data;
                        handleRepairList(bean);
                    }

                    public void handleRepairList(Bean<List<RepairList>> bean) {
                        // The refresh spinner is stopped whether or not the response holds rows.
                        binding.refreshLayout.setRefreshing(false);
                        List<RepairList> listBeanList = new ArrayList<>();
                        if (bean.getData() == null || bean.getData().size() <= 0) {
                            // The register row goes only at the top of page 1, and never when the
                            // status is 2.
                            if (page == 1 && shoprStatus != 2) {
                                RepairList registerBean = new RepairList();
                                registerBean.setItemType(1);
                                listBeanList.add(registerBean);
                            }

                            // An empty first page replaces the list with just the register
                            // row, when it is shown. An empty later page leaves the loaded rows
                            // in place and only ends load-more.
                            if (page == 1) {
                                repairAdapter.setNewData(listBeanList);
                            }
                            repairAdapter.setEmptyView(createEmptyListView(""));
                            // Completing and then ending load-more stops further page requests,
                            // since an empty page means there is nothing left to fetch.
                            repairAdapter.loadMoreComplete();
                            repairAdapter.loadMoreEnd();
                        } else {
                            if (page == 1 && shoprStatus != 2) {
                                RepairList registerBean = new RepairList();
                                registerBean.setItemType(1);

                                listBeanList.add(registerBean);
                            }
                            // Each server row is tagged type 2 so the adapter draws it as a shop
                            // row.
                            for (RepairList listBean : bean.getData()) {
                                listBean.setItemType(2);
                                listBeanList.add(listBean);
                            }
                            // Page 1 replaces the list, for example after a filter change, and
                            // later pages are appended.
                            if (page == 1) {
                                repairAdapter.setNewData(listBeanList);
                            } else {
                                repairAdapter.addData(listBeanList);
                            }
                            repairAdapter.setEmptyView(createEmptyListView(""));
                            // A non-empty page only completes load-more, so reaching the end again
                            // requests the next page. Paging ends only on an empty page, even when
                            // a page returns fewer than 10 rows.
                            repairAdapter.loadMoreComplete();
                        }
                    }
                });

    }

    /**
     * A new dialog is built on each open; keeping it in cityDialog lets locateAndLoad dismiss it
     * after a relocate.
     */
    private void showCityDialog() {
        cityDialog = new NearSelCityDialog(this, true);
        cityDialog.show();
        if (!TextUtils.isEmpty(locationDetail)) {
            cityDialog.setLocation(locationDetail);
        } else {
            cityDialog.setLocation("定位失败");
        }

        // Both cities are preselected when both are known, only the first when its value is "all",
        // and neither otherwise.
        if (startCity != null && endCity != null) {
            cityDialog.setFirstCity(startCity.getValue(), endCity.getValue());
        } else if (startCity != null && TextUtils.equals(startCity.getValue(), "all")) {
            cityDialog.setFirstCity(startCity.getValue(), "");
        } else {
            cityDialog.setFirstCity("", "");
        }

        cityDialog.setmCityDialogListener(new NearSelCityDialog.CityDialogListener() {
            @Override
            public void onCityDialogListener(CityTextBean t1, CityTextBean t2) {
                startCity = t1;
                endCity = t2;

                // areaIds joins the chosen values and skips "all": values "11" and "22" give
                // "11,22", first "11" with second "all" gives "11", and both "all" gives an empty
                // string.
                StringBuilder placeBuilder = new StringBuilder();
                if (t1 != null) {
                    startCity = t1;
                    if (!TextUtils.equals(startCity.getValue(), "all")) {
                        placeBuilder.append(t1.getValue());
                    }
                }
                if (t2 != null) {
                    endCity = t2;
                    if (!TextUtils.equals(endCity.getValue(), "all")) {
                        placeBuilder.append(",");
                        placeBuilder.append(endCity.getValue());
                    }
                }
                areaIds = placeBuilder.toString();
                // The label is the first city's text when either value is "all", both texts joined
                // by a space otherwise, and the first text alone when there is no second city.
                if (t1 != null && t2 != null) {
                    String city;
                    if (TextUtils.equals(t1.getValue(), "all")) {
                        city = t1.getText();
                    } else if (TextUtils.equals(t2.getValue(), "all")) {
                        city = t1.getText();
                    } else {
                        city = t1.getText() + " " + t2.getText();
                    }
                    binding.submitText.setText(city);
                } else if (t1 != null && t2 == null) {
                    binding.submitText.setText(t1.getText());
                }

                // lngLat is cleared so the chosen area drives the query instead of the old fix; if
                // areaIds came out empty, no location parameter is sent.
                page = 1;
                lngLat = "";
                showLoading();
                loadRepairList();
            }
        });

        cityDialog.setmLocationAgainDialogListener(new NearSelCityDialog.LocationAgainListener() {
            @Override
            public void onLocationAgainListener() {
                locateAndLoad();
            }
        });
    }

    /**
     * Service items are fetched only while the adapter holds none; later opens reuse them, and an
     * empty fetch means the next open fetches again.
     */
    private void showServicePopup() {
        boolean isShow = serviceAdapter.getData() != null && serviceAdapter.getData().size() > 0;
        if (isShow) {
            popupWindow.showAt(binding.countText, popupConfig, 0, 0);
        } else {
            showLoading();
            RemoteServer.get()
                    .getRepairServes()
                    .compose(RxSchedulers.composeSchedulers())
                    .subscribe(new TObserver(this) {
                        @Override
                        public void onSuccess(Object data) {
                            Bean<List<RepairServices>> bean = (Bean<List<RepairServices>>) data;
                            handleServices(bean);
                        }

                        public void handleServices(Bean<List<RepairServices>> bean) {
                            // The popup is shown only after the fetched items are set, anchored to
                            // countText.
                            serviceAdapter.setNewData(bean.getData());
                            popupWindow.showAt(binding.countText, popupConfig, 0, 0);
                        }
                    });

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search:
                page = 1;
                showLoading();
                loadRepairList();
                break;

            case R.id.sale_services:
                showServicePopup();
                break;

            case R.id.tv_location:
                showCityDialog();
                break;

            case R.id.apply:
                goToRegister();
                break;

            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * The popup is the full screen width and matches the parent's height; tapping the contain area
     * dismisses it.
     */
    private void initPopup() {
        popupWindow = new PopupHelper(this, R.layout.pop_repair_list, BitmapUtils.getScreenWidth(this), ViewGroup.LayoutParams.MATCH_PARENT);
        popupConfig = new PopupHelper.Position(PopupHelper.Position.VERTICAL_BOTTOM_REVERSE);
        popupWindow.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        View contentView = popupWindow.getContentView();
        contentView.findViewById(R.id.contain).setOnClickListener(v -> {
            popupWindow.dismiss();
        });

        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        recyclerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        serviceAdapter = new ServiceRepairAdapter(new ArrayList<>());
        serviceAdapter.setEmptyView(createEmptyListView(""));

        // Flexbox in a wrapping row lays the service chips left to right and moves them to new
        // lines as needed.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
//方向 主轴为水平方向，起点在左端
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(serviceAdapter);

        serviceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping an item toggles it and clears all others, so at most one stays selected.
                // With A selected, tapping B selects B and sets repsId to B's id; tapping B again
                // clears it, sets repsId to null and resets the label.
                RepairServices selRepair = null;
                for (int i = 0; i < adapter.getData().size(); i++) {
                    RepairServices data = (RepairServices) adapter.getData().get(i);
                    if (i == position) {
                        data.setClick(!data.isClick());
                        selRepair = data;
                    } else {
                        data.setClick(false);
                    }
                }
                if (selRepair != null && selRepair.isClick()) {
                    repsId = selRepair.getReps_id();
                    binding.statusText.setText(selRepair.getReps_name());
                } else {
                    repsId = null;
                    binding.statusText.setText("服务项目");
                }

                adapter.notifyDataSetChanged();
                popupWindow.dismiss();
                // The list reloads from page 1 after every tap, whether an item was selected or
                // cleared.
                page = 1;
                loadRepairList();
            }
        });
    }

    private void openDetail(String registerRepairId) {
        Intent intent = new Intent(this, RepairDetailActivity.class);
        // The detail screen receives the shop id under the "const.KEY" extra.
        intent.putExtra("const.KEY", registerRepairId);
        startActivity(intent);
    }

    private void goToRegister() {
        Intent intent = new Intent(this, RepairRegisterActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Stops the location updates that locateAndLoad started before the activity is torn down.
        LocationHelper.getInstance().stopLocation();
        super.onDestroy();
    }
}
