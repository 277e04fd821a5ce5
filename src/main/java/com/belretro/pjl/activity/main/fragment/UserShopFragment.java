/*
 * Renders a shop owner's personal-center page and routes its many entry points to other screens.
 * Data arrives in a chain: a cached user from preferences is shown first, loadUserData fetches the
 * live user, loadUserInfo fetches the display style, loadShopVipStatus fetches shop and membership
 * state, and an approved shop then triggers today's stats and order-count requests. The userData
 * and shopVipStatus fields hold the latest results and gate the clicks that need a valid
 * membership or an approved shop. WeChat binding sends an auth request, and it finishes when a
 * local broadcast delivers a code that is exchanged for a profile and posted to the server.
 */
package com.belretro.pjl.activity.main.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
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
import com.belretro.pjl.activity.message.ShopProEditActivity;
import com.belretro.pjl.activity.mine.AboutActivity;
import com.belretro.pjl.activity.mine.AccountManagerActivity;
import com.belretro.pjl.activity.mine.MoneyDetailActivity;
import com.belretro.pjl.activity.mine.SearchHistoryActivity;
import com.belretro.pjl.activity.mine.ShopMsgActivity;
import com.belretro.pjl.activity.mine.ShopTjListActivity;
import com.belretro.pjl.activity.mine.UserMoneyActivity;
import com.belretro.pjl.activity.myorder.AddOrderActivity;
import com.belretro.pjl.activity.myorder.MyOrderActivity;
import com.belretro.pjl.activity.news.NewsWebViewActivity;
import com.belretro.pjl.activity.register.RegisterShopActivity;
import com.belretro.pjl.activity.register.ServiceActivity;
import com.belretro.pjl.activity.vin.VinErrorHistoryActivity;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.base.BaseFragment;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.Msg;
import com.belretro.pjl.bean.OrderCount;
import com.belretro.pjl.bean.ShopTodayTj;
import com.belretro.pjl.bean.ShopVipStatus;
import com.belretro.pjl.bean.UserData;
import com.belretro.pjl.bean.UserInfoById;
import com.belretro.pjl.bean.WeixinId;
import com.belretro.pjl.bean.WxUserInfo;
import com.belretro.pjl.session.UserRepository;
import com.belretro.pjl.databinding.FragmentUserCenterShopBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.AppUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.ShareUtils;
import com.belretro.pjl.utils.PrefsUtils;
import com.belretro.pjl.utils.DateUtils;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.view.CusDialog;
import com.belretro.pjl.view.UnderLineColorSpan;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements View.OnClickListener so every clickable view shares the single onClick switch. The
 * generated binding from BaseFragment is read throughout, and callbacks that run after a request
 * check it for null before touching views.
 */
public class UserShopFragment extends BaseFragment<FragmentUserCenterShopBinding> implements View.OnClickListener {

    /**
     * Latest user passed to showUserData, from the cache or the server. It stays null until one
     * arrives; toggleWeixinBind, openShopMsg and the product-manager click read it.
     */
    private UserData userData;
    /**
     * Latest membership state, set only in showShopStatus. It is null until the chain started by
     * loadUserData reaches that point, so the VIP-gated clicks and openShopEntry must cope with a
     * missing value through AppUtils.isVipValid or their own null checks.
     */
    private ShopVipStatus shopVipStatus;

    /**
     * 接收微信授权广播
     */
    BroadcastReceiver wxAuthReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("WXAuthorization.success".equals(intent.getAction())) {
                // A missing extra yields null, which is passed on unchanged as the request's code.
                String code = intent.getStringExtra("const.KEY");
                Map<String, String> params = new HashMap<>();
                params.put("code", code);
                bindWeixinByCode(code);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_center_shop;
    }

    @Override
    protected void initView() {
        // The cached user is requested before the network refresh. Both end in showUserData, so
        // whichever result arrives last is what userData and the views hold.
        loadCachedUser();
        loadUserData();
        // Listeners are attached after both loads have started. The WeChat receiver registered
        // next uses the application context, which matches the unregister call in onDestroy.
        bindClickListeners();
        //注册接收微信授权广播
        LocalBroadcastManager.getInstance(App.getAppContext()).registerReceiver(
                wxAuthReceiver, new IntentFilter("WXAuthorization.success"));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 加载本地缓存的用户信息
     */
    private void loadCachedUser() {
        // Reads the JSON saved under "save_user_msg" and defaults to an empty string when nothing
        // is stored; the cast assumes the stored value is a String.
        String json = (String) PrefsUtils.getPreference(getActivity(), "save_user_msg", "");
        // Parsing runs inside the stream, so the Gson work passes through
        // RxSchedulers.composeSchedulers just like the network calls do.
        Observable.just(json)
                .map(new Function<String, UserData>() {
                    @Override
                    public UserData apply(String userJson) throws Exception {
                        return parseUser(userJson);
                    }

                    public UserData parseUser(String userJson) throws Exception {
                        // With no cached JSON this returns null. RxJava 2's map treats a null
                        // result as an error, so onSuccess below runs only when a cached user was
                        // parsed.
                        if (!TextUtils.isEmpty(userJson)) {
                            return new Gson().fromJson(userJson, UserData.class);
                        } else {
                            return null;
                        }
                    }
                }).compose(RxSchedulers.<UserData>composeSchedulers())
                .subscribe(new TObserver<UserData>(this) {
                    @Override
                    public void onSuccess(UserData t) {
                        handleUser(t);
                    }

                    public void handleUser(UserData t) {
                        showUserData(t);
                    }
                });
    }

    /**
     * 显示用户数据
     */
    private void showUserData(UserData t) {
        // Called from both the cache path and the network responses, possibly after the view is
        // gone, hence the binding check. A null user leaves the page and userData untouched.
        if (binding == null || t == null) {
            return;
        }
        userData = t;
        // Stops the pull-to-refresh spinner started by the swipe listener, if one is running.
        binding.swipeRefresh.setRefreshing(false);
        binding.tvName.setText(t.getU_nickname());
        // The avatar is loaded only for a non-empty URL; otherwise the image view keeps what it
        // already showed. The placeholder appears only while Glide is loading.
        if (!TextUtils.isEmpty(t.getU_logo())) {
            Glide.with(getActivity())
                    .load(t.getU_logo())
                    .apply(new RequestOptions().placeholder(R.drawable.head_default))
                    .into(binding.imgHead);
        }
        binding.tvPuMoney.setText(CommonUtils.formatTwoDecimals(t.getPu_money()));
        binding.tvWaitMoney.setText(CommonUtils.formatTwoDecimals(t.getWait_money()));
        if (binding.tvBindWxStatus != null) {
            // Gson turns a JSON object held in an untyped field into a LinkedTreeMap, so only an
            // object counts as a bound account. Any other value, such as null or a string, shows
            // the not-bound text. The bound label appends the map's nickname entry.
            if (t.getU_weixin_info() != null && t.getU_weixin_info() instanceof LinkedTreeMap) {
                binding.tvBindWxStatus.setText("已绑定微信" + ((LinkedTreeMap) t.getU_weixin_info()).get("nickname"));
            } else {
                binding.tvBindWxStatus.setText("尚未绑定微信");
            }
        }
        // Two one-time tips are chained. While "show_switch_tip" is still true (its default), the
        // switch tip shows. Once that tip is dismissed, the create-shop tip shows if
        // "show_create_shop_tip" has not been cleared. showCreateShopTip clears that flag itself,
        // so the tip appears at most once per stored preferences.
        boolean shown = (boolean) PrefsUtils.getPreference(
                App.getAppContext(), "show_switch_tip", true);
        if (shown) {
            binding.layoutSwitchTip.setVisibility(View.VISIBLE);
        } else {
            boolean createShown = (boolean) PrefsUtils.getPreference(App.getAppContext(), "show_create_shop_tip", true);
            if (createShown) {
                showCreateShopTip();
            }
        }
    }

    /**
     * 绑定点击监听
     */
    private void bindClickListeners() {
        // Each view registered here needs a matching id case in onClick; a click on a view with no
        // case does nothing.
        binding.tvXufei.setOnClickListener(this);
        binding.tvService.setOnClickListener(this);
        binding.tvShowShopMore.setOnClickListener(this);
        binding.imgMoneyQuestion.setOnClickListener(this);
        binding.withdrawLayout.setOnClickListener(this);
        binding.applyVinQuestion.setOnClickListener(this);
        binding.tvApplyVin.setOnClickListener(this);
        binding.tvAllOrder.setOnClickListener(this);
        binding.rlCreateOrder.setOnClickListener(this);
        binding.rlWaitPay.setOnClickListener(this);
        binding.rlSendGood.setOnClickListener(this);
        binding.rlRefund.setOnClickListener(this);
        binding.rlShopMsg.setOnClickListener(this);
        binding.rlProManager.setOnClickListener(this);
        binding.rlAnalyticStatistics.setOnClickListener(this);
        binding.rlMyBill.setOnClickListener(this);
        binding.rlInvitationMsg.setOnClickListener(this);
        binding.rlSearchRecode.setOnClickListener(this);
        binding.rlVinFix.setOnClickListener(this);
        binding.rlUserShare.setOnClickListener(this);
        binding.rlUserBindWeixin.setOnClickListener(this);
        binding.rlUserService.setOnClickListener(this);
        binding.rlHelpCenter.setOnClickListener(this);
        binding.tvName.setOnClickListener(this);
        binding.imgHead.setOnClickListener(this);
        binding.rlUserAccountManager.setOnClickListener(this);
        binding.tvAbout.setOnClickListener(this);
        binding.tvSwitch.setOnClickListener(this);
        binding.switchUserTypeLayout.setOnClickListener(this);
        binding.puContain.setOnClickListener(this);
        binding.tvVipStatus.setOnClickListener(this);
        binding.layoutSwitchTip.setOnClickListener(this);
        // Pull-to-refresh reruns the whole chain from loadUserData. The spinner is stopped when
        // showUserData receives a non-null user.
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadUserData();
            }
        });
    }

    /**
     * 加载用户的扩展信息
     */
    private void loadUserInfo(UserData t) {
        // Needs the user returned by loadUserData for its pu_uid, and a signed-in session. If
        // either is missing the chain ends here, so VIP status is not fetched.
        if (t == null) {
            return;
        }
        if (UserRepository.getInstance().getUser() == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("uid", t.getPu_uid());
        // The response carries pu_myindex_style, which goes through loadShopVipStatus to
        // showShopStatus as resultFlag. There it helps decide whether this page hands over to the
        // plain user page.
        RemoteServer.get().getUserInfoById(map).compose(RxSchedulers.<Bean<UserInfoById>>composeSchedulers())
                .subscribe(new TObserver<Bean<UserInfoById>>(this) {
                    @Override
                    public void onSuccess(Bean<UserInfoById> t) {
                        handleUserInfo(t);
                    }

                    public void handleUserInfo(Bean<UserInfoById> t) {
                        if (t != null && t.getData() != null) {
                            loadShopVipStatus(t.getData().getPu_myindex_style());
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Dispatches every click registered in bindClickListeners and showCreateShopTip. Screens
        // opened with startActivityForResult use request code 1, and onActivityResult reloads user
        // data on any return, so those screens refresh this page when they close. Screens opened
        // with plain startActivity do not.
        switch (v.getId()) {
            case R.id.img_head:
            case R.id.tv_name:
            case R.id.rl_user_account_manager:
                startActivityForResult(new Intent(getActivity(), AccountManagerActivity.class), 1);
                break;
            case R.id.rl_user_bind_weixin:
                toggleWeixinBind();
                break;
            case R.id.rl_user_share:
                ShareUtils.showShareDialog((BaseActivity) getActivity());
                break;
            case R.id.rl_user_service:
            case R.id.tv_service:
                startActivity(new Intent(getActivity(), ServiceActivity.class));
                break;
            case R.id.tv_about:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.rl_help_center:
                //帮助中心
                WebActivity.startWebActivity(getActivity(), RemoteServer.getH5Url() + "help/index");
                break;
            case R.id.rl_my_bill:
            case R.id.cl_pu_contain:
                //我的账单
                startActivity(new Intent(getActivity(), MoneyDetailActivity.class));
                break;
            case R.id.tv_xufei:
                //续费
                startActivity(new Intent(getActivity(), RegisterShopActivity.class));
                break;
            case R.id.tv_show_shop_more:
                //更多
                startActivity(new Intent(getActivity(), ShopTjListActivity.class));
                break;
            case R.id.img_money_question:
                //待进帐金额解析
                new AlertDialog.Builder(activity).setTitle("待进账金额")
                        .setMessage("是指在您的销售订单中，所有处于等待用户确认收货状态下的订单总额")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
                break;
            case R.id.rl_invitation_msg:
                //邀请注册
                startActivity(new Intent(getActivity(), InvitationActivity.class));
                break;
            case R.id.rl_pro_manager:
                //商品管理
                if (AppUtils.isVipValid(shopVipStatus)) {
                    Intent intent = new Intent();
                    if (userData != null) {
                        intent.putExtra("const.KEY", userData.getShop_id());
                    }
                    intent.setClass(getActivity(), ShopProEditActivity.class);
                    startActivity(intent);
                } else {
                    resetState();
                }
                break;
            case R.id.rl_analytic_statistics:
                //数据统计
                startActivity(new Intent(getActivity(), ShopTjListActivity.class));
                break;
            case R.id.rl_search_recode:
                //搜索记录
                startActivity(new Intent(getActivity(), SearchHistoryActivity.class));
                break;
            case R.id.rl_vin_fix:
                //错误vin码
                startActivity(new Intent(getActivity(), VinErrorHistoryActivity.class));
                break;
            case R.id.tv_vip_status:
                openShopEntry();
                break;
            case R.id.tv_apply_vin:
                //申请人工推送服务
                if (shopVipStatus != null
                        && TextUtils.equals(shopVipStatus.getShop_status(), "2")) {
                    //跳转网站页面
                    WebActivity.startWebActivity(getActivity(), RemoteServer.getH5Url() + "help/view?artid=38");
                } else {
                    applyVinModel();
                }
                break;
            case R.id.tv_all_order:
                // Each entry opens the order list with its status string in "const.string"; all
                // four pass true in "const.bool".
                openOrders("all", true);
                break;
            case R.id.rl_wait_pay:
                openOrders("creat", true);
                break;
            case R.id.rl_send_good:
                openOrders("paied", true);
                break;
            case R.id.rl_refund:
                openOrders("refund", true);
                break;
            case R.id.fl_withdraw:
                startActivityForResult(new Intent(getActivity(), UserMoneyActivity.class), 1);
                break;
            case R.id.rl_shop_msg:
                openShopMsg();
                break;
            case R.id.rl_create_order:
                //创建订单
                if (AppUtils.isVipValid(shopVipStatus)) {
                    startActivity(new Intent(getActivity(), AddOrderActivity.class));
                } else {
                    resetState();
                }
                break;
            case R.id.apply_vin_question:
                //详见帮助文档
                WebActivity.startWebActivity(getActivity(), RemoteServer.getH5Url() + "help/view?artid=38");
                break;
            case R.id.fl_switch_user_type:
            case R.id.tv_switch:
                //切换用户类型
                switchUserType();
                break;
            case R.id.layout_switch_tip:
                //隐藏切换提示
                binding.layoutSwitchTip.setVisibility(View.GONE);
                PrefsUtils.putPreference(App.getAppContext(), "show_switch_tip", false);
                boolean shown = (boolean) PrefsUtils.getPreference(
                        App.getAppContext(), "show_create_shop_tip", true);
                if (shown) {
                    showCreateShopTip();
                }
                break;
            // Tapping either the dim background or the tip closes both. It also drops their
            // listeners so later taps do nothing, and stores the flag so the tip does not return.
            case R.id.gray_bg:
            case R.id.layout_create_order:
                binding.layoutCreateOrder.setVisibility(View.GONE);
                binding.grayBg.setVisibility(View.GONE);
                binding.grayBg.setOnClickListener(null);
                binding.layoutCreateOrder.setOnClickListener(null);
                PrefsUtils.putPreference(App.getAppContext(), "show_create_shop_tip", false);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        loadUserData();
    }

    /**
     * 请求用户信息
     */
    private void loadUserData() {
        // Without a signed-in user no request is made and showUserData is not reached by this
        // path.
        if (UserRepository.getInstance().getUser() == null) {
            return;
        }
        RemoteServer.get().userData()
                .compose(RxSchedulers.<Bean<UserData>>composeSchedulers())
                .subscribe(new TObserver<Bean<UserData>>(this) {
                    @Override
                    public void onSuccess(Bean<UserData> t) {
                        handleUserData(t);
                    }

                    public void handleUserData(Bean<UserData> t) {
                        // Shows the user first, then starts the follow-on request for extended
                        // info. A null payload is ignored by showUserData and makes loadUserInfo
                        // return early.
                        showUserData(t.getData());
                        loadUserInfo(t.getData());
                    }
                });
    }

    /**
     * 请求VIP状态
     */
    private void loadShopVipStatus(int resultFlag) {
        if (UserRepository.getInstance().getUser() == null) {
            return;
        }
        RemoteServer.get().getShopVipStatus()
                .compose(RxSchedulers.<Bean<ShopVipStatus>>composeSchedulers())
                .subscribe(new TObserver<Bean<ShopVipStatus>>(this) {
                    @Override
                    public void onSuccess(Bean<ShopVipStatus> t) {
                        handleVipStatus(t);
                    }

                    public void handleVipStatus(Bean<ShopVipStatus> t) {
                        showShopStatus(t, resultFlag);
                    }
                });
    }

    /**
     * Applies membership state in three passes. Shop status "2" (approved) decides the header
     * height, the stats marquee and the order badges. The type field ("noshop", "new" or "xufei")
     * decides the status label and the renew button. A final check may switch the parent to the
     * plain user page. A type other than those three leaves the status label as it was.
     */
    private void showShopStatus(Bean<ShopVipStatus> t, int resultFlag) {
        if (t == null || t.getData() == null || binding == null) {
            return;
        }
        ShopVipStatus data = t.getData();
        shopVipStatus = data;
        if (TextUtils.equals(data.getShop_status(), "2")) {
            //已审核，显示轮播
            binding.shopShowContain.setVisibility(View.VISIBLE);
            setHeaderHeight(true);
            // 2.1 处理当日数据
            loadTodayStats();
            // 2.2 订单数量
            loadOrderCount();
        } else {
            setHeaderHeight(false);
            binding.shopShowContain.setVisibility(View.GONE);
            hideOrderCount();
        }
        String type = t.getData().getType();
        if (TextUtils.equals(type, "noshop")) {
            //未开通过
            binding.tvVipStatus.setText("电脑端网址：https://pc.shop.example >");
            binding.tvXufei.setVisibility(View.GONE);
        } else if (TextUtils.equals(type, "new")) {
            if (TextUtils.equals(data.getShop_status(), "-1")) {
                binding.tvVipStatus.setText("审核不通过 >");
            } else {
                binding.tvVipStatus.setText("电脑端网址：https://pc.shop.example >");
            }
            binding.tvXufei.setVisibility(View.GONE);
        } else if (TextUtils.equals(type, "xufei")) {
            // end_time is in seconds, and appending "000" as text gives milliseconds for
            // comparison with currentTimeMillis; for example "1700" becomes "1700000". An expired
            // shop shows the expired text whatever its review status is.
            long end = CommonUtils.parseLong(data.getEnd_time() + "000");
            if (System.currentTimeMillis() > end) {
                //已过期，请续费
                binding.tvVipStatus.setText("已过期");
            } else {
                String time = DateUtils.formatDate(end);
                // Within a valid term, the label joins the formatted end date with the review
                // state. A status other than "2", "1" or "-1" leaves the label unchanged.
                if (TextUtils.equals(data.getShop_status(), "2")) {
                    //已审核
                    binding.tvVipStatus.setText(time + "到期");
                } else if (TextUtils.equals(data.getShop_status(), "1")) {
                    //已提交、未审核
                    binding.tvVipStatus.setText(time + "到期  审核中 >");
                } else if (TextUtils.equals(data.getShop_status(), "-1")) {
                    //审核不通过
                    binding.tvVipStatus.setText(time + "到期 审核不通过 >");
                }
            }
            binding.tvXufei.setVisibility(View.VISIBLE);
        }
        // Both branches show the application row; only its label differs between an approved shop
        // and all others.
        if (TextUtils.equals(data.getShop_status(), "2")) {
            //开通过
            binding.tvApplyVin.setText("我的车架号人工推送服");
            binding.applyVinLayout.setVisibility(View.VISIBLE);
        } else {
            binding.tvApplyVin.setText("申请车架号人工推送服务");
            binding.applyVinLayout.setVisibility(View.VISIBLE);
        }
        // Java binds && tighter than ||, so this reads: membership invalid, or (style flag not 2
        // and the "app_user_msg_style" preference already false). In either case the preference is
        // set to true and, when this page is nested in a UserCenterFragment, the parent switches
        // to its user page.
        if (!AppUtils.isVipValid(data) || resultFlag != 2
                && !(boolean) PrefsUtils.getPreference(App.getAppContext(), "app_user_msg_style", true)) {
            PrefsUtils.putPreference(App.getAppContext(), "app_user_msg_style", true);
            if (getParentFragment() != null && getParentFragment() instanceof UserCenterFragment) {
                ((UserCenterFragment) getParentFragment()).showUserFragment();
            }
        }
    }

    /**
     * 订单数量
     */
    private void loadOrderCount() {
        // Called only for an approved shop; the results go to showOrderCount.
        RemoteServer.get().orderCountForSaler()
                .compose(RxSchedulers.<Bean<OrderCount>>composeSchedulers())
                .subscribe(new TObserver<Bean<OrderCount>>(this) {
                    @Override
                    public void onSuccess(Bean<OrderCount> t) {
                        handleOrderCount(t);
                    }

                    public void handleOrderCount(Bean<OrderCount> t) {
                        showOrderCount(t.getData());
                    }
                });
    }

    private void showOrderCount(OrderCount t) {
        if (binding == null) {
            return;
        }
        // A badge shows the raw count string only when it parses above zero. For example, creat
        // "3" shows "3" on the awaiting-payment badge, while "0" hides it. paied feeds the
        // shipping badge and refund feeds the refund badge.
        if (CommonUtils.parseInt(t.getCreat()) > 0) {
            binding.tvPayCount.setText(t.getCreat());
            binding.tvPayCount.setVisibility(View.VISIBLE);
        } else {
            binding.tvPayCount.setVisibility(View.GONE);
        }
        if (CommonUtils.parseInt(t.getPaied()) > 0) {
            binding.tvSendCount.setText(t.getPaied());
            binding.tvSendCount.setVisibility(View.VISIBLE);
        } else {
            binding.tvSendCount.setVisibility(View.GONE);
        }
        if (CommonUtils.parseInt(t.getRefund()) > 0) {
            binding.tvRefundCount.setText(t.getRefund());
            binding.tvRefundCount.setVisibility(View.VISIBLE);
        } else {
            binding.tvRefundCount.setVisibility(View.GONE);
        }
    }

    /**
     * Used when the shop is not approved, in which case no count request has been made.
     */
    private void hideOrderCount() {
        binding.tvPayCount.setVisibility(View.GONE);
        binding.tvSendCount.setVisibility(View.GONE);
        binding.tvRefundCount.setVisibility(View.GONE);
    }

    /**
     * 请求当日统计
     */
    private void loadTodayStats() {
        // Results feed the marquee. An empty or missing list leaves the marquee's current data in
        // place.
        RemoteServer.get().shopTodayTj()
                .compose(RxSchedulers.<Bean<List<ShopTodayTj>>>composeSchedulers())
                .subscribe(new TObserver<Bean<List<ShopTodayTj>>>(this) {
                    @Override
                    public void onSuccess(Bean<List<ShopTodayTj>> t) {
                        handleTodayTj(t);
                    }

                    public void handleTodayTj(Bean<List<ShopTodayTj>> t) {
                        List<CharSequence> list = buildTodayTjTexts(t);
                        if (list != null && list.size() > 0) {
                            if (binding != null) {
                                binding.shopShowContain.setVisibility(View.VISIBLE);
                                binding.marqueeView.setData(list);
                            }
                        }
                    }
                });
    }

    /**
     * Builds one styled line per entry: the date, the visitor count, a fixed three-character
     * Chinese phrase, the view count, and a one-character unit. The visitor count and the view
     * count each get a yellow underline span. Returns null for a missing or empty list.
     */
    private List<CharSequence> buildTodayTjTexts(Bean<List<ShopTodayTj>> t) {
        if (t == null || t.getData() == null || t.getData().size() <= 0) {
            return null;
        }
        List<CharSequence> list = new ArrayList<>();
        for (ShopTodayTj data : t.getData()) {
            SpannableStringBuilder text = new SpannableStringBuilder();
            text.append(data.getDate());
            text.append(data.getDevcode() + "");
            text.append("人查看");
            text.append(data.getPv() + "");
            text.append("次");
            // Worked example: date "Mon", devcode 12 and pv 45 give "Mon12", then three
            // characters, then "45" and one character, for a total length of 11. The first span
            // covers [3,5), which is the "12".
            int start = data.getDate().length();
            int end = start + (data.getDevcode() + "").length();
            text.setSpan(new UnderLineColorSpan(Color.parseColor("#f7ff23")), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The +3 skips the three characters appended after the visitor count, and length()-1
            // drops the trailing character. In the example this spans [8,10), which is the "45". A
            // view count of any length still fits, because the end comes from the total length.
            start = data.getDate().length() + (data.getDevcode() + "").length() + 3;
            end = text.length() - 1;
            text.setSpan(new UnderLineColorSpan(Color.parseColor("#f7ff23")), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            list.add(text);
        }
        return list;
    }

    /**
     * 申请车架号人工推送
     */
    private void applyVinModel() {
        // Shows progress before the request. A response with no message text shows no dialog, and
        // the dialog's OK callback adds no action of its own.
        showProgress();
        RemoteServer.get().applyVinModelTgTs()
                .compose(RxSchedulers.<Bean<Msg>>composeSchedulers())
                .subscribe(new TObserver<Bean<Msg>>(this) {
                    @Override
                    public void onSuccess(Bean<Msg> t) {
                        handleMsg(t);
                    }

                    public void handleMsg(Bean<Msg> t) {
                        if (t != null && t.getData() != null) {
                            if (TextUtils.isEmpty(t.getData().getMsg())) {
                                return;
                            }
                            new CusDialog()
                                    .build(getActivity(), R.layout.dialog_inform_know)
                                    .setContent(t.getData().getMsg())
                                    .setBackgroundTransparent(true)
                                    .setOK("知道了", new CusDialog.OnOKCallback() {
                                        @Override
                                        public void onCall() {

                                        }
                                    })
                                    .show();
                        }
                    }
                });
    }

    /**
     * 订单列表
     */
    private void openOrders(String status, boolean myOrder) {
        // Opened for result, so onActivityResult reloads the page when the list closes.
        Intent intent = new Intent(getActivity(), MyOrderActivity.class);
        intent.putExtra("const.string", status);
        intent.putExtra("const.bool", myOrder);
        startActivityForResult(intent, 1);
    }

    /**
     * 店铺信息
     */
    private void openShopMsg() {
        // Reads shop_status from the user record, not from shopVipStatus. Anything other than "2"
        // goes to registration, which is opened for result so the page reloads on return.
        if (userData != null && TextUtils.equals(userData.getShop_status(), "2")) {
            //跳转到店铺详情
            startActivity(new Intent(getActivity(), ShopMsgActivity.class));
        } else {
            //跳转到店铺注册
            startActivityForResult(new Intent(getActivity(), RegisterShopActivity.class), 1);
        }
    }


    /**
     * 绑定或解绑微信账号
     */
    private void toggleWeixinBind() {
        // Nothing happens until a user has loaded. The bound test matches showUserData: a
        // LinkedTreeMap means bound and offers unbinding, and anything else offers binding.
        if (userData == null) {
            return;
        }
        if (userData.getU_weixin_info() != null && userData.getU_weixin_info() instanceof LinkedTreeMap) {
            new CusDialog().build(getActivity())
                    .setContent("确定解绑微信？")
                    .setOK("确定", new CusDialog.OnOKCallback() {
                        @Override
                        public void onCall() {
                            unbindWeixin();
                        }
                    })
                    .show();
        } else {
            //弹框确认
            new CusDialog().build(getActivity())
                    .setContent("绑定微信？")
                    .setOK("确定", new CusDialog.OnOKCallback() {
                        @Override
                        public void onCall() {
                            //跳转微信登录
                            IWXAPI mWxApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID");
                            mWxApi.registerApp("YOUR_WX_APP_ID");
                            SendAuth.Req req = new SendAuth.Req();
                            req.scope = "snsapi_userinfo";
                            req.state = "app request authorization";
                            //向微信发起请求
                            mWxApi.sendReq(req);
                            PrefsUtils.putPreference(getActivity(), "bind_wx", true);
                            PrefsUtils.putPreference(getActivity(), "bind_wx_index", "UserCenterFragment");
                        }
                    })
                    .show();
        }
    }

    /**
     * 解绑微信
     */
    private void unbindWeixin() {
        // Posts bind "N". On success the label is reset at once and the user is reloaded, which is
        // where userData loses the WeChat map. The catch only sees exceptions thrown while setting
        // up the request; failures of the request itself reach the observer.
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("bind", "N");
            RemoteServer.get().bindWeixinAccount(map)
                    .compose(RxSchedulers.<Bean<WeixinId>>composeSchedulers())
                    .subscribe(new TObserver<Bean<WeixinId>>(this) {
                        @Override
                        public void onSuccess(Bean<WeixinId> t) {
                            handleUnbind(t);
                        }

                        public void handleUnbind(Bean<WeixinId> t) {
                            binding.tvBindWxStatus.setText("尚未绑定微信");
                            loadUserData();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 使用微信授权code绑定
     */
    private void bindWeixinByCode(String code) {
        // Two requests run in sequence. The code is first exchanged for a WeChat profile, then
        // flatMap posts bind "Y" with the unionid and the whole profile serialised as a JSON
        // string under u_weixin_info.
        try {
            // A one-element array lets the anonymous observer read the profile captured inside
            // flatMap. It is filled before the bind request starts, so it is always set by the
            // time handleBindResult runs.
            final WxUserInfo[] userInfoHolder = new WxUserInfo[1];
            Map<String, Object> paramsByCode = new HashMap<>();
            paramsByCode.put("code", code);
            RemoteServer.get().getWxUserByCode(paramsByCode).flatMap(new Function<Bean<WxUserInfo>, ObservableSource<Bean<WeixinId>>>() {
                @Override
                public ObservableSource<Bean<WeixinId>> apply(Bean<WxUserInfo> wxUserInfoBean) throws Exception {
                    userInfoHolder[0] = wxUserInfoBean.getData();
                    Map<String, Object> map = new HashMap<>();
                    map.put("bind", "Y");
                    map.put("weixin_unionid", wxUserInfoBean.getData().getUnionid());
                    // JSONObject.put can throw JSONException. Inside apply, that exception travels
                    // down the stream to the observer rather than to the catch below.
                    JSONObject object = new JSONObject();
                    object.put("openid", wxUserInfoBean.getData().getOpenid());
                    object.put("nickname", wxUserInfoBean.getData().getNickname());
                    object.put("sex", wxUserInfoBean.getData().getSex());
                    object.put("language", wxUserInfoBean.getData().getLanguage());
                    object.put("city", wxUserInfoBean.getData().getCity());
                    object.put("province", wxUserInfoBean.getData().getProvince());
                    object.put("country", wxUserInfoBean.getData().getCountry());
                    object.put("headimgurl", wxUserInfoBean.getData().getHeadimgurl());
                    object.put("privilege", wxUserInfoBean.getData().getPrivilege());
                    object.put("unionid", wxUserInfoBean.getData().getUnionid());
                    map.put("u_weixin_info", object.toString());
                    return RemoteServer.get().bindWeixinAccount(map);
                }
            }).compose(RxSchedulers.<Bean<WeixinId>>composeSchedulers())
                    .subscribe(new TObserver<Bean<WeixinId>>(this) {
                        @Override
                        public void onSuccess(Bean<WeixinId> t) {
                            handleBindResult(t);
                        }

                        public void handleBindResult(Bean<WeixinId> t) {
                            // The label shows the nickname only when the response has a non-empty
                            // unitag. The reload runs either way and rewrites the label from the
                            // server's u_weixin_info.
                            if (!TextUtils.isEmpty(t.getData().getUnitag())) {
                                String nickname = "已绑定微信" + userInfoHolder[0].getNickname();
                                binding.tvBindWxStatus.setText(nickname);
                            }
                            loadUserData();
                        }
                    });
        } catch (Exception e) {
            Toast.makeText(getActivity(), "绑定微信失败", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * 动态调整 HeaderView 的高度
     */
    private void setHeaderHeight(boolean shown) {
        // Uses a 200dp header for an approved shop, which shows the stats marquee, and 150dp
        // otherwise; CommonUtils.dp2px converts the value to pixels.
        ViewGroup.LayoutParams params = binding.topBg.getLayoutParams();
        if (shown) {
            params.height = CommonUtils.dp2px(App.getAppContext(), 200.0F);
        } else {
            params.height = CommonUtils.dp2px(App.getAppContext(), 150.0F);
        }
        binding.topBg.setLayoutParams(params);
    }

    /**
     * 未开店或新申请未被驳回时打开说明文章，否则跳转到店铺注册
     */
    private void openShopEntry() {
        // Opens the article with id "397" for a shop that never applied, or whose new application
        // has not been rejected. A rejected or renewing shop, or one whose status has not loaded,
        // goes to registration.
        if (shopVipStatus != null && (TextUtils.equals(
                shopVipStatus.getType(), "noshop") || (TextUtils.equals(
                shopVipStatus.getType(), "new")
                && !TextUtils.equals(shopVipStatus.getShop_status(), "-1")))) {
            Intent intent = new Intent();
            intent.putExtra("const.KEY", "397");
            intent.setClass(getActivity(), NewsWebViewActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setClass(getActivity(), RegisterShopActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 切换个人中心样式
     */
    private void switchUserType() {
        // Posts pu_myindex_style 1 to the server, then records the plain-page preference and asks
        // a UserCenterFragment parent to show its user page. A parent of any other type leaves
        // this page in place.
        if (UserRepository.getInstance().getUser() == null) {
            return;
        }
        showProgress();
        Map<String, Object> map = new HashMap<>();
        map.put("pu_myindex_style", 1);
        RemoteServer.get().setInfo(map)
                .compose(RxSchedulers.<Bean<Object>>composeSchedulers())
                .subscribe(new TObserver<Bean<Object>>(this) {
                    @Override
                    public void onSuccess(Bean<Object> t) {
                        handleSwitch(t);
                    }

                    public void handleSwitch(Bean<Object> t) {
                        PrefsUtils.putPreference(App.getAppContext(), "app_user_msg_style", true);
                        if (getParentFragment() != null && getParentFragment() instanceof UserCenterFragment) {
                            ((UserCenterFragment) getParentFragment()).showUserFragment();
                        }
                    }
                });
    }

    /**
     * The flag is stored as false as soon as the tip shows, so it appears only once even if it is
     * never tapped. The click listeners are attached only while the tip is visible and are cleared
     * again in onClick.
     */
    private void showCreateShopTip() {
        binding.layoutCreateOrder.setVisibility(View.VISIBLE);
        binding.grayBg.setVisibility(View.VISIBLE);
        PrefsUtils.putPreference(App.getAppContext(), "show_create_shop_tip", false);
        binding.grayBg.setOnClickListener(this);
        binding.layoutCreateOrder.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        // Unregisters from the same application-context LocalBroadcastManager used in initView,
        // before the base class teardown runs.
        if (wxAuthReceiver != null) {
            //反注册广播
            LocalBroadcastManager.getInstance(App.getAppContext()).unregisterReceiver(wxAuthReceiver);
        }
        super.onDestroy();
    }

}
