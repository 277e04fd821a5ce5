/*
 * Lists shops that offer a given OE part number near a chosen location, with paging, shop detail,
 * chat and phone actions, and a banner that invites the user to register a shop or add the part.
 * initData reads the intent parameters first, then loads location fields from preferences and
 * picks how to query. If no stored location is complete, it asks LocationHelper for a fix, falling
 * back to stored values or the user's area from the server. Inside loadShops, coordinates (lngLat)
 * take precedence over area ids (pctIds). lngLat, pctIds, locationCity, locationName and page are
 * shared state that requestLocation, the city dialog and loadShops read and overwrite, so the
 * latest choice decides what the next page request sends.
 */
package com.belretro.pjl.activity.oe;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.activity.epc.SendPartActivity;
import com.belretro.pjl.activity.message.ShopDetailActivity;
import com.belretro.pjl.activity.register.RegisterShopActivity;
import com.belretro.pjl.adapter.NearShopAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.AreaBean;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.CityTextBean;
import com.belretro.pjl.bean.ImPurMsg;
import com.belretro.pjl.bean.OePart;
import com.belretro.pjl.bean.ShopVipStatus;
import com.belretro.pjl.databinding.ActivityLocationPartBinding;
import com.belretro.pjl.im.chat.ChatActivity;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.LocationHelper;
import com.belretro.pjl.utils.PrefsUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.view.SelectorCityDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NearShopActivity extends BaseActivity<ActivityLocationPartBinding> {
    /**
     * Part number sent as "number" in every shop request and copied into chat messages.
     */
    private String oe;
    private String proId;
    private String proType;

    /**
     * Comma-joined area ids; loadShops sends them only when lngLat is empty.
     */
    private String pctIds;
    /**
     * Page counter for load-more. requestLocation and the city dialog set it to 1 before loading;
     * the first loads in initData pass 1 directly and leave it unchanged.
     */
    private int page;

    private SelectorCityDialog cityDialog;
    private NearShopAdapter adapter;

    /**
     * Filled from the intent by readIntentParams and read again by goToSendPart.
     */
    private Map<String, Object> intentParams = new HashMap<>();
    /**
     * Catalogue ids copied only into the chat message built by sendPurMessage.
     */
    private String tcdMod3Id, mod3Id, etkId, grp2Id, lnkId;

    /**
     * "lng,lat" text. While it is non-empty, loadShops sends it as lng_lat and does not send area
     * ids.
     */
    private String lngLat;
    private String locationCity;
    private String locationDetail;
    private String locationName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_location_part;
    }

    @Override
    protected void initData() {

        // Runs before the preferences are read. At this point pctIds is still null, so it takes
        // the intent value, and the stored value is used only when the intent supplies none.
        readIntentParams();

        if (TextUtils.isEmpty(pctIds)) {
            pctIds = (String) PrefsUtils.getPreference(this, "get_location_id", "");
        }
        locationName = (String) PrefsUtils.getPreference(this, "get_location", "");
        locationCity = (String) PrefsUtils.getPreference(App.getAppContext(), "location_city", "");
        lngLat = (String) PrefsUtils.getPreference(App.getAppContext(), "location_id", "");
        locationDetail = (String) PrefsUtils.getPreference(App.getAppContext(), "location_detail", "");
        // The label prefers the stored city, then the stored area name; with neither, it keeps the
        // text set from the intent.
        if (!TextUtils.isEmpty(locationCity)) {
            binding.locationText.setText(locationCity);
        } else if (!TextUtils.isEmpty(locationName)) {
            binding.locationText.setText(locationName);
        }

        // A complete stored location (coordinates, city and detail) lets the list load without a
        // new fix; if any part is missing, requestLocation runs instead.
        if (!TextUtils.isEmpty(lngLat) && !TextUtils.isEmpty(locationCity) && !TextUtils.isEmpty(locationDetail)) {
            if (!TextUtils.isEmpty(pctIds)) {
                showLoading();
                loadShops(oe, pctIds, 1);
            } else {
                // With no area ids, the user's area is fetched from the server and shops load with
                // its pu_pct_ids. On this path lngLat is non-empty, so the request loadShops
                // builds still carries lng_lat instead of those ids.
                Map<String, Object> map = new HashMap<>();
                // The observer is an anonymous class, so it captures a final copy of oe.
                final String oeNumber = oe;
                RemoteServer.get().getUserArea(map)
                        .compose(RxSchedulers.composeSchedulers())
                        .subscribe(new TObserver(this) {
                            @Override
                            public void onSuccess(Object t) {
                                Bean<AreaBean> bean = (Bean<AreaBean>) t;
                                handleAreaBean(bean);
                            }

                            public void handleAreaBean(Bean<AreaBean> bean) {
                                if (bean != null && bean.getData() != null) {
                                    showLoading();
                                    loadShops(oeNumber, bean.getData().getPu_pct_ids(), 1);
                                }
                            }

                        });
            }
        } else {
            requestLocation();
        }
        //初始化列表
        ArrayList<OePart.ListsBean> list = new ArrayList<>();
        // The list starts empty; loadShops fills it.
        adapter = new NearShopAdapter(list);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Paging continues only when at least 10 items are loaded. With fewer,
                // loadMoreEnd(true) runs first, then loadMoreEnd() as well.
                if (adapter.getData() != null && adapter.getData().size() >= 10) {
                    page++;
                    loadShops(oe, pctIds, page);
                } else {
                    if (adapter.getData().size() < 10) {
                        adapter.loadMoreEnd(true);
                    }
                    adapter.loadMoreEnd();
                }
            }
        }, binding.recyclerView);
        // container opens the shop detail with shop_id under "const.KEY", icon_msg starts a chat
        // through sendPurMessage, and icon_phone dials the shop's u_mobile.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                switch (view.getId()) {
                    case R.id.container:
                        OePart.ListsBean bean = (OePart.ListsBean) baseQuickAdapter.getData().get(i);
                        Intent intent = new Intent();
                        intent.putExtra("const.KEY", bean.getShop_id());
                        intent.setClass(NearShopActivity.this, ShopDetailActivity.class);
                        startActivity(intent);
                        break;
                    case R.id.icon_msg:
                        sendPurMessage(baseQuickAdapter, i);
                        break;
                    case R.id.icon_phone:
                        OePart.ListsBean bean1 = (OePart.ListsBean) baseQuickAdapter.getData().get(i);
                        CommonUtils.dialPhone(NearShopActivity.this, bean1.getU_mobile());
                        break;
                    default:
                        break;
                }
            }
        });
        binding.changeLocationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCityDialog();
            }
        });
    }

    /**
     * On a fix, coordinates replace any area choice: pctIds and locationName are cleared, page 1
     * loads and an open city dialog is dismissed. On failure it falls back in order: stored
     * coordinates with a stored city, then stored area ids, then the user's server-side area
     * through loadUserArea.
     */
    private void requestLocation() {
        LocationHelper.getInstance().checkAndRequestLocation(this, new LocationHelper.LocationCallback() {
            @Override
            public void onLocated(String lng, String lat, String address, String addressDetail) {
                binding.locationText.setText(addressDetail);
                // For example, lng "120.1" and lat "30.2" give "120.1,30.2", which loadShops then
                // sends as lng_lat.
                lngLat = lng + "," + lat;
                locationName = "";
                pctIds = "";
                page = 1;
                showLoading();
                loadShops(oe, pctIds, page);
                if (cityDialog != null) {
                    cityDialog.dismiss();
                }
            }

            @Override
            public void onFailed() {
                showToast2("定位失败");
                // Same application-context keys that initData reads, so a fix saved earlier is
                // reused here.
                String cityName = (String) PrefsUtils.getPreference(App.getAppContext(), "location_city", "");
                lngLat = (String) PrefsUtils.getPreference(App.getAppContext(), "location_id", "");
                if (!TextUtils.isEmpty(lngLat) && !TextUtils.isEmpty(cityName)) {
                    binding.locationText.setText(cityName);
                    page = 1;
                    showLoading();
                    loadShops(oe, pctIds, page);
                } else {
                    // Overwrites pctIds with the stored selection, even if the city dialog had
                    // just cleared it.
                    pctIds = (String) PrefsUtils.getPreference(App.getAppContext(), "get_location_id", "");
                    locationName = (String) PrefsUtils.getPreference(App.getAppContext(), "get_location", "");
                    if (!TextUtils.isEmpty(locationName)) {
                        binding.locationText.setText(locationName);
                    }
                    if (TextUtils.isEmpty(pctIds)) {
                        loadUserArea();
                    } else {
                        page = 1;
                        showLoading();
                        loadShops(oe, pctIds, page);
                    }
                }
            }
        });
    }

    /**
     * The label is set from "location.txt", and pctIds is taken from the intent only if still
     * empty. The other fields are plain copies used later by chat and send-part.
     */
    private void readIntentParams() {
        intentParams = IntentMapUtils.getMapFromIntent(getIntent());
        if (intentParams != null) {
            binding.locationText.setText((String) intentParams.get("location.txt"));
            oe = (String) intentParams.get("oe");
            if (TextUtils.isEmpty(pctIds)) {
                pctIds = (String) intentParams.get("pctIds");
            }
            proId = (String) intentParams.get("proId");
            proType = (String) intentParams.get("pro_type");
            mod3Id = (String) intentParams.get("mod3Id");
            grp2Id = (String) intentParams.get("grp2Id");
            lnkId = (String) intentParams.get("lnkId");
            etkId = (String) intentParams.get("etkId");
            tcdMod3Id = (String) intentParams.get("tcd_mod3_id");
            // The VIP banner is requested unless "pjd" is present and equal to "pjd"; goToSendPart
            // uses the same test to decide whether to forward pro_name.
            if (intentParams.get("pjd") == null || !TextUtils.equals((String) intentParams.get("pjd"), "pjd")) {
                loadShopVipStatus();
            }
        }
    }

    /**
     * When the reply has data, the banner is set up with the parsed shop_status and made visible;
     * with no data it stays as it is.
     */
    private void loadShopVipStatus() {
        RemoteServer.get().getShopVipStatus()
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object t) {
                        Bean<ShopVipStatus> bean = (Bean<ShopVipStatus>) t;
                        handleVipStatus(bean);
                    }

                    public void handleVipStatus(Bean<ShopVipStatus> bean) {
                        if (bean != null && bean.getData() != null) {
                            NearShopActivity.this.showVipBanner(CommonUtils.parseInt(bean.getData().getShop_status()));
                            binding.registerLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * The map carries lng_lat when the field lngLat is set, otherwise the pctIds argument, plus
     * number = oe, type "all", prePage 10 and the page.
     */
    private void loadShops(String oe, String pctIds, int page) {
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(lngLat)) {
            map.put("lng_lat", lngLat);
        } else {
            map.put("pctIds", pctIds);
        }
        map.put("number", oe);
        map.put("type", "all");
        map.put("prePage", 10);
        map.put("page", page);
        RemoteServer.get().getShopPro(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object t) {
                        Bean<OePart> bean = (Bean<OePart>) t;
                        handleShopList(bean);
                    }

                    public void handleShopList(Bean<OePart> bean) {
                        // This page is the method parameter, not the field. Page 1 replaces the
                        // data, possibly with null when the reply has no data, and sets the empty
                        // view; later pages append a non-empty list or end paging.
                        if (page == 1) {
                            adapter.setNewData(bean.getData() != null ? bean.getData().getLists() : null);
                            adapter.setEmptyView(createEmptyView("暂无数据"));
                            adapter.loadMoreComplete();
                        } else {
                            if (bean.getData() != null && bean.getData().getLists() != null && bean.getData().getLists().size() > 0) {
                                adapter.addData(bean.getData().getLists());
                                adapter.loadMoreComplete();
                            } else {
                                adapter.loadMoreEnd();
                            }
                        }
                    }
                });
    }

    /**
     * The dialog is built once and reused. Each call re-applies the location text, the preselected
     * area and both listeners; area ids are preselected only when no coordinates are set.
     */
    private void showCityDialog() {
        if (cityDialog == null){
            cityDialog = new SelectorCityDialog(this, true);
        }
        cityDialog.show();
        if (!TextUtils.isEmpty(locationDetail)) {
            cityDialog.setLocation(locationDetail);
        }
        if (TextUtils.isEmpty(lngLat)) {
            if (!TextUtils.isEmpty(pctIds)) {
                cityDialog.setFirstCity(pctIds);
            } else {
                cityDialog.setFirstCity("");
            }
        } else {
            cityDialog.setFirstCity("");
        }

        cityDialog.setmCityDialogListener(new SelectorCityDialog.CityDialogListener() {
            @Override
            public void onCityDialogListener(CityTextBean firstCityBean, CityTextBean cityBean, CityTextBean areaBean) {
                // The label joins the chosen texts. Values join with commas, each followed by one,
                // so "p", "c", "a" give "p,c,a", while a missing area gives "p,c," with a trailing
                // comma.
                String combineStr = firstCityBean.getText() + cityBean.getText();
                if (areaBean != null) {
                    combineStr += areaBean.getText();
                }
                binding.locationText.setText(combineStr);
                StringBuilder pctStr = new StringBuilder();
                if (!TextUtils.isEmpty(firstCityBean.getValue())) {
                    pctStr.append(firstCityBean.getValue());
                    pctStr.append(",");
                }
                if (!TextUtils.isEmpty(cityBean.getValue())) {
                    pctStr.append(cityBean.getValue());
                    pctStr.append(",");
                }
                if (areaBean != null && !TextUtils.isEmpty(areaBean.getValue())) {
                    pctStr.append(areaBean.getValue());
                }
                page = 1;
                // An empty selection keeps the old pctIds field, which this request sends.
                if (!TextUtils.isEmpty(pctStr.toString())) {
                    pctIds = pctStr.toString();
                }
                // Clearing lngLat makes loadShops send pctIds. The choice is saved under
                // get_location_id and get_location, which initData and the location fallback read
                // later.
                locationCity = "";
                lngLat="";
                NearShopActivity.this.showLoading();
                PrefsUtils.putPreference(NearShopActivity.this, "get_location_id", pctIds);
                PrefsUtils.putPreference(NearShopActivity.this, "get_location", combineStr);
                loadShops(oe, pctIds, 1);
            }
        });

        // Re-locating clears the area choice before asking for a new fix.
        cityDialog.setmLocationAgainDialogListener(new SelectorCityDialog.LocationAgainListener() {
            @Override
            public void onLocationAgainListener() {
                pctIds = "";
                locationName = "";
                requestLocation();
            }
        });
    }

    /**
     * 加载用户区域
     */
    private void loadUserArea() {
        // Same steps as the branch in initData. The returned pu_pct_ids reach the request only if
        // lngLat is empty at that point.
        Map<String, Object> map = new HashMap<>();
        final String oeNumber = oe;
        RemoteServer.get().getUserArea(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object t) {
                        Bean<AreaBean> bean = (Bean<AreaBean>) t;
                        handleAreaBean(bean);
                    }

                    public void handleAreaBean(Bean<AreaBean> bean) {
                        if (bean != null && bean.getData() != null) {
                            showLoading();
                            loadShops(oeNumber, bean.getData().getPu_pct_ids(), 1);
                        }
                    }

                });
    }

    /**
     * Builds a "pur" chat message for the tapped shop. With a proId it describes the product and
     * links to the etk or the other detail type depending on proType; without one it describes an
     * OE search titled "OE：" plus oe. The shop's mobile is added when present, then the chat opens
     * with shop_id. A null item does nothing.
     */
    private void sendPurMessage(BaseQuickAdapter baseQuickAdapter, int i) {
        OePart.ListsBean shop = (OePart.ListsBean) baseQuickAdapter.getData().get(i);

        if (shop != null) {
            ImPurMsg imPurMsg = new ImPurMsg();
            imPurMsg.setMsg_type("pur");
            ImPurMsg.ImPurMsgData data = new ImPurMsg.ImPurMsgData();
            data.setImg("");
            if (!TextUtils.isEmpty(proId)) {
                data.setPro_id(proId);
                data.setPro_type(proType);
                data.setOe(oe);
                if (TextUtils.equals(proType, "etk")) {
                    data.setGrp2Id(grp2Id);
                    data.setEtkId(etkId);
                    if (!TextUtils.isEmpty(lnkId)) {
                        data.setLnkId(lnkId);
                    }
                    if (!TextUtils.isEmpty(mod3Id)) {
                        data.setMod3Id(mod3Id);
                    }
                    data.setLink("EtkProDetailsType");
                } else {
                    data.setLink("AaiaProDetailsType");
                }
                data.setTitle(shop.getShop_name());
                data.setModel(shop.getPro_name());
                if (!TextUtils.isEmpty(tcdMod3Id)) {
                    data.setTcd_mod3_id(tcdMod3Id);
                }
            } else {
                data.setPur_id("");
                data.setOe(oe);
                data.setLink("OeSearchType");
                data.setTitle("OE：" + oe);
                data.setModel(shop.getShop_name() + "\n" + shop.getPro_name());
            }
            if (!TextUtils.isEmpty(shop.getU_mobile())) {
                data.setU_mobile(shop.getU_mobile());
            }
            imPurMsg.setData(data);
            ChatActivity.start(this, shop.getShop_id(), imPurMsg);
        }
    }

    /**
     * Type 2 offers adding the part through goToSendPart; any other status opens shop
     * registration. The close icon only hides the banner.
     */
    private void showVipBanner(final int type) {
        ImageView closeImg = binding.registerLayout.findViewById(R.id.img_close);
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.registerLayout.setVisibility(View.GONE);
            }
        });
        ConstraintLayout mainLayout = binding.registerLayout.findViewById(R.id.cl_msg);
        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 2) {
                    goToSendPart();
                } else {
                    startActivity(new Intent(NearShopActivity.this, RegisterShopActivity.class));
                }
            }
        });
        TextView content = binding.registerLayout.findViewById(R.id.tv_shop_msg);
        TextView detailTxt = binding.registerLayout.findViewById(R.id.tv_go_to_activity);
        if (type == 2) {
            content.setText("我也有此配件，快快点击加入\n产品目录吧！");
            detailTxt.setText("立即加入");
        } else {
            content.setText("我也要在这里出现，快快\n点击入驻吧！");
            detailTxt.setText("立即入驻");
        }
    }

    /**
     * Forwards a subset of the intent parameters; with no intent map, SendPartActivity opens
     * without extras.
     */
    private void goToSendPart() {
        Intent goToIntent = new Intent();
        if (intentParams != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("oe", intentParams.get("oe"));
            params.put("proId", intentParams.get("proId"));
            if (intentParams.get("pjd") == null || !TextUtils.equals((String) intentParams.get("pjd"), "pjd")) {
                params.put("pro_name", intentParams.get("pro_name"));
            }
            params.put("pic", intentParams.get("pic"));
            params.put("type", intentParams.get("type"));
            IntentMapUtils.putMapInIntent(goToIntent, params);
        }
        goToIntent.setClass(this, SendPartActivity.class);
        startActivity(goToIntent);
    }

    @Override
    protected void onDestroy() {
        // Stops location updates started through the shared LocationHelper before the screen is
        // torn down.
        LocationHelper.getInstance().stopLocation();
        super.onDestroy();
    }
}
