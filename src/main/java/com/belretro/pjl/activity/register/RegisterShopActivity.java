/*
 * Drives a three-step shop application: a business form with a licence photo, an ID-card step with
 * front and back photos, and a final step with the shop-front photo, agreement box and invitation
 * code. On start it restores a locally saved draft, then asks the server for the shop's status and
 * picks which container to show, or hands off to the payment screen and finishes. Each picked
 * photo is uploaded right away as base64, and the server file name that comes back is held in a
 * PhotoUpload field that the step checks read. Fields collect into uploadParams across the steps
 * and go out in one request; backing out of the first step saves a draft to preferences.
 */
package com.belretro.pjl.activity.register;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.utils.Log;
import com.belretro.binding.App;
import com.belretro.binding.OcrHelper;
import com.belretro.binding.R;
import com.belretro.pjl.activity.WebActivity;
import com.belretro.pjl.adapter.ShopStyleAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.CityShopBean;
import com.belretro.pjl.bean.CityTextBean;
import com.belretro.pjl.bean.PhotoUpload;
import com.belretro.pjl.bean.SaveRegisterShop;
import com.belretro.pjl.bean.ShopRegister;
import com.belretro.pjl.bean.ShopVipStatus;
import com.belretro.pjl.databinding.ActivityRegisterShopBinding;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.session.UserRepository;
import com.belretro.pjl.utils.AuthorityDialog;
import com.belretro.pjl.utils.BitmapUtils3;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.FileUtils;
import com.belretro.pjl.utils.ImageLoader2;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.JsonUtils;
import com.belretro.pjl.utils.PrefsUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.json.GsonUtils;
import com.belretro.pjl.view.SelectorCityDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;

import me.iwf.photopicker.PhotoPicker;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class RegisterShopActivity extends BaseActivity<ActivityRegisterShopBinding> implements View.OnClickListener, View.OnTouchListener {
    /**
     * Request body built in two passes: validateBasicInfo puts the shop fields and licence,
     * submitRegistration adds the photos, invitation code and shop id, and openShop2 sends it.
     * Keys from an earlier pass stay in the map, so stepping back and resubmitting overwrites
     * entries rather than starting from an empty map.
     */
    Map<String, String> uploadParams = new HashMap<>();
    /**
     * Set in loadVipStatus: 2 leads to the read-only certification view, -1 to the rejection
     * container, 1 to the paid container and 0 to the form; other values come straight from
     * parsing shop_status. loadShopApplyInfo reads it to decide whether to fill the read-only
     * page.
     */
    private int authState = 0;
    private boolean isEdit = false;
    private boolean isAuth = false;
    private CityShopBean cityData;
    /**
     * Comma-joined region values, "province,city" or "province,city,district", set by the city
     * picker, by OCR matching, by the draft or by server data. goToRegisterMoney splits it to get
     * the province and city ids.
     */
    private String areaCodes;//选中城市code
    /**
     * The photo fields hold the server's file name in sfile, not a local path. A null field or a
     * blank sfile means that photo still counts as not uploaded in every step check.
     */
    private PhotoUpload photoShop;
    private PhotoUpload photoLicense;
    private String shopId;
    private PhotoUpload photoIdFont;
    private PhotoUpload photoIdBack;
    /**
     * Filled by showShopStylePicker after the first successful fetch, so later taps on the style
     * field open the picker without another request.
     */
    private List<String> shopStyles;
    /**
     * Also holds the local path of each uploaded photo under keys such as license_file and
     * idFont_file, so restoreDraft can show the preview again in a later session when that file
     * still exists.
     */
    private Map<String, Object> savedFields = new HashMap<>();//保存用户输入内容
    /**
     * Invitation code from the launching intent. When non-empty it is shown instead of the draft's
     * or the server's code, and goToRegisterMoney sends it in preference to its own argument.
     */
    private String invCode;
    /**
     * Last response of getShopVipStatus. Its type ("noshop", "new", "xufei") and shop_status steer
     * the start screen, and openShop2 and goToRegisterMoney read it after a submit.
     */
    private ShopVipStatus vipStatus;
    private ShopRegister shopRegister;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Status is fetched again so the right container appears, but the extras of the new intent
        // are not read; isEdit, isAuth and invCode keep the values initData took from the first
        // intent, since getIntent still returns that one unless setIntent is called.
        showLoading();
        loadVipStatus();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_shop;
    }

    @Override
    protected void initData() {
        // The draft is restored before the status request, so the server application loaded later
        // by loadShopApplyInfo overwrites the draft's text fields and photos.
        showLoading();
        binding.textView74.setText("配件商申请");//标题
        if (getIntent() != null) {
            // is_edit forces the editable form even when the shop already has a status; is_authe
            // asks for the read-only certification view, which is shown only when shop_status is
            // "2".
            isEdit = getIntent().getBooleanExtra("is_edit", false);
            isAuth = getIntent().getBooleanExtra("is_authe", false);
            invCode = getIntent().getStringExtra("invcode");
        }

        //初始化
        restoreDraft();
        //获取接口
        loadVipStatus();
        //读取城市数据json
        loadCityData();
        //事件绑定
        initListener();
        //2秒钟防抖
        com.jakewharton.rxbinding2.view.RxView.clicks(binding.textView50)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Step 1 button. throttleFirst lets only the first tap in any two-second
                        // window through, so a double tap cannot run a step check twice.
                        validateBasicInfo();
                    }
                });
        com.jakewharton.rxbinding2.view.RxView.clicks(binding.textView5)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Step 2 button: checks both ID photos and moves to the final step.
                        validateIdFront();
                    }
                });
        com.jakewharton.rxbinding2.view.RxView.clicks(binding.textView53)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Final button: re-validates and sends the application; the same
                        // two-second throttle keeps a double tap from sending two requests.
                        submitRegistration();
                    }
                });
    }

    private void initListener() {
        // Clicks on these views are routed by id in onClick.
        binding.constraintLayout59.setOnClickListener(this);
        binding.textView13.setOnClickListener(this);
        binding.textView68.setOnClickListener(this);
        binding.frameLayout35.setOnClickListener(this);
        binding.frameLayout62.setOnClickListener(this);
        binding.constraintLayout34.setOnClickListener(this);
        binding.frameLayout28.setOnClickListener(this);
        binding.frameLayout25.setOnClickListener(this);
        binding.textView38.setOnClickListener(this);
        binding.textView20.setOnClickListener(this);
        // The touch listeners only hide the soft keyboard when the touched view is not an
        // EditText; onTouch returns false so the touch still reaches the view.
        binding.view75.setOnTouchListener(this);
        binding.constraintLayout34.setOnTouchListener(this);
        binding.constraintLayout3.setOnTouchListener(this);
        binding.constraintLayout52.setOnTouchListener(this);
        binding.textView63.setOnTouchListener(this);
    }

    private void restoreDraft() {
        // Any failure, such as malformed JSON in the stored draft, is caught and logged, and the
        // form keeps what it had.
        try {
            //存数据 先读
            String saveData = "";
            // Same key rule as saveDraft: per user when a UserRepository instance exists, a shared
            // key otherwise.
            if (UserRepository.getInstance() != null) {
                saveData = (String) PrefsUtils.getPreference(this, UserRepository.getInstance().getUser() + "_register_shop_msg", "");
            } else {
                saveData = (String) PrefsUtils.getPreference(this, "register_shop_msg", "");
            }
            Log.i(className, "save " + saveData);
            // An empty stored string means no draft was saved.
            if (!TextUtils.isEmpty(saveData)) {
                //存数据 先读
                Type type = new TypeToken<SaveRegisterShop>() {
                }.getType();
                // The stored JSON is the savedFields map written by saveDraft, mapped onto
                // SaveRegisterShop by field name.
                SaveRegisterShop saveRegisterShop = GsonUtils.getGson().fromJson(saveData, type);
                //赋值
                binding.editText64.setText(saveRegisterShop.getShop_name());
                binding.textView68.setText(saveRegisterShop.getShop_style());
                binding.editText1.setText(saveRegisterShop.getShop_addr());
                binding.checkBox7.setChecked(saveRegisterShop.isCheck());//是否同意平台协议
                areaCodes = saveRegisterShop.getShop_pct_ids();
                binding.textView9.setText(saveRegisterShop.getCity());
                // The code from the intent wins over the draft's code.
                if (!TextUtils.isEmpty(invCode)) {
                    binding.editText30.setText(invCode);
                } else {
                    binding.editText30.setText(saveRegisterShop.getShop_dwi_invcode());
                }
                //显示图片
                if (!TextUtils.isEmpty(saveRegisterShop.getLicense_file()) && FileUtils.fileExists(saveRegisterShop.getLicense_file())) {
                    Glide.with(this).load(new File(saveRegisterShop.getLicense_file())).into(binding.imageView32);
                    photoLicense = new PhotoUpload();
                    photoLicense.setSfile(saveRegisterShop.getLicense());
                    // Putting the path back into savedFields lets the next saveDraft keep it even
                    // if the user does not pick this photo again.
                    savedFields.put("license_file", saveRegisterShop.getLicense_file());
                    binding.imageView33.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(saveRegisterShop.getIdFont_file()) && FileUtils.fileExists(saveRegisterShop.getIdFont_file())) {
                    Glide.with(this).load(new File(saveRegisterShop.getIdFont_file())).into(binding.imageView26);
                    photoIdFont = new PhotoUpload();
                    photoIdFont.setSfile(saveRegisterShop.getFrontcard());
                    savedFields.put("idFont_file", saveRegisterShop.getIdFont_file());
                    binding.imageView27.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(saveRegisterShop.getIdBack_file()) && FileUtils.fileExists(saveRegisterShop.getIdBack_file())) {
                    Glide.with(this).load(new File(saveRegisterShop.getIdBack_file())).into(binding.imageView23);
                    photoIdBack = new PhotoUpload();
                    photoIdBack.setSfile(saveRegisterShop.getBackcard());
                    savedFields.put("idBack_file", saveRegisterShop.getIdBack_file());
                    binding.imageView24.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(saveRegisterShop.getShop_file()) && FileUtils.fileExists(saveRegisterShop.getShop_file())) {
                    Glide.with(this).load(new File(saveRegisterShop.getShop_file())).into(binding.imageView60);
                    photoShop = new PhotoUpload();
                    photoShop.setSfile(saveRegisterShop.getShoppic());
                    savedFields.put("shop_file", saveRegisterShop.getShop_file());
                    binding.imageView61.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadVipStatus() {
        //获取开通状态
        RemoteServer.get().getShopVipStatus()
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<ShopVipStatus>>(this) {
                    @Override
                    public void onSuccess(Bean<ShopVipStatus> tBean) {
                        // Stored first because goToRegisterMoney and openShop2 read vipStatus
                        // later.
                        vipStatus = tBean.getData();
                        // Started before authState is set. authState is assigned further down in
                        // this same callback, and loadShopApplyInfo reads it only when its own
                        // response arrives.
                        loadShopApplyInfo();
                        // Tests run in this order: the read-only view for isAuth with status "2";
                        // then the form for status "0", edit mode or type noshop; then
                        // type-specific handling for new and xufei. Any other type with a non-zero
                        // status picks no container here.
                        if (isAuth && TextUtils.equals("2", tBean.getData().getShop_status())) {
                            authState = 2;
                            binding.textView63.setVisibility(View.VISIBLE);
                            binding.textView74.setText("我的认证");//标题
                            // textView63 is made visible only in this read-only view.
                            showContainer(binding.linearLayout66);
                        } else {
                            if ("0".equals(tBean.getData().getShop_status())
                                    || isEdit
                                    || TextUtils.equals(vipStatus.getType(), "noshop")) {
                                authState = 0;
                                showContainer(binding.constraintLayout34);
                            } else {
                                if (TextUtils.equals(vipStatus.getType(), "new")) {
                                    // For a new shop, -1 shows the rejection container; any other
                                    // status opens payment through goToRegisterMoney, which also
                                    // finishes this activity.
                                    if (TextUtils.equals("-1", tBean.getData().getShop_status())) {
                                        authState = -1;
                                        Object obj = tBean.getData().getShop_checkby();
                                        // The rejection remark is read only when shop_checkby is
                                        // a LinkedTreeMap that holds a "remark" entry. If it is not, the
                                        // remark text is left unchanged.
                                        if (obj != null && obj instanceof LinkedTreeMap) {
                                            LinkedTreeMap shopCheckMap = (LinkedTreeMap) obj;
                                            if (shopCheckMap.containsKey("remark")) {
                                                binding.textView15.setText(shopCheckMap.get("remark") + "");
                                            }
                                        }
                                        showContainer(binding.constraintLayout14);
                                    } else {
                                        // The raw status is parsed into authState before leaving
                                        // for payment.
                                        authState = CommonUtils.parseInt(tBean.getData().getShop_status());
                                        binding.textView16.setText("(待缴费)");
                                        goToRegisterMoney(vipStatus.getShop_dwi_invcode(), vipStatus.getShop_name(), false);
                                    }
                                } else if (TextUtils.equals(vipStatus.getType(), "xufei")) {
                                    // end_time is taken as seconds and turned into milliseconds
                                    // when positive, so 5 becomes 5000. A value of 0 or below is
                                    // left as is and is always in the past, so it counts as
                                    // expired and leads to payment.
                                    long endTimeS = CommonUtils.parseLong(vipStatus.getEnd_time());
                                    long endTime = endTimeS;
                                    if (endTimeS > 0) {
                                        endTime = endTimeS * 1000;
                                    }
                                    if (System.currentTimeMillis() > endTime) {//已经过期
                                        authState = CommonUtils.parseInt(tBean.getData().getShop_status());
                                        binding.textView16.setText("(待缴费)");
                                        goToRegisterMoney(vipStatus.getShop_dwi_invcode(), vipStatus.getShop_name(), false);
                                    } else {
                                        // Within an unexpired renewal, status -1 shows the
                                        // rejection, 1 the paid container, 2 sends to payment, and
                                        // anything else shows the form and then also starts
                                        // payment, which finishes the activity.
                                        if ("-1".equals(tBean.getData().getShop_status())) {
                                            authState = -1;
                                            Object obj = tBean.getData().getShop_checkby();
                                            if (obj != null && obj instanceof LinkedTreeMap) {
                                                LinkedTreeMap shopCheckMap = (LinkedTreeMap) obj;
                                                if (shopCheckMap.containsKey("remark")) {
                                                    binding.textView15.setText(shopCheckMap.get("remark") + "");
                                                }
                                            }
                                            showContainer(binding.constraintLayout14);
                                        } else if ("1".equals(tBean.getData().getShop_status())) {
                                            authState = 1;
                                            binding.textView16.setText("(已缴费)");
                                            showContainer(binding.constraintLayout21);
                                        } else if ("2".equals(tBean.getData().getShop_status())) {
                                            authState = 2;
                                            binding.textView16.setText("(待缴费)");
                                            goToRegisterMoney(vipStatus.getShop_dwi_invcode(), vipStatus.getShop_name(), false);
                                        } else {
                                            authState = 0;
                                            showContainer(binding.constraintLayout34);
                                            goToRegisterMoney(vipStatus.getShop_dwi_invcode(), vipStatus.getShop_name(), false);
                                        }

                                    }
                                }

                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error of type JsonParseException falls back to the basic-info form instead of the
                        // default error handling, so the user can still fill in an application.
                        if (e instanceof JsonParseException) {
                            showContainer(binding.constraintLayout34);
                        } else {
                            super.onError(e);
                        }
                    }
                });
    }

    /**
     * Reads the region tree cached under the "city" preference. When nothing is stored, cityData
     * stays null and matchCityFromAddress returns at once.
     */
    private void loadCityData() {
        String city = (String) PrefsUtils.getPreference(this.getApplicationContext(), "city", "");
        if (!TextUtils.isEmpty(city)) {
            Type type = new TypeToken<CityShopBean>() {
            }.getType();
            cityData = GsonUtils.getGson().fromJson(city, type);
        }
    }

    /**
     * Shows one container and hides the rest. The three form steps share the overlay, header and
     * scroll area; any other container hides them. Step 1 sets the progress bars to 50/0/0, step 2
     * to 100/50/0 and step 3 to 100/100/50, with the step icons marked done up to the current
     * step.
     */
    private void showContainer(View view) {
        if (view.getId() == R.id.constraintLayout34
                || view.getId() == R.id.constraintLayout3
                || view.getId() == R.id.constraintLayout52) {
            binding.view75.setVisibility(View.VISIBLE);
            binding.constraintLayout76.setVisibility(View.VISIBLE);
            binding.nestedScrollView58.setVisibility(View.VISIBLE);
        } else {
            binding.view75.setVisibility(View.GONE);
            binding.constraintLayout76.setVisibility(View.GONE);
            binding.nestedScrollView58.setVisibility(View.GONE);
        }
        // The toolbar stays visible whichever container is chosen.
        binding.cusToolbar65.setVisibility(View.VISIBLE);
        //隐藏全部
        binding.constraintLayout34.setVisibility(View.GONE);
        binding.constraintLayout3.setVisibility(View.GONE);
        binding.constraintLayout52.setVisibility(View.GONE);
        binding.constraintLayout21.setVisibility(View.GONE);
        binding.constraintLayout14.setVisibility(View.GONE);
        binding.linearLayout66.setVisibility(View.GONE);
        binding.textView50.setVisibility(View.GONE);
        binding.textView5.setVisibility(View.GONE);
        binding.textView53.setVisibility(View.GONE);
        // Only the current step's button is shown, which ties each throttled button in initData to
        // its own step.
        if (view.getId() == R.id.constraintLayout34) {//营业资质
            binding.textView50.setVisibility(View.VISIBLE);
            binding.progressBar77.setProgress(50);
            binding.progressBar83.setProgress(0);
            binding.progressBar87.setProgress(0);
            binding.imageView54.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.svg_shop_progress_sure));
            binding.imageView55.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.svg_shop_progress_empty));
            binding.imageView56.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.svg_shop_progress_empty));
        } else if (view.getId() == R.id.constraintLayout3) {//身份证
            binding.textView5.setVisibility(View.VISIBLE);
            binding.progressBar77.setProgress(100);
            binding.progressBar83.setProgress(50);
            binding.progressBar87.setProgress(0);
            binding.imageView54.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.svg_shop_progress_sure));
            binding.imageView55.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.svg_shop_progress_sure));
            binding.imageView56.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.svg_shop_progress_empty));
        } else if (view.getId() == R.id.constraintLayout52) {
            binding.textView53.setVisibility(View.VISIBLE);
            binding.linearLayout8.setVisibility(View.VISIBLE);
            binding.progressBar77.setProgress(100);
            binding.progressBar83.setProgress(100);
            binding.progressBar87.setProgress(50);
            binding.imageView54.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.svg_shop_progress_sure));
            binding.imageView55.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.svg_shop_progress_sure));
            binding.imageView56.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.svg_shop_progress_sure));
        }
        view.setVisibility(View.VISIBLE);
        // Containers are never EditTexts, so switching containers always closes the keyboard.
        hideKeyboardIfNeeded(view);
    }

    /**
     * Fetches the saved application and fills the form from it, overwriting what restoreDraft set,
     * and ticks the agreement box. It is called from loadVipStatus and again from the two retry
     * buttons in onClick.
     */
    private void loadShopApplyInfo() {
        RemoteServer.get().getShopApplyInfo()
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<ShopRegister>>(this) {
                    @Override
                    public void onSuccess(Bean<ShopRegister> tBean) {
                        shopRegister = tBean.getData();
                        // shopId is kept so that submitRegistration sends it as shop_id.
                        shopId = tBean.getData().getShop_id();
                        binding.checkBox7.setChecked(true);//同意协议
                        binding.editText64.setText(shopRegister.getShop_name());//公司名称
                        binding.textView9.setText(shopRegister.getArea());
                        binding.editText1.setText(shopRegister.getShop_addr());
                        binding.textView68.setText(shopRegister.getShop_style());//经营类型
                        areaCodes = shopRegister.getShop_pct_ids();
                        // Same rule as restoreDraft: the intent's invitation code wins over the
                        // server's.
                        if (!TextUtils.isEmpty(invCode)) {
                            binding.editText30.setText(invCode);
                        } else {
                            binding.editText30.setText(shopRegister.getShop_dwi_invcode());
                        }

                        // The read-only page is filled only in state 2.
                        if (authState == 2) {
                            showFinishedInfo(shopRegister);//显示展示的信息
                        }
                        // Images are loaded after the text so the PhotoUpload fields reflect this
                        // application.
                        loadShopImages();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors of type JsonSyntaxException are swallowed, and the form keeps whatever the draft or
                        // the intent already filled in.
                        if (!(e instanceof JsonSyntaxException)) {
                            super.onError(e);
                        }
                    }
                });
    }

    /**
     * Shows the server images as previews and rebuilds the PhotoUpload fields, so a reloaded
     * application can pass the step checks without new uploads.
     */
    private void loadShopImages() {//重新加载图片
        if (shopRegister != null) {
            // Server images are shown as previews. The matching sfile is set only when the
            // shop_license LinkedTreeMap holds the entry ("license", "idcardimg0" or "idcardimg1").
            if (shopRegister.getShop_license_info() != null && !TextUtils.isEmpty(shopRegister.getShop_license_info().getLicense())) {
                // The untyped SimpleTarget receives the loaded resource, casts it to Drawable and
                // sets it on the licence preview.
                Glide.with(this).load(shopRegister.getShop_license_info().getLicense()).into(new SimpleTarget() {
                    @Override
                    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                        showDrawable((Drawable) resource, transition);
                    }

                    public void showDrawable(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        binding.imageView32.setImageDrawable(resource);
                    }
                });
                photoLicense = new PhotoUpload();
                if (shopRegister.getShop_license() != null && shopRegister.getShop_license() instanceof LinkedTreeMap) {
                    if (((LinkedTreeMap) shopRegister.getShop_license()).get("license") != null) {
                        photoLicense.setSfile((String) ((LinkedTreeMap) shopRegister.getShop_license()).get("license"));
                    }
                }
                binding.imageView33.setVisibility(View.GONE);
            }

            if (shopRegister.getShop_license_info() != null && !TextUtils.isEmpty(shopRegister.getShop_license_info().getIdcardimg0())) {
                // ID front: same pattern as the licence, with the sfile taken from the idcardimg0
                // entry.
                Glide.with(this).load(shopRegister.getShop_license_info().getIdcardimg0()).into(new SimpleTarget() {
                    @Override
                    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                        showDrawable((Drawable) resource, transition);
                    }

                    public void showDrawable(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        binding.imageView26.setImageDrawable(resource);
                    }
                });
                photoIdFont = new PhotoUpload();
                if (shopRegister.getShop_license() != null && shopRegister.getShop_license() instanceof LinkedTreeMap) {
                    if (((LinkedTreeMap) shopRegister.getShop_license()).get("idcardimg0") != null) {
                        photoIdFont.setSfile((String) ((LinkedTreeMap) shopRegister.getShop_license()).get("idcardimg0"));
                    }
                }
                binding.imageView27.setVisibility(View.GONE);
            }

            if (shopRegister.getShop_license_info() != null && !TextUtils.isEmpty(shopRegister.getShop_license_info().getIdcardimg1())) {
                // ID back: same pattern, with the sfile taken from the idcardimg1 entry.
                Glide.with(this).load(shopRegister.getShop_license_info().getIdcardimg1()).into(new SimpleTarget() {
                    @Override
                    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                        showDrawable((Drawable) resource, transition);
                    }

                    public void showDrawable(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        binding.imageView23.setImageDrawable(resource);
                    }
                });
                photoIdBack = new PhotoUpload();
                if (shopRegister.getShop_license() != null && shopRegister.getShop_license() instanceof LinkedTreeMap) {
                    if (((LinkedTreeMap) shopRegister.getShop_license()).get("idcardimg1") != null) {
                        photoIdBack.setSfile((String) ((LinkedTreeMap) shopRegister.getShop_license()).get("idcardimg1"));
                    }
                }
                binding.imageView24.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(shopRegister.getShop_img_url())) {
                Glide.with(this).load(shopRegister.getShop_img_url()).into(new SimpleTarget() {
                    @Override
                    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                        showDrawable((Drawable) resource, transition);
                    }

                    public void showDrawable(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        binding.imageView60.setImageDrawable(resource);
                    }
                });
                photoShop = new PhotoUpload();
                // The shop photo's sfile comes straight from shop_img, not from the shop_license
                // map.
                photoShop.setSfile(shopRegister.getShop_img());
                binding.imageView61.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The numbers passed to pickPhoto come back as requestCode in onActivityResult and select
        // both the upload category and the field that receives the result: 6 licence, 5 shop
        // front, 2 ID front, 3 ID back.
        switch (v.getId()) {
            case R.id.frameLayout35:
                //营业执照
                pickPhoto(6);
                break;
            case R.id.textView38:
                // Opens a help article built on the H5 base URL.
                WebActivity.startWebActivity(this, RemoteServer.getH5Url() + "help/view?artid=8");
                break;
            case R.id.constraintLayout59:
                //城市选择
                showCityPicker();
                break;
            case R.id.frameLayout62:
                //选择公司门头照
                pickPhoto(5);
                break;
            case R.id.frameLayout28:
                //选择身份证正面
                pickPhoto(2);
                break;
            case R.id.frameLayout25:
                //选择身份证反面
                pickPhoto(3);
                break;
            case R.id.textView68:
                //店铺类型选择
                if (shopStyles != null && shopStyles.size() > 0) {
                    showShopStylePicker(shopStyles, binding.textView68.getText().toString());
                } else {
                    //加载店铺style
                    fetchShopStyles();
                }
                break;
            case R.id.textView20:
            // Both retry buttons reload the saved application and return to the step 1 form.
            case R.id.textView13:
                loadShopApplyInfo();
                showContainer(binding.constraintLayout34);
                break;
        }
    }

    private void showCityPicker() {
        //城市选择弹窗
        SelectorCityDialog dialog = new SelectorCityDialog(this);
        // The dialog is shown before the default region is set from areaCodes.
        dialog.show();
        if (!TextUtils.isEmpty(areaCodes)) {
            dialog.setFirstCity(areaCodes);//设置默认city
        }
        dialog.setmCityDialogListener(new SelectorCityDialog.CityDialogListener() {
            @Override
            public void onCityDialogListener(CityTextBean proTextBean, CityTextBean proCityBean, CityTextBean proCityCountryBean) {
                // The district is used only when the third level was picked. With names "P", "C",
                // "D" and values 1, 2, 3, the city text becomes "P C D" and areaCodes "1,2,3";
                // without a district they are "P C" and "1,2".
                if (proCityCountryBean != null) {
                    binding.textView9.setText(proTextBean.text + " " + proCityBean.text + " " + proCityCountryBean.text);
                    areaCodes = proTextBean.value + "," + proCityBean.value + "," + proCityCountryBean.value;
                } else {
                    binding.textView9.setText(proTextBean.text + " " + proCityBean.text);
                    areaCodes = proTextBean.value + "," + proCityBean.value;
                }
            }
        });
    }

    /**
     * 店铺类型选择
     */
    private void showShopStylePicker(List<String> shopStyles, String selectedStyle) {
        // A null or empty list only shows a failure toast; fetchShopStyles passes null after a
        // parse error or a failed request to reach this branch.
        if (shopStyles != null && shopStyles.size() > 0) {
            this.shopStyles = shopStyles;
            final Dialog dialog = new Dialog(this, R.style.dialog_style);
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_select_type, null, false);
            Window window = dialog.getWindow();
            // The window is made full width, wrapping height and centred, with the decor padding
            // removed.
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
            dialog.setContentView(dialogView);
            RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerView);
            ShopStyleAdapter styleAdapter = new ShopStyleAdapter(this.shopStyles);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // The current text of the style field marks the selected row.
            styleAdapter.setSelectedStyle(selectedStyle);
            recyclerView.setAdapter(styleAdapter);
            dialog.show();
            styleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // A child click selects that row's style, writes it into the style field and
                    // closes the dialog.
                    String style = (String) adapter.getData().get(position);
                    ((ShopStyleAdapter) adapter).setSelectedStyle(style);
                    binding.textView68.setText(style);
                    dialog.dismiss();
                    adapter.notifyDataSetChanged();
                }
            });
        } else {
            showToast2("获取店铺类型失败");
        }

    }

    private void fetchShopStyles() {
        showLoading();
        // Loads the app config, re-serializes its data object to JSON and reads the shopStyle
        // array as a list of strings. When the array is missing, neither a picker nor a toast is
        // shown.
        RemoteServer.get().getAllConf()
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<Object>(this) {
                    @Override
                    public void onSuccess(Bean<Object> objectBean) {
                        try {
                            String data = JsonUtils.toJson(objectBean.getData());
                            JSONObject jsonObject = new JSONObject(data);
                            JSONArray shopStyleArr = jsonObject.optJSONArray("shopStyle");
                            if (shopStyleArr != null) {
                                Type stylesType = new TypeToken<List<String>>() {
                                }.getType();
                                List<String> shopStyles = GsonUtils.getGson().fromJson(shopStyleArr.toString(), stylesType);
                                showShopStylePicker(shopStyles, binding.textView68.getText().toString());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showShopStylePicker(null, binding.textView68.getText().toString());
                        }
                    }

                    @Override
                    public void onFail() {
                        // The picker is called with null first, which shows the failure toast, and
                        // then the observer's default handling runs.
                        showShopStylePicker(null, binding.textView68.getText().toString());
                        super.onFail();
                    }
                });
    }

    private void validateBasicInfo() {//验证基本信息
        String editText64 = binding.editText64.getText().toString().trim();//公司名称
        String textView68 = binding.textView68.getText().toString().trim();//经营类型
        String editText1 = binding.editText1.getText().toString().trim();//详细地址
        String textView9 = binding.textView9.getText().toString().trim();//所在城市
        // Checks run in order and stop at the first failure with a toast.
        if (TextUtils.isEmpty(editText64)) {//公司名称
            showToast2("请输入公司名");
            return;
        }
        // Length counts after trimming and must be 2 to 50, so "A" is rejected while a
        // 50-character name passes.
        if (editText64.length() < 2 || editText64.length() > 50) {
            showToast2("请输入公司名长度要大于2小于50");
            return;
        }
        if (TextUtils.isEmpty(textView68)) {
            showToast2("请选择类型");
            return;
        }
        if (TextUtils.isEmpty(editText1)) {
            showToast2("请输入详细地址");
            return;
        }
        // Only the displayed city text is tested here; areaCodes goes into uploadParams as it is.
        if (TextUtils.isEmpty(textView9)) {
            showToast2("请选择城市");
            return;
        }
        // The licence counts only when its sfile is non-blank, which needs a finished upload, a
        // restored draft or the server's file name.
        if (photoLicense == null || TextUtils.isEmpty(photoLicense.getSfile()) || TextUtils.isEmpty(photoLicense.getSfile().trim())) {
            showToast2("请上传营业执照");
            return;
        }
        // Step 1 values enter uploadParams only after every check passes, then step 2 is shown.
        uploadParams.put("shop_name", editText64);
        uploadParams.put("shop_style", textView68);
        uploadParams.put("shop_pct_ids", areaCodes);
        uploadParams.put("shop_addr", editText1);
        uploadParams.put("license", photoLicense.getSfile());
        showContainer(binding.constraintLayout3);
    }

    private void validateIdFront() {//验证身份证
        // Both ID photos must have a non-blank server name before the final step appears.
        if (photoIdFont == null || TextUtils.isEmpty(photoIdFont.getSfile()) || TextUtils.isEmpty(photoIdFont.getSfile().trim())) {
            showToast2("请上传身份证正面");
            return;
        }
        if (photoIdBack == null || TextUtils.isEmpty(photoIdBack.getSfile()) || TextUtils.isEmpty(photoIdBack.getSfile().trim())) {
            showToast2("请上传身份证反面");
            return;
        }
        showContainer(binding.constraintLayout52);
    }

    private void submitRegistration() {
        // All four photos and the agreement box are checked again here, even though the earlier
        // steps already checked some of them.
        if (photoIdFont == null || TextUtils.isEmpty(photoIdFont.getSfile()) || TextUtils.isEmpty(photoIdFont.getSfile().trim())) {
            showToast2("请上传身份证正面");
            return;
        }
        if (photoIdBack == null || TextUtils.isEmpty(photoIdBack.getSfile()) || TextUtils.isEmpty(photoIdBack.getSfile().trim())) {
            showToast2("请上传身份证反面");
            return;
        }

        if (photoShop == null || TextUtils.isEmpty(photoShop.getSfile()) || TextUtils.isEmpty(photoShop.getSfile().trim())) {
            showToast2("请上传商铺公司门头");
            return;
        }

        if (photoLicense == null || TextUtils.isEmpty(photoLicense.getSfile()) || TextUtils.isEmpty(photoLicense.getSfile().trim())) {
            showToast2("请上传营业执照");
            return;
        }

        if (!binding.checkBox7.isChecked()) {
            showToast2("请同意平台协议");
            return;
        }
        // Not trimmed, unlike the step 1 fields, and sent even when empty.
        String editText30 = binding.editText30.getText().toString();//介绍人邀请码
        uploadParams.put("shop_dwi_invcode", editText30);
        // The photo keys use hyphens, unlike the underscore keys put in step 1.
        uploadParams.put("front-card", photoIdFont.getSfile());
        uploadParams.put("back-card", photoIdBack.getSfile());
        uploadParams.put("shop-pic", photoShop.getSfile());
        uploadParams.put("license", photoLicense.getSfile());
        // shop_id is added only when a server response supplied one, so a fresh application leaves
        // it out.
        if (!TextUtils.isEmpty(shopId)) {
            uploadParams.put("shop_id", shopId);
        }
        showLoading();
        openShop2(editText30);
    }

    private void openShop2(String invcode) {//开通店铺基本信息
        // Sends uploadParams and branches on the response: code hasShop with a string message only
        // shows that message; any other string data is taken as the new shop id; non-string data
        // shows a failure toast.
        RemoteServer.get().openShop(uploadParams)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<Object>>(this) {
                    @Override
                    public void onSuccess(Bean<Object> tBean) {
                        if (tBean.getCode() != null && TextUtils.equals(tBean.getCode(), "hasShop") && tBean.getData() instanceof String) {//当接口code为hasShop时，说明已开通店铺
                            Toast.makeText(RegisterShopActivity.this, (String) tBean.getData(), Toast.LENGTH_LONG).show();
                        } else if (tBean.getData() instanceof String) {
                            shopId = (String) tBean.getData();
                            // After an id arrives, a renewal (type xufei) shows the paid
                            // container; otherwise payment opens with shopInfoStatus true.
                            if (vipStatus != null && TextUtils.equals(vipStatus.getType(), "xufei")) {
                                binding.textView16.setText("(已缴费)");
                                showContainer(binding.constraintLayout21);
                            } else {
                                // The field invCode is replaced only when both codes are
                                // non-empty. Either way goToRegisterMoney sends the typed code
                                // when it is non-empty, because it prefers invCode and otherwise
                                // falls back to its argument.
                                if(!TextUtils.isEmpty(invCode) && !TextUtils.isEmpty(invcode)){
                                    invCode = invcode;
                                }
                                goToRegisterMoney(invcode, binding.editText64.getText().toString(), true);//跳转缴费
                            }

                        } else {
                            Toast.makeText(RegisterShopActivity.this, "提交失败，请联系客服", Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, a missing result intent or an empty list do nothing. Only the first
        // path is used, which matches setPhotoCount(1) in pickPhoto.
        if (resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> photos =
                    data.getStringArrayListExtra("SELECTED_PHOTOS");
            if (photos != null && !photos.isEmpty()) {
                uploadPhoto(photos.get(0), requestCode);
            }
        }
    }

    private void uploadPhoto(String filePath, int photoType) {
        // The preview bitmap is sampled from the local file to about 200x200 up front but set only
        // after the upload succeeds.
        Bitmap bitmap = CommonUtils.decodeSampledBitmap(new File(filePath), 200, 200);
        // OCR runs only for the licence and is started alongside the upload; its result does not
        // depend on the upload.
        if (photoType == 6) {//识别营业执照
            recognizeLicense(filePath);
        }
        Observable.just(filePath)
                .flatMap(path -> buildUploadRequest(photoType, path))
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<PhotoUpload>>(this) {
                    @Override
                    public void onSuccess(Bean<PhotoUpload> tBean) {
                        // On success the server's PhotoUpload replaces the field, the local path
                        // is recorded for the draft, and the preview and overlay icon are updated.
                        // A failed upload leaves the previous photo and field as they were and
                        // shows a toast.
                        switch (photoType) {
                            case 2://身份证正面
                                savedFields.put("idFont_file", filePath);
                                photoIdFont = tBean.getData();
                                binding.imageView26.setImageBitmap(bitmap);
                                binding.imageView27.setVisibility(View.GONE);
                                break;
                            case 3://身份证反面
                                savedFields.put("idBack_file", filePath);
                                photoIdBack = tBean.getData();
                                binding.imageView23.setImageBitmap(bitmap);
                                binding.imageView24.setVisibility(View.GONE);
                                break;
                            case 5:
                                savedFields.put("shop_file", filePath);
                                photoShop = tBean.getData();
                                binding.imageView60.setImageBitmap(bitmap);
                                binding.imageView61.setVisibility(View.GONE);
                                break;
                            case 6:
                                savedFields.put("license_file", filePath);
                                photoLicense = tBean.getData();
                                binding.imageView32.setImageBitmap(bitmap);
                                binding.imageView33.setVisibility(View.GONE);
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast2("上传图片失败");
                        super.onError(e);
                    }
                });
    }

    private static ObservableSource<Bean<PhotoUpload>> buildUploadRequest(int type, String imagePath) throws Exception {
        // cate follows the photo type: 1 gives logos; 2, 3, 4 and 6 give license; anything else,
        // such as 5 for the shop front, gives shop.
        Map<String, String> params = new HashMap<>();
        if (type == 1) {
            params.put("cate", "logos");
        } else if (type == 2 || type == 3 || type == 4 || type == 6) {
            params.put("cate", "license");
        } else {
            params.put("cate", "shop");
        }

        // imgName carries the local path; imgurl is a JPEG data URI holding the base64 of the
        // sampled bitmap.
        params.put("imgName", imagePath);
        String imgStr = "data:image/jpeg;base64," + BitmapUtils3.bitmapToBase64(BitmapUtils3.decodeSampledBitmap(imagePath));
        params.put("imgurl", imgStr);
        return RemoteServer.get().uploadImg(params);
    }

    private void pickPhoto(final int type) {
        // The explanation dialog shows until permissions have been granted once, which sets the
        // startScan_state preference.
        boolean fastStart = (boolean) PrefsUtils.getPreference(App.getAppContext(), "startScan_state", false);
        if (!fastStart) {
            AuthorityDialog.show(this, "相机和存储权限说明:", "用于拍照或者是获取图片");
        }
        new RxPermissions(this)
                .request(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                ).subscribe(new Consumer() {
            @Override
            public void accept(Object object) throws Exception {
                boolean aBoolean = (boolean) object;
                if (aBoolean) {
                    // Recorded so the explanation dialog is skipped on later picks.
                    PrefsUtils.putPreference(App.getAppContext(), "startScan_state", true);
                    AuthorityDialog.dismiss();
                    // One photo, camera allowed, no preview; type becomes the request code seen by
                    // onActivityResult.
                    PhotoPicker.builder().setPhotoCount(1)
                            .setShowCamera(true)
                            .setShowGif(true)
                            .setPreviewEnabled(false)
                            .start(RegisterShopActivity.this, type);
                } else {
                    // On denial the dialog closes and nothing is picked.
                    AuthorityDialog.dismiss();
                }
            }
        });

    }

    private void recognizeLicense(String filePath) {
        //营业执照 OCR识别 店铺名称 & 城市  & 地址
        if (!(TextUtils.isEmpty(binding.editText64.getText().toString())//名称为空
                || TextUtils.isEmpty(binding.textView9.getText().toString())//city为空
                || areaCodes == null//城市code为空
                || TextUtils.isEmpty(binding.editText1.getText().toString()))) {//地址为空
            return;
        }

        OcrHelper.getInstance().recognize(filePath, new OcrHelper.OcrCallback() {
            @Override
            public void onResult(String result) {
                try {
                    Log.i(className, "response " + result);
                    // The result is expected to be JSON with a words_result array of objects that
                    // each have a words string; anything else throws into the catch and is logged.
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray array = jsonObject.optJSONArray("words_result");
                    if (array != null && array.length() > 0) {
                        boolean hasFindShopName = false;
                        for (int i = 0; i < array.length(); i++) {//公司名称
                            JSONObject wordObj = (JSONObject) array.get(i);
                            String word = wordObj.optString("words");
                            // The first line holding the name label, or starting with the label's
                            // last character, is taken as the name after the longest matching
                            // label is removed; later lines are not used for the name.
                            if (!hasFindShopName && !TextUtils.isEmpty(word) && (word.contains("名称") || "称".equalsIgnoreCase(String.valueOf(word.charAt(0))))) {//店铺名称
                                String shopName;
                                if (word.contains("企业名称")) {
                                    shopName = word.replace("企业名称", "");
                                } else if (word.contains("公司名称")) {
                                    shopName = word.replace("公司名称", "");
                                } else if (word.contains("名称")) {
                                    shopName = word.replace("名称", "");
                                } else if ("称".equalsIgnoreCase(String.valueOf(word.charAt(0)))) {
                                    shopName = word.replace("称", "");
                                } else {
                                    shopName = word;
                                }
                                // The name is written only into an empty field, with the cursor
                                // moved to the end.
                                if (TextUtils.isEmpty(binding.editText64.getText().toString())) {
                                    binding.editText64.setText(shopName);
                                    binding.editText64.setSelection(shopName.length());
                                }
                                hasFindShopName = true;
                            }

                            // Every line with an address label is handled, not just the first: the
                            // label is removed, matchCityFromAddress tries to set the region, then
                            // the text up to the first town, district or city marker is cut, in
                            // that order of preference. "A市B区C路5号" becomes "C路5号".
                            if (!TextUtils.isEmpty(word) && (word.contains("住所") || word.contains("营业场所") || "所".equalsIgnoreCase(String.valueOf(word.charAt(0))))) {//详细地址
                                if (word.contains("住所")) {
                                    word = word.replace("住所", "");
                                } else if ("所".equalsIgnoreCase(String.valueOf(word.charAt(0)))) {
                                    word = word.replace("所", "");
                                } else if (word.contains("营业场所")) {
                                    word = word.replace("营业场所", "");
                                }
                                //自动匹配city和area
                                matchCityFromAddress(word);
                                if (word.contains("镇")) {
                                    word = word.substring(word.indexOf("镇") + 1);
                                } else if (word.contains("区")) {
                                    word = word.substring(word.indexOf("区") + 1);
                                } else if (word.contains("市")) {
                                    word = word.substring(word.indexOf("市") + 1);
                                }
                                // Only the first address line to reach an empty field fills it;
                                // later ones still call matchCityFromAddress.
                                if (TextUtils.isEmpty(binding.editText1.getText().toString())) {
                                    binding.editText1.setText(word);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 自动地址 中的城市市区并"选中"
     *
     * @param text 传入的地址
     */
    private void matchCityFromAddress(String text) {
        // Needs both an address and the cached region tree; either missing returns at once.
        if (TextUtils.isEmpty(text) || cityData == null) {
            return;
        }
        try {
            //分离出来的 city 和 country
            String shiCity = null;
            String quCountry = null;
            int shiIndex = -1;
            // The city is the text up to and including the first 市, after any province ending in
            // 省 before it. The district runs from there
            // up to the first 区, or up to the first 镇, which takes precedence when both are
            // present. "A市B区C路" gives "A市" and "B区".
            if (text.contains("市")) {
                shiIndex = text.indexOf("市");
                shiCity = text.substring(text.lastIndexOf("省", shiIndex) + 1, shiIndex + 1);
            }

            if (shiIndex != -1 && text.contains("区")) {
                quCountry = text.substring(shiIndex + 1, text.indexOf("区") + 1);
            }

            if (shiIndex != -1 && text.contains("镇")) {
                quCountry = text.substring(shiIndex + 1, text.indexOf("镇") + 1);
            }

            if (TextUtils.isEmpty(shiCity)) {
                return;
            }

            //特定已经解析的city 里面会有 value
            CityTextBean proTextBean = null;
            CityTextBean proCityBean = null;
            CityTextBean proCityCountryBean = null;
            /*
             城市与 所属的省份 （结果 city -p）
            */
            Map<String, List<CityTextBean>> citys_data = cityData.getCitys_data();
            String provId = null;
            if (citys_data != null && citys_data.entrySet() != null) {
                // Finds the city whose text equals the extracted name exactly, for example "A市",
                // and records the province key it was listed under. break leaves only the inner
                // loop, so if several provinces list that name, the last one visited is kept.
                Iterator<Map.Entry<String, List<CityTextBean>>> iterator = citys_data.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, List<CityTextBean>> mapItem = iterator.next();
                    String key = mapItem.getKey();
                    List<CityTextBean> cityBeans = mapItem.getValue();
                    if (cityBeans != null && cityBeans.size() > 0) {
                        for (CityTextBean cityBean : cityBeans) {
                            if (TextUtils.equals(cityBean.getText(), shiCity)) {
                                proCityBean = cityBean;
                                provId = key;
                                Log.i(className, " cityBean " + cityBean.getText() + " ");
                                break;
                            }
                        }
                    }
                }
            }
            List<CityTextBean> provs_data = cityData.getProvs_data();//提供 province -> p
            // The province is found by a value equal to the recorded key.
            if (!TextUtils.isEmpty(provId) && provs_data != null && provs_data.size() > 0) {
                for (CityTextBean provBean : provs_data) {
                    if (TextUtils.equals(provBean.getValue(), provId)) {
                        proTextBean = provBean;
                        Log.i(className, " provinceBean " + proTextBean.getText() + " ");
                        break;
                    }
                }
            }
            Map<String, List<CityTextBean>> dists_data = cityData.getDists_data();//提供 countrys -> p
            // Districts are keyed by the city's value. A null district name matches no entry with
            // a non-null text, which leaves a city-level result.
            if (proCityBean != null
                    && dists_data != null
                    && !TextUtils.isEmpty(proCityBean.getValue())
                    && dists_data.containsKey(proCityBean.getValue())) {
                List<CityTextBean> countrys = dists_data.get(proCityBean.getValue());
                if (countrys != null && countrys.size() > 0) {
                    for (CityTextBean streenBean : countrys) {
                        if (TextUtils.equals(streenBean.getText(), quCountry)) {
                            proCityCountryBean = streenBean;
                            Log.i(className, " streenBean " + streenBean.getText() + " ");
                            break;
                        }
                    }
                }
            }
            // Nothing changes unless both province and city were found.
            if (proTextBean == null || proCityBean == null) {
                return;
            }
            // A region already chosen, with both the text and areaCodes set, is never overwritten
            // by OCR.
            if (!TextUtils.isEmpty(binding.textView9.getText().toString()) && areaCodes != null) {
                return;
            }
            // Same text and code format as the city picker dialog.
            if (proCityCountryBean != null) {
                binding.textView9.setText(proTextBean.text + " " + proCityBean.text + " " + proCityCountryBean.text);
                areaCodes = proTextBean.value + "," + proCityBean.value + "," + proCityCountryBean.value;
            } else {
                binding.textView9.setText(proTextBean.text + " " + proCityBean.text);
                areaCodes = proTextBean.value + "," + proCityBean.value;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //显示完成信息 这个是认证之后查看信息的页面
    private void showFinishedInfo(ShopRegister shopInfo) {
        // Views of the read-only page are looked up by id rather than through binding. Text and
        // images come from the application, and each image loads only when its URL is non-empty.
        TextView shop_examed_name = findViewById(R.id.shop_examed_name);
        TextView shop_finish_type = findViewById(R.id.shop_finish_type);
        TextView shop_finish_name = findViewById(R.id.shop_finish_name);
        TextView shop_finish_id = findViewById(R.id.shop_finish_id);
        TextView shop_finish_city = findViewById(R.id.shop_finish_city);
        TextView shop_finish_address = findViewById(R.id.shop_finish_address);
        TextView shop_connect_service = findViewById(R.id.shop_connect_service);
        ImageView shop_finish_head = findViewById(R.id.shop_finish_head);
        ImageView shop_finish_license = findViewById(R.id.shop_finish_license);
        ImageView shop_finish_shop = findViewById(R.id.shop_finish_shop);
        ImageView shop_finish_id_font = findViewById(R.id.shop_finish_id_font);
        ImageView shop_finish_id_back = findViewById(R.id.shop_finish_id_back);
        ImageView shop_finish_hand_id = findViewById(R.id.shop_finish_hand_id);
        CheckBox check_phone = findViewById(R.id.chebox_phone);
        // The checkbox is set before the listener is attached, so filling the page does not send a
        // setShopTelOn request.
        if (TextUtils.equals(shopInfo.getShop_tel_on(), "1")) {
            check_phone.setChecked(true);
        } else {
            check_phone.setChecked(false);
        }
        check_phone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setShopTelOn2(isChecked);
            }
        });
        shop_connect_service.setOnClickListener(new View.OnClickListener() {//联系客服
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RegisterShopActivity.this, ServiceActivity.class));
            }
        });
        shop_examed_name.setText(shopInfo.getShop_name());//公司名称
        shop_finish_type.setText(shopInfo.getShop_style());//商铺类型
        // The real name and the ID images need shop_license_info; the ID number comes straight
        // from the application.
        if (shopInfo.getShop_license_info() != null) {
            shop_finish_name.setText(shopInfo.getShop_license_info().getRealname());//身份证姓名
        }
        shop_finish_id.setText(shopInfo.getShop_idcard());//身份证号码
        shop_finish_city.setText(shopInfo.getArea());//城市
        shop_finish_address.setText(shopInfo.getShop_addr());//详细地址

        //头像
        if (!TextUtils.isEmpty(shopInfo.getShop_logo_url())) {
            Glide.with(this).load(shopInfo.getShop_logo_url()).into(shop_finish_head);//头像
        }
        if (shopInfo.getShop_license_info() != null && !TextUtils.isEmpty(shopInfo.getShop_license_info().getLicense())) {
            Glide.with(this).load(shopInfo.getShop_license_info().getLicense()).into(shop_finish_license);//执照
        }
        if (!TextUtils.isEmpty(shopInfo.getShop_img_url())) {
            Glide.with(this).load(shopInfo.getShop_img_url()).apply(ImageLoader2.getFailOptions()).into(shop_finish_shop);//店铺门口
        }

        if (shopInfo.getShop_license_info() != null && !TextUtils.isEmpty(shopInfo.getShop_license_info().getIdcardimg0())) {
            Glide.with(this).load(shopInfo.getShop_license_info().getIdcardimg0()).into(shop_finish_id_font);//身份证正面
        }
        if (shopInfo.getShop_license_info() != null && !TextUtils.isEmpty(shopInfo.getShop_license_info().getIdcardimg1())) {
            Glide.with(this).load(shopInfo.getShop_license_info().getIdcardimg1()).into(shop_finish_id_back);//身份证反面
        }
        if (shopInfo.getShop_license_info() != null && !TextUtils.isEmpty(shopInfo.getShop_license_info().getIdcardimg2())) {
            Glide.with(this).load(shopInfo.getShop_license_info().getIdcardimg2()).into(shop_finish_hand_id);//手持身份证
        }
    }

    /**
     * 开启/关闭买家电话联系
     */
    private void setShopTelOn2(final boolean open) {
        Map<String, Object> map = new HashMap<>();
        // Sent as the integer 1 or 0; the toast text follows the requested state.
        if (open) {//開啟
            map.put("shop_tel_on", 1);
        } else {//關閉
            map.put("shop_tel_on", 0);
        }
        RemoteServer.get().setShopTelOn(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<Object>(this) {
                    @Override
                    public void onSuccess(Bean<Object> tBean) {
                        String msg = open ? "开启买家电话联系成功" : "关闭买家电话联系成功";
                        Toast.makeText(RegisterShopActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void goToRegisterMoney(String invcode, String shopName, boolean shopInfoStatus) {//跳转缴费页面
        // Packs shop name, invitation code, status and the province and city ids into the intent
        // through IntentMapUtils, starts the payment screen without animation and finishes this
        // one.
        Intent intent = new Intent(this, RegisterMoneyActivity.class);
        final Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(shopName)) {
            map.put("shop_name", shopName);
        }
        // The field invCode wins over the invcode argument.
        if (!TextUtils.isEmpty(invCode)) {
            map.put("invcode", invCode);
        } else {
            if (!TextUtils.isEmpty(invcode)) {
                map.put("invcode", invcode);
            }
        }

        if (vipStatus != null) {
            map.put("shop_type", vipStatus.getType());
            map.put("shop_status", vipStatus.getShop_status());
        }

        if (!TextUtils.isEmpty(areaCodes)) {
            // The local array shadows the field. areaCodes "p1,c2,d3" gives province_id p1 and
            // city_id c2; a single value with no comma adds neither.
            String[] areaCodes = this.areaCodes.split(",");
            if (areaCodes != null && areaCodes.length >= 2) {
                String provinceId = areaCodes.length > 0 ? areaCodes[0] : null;
                String cityId = areaCodes.length > 1 ? areaCodes[1] : null;
                if (!TextUtils.isEmpty(provinceId)) {
                    map.put("province_id", provinceId);
                }
                if (!TextUtils.isEmpty(cityId)) {
                    map.put("city_id", cityId);
                }
            }
        }
        // const.bool carries shopInfoStatus: true after a fresh submit in openShop2, false when
        // loadVipStatus redirects.
        intent.putExtra("const.bool", shopInfoStatus);
        IntentMapUtils.putMapInIntent(intent, map);
        startActivity(intent);
        //取消动画
        overridePendingTransition(0, 0);
        // Finishing here means going back from payment does not return to this screen.
        finish();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Back steps from 3 to 2 and from 2 to 1; only from step 1 or another container is the
        // draft saved and the activity closed.
        if (binding.constraintLayout52.getVisibility() == View.VISIBLE) {
            showContainer(binding.constraintLayout3);
        } else if (binding.constraintLayout3.getVisibility() == View.VISIBLE) {
            showContainer(binding.constraintLayout34);
        } else {
            saveDraft();
            super.onBackPressed();
        }

    }

    /**
     * 不是输入框时隐藏键盘
     *
     * @param view 当前的view
     */
    private void hideKeyboardIfNeeded(View view) {
        if (!(view instanceof EditText)) {
            CommonUtils.hideKeyboard(view);
        }
    }

    /**
     * Writes savedFields as JSON under the key restoreDraft reads. The map keeps entries put
     * earlier in this session, such as local photo paths from uploadPhoto or restoreDraft. Errors
     * are caught and logged.
     */
    private void saveDraft() {//保存草稿
        try {
            //存储
            String editText64 = binding.editText64.getText().toString().trim();//公司名称
            String textView68 = binding.textView68.getText().toString().trim();//经营类型
            String editText1 = binding.editText1.getText().toString().trim();//详细地址
            String textView9 = binding.textView9.getText().toString().trim();//所在城市
            String shopTuijianCode = binding.editText30.getText().toString();//店铺推荐码
            // These keys are read back as SaveRegisterShop fields in restoreDraft. A key that
            // does not match that bean's JSON names is silently dropped on restore.
            savedFields.put("shop_name", editText64);
            savedFields.put("shop_style", textView68);
            savedFields.put("shop_pct_ids", areaCodes);
            savedFields.put("shop_addr", editText1);
            // The licence name is written here and again below with the same value.
            if (photoLicense != null) {
                savedFields.put("license", photoLicense.getSfile());
            }
            savedFields.put("city", textView9);
            // The invitation code is stored only when non-empty; otherwise any earlier entry in
            // the map stays.
            if (!TextUtils.isEmpty(shopTuijianCode)) {
                savedFields.put("shop_dwi_invcode", shopTuijianCode);
            }
            if (photoIdFont != null) {
                savedFields.put("front-card", photoIdFont.getSfile());
            }
            if (photoIdBack != null) {
                savedFields.put("back-card", photoIdBack.getSfile());
            }
            if (photoShop != null) {
                savedFields.put("shop-pic", photoShop.getSfile());
            }
            if (photoLicense != null) {
                savedFields.put("license", photoLicense.getSfile());
            }
            if (!TextUtils.isEmpty(shopId)) {
                savedFields.put("shop_id", shopId);
            }
            // Stored as a boolean so restoreDraft can read it back through isCheck.
            savedFields.put("check", binding.checkBox7.isChecked());

            if (UserRepository.getInstance() != null) {
                // The draft key is "<user>_register_shop_msg" when a UserRepository instance
                // exists, and "register_shop_msg" otherwise. restoreDraft reads with the same
                // rule, so both places must change together.
                PrefsUtils.putPreference(this, UserRepository.getInstance().getUser() + "_register_shop_msg", GsonUtils.toJson(savedFields));//保存
            } else {
                PrefsUtils.putPreference(this, "register_shop_msg", GsonUtils.toJson(savedFields));//保存
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any touched view that is not an EditText closes the keyboard.
        hideKeyboardIfNeeded(v);
        return false;
    }
}
