/*
 * Shows the vehicle model details carried in a serialized VinShopMore extra, hiding each row whose
 * value is empty, and offers share, buy and VIN-check actions. Startup reads the extras and, only
 * when an intent is present, fills the view, builds the parameter list and requests an ad keyed by
 * the brand id; the two full-screen dialogs are built afterwards in initView. Sharing sends a
 * query string to the encode endpoint, builds a page URL from the result and loads the brand icon
 * before handing everything to ShareUtils. The VIN check shows a blocking dialog while the server
 * checks the vin, then either shows a success dialog leading to VINActivity or opens a chat with
 * the user the server returns.
 */
package com.belretro.pjl.activity.epc;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.view.ScreenUtils;
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.activity.order.NewOrderActivity;
import com.belretro.pjl.activity.vin.VINActivity;
import com.belretro.pjl.adapter.VinDetailAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.EnCode;
import com.belretro.pjl.bean.JiucuoBean;
import com.belretro.pjl.bean.PjlNads;
import com.belretro.pjl.bean.VinDataParams;
import com.belretro.pjl.bean.VinShopMore;
import com.belretro.pjl.databinding.ActivityEpcBrandDetailBinding;
import com.belretro.pjl.im.chat.ChatActivity;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.ImageLoader2;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.PrefsUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.ShareUtils;
import com.belretro.pjl.utils.StatusBarUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EpcBrandDetailActivity extends BaseActivity<ActivityEpcBrandDetailBinding> implements View.OnClickListener {
    /**
     * Model record from the "shop_more" extra; nearly every row and action depends on it, and
     * initData stops after a toast when it is null.
     */
    private VinShopMore shopMore;
    private String vin;
    private String name;
    private String subName;
    /**
     * Last ad stored by loadAds; stays null until that request succeeds with data, and the ad
     * image click passes it as it stands to handleAdWithExtras.
     */
    private PjlNads pjlNads;
    /**
     * Set to "cv" or "pc" inside loadAds before its request is sent, then reused by both the ad
     * show report and the ad click extras.
     */
    private String modType;
    private Dialog jiucuoDialog, successDialog;
    /**
     * Holds the data of the latest check whose result was not "1"; its user id and name open the
     * chat.
     */
    private JiucuoBean jiucuoBean;
    /**
     * Created in initData before showParams, which fills it, is called.
     */
    private VinDetailAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_epc_brand_detail;
    }

    /**
     * Reads the four extras and fills the screen before building the dialogs; when getIntent()
     * returns null nothing is filled and none of this class's click listeners are attached.
     */
    @Override
    protected void initView() {
        // White status bar paired with light mode so the status bar icons stay visible against
        // white.
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        if (getIntent() != null) {
            // The cast expects the extra to have been put as a VinShopMore; a missing extra gives
            // null, which initData handles.
            shopMore = (VinShopMore) getIntent().getSerializableExtra("shop_more");
            vin = getIntent().getStringExtra("vin");
            name = getIntent().getStringExtra("name");
            subName = getIntent().getStringExtra("subName");
            initData();
        }
        // Both dialogs are built after initData, so they exist by the time onClick or the check
        // callbacks use them.
        initJiucuoDialog();
        initSuccessDialog();
    }

    /**
     * Dispatches the three views that initData registers, by view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share:
                share();
                break;
            case R.id.buy:
                toOrder();
                break;
            case R.id.change_vin:
                //纠错看一下vin码能否纠错
                if (TextUtils.isEmpty(vin)) return;
                // Shown before the request starts; autoJiucuo dismisses it in both its success and
                // error handlers.
                jiucuoDialog.show();
                autoJiucuo();
                break;
        }
    }

    /**
     * Opens NewOrderActivity with brandId and mod3Id as required values and vin as an optional
     * one; if either id is empty, for example brand id "12" with an empty mod3 id, nothing opens.
     */
    private void toOrder() {
        if (shopMore == null || TextUtils.isEmpty(shopMore.getBrand_id()) || TextUtils.isEmpty(shopMore.getMod3_id())) {
            return;
        }
        Intent intent = new Intent(this, NewOrderActivity.class);
        Map<String, Object> map = new HashMap<>();
        map.put("brandId", shopMore.getBrand_id());
        map.put("mod3Id", shopMore.getMod3_id());
        if (!TextUtils.isEmpty(vin)) {
            map.put("vin", vin);
        }
        // Values travel as one map through IntentMapUtils rather than as separate extras.
        IntentMapUtils.putMapInIntent(intent, map);
        startActivity(intent);
    }

    /**
     * Fills the optional power rows and the parsed parameter list. Each of the two power blocks
     * reads index 1 of its list and, when that list is present, hides the base row rlPowerContain
     * in favour of its own row. Each param row needs at least two entries, name at 0 and type at
     * 1. Any exception, such as a row shorter than two, is caught and printed, leaving the views
     * set up to that point as they are.
     */
    private void showParams(VinShopMore shopMore) {
        if (shopMore == null) {
            return;
        }
        try {
            if (shopMore.getMod3_jgl_kw() != null) {
                binding.power1.setText(shopMore.getMod3_jgl_kw().get(1));
                binding.rlPowerContain.setVisibility(View.GONE);
                binding.rlPowerContain1.setVisibility(View.VISIBLE);
                binding.lin2.setVisibility(View.VISIBLE);
            }
            if (shopMore.getMod3_ed_kw() != null) {
                binding.power2.setText(shopMore.getMod3_ed_kw().get(1));
                binding.rlPowerContain.setVisibility(View.GONE);
                binding.rlPowerContain2.setVisibility(View.VISIBLE);
                binding.viewPower.setVisibility(View.VISIBLE);
            }
            List<List<String>> param = shopMore.getParam();
            List<VinDataParams> list = new ArrayList<>();
            // Example: param [["Length","4800"],["Width","1850"]] gives two VinDataParams, the
            // first with name Length and type 4800.
            if (param != null && param.size() > 0) {
                for (List<String> row : param) {
                    VinDataParams item = new VinDataParams();
                    item.setName(row.get(0));
                    item.setType(row.get(1));
                    list.add(item);
                }
            }
            // Only a non-empty list replaces the adapter data and swaps changeVin3 for changeVin2;
            // with no rows the recycler and those two views keep whatever visibility they already
            // had.
            if (list.size() > 0) {
                adapter.setNewData(list);
                binding.recyclerView.setVisibility(View.VISIBLE);
                binding.changeVin2.setVisibility(View.VISIBLE);
                binding.changeVin3.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the query string sent for encoding. For vin ABC, mod3 id 7 and year 2019 it is
     * vin=ABC&mod3Id=7&year=2019; without a vin it starts at mod3Id=7, and without a year it ends
     * there.
     */
    private void share() {
        if (shopMore == null) {
            return;
        }
        showLoading();
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(vin)) {
            sb.append("vin=").append(vin).append("&");
        }
        sb.append("mod3Id=").append(shopMore.getMod3_id());
        if (!TextUtils.isEmpty(shopMore.getVin_year())) {
            sb.append("&").append("year=").append(shopMore.getVin_year());
        }
        Map<String, String> map = new HashMap<>();
        map.put("str", sb.toString());
        RemoteServer.get().encode(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object o) {
                        // Unchecked cast; the response is taken to be a Bean carrying an EnCode
                        // payload.
                        handleEncode((Bean<EnCode>) o);
                    }

                    public void handleEncode(Bean<EnCode> bean) {
                        // An empty encoded string ends the flow here with no share.
                        if (bean == null || bean.getData() == null || TextUtils.isEmpty(bean.getData().getStr())) {
                            return;
                        }
                        // The server's string is URL-encoded again with the platform default
                        // charset before it is used as the data parameter.
                        String url = RemoteServer.getH5Url() + "item/vin?data=" + URLEncoder.encode(bean.getData().getStr());
                        shareCard(url);
                    }
                });
    }

    /**
     * Loads the brand icon as a bitmap before sharing, but only the icon URL is passed on, not the
     * bitmap; if the icon fails to load, onResourceReady is not called and nothing is shared.
     */
    private void shareCard(String url) {
        if (shopMore == null) {
            Toast.makeText(this, "获取到的数据为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Icon address is built from the brand code plus .png.
        String icon = "https://images.example/static/images/chebiao/70/" + shopMore.getBrand_code() + ".png";
        Glide.with(this)
                .asBitmap()
                .apply(ImageLoader2.getDefaultOptions())
                .load(icon)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        String title, description;
                        // With a vin the title shows it and the description joins name and subName
                        // on two lines; without one, name is the title and subName the
                        // description. Either can be null when its extra was missing.
                        if (!TextUtils.isEmpty(vin)) {
                            title = "车架号：" + vin;
                            description = name + "\n" + subName;
                        } else {
                            title = name;
                            description = subName;
                        }
                        ShareUtils.shareSmallImage(EpcBrandDetailActivity.this, title, description, url, icon);
                    }
                });
    }

    /**
     * Requests one ad for this model and, on success, shows its image and reports the show. Called
     * only at the end of initData after shopMore is known to be non-null, which the direct
     * getMod3_id and getMod2_cv calls rely on.
     */
    private void loadAds(String word) {
        if (TextUtils.isEmpty(word)) {
            return;
        }
        // Saved province id; it is sent as pctIds only when non-empty.
        String loc = (String) PrefsUtils.getPreference(App.getAppContext(), "location_province_id", "");
        Map<String, Object> map = new HashMap<>();
        // The same paId value 86 is also passed to reportAdShow and to handleAdWithExtras, so the
        // three must change together.
        map.put("paId", 86);
        // Screen size as width*height, for example 1080*2340.
        map.put("size", ScreenUtils.getScreenWidth(this) + "*" + ScreenUtils.getScreenHeight(this));
        map.put("word", word);
        map.put("mod3_id", shopMore.getMod3_id());
        if (!TextUtils.isEmpty(loc)) {
            map.put("pctIds", loc);
        }
        // Only the exact string "1" selects cv; null or any other value falls to pc.
        if ("1".equals(shopMore.getMod2_cv())) {
            map.put("modtype", "cv");
            modType = "cv";
        } else {
            map.put("modtype", "pc");
            modType = "pc";
        }
        RemoteServer.get().pjlNads(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object o) {
                        handleAds((Bean<PjlNads>) o);
                    }

                    public void handleAds(Bean<PjlNads> bean) {
                        if (bean == null || bean.getData() == null) {
                            return;
                        }
                        // Stored before the image check, so the show is reported even when the ad
                        // has no image.
                        pjlNads = bean.getData();
                        if (!TextUtils.isEmpty(bean.getData().getAds_img())) {
                            binding.img.setVisibility(View.VISIBLE);
                            binding.imgContain.setVisibility(View.VISIBLE);
                            // Corner radius of 6dp converted to pixels for the device density.
                            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(CommonUtils.dp2px(EpcBrandDetailActivity.this, 6.0F)));
                            Glide.with(EpcBrandDetailActivity.this).load(bean.getData().getAds_img()).apply(options).into(binding.img);
                        }
                        // Reports with word, which is the brand id passed in by initData, while
                        // the click handler reads getBrand_id directly; in this flow both are the
                        // same value.
                        reportAdShow(pjlNads.getAds_id(), 86, word, modType, shopMore.getMod3_id());
                    }
                });
    }

    /**
     * Binds each row from shopMore: text is set when the field is non-empty, otherwise the row and
     * its divider are hidden. The vin section is decided before the shopMore null check, so a vin
     * still shows when the model data is missing. The adapter and ad click listener are set up
     * before showParams and loadAds, which use them.
     */
    public void initData() {
        // Listeners are attached before the null check, so share and buy can be tapped with a null
        // shopMore; both return early then.
        binding.share.setOnClickListener(this);
        binding.buy.setOnClickListener(this);
        binding.changeVin.setOnClickListener(this);
        //底盘号
        if (TextUtils.isEmpty(vin)) {
            binding.vinContent.setVisibility(View.GONE);
            binding.line.setVisibility(View.GONE);
            binding.changeVin.setVisibility(View.GONE);
            binding.changeVin1.setVisibility(View.GONE);
        } else {
            binding.vinContent.setVisibility(View.VISIBLE);
            binding.line.setVisibility(View.VISIBLE);
            binding.vin.setText(vin);
            binding.changeVin.setVisibility(View.VISIBLE);
            binding.changeVin1.setVisibility(View.VISIBLE);
        }
        // Stops here when the extra is missing, leaving the model rows at their layout defaults,
        // the adapter uncreated and no ad requested.
        if (shopMore == null) {
            showToast2("获取数据失败");
            return;
        }
        //品牌
        if (!TextUtils.isEmpty(shopMore.getVin_year_name())) {
            binding.yearName.setText(shopMore.getVin_year_name());
        }
        binding.brand.setText(shopMore.getBrand_name());
        //生产商
        if (!TextUtils.isEmpty(shopMore.getMake_name())) {
            binding.makeName.setText(shopMore.getMake_name());
        } else {
            binding.lnMakeName.setVisibility(View.GONE);
            binding.viewMakeName.setVisibility(View.GONE);
        }
        //车系
        if (!TextUtils.isEmpty(shopMore.getMod2_name())) {
            binding.mod2Name.setText(shopMore.getMod2_name());
        } else {
            binding.lnMod2Name.setVisibility(View.GONE);
            binding.viewMod2Name.setVisibility(View.GONE);
        }
        //车型
        if (!TextUtils.isEmpty(shopMore.getMod3_name())) {
            binding.mod3Name.setText(shopMore.getMod3_name());
        } else {
            binding.lnMod3Name.setVisibility(View.GONE);
            binding.viewMod3Name.setVisibility(View.GONE);
        }
        //发动机型号
        if (!TextUtils.isEmpty(shopMore.getMod3_engine())) {
            binding.engine.setText(shopMore.getMod3_engine());
        } else {
            binding.lnEngine.setVisibility(View.GONE);
            binding.viewEngine.setVisibility(View.GONE);
        }
        //变速箱型号
        if (!TextUtils.isEmpty(shopMore.getMod3_transmission())) {
            binding.carSpeed.setText(shopMore.getMod3_transmission());
        } else {
            binding.lnCarSpeed.setVisibility(View.GONE);
            binding.viewCarSpeed.setVisibility(View.GONE);
        }
        //年款
        if (!TextUtils.isEmpty(shopMore.getVin_year())) {
            binding.vinYear.setVisibility(View.VISIBLE);
            binding.year.setText(shopMore.getVin_year());
        } else {
            if (!TextUtils.isEmpty(shopMore.getYear())) {
                binding.vinYear.setVisibility(View.VISIBLE);
                binding.year.setText(shopMore.getYear());
            } else {
                binding.vinYear.setVisibility(View.GONE);
            }
        }
        //kw
        if (TextUtils.isEmpty(shopMore.getMod3_kw())) {
            binding.rlPowerContain.setVisibility(View.GONE);
            binding.lin2.setVisibility(View.GONE);
        } else {
            binding.power.setText(shopMore.getMod3_kw() + "kw");
        }

        //变速箱型号
        if (!TextUtils.isEmpty(shopMore.getMod3_transmission())) {
            binding.carSpeed.setText(shopMore.getMod3_transmission());
        } else {
            binding.lnCarSpeed.setVisibility(View.GONE);
            binding.viewCarSpeed.setVisibility(View.GONE);
        }
        //车架型号
        if (TextUtils.isEmpty(shopMore.getMod3_chassis())) {
            binding.llChassis.setVisibility(View.GONE);
            binding.viewChassis.setVisibility(View.GONE);
        } else {
            binding.llChassis.setVisibility(View.VISIBLE);
            binding.chassis.setText(shopMore.getMod3_chassis());
            binding.viewChassis.setVisibility(View.VISIBLE);
        }
        //燃油
        if (TextUtils.isEmpty(shopMore.getMod3_fuel())) {
            binding.llFuel.setVisibility(View.GONE);
            binding.lin4.setVisibility(View.GONE);
        } else {
            binding.llFuel.setVisibility(View.VISIBLE);
            binding.fuel.setText(shopMore.getMod3_fuel());
            binding.lin4.setVisibility(View.VISIBLE);
        }
        //排量
        if (!TextUtils.isEmpty(shopMore.getMod3_cc()) && CommonUtils.parseInt(shopMore.getMod3_cc()) != 0) {
            binding.ccContain.setVisibility(View.VISIBLE);
            binding.line1.setVisibility(View.VISIBLE);
            binding.cc.setText(shopMore.getMod3_cc() + "cc");
        } else {
            binding.ccContain.setVisibility(View.GONE);
            binding.line1.setVisibility(View.GONE);
        }
        //续航
        if (!TextUtils.isEmpty(shopMore.getXuhang())) {
            binding.ccEndurance.setVisibility(View.VISIBLE);
            binding.line2.setVisibility(View.VISIBLE);
            binding.endurance.setText(shopMore.getXuhang());
        } else {
            binding.ccEndurance.setVisibility(View.GONE);
            binding.line2.setVisibility(View.GONE);
        }
        //电池容量
        if (!TextUtils.isEmpty(shopMore.getDianchi())) {
            binding.dianchiType.setVisibility(View.VISIBLE);
            binding.dianchi.setText(shopMore.getDianchi());
        } else {
            binding.dianchiType.setVisibility(View.GONE);
            binding.line3.setVisibility(View.GONE);
        }
        //车身级别
        binding.carStructure.setText(shopMore.getMod3_body());
        //前制动
        if (!TextUtils.isEmpty(shopMore.getMod3_front_brake())) {
            binding.vFrontBreak.setVisibility(View.VISIBLE);
            binding.lnFrontBreak.setVisibility(View.VISIBLE);
            binding.frontBreak.setText(shopMore.getMod3_front_brake());
        } else {
            binding.vFrontBreak.setVisibility(View.GONE);
            binding.lnFrontBreak.setVisibility(View.GONE);
        }
        //后制动
        if (!TextUtils.isEmpty(shopMore.getMod3_rear_brake())) {
            binding.vBackBreak.setVisibility(View.VISIBLE);
            binding.lnBackBreak.setVisibility(View.VISIBLE);
            binding.backBreak.setText(shopMore.getMod3_rear_brake());
        } else {
            binding.vBackBreak.setVisibility(View.GONE);
            binding.lnBackBreak.setVisibility(View.GONE);
        }
        //手制动
        if (!TextUtils.isEmpty(shopMore.getMod3_parking_brake())) {
            binding.vPauseType.setVisibility(View.VISIBLE);
            binding.lnPauseType.setVisibility(View.VISIBLE);
            binding.pauseType.setText(shopMore.getMod3_parking_brake());
        } else {
            binding.vPauseType.setVisibility(View.GONE);
            binding.lnPauseType.setVisibility(View.GONE);
        }
        //驱动方式
        if (!TextUtils.isEmpty(shopMore.getMod3_drive())) {
            binding.motionType.setText(shopMore.getMod3_drive());
        } else {
            binding.lnMotionType.setVisibility(View.GONE);
            binding.viewMotionType.setVisibility(View.GONE);
        }
        //解析后的参数
        adapter = new VinDetailAdapter(new ArrayList<>());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);

        //点击广告
        binding.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleAdWithExtras(pjlNads, 86, shopMore.getBrand_id(), modType, shopMore.getMod3_id());
            }
        });
        //解析参数
        showParams(shopMore);
        // The brand id is the ad keyword; an empty brand id skips the ad request entirely.
        loadAds(shopMore.getBrand_id());
    }

    /**
     * Builds a full-screen, top-aligned dialog that shows the jiucuo drawable loaded through
     * Glide; any exception during setup is caught and printed.
     */
    private void initJiucuoDialog() {
        try {
            jiucuoDialog = new Dialog(this, R.style.dialog_style);
            View viw = LayoutInflater.from(this).inflate(R.layout.jiucuo, null, false);
            ImageView jiucuo = viw.findViewById(R.id.jiucuo);
            Glide.with(this).load(R.drawable.jiucuo).into(jiucuo);
            jiucuoDialog.setContentView(viw);
            // Not cancelable, so only the correction response and error handlers dismiss it.
            jiucuoDialog.setCancelable(false);
            Window window = jiucuoDialog.getWindow();
            //参数设置
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.TOP;
            // Decor padding is cleared so MATCH_PARENT on both axes fills the screen edge to edge.
            window.getDecorView().setPadding(0, 0, 0, 0);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;   //全屏
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            jiucuoDialog.setContentView(viw);
            // A dim amount of 0 leaves the activity behind the dialog undimmed.
            window.setDimAmount(0f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server to check the current vin; a check value of "1" shows the success dialog, any
     * other value opens a chat with the returned user, and null data only closes the waiting
     * dialog.
     */
    private void autoJiucuo() {
        RemoteServer.get().autoJiucuo(vin)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object o) {
                        handleJiucuo((Bean<JiucuoBean>) o);
                    }

                    public void handleJiucuo(Bean<JiucuoBean> bean) {
                        // Dismissed first so it closes on every success path, including null data.
                        jiucuoDialog.dismiss();
                        if (bean == null || bean.getData() == null) {
                            return;
                        }
                        if ("1".equals(bean.getData().getCheck())) {
                            successDialog.show();
                        } else {
                            //失败
                            jiucuoBean = bean.getData();
                            ChatActivity.start(EpcBrandDetailActivity.this, jiucuoBean.getU_id(), jiucuoBean.getU_name(), null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Dismissed before delegating, so the non-cancelable full-screen dialog
                        // does not stay up after a failed request.
                        jiucuoDialog.dismiss();
                        super.onError(e);
                    }
                });
    }

    /**
     * Builds the success dialog with the same full-screen, undimmed setup as the jiucuo dialog.
     * Tapping the outer area, the close icon or the close text dismisses it; the confirm text
     * dismisses it and opens VINActivity with the current vin.
     */
    private void initSuccessDialog() {
        try {
            successDialog = new Dialog(this, R.style.dialog_style);
            View view = LayoutInflater.from(this).inflate(R.layout.jiucuo_scucess, null, false);
            RelativeLayout rl_dialog = view.findViewById(R.id.rl_success);
            LinearLayout ll_success = view.findViewById(R.id.ll_success);
            ImageView iv_close = view.findViewById(R.id.iv_close);
            TextView tx_close = view.findViewById(R.id.tx_close);
            TextView tx_config = view.findViewById(R.id.tx_config);
            successDialog.setContentView(view);
            Window window = successDialog.getWindow();
            //参数设置
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.TOP;
            window.getDecorView().setPadding(0, 0, 0, 0);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;   //全屏
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            successDialog.setContentView(view);
            window.setDimAmount(0f);

            rl_dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    successDialog.dismiss();
                }
            });
            // Giving the inner panel a click listener makes it consume taps, so they do not reach
            // rl_success and dismiss the dialog; it only prints a line.
            ll_success.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    System.out.println("ll_success点击了");
                }
            });
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    successDialog.dismiss();
                }
            });
            tx_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    successDialog.dismiss();
                }
            });

            tx_config.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    successDialog.dismiss();
                    // vin is read at click time; this dialog is only reached through the check
                    // that onClick allows only for a non-empty vin.
                    VINActivity.start(EpcBrandDetailActivity.this, vin);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
