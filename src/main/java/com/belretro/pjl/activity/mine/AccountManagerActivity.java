/*
 * Shows the signed-in user's account profile and lets each field be edited, mostly on child
 * screens. loadUserData fetches the profile from RemoteServer, and showUserData fills the views
 * and caches the result in userData, which the click handlers then read. Child screens are opened
 * with fixed request codes. onActivityResult either copies the returned "const.KEY" text into one
 * label or reloads the whole profile. WeChat binding happens in two steps: the dialog sends an
 * auth request, and the returned code arrives by a local broadcast, registered in initData and
 * unregistered in onDestroy. That code is then exchanged for a profile, and the account is bound
 * in one chained request.
 */
package com.belretro.pjl.activity.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.google.gson.internal.LinkedTreeMap;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.belretro.binding.R;
import com.belretro.pjl.activity.find.ShopMainPartActivity;
import com.belretro.pjl.activity.login.LoginActivity;
import com.belretro.pjl.activity.register.RegisterShopActivity;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.CityTextBean;
import com.belretro.pjl.bean.UserData;
import com.belretro.pjl.bean.WeixinId;
import com.belretro.pjl.bean.WxUserInfo;
import com.belretro.pjl.session.MMsgRepository;
import com.belretro.pjl.session.UserRepository;
import com.belretro.pjl.databinding.ActivityAccountManagerBinding;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.ActivityLauncher;
import com.belretro.pjl.utils.PrefsUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.view.CusDialog;
import com.belretro.pjl.view.SelectorCityDialog;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AccountManagerActivity extends BaseActivity<ActivityAccountManagerBinding> implements View.OnClickListener {

    /**
     * Cached profile from the last successful load. It is null until then, and every handler that
     * reads it checks for null first.
     */
    private UserData userData;
    /**
     * Area IDs saved successfully during this screen's life. The city selector prefers them over
     * the server copy when choosing its first selection.
     */
    private String cityIds;

    @Override
    protected void initData() {
        // Clears the last handled WeChat code, so bindWeixinByCode's duplicate check starts fresh
        // for this screen.
        weixinCode = null;
        setClickListeners();

        // Returns early when nobody is logged in, so the views keep their layout defaults and
        // userData stays null.
        loadUserData();

        // The receiver stays registered until onDestroy. Only intents with exactly this action
        // string reach bindWeixinByCode.
        LocalBroadcastManager.getInstance(this).registerReceiver(authReceiver,
                new IntentFilter("AccountManagerActivity WXAuthorization.success"));
    }

    private void setClickListeners() {
        binding.loadIcon.setOnClickListener(this);
        binding.nickName.setOnClickListener(this);
        binding.realContent.setOnClickListener(this);
        binding.accountSafe.setOnClickListener(this);
        binding.fixMsg.setOnClickListener(this);
        binding.bindWx.setOnClickListener(this);
        binding.buyAndSale.setOnClickListener(this);
        binding.locationContent.setOnClickListener(this);
        binding.exit.setOnClickListener(this);
        binding.saleType.setOnClickListener(this);
    }

    /**
     * Does nothing without a logged-in user. Otherwise it shows the loading indicator and lets
     * showUserData replace the cached profile on success.
     */
    private void loadUserData() {
        if (UserRepository.getInstance().getUser() == null){
            return;
        }
        showLoading();
        RemoteServer.get().userData()
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object obj) {
                        // The observer delivers the response as Object, so this unchecked cast
                        // assumes the payload is a Bean of UserData.
                        handleUserData((Bean<UserData>)obj);
                    }

                    public void handleUserData(Bean<UserData> bean){
                        showUserData(bean.getData());
                    }
                });
    }

    private void showUserData(UserData data) {
        // The profile is cached before the views are filled, so later clicks and dialogs act on
        // the newest copy.
        userData = data;

        Glide.with(this).load(data.getU_logo())
                .into(binding.userIcon);
        binding.uName.setText(data.getU_name());
        binding.userNickName.setText(data.getU_nickname());
        binding.realName.setText(data.getU_real_name());
        // For example, a purchase count of 3 and a completed count of 2 give "求购3次/成交2单".
        binding.buyMsg.setText("求购" + data.getPu_purchase_count() + "次" + "/" + "成交" + data.getPu_complete_count() + "单");
        binding.location.setText(data.getPu_pct());
        if(binding.bindName != null){
            // The account counts as bound only when Gson parsed the WeChat info as a JSON object
            // (LinkedTreeMap), whose "nickname" entry is then shown. null or any other shape shows
            // as unbound. showBindWeixinDialog uses the same test.
            if(userData != null && userData.getU_weixin_info() != null && userData.getU_weixin_info() instanceof LinkedTreeMap){
                binding.bindName.setText("已绑定微信"+((LinkedTreeMap)userData.getU_weixin_info()).get("nickname"));
            }else{
                binding.bindName.setText("尚未绑定微信");
            }
        }
        binding.saleTypeMsg.setText(data.getPu_work_style());
        binding.phoneNumber.setText(data.getU_mobile());
    }

    @Override
    public void onClick(View v) {
        // The map is used only by the image cases, where "key" tells ChangeUserImgActivity whether
        // the user avatar or the shop logo is being changed.
        Map<String, Object> map = new HashMap<>();
        switch (v.getId()) {
            case R.id.loadIcon:
                map.put("key","user");
                // Request code 111 makes onActivityResult reload the whole profile.
                ActivityLauncher.startForResultWithExtras(this, ChangeUserImgActivity.class, 111, map);
                break;
            case R.id.nick_name:
                openActivityForResult(ChangeNickActivity.class, 222);
                break;
            case R.id.real_content:
                openActivityForResult(ChangeRealNameActivity.class, 444);
                break;
            case R.id.account_safe:
                openActivity(AccountSafeActivity.class);
                break;
            case R.id.fix_msg:
                openActivity(ChangeImInfoActivity.class);
                break;
            case R.id.shop_logo_content://修改配件商铺logo
                // A disabled shop shows the re-apply dialog instead of opening the logo editor.
                if (checkShopDisabled()) {
                    return;
                }
                map.put("key","shop");
                ActivityLauncher.startForResultWithExtras(this, ChangeUserImgActivity.class, 666, map);
                break;
            case R.id.product_classify:
                // The shop ID is passed only once the profile has loaded. onActivityResult has no
                // case for 5454, so returning from this screen refreshes nothing.
                Intent intent = new Intent();
                if (this.userData != null) {
                    intent.putExtra("const.KEY", userData.getShop_id());
                }
                intent.setClass(this, ShopMainPartActivity.class);
                startActivityForResult(intent, 5454);
                break;
            case R.id.bind_wx:

                showBindWeixinDialog();

                break;
            case R.id.location_content://选择地区
                showCitySelector();

                break;
            case R.id.sale_product://选择可销售产品的品牌
                Intent companyTypeIntent = new Intent();
                companyTypeIntent.setClass(this, CompanyTypeActivity.class);

                // For preselection, pu_all_brands equal to "1" sends the single entry "all";
                // otherwise it sends every brand ID. Before the profile loads, the bundle is sent
                // empty. Request code 2424 reloads the profile.
                Bundle bundle = new Bundle();
                ArrayList<String> list = new ArrayList<>();
                if (userData != null) {
                    if (TextUtils.equals(userData.getPu_all_brands(), "1")) {
                        list.add("all");
                    } else {
                        if (userData.getPu_brands() != null) {
                            for (int i = 0; i < userData.getPu_brands().size(); i++) {
                                list.add(userData.getPu_brands().get(i).getBrand_id());
                            }
                        }
                    }
                    bundle.putStringArrayList("const.list", list);
                }
                companyTypeIntent.putExtra("bundle", bundle);
                startActivityForResult(companyTypeIntent, 2424);

                break;
            case R.id.exit:
                // The user object is captured before clearUser, because its string form prefixes
                // the per-user preference key cleared below.
                Object loggedOutUser = UserRepository.getInstance().getUser();
                UserRepository.getInstance().clearUser();
                Intent loginIntent = new Intent();
                loginIntent.putExtra("const.bool", true);
                loginIntent.setClass(this, LoginActivity.class);
                startActivity(loginIntent);

                // IM logout is asynchronous. BaseActivity.logoutIm and TUIKit.unInit run only in
                // the success callback.
                logoutIm3();

                if(UserRepository.getInstance()!=null){
                    // Blanks the stored shop-registration message under a key built from the
                    // logged-out user, as "<user>_register_shop_msg".
                    PrefsUtils.putPreference(this, loggedOutUser + "_register_shop_msg", "");
                }else{
                    PrefsUtils.putPreference(this, "register_shop_msg", "");
                }

                MMsgRepository.getInstance().clear();
                // Finishing removes this screen, so going back from the login screen does not
                // return to a profile that was just cleared.
                finish();
                break;
            case R.id.sale_type://销售类型、工作风格
                Intent btnIntent = new Intent();
                btnIntent.setClass(this, SaleTypeActivity.class);
                startActivityForResult(btnIntent, 1212);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so a cancelled child screen still triggers the reload cases.
        // Text cases overwrite a single label only when the extra is non-empty. Codes not listed,
        // such as 5454, do nothing.
        switch (requestCode) {
            case 111:
                loadUserData();
                break;
            case 222:
                if (data != null && !TextUtils.isEmpty(data.getStringExtra("const.KEY"))) {
                    binding.userNickName.setText(data.getStringExtra("const.KEY"));
                }
                break;
            case 666://修改店铺logo
                loadUserData();
                break;
            case 1212://销售类型、工作风格
                // The label updates at once from the result, and the reload then brings the rest
                // of the profile in line.
                if (data != null && !TextUtils.isEmpty(data.getStringExtra("const.KEY"))) {
                    binding.saleTypeMsg.setText(data.getStringExtra("const.KEY"));
                }

                loadUserData();
                break;
            case 444:
                if (data != null && !TextUtils.isEmpty(data.getStringExtra("const.KEY"))) {
                    binding.realName.setText(data.getStringExtra("const.KEY"));
                }

                break;
            case 333:
                if (data != null && !TextUtils.isEmpty(data.getStringExtra("const.KEY"))) {
                    binding.location.setText(data.getStringExtra("const.KEY"));
                }

                break;
            case 2424:
                loadUserData();
                break;
        }
    }

    /**
     * Preselects an area only when the server profile has area IDs. A value saved in this session
     * (cityIds) wins over the server copy, which may not have refreshed yet.
     */
    private void showCitySelector() {
        SelectorCityDialog dialog = new SelectorCityDialog(this);
        dialog.show();
        if (userData != null && !TextUtils.isEmpty(userData.getPu_pct_ids())) {
            if (!TextUtils.isEmpty(cityIds)) {
                dialog.setFirstCity(cityIds);
            } else {
                dialog.setFirstCity(userData.getPu_pct_ids());
            }
        }
        dialog.setmCityDialogListener(new SelectorCityDialog.CityDialogListener() {
            @Override
            public void onCityDialogListener(CityTextBean provinceBean, CityTextBean cityBean, CityTextBean areaBean) {
                // Province A, city B and area C give "A B C". Without an area the name keeps a
                // trailing space, "A B ".
                String areaName = provinceBean.getText() + " " + cityBean.getText() + " ";
                //3级城市
                if (areaBean != null) {
                    areaName += areaBean.getText();
                }
                StringBuilder builder = new StringBuilder();
                builder.append(provinceBean.getValue()).append(",").append(cityBean.getValue());
                // The area ID is added only when the area text is non-empty, giving "p,c,a" or
                // just "p,c". The area name above is added whenever the area bean is non-null.
                if (areaBean != null && !TextUtils.isEmpty(areaBean.text)) {
                    builder.append(',').append(areaBean.getValue());
                }
                changeArea(builder.toString(), areaName);
            }
        });
    }

    /**
     * Returns true and shows a dialog that leads to RegisterShopActivity when the shop status is
     * set and is not "2". An empty status or an unloaded profile counts as enabled.
     */
    private boolean checkShopDisabled() {
        if (userData != null && !TextUtils.isEmpty(userData.getShop_status()) &&
                !TextUtils.equals(userData.getShop_status(), "2")) {
            //配件商已停用，需要重新申请
            new CusDialog().build(this)
                    .setContent("配件商已停用，请重新申请")
                    .setOK("立即申请", new CusDialog.OnOKCallback() {
                        @Override
                        public void onCall() {
                            Intent intent = new Intent(AccountManagerActivity.this, RegisterShopActivity.class);
                            startActivity(intent);
                        }
                    }).show();
            return true;
        }
        return false;
    }

    private void changeArea(String areaIds, String areaName) {
        // An empty ID string stops here with a toast, and no request is sent.
        if (TextUtils.isEmpty(areaIds)) {
            Toast.makeText(this, "请选择地区", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("area_ids", areaIds);
        showLoading();
        RemoteServer.get().setUserArea(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<String>(this) {
                    @Override
                    public void onSuccess(Bean<String> bean) {
                        // On success, the IDs are remembered for the next selector preselection.
                        // The name is shown at once, before the reload completes.
                        cityIds = areaIds;
                        binding.location.setText(areaName);
                        // 重新加载地区，下次选择默认选中地区
                        loadUserData();
                        Toast.makeText(AccountManagerActivity.this, "地区修改成功", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void openActivity(Class c) {
        Intent intent = new Intent();
        intent.setClass(this, c);
        startActivity(intent);
    }

    private void openActivityForResult(Class c, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, c);
        startActivityForResult(intent, requestCode);
    }

    private void showBindWeixinDialog(){
        // Does nothing until the profile has loaded. It offers to bind or unbind using the same
        // LinkedTreeMap test as showUserData.
        if(userData == null) {
            return;
        }
        boolean bindWeixin = true;
        if(userData.getU_weixin_info() != null && userData.getU_weixin_info() instanceof LinkedTreeMap){
            bindWeixin = false;
        }
        if(bindWeixin){
            new CusDialog().build(this)
                    .setContent("绑定微信？")
                    .setOK("确定", new CusDialog.OnOKCallback() {
                        @Override
                        public void onCall() {
                            // The app must be registered with the WeChat SDK before sendReq; the
                            // authorization code comes back separately, through the broadcast
                            // handled by authReceiver.
                            IWXAPI api = WXAPIFactory.createWXAPI(AccountManagerActivity.this, "YOUR_WECHAT_APP_ID");
                            api.registerApp("YOUR_WECHAT_APP_ID");

                            // 发送授权登录信息
                            SendAuth.Req req = new SendAuth.Req();
                            // 应用的作用域，获取个人信息
                            req.scope = "snsapi_userinfo";
                            // WeChat returns the state value with the authorization response, so
                            // the result can be matched to this request.
                            req.state = "examplecorp request authorization";
                            api.sendReq(req);

                            // 需要微信授权
                            PrefsUtils.putPreference(AccountManagerActivity.this, "bind_wx", true);
                            PrefsUtils.putPreference(AccountManagerActivity.this, "bind_wx_index", "AccountManagerActivity");
                        }
                    }).show();
        } else {
            new CusDialog().build(this)
                    .setContent("确定解绑微信？")
                    .setOK("确定", new CusDialog.OnOKCallback() {
                        @Override
                        public void onCall() {
                            unbindWeixin();
                        }
                    }).show();
        }
    }

    /**
     * Sends bind "N". On success it resets the label and reloads, so userData reflects the unbound
     * state. The try block covers only setup and subscription, while request errors go to
     * TObserver.
     */
    private void unbindWeixin(){
        try{
            Map<String, Object> map = new HashMap<>();
            map.put("bind", "N");

            RemoteServer.get().bindWeixinAccount(map)
                    .compose(RxSchedulers.composeSchedulers())
                    .subscribe(new TObserver(this){
                        @Override
                        public void onSuccess(Object obj) {
                            handleUnbindResult((Bean<WeixinId>)obj);
                        }

                        public void handleUnbindResult(Bean<WeixinId> bean){
                            binding.bindName.setText("尚未绑定微信");
                            loadUserData();
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    BroadcastReceiver authReceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("AccountManagerActivity WXAuthorization.success".equals(intent.getAction())) {
                // The authorization code is carried in the "const.KEY" extra.
                String code = intent.getStringExtra("const.KEY");
                Map<String, Object> map = new HashMap<>();
                map.put("code", code);
                bindWeixinByCode(code);
            }
        }
    };

    /**
     * The last code passed to bindWeixinByCode. A repeated broadcast with the same code returns
     * early, so it is not exchanged twice.
     */
    private String weixinCode;
    private void bindWeixinByCode(String code){
        try{
            Log.i(className, " bindWeixinAccount code received");
            if(TextUtils.equals(weixinCode , code)){
                return;
            }
            weixinCode = code;

            // A one-element array lets the flatMap step store the WeChat profile where the final
            // observer can read it, since anonymous classes can capture only effectively final
            // locals.
            final WxUserInfo[] userInfoHolder = new WxUserInfo[1];

            Map<String, Object> map = new HashMap<>();
            map.put("code", code);

            // First exchanges the code for a WeChat profile, then binds it with the unionid and
            // the profile as JSON. Scheduling is applied after flatMap, so it covers both
            // requests.
            RemoteServer.get().getWxUserByCode(map).flatMap(new Function<Bean<WxUserInfo>, ObservableSource<Bean<WeixinId>>>() {
                @Override
                public ObservableSource<Bean<WeixinId>> apply(Bean<WxUserInfo> bean) throws Exception {
                    userInfoHolder[0] = bean.getData();
                    Map<String, Object> map = new HashMap<>();
                    map.put("bind", "Y");
                    map.put("weixin_unionid", bean.getData().getUnionid());
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("openid", bean.getData().getOpenid());
                    jsonObject.put("nickname", bean.getData().getNickname());
                    jsonObject.put("sex", bean.getData().getSex());
                    jsonObject.put("language", bean.getData().getLanguage());
                    jsonObject.put("city", bean.getData().getCity());
                    jsonObject.put("province", bean.getData().getProvince());
                    jsonObject.put("country", bean.getData().getCountry());
                    jsonObject.put("headimgurl", bean.getData().getHeadimgurl());
                    jsonObject.put("privilege", bean.getData().getPrivilege());
                    jsonObject.put("unionid", bean.getData().getUnionid());
                    // The profile goes to the server as a JSON string, not as separate fields.
                    map.put("u_weixin_info", jsonObject.toString());
                    return RemoteServer.get().bindWeixinAccount(map);
                }
            }).compose(RxSchedulers.composeSchedulers())
            .subscribe(new TObserver(this){
                @Override
                public void onSuccess(Object obj) {
                    handleBindResult((Bean<WeixinId>)obj);
                }

                public void handleBindResult(Bean<WeixinId> weixinId){
                    // Success is shown only when the returned unitag is non-empty; otherwise the
                    // label and cache stay unchanged.
                    if(!TextUtils.isEmpty(weixinId.getData().getUnitag())){
                        String text = "已绑定微信"+userInfoHolder[0].getNickname();
                        binding.bindName.setText(text);
                        loadUserData();
                    }
                }
            });
        }catch (Exception e){
            // Reached only by failures thrown while building or subscribing the chain, not by
            // request errors, which the observer receives.
            Toast.makeText(this, "绑定微信失败", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_manager;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if(authReceiver != null) {
            // Pairs with the registration in initData, so the receiver is removed before the
            // activity goes away.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(authReceiver);
        }
        super.onDestroy();
    }

    private void logoutIm3(){
        // Local IM cleanup happens only after the SDK confirms logout; the error callback leaves
        // the state as it is.
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                BaseActivity.logoutIm();

                TUIKit.unInit();
            }

            @Override
            public void onError(int code, String desc) {

            }
        });
    }
}
