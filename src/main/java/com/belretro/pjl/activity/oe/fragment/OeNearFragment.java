/*
 * Shows shops, near the user or in a chosen region, that stock the searched OE part, and lets the
 * user call a shop, message it or open its page. initView reads the OE string, an initial shop
 * list, a location label and region ids from the arguments, and restores a cached GPS position
 * from preferences. It also requests the shop's VIP status for the sign-up banner and sets up
 * paging plus a header that shows the current place. loadShops is the single request path: it is
 * called with page 1 when a city is picked or when location resolves or fails, and with later
 * pages from load-more. locationId and locationIds decide whether a request filters by coordinates
 * or by region ids; picking a city clears the coordinates, and a new location fix clears the
 * region ids.
 */
package com.belretro.pjl.activity.oe.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.activity.epc.SendPartActivity;
import com.belretro.pjl.activity.message.ShopDetailActivity;
import com.belretro.pjl.activity.oe.OEActivity;
import com.belretro.pjl.activity.register.RegisterShopActivity;
import com.belretro.pjl.adapter.NearShopAdapter;
import com.belretro.pjl.base.BaseFragment;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.CityTextBean;
import com.belretro.pjl.bean.ImPurMsg;
import com.belretro.pjl.bean.OePart;
import com.belretro.pjl.bean.ShopVipStatus;
import com.belretro.pjl.databinding.FragmentOeNearBinding;
import com.belretro.pjl.im.chat.ChatActivity;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.LocationHelper;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.PrefsUtils;
import com.belretro.pjl.view.SelectorCityDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OeNearFragment extends BaseFragment<FragmentOeNearBinding> {

    private String oe;
    private NearShopAdapter shopAdapter;
    /**
     * Replaced in initView by the list from the arguments, which may be null.
     */
    private List<OePart.ListsBean> shopList = new ArrayList<>();
    /**
     * Page counter used by load-more; each fresh query resets it to 1.
     */
    private int pageNo;
    private TextView locationView;
    private String picUrl;
    private String type;
    /**
     * 当前定位位置
     */
    private String locationId;
    /**
     * locationCity and locationDetail come from the last fix; a non-empty locationId holds lng,lat
     * and makes loadShops filter by coordinates.
     */
    private String locationCity;
    private String locationDetail;
    /**
     * 选择位置id和名称
     */
    private String locationIds;
    /**
     * locationIds holds the comma-joined province, city and area values from the dialog or the
     * arguments; locationText is their display label.
     */
    private String locationText;
    /**
     * Created on first use and then reused, so its listeners are set again each time it is shown.
     */
    private SelectorCityDialog cityDialog;

    public static OeNearFragment newInstance(Bundle b) {
        OeNearFragment fragment = new OeNearFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_oe_near;
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            // These keys must match what the host puts in the bundle passed to newInstance.
            oe = (String) getArguments().get("oe");
            locationText = getArguments().getString("location.txt");
            shopList = (List<OePart.ListsBean>) getArguments().get("const.list");
            locationIds = (String) getArguments().get("pctIds");

        }
        pageNo = 1;
        // Cached position from an earlier fix; empty strings mean there is none, and requests then
        // use region ids.
        locationId = (String) PrefsUtils.getPreference(App.getAppContext(), "location_id", "");
        locationCity = (String) PrefsUtils.getPreference(App.getAppContext(), "location_city", "");
        locationDetail = (String) PrefsUtils.getPreference(App.getAppContext(), "location_detail", "");
        // Runs asynchronously; the banner becomes visible only if this request succeeds.
        loadVipStatus();
        shopAdapter = new NearShopAdapter(shopList);
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerview.setAdapter(shopAdapter);
        // Rows arrive 10 per page (prePage in loadShops), so a full page is taken as a sign that
        // another page may exist.
        shopAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Another page is requested from 10 rows up. With exactly 10, page 2 is fetched.
                // With fewer, loadMoreEnd(true) is called first.
                if (shopAdapter.getData() != null && shopAdapter.getData().size() >= 10) {
                    pageNo++;
                    loadShops(oe, locationIds, pageNo);
                } else {
                    if (shopAdapter.getData().size() < 10) {
                        shopAdapter.loadMoreEnd(true);
                    }
                    shopAdapter.loadMoreEnd();
                }
            }
        }, binding.recyclerview);

        shopAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OePart.ListsBean shop;
                // The tapped child view picks the action: send a message, dial the shop's mobile,
                // or open the shop's detail page by shop_id.
                switch (view.getId()) {
                    case R.id.icon_msg:
                        sendPurchaseMessage(adapter, position);
                        break;
                    case R.id.icon_phone:
                        shop = (OePart.ListsBean) adapter.getData().get(position);
                        CommonUtils.dialPhone(getActivity(), shop.getU_mobile());
                        break;
                    case R.id.container:
                        shop = (OePart.ListsBean) adapter.getData().get(position);
                        Intent intent = new Intent();
                        intent.putExtra("const.KEY", shop.getShop_id());
                        intent.setClass(getActivity(), ShopDetailActivity.class);
                        startActivity(intent);
                    default:
                        break;
                }

            }
        });

        // The header is added after the adapter exists; it shows the place label and opens the
        // city dialog.
        addLocationHeader();

    }

    /**
     * pctIds is sent only when there is no coordinate fix; prePage 10 matches the threshold in the
     * load-more listener.
     */
    private void loadShops(String oe, String pctIds, int pageNo) {
        HashMap<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(locationId)) {
            map.put("lng_lat", locationId);
        } else {
            map.put("pctIds", pctIds);
        }
        map.put("number", oe);
        map.put("type", "all");
        map.put("prePage", 10);
        map.put("page", pageNo);
        showProgress();
        RemoteServer.get().getShopPro(map)
                .compose(RxSchedulers.<Bean<OePart>>composeSchedulers())
                .subscribe(new TObserver<Bean<OePart>>(this) {
                    @Override
                    public void onSuccess(Bean<OePart> data) {
                        bindShops(data);
                    }

                    private void bindShops(Bean<OePart> data) {
                        // pageNo here is this call's parameter, not the field, so each response is
                        // handled as the page it was requested for: page 1 replaces the list and
                        // sets the empty view, and later pages either append or end paging.
                        if (pageNo == 1) {
                            shopAdapter.setNewData(data.getData().getLists());
                            shopAdapter.setEmptyView(createEmptyView("暂无数据"));
                        } else {
                            if (data.getData() != null && data.getData().getLists() != null &&
                                    data.getData().getLists().size() > 0) {
                                shopAdapter.addData(data.getData().getLists());
                                shopAdapter.loadMoreComplete();
                            } else {
                                shopAdapter.loadMoreEnd();
                            }

                        }
                    }
                });
    }

    private void showCityDialog() {
        if (cityDialog == null) {
            cityDialog = new SelectorCityDialog(getActivity(), true);
        }
        cityDialog.show();
        if (!TextUtils.isEmpty(locationDetail)) {
            cityDialog.setLocation(locationDetail);
        }
        // Region ids preselect the dialog only when no coordinate fix is active.
        if (TextUtils.isEmpty(locationId)) {
            if (!TextUtils.isEmpty(locationIds)) {
                cityDialog.setFirstCity(locationIds);
            } else {
                cityDialog.setFirstCity("");
            }
        } else {
            cityDialog.setFirstCity("");
        }

        cityDialog.setmCityDialogListener(new SelectorCityDialog.CityDialogListener() {
            @Override
            public void onCityDialogListener(CityTextBean province, CityTextBean city, CityTextBean area) {
                // The display text joins the names with no separators, while the ids are joined
                // with commas; province 11, city 1101 and area 110101 give 11,1101,110101, and
                // with no area the result is 11,1101, with a trailing comma.
                String text = province.getText() + city.getText();
                StringBuilder sb = new StringBuilder();
                if (area != null) {
                    text += area.getText();
                }
                OeNearFragment.this.locationView.setText(text);
                if (!TextUtils.isEmpty(province.getValue())) {
                    sb.append(province.getValue()).append(",");
                }
                if (!TextUtils.isEmpty(city.getValue())) {
                    sb.append(city.getValue()).append(",");
                }
                if (area != null && !TextUtils.isEmpty(area.getValue())) {
                    sb.append(area.getValue());
                }
                OeNearFragment.this.pageNo = 1;
                // If every value was empty, the previous region ids are kept.
                if (!TextUtils.isEmpty(sb.toString())) {
                    locationIds = sb.toString();
                }

                // Clearing the coordinates makes loadShops send pctIds; the choice is saved under
                // get_location_id and get_location so that onFailed can restore it.
                locationCity = "";
                locationId = "";
                PrefsUtils.putPreference(App.getAppContext(), "get_location_id", locationIds);
                PrefsUtils.putPreference(App.getAppContext(), "get_location", text);
                loadShops(oe, locationIds, 1);
            }
        });

        cityDialog.setmLocationAgainDialogListener(new SelectorCityDialog.LocationAgainListener() {
            @Override
            public void onLocationAgainListener() {
                // Dropping the manual choice before locating lets a new fix or the cached position
                // take over.
                locationIds = "";
                locationText = "";
                requestLocation();

            }
        });

    }

    /**
     * Set by the host; picUrl and type are read only when the banner opens SendPartActivity.
     */
    public void setPicAndType(String picUrl, String type) {
        this.picUrl = picUrl;
        this.type = type;
    }

    private void loadVipStatus() {
        RemoteServer.get().getShopVipStatus()
                .compose(RxSchedulers.<Bean<ShopVipStatus>>composeSchedulers())
                .subscribe(new TObserver<Bean<ShopVipStatus>>(this) {
                    @Override
                    public void onSuccess(Bean<ShopVipStatus> data) {
                        bindVipStatus(data);
                    }

                });
    }

    private void bindVipStatus(Bean<ShopVipStatus> data) {
        if (data != null && data.getData() != null) {
            // shop_status is parsed to an int; setupBanner treats 2 as the add-to-catalog case and
            // any other value as the register-shop case.
            setupBanner(CommonUtils.parseInt(data.getData().getShop_status()));
            binding.layoutRegister.setVisibility(View.VISIBLE);
        }
    }

    private void addLocationHeader() {
        // locationView must be assigned here before showCityDialog or requestLocation write to it.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_near_head, null);
        shopAdapter.addHeaderView(headerView);
        locationView = (TextView) headerView.findViewById(R.id.location);
        // The label is filled only if the layout left it blank, and the cached GPS city is
        // preferred over the argument text.
        if (TextUtils.isEmpty(locationView.getText().toString())) {
            if (!TextUtils.isEmpty(locationCity)) {
                locationView.setText(locationCity);
            } else {
                locationView.setText(locationText);
            }
        }
        LinearLayout ll_change_location = (LinearLayout) headerView.findViewById(R.id.ll_change_location);
        ll_change_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCityDialog();
            }
        });
    }

    /**
     * Builds a purchase message of type pur carrying the OE number plus the shop and product
     * names, then opens a chat with the shop's id.
     */
    private void sendPurchaseMessage(BaseQuickAdapter adapter, int position) {
        OePart.ListsBean shop = (OePart.ListsBean) adapter.getData().get(position);
        if (shop != null) {
            ImPurMsg msg = new ImPurMsg();
            msg.setMsg_type("pur");
            ImPurMsg.ImPurMsgData data = new ImPurMsg.ImPurMsgData();
            data.setImg("");
            data.setPur_id("");
            data.setOe(oe);
            data.setLink("OeSearchType");
            data.setTitle("OE：" + oe);
            data.setModel(shop.getShop_name() + "\n" + shop.getPro_name());

            // The mobile is set only when present, so the message may carry none.
            if (!TextUtils.isEmpty(shop.getU_mobile())) {
                data.setU_mobile(shop.getU_mobile());
            }

            msg.setData(data);
            ChatActivity.start(getActivity(), shop.getShop_id(), msg);
        }
    }

    /**
     * 定位
     */
    private void requestLocation() {
        // The host activity must be OEActivity because of this cast.
        LocationHelper.getInstance().checkAndRequestLocation((OEActivity) getActivity(), new LocationHelper.LocationCallback() {
            @Override
            public void onLocated(String lng, String lat, String detail, String city) {
                locationCity = city;
                locationView.setText(city);
                locationDetail = detail;
                // Coordinates are stored as lng,lat, for example 116.40,39.90, and later sent as
                // lng_lat.
                locationId = lng + "," + lat;
                locationText = "";
                locationIds = "";
                pageNo = 1;
                loadShops(oe, locationIds, pageNo);
                if (cityDialog != null) {
                    cityDialog.dismiss();
                }


            }

            @Override
            public void onFailed() {
                // On failure the cached fix is tried first; if the id or the city is missing, the
                // last manually chosen region and its label are restored from preferences instead.
                locationCity = (String) PrefsUtils.getPreference(App.getAppContext(), "location_city", "");
                locationId = (String) PrefsUtils.getPreference(App.getAppContext(), "location_id", "");
                if (!TextUtils.isEmpty(locationId) && !TextUtils.isEmpty(locationCity)) {
                    locationView.setText(locationCity);
                    pageNo = 1;
                    loadShops(oe, locationIds, pageNo);
                } else {
                    locationIds = (String) PrefsUtils.getPreference(App.getAppContext(), "get_location_id", "");
                    locationText = (String) PrefsUtils.getPreference(App.getAppContext(), "get_location", "");
                    if (!TextUtils.isEmpty(locationText)) {
                        locationView.setText(locationText);
                    }

                }
                // Page 1 is then requested with whichever filter is now set.
                pageNo = 1;
                loadShops(oe, locationIds, pageNo);
            }
        });


    }


    /**
     * status is the parsed shop_status; both the click action and the texts branch on whether it
     * equals 2.
     */
    private void setupBanner(final int status) {
        ImageView imgClose = (ImageView) binding.layoutRegister.findViewById(R.id.img_close);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.layoutRegister.setVisibility(View.GONE);
            }
        });
        ConstraintLayout clMsg = (ConstraintLayout) binding.layoutRegister.findViewById(R.id.cl_msg);
        clMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (status == 2) {
                    openSendPart();
                } else {
                    startActivity(new Intent(getActivity(), RegisterShopActivity.class));
                }
            }
        });
        TextView tvShopMsg = (TextView) binding.layoutRegister.findViewById(R.id.tv_shop_msg);
        TextView tvGoToActivity = (TextView) binding.layoutRegister.findViewById(R.id.tv_go_to_activity);
        if (status == 2) {
            tvShopMsg.setText("我也有此配件，快快点击加入\n产品目录吧！");
            tvGoToActivity.setText("立即加入");
        } else {
            tvShopMsg.setText("我也要在这里出现，快快\n点击入驻吧！");
            tvGoToActivity.setText("立即入驻");
        }
    }

    /**
     * Passes oe, pic and type through the intent map; pic and type are null unless setPicAndType
     * was called first.
     */
    private void openSendPart() {
        Intent intent = new Intent();
        Map<String, Object> map = new HashMap<>();
        map.put("oe", oe);
        map.put("pic", picUrl);
        map.put("type", type);
        IntentMapUtils.putMapInIntent(intent, map);
        intent.setClass(getActivity(), SendPartActivity.class);
        startActivity(intent);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Location updates are stopped when the fragment is destroyed.
        LocationHelper.getInstance().stopLocation();
    }

}
