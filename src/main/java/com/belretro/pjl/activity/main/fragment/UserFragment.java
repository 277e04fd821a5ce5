/*
 * Renders the signed-in user's "mine" page and routes its many entries to other screens. On view
 * creation it first paints the profile cached in preferences, then fetches fresh data over the
 * network. A profile response fans out into a chain: showUserData fills the header, balances and
 * WeChat label, and checkShopInfo looks up the shop id and display style, which leads to
 * loadVipStatus and showVipStatus for the membership line. WeChat binding starts from a dialog,
 * and the authorization code returns through a local broadcast that this fragment registers in
 * initView and unregisters when the view is destroyed. The click handlers share userData and
 * shopVipStatus, so their branches depend on which responses have already arrived.
 */
package com.belretro.pjl.activity.main.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.activity.WebActivity;
import com.belretro.pjl.activity.invitation.InvitationActivity;
import com.belretro.pjl.activity.message.ShopDetailActivity;
import com.belretro.pjl.activity.mine.AboutActivity;
import com.belretro.pjl.activity.mine.AccountManagerActivity;
import com.belretro.pjl.activity.mine.ChargeCenterActivity;
import com.belretro.pjl.activity.mine.MoneyDetailActivity;
import com.belretro.pjl.activity.mine.SearchHistoryActivity;
import com.belretro.pjl.activity.mine.ShopMsgActivity;
import com.belretro.pjl.activity.mine.UserMoneyActivity;
import com.belretro.pjl.activity.myorder.MyOrderActivity;
import com.belretro.pjl.activity.news.NewsWebViewActivity;
import com.belretro.pjl.activity.order.AddressListActivity;
import com.belretro.pjl.activity.order.PurchaseActivity;
import com.belretro.pjl.activity.register.RegisterShopActivity;
import com.belretro.pjl.activity.register.ServiceActivity;
import com.belretro.pjl.activity.repair.RepairRegisterActivity;
import com.belretro.pjl.activity.vin.VinErrorHistoryActivity;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.base.BaseFragment;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.Msg;
import com.belretro.pjl.bean.OrderCount;
import com.belretro.pjl.bean.ShopVipStatus;
import com.belretro.pjl.bean.UserData;
import com.belretro.pjl.bean.UserInfoById;
import com.belretro.pjl.bean.WeixinId;
import com.belretro.pjl.bean.WxUserInfo;
import com.belretro.pjl.session.UserRepository;
import com.belretro.pjl.dao.UserDaos;
import com.belretro.pjl.databinding.FragmentUserBinding;
import com.belretro.pjl.im.ImProfileManager;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.AppUtils;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.DateUtils;
import com.belretro.pjl.utils.GsonUtils;
import com.belretro.pjl.utils.PrefsUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.ShareUtils;
import com.belretro.pjl.view.CusDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UserFragment extends BaseFragment<FragmentUserBinding> implements View.OnClickListener {

    /**
     * Last profile passed to showUserData, from the cache or the server. It is null until the
     * first one arrives, and while it is null several click handlers take their "not a shop"
     * branch.
     */
    private UserData userData;

    /**
     * Set only by showVipStatus. It stays null until the membership request succeeds, so
     * openVipStatus and the customer-service button fall back to registration until then.
     */
    private ShopVipStatus shopVipStatus;

    /**
     * Set to true the first time a profile is shown. onResume keeps calling refreshData on every
     * return to the page until this happens.
     */
    private boolean hasUserData;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user;
    }

    @Override
    protected void initView() {

        // Runs before the network refresh so the page shows the last known profile at once. The
        // server result then overwrites it through the same showUserData path.
        loadCachedUser();
        bindClickListeners();
        // Registered once per view creation and unregistered in onDestroyView. The action string
        // must match the one checked in wxAuthReceiver.
        LocalBroadcastManager.getInstance(App.getAppContext()).registerReceiver(wxAuthReceiver, new IntentFilter("WXAuthorization.success"));

        // Issues the network requests only when a session exists. Without one it just stops the
        // spinner.
        refreshData();

    }

    private void loadCachedUser() {

        // Holds the JSON that showUserData wrote after the last successful load, or an empty
        // string if no load has happened yet.
        String savedUser = (String) PrefsUtils.getPreference(getActivity(), "save_user_msg", "");

        Observable.just(savedUser).map(new Function<String, UserData>() {
            @Override
            public UserData apply(String s) throws Exception {

                // When the cache is empty the mapper returns null. RxJava 2 does not allow null
                // items, so it turns this into an error, and onSuccess, which would call
                // showUserData, is not reached on that path.
                if (!TextUtils.isEmpty(savedUser)) {

                    return new Gson().fromJson(savedUser, UserData.class);

                } else {

                    return null;
                }

            }
        }).compose(RxSchedulers.composeSchedulers()).subscribe(new TObserver(this) {
            @Override
            public void onSuccess(Object o) {
                UserData user = (UserData) o;
                showUserData(user);
            }
        });


    }

    private void showUserData(UserData user) {

        // The binding check covers responses that arrive after the view is gone, because every
        // network result ends up here.
        if (user == null || binding == null) {
            return;
        }

        // Stored before any view work so that the click handlers see the same profile that is on
        // screen.
        this.userData = user;

        hasUserData = true;

        // The swipe spinner is stopped here and also when the profile request ends or is skipped.
        binding.refreshLayout.setRefreshing(false);

        //我的页面的用户信息缓存到本地后  聊天室推送需要的信息也更新下
        PrefsUtils.putPreference(App.getAppContext(), "save_user_msg", GsonUtils.toJson(user));
        // Rewriting the cache here means the next cold start's loadCachedUser shows this profile.
        // This also applies when the call came from the cache itself.
        ImProfileManager.getInstance().updateProfile(user);

        binding.tvName.setText(user.getU_nickname());

        if (!TextUtils.isEmpty(user.getU_logo())) {

            //头像
            Glide.with(getActivity()).load(user.getU_logo()).apply(new RequestOptions().placeholder(R.drawable.head_default)).into(binding.imgHead);
        } else {
            // an account without one gets the placeholder back, not the picture that the page showed last
            Glide.with(getActivity()).clear(binding.imgHead);
        }

        //余额
        binding.puMoney.setText(CommonUtils.formatTwoDecimals(user.getPu_money()));

        //待到账
        binding.puMoneyText.setText("待到账(元):¥" + CommonUtils.formatTwoDecimals(user.getWait_money()));

        //查询
        binding.puSearchMoney.setText(CommonUtils.formatTwoDecimals(user.getPu_money_search()));

        showShopAuthStatus(user);

        // shopr_status "2" gives the confirmed repair-shop label and any other value the apply
        // label. The entry row is made visible in both branches.
        if (TextUtils.equals(user.getShopr_status(), "2")){

            binding.repairMsgTitle.setText("维修厂信息");
            binding.repairMsg.setVisibility(View.VISIBLE);
            binding.repairRegister.setText("已认证");

        } else {
            binding.repairMsgTitle.setText("申请成为维修厂");
            binding.repairMsg.setVisibility(View.VISIBLE);
            binding.repairRegister.setText("未认证");
        }

        binding.buyMsg.setText("求购"+user.getPu_purchase_count()+"次/购买"+user.getPu_complete_count()+"单,报价"+user.getShop_quoted_count()+"次/销售"+user.getShop_complete_count()+"单");

        // Gson deserializes a JSON object held in an Object-typed field into a LinkedTreeMap. So
        // only an object-shaped weixin info counts as bound, and a null, string or other value
        // shows the unbound label.
        if (user.getU_weixin_info()==null || !(user.getU_weixin_info() instanceof LinkedTreeMap)){
            binding.bindName.setText("尚未绑定微信");
        } else {
            binding.bindName.setText("已绑定微信"+((LinkedTreeMap) user.getU_weixin_info()).get("nickname"));
        }

        // Backfills the account name into the stored session only when that name is empty. A name
        // that is already stored is never overwritten.
        if (UserRepository.getInstance().getUser() != null && TextUtils.isEmpty(UserRepository.getInstance().getUser().getU_name())){
            UserDaos daos  = UserRepository.getInstance().getUser();
            daos.setU_name(user.getU_name());
            UserRepository.getInstance().saveUser(daos);
        }

    }

    public void refreshData() {

        // With no session there is nothing to fetch. The spinner is stopped here because
        // loadUserData's doFinally, which normally stops it, will not run.
        if (UserRepository.getInstance().getUser() == null) {
            if (binding != null) {
                binding.refreshLayout.setRefreshing(false);
            }
            return;
        }

        //加载用户信息
        loadUserData();

        //订单数量
        loadOrderCount();


    }

    @Override
    public void onResume() {
        super.onResume();

        // Resets the header when the session has gone, for example after logging out on another
        // screen. The method returns at once while a session exists.
        showLoggedOutState();

        // Only the first visit, or visits where no profile has been shown yet, trigger a fetch.
        // Later refreshes come from swipe-to-refresh and onActivityResult.
        if (!hasUserData) {

            refreshData();
        }

    }


    private void loadUserData() {

        // doFinally runs after success, error or disposal, so the swipe spinner always stops once
        // this request ends, whatever the outcome.
        RemoteServer.get().userData().compose(RxSchedulers.composeSchedulers()).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                if (binding != null) {
                    binding.refreshLayout.setRefreshing(false);
                }
            }
        }).subscribe(new TObserver(this) {
            @Override
            public void onSuccess(Object o) {

                Bean<UserData> bean = (Bean<UserData>) o;
                handleUserBean(bean);
            }

            private void handleUserBean(Bean<UserData> bean) {

                // The header is drawn first. The shop lookup, and through it the membership
                // request, is started only after a profile arrives, because it needs the user id.
                showUserData(bean.getData());

                checkShopInfo(bean.getData());
            }

        });

    }

    private void showShopAuthStatus(UserData data) {

        if (data == null) {
            return;
        }

        // shop_status "2" shows the verified icon, a red label and a white background. Any other
        // value, including null, removes the icon and shows the open-a-shop label in grey.
        if ("2".equals(data.getShop_status())) {

            //修改认证提示
            Drawable leftDrawableSub = getResources().getDrawable(R.drawable.icon_my_authentication);
            leftDrawableSub.setBounds(0, 0, leftDrawableSub.getMinimumWidth(), leftDrawableSub.getMinimumHeight());

            binding.authentication.setCompoundDrawables(leftDrawableSub, null, null, null);
            binding.authentication.setBackgroundResource(R.drawable.shape_white_25);
            binding.authentication.setTextColor(ContextCompat.getColor(getActivity(), R.color.red));
            binding.authentication.setText("已认证");


        } else {

            Drawable leftDrawableSub = getResources().getDrawable(R.drawable.icon_my_un_authentication);
            leftDrawableSub.setBounds(0, 0, leftDrawableSub.getMinimumWidth(), leftDrawableSub.getMinimumHeight());

            binding.authentication.setCompoundDrawables(null, null, null, null);
            binding.authentication.setBackgroundResource(R.drawable.shape_ed_20);
            binding.authentication.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_b3));
            binding.authentication.setText("我要开店");
        }

    }

    private void showLoggedOutState() {

        // Acts only when there is no session and the view still exists. Otherwise it leaves the
        // page as the last profile drew it.
        if (UserRepository.getInstance().getUser() != null || binding == null || binding.tvName == null) {

            return;
        }

        binding.tvName.setText("未登录");

        binding.vipStatus.setText("");

        binding.puMoney.setText("");

        binding.puMoneyText.setText("");

        binding.puSearchMoney.setText("");

        binding.imgHead.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.head_default));

    }

    private void loadOrderCount() {

        // Repeats refreshData's session check because this method does not depend on the profile
        // request and could run on its own.
        if (UserRepository.getInstance().getUser() == null) {

            return;
        }

        RemoteServer.get().orderCount().compose(RxSchedulers.composeSchedulers()).subscribe(new TObserver(this) {
            @Override
            public void onSuccess(Object o) {

                Bean<OrderCount> bean = (Bean<OrderCount>) o;
                handleOrderCount(bean);
            }

            private void handleOrderCount(Bean<OrderCount> bean) {
                showOrderCount(bean.getData());
            }

        });

    }

    private void showOrderCount(OrderCount count) {

        if (binding != null && count != null) {

            // Each badge shows the server's raw count string only when it parses to more than
            // zero. For example, creat "3" shows a badge reading 3, while "0" hides the badge.
            if (CommonUtils.parseInt(count.getCreat()) > 0) {
                binding.tvWaitPayCount.setText(count.getCreat());
                binding.tvWaitPayCount.setVisibility(View.VISIBLE);
            } else {
                binding.tvWaitPayCount.setVisibility(View.GONE);
            }


            if (CommonUtils.parseInt(count.getPaied()) > 0) {
                binding.tvWaitDeliery.setText(count.getPaied());
                binding.tvWaitDeliery.setVisibility(View.VISIBLE);
            } else {
                binding.tvWaitDeliery.setVisibility(View.GONE);
            }

            if (CommonUtils.parseInt(count.getSend()) > 0) {
                binding.tvWaitReceive.setText(count.getSend());
                binding.tvWaitReceive.setVisibility(View.VISIBLE);
            } else {
                binding.tvWaitReceive.setVisibility(View.GONE);
            }

        }

    }


    /**
     * flag is the pu_myindex_style value from checkShopInfo. It is passed through so that
     * showVipStatus can decide whether to switch the parent page.
     */
    private void loadVipStatus(final int flag) {

        if (UserRepository.getInstance().getUser() == null) {

            return;
        }

        RemoteServer.get().getShopVipStatus().compose(RxSchedulers.composeSchedulers()).subscribe(new TObserver(this) {
            @Override
            public void onSuccess(Object o) {

                showVipStatus((Bean<ShopVipStatus>) o, flag);
            }
        });

    }

    private void showVipStatus(Bean<ShopVipStatus> bean, final int flag) {

        // After this check shopVipStatus is non-null for the rest of the method. The later
        // getShop_status calls rely on that.
        if (bean == null || bean.getData() == null || binding == null) {
            return;
        }

        shopVipStatus = bean.getData();

        if (shopVipStatus != null) {

            if (TextUtils.equals(shopVipStatus.getShop_status(), "2")) {
                binding.myShopStatus.setText("已认证");

            } else {
                binding.myShopStatus.setText("未认证");
            }

        }

        String type = bean.getData().getType();

        // The type field selects the membership line. "noshop" and "new" show the desktop site
        // text, except that a "new" shop with status "-1" shows the rejected text. "xufei" shows
        // the expiry. Any other type leaves the text as it was.
        if (TextUtils.equals(type, "noshop")) {

            binding.vipStatus.setText("电脑端网址：https://pc.example >");

        } else if (TextUtils.equals(type, "new")) {

            if (TextUtils.equals(shopVipStatus.getShop_status(), "-1")) {

                //注册但是不通过
                binding.vipStatus.setText("审核不通过 >");

            } else {

                binding.vipStatus.setText("电脑端网址：https://pc.example >");
            }

        } else if (TextUtils.equals(type, "xufei")) {

            // The end time is in seconds, and appending "000" turns it into milliseconds for the
            // comparison below. For example, an end time of 5 becomes 5000 ms.
            long times = CommonUtils.parseLong(shopVipStatus.getEnd_time() + "000");


            if (System.currentTimeMillis() > times) {

                //已经过期
                binding.vipStatus.setText("已过期  立即续费 >");

            } else {
                //未过期
                String timmes = DateUtils.formatDate(times);

                // An expiry still in the future is combined with the shop status: "2" shows the
                // renew prompt, "1" shows under review and "-1" shows rejected. Any other status
                // leaves the previous text in place.
                if (TextUtils.equals(shopVipStatus.getShop_status(), "2")) {

                    binding.vipStatus.setText(timmes + "到期  立即续费 >");

                } else if (TextUtils.equals(shopVipStatus.getShop_status(), "1")) {

                    binding.vipStatus.setText(timmes + "到期  审核中 >");

                } else if (TextUtils.equals(shopVipStatus.getShop_status(), "-1")) {

                    binding.vipStatus.setText(timmes + "到期  审核不通过 >");

                }
            }
        }

        // The button text depends only on whether the shop status is "2". The row is visible in
        // both branches, and onClick makes the same "2" check to decide what a tap does.
        if (TextUtils.equals(shopVipStatus.getShop_status(), "2")) {

            binding.tvApplyCustomer.setText("我的车架号人工推送服");
            binding.applyConsumerMsg.setVisibility(View.VISIBLE);


        } else {

            binding.tvApplyCustomer.setText("申请车架号人工推送服务");
            binding.applyConsumerMsg.setVisibility(View.VISIBLE);


        }

        // The shop area and the switch entry appear only for a membership that AppUtils accepts.
        // The one-time tip stays visible until the user dismisses it in onClick.
        if (AppUtils.isVipValid(shopVipStatus)) {

            binding.shopViewBottom.setVisibility(View.VISIBLE);
            binding.tvSwitch.setVisibility(View.VISIBLE);

            boolean showTips = (boolean) PrefsUtils.getPreference(App.getAppContext(), "show_switch_tip", true);

            if (showTips) {
                binding.layoutSwitchTip.setVisibility(View.VISIBLE);
            } else {
                binding.layoutSwitchTip.setVisibility(View.GONE);
            }

            // With style 2 the page hands over to the parent's other view, at most once. The
            // preference is cleared before switching, so later loads skip this step until
            // something sets the preference back to true.
            if (flag == 2) {

                boolean showDialog = (boolean) PrefsUtils.getPreference(App.getAppContext(), "app_user_msg_style", true);

                if (showDialog) {

                    PrefsUtils.putPreference(App.getAppContext(), "app_user_msg_style", false);

                    // The switch applies only when this fragment is hosted inside a
                    // UserCenterFragment. Elsewhere nothing happens beyond clearing the
                    // preference.
                    if (getParentFragment() != null && getParentFragment() instanceof UserCenterFragment) {

                        ((UserCenterFragment) getParentFragment()).showUserFragment();
                    }
                }


            }

        } else {

            binding.shopViewBottom.setVisibility(View.GONE);
            binding.tvSwitch.setVisibility(View.GONE);
        }


    }


    /**
     * 微信绑定解绑
     */
    private void showBindWeixinDialog() {

        // The dialog needs the current bind state, so nothing happens until a profile has been
        // shown.
        if(userData == null){
            return;
        }

        // Uses the same LinkedTreeMap test as showUserData, so the dialog matches the label on
        // screen: unbind when bound, bind otherwise.
        if (userData != null &&  userData.getU_weixin_info()!=null && (userData.getU_weixin_info() instanceof LinkedTreeMap)){

            new CusDialog().build(getActivity()).setContent("确定解绑微信？").setOK("确定", new CusDialog.OnOKCallback() {
                @Override
                public void onCall() {

                    unbindWeixin();

                }
            }).show();

        } else {

            new CusDialog().build(getActivity()).setContent("绑定微信？").setOK("确定", new CusDialog.OnOKCallback() {
                @Override
                public void onCall() {

                    //发起微信授权
                    IWXAPI msgApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");

                    msgApi.registerApp("YOUR_WECHAT_APP_ID");

                    // The SDK request asks for the user-info scope. The authorization code comes
                    // back later as the "WXAuthorization.success" local broadcast that
                    // wxAuthReceiver handles.
                    SendAuth.Req req = new SendAuth.Req();

                    req.scope = "snsapi_userinfo";

                    req.state = "example request authorization";

                    msgApi.sendReq(req);

                    // Marks in preferences that a bind, rather than another WeChat flow, was
                    // started, and records this fragment's host name as its origin.
                    PrefsUtils.putPreference(getActivity(), "bind_wx", true);

                    PrefsUtils.putPreference(getActivity(), "bind_wx_index", "UserCenterFragment");

                }
            }).show();

        }

    }


    /**
     *  解除绑定微信
     */
    private void unbindWeixin(){

        try {

            Map request = new HashMap();
            // bind "N" asks the server to detach the account. The same endpoint with "Y" is used
            // by bindWeixinByCode to attach one.
            request.put("bind", "N");
            RemoteServer.get().bindWeixinAccount(request).compose(RxSchedulers.composeSchedulers()).subscribe(new TObserver(this) {
                @Override
                public void onSuccess(Object o) {
                    Bean<WeixinId> response = (Bean<WeixinId>) o;
                    handleWeixinUnbind(response);
                }

                private void handleWeixinUnbind(Bean<WeixinId> response) {

                    // The label is updated at once for feedback. The profile reload that follows
                    // replaces it with whatever the server now reports.
                    binding.bindName.setText("尚未绑定微信");

                    loadUserData();

                }

            });

        } catch (Exception e){
            e.printStackTrace();
        }

    }



    /**
     *  微信授权后绑定微信
     */
    private void bindWeixinByCode(String code){

        // This catch only sees exceptions thrown while the chain is being built and subscribed.
        // Failures inside the requests or the flatMap, such as a JSONException, reach TObserver's
        // error path instead, so the toast is not shown for them.
        try {

            // A one-element array lets the flatMap step pass the WeChat profile to the subscriber,
            // because an anonymous class can only capture effectively final locals.
            final WxUserInfo[] serviceData = new WxUserInfo[1];
            Map<String, Object> request = new HashMap<>();
            request.put("code", code);
            // Runs two requests in sequence. The code is first exchanged for the WeChat profile,
            // and that profile is then sent to bind. The bind request is not made if the first
            // step fails.
            RemoteServer.get().getWxUserByCode(request).flatMap(new Function<Bean<WxUserInfo>, ObservableSource<Bean<WeixinId>>>() {
                @Override
                public ObservableSource<Bean<WeixinId>> apply(Bean<WxUserInfo> infoBean) throws Exception {

                    serviceData[0] = infoBean.getData();

                    Map<String, Object> requestWx = new HashMap<>();
                    requestWx.put("bind", "Y");
                    requestWx.put("weixin_unionid", infoBean.getData().getUnionid());
                    JSONObject json = new JSONObject();
                    json.put("openid", infoBean.getData().getOpenid());
                    json.put("nickname", infoBean.getData().getNickname());
                    json.put("sex", infoBean.getData().getSex());
                    json.put("language", infoBean.getData().getLanguage());
                    json.put("city", infoBean.getData().getCity());
                    json.put("province", infoBean.getData().getProvince());
                    json.put("country", infoBean.getData().getCountry());
                    json.put("headimgurl", infoBean.getData().getHeadimgurl());
                    // The cast selects JSONObject.put(String, Object), so the value is stored as
                    // given.
                    json.put("privilege", (Object) infoBean.getData().getPrivilege());
                    json.put("unionid", infoBean.getData().getUnionid());

                    // The profile is sent as a JSON string. showUserData later reads the stored
                    // weixin info back as a map and takes its nickname from there.
                    requestWx.put("u_weixin_info", json.toString());

                    return RemoteServer.get().bindWeixinAccount(requestWx);

                }
            }).compose(RxSchedulers.composeSchedulers()).subscribe(new TObserver(this) {

                @Override
                public void onSuccess(Object o) {
                    Bean<WeixinId> response = (Bean<WeixinId>) o;
                    handleBindResult(response);
                }

                private void handleBindResult(Bean<WeixinId> response) {

                    // The nickname is shown straight away only when the bind response carries a
                    // non-empty unitag. The reload below refreshes the label in either case.
                    if (!TextUtils.isEmpty(response.getData().getUnitag())) {

                        String showData = "已绑定微信" + serviceData[0].getNickname();

                        binding.bindName.setText(showData);

                    }

                    loadUserData();

                }
            });

        } catch (Exception e){

            Toast.makeText(getActivity(),"绑定微信失败",Toast.LENGTH_SHORT).show();

            e.printStackTrace();
        }

    }


    BroadcastReceiver wxAuthReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only the bind-success action is handled. The code extra is passed straight to
            // bindWeixinByCode, and a null code is sent as it is.
            if ("WXAuthorization.success".equals(action)) {
                String code = intent.getStringExtra("const.KEY");
                final Map request = new HashMap<>();
                request.put("code", code);
                bindWeixinByCode(code);
            }

        }

    };

    @Override
    public void onDestroyView() {

        // Pairs with the registration in initView. Each view creation registers the receiver
        // again, so it has to be removed for each destroyed view.
        LocalBroadcastManager.getInstance(App.getAppContext()).unregisterReceiver(wxAuthReceiver);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {

        // wxAuthReceiver is assigned when the field is initialised. If the receiver is not
        // registered at this point, LocalBroadcastManager finds no entry for it and the call does
        // nothing.
        if (wxAuthReceiver != null) {

            LocalBroadcastManager.getInstance(App.getAppContext()).unregisterReceiver(wxAuthReceiver);
        }
        super.onDestroy();
    }


    private void bindClickListeners() {

        // All taps go to onClick, which dispatches on the view id. A view that is added to the
        // layout needs both a line here and a case in onClick.
        binding.imgHead.setOnClickListener(this);
        binding.tvName.setOnClickListener(this);
        binding.vipStatus.setOnClickListener(this);
        binding.waitPay.setOnClickListener(this);
        binding.waitDeliery.setOnClickListener(this);
        binding.waitReceive.setOnClickListener(this);
        binding.all.setOnClickListener(this);
        binding.authenticationContain.setOnClickListener(this);
        binding.service.setOnClickListener(this);
        binding.moneyDetail.setOnClickListener(this);
        binding.searchMoneyDetail.setOnClickListener(this);
        binding.withdrawalButton.setOnClickListener(this);
        binding.rechargButton.setOnClickListener(this);
        binding.searchMoneyQuestion.setOnClickListener(this);
        binding.accountMoneyQuestion.setOnClickListener(this);
        binding.tvApplyCustomer.setOnClickListener(this);
        binding.applyQsView.setOnClickListener(this);
        binding.myInvitation.setOnClickListener(this);

        binding.invitation.setOnClickListener(this);
        binding.checkRecord.setOnClickListener(this);
        binding.vinErrorHistory.setOnClickListener(this);
        binding.myAsk.setOnClickListener(this);
        binding.myAskList.setOnClickListener(this);
        binding.myShopMsg.setOnClickListener(this);
        binding.repairMsg.setOnClickListener(this);
        binding.billContain.setOnClickListener(this);

        binding.addressManager.setOnClickListener(this);
        binding.share.setOnClickListener(this);
        binding.contract.setOnClickListener(this);
        binding.bind.setOnClickListener(this);
        binding.helpCenter.setOnClickListener(this);
        binding.accountManager.setOnClickListener(this);

        binding.tvSwitch.setOnClickListener(this);
        binding.tvSwitchType.setOnClickListener(this);
        binding.aboutUs.setOnClickListener(this);
        binding.layoutSwitchTip.setOnClickListener(this);

        // A pull refreshes the profile and the order counts. The spinner stops when the profile
        // request ends, or straight away if there is no session.
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.account_manager:
            case R.id.img_head:
            case R.id.tv_name:

                // Request code 1 marks screens that can change the data shown here. Any result
                // coming back to onActivityResult reloads the page. Screens opened with plain
                // startActivity do not trigger a reload.
                startActivityForResult(new Intent(getActivity(), AccountManagerActivity.class), 1);

                break;

            case R.id.vin_error_history:

                startActivity(new Intent(getActivity(), VinErrorHistoryActivity.class));

                break;

            case R.id.contract:
            case R.id.service:

                startActivity(new Intent(getActivity(), ServiceActivity.class));

                break;

            case R.id.search_money_question:

                showSearchMoneyQuestion();

                break;

            case R.id.money_detail:
            case R.id.bill_contain:

                openMoneyDetail(0);

                break;
            case R.id.search_money_detail:

                openMoneyDetail(1);

                break;

            case R.id.authentication_contain:

                openShopDetailOrRegister();

                break;

            case R.id.recharg_button:

                //充值

                startActivityForResult(new Intent(getActivity(), ChargeCenterActivity.class), 1);

                break;

            case R.id.check_record:

                //查询记录
                startActivity(new Intent(getActivity(), SearchHistoryActivity.class));

                break;

            case R.id.withdrawal_button:

                //提现

                startActivityForResult(new Intent(getActivity(), UserMoneyActivity.class), 1);

                break;

            case R.id.wait_deliery:

                // The status strings match the OrderCount fields behind the badges: "creat" is
                // awaiting payment, "paied" awaiting delivery and "send" awaiting receipt. "all"
                // lists every order.
                openOrderList("paied", false);

                break;

            case R.id.wait_pay:


                openOrderList("creat", false);

                break;

            case R.id.wait_receive:

                openOrderList("send", false);

                break;

            case R.id.all:

                openOrderList("all", false);

                break;

            case R.id.apply_qs_view:

                WebActivity.startWebActivity(getActivity(), RemoteServer.getH5Url()+"help/view?artid=38");

                break;

            case R.id.vip_status:

                openVipStatus();

                break;

            case R.id.tv_apply_customer:

                // Shop status "2" opens the help article. Any other status, or no status loaded
                // yet, goes to showVinModelApply, which shows the invitation to register.
                if(shopVipStatus != null && TextUtils.equals(shopVipStatus.getShop_status(),"2")){

                    WebActivity.startWebActivity(getActivity(), RemoteServer.getH5Url()+"help/view?artid=38");


                } else {

                    showVinModelApply();

                }
                break;

            case R.id.my_shop_msg:

                openShopMsg();

                break;

            case R.id.my_ask_list:

                openPurchaseList();

                break;

            case R.id.my_ask:

                startActivityForResult(new Intent(getActivity(), PurchaseActivity.class), 1);

                break;

            case R.id.tv_switch:
            case R.id.tv_switch_type:


                switchMyIndexStyle();

                break;

            case R.id.layout_switch_tip:

                // Hides the tip and stores the choice, so showVipStatus keeps it hidden on later
                // loads.
                binding.layoutSwitchTip.setVisibility(View.GONE);

                PrefsUtils.putPreference(App.getAppContext(), "show_switch_tip", false);

                break;

            case R.id.about_us:

                AboutActivity.start(getActivity());

                break;

            case R.id.my_invitation:
            case R.id.invitation:

                //邀请
                startActivity(new Intent(getActivity(), InvitationActivity.class));

                break;

            case R.id.share:

                ShareUtils.showShareDialog((BaseActivity) getActivity());

                break;

            case R.id.help_center:

                //帮助中心
                WebActivity.startWebActivity(getActivity(), RemoteServer.getH5Url()+"help/index");

                break;

            case R.id.repair_msg:

                openRepairRegister();

                break;

            case R.id.bind:

                showBindWeixinDialog();

                break;

            case R.id.address_manager:

                startActivity(new Intent(getActivity(), AddressListActivity.class));

                break;

            case R.id.account_money_question:

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("待进账金额").setMessage("是指在您的销售订单中，所有处于等待用户确认收货状态下的订单总额")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.dismiss();
                            }
                        }).show();


                break;

        }

    }


    private void openOrderList(String status, boolean showQuote) {

        Intent intent = new Intent(getActivity(), MyOrderActivity.class);
        // MyOrderActivity reads the status under "const.string" and the quote flag under
        // "const.bool". Every caller here passes false for the flag.
        intent.putExtra("const.string", status);
        intent.putExtra("const.bool", showQuote);
        startActivityForResult(intent, 1);
    }

    /**
     *  跳转到会员状态
     */
    private void openVipStatus() {

        // Sends the user to the info page in the same cases where showVipStatus shows the desktop
        // site text. Every other case, including a membership not yet loaded, opens shop
        // registration.
        if (shopVipStatus != null && (TextUtils.equals(shopVipStatus.getType(),"noshop") || (TextUtils.equals(shopVipStatus.getType(),"new")
                && !TextUtils.equals(shopVipStatus.getShop_status(), "-1")))) {

            Intent intent = new Intent();
            intent.putExtra("const.KEY","397");
            intent.setClass(getActivity(), NewsWebViewActivity.class);
            startActivity(intent);

        } else {

            Intent intent = new Intent();
            intent.setClass(getActivity(), RegisterShopActivity.class);
            startActivity(intent);

        }
    }

    private void openShopDetailOrRegister() {

        //认证
        if (userData != null && TextUtils.equals(userData.getShop_status(), "2")) {

            //查看商家详情
            Intent intent = new Intent(getActivity(), ShopDetailActivity.class);
            intent.putExtra("const.KEY", userData.getShop_id());
            startActivity(intent);

        } else {

            //开店
            startActivityForResult(new Intent(getActivity(), RegisterShopActivity.class), 1);

        }

    }

    private void openMoneyDetail(int i) {

        //余额明细
        Intent intent = new Intent(getActivity(), MoneyDetailActivity.class);
        // 0 selects the account balance detail and 1 the search balance detail, matching the two
        // entries that call this method in onClick.
        intent.putExtra("const.int", i);
        startActivity(intent);
    }

    private void showSearchMoneyQuestion() {

        final CusDialog dialog = new CusDialog();
        // The dialog is built with its own layout, and the button is looked up in the view that
        // CusDialog inflated.
        dialog.build(getActivity(), R.layout.dialog_charge_center_question);
        View inflated = dialog.getView();
        dialog.show();

        TextView toRegister = (TextView) inflated.findViewById(R.id.go_to_register);
        toRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                // Existing shops get a toast instead of the registration screen, using the same
                // "2" check as the rest of the page.
                if (userData != null && TextUtils.equals(userData.getShop_status(), "2")) {

                    showToast("您已经是示例商城商家");

                } else {

                    startActivityForResult(new Intent(getActivity(), RegisterShopActivity.class), 1);
                }
            }
        });

    }

    private void showVinModelApply() {

        // Only a shop with status "2" can send the request. The server's message is shown in a
        // dialog only when it is non-empty.
        if (shopVipStatus != null && TextUtils.equals(shopVipStatus.getShop_status(), "2")) {

            showProgress();

            RemoteServer.get().applyVinModelTgTs().compose(RxSchedulers.composeSchedulers()).subscribe(new TObserver(this) {
                @Override
                public void onSuccess(Object o) {

                    Bean<Msg> response = (Bean<Msg>) o;
                    handleVinResult(response);
                }

                private void handleVinResult(Bean<Msg> response) {

                    if (response != null && response.getData() != null) {

                        if (!TextUtils.isEmpty(response.getData().getMsg())) {

                            new CusDialog().build(getActivity(), R.layout.dialog_inform_know).setContent(response.getData().getMsg())
                                    .setBackgroundTransparent(true).setOK("知道了", new CusDialog.OnOKCallback() {
                                @Override
                                public void onCall() {

                                }
                            }).show();

                        }
                    }

                }
            });

        } else {

            new CusDialog().build(getActivity(), R.layout.dialog_inform).setContent("掌柜的，该功能仅对入驻商家开放哦，是否立即入驻成为商家呢？").setBackgroundTransparent(true).setInformImg(R.mipmap.icon_dialog_inform).setOK("立即入驻", new CusDialog.OnOKCallback() {
                @Override
                public void onCall() {

                    startActivity(new Intent(getActivity(), RegisterShopActivity.class));
                }
            }).setCancel("残忍拒绝", new CusDialog.OnCancelCallback() {
                @Override
                public void onCall() {

                }
            }).show();
        }
    }


    private void openPurchaseList() {

        if (userData != null) {

            // Status "2" opens the offer list page. "1" (under review) and "-1" (rejected) go to
            // registration. An empty or other status shows the login-required dialog. With no
            // profile loaded at all, the offer list is opened directly.
            if (!TextUtils.isEmpty(userData.getShop_status())) {

                if (TextUtils.equals(userData.getShop_status(), "2")) {

                    WebActivity.startWebActivity(getActivity(), RemoteServer.getH5Url()+"purchase/offerList");

                } else if (TextUtils.equals(userData.getShop_status(), "1") || TextUtils.equals(userData.getShop_status(), "-1")) {

                    startActivityForResult(new Intent(getActivity(), RegisterShopActivity.class), 1);

                } else {

                    showLoginRequiredDialog();
                }

            } else {

                showLoginRequiredDialog();
            }

        } else {

            WebActivity.startWebActivity(getActivity(), RemoteServer.getH5Url()+"purchase/offerList");

        }

    }

    private void openShopMsg() {

        if (userData != null && TextUtils.equals(userData.getShop_status(), "2")) {

            startActivity(new Intent(getActivity(), ShopMsgActivity.class));

        } else {

            startActivityForResult(new Intent(getActivity(), RegisterShopActivity.class), 1);

        }

    }

    private void openRepairRegister() {

        Intent intent = new Intent(getActivity(), RepairRegisterActivity.class);

        // The "update" extra is added only when the repair-shop status is "2", so registered users
        // open the same screen to edit their existing registration.
        if (userData != null && TextUtils.equals(userData.getShopr_status(), "2")) {

            intent.putExtra("update", true);
        }
        startActivity(intent);
    }


    /*
     *
     *  根据用户信息显示切换入口并加载会员状态
     */
    private void checkShopInfo(UserData data) {

        if (data == null) {

            return;
        }

        // A logged-out session can still have a profile from the cache, so the session is checked
        // again before making authenticated requests.
        if (UserRepository.getInstance().getUser() == null) {

            return;
        }

        Map<String, Object> map = new HashMap<>();
        // The lookup is keyed by the profile's pu_uid, which is why this step has to wait for the
        // profile response.
        map.put("uid", data.getPu_uid());

        RemoteServer.get().getUserInfoById(map).compose(RxSchedulers.composeSchedulers()).subscribe(new TObserver(this) {
            @Override
            public void onSuccess(Object o) {
                Bean<UserInfoById> bean = (Bean<UserInfoById>) o;
                handleUserInfo(bean);
            }

            private void handleUserInfo(Bean<UserInfoById> bean) {

                if (bean != null && bean.getData() != null) {

                    // The switch entries are shown only when the account owns a shop, that is,
                    // when shop_id is greater than 0.
                    if (bean.getData().getShop_id() > 0) {

                        binding.tvSwitchType.setVisibility(View.VISIBLE);
                        binding.flSwitchUserType.setVisibility(View.VISIBLE);

                    } else {

                        binding.tvSwitchType.setVisibility(View.GONE);
                        binding.flSwitchUserType.setVisibility(View.GONE);
                    }

                    //会员信息
                    loadVipStatus(bean.getData().getPu_myindex_style());

                }
            }
        });

    }

    private void switchMyIndexStyle() {

        if (UserRepository.getInstance().getUser() == null) {

            return;
        }

        showProgress();

        Map map = new HashMap<>();
        // Saves style 2 on the server so that later loads carry it through checkShopInfo as the
        // flag.
        map.put("pu_myindex_style", 2);
        RemoteServer.get().setInfo(map).compose(RxSchedulers.composeSchedulers()).subscribe(new TObserver(this) {
            @Override
            public void onSuccess(Object o) {

                Bean<Object> bean = (Bean<Object>) o;
                handleSetInfo(bean);

            }

            private void handleSetInfo(Bean<Object> bean) {

                // Clearing the preference stops showVipStatus from switching the parent again
                // after this explicit switch.
                PrefsUtils.putPreference(App.getAppContext(), "app_user_msg_style", false);

                if (getParentFragment() != null && getParentFragment() instanceof UserCenterFragment) {

                    ((UserCenterFragment) getParentFragment()).showUserFragment();
                }
            }
        });

    }


    /*
     *
     *  返回处理
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads regardless of request code, result code or data, so every screen opened for a
        // result leaves the page current.
        refreshData();

    }

}
