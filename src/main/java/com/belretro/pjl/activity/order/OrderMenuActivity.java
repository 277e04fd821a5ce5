/*
 * Lets the user start a new order either by brand, through a quick-order entry, or by entering or
 * scanning a VIN that is decoded on the server into a list of matching vehicle models. The VIN can
 * come from the launching intent under "const.KEY", from a later intent, or from the on-screen
 * keyboard. A VIN search sends the VIN to the decode service and swaps the menu views for a
 * results list. One match goes straight to NewOrderActivity, while several wait for a tap. An ad
 * for slot 91 is fetched once and drawn both in the header image and in the list footer, and both
 * images share the loaded ad for their clicks.
 */
package com.belretro.pjl.activity.order;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.kernal.smartvision.activity.SmartvisionCameraActivity;
import com.kernal.smartvision.view.SafeKeyboard;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.view.ScreenUtils;
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.adapter.OrderVinSearchAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.PjlNads;
import com.belretro.pjl.bean.VinDecode;
import com.belretro.pjl.bean.VinSearch;
import com.belretro.pjl.databinding.ActivityOrderMenuBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.AuthorityDialog;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.PrefsUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.StatusBarUtils;
import com.belretro.pjl.utils.json.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class OrderMenuActivity extends BaseActivity<ActivityOrderMenuBinding> {
    private OrderVinSearchAdapter vinSearchAdapter;
    private SafeKeyboard keyboard;
    /**
     * Ad for slot 91, null until loadAds gets a response; both ad image click handlers read it at
     * click time.
     */
    private PjlNads ads;
    private ImageView footerImage;
    /**
     * Last VIN taken from an intent; it may be null when the extra is absent, which every
     * TextUtils.isEmpty check treats as empty.
     */
    private String vin;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_menu;
    }

    @Override
    protected void initData() {
        vin = "";
        if (getIntent() != null) vin = getIntent().getStringExtra("const.KEY");
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        binding.brandMenu.setOnClickListener(v -> {
            Intent intent = new Intent(OrderMenuActivity.this, CarBandActivity.class);
            intent.putExtra("const.string", "newOrder");
            startActivity(intent);
        });
        binding.fastMenu.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("const.KEY", vin);
            intent.setClass(this, RepairBuyActivity.class);
            startActivity(intent);
        });
        binding.imgVin.setOnClickListener(v -> {
            // The explanation dialog is only shown until a scan has once been fully granted, since
            // the preference is set to true only in the granted branch below.
            if (!(Boolean) PrefsUtils.getPreference(App.getAppContext(), "startScan_state", false)) {
                AuthorityDialog.show(OrderMenuActivity.this, "相机和存储权限说明:", "用于扫描车架号以及获取图片扫描车架号");
            }
            // RxPermissions emits a single true only when storage and camera are all granted;
            // either way the explanation dialog is dismissed, and only a full grant opens the
            // scanner.
            new RxPermissions(OrderMenuActivity.this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(granted -> {
                if (granted) {
                    PrefsUtils.putPreference(App.getAppContext(), "startScan_state", true);
                    AuthorityDialog.dismiss();
                    SmartvisionCameraActivity.startMyCameraActivity(OrderMenuActivity.this, "OrderMenuActivity");
                } else {
                    AuthorityDialog.dismiss();
                }
            });
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before setupFooter, which adds its footer view to it.
        vinSearchAdapter = new OrderVinSearchAdapter(new ArrayList<>());
        binding.recyclerView.setAdapter(vinSearchAdapter);
        setupFooter();
        binding.search.clearFocus();
        // The listener below searches only when the typed text has at least 17 characters; for
        // example, 16 characters shows a prompt asking for a 17-character VIN, and 17 or more
        // calls searchVin.
        keyboard = new SafeKeyboard(getApplicationContext(), binding.keyboardViewPlace, binding.search, 1, false);
        keyboard.setOnSafeKeyBoardListener((view, text) -> {
            if (text != null && text.length() >= 17) {
                searchVin(text);
            } else {
                showToast2("请输入17位车架号");
            }
        });
        // Hides the custom keyboard only when the search box already has text, so an empty box
        // keeps the keyboard open for typing.
        if (!TextUtils.isEmpty(binding.search.getText().toString()) && keyboard.isShow()) {
            keyboard.hideKeyboard();
        }
        if (!TextUtils.isEmpty(vin)) searchVin(vin);
        // Starts in menu mode, with the brand entries visible and the results list hidden;
        // showVinResults later reverses this.
        binding.consMenuImage.setVisibility(View.VISIBLE);
        binding.brandMenuContain.setVisibility(View.VISIBLE);
        binding.recyclerViewContain.setVisibility(View.GONE);
        loadAds();
        binding.orderMenuImage.setOnClickListener(v -> onAdClick(ads, 91));
    }

    /**
     * Launch helper whose values string arrives as the VIN that initData searches.
     */
    public static void start10(Activity from, String values) {
        Intent starter = new Intent(from, OrderMenuActivity.class);
        starter.putExtra("const.KEY", values);
        from.startActivity(starter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(binding.search.getText().toString()) && keyboard.isShow()) {
            keyboard.hideKeyboard();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        vin = "";
        if (intent != null) {
            String keyIntent = intent.getStringExtra("const.KEY");
            if (!TextUtils.isEmpty(keyIntent)) vin = keyIntent;
            if (!TextUtils.isEmpty(vin)) searchVin(vin);
        }
    }

    /**
     * Hides only when the keyboard is showing and the search box is not empty, posting the hide to
     * the UI thread.
     */
    private void hideKeyboard() {
        if (keyboard != null && keyboard.isShow()) {
            if (binding.search != null && !TextUtils.isEmpty(binding.search.getText().toString())) {
                runOnUiThread(() -> keyboard.hideKeyboard());
            }
        }
    }

    /**
     * Puts the VIN into the search box and posts {"vin": vin} to the decode service. An empty or
     * missing VIN returns without a request.
     */
    private void searchVin(String vin) {
        if (TextUtils.isEmpty(vin)) return;

        binding.search.setText(vin);
        Map<String, Object> params = new HashMap<>();
        params.put("vin", vin);

        showLoading();
        RemoteServer.get().decodeVin(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<Object>>(this) {
                    @Override
                    public void onSuccess(Bean<Object> bean) {
                        handleVinDecode(bean);
                    }

                    public void handleVinDecode(Bean<Object> bean) {
                        try {
                            if (bean == null || bean.getData() == null) {
                                showVinResults(new ArrayList<>(), vin);
                                return;
                            }

                            // The untyped response data is turned back into JSON so its "from"
                            // field can be checked. Only a value of "ypc" is parsed as a VinDecode
                            // whose model is converted into a VinSearch list. Any other source, a
                            // null bean or null data gives an empty list and the not-found toast.
                            // A parse exception is only printed, and the results view is not
                            // shown.
                            String json = GsonUtils.getGson().toJson(bean.getData());
                            JSONObject result = new JSONObject(json);
                            if (TextUtils.equals(result.optString("from"), "ypc")) {
                                VinDecode vinDecode = GsonUtils.getGson().fromJson(json, new TypeToken<VinDecode>() {
                                }.getType());
                                String vsJson = GsonUtils.toJson(vinDecode.getModel());
                                List<VinSearch> vinSearches = GsonUtils.getGson().fromJson(vsJson, new TypeToken<List<VinSearch>>() {
                                }.getType());

                                showVinResults(vinSearches, vin);
                            } else {
                                showVinResults(new ArrayList<>(), vin);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Switches from menu mode to results mode. An empty or null list shows a VIN-not-found toast
     * and clears the adapter. A single match is marked as chosen and opens a new order at once,
     * while two or more only fill the list.
     */
    private void showVinResults(List<VinSearch> list, String vin) {
        binding.consMenuImage.setVisibility(View.GONE);
        binding.brandMenuContain.setVisibility(View.GONE);
        binding.recyclerViewContain.setVisibility(View.VISIBLE);
        binding.consMenuImage1.setVisibility(View.VISIBLE);

        if (list == null || list.isEmpty()) {
            ToastUtils.showShortToast(App.getAppContext(), "找不到相应的VIN号");
            vinSearchAdapter.setData(null);
            return;
        }

        if (list.size() == 1) {
            list.get(0).setChoose(true);
            vinSearchAdapter.setNewData(list);
            startNewOrder(list.get(0), vin);
        } else {
            vinSearchAdapter.setNewData(list);
        }

        // Registered again on each search; a tapped row is flagged as clicked, redrawn, and opened
        // with the VIN of the search that built this list.
        vinSearchAdapter.setOnItemClickListener((adapter, view, position) -> {
            ((VinSearch) adapter.getData().get(position)).setClick(true);
            adapter.notifyItemChanged(position);
            startNewOrder((VinSearch) adapter.getData().get(position), vin);
        });

        hideKeyboard();
    }

    /**
     * Passes mod3Id and vin to NewOrderActivity, adding brand_id only when it is non-empty.
     */
    private void startNewOrder(VinSearch vinSearch, String vin) {
        binding.search.clearFocus();
        Intent intent = new Intent(this, NewOrderActivity.class);
        Map<String, Object> map = new HashMap<>();
        map.put("mod3Id", vinSearch.getMod3_id());
        map.put("vin", vin);
        if (!TextUtils.isEmpty(vinSearch.getBrand_id())) {
            map.put("brand_id", vinSearch.getBrand_id());
        }
        IntentMapUtils.putMapInIntent(intent, map);
        startActivity(intent);
    }

    /**
     * Requests ad slot 91 with the screen size written as "width*height" (for example
     * "1080*2340"). The saved province id is sent as pctIds only when one is stored.
     */
    private void loadAds() {
        String provId = (String) PrefsUtils.getPreference(App.getAppContext(), "location_province_id", "");
        Map<String, Object> params = new HashMap<>();
        params.put("paId", 91);
        params.put("size", ScreenUtils.getScreenWidth(OrderMenuActivity.this) + "*" + ScreenUtils.getScreenHeight(OrderMenuActivity.this));
        if (!TextUtils.isEmpty(provId)) {
            params.put("pctIds", provId);
        }

        RemoteServer.get().pjlNads(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<PjlNads>>(this) {
                    @Override
                    public void onSuccess(Bean<PjlNads> bean) {
                        handleAdsResponse(bean);
                    }

                    public void handleAdsResponse(Bean<PjlNads> bean) {
                        if (bean != null && bean.getData() != null) {
                            // Stored even when it has no image, so a click still has an ad to hand
                            // to onAdClick.
                            ads = bean.getData();
                            if (!TextUtils.isEmpty(bean.getData().getAds_img())) {
                                // Both images get the same ad picture with 6 dp rounded corners.
                                // footerImage exists here because setupFooter runs in initData
                                // before loadAds.
                                RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(CommonUtils.dp2px(OrderMenuActivity.this, 6.0F)));
                                Glide.with(OrderMenuActivity.this)
                                        .load(bean.getData().getAds_img())
                                        .apply(requestOptions)
                                        .into(binding.orderMenuImage);
                                Glide.with(OrderMenuActivity.this)
                                        .load(bean.getData().getAds_img())
                                        .apply(requestOptions)
                                        .into(footerImage);
                            }

                            // Reports the impression whenever ad data arrives, whether or not an
                            // image was loaded.
                            reportAdShow(ads.getAds_id(), 91, "", "", "");
                        }
                    }
                });
    }

    /**
     * Inflates the footer without a parent and attaches it to the results adapter. Its image opens
     * the same ad as the header image.
     */
    private void setupFooter() {
        View footer = LayoutInflater.from(this).inflate(R.layout.item_order_menu_bottom, null);
        footerImage = footer.findViewById(R.id.order_menu_image1);
        vinSearchAdapter.addFooterView(footer);

        footerImage.setOnClickListener(v -> onAdClick(ads, 91));
    }
}
