/*
 * Runs the VIN lookup screen, where a VIN typed on the custom keyboard, picked from history or
 * passed in an intent goes through searchVin. searchVin either replays a cached raw response or
 * calls decodeVin. The decode response is routed by its "from" field into a passenger model list,
 * a big-car list or a title-and-column label table, and several dead ends fall through decodeCart
 * to decodeVinByAnyInfo. Each display then requests an ad keyed by brand and mod3 ids and checks
 * whether a manual service card should appear. Fields such as brandId, modType, mod3Ids and nads
 * carry the latest result into the ad and chat click handlers. A share prompt stored in
 * preferences can stop one search and have onResume run it again.
 */
package com.belretro.pjl.activity.vin;

import android.animation.Animator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.kernal.smartvision.activity.SmartvisionCameraActivity;
import com.kernal.smartvision.view.SafeKeyboard;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.view.DisplayUtils;
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.activity.ImageListActivity;
import com.belretro.pjl.activity.epc.EpcBrandActivity;
import com.belretro.pjl.activity.epc.EpcShopActivity;
import com.belretro.pjl.activity.epc.EpcType0Activity;
import com.belretro.pjl.adapter.VinAnyInfoAdapter;
import com.belretro.pjl.adapter.VinLabelAdapter;
import com.belretro.pjl.adapter.VinLabelTextAdapter;
import com.belretro.pjl.adapter.VinSearchAdapter;
import com.belretro.pjl.adapter.VinSearchBigCarAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.CheckShopService;
import com.belretro.pjl.bean.PjlNads;
import com.belretro.pjl.bean.VinAnyInfo;
import com.belretro.pjl.bean.VinDecode;
import com.belretro.pjl.bean.VinSearch;
import com.belretro.pjl.bean.VinSearchBigCar;
import com.belretro.pjl.session.VinSearchRepository;
import com.belretro.pjl.dao.VinSearchDaos;
import com.belretro.pjl.databinding.ActivityVinBinding;
import com.belretro.pjl.im.chat.ChatActivity;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.ResultException;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.PopupHelper;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.ScreenUtils;
import com.belretro.pjl.utils.ShareUtils;
import com.belretro.pjl.utils.PrefsUtils;
import com.belretro.pjl.utils.StatusBarUtils;
import com.belretro.pjl.utils.PropertiesUtils;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.json.GsonUtils;
import com.belretro.pjl.view.CusDialog;
import com.belretro.pjl.view.CusSearchView;
import com.belretro.pjl.view.SearchHistoryView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state lives in fields that the asynchronous callbacks overwrite, so whichever response is
 * handled last decides what the ad, footer and chat handlers use. binding is inherited from
 * BaseActivity and typed by ActivityVinBinding.
 */
public class VINActivity extends BaseActivity<ActivityVinBinding> implements View.OnClickListener {
    /**
     * Search-box text recorded at the start of each searchVin call, not its vinNo argument;
     * onResume replays it after a share prompt, and it is passed to the EPC screens and to chat.
     */
    private String lastVin;
    /**
     * Passenger model list adapter, created once and refilled with setNewData on each result; its
     * single ad footer is added at creation.
     */
    private VinSearchAdapter vinSearchAdapter;
    private VinSearchBigCarAdapter bigCarAdapter;
    /**
     * Main keyboard bound to the search box; the make-number dialog borrows the keyboard area and
     * rebinds this one to the search box when it closes.
     */
    private SafeKeyboard safeKeyboard;
    /**
     * Keyboard for the make-number dialog, created anew each time the dialog opens and bound to
     * that dialog's input field.
     */
    private SafeKeyboard makeNoKeyboard;
    private List<VinSearch> vinSearches;
    /**
     * Last ad payload from loadAdsByBrand or loadAdsByMod; handleAdWithExtras receives it when the
     * top ad or a footer image is tapped.
     */
    private PjlNads nads;
    /**
     * Footer image of the passenger list; resetViews hides it and loadAdsByBrand shows it only
     * when an ad with an image URL arrives while the label table is hidden.
     */
    private ImageView footerImage;
    private ImageView bigCarFooterImage;
    private ConstraintLayout footerContain;
    private ConstraintLayout bigCarFooterContain;
    /**
     * modtype of the latest decode response, read with optString, so a missing key gives an empty
     * string; sent as modtype with ad requests and ad clicks whenever it is non-null.
     */
    private String modType;
    /**
     * Brand of the current result, from the first passenger row or copied from bigCarBrandId;
     * resetViews sets it to null, which turns ad taps into no-ops and sends an empty brand to
     * chat.
     */
    private String brandId;
    /**
     * brand_id of the latest bigcar response as text; optInt turns a missing value into 0, so the
     * field then holds "0" rather than an empty string.
     */
    private String bigCarBrandId;
    /**
     * mod3_id values of the shown list joined with commas; rows m1 and m2 build "m1,m2," in the
     * loop, and the trailing comma is cut before the ad request.
     */
    private String mod3Ids;
    /**
     * Set by each search that gets past the share check; onBackPressed restores the history list
     * only after a search has happened.
     */
    private boolean searched = false;
    /**
     * Set when the share prompt stops a search; onResume repeats the search with lastVin and
     * clears it.
     */
    private boolean pendingRefresh = false;
    /**
     * True while a decode response for a make-number search is drawn; such responses are not cached.
     */
    private boolean decodeWithMakeNo = false;
    /**
     * Becomes true when the history view is filled with at least one entry; onBackPressed uses it
     * once to show the history again instead of leaving.
     */
    private boolean historyShown = false;
    /**
     * Puts the VIN under the "const.KEY" extra, which initData reads on creation and onNewIntent
     * reads when an existing instance is reused; either one searches it right away.
     */
    public static void start(Activity context, String vinNo) {
        Intent intent = new Intent(context, VINActivity.class);
        intent.putExtra("const.KEY", vinNo);
        context.startActivity(intent);
    }
    /**
     * Starts without a VIN, so initData loads the search history instead of searching.
     */
    public static void start(Activity context) {
        context.startActivity(new Intent(context, VINActivity.class));
    }
    /**
     * A non-empty VIN in the new intent replaces the search-box text before the search, because
     * searchVin reads the box; an intent without one leaves the current result on screen.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            String vin = intent.getStringExtra("const.KEY");
            if (!TextUtils.isEmpty(vin)) {
                binding.searchView.setSearchText(vin);
                searchVin(vin,null);
            }
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_vin;
    }
    /**
     * Adapters are built before the click listeners because initClickListeners attaches to the
     * footer images those adapters inflate, and resetViews, run by every search, touches both
     * footer images without null checks, so the adapter setup must come before the first
     * searchVin. With no VIN passed in, history is loaded instead.
     */
    @Override
    protected void initData() {
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // The vehicle image area stays hidden until showAnyInfo finds an image URL.
        if(binding.vinImgLayout != null) binding.vinImgLayout.setVisibility(View.GONE);
        String initVin = null;
        if (getIntent() != null) {
            initVin = getIntent().getStringExtra("const.KEY");
        }
        initVinSearchAdapter();
        initBigCarAdapter();
        initKeyboard();
        initHistory();
        initClickListeners();
        if (!TextUtils.isEmpty(initVin)) {
            binding.searchView.setSearchText(initVin);
            searchVin(initVin,null);
        } else {
            binding.historyView.getHistory();
        }
    }
    /**
     * The footer is inflated once and kept in fields, so ad loading and resetViews can show and
     * hide its image without touching the adapter again.
     */
    private void initVinSearchAdapter() {
        vinSearchAdapter = new VinSearchAdapter(new ArrayList<>());
        binding.vinRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.vinRecycler.setAdapter(vinSearchAdapter);
        View footer = LayoutInflater.from(this).inflate(R.layout.item_vin_foot_img, null);
        footerImage = footer.findViewById(R.id.img);
        footerContain = footer.findViewById(R.id.foot_contain);
        vinSearchAdapter.addFooterView(footer);
    }
    /**
     * Same setup as the passenger list, with a separate footer image that loadAdsByMod fills for
     * big-car results.
     */
    private void initBigCarAdapter() {
        bigCarAdapter = new VinSearchBigCarAdapter(new ArrayList<>());
        binding.bigCarRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.bigCarRecycler.setAdapter(bigCarAdapter);
        View footer = LayoutInflater.from(this).inflate(R.layout.item_vin_foot_img, null);
        bigCarFooterImage = footer.findViewById(R.id.img);
        bigCarFooterContain = footer.findViewById(R.id.foot_contain);
        bigCarAdapter.addFooterView(footer);
    }
    /**
     * The keyboard's search key starts a search only when the text has at least 17 characters; a
     * shorter or null value shows a length toast instead.
     */
    private void initKeyboard() {
        safeKeyboard = new SafeKeyboard(getApplicationContext(), binding.keyboardPlace, binding.searchView.getEditQuery(), 1, true);
        safeKeyboard.setOnSafeKeyBoardListener(new SafeKeyboard.OnSafeKeyboardListener() {
            @Override
            public void onSearchListener(View view, String vinNo) {
                if (vinNo == null || vinNo.length() < 17) {
                    showToast2("请输入17位车架号");
                } else {
                    searchVin(vinNo,null);
                }
            }
        });
    }
    private void initHistory() {
        // The history list starts hidden; it is revealed either by onShowHistory with entries or
        // by clearing the search box.
        binding.historyView.setVisibility(View.GONE);
        binding.historyView.setHistoryListener(new SearchHistoryView.OnHistoryListener() {
            @Override
            public void onHistoryItemClickListener(String vin) {
                // The picked entry is written into the box first, because searchVin takes lastVin
                // and the request's vin from the box.
                binding.searchView.setSearchText(vin);
                searchVin(vin,null);
            }
            @Override
            public void onShowHistory(List<String> vinList) {
                // An empty history list keeps the view hidden and leaves historyShown false, so
                // back press then simply leaves the screen.
                if (vinList != null && vinList.size() > 0) {
                    historyShown = true;
                    binding.vinMakeNo.setVisibility(View.GONE);
                    binding.historyView.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onHistoryCleanListener() {
                // INVISIBLE rather than GONE keeps the cleared history view's space in the layout.
                binding.historyView.setVisibility(View.INVISIBLE);
            }
        });
    }
    /**
     * The activity handles clicks for the make-number button, the manual service card, the top ad
     * and the passenger footer image through onClick; the big-car footer gets its own listener
     * with the same ad action.
     */
    private void initClickListeners() {
        binding.vinMakeNo.setOnClickListener(this);
        binding.clManualService.setOnClickListener(this);
        binding.imgAd.setOnClickListener(this);
        if (footerImage != null) {
            footerImage.setOnClickListener(this);
        }
        if(bigCarFooterImage != null){
            bigCarFooterImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ad taps do nothing until a result has set brandId; modType and mod3Ids come
                    // from the most recent result.
                    if(brandId != null && !TextUtils.isEmpty(brandId)){
                        handleAdWithExtras(nads,84,brandId,modType,mod3Ids);
                    }
                }
            });
        }
        binding.titleBar.setRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 is the one onActivityResult checks to pick up a VIN chosen in the
                // history screen.
                startActivityForResult(new Intent(VINActivity.this, VINHistoryActiviy.class), 1);
            }
        });
        binding.searchView.setSearchListener(new CusSearchView.OnSearchClickListener() {
            @Override
            public void onSearchClick(String vin) {
                searchVin(vin,null);
            }
            @Override
            public void onSearchTextChange(String text) {
                // Only clearing the box reacts: the keyboard is reopened and the history reloaded;
                // typed text does nothing here.
                if (TextUtils.isEmpty(text)) {
                    showKeyboardDelayed();
                    binding.historyView.setVisibility(View.VISIBLE);
                    binding.historyView.getHistory();
                }
            }
        });
    }
    /**
     * On resume, an empty search box gets focus and the keyboard after a 100 ms delay, and a
     * search stopped by the share prompt is run again with lastVin.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (TextUtils.isEmpty(binding.searchView.getSearchText())) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.searchView.getEditQuery().requestFocus();
                    safeKeyboard.showKeyboard();
                }
            }, 100);
        }
        if (pendingRefresh) {
            // The flag is cleared after the call as well, so if this search is stopped by another
            // share prompt it is not queued a second time.
            searchVin(lastVin,null);
            pendingRefresh = false;
        }
    }
    @Override
    protected void onPause() {
        // Dropping focus on pause keeps the search box from holding focus while another screen is
        // in front.
        super.onPause();
        binding.searchView.getEditQuery().clearFocus();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the history screen with a non-empty VIN starts a search;
        // any other result leaves the screen as it was.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            String vin = data.getStringExtra("const.KEY");
            if (!TextUtils.isEmpty(vin)) {
                binding.searchView.setSearchText(vin);
                searchVin(vin,null);
            }
        }
    }
    /**
     * Entry point of every search. lastVin and the request's vin parameter come from the
     * search-box text, while vinNo is the cache key and the VIN passed on to the display and
     * fallback steps, so callers put the VIN into the box first. A non-empty makeno bypasses the
     * cache and is sent as makeNo.
     */
    private void searchVin(String vinNo,String makeno) {
        lastVin = binding.searchView.getSearchText();
        pendingRefresh = false;
        // A pending share prompt ends this call before anything is reset; pendingRefresh, set
        // inside the check, makes onResume repeat it.
        if (showShareMsgIfNeeded()) return;
        PropertiesUtils.loadProperties(this, "vin_search");
        // The keyboard is hidden only when a VIN was given; an empty vinNo still resets the screen
        // and goes on to the lookup.
        if(!TextUtils.isEmpty(vinNo)){
            CommonUtils.hideKeyboard(binding.searchView.getEditQuery());
            binding.searchView.getEditQuery().clearFocus();
        }
        // Views and brandId from the previous result are cleared before the new lookup, so a late
        // ad or service check from the new result starts from a blank screen.
        resetViews();
        searched = true;
        // A cached raw response for this VIN skips the network, unless a make number is given. It
        // is parsed by handleVinData, which expects the same text that handleDecodeResult stores.
        VinSearchDaos vinSearchDaos = TextUtils.isEmpty(makeno) ? VinSearchRepository.getInstance().findByVin(vinNo) : null;
        if(vinSearchDaos != null){
            System.out.println("VinSearchDaos==="+ vinSearchDaos.getData());
            handleVinData(vinNo, vinSearchDaos.getData());
        }else {
            // The request's vin comes from the box, while vinNo goes to decodeVin for caching and
            // fallbacks.
            Map<String, Object> params = new HashMap<>();
            params.put("vin", binding.searchView.getSearchText());
            if (!TextUtils.isEmpty(makeno)) {
                params.put("makeNo", makeno);
            }
            decodeVin(vinNo, params);
        }
    }
    /**
     * Returns true only when show_share_msg is true and a dialog title is stored. The flag is
     * written false as soon as the dialog opens, so the prompt appears once for each time the flag
     * is set, even before it is confirmed.
     */
    private boolean showShareMsgIfNeeded() {
        String hbMsg = (String) PrefsUtils.getPreference(this, "share_content_msg", "");
        String hbTitle = (String) PrefsUtils.getPreference(this, "share_dialog_msg", "");
        if ((Boolean) PrefsUtils.getPreference(this, "show_share_msg", false) &&
                !TextUtils.isEmpty(hbTitle)) {
            pendingRefresh = true;
            showShareDialog(hbMsg, hbTitle);
            PrefsUtils.putPreference(this, "show_share_msg", false);
            return true;
        }
        return false;
    }
    /**
     * Last step of the lookup chain; a failed request ends in a toast and the base error handling,
     * with no further request.
     */
    private void decodeVinByAnyInfo(String vin) {
        Map<String, Object> params = new HashMap<>();
        params.put("vin", vin);
        RemoteServer.get().decodeVinByAnyInfo(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<Object>>(this) {
                    @Override
                    public void onSuccess(Bean<Object> dataBean) {
                        handleAnyInfo(dataBean);
                    }
                    @Override
                    public void onError(Throwable t) {
                        showToast2("获取数据失败");
                        super.onError(t);
                    }
                    public void handleAnyInfo(Bean<Object> dataBean) {
                        // Hides the loading shown by decodeVin, since this chain may have started
                        // there.
                        hideProgress();
                        binding.emptyLayout.setVisibility(View.GONE);
                        if(dataBean != null && dataBean.getData() != null){
                            // The disclaimer dialog and search tip appear for a non-list payload
                            // or a non-empty list; an empty list skips them but still reaches
                            // showAnyInfo, which then shows the adapter's empty view.
                            if(!(dataBean.getData() instanceof List) || ((List<?>)dataBean.getData()).size() > 0) {
                                new CusDialog().buildTipRightClose(VINActivity.this).setContent("未找到当前车架号具体数据，以下数据来自大数据分享，仅供参考。").show();
                                showSearchTip();
                            }
                            showAnyInfo(dataBean.getData());
                        }else{
                            binding.emptyLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }
    /**
     * Reached from decodeVin's error path or from a bigcar response with no usable model; a
     * non-empty list is shown as passenger rows through showVinSearchList.
     */
    private void decodeCart(String vin) {
        Map<String, Object> params = new HashMap<>();
        params.put("vin", vin);
        RemoteServer.get().decodeCart(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<List<VinSearch>>>(this) {
                    @Override
                    public void onSuccess(Bean<List<VinSearch>> dataBean) {
                        handleCart(dataBean);
                    }
                    @Override
                    public void onError(Throwable t) {
                        // A failed or empty cart lookup falls back to decodeVinByAnyInfo, the
                        // last step of the decode chain.
                        decodeVinByAnyInfo(vin);
                        super.onError(t);
                    }
                    public void handleCart(Bean<List<VinSearch>> dataBean) {
                        hideProgress();
                        if (dataBean.getData() != null && dataBean.getData().size() > 0) {
                            showVinSearchList(dataBean.getData(), vin);
                        } else {
                            decodeVinByAnyInfo(vin);
                        }
                    }
                });
    }
    /**
     * Expects a list of JSON objects that Gson parsed into LinkedTreeMap. Each entry whose value
     * is a list yields one name/detail row from its first two items, and a list with fewer than
     * two items adds no row. The img entry is not a row; its items set imgUrl, so with two items
     * the second wins. Example: [{"engine":["Engine","1.5T"],"img":["a.jpg"]}] gives one row
     * Engine/1.5T and image a.jpg.
     */
    private void showAnyInfo(Object anyInfo) {
        if (anyInfo == null) {
            Toast.makeText(this, "获取数据为空", Toast.LENGTH_LONG).show();
            return;
        }
        String imgUrl = null;
        List<VinAnyInfo> vinAnyInfos = new ArrayList<>();
        // A payload that is not a list yields no rows and no image, so only the empty view and a
        // hidden image area are shown.
        if (anyInfo instanceof List) {
            List<LinkedTreeMap> infos = (List) anyInfo;
            for (LinkedTreeMap eles : infos) {
                Set<Map.Entry<String, Object>> entries = eles.entrySet();
                for (Map.Entry<String, Object> entry : entries) {
                    if (entry == null || !(entry.getValue() instanceof List)) {
                        continue;
                    }
                    List<Object> values = (List<Object>) entry.getValue();
                    if (values == null) {
                        continue;
                    }
                    VinAnyInfo vinAnyInfo = new VinAnyInfo();
                    // Only the first two items of each list are read; further items are ignored.
                    for (int i = 0; i < values.size() && i < 2; i++) {
                        if (TextUtils.equals(String.valueOf(entry.getKey()), "img")) {
                            imgUrl = String.valueOf(values.get(i));
                            continue;
                        }
                        if (i == 0) {
                            vinAnyInfo.setName(String.valueOf(values.get(i)));
                            continue;
                        }
                        if (i == 1) {
                            vinAnyInfo.setDetail(String.valueOf(values.get(i)));
                            vinAnyInfos.add(vinAnyInfo);
                        }
                    }
                }
            }
        }
        // Both model lists and the make-number button are hidden so only the any-info list is
        // visible.
        binding.vinMakeNo.setVisibility(View.GONE);
        binding.vinRecycler.setVisibility(View.GONE);
        binding.bigCarRecycler.setVisibility(View.GONE);
        binding.anyInfoRecycler.setVisibility(View.VISIBLE);
        // A new adapter is built for each response rather than refilling one.
        VinAnyInfoAdapter anyInfoAdapter = new VinAnyInfoAdapter(vinAnyInfos);
        binding.anyInfoRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.anyInfoRecycler.setAdapter(anyInfoAdapter);
        anyInfoAdapter.setEmptyView(createEmptyView());
        if (!TextUtils.isEmpty(imgUrl)) {
            Glide.with(this).load(imgUrl).into(binding.vinImg);
            binding.vinImgLayout.setVisibility(View.VISIBLE);
        } else {
            binding.vinImgLayout.setVisibility(View.GONE);
        }
    }
    /**
     * Stores and shows passenger rows, then derives the ad and service-check inputs from them. An
     * empty or null list shows the empty view and skips the ad, service check and brandId update.
     */
    private void showVinSearchList(List<VinSearch> data, String vin) {
        vinSearches = data;
        if (data == null || data.isEmpty()) {
            vinSearchAdapter.setEmptyView(createEmptyView());
        }
        // brandId comes from the first row only; an empty first brand leaves brandId as resetViews
        // left it.
        if(data != null && !data.isEmpty() && data.get(0).getBrand_id() != null && !TextUtils.isEmpty(data.get(0).getBrand_id())){
            brandId = data.get(0).getBrand_id();
        }
        vinSearchAdapter.setNewData(data);
        vinSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onVinItemClick(adapter, view, position);
            }
        });
        binding.vinMakeNo.setVisibility(View.GONE);
        // The make-number button appears only for a VIN starting with L in either case, with at
        // least two rows whose first row has no mod_id; the isEmpty check keeps substring from
        // running on an empty VIN.
        if (!TextUtils.isEmpty(vin) && "L".equalsIgnoreCase(vin.substring(0, 1)) &&
                data != null && data.size() >= 2 && TextUtils.isEmpty(data.get(0).getMod_id())) {
            binding.vinMakeNo.setVisibility(View.VISIBLE);
        }
        // The layout manager and adapter are set again on every call, which rebinds the list.
        binding.vinRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.vinRecycler.setAdapter(vinSearchAdapter);
        binding.vinRecycler.setVisibility(View.VISIBLE);
        binding.bigCarRecycler.setVisibility(View.GONE);
        binding.historyView.setVisibility(View.GONE);
        if (data != null && data.size() > 0) {
            String brandIdStr = data.get(0).getBrand_id();
            // The brand is parsed as a float and cut to an int, so "12.0" becomes "12"; an empty
            // brand gives "", and loadAdsByBrand then returns without a request.
            String brandId2 = TextUtils.isEmpty(brandIdStr) ? "" : (int) Float.parseFloat(brandIdStr) + "";
            mod3Ids = "";
            for (VinSearch vinSearch :data) {
                mod3Ids = mod3Ids + vinSearch.getMod3_id() + ",";
            }
            // The trailing comma is cut before printing and before the ad request, so rows m1 and
            // m2 send "m1,m2".
            System.out.println("initList==="+mod3Ids.substring(0, mod3Ids.length() - 1));
            loadAdsByBrand(brandId2 + "",mod3Ids.substring(0, mod3Ids.length() - 1));
            // The service check uses the unparsed brand text and the first row's mod3_id.
            checkShopService(brandIdStr, vin, data.get(0).getMod3_id());
        }
        showSearchTip();
    }
    /**
     * Big-car variant of showVinSearchList: the brand comes from bigCarBrandId, which the caller
     * sets before this call, and ads go through loadAdsByMod into the big-car footer.
     */
    private void showBigCarList(List<VinSearchBigCar> data, String vin) {
        if (data == null || data.isEmpty()) {
            bigCarAdapter.setEmptyView(createEmptyView());
        }
        bigCarAdapter.setNewData(data);
        bigCarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
              onBigCarItemClick(adapter, view, position);
            }
        });

        binding.vinMakeNo.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(vin) && "L".equalsIgnoreCase(vin.substring(0, 1)) &&
                data != null && data.size() >= 2 && TextUtils.isEmpty(data.get(0).getMod_id())) {
            binding.vinMakeNo.setVisibility(View.VISIBLE);
        }
        binding.bigCarRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.bigCarRecycler.setAdapter(bigCarAdapter);
        binding.bigCarRecycler.setVisibility(View.VISIBLE);
        binding.vinRecycler.setVisibility(View.GONE);
        binding.historyView.setVisibility(View.GONE);
        // mod3Ids is rebuilt from the big-car rows in the same way as for passenger rows.
        mod3Ids = "";
        for (VinSearchBigCar bigCar :data) {
            mod3Ids = mod3Ids + bigCar.getMod3_id() + ",";
        }
        // The ad request and service check run only when a brand is known; brandId is copied so
        // the footer tap and chat use it, and the service check is sent without a mod3 id.
        if(!TextUtils.isEmpty(bigCarBrandId)){
            brandId = bigCarBrandId;
            loadAdsByMod(bigCarBrandId,mod3Ids.substring(0, mod3Ids.length() - 1));
            checkShopService(bigCarBrandId, vin, "");
        }
        showSearchTip();
    }
    /**
     * A row with mod_id opens the parts shop for that model, and one without goes to brand
     * selection with its mod3_id and the row itself. Either way the row is marked clicked and
     * redrawn; out-of-range positions and null rows are ignored.
     */
    private void onVinItemClick(BaseQuickAdapter adapter, View view, int position){
        if (adapter.getData() != null && adapter.getData().size() > position && adapter.getData().get(position) != null) {
            VinSearch vinSearch = (VinSearch) adapter.getData().get(position);
            if (!TextUtils.isEmpty(vinSearch.getMod_id())) {
                openEpcShop(vinSearch.getMod_id());
            } else {
                openEpcBrand(vinSearch.getMod3_id(), vinSearch);
            }
            vinSearch.setClick(true);
            adapter.notifyItemChanged(position);
        }
    }
    /**
     * Big-car rows navigate only when they have a mod_id; otherwise they are just marked clicked.
     */
    private void onBigCarItemClick(BaseQuickAdapter adapter, View view, int position){
        if (adapter.getData() != null && adapter.getData().size() > position && adapter.getData().get(position) != null) {
            VinSearchBigCar vinSearch = (VinSearchBigCar) adapter.getData().get(position);
            if (!TextUtils.isEmpty(vinSearch.getMod_id())) {
                openEpcShop(vinSearch.getMod_id());
            }
            vinSearch.setClick(true);
            adapter.notifyItemChanged(position);
        }
    }
    /**
     * vin and the row are passed only when a search text was recorded; mod3Id always goes into the
     * map that IntentMapUtils puts into the intent.
     */
    private void openEpcBrand(String mod3Id, VinSearch vinSearch) {
        Intent intent = new Intent(this, EpcBrandActivity.class);
        Map<String, Object> paramMap = new HashMap<>();
        if (lastVin != null && !TextUtils.isEmpty(lastVin)) {
            paramMap.put("vin", lastVin);
            intent.putExtra("vinSearch", vinSearch);
        }
        paramMap.put("mod3Id", mod3Id);
        IntentMapUtils.putMapInIntent(intent, paramMap);
        startActivity(intent);
    }
    /**
     * vin_type "carInfo" is sent only together with vin; mod_id is always sent.
     */
    private void openEpcShop(String modId) {
        Intent intent = new Intent(this, EpcShopActivity.class);
        Map<String, Object> paramMap = new HashMap<>();
        if (lastVin != null && !TextUtils.isEmpty(lastVin)) {
            paramMap.put("vin", lastVin);
            paramMap.put("vin_type", "carInfo");
        }
        paramMap.put("mod_id", modId);
        IntentMapUtils.putMapInIntent(intent, paramMap);
        startActivity(intent);
    }
    /**
     * Runs on the UI thread and opens the keyboard only when it is not already showing.
     */
    private void showKeyboardDelayed() {
        runOnUiThread(new Runnable() {
            @Override public void run() {
                if (safeKeyboard != null && !safeKeyboard.isShow()) {
                    safeKeyboard.showKeyboard();
                }
            }
        });
    }
    /**
     * Each call inflates a new empty view whose text opens EpcType0Activity, so a list with no
     * result still offers that route.
     */
    private View createEmptyView() {
        View emptyView = getLayoutInflater().inflate(R.layout.empty_vin, null);
        TextView tvEmptyVin = emptyView.findViewById(R.id.tv_empty_vin);
        tvEmptyVin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(VINActivity.this, EpcType0Activity.class));
            }
        });
        return emptyView;
    }
    /**
     * Non-cancelable, so the confirm button is the only way out. share_type "txt" or any unknown
     * type shares the text; "smallimg" shares a web page with the bitmap from share_img_url as
     * thumbnail and share_txt_url as link; "bigimg" shares the bitmap alone. Image shares wait for
     * Glide to deliver the bitmap, and a failed load shares nothing.
     */
    private void showShareDialog(String content, String msg) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String sharePath = (String) PrefsUtils.getPreference(App.getAppContext(), "share_img_url", "");
                        String shareType = (String) PrefsUtils.getPreference(App.getAppContext(), "share_type", "");
                        String retUrl = (String) PrefsUtils.getPreference(App.getAppContext(), "share_txt_url", "");
                        // A new IWXAPI instance is created on every confirm.
                        IWXAPI api = WXAPIFactory.createWXAPI(VINActivity.this, "YOUR_WECHAT_APP_ID", false);
                        if (TextUtils.equals(shareType, "txt")) {
                            ShareUtils.shareTextToWeixin(VINActivity.this, api, ShareUtils.sceneTimeline, content);
                        } else if (TextUtils.equals(shareType, "smallimg")) {
                            Glide.with(VINActivity.this).asBitmap().load(sharePath).into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    ShareUtils.shareWebpageToWeixin(api, ShareUtils.sceneTimeline, resource, content, content, retUrl);
                                }
                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                }
                            });
                        } else if (TextUtils.equals(shareType, "bigimg")) {
                            Glide.with(VINActivity.this).asBitmap().load(sharePath).into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    ShareUtils.shareImageToWeixin(api, ShareUtils.sceneTimeline, resource);
                                }
                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                }
                            });
                        } else {
                            ShareUtils.shareTextToWeixin(VINActivity.this, api, ShareUtils.sceneTimeline, content);
                        }
                        // The dialog is dismissed and the share state cleared at once, without
                        // waiting for an image load to finish.
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        clearShareState(VINActivity.this);
                    }
                })
                .create();
        dialog.setCancelable(false);
        dialog.show();
    }
    /**
     * Runs only for a BaseActivity, since the TObserver is built with one. setExpireByShare is
     * sent with an empty parameter map; on success the three share preferences are emptied, and on
     * failure they stay, though show_share_msg was already written false.
     */
    private void clearShareState(Activity activity) {
        Activity activity1 = activity instanceof BaseActivity ? activity : null;
        if (activity1 == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        RemoteServer.get().setExpireByShare(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<Object>>((BaseActivity<?>) activity1) {
                    @Override
                    public void onSuccess(Bean<Object> bean) {
                        handleExpire(bean);
                    }
                    public void handleExpire(Bean<Object> bean) {
                        PrefsUtils.putPreference(VINActivity.this, "share_content_msg", "");
                        PrefsUtils.putPreference(VINActivity.this, "share_dialog_msg", "");
                        PrefsUtils.putPreference(VINActivity.this, "show_share_msg", false);
                    }
                });
    }
    /**
     * Full-screen, top-aligned dialog asking for a make number, with a new keyboard bound to its
     * field; an exception while building or showing it is printed and the screen stays as it was.
     */
    private void showMakeNoDialog() {
        try {
            final Dialog dialog = new Dialog(this, R.style.dialog_style);
            View vinInputView = LayoutInflater.from(this).inflate(R.layout.dialog_make_no, null, false);
            final EditText editMsg = (EditText) vinInputView.findViewById(R.id.edit_msg);
            TextView tvSure = (TextView) vinInputView.findViewById(R.id.sure_no);
            LinearLayout ll_vin_keyboard = (LinearLayout) vinInputView.findViewById(R.id.keyboardViewPlace);
            ImageView imgClose = (ImageView) vinInputView.findViewById(R.id.close);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.TOP;
            dialogWindow.setAttributes(lp);
            dialog.setContentView(vinInputView);
            // makeNoKeyboard is replaced on every open and is bound to this dialog's own keyboard
            // container.
            makeNoKeyboard = new SafeKeyboard(getApplicationContext(),ll_vin_keyboard, editMsg, 1, true);
            makeNoKeyboard.setOnSafeKeyBoardListener(new SafeKeyboard.OnSafeKeyboardListener() {
                @Override
                public void onSearchListener(View view, String str)
                {
                    // A search from the dialog keyboard uses the search-box text as the VIN and
                    // the dialog field as the make number.
                    searchVin(binding.searchView.getSearchText(),editMsg.getText().toString());
                }
            });
            // The empty listener makes the keyboard container clickable, so taps on it are
            // consumed and do not reach the root view, whose click closes the dialog.
            ll_vin_keyboard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) { }
            });
            // Tapping any part of the full-screen root outside clickable children closes the
            // dialog.
            vinInputView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) { dialog.dismiss();
                }
            });
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) { dialog.dismiss();
                }
            });
            // Confirm needs a make number that is not blank after trimming; unlike the keyboard
            // search key, it closes the dialog before searching.
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!TextUtils.isEmpty(editMsg.getText().toString()) && !TextUtils.isEmpty(editMsg.getText().toString().trim())){
                        dialog.dismiss();
                        searchVin(binding.searchView.getSearchText(),editMsg.getText().toString());
                    }else{
                        showToast2("请输入整车型号");
                    }
                }
            });
            // On close the main keyboard is rebound to the search box and hidden if it is showing.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    safeKeyboard.setSafeKeyboardEdit(binding.searchView.getEditQuery());
                    if (safeKeyboard != null && safeKeyboard.isShow()) { safeKeyboard.hideKeyboard();
                    }
                }
            });
            dialog.show();
        } catch (Exception msg) { msg.printStackTrace();
        }
    }
    /**
     * Requests the ad for slot 84 with the brand as word; size is the width*height reported by
     * DisplayUtils, for example "1080*2340". pctIds is added only when a province id is stored,
     * and modtype only when non-null. An empty brand skips the request.
     */
    private void loadAdsByBrand(String brand,String mod3Ids) {
        if(TextUtils.isEmpty(brand)) return;
        String provinceId = (String) PrefsUtils.getPreference(App.getAppContext(), "location_province_id", "");
        Map<String, Object> params = new HashMap<>();
        params.put("paId", 84);
        params.put("size", DisplayUtils.getScreenWidth(this)+"*"+DisplayUtils.getScreenHeight(this));
        params.put("word", brand);
        params.put("mod3_id", mod3Ids);
        if(!TextUtils.isEmpty(provinceId)){
            params.put("pctIds", provinceId);
        }
        if(modType != null) {
            params.put("modtype", modType);
        }
        RemoteServer.get().pjlNads(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<PjlNads>>(this) {
                    @Override
                    public void onSuccess(Bean<PjlNads> bean) {
                        handleAds(bean);
                    }
                    public void handleAds(Bean<PjlNads> bean) {
                        // A missing response or payload leaves the ad areas hidden and nads
                        // unchanged.
                        if (bean == null || bean.getData() == null) {
                            return;
                        }
                        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(CommonUtils.dp2px(VINActivity.this,6)));
                        // With the label table visible, the ad goes into imgAd, and its window y
                        // position picks the content weight. On a 2400 px screen, an ad top above
                        // 1600 px sets weight 0, and at 1600 px or lower sets weight 1, letting
                        // the content take the remaining height.
                        if (binding.labelLayout.getVisibility() == View.VISIBLE) {
                            int[] location = new int[2];
                            binding.imgAd.getLocationInWindow(location);
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.contentLayout.getLayoutParams();
                            if (location[1] < 2 * ScreenUtils.getScreenHeight() / 3) {
                                params.weight = 0;
                            } else {
                                params.weight = 1;
                            }
                            binding.contentLayout.setLayoutParams(params);
                            binding.imgAd.setVisibility(View.VISIBLE);
                            Glide.with(VINActivity.this).load(bean.getData().getAds_img())
                                    .apply(options).into(binding.imgAd);
                        } else if (footerImage != null) {
                            if (!TextUtils.isEmpty(bean.getData().getAds_img())) {
                                footerImage.setVisibility(View.VISIBLE);
                                Glide.with(VINActivity.this).load(bean.getData().getAds_img())
                                        .apply(options).into(footerImage);
                            }
                        }
                        // nads is kept for the tap handlers, and the ad id is reported with slot
                        // 84, the brand, modType and mod3Ids.
                        nads = bean.getData();
                        reportAdShow(nads.getAds_id(), 84,brand,modType,mod3Ids);
                    }
                });
    }
    /**
     * Same request as loadAdsByBrand for big-car results; when the label table is hidden the image
     * goes into the big-car footer, and the show is reported through reportAdShowByBrand without
     * mod3Ids.
     */
    private void loadAdsByMod(String brand,String mod3Ids) {
        if(TextUtils.isEmpty(brand)){
            return;
        }
        String provinceId = (String) PrefsUtils.getPreference(App.getAppContext(), "location_province_id", "");
        Map<String, Object> params = new HashMap<>();
        params.put("paId", 84);
        params.put("size", DisplayUtils.getScreenWidth(this)+"*"+DisplayUtils.getScreenHeight(this));
        params.put("word", brand);
        params.put("mod3_id", mod3Ids);
        if(!TextUtils.isEmpty(provinceId)){
            params.put("pctIds", provinceId);
        }
        if(modType != null) {
            params.put("modtype", modType);
        }
        RemoteServer.get().pjlNads(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<PjlNads>>(this) {
                    @Override
                    public void onSuccess(Bean<PjlNads> bean) {
                        handleAds(bean);
                    }
                    public void handleAds(Bean<PjlNads> bean) {
                        if (bean == null || bean.getData() == null) {
                            return;
                        }
                        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(CommonUtils.dp2px(VINActivity.this,6)));
                        if (binding.labelLayout.getVisibility() == View.VISIBLE) {
                            int[] location = new int[2];
                            binding.imgAd.getLocationInWindow(location);
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.contentLayout.getLayoutParams();
                            if (location[1] < 2 * ScreenUtils.getScreenHeight() / 3) {
                                params.weight = 0;
                            } else {
                                params.weight = 1;
                            }
                            binding.contentLayout.setLayoutParams(params);
                            binding.imgAd.setVisibility(View.VISIBLE);
                            Glide.with(VINActivity.this).load(bean.getData().getAds_img())
                                    .apply(options).into(binding.imgAd);
                        } else if (bigCarFooterImage != null) {
                            if (!TextUtils.isEmpty(bean.getData().getAds_img())) {
                                bigCarFooterImage.setVisibility(View.VISIBLE);
                                Glide.with(VINActivity.this).load(bean.getData().getAds_img())
                                        .apply(options).into(bigCarFooterImage);
                            }
                        }
                        nads = bean.getData();
                        reportAdShowByBrand(nads.getAds_id(), 84,brand,modType);
                    }
                });
    }
    /**
     * Shows loading and calls the decode API with the prepared params; the response is drawn by
     * handleDecodeResult.
     */
    private void decodeVin(String vin, Map<String, Object> params) {
        showLoading();
        RemoteServer.get().decodeVin(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<Object>>(this) {
                    @Override
                    public void onSuccess(Bean<Object> bean) {
                        handleDecode(bean);
                    }
                    @Override
                    public void onError(Throwable t) {
                        // An error always hides the empty layout, so a failed request does not
                        // leave an earlier empty state on screen.
                        binding.emptyLayout.setVisibility(View.GONE);
                        // Only the "VIN_GXB_NULL" error code falls back to decodeCart. Any other
                        // error leaves the result area blank and goes to the base error handling.
                        if(t instanceof ResultException){
                            if(TextUtils.equals(((ResultException) t).getCode(), "VIN_GXB_NULL")){
                                decodeCart(vin);
                            }
                        }
                        super.onError(t);
                    }
                    public void handleDecode(Bean<Object> bean) {
                        // decodeWithMakeNo is set from this request's own params just before
                        // handling, so it matches the response being drawn.
                        decodeWithMakeNo = params.containsKey("makeNo");
                        handleDecodeResult(vin, bean);
                    }
                });
    }
    /**
     * Replays a cached raw response with the same three branches as handleDecodeResult and sets
     * modType from it. A parse error is printed and leaves the result area hidden.
     */
    private void handleVinData(String vin,String data) {
        try {
            binding.historyView.setVisibility(View.GONE);
            binding.emptyLayout.setVisibility(View.GONE);
            binding.vinRecycler.setVisibility(View.GONE);
            binding.bigCarRecycler.setVisibility(View.GONE);
            binding.labelLayout.setVisibility(View.GONE);
            JSONObject object = new JSONObject(data);
            String from = object.optString("from");
            modType = object.optString("modtype");
            // ypc: the model field is serialized again from VinDecode and read back as passenger
            // rows.
            if(TextUtils.equals(from,"ypc")){
                String brand_id = object.optString("brand_id");
                VinDecode vinDecode = (VinDecode) GsonUtils.getGson()
                        .fromJson(data, new TypeToken<VinDecode>() {
                        }.getType());
                binding.vinRecycler.setVisibility(View.VISIBLE);
                String result = GsonUtils.toJson(vinDecode.getModel());
                List<VinSearch> vinSearches = (List<VinSearch>) GsonUtils.getGson()
                        .fromJson(result, new TypeToken<List<VinSearch>>() {
                        }.getType());
                showVinSearchList(vinSearches, vin);
            }else if(TextUtils.equals(from,"bigcar")){
                // optString returns the model array as JSON text, or an empty string when the key
                // is absent.
                String model = object.optString("model");
                // bigCarBrandId is set before the list is shown, because showBigCarList reads it.
                bigCarBrandId = object.optInt("brand_id")+"";
                // An empty model or an empty parsed list falls back to decodeCart.
                if(TextUtils.isEmpty(model)){
                    decodeCart(vin);
                }else{
                    List<VinSearchBigCar> vinSearchBigCars = (List<VinSearchBigCar>) GsonUtils.getGson().fromJson(model,
                            new TypeToken<List<VinSearchBigCar>>() {
                            }.getType());
                    if(vinSearchBigCars != null && vinSearchBigCars.size() > 0){
                        showBigCarList(vinSearchBigCars, vin);
                    }else{
                        decodeCart(vin);
                    }
                }
            }else{
                // Any other source is drawn as a label table. In this cached path the keyboard is
                // hidden and the table is built 500 ms later, with object and brand_id captured
                // for that run.
                String brand_id = object.optString("brand_id");
                CommonUtils.hideKeyboard(binding.searchView.getEditQuery());
                binding.searchView.getEditQuery().clearFocus();
                binding.labelLayout.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        List<String> titles = new ArrayList<>();
                        List<List<String>> contents = new ArrayList<>();
                        // First pass collects the union of keys over all rows in the order names()
                        // returns them; pic is added only from a row whose pic array is non-empty.
                        // Example:
                        // [{"name":"A","pic":[]},{"name":"B","year":"2019","pic":["u.jpg"]}] gives
                        // titles name, year, pic.
                        JSONArray array = object.optJSONArray("model");
                        if (array != null) {
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject row = null;
                                try {
                                    row = (JSONObject) array.get(i);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                JSONArray keys = row.names();
                                if (keys == null) {
                                    continue;
                                }
                                for (int j = 0; j < keys.length(); j++) {
                                    String title = null;
                                    try {
                                        title = (String) keys.get(j);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if(!titles.contains(title)){
                                        if (TextUtils.equals(title, "pic")) {
                                            if (row.optJSONArray("pic") != null && row.optJSONArray("pic").length() > 0) {
                                                titles.add(title);
                                            }
                                        } else {
                                            titles.add(title);
                                        }
                                    }
                                }
                            }
                            // Second pass builds one column per row aligned to the titles, using
                            // "" for missing keys and the first pic item; the example above gives
                            // A,"","" and B,2019,u.jpg.
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject row = null;
                                try {
                                    row = (JSONObject) array.get(i);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                List<String> content = new ArrayList<>();
                                for (int j = 0; j < titles.size(); j++) {
                                    String title = titles.get(j);
                                    if (TextUtils.equals(title, "pic")) {
                                        if (row.optJSONArray("pic") != null &&
                                                row.optJSONArray("pic").length() > 0) {
                                            JSONArray picArray = row.optJSONArray("pic");
                                            try {
                                                content.add((String) picArray.get(0));
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            content.add("");
                                        }
                                    } else {
                                        content.add(row.optString(title));
                                    }
                                }
                                contents.add(content);
                            }
                        }
                        // The ad is loaded after the table is drawn, so loadAdsByBrand sees the
                        // label layout visible and uses the top ad slot.
                        showLabels(titles, contents);
                        // A decimal brand such as "35.0" is cut to "35"; the ad request carries no
                        // mod3 ids in the label case.
                        if (brand_id.contains(".")) {
                            int intBrand = (int) Float.parseFloat(brand_id);
                            loadAdsByBrand(intBrand + "","");
                        } else {
                            loadAdsByBrand(brand_id,"");
                        }
                    }
                }, 500);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Network counterpart of handleVinData. The response data, whatever its shape, is turned into
     * JSON text with Gson and read back with org.json; a null bean or null data shows the empty
     * layout instead.
     */
    private void handleDecodeResult(String vin,Bean<Object> bean){
        try {
            binding.historyView.setVisibility(View.GONE);
            binding.emptyLayout.setVisibility(View.GONE);
            binding.vinRecycler.setVisibility(View.GONE);
            binding.bigCarRecycler.setVisibility(View.GONE);
            binding.labelLayout.setVisibility(View.GONE);
            if (bean != null && bean.getData() != null) {
                VinSearchDaos vinSearchDaos = new VinSearchDaos();
                String result = GsonUtils.getGson().toJson(bean.getData());
                JSONObject object = new JSONObject(result);
                String from = object.optString("from");
                modType = object.optString("modtype");
                vinSearchDaos.setVin(vin);
                vinSearchDaos.setData(result);
                // The save time is stored as a millisecond count in text form.
                vinSearchDaos.setTime(System.currentTimeMillis()+"");
                // A response to a search without a make number is cached under the searched VIN
                // before anything is drawn. A later
                // search for the same VIN is then served by handleVinData without a request, even
                // if drawing below fails.
                if (!decodeWithMakeNo) {
                    VinSearchRepository.getInstance().save(vinSearchDaos);
                }
                // ypc: model rows are converted to passenger rows exactly as in handleVinData.
                if(TextUtils.equals(from,"ypc")){
                    String brand_id = object.optString("brand_id");
                    VinDecode vinDecode = (VinDecode) GsonUtils.getGson()
                            .fromJson(result, new TypeToken<VinDecode>() {
                            }.getType());
                    binding.vinRecycler.setVisibility(View.VISIBLE);
                    String json = GsonUtils.toJson(vinDecode.getModel());
                    List<VinSearch> vinSearches = (List<VinSearch>) GsonUtils.getGson()
                            .fromJson(json, new TypeToken<List<VinSearch>>() {
                            }.getType());
                    showVinSearchList(vinSearches, vin);
                }else if(TextUtils.equals(from,"bigcar")){
                    binding.vinRecycler.setVisibility(View.VISIBLE);
                    // bigCarBrandId must be set before showBigCarList, which reads it for the ad
                    // and service check.
                    bigCarBrandId = object.optInt("brand_id")+"";
                    String model = object.optString("model");
                    // An empty model hands over to decodeCart and returns; the response is already
                    // stored at this point.
                    if (TextUtils.isEmpty(model)) {
                        decodeCart(vin);
                        return;
                    }
                    List<VinSearchBigCar> vinSearchBigCars = (List<VinSearchBigCar>) GsonUtils.getGson().fromJson(model,
                            new TypeToken<List<VinSearchBigCar>>() {
                            }.getType());
                    if (vinSearchBigCars != null && vinSearchBigCars.size() > 0) {
                        showBigCarList(vinSearchBigCars, vin);
                    } else {
                        decodeCart(vin);
                    }
                }else{
                    // Label table branch, built at once here rather than after the 500 ms delay
                    // used in handleVinData.
                    String brand_id = object.optString("brand_id");
                    binding.labelLayout.setVisibility(View.VISIBLE);
                    List<String> titles = new ArrayList<>();
                    List<List<String>> contents = new ArrayList<>();
                    JSONArray array = object.optJSONArray("model");
                    if (array != null) {
                        // Collects the union of row keys, taking pic only from a row whose pic
                        // array is non-empty, exactly as in handleVinData.
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject row = null;
                            try {
                                row = (JSONObject) array.get(i);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            JSONArray keys = row.names();
                            if (keys == null) {
                                continue;
                            }
                            for (int j = 0; j < keys.length(); j++) {
                                String title = null;
                                try {
                                    title = (String) keys.get(j);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                if(!titles.contains(title)){
                                    if (TextUtils.equals(title, "pic")) {
                                        if (row.optJSONArray("pic") != null && row.optJSONArray("pic").length() > 0) {
                                            titles.add(title);
                                        }
                                    } else {
                                        titles.add(title);
                                    }
                                }
                            }
                        }
                        // One column per row aligned to the titles, with "" for a missing key or
                        // empty pic and the first item of a non-empty pic.
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject row = null;
                            try {
                                row = (JSONObject) array.get(i);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            List<String> content = new ArrayList<>();
                            for (int j = 0; j < titles.size(); j++) {
                                String title = titles.get(j);
                                if (TextUtils.equals(title, "pic")) {
                                    if (row.optJSONArray("pic") != null &&
                                            row.optJSONArray("pic").length() > 0) {
                                        JSONArray picArray = row.optJSONArray("pic");
                                        try {
                                            content.add((String) picArray.get(0));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        content.add("");
                                    }
                                } else {
                                    content.add(row.optString(title));
                                }
                            }
                            contents.add(content);
                        }
                    }
                    showLabels(titles, contents);
                    // A decimal brand such as "35.0" becomes "35" before the ad request.
                    if (brand_id.contains(".")) {
                        int intBrand = (int) Float.parseFloat(brand_id);
                        loadAdsByBrand(intBrand + "","");
                    } else {
                        loadAdsByBrand(brand_id,"");
                    }
                }
            } else {
                binding.emptyLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Draws the label table as a vertical title column beside a horizontal list with one column
     * per model row; a single column is drawn full width. No titles or no rows show the empty
     * layout and hide all three result views. Tapping a child item reads that item as a URL and
     * opens ImageListActivity with it.
     */
    private void showLabels(List<String> titles, List<List<String>> contents) {
        if (titles == null || titles.size() <= 0 || contents == null || contents.size() <= 0) {
            binding.emptyLayout.setVisibility(View.VISIBLE);
            binding.vinRecycler.setVisibility(View.GONE);
            binding.labelLayout.setVisibility(View.GONE);
            binding.bigCarRecycler.setVisibility(View.GONE);
            return;
        }
        // A new title adapter is created for every table, and its height cache is cleared before
        // use.
        final VinLabelTextAdapter labelTextAdapter = new VinLabelTextAdapter(new ArrayList<>());
        labelTextAdapter.clearHeightCache();
        binding.labelTitleRecycler.setLayoutManager(new LinearLayoutManager(this));
        labelTextAdapter.setFullWidth(false);
        labelTextAdapter.setSelected(true);
        binding.labelTitleRecycler.setAdapter(labelTextAdapter);
        labelTextAdapter.setNewData(titles);
        binding.labelContentRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        final VinLabelAdapter labelAdapter = new VinLabelAdapter(contents);
        labelAdapter.setFullWidth(contents.size() == 1);
        binding.labelContentRecycler.setAdapter(labelAdapter);
        labelAdapter.setOnItemChildClickListener(new VinLabelTextAdapter.ItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                String url = (String) adapter.getData().get(position);
                ImageListActivity.startWithUrl(VINActivity.this, url);
            }
        });
        // After 10 ms the content adapter's height cache is copied into the title adapter on the
        // UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        labelTextAdapter.setHeightCache(labelAdapter.getHeightCache());
                    }
                });
            }
        }, 10);
    }
    /**
     * Asks whether manual service exists for the brand and VIN; an empty VIN skips the request.
     * pctIds is "province,city", for example "11,1101", and is sent only when both ids are stored.
     */
    private void checkShopService(String brandId, String vin, String mod) {
        if(TextUtils.isEmpty(vin)){
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("brand_id", brandId);
        params.put("vin", vin);
        String location_province_id = (String) PrefsUtils.getPreference(App.getAppContext(),
                "location_province_id", "");
        String location_city_id = (String) PrefsUtils.getPreference(App.getAppContext(),
                "location_city_id", "");
        if (!TextUtils.isEmpty(location_province_id) && !TextUtils.isEmpty(location_city_id)) {
            params.put("pctIds", location_province_id + "," + location_city_id);
        }
        RemoteServer.get().checkShopServiceByVinModel(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<CheckShopService>>(this) {
                    @Override
                    public void onSuccess(Bean<CheckShopService> checkResp) {
                        handleShopService(checkResp);
                    }
                    public void handleShopService(Bean<CheckShopService> checkResp) {
                        // A null response or a count of 0 or less hides the service card.
                        if (checkResp == null || checkResp.getData() == null
                                || checkResp.getData().getCount() <= 0) {
                            binding.clManualService.setVisibility(View.GONE);
                        } else {
                            binding.clManualService.setVisibility(View.VISIBLE);
                            // The card is measured with unspecified specs to get its width before
                            // layout. The reveal starts at half that width and half of 40 dp,
                            // growing from radius 0 to half the width over 1000 ms; a 600 px card
                            // gives center x 300 and end radius 300.
                            binding.clManualService.measure(0, 0);
                            int cx = binding.clManualService.getMeasuredWidth() / 2;
                            int cy = CommonUtils.dp2px(App.getAppContext(), 40) / 2;
                            Animator animator = ViewAnimationUtils.createCircularReveal(binding.clManualService,
                                    cx, cy, 0, cx);
                            animator.setDuration(1000);
                            animator.start();
                            // The explanation dialog follows every reveal but only opens the first
                            // time, as the preference check inside it decides.
                            showArtificialServicesDialog();
                        }
                    }
                });
    }
    /**
     * Hides the lists, label table, vehicle image, ads, make-number button and service card, and
     * clears brandId. contentLayout goes back to full width, wrapped height and weight 0, undoing
     * the weight chosen when an ad was placed.
     */
    private void resetViews() {
        footerImage.setVisibility(View.GONE);
        bigCarFooterImage.setVisibility(View.GONE);
        binding.imgAd.setVisibility(View.GONE);
        binding.historyView.setVisibility(View.GONE);
        binding.vinImgLayout.setVisibility(View.GONE);
        binding.vinMakeNo.setVisibility(View.GONE);
        binding.vinRecycler.setVisibility(View.GONE);
        binding.bigCarRecycler.setVisibility(View.GONE);
        binding.anyInfoRecycler.setVisibility(View.GONE);
        brandId = null;
        binding.labelLayout.setVisibility(View.GONE);
        binding.clManualService.setVisibility(View.GONE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.contentLayout.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.weight = 0;
        binding.contentLayout.setLayoutParams(params);
    }
    /**
     * Shown once: artificial_services_vin defaults to true and is written false before the dialog
     * appears, so later searches with service available only get the reveal animation. The
     * full-screen dialog has no dim and closes on a tap on its view.
     */
    private void showArtificialServicesDialog() {
        boolean isFirst = (boolean) PrefsUtils.getPreference(App.getAppContext(), "artificial_services_vin",true);
        if(!isFirst){
            return;
        }
        PrefsUtils.putPreference(App.getAppContext(), "artificial_services_vin",false);
        Dialog dialog = new Dialog(this, R.style.dialog_style);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_artificial_services, null, false);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.TOP;
        dialogWindow.setAttributes(lp);
        dialog.setContentView(view);
        dialogWindow.setDimAmount(0f);
        dialog.show();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    /**
     * Shared click handler; the camera and search cases run only for views whose listener is this
     * activity.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.vin_make_no:
                showMakeNoDialog();
                break;
            // Chat always gets lastVin; the brand is the current brandId or an empty string when
            // none is set.
            case R.id.cl_manual_service:
                if(brandId != null && !TextUtils.isEmpty(brandId)){
                    ChatActivity.start(VINActivity.this,brandId,lastVin,
                            null,true,true);
                }else{
                    ChatActivity.start(VINActivity.this,"",lastVin,null,true,true);
                }
                break;
            // The camera screen is started with "VINActivity" as its caller tag after loading the
            // vin_camera properties.
            case R.id.camera:
                PropertiesUtils.loadProperties(this, "vin_camera");
                SmartvisionCameraActivity.startMyCameraActivity(this,"VINActivity");
                break;
            case R.id.search:
                String data = binding.searchView.getSearchText();
                // Same 17-character rule as the keyboard search key.
                if (data.length() < 17) {
                    showToast2("请输入17位车架号");
                } else {
                    searchVin(data,null);
                }
                break;
            // The footer image and top ad share one action, which is also what the big-car
            // footer's own listener does.
            case R.id.img:
            case R.id.img_ad:
                if(brandId != null && !TextUtils.isEmpty(brandId)){
                    handleAdWithExtras(nads,84,brandId,modType,mod3Ids);
                }
                break;
        }
    }
    /**
     * After a search has hidden a history list that had entries, the first back press shows it
     * again and clears historyShown, so the next back press leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (searched && binding.historyView.getVisibility() == View.GONE && historyShown) {
            historyShown = false;
            binding.historyView.setVisibility(View.VISIBLE);
            binding.vinMakeNo.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }
    @Override
    protected void onDestroy() {
        // The main keyboard is released and PopupHelper cleaned up before the base class teardown.
        if (safeKeyboard != null) {
            safeKeyboard.onDestroy();
        }
        PopupHelper.releasePopup();
        super.onDestroy();
    }
}
