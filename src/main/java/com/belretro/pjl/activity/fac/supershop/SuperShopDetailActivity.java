/*
 * Shows the detail screen for one shop, built from the BrandSuperInfo passed in the starting
 * Intent under "const.obj". initData sends several independent remote requests: shop info,
 * contacts, Daili list, super-user check and user data. Each request fills or hides its own part
 * of the binding when its TObserver reports success. bindShopInfo stores the loaded info in
 * brandInfo, which the follow toggle, chat and VIP dialog read later. An empty Daili list chains
 * into loadZsInfo, which may reveal the apply form and set zslId for submitApply. Follow and join
 * results are broadcast through EventBus as EventShopisFollow and EventShopcheck.
 */
package com.belretro.pjl.activity.fac.supershop;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.binding.AppConfig;
import com.belretro.pjl.adapter.ShopDetailContactAdapter;
import com.belretro.pjl.adapter.ShopDetailListAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.BrandSuperInfo;
import com.belretro.pjl.bean.ByUidBean;
import com.belretro.pjl.bean.DailiList;
import com.belretro.pjl.bean.EventShopcheck;
import com.belretro.pjl.bean.EventShopisFollow;
import com.belretro.pjl.bean.SuperContact;
import com.belretro.pjl.bean.UserData;
import com.belretro.pjl.session.UserRepository;
import com.belretro.pjl.databinding.ActivitySuperShopDetailBinding;
import com.belretro.pjl.im.chat.ChatActivity;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.PrefsUtils;
import com.belretro.pjl.utils.StatusBarUtils;
import com.belretro.pjl.utils.ToolbarUtils;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.AppUtils;
import com.belretro.pjl.view.MyLinearLayoutManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 品牌超市
 */
public class SuperShopDetailActivity extends BaseActivity<ActivitySuperShopDetailBinding> implements View.OnClickListener {
    /**
     * Assigned only by bindShopInfo, so it stays null until loadShopInfo succeeds. Until then the
     * follow toggle and openChat do nothing, and showVipDialog returns after its login check.
     * followShop and unfollowShop change its isfollow flag locally after the server confirms.
     */
    private BrandSuperInfo brandInfo;
    /**
     * Holds the last non-empty contact list received; an empty response leaves the previous value
     * in place.
     */
    private List<SuperContact> contacts;
    private ShopDetailContactAdapter contactAdapter;
    private String phone;
    private String mobile;
    /**
     * Filled only when loadZsInfo finds a non-empty zsl_id; otherwise it stays null and
     * submitApply sends null as zsl_id.
     */
    private String zslId;
    /**
     * Set only when the user data response carries a non-empty mobile; showVipDialog then prefers
     * its nickname over the session user's u_name.
     */
    private UserData userData;
    /**
     * Replaced on every showVipDialog call; joinSuperUser4 dismisses whichever dialog was created
     * last.
     */
    private Dialog vipDialog;
    /**
     * The object from the Intent. Its ids feed every initial request, and its ssu_style decides
     * whether chat and apply stay enabled.
     */
    private BrandSuperInfo intentShopInfo = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_super_shop_detail;
    }

    @Override
    protected void initData() {
        // Sets a white status bar with dark icons and pads rootLayout by the status bar height
        // before the content is wired.
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        ToolbarUtils.fitStatusBar(this, binding.rootLayout);
        Intent infoIntent = getIntent();
        // The contact adapter must exist before initListeners runs, because initListeners attaches
        // its item-child listener; creating it later would make that call fail on a null adapter.
        contactAdapter = new ShopDetailContactAdapter(new ArrayList<SuperContact>());
        MyLinearLayoutManager manager = new MyLinearLayoutManager(this);
        binding.rvShopDetail.setLayoutManager(manager);
        binding.rvShopDetail.setAdapter(contactAdapter);
        if(infoIntent != null){
            // The extra must be a BrandSuperInfo, because any other Serializable type makes the
            // cast throw ClassCastException. A missing extra leaves intentShopInfo null, so no
            // request is sent and the platform block below is skipped.
            intentShopInfo = (BrandSuperInfo) getIntent().getSerializableExtra("const.obj");
        }
        if(intentShopInfo != null){
            // Only loadShopInfo gets all four identifiers, and it drops the empty ones. The
            // contact, Daili and super-user requests use just the shop id, and all five requests
            // may finish in any order.
            loadShopInfo(intentShopInfo.getSsu_id(),intentShopInfo.getShop_id(),intentShopInfo.getSsu_tcd_supid(),intentShopInfo.getSsu_h5_sitename());
            loadSuperContacts(intentShopInfo.getShop_id());
            loadDailiList(intentShopInfo.getShop_id());
            checkSuperUser3(intentShopInfo.getShop_id());
            // Prefills the apply phone field, but only when a session user exists.
            loadUserData();
        }

        initListeners();
        // This block must stay after initListeners: that method gives imContain a click listener, and this
        // branch removes it again for shops whose ssu_style differs from AppConfig.platform,
        // compared ignoring case.
        if(intentShopInfo != null && !AppConfig.platform.equalsIgnoreCase(intentShopInfo.getSsu_style())){
            binding.tvApplyTitle.setVisibility(View.GONE);
            binding.applyContent.setVisibility(View.GONE);
            binding.imContain.setEnabled(false);
            binding.imContain.setOnClickListener(null);
            binding.imImg.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this,R.color.gray_99)));
            binding.imText.setTextColor(ContextCompat.getColor(this,R.color.gray_99));
        }

    }



    /**
     * Routes five views to this activity's onClick and handles taps inside contact rows. Position
     * indexes the adapter's current data, so after setNewData a tap resolves against the newest
     * list.
     */
    private void initListeners() {
        binding.tvAttention.setOnClickListener(this);
        binding.imContain.setOnClickListener(this);
        binding.brandMenu.setOnClickListener(this);
        binding.apply.setOnClickListener(this);
        binding.tvAddVip.setOnClickListener(this);
        //联系方式条目点击
        contactAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Assumes the adapter holds SuperContact items, which holds because showContacts
                // is the only place that feeds it.
                SuperContact superContact = (SuperContact) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.cl_qq_content: //QQ
                        // The QQ row passes ssc_val, while the address row below passes ssc_show
                        // to the map.
                        CommonUtils.openQq(SuperShopDetailActivity.this, superContact.getSsc_val());
                        break;
                    case R.id.cl_address_content://地址
                        CommonUtils.openMap(SuperShopDetailActivity.this, superContact.getSsc_show());
                        break;
                    case R.id.tv_mobile_number:  //手机号拨号
                        // A blank ssc_val opens no dialer; the tv_call_phone case below applies
                        // the same guard to the same field.
                        if (!TextUtils.isEmpty(superContact.getSsc_val())) {
                            CommonUtils.dialPhone(SuperShopDetailActivity.this, superContact.getSsc_val());
                        }
                        break;
                    case R.id.cl_web_content:   //超市链接
                        // Unlike the dial cases, the link is passed to the browser without an
                        // empty check.
                        AppUtils.openBrowser(SuperShopDetailActivity.this, superContact.getSsc_val());
                        break;
                    case R.id.tv_call_phone://拨号
                        if (!TextUtils.isEmpty(superContact.getSsc_val())) {
                            CommonUtils.dialPhone(SuperShopDetailActivity.this, superContact.getSsc_val());
                        }
                        break;
                }
            }
        });
    }


    //超市详情接口
    public void loadShopInfo(String ssu_id,String shop_id,String ssu_tcd_supid,String ssu_h5_sitename) {
        // Each argument is added only when non-empty. If only ssu_id and shop_id are set, for
        // example, the map has two entries. A null bean or null data on success leaves the header
        // untouched.
        showLoading();
        final Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(ssu_id)) {
            map.put("ssu_id", ssu_id);
        }
        if (!TextUtils.isEmpty(shop_id)) {
            map.put("shop_id", shop_id);
        }
        if (!TextUtils.isEmpty(ssu_tcd_supid)) {
            map.put("ssu_tcd_supid", ssu_tcd_supid);
        }
        if (!TextUtils.isEmpty(ssu_h5_sitename)) {
            map.put("ssu_h5_sitename", ssu_h5_sitename);
        }
        RemoteServer.get().getBrandSuperInfo(map)
                .compose(RxSchedulers.<Bean<BrandSuperInfo>>applySchedulers())
                .subscribe(new TObserver<Bean<BrandSuperInfo>>(this) {
                    @Override
                    public void onSuccess(Bean<BrandSuperInfo> bean) {
                        if (bean != null && bean.getData() != null) {
                            bindShopInfo(bean.getData());
                        }
                    }
                });
    }

    //联系人接口
    private void loadSuperContacts(String shopid) {
        // Location choice: a stored lng_lat wins; otherwise pct_ids is sent only when both
        // province and city ids exist, joined with a comma, e.g. "12" and "345" give "12,345".
        // With neither, only shopid is sent.
        showLoading();
        Map map = new HashMap();
        //获取省ID
         String arOne = (String) PrefsUtils.getPreference(App.getAppContext(), "location_province_id", "");
        //获取市ID
         String arTwo = (String) PrefsUtils.getPreference(App.getAppContext(), "location_city_id", "");
        //经纬坐标
         String locationId = (String) PrefsUtils.getPreference(App.getAppContext(), "location_id", "");
        //城市名称
         String cityName = (String) PrefsUtils.getPreference(App.getAppContext(), "location_city", "");

        if(!TextUtils.isEmpty(locationId)){
            map.put("lng_lat",locationId);
        }else  if (!TextUtils.isEmpty(arOne) && !TextUtils.isEmpty(arTwo)) {
            map.put("pct_ids", arOne + "," + arTwo);
        }
        // This endpoint takes the key "shopid", while loadDailiList sends "shop_id".
        map.put("shopid", shopid);
        RemoteServer.get().getSuperContact(map)
                .compose(RxSchedulers.<Bean<List<SuperContact>>>applySchedulers())
                .subscribe(new TObserver<Bean<List<SuperContact>>>(this) {
                    @Override
                    public void onSuccess(Bean<List<SuperContact>> bean) {
                        // A null or empty list hides llShopMsg, rvShopDetail and tvConnectTitle together; a non-empty one shows
                        // all three and replaces the adapter data.
                        if (bean.getData() != null && bean.getData().size() != 0) {
                            binding.llShopMsg.setVisibility(View.VISIBLE);
                            binding.rvShopDetail.setVisibility(View.VISIBLE);
                            binding.tvConnectTitle.setVisibility(View.VISIBLE);
                            contacts = bean.getData();
                            showContacts(contacts);
                        } else {
                            binding.llShopMsg.setVisibility(View.GONE);
                            binding.rvShopDetail.setVisibility(View.GONE);
                            binding.tvConnectTitle.setVisibility(View.GONE);
                        }
                    }

                });
    }


    private void showContacts(List<SuperContact> contacts) {
        // Replaces the whole data set of the adapter created in initData rather than appending to
        // it.
        contactAdapter.setNewData(contacts);
    }

    /**
     * Fills the header from a loaded BrandSuperInfo and caches it in brandInfo; loadShopInfo calls
     * it only with non-null data.
     */
    private void bindShopInfo(BrandSuperInfo info) {
        if(info == null){
            return;
        }
        brandInfo = info;
        // Only the first banner image is shown; a null or empty banner list keeps whatever
        // imgBrandBg already had.
        if(info.getSsu_banner() != null && info.getSsu_banner().size() > 0){
            Glide.with(SuperShopDetailActivity.this).load(info.getSsu_banner().get(0)).into(binding.imgBrandBg);
        }
        // The logo is loaded with no null check, leaving the empty case to Glide.
        Glide.with(SuperShopDetailActivity.this).load(info.getSsu_logo()).into(binding.imgBrand);
        // imgWholeVehicle is visible exactly when ssu_prostyle is non-empty.
        if (!TextUtils.isEmpty(info.getSsu_prostyle())) {
            binding.imgWholeVehicle.setVisibility(View.VISIBLE);
        }else{
            binding.imgWholeVehicle.setVisibility(View.GONE);
        }
        binding.tvBrandName.setText(info.getSsu_name());

        // tvInfo gets text and is shown only for non-empty ssu_info; otherwise it is hidden.
        if (!TextUtils.isEmpty(info.getSsu_info())) {
            binding.tvInfo.updateText(info.getSsu_info());
            binding.tvInfo.setVisibility(View.VISIBLE);
        } else {
            binding.tvInfo.setVisibility(View.GONE);
        }

        // An isfollow of 1 means followed; any other value, including 0, shows the follow prompt.
        // followShop and unfollowShop set the same two labels.
        if (info.getIsfollow() == 1) {
            binding.tvAttention.setText("已关注");
        } else {
            binding.tvAttention.setText("+ 关注");
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id. tv_call_phone and tv_mobile_title dial phone and mobile, and only
        // a non-empty value opens the dialer.
        switch (view.getId()){
            case R.id.brand_menu:
                finish();
                break;
            case R.id.im_contain:
                openChat();
                break;
            case R.id.apply:
                // Sends the current zslId. The form fields are checked first, so an empty form
                // never reaches the server.
                this.submitApply(this.zslId);
                break;
            case R.id.tv_attention:
                if(brandInfo == null){
                    return;
                }
                // Chooses between unfollow and follow from the local flag. The flag flips only in
                // a success callback, so a failed request leaves the flag and the label unchanged.
                if(brandInfo.getIsfollow() == 1){
                    unfollowShop(brandInfo.getSsu_id());
                }else{
                    followShop(brandInfo.getSsu_id());
                }
                break;
            case R.id.tv_call_phone:
                if (!TextUtils.isEmpty(phone)) {
                    CommonUtils.dialPhone(SuperShopDetailActivity.this,phone);
                }
                break;
            case R.id.tv_mobile_title:
                if (!TextUtils.isEmpty(mobile)) {
                    CommonUtils.dialPhone(SuperShopDetailActivity.this,mobile);
                }
                break;
            case R.id.tv_add_vip:
                // The dialog needs intentShopInfo because its join button sends that object's shop
                // id.
                if(intentShopInfo != null){
                    showVipDialog();
                }
                break;
        }
    }

    /*
    进入聊天室
     */
    private void openChat() {
        // Requires loaded shop info with a non-empty shop id; the third argument to
        // ChatActivity.start is always null here.
        if (brandInfo != null && !TextUtils.isEmpty(brandInfo.getShop_id())) {
            ChatActivity.start(this, brandInfo.getShop_id(), null);
        }
    }


    // 关注
    public void followShop(final String superIds) {
        // super_ids carries the single ssu_id of this shop.
        showLoading();
        final Map<String, Object> map = new HashMap<>();
        map.put("super_ids", superIds);
        RemoteServer.get().addMyFollow(map)
                .compose(RxSchedulers.<Bean<Object>>applySchedulers())
                .subscribe(new TObserver<Bean<Object>>(SuperShopDetailActivity.this) {
                    @Override
                    public void onSuccess(Bean<Object> bean) {
                        showToast2("关注成功");
                        // Updates the cached flag together with the label, so the next tap on
                        // tv_attention sends unfollow without reloading.
                        brandInfo.setIsfollow(1);
                        binding.tvAttention.setText("已关注");
                        //发送关注的消息
                        EventBus.getDefault().post(EventShopisFollow.getInstance(true));
                    }

                    @Override
                    public boolean onFail() {
                        // Shows its own toast, then returns whatever TObserver's default failure
                        // handling returns.
                        showToast2("关注失败");
                        return super.onFail();
                    }
                });
    }


    // 取消关注
    public void unfollowShop(final String superIds) {
        // Mirror of followShop: on success it resets isfollow to 0, restores the "+ 关注" label and
        // posts EventShopisFollow with false.
        showLoading();
        final Map<String, Object> map = new HashMap<>();
        map.put("super_ids", superIds);
        RemoteServer.get().delMyFollow(map)
                .compose(RxSchedulers.<Bean<Object>>applySchedulers())
                .subscribe(new TObserver<Bean<Object>>(this) {
                    @Override
                    public void onSuccess(Bean<Object> bean) {
                        showToast2("取消关注成功");
                        brandInfo.setIsfollow(0);
                        binding.tvAttention.setText("+ 关注");
                        EventBus.getDefault().post(EventShopisFollow.getInstance(false));
                    }

                    @Override
                    public boolean onFail() {
                        showToast2("取消关注失败");
                        return super.onFail();
                    }
                });
    }

    //加载代理商列表
    private void loadDailiList(final String shopId) {
        // Unlike loadSuperContacts, this method shows no loading indicator of its own.
        Map map = new HashMap();
        String arOne = (String) PrefsUtils.getPreference(App.getAppContext(), "location_province_id", "");
        String arTwo = (String) PrefsUtils.getPreference(App.getAppContext(), "location_city_id", "");
        String locationId = (String) PrefsUtils.getPreference(App.getAppContext(), "location_id", "");
        String cityName = (String) PrefsUtils.getPreference(App.getAppContext(), "location_city", "");
        // The city label tvAddress and icon ivAddress are shown only when a city name is stored.
        if (!TextUtils.isEmpty(cityName)) {
            binding.tvAddress.setText(cityName);
            binding.tvAddress.setVisibility(View.VISIBLE);
            binding.ivAddress.setVisibility(View.VISIBLE);
        } else {
            binding.tvAddress.setVisibility(View.GONE);
            binding.ivAddress.setVisibility(View.GONE);
        }
        // Same location rule as loadSuperContacts: lng_lat first, else "province,city" only when
        // both ids are present.
        if(!TextUtils.isEmpty(locationId)){
            map.put("lng_lat",locationId);
        }else  if (!TextUtils.isEmpty(arOne) && !TextUtils.isEmpty(arTwo)) {
            map.put("pct_ids", arOne + "," + arTwo);
        }
        map.put("shop_id", shopId);
        RemoteServer.get().getDailiList(map)
                .compose(RxSchedulers.<Bean<List<DailiList>>>applySchedulers())
                .subscribe(new TObserver<Bean<List<DailiList>>>(SuperShopDetailActivity.this) {
                    @Override
                    public void onSuccess(Bean<List<DailiList>> bean) {
                        //有代理商，获取数据
                        if (null != bean.getData() && bean.getData().size() > 0) {
                            showDailiList(bean.getData());
                            binding.llLocation.setVisibility(View.VISIBLE);
                        } else {  //没有代理商，加载招商详情
                           // With no Daili entries the list is hidden and the招商 info is queried
                           // instead. The shop id is passed on and sent there as u_id.
                           loadZsInfo(shopId);
                           binding.rvShopDailiList.setVisibility(View.GONE);
                        }
                    }

                });
    }

    //展示代理商列表
    private void showDailiList(final List<DailiList> datas) {
        // Binds a fresh adapter and a standard LinearLayoutManager each call, so the listener
        // below is attached to that new adapter only.
        String cityName = (String) PrefsUtils.getPreference(App.getAppContext(), "location_city", "");
        ShopDetailListAdapter dailiAdapter = new ShopDetailListAdapter(datas);
        // Each call builds a fresh adapter and layout manager for rvShopDailiList.
        binding.rvShopDailiList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvShopDailiList.setAdapter(dailiAdapter);

        dailiAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                DailiList dailiList = (DailiList) adapter.getData().get(position);
                switch ((view.getId())) {
                    case R.id.tv_call_phone:
                    // Both phone views dial sha_tel, and an empty number opens no dialer.
                    case R.id.tv_phone: //电话
                        if (!TextUtils.isEmpty(dailiList.getSha_tel())) {
                            CommonUtils.dialPhone(SuperShopDetailActivity.this,dailiList.getSha_tel());
                        }
                        break;
                    case R.id.tv_location:  //地址展示
                    case R.id.tv_distance:
                    case R.id.cl_addeess:
                    case R.id.img_right:  //地址
                        // Builds the map query by joining the sha_pct parts with no separator and
                        // then sha_addr. For example ["A省","B市"] and "C路1号" give "A省B市C路1号"; a
                        // null or empty sha_pct contributes nothing.
                        StringBuilder addr = new StringBuilder();
                        if (dailiList.getSha_pct() != null && dailiList.getSha_pct().size() > 0) {
                            for (String s : dailiList.getSha_pct()) {
                                addr.append(s);
                            }
                        }
                        addr.append(dailiList.getSha_addr());
                        CommonUtils.openMap(SuperShopDetailActivity.this,addr.toString());
                        break;
                }
            }
        });
    }


    //查询招商信息
    private void loadZsInfo(final String userId) {
        final Map<String, Object> map = new HashMap<>();
        map.put("u_id", userId);
        RemoteServer.get().checkZsByUid(map)
                .compose(RxSchedulers.<Bean<Object>>applySchedulers())
                .subscribe(new TObserver<Bean<Object>>(this) {
                    @Override
                    public void onSuccess(Bean<Object> bean) {
                        // The data arrives untyped. Its toString of "[]" is treated as having no
                        // 招商 info, so nothing is shown.
                        Object datas = bean.getData();
                        ByUidBean byUidBean = null;
                        if (!datas.toString().equals("[]")) {
                            // Untyped Gson data holds every number as a Double, so 12 would come
                            // back as 12.0. The serializer writes whole finite doubles as longs,
                            // turning 12.0 back into 12, while 3.5 stays 3.5. NaN fails the floor
                            // comparison and is also kept as a double.
                            Gson gson = new GsonBuilder().registerTypeAdapter(Double.class, new JsonSerializer<Double>() {
                                @Override
                                public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {
                                    return (!src.isInfinite() && src == Math.floor(src)) ? new JsonPrimitive(src.longValue()) : new JsonPrimitive(src);
                                }
                            }).create();
                            // Round-trips the untyped data through JSON so that it can be read
                            // into ByUidBean fields.
                            byUidBean = gson.fromJson(gson.toJson(datas), ByUidBean.class);
                            // Only a non-empty zsl_id shows tvApplyTitle and applyContent and stores zslId, so
                            // submitApply sends whatever zslId holds at tap time.
                            if (!TextUtils.isEmpty(byUidBean.getZsl_id())) {
                                binding.tvApplyTitle.setVisibility(View.VISIBLE);
                                binding.applyContent.setVisibility(View.VISIBLE);
                                zslId = byUidBean.getZsl_id();
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    //提交申请
    private void submitApply(final String zs_id) {
        //1.输入手机号 2.输入申请人
        if (TextUtils.isEmpty(binding.etPhone.getText().toString())) {
            showToast2("请输入申请电话");
            return;
        }

        if (TextUtils.isEmpty(binding.etName.getText().toString())) {
            showToast2("请输入申请人");
            return;
        }
        if (TextUtils.isEmpty(binding.etMsg.getText().toString())) {
            showToast2("请输入意向城市或留言");
            return;
        }


        showLoading();
        final Map<String, Object> map = new HashMap<>();
        // The four keys map zs_id and the three form fields one to one; the message field is sent
        // as za_city.
        map.put("zsl_id", zs_id);
        map.put("za_realname", binding.etName.getText().toString());
        map.put("za_tel", binding.etPhone.getText().toString());
        map.put("za_city", binding.etMsg.getText().toString());

        RemoteServer.get().applyZs(map)
                .compose(RxSchedulers.<Bean<Object>>applySchedulers())
                .subscribe(new TObserver<Bean<Object>>(this) {
                    @Override
                    public void onSuccess(Bean<Object> bean) {
                        //清空数据
                        binding.etMsg.setText("");
                        binding.etName.setText("");
                        new AlertDialog.Builder(SuperShopDetailActivity.this)
                                .setMessage("申请成功，我们将第一时间和您联系。")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Lets TObserver handle the error first, then adds the failure toast.
                        super.onError(e);
                        showToast2("申请失败");
                    }
                });
    }



    //获取用户手机号
    private void loadUserData() {
        // Runs only for a logged-in session user; guests keep an empty phone field and a null
        // userData.
        if (UserRepository.getInstance().getUser() != null) {
            showLoading();
            RemoteServer.get().userData()
                    .compose(RxSchedulers.<Bean<UserData>>applySchedulers())
                    .subscribe(new TObserver<Bean<UserData>>(SuperShopDetailActivity.this) {
                        @Override
                        public void onSuccess(Bean<UserData> bean) {
                            if (bean != null && bean.getData() != null) {
                                // An empty u_mobile leaves both the phone field and userData
                                // untouched, so the VIP dialog falls back to the session user's
                                // u_name.
                                if (!TextUtils.isEmpty(bean.getData().getU_mobile())) {
                                    binding.etPhone.setText(bean.getData().getU_mobile());
                                    userData = bean.getData();
                                }
                            }
                        }
                    });
        }
    }





    /**
     * Sends uid only when the session user has a non-empty u_id, so guests are queried by shop id
     * alone. A response of "0" shows llCheckSuper, which joinSuperUser4 hides again after a
     * successful join; any other value hides it.
     */
    public void checkSuperUser3(String brandId) {
        final Map<String, Object> map = new HashMap<>();
        map.put("shopid", brandId);
        String uid = UserRepository.getInstance().getUser() == null ? null : UserRepository.getInstance().getUser().getU_id();
        if (!TextUtils.isEmpty(uid)) {
            map.put("uid", uid);
        }
        RemoteServer.get().checkSuperUser(map)
                .compose(RxSchedulers.<Bean<String>>applySchedulers())
                .subscribe(new TObserver<Bean<String>>(this) {
                    @Override
                    public void onSuccess(Bean<String> bean) {
                        String flg = bean.getData();
                        if (flg.equals("0")) {
                            binding.llCheckSuper.setVisibility(View.VISIBLE);
                        } else {
                            binding.llCheckSuper.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public boolean onFail() {
                        // Shows a retry toast, then returns TObserver's default failure result.
                        showToast2("获取数据失败，请重试");
                        return super.onFail();
                    }
                });
    }



    /**
     * Reached only from the dialog's join button, which showVipDialog creates only after
     * confirming a session user, so u_id is read from that user directly.
     */
    public void joinSuperUser4(String brandId) {
        showLoading();

        final Map<String, Object> map = new HashMap<>();
        map.put("shopid", brandId);
        String uid = UserRepository.getInstance().getUser().getU_id();
        if (!TextUtils.isEmpty(uid)) {
            map.put("uid", uid);
        }
        RemoteServer.get().joinSuperUser(map)
                .compose(RxSchedulers.<Bean<String>>applySchedulers())
                .subscribe(new TObserver<Bean<String>>(this) {
                    @Override
                    public void onSuccess(Bean<String> bean) {
                        // Hides the loading indicator explicitly before reading the result. A
                        // value other than "0" keeps the dialog open and llCheckSuper as it is.
                        hideLoading();
                        String flg = bean.getData();
                        // The success toast, the event, hiding llCheckSuper and closing the dialog
                        // happen only when the data is "0".
                        if (flg.equals("0")) {
                            showToast2("加入成功");
                            EventBus.getDefault().post(EventShopcheck.getInstance(true));
                            binding.llCheckSuper.setVisibility(View.GONE);
                            vipDialog.dismiss();
                        }
                    }

                    @Override
                    public boolean onFail() {
                        return super.onFail();
                    }
                });
    }

    /**
     * Builds the join dialog. Guests are sent to the login dialog first, and nothing opens until
     * brandInfo has loaded.
     */
    private void showVipDialog() {
        // a guest is asked to log in first
        if (UserRepository.getInstance().getUser() == null) {
            showLoginRequiredDialog();
            return;
        }
        if (brandInfo == null) {
            return;
        }

        vipDialog = new Dialog(this, R.style.dialog_style);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_fac_vip, null, false);
        vipDialog.setContentView(view);
        ImageView imageView = (ImageView) view.findViewById(R.id.fac_image);
        Glide.with(this).load(brandInfo.getSsu_logo()).into(imageView);
        Window window = vipDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        // A full-width, full-height window at the top with zero dim covers the whole screen
        // without shading it. Taps outside the content then reach the root view's listener below.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.TOP;
        window.setAttributes(layoutParams);

        vipDialog.setContentView(view);
        window.setDimAmount(0f);
        vipDialog.show();



        TextView tvTitle = (TextView) view.findViewById(R.id.fac_title);
        TextView tvContain = (TextView) view.findViewById(R.id.fac_contain);
        TextView tvName = (TextView) view.findViewById(R.id.fac_name);
        TextView tvVip = (TextView) view.findViewById(R.id.fac_vip);


        // Both the title and the consent text use ssu_name from the loaded shop info.
        tvTitle.setText(brandInfo.getSsu_name());
        tvContain.setText(brandInfo.getSsu_name()+"申请获取您的跑街令账号，手机号，并通过专属客服给您发送品牌最新消息");
        String name = UserRepository.getInstance().getUser().getU_name();
        // Prefers the nickname from loaded user data and falls back to the session user's u_name.
        if(userData != null ){
            tvName.setText(userData.getU_nickname());
        }else{
            tvName.setText(name);
        }


        tvVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Joins with the shop id from the Intent object rather than from brandInfo.
                joinSuperUser4(intentShopInfo.getShop_id());
            }
        });
        // A tap anywhere on the root view closes the dialog without joining.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vipDialog.dismiss();
            }
        });

    }




}
