/*
 * Lets the user pay for an order with WeChat Pay or Alipay, where the order id, price and shop
 * type come from the launch intent. Checkbox changes and row clicks both go through selectWeixin
 * or selectAlipay, which keep payMethod, the two boxes and the price labels in step. pay asks the
 * server for a payment payload for the chosen method, then the reply's amount replaces the shown
 * price and the payload goes to that SDK. The Alipay result returns through an Rx chain, and
 * WeChat success arrives as a "Wxpay.success" local broadcast. Both success paths end in
 * navigateToSuccess, which starts an order-status check, opens RegisterSuccessActivity with the
 * shop type and finishes this screen.
 */
package com.belretro.pjl.activity.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.activity.register.RegisterSuccessActivity;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.AlipayPayVipStyleOrder;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.CheckVipStyleOrder;
import com.belretro.pjl.bean.WxPayVipStyleOrder;
import com.belretro.pjl.session.UserRepository;
import com.belretro.pjl.databinding.ActivityPayShopBinding;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.RxSchedulers;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class PayShopActivity extends BaseActivity<ActivityPayShopBinding> {
    /**
     * Holds either "weixin" or "alipay". It decides both the button label in updatePriceText and
     * which server endpoint pay calls.
     */
    private String payMethod = "weixin";
    private String orderId;
    /**
     * Starts as the intent extra and is shown as-is. After a pay request succeeds, it is replaced
     * by the amount the server returns.
     */
    private String price;
    private String shopType;
    /**
     * WeChat success reaches this screen only as a local broadcast. The action check repeats the
     * filter used at registration.
     */
    private BroadcastReceiver wxPayReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("Wxpay.success".equals(intent.getAction())) {
                navigateToSuccess();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_shop;
    }

    @Override
    protected void initData() {
        // A missing extra gives null. A null orderId makes checkOrderStatus return early, and a
        // null price is rendered as the text "null" by string concatenation.
        orderId = getIntent().getStringExtra("const.KEY");
        price = getIntent().getStringExtra("const.string");
        shopType = getIntent().getStringExtra("shop_type");
        // The box is checked before any listener is attached, so no select method runs here. The
        // checked box matches payMethod's initial "weixin".
        binding.weixinCheck.setChecked(true);
        // The isChecked guard matters: selectWeixin and selectAlipay uncheck the other box, which
        // fires its listener with false. Without the guard the two boxes would keep switching each
        // other.
        binding.weixinCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                selectWeixin();
            }
        });
        binding.alipayCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                selectAlipay();
            }
        });
        binding.weixinLayout.setOnClickListener(v -> {
            selectWeixin();
        });
        binding.alipayLayout.setOnClickListener(v -> {
            selectAlipay();
        });
        binding.payButton.setOnClickListener(v -> {
            pay();
        });
        // payMethod is set again before updatePriceText, so the first labels are the WeChat ones.
        payMethod = "weixin";
        updatePriceText();
        // The registration lasts until onDestroy, so a success broadcast is handled for the whole
        // life of the screen.
        LocalBroadcastManager.getInstance(this).registerReceiver(wxPayReceiver, new IntentFilter("Wxpay.success"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // This pairs with the registration in initData. Without it, the manager would keep holding
        // the receiver and, through it, this activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(wxPayReceiver);
    }

    /**
     * Trace: unchecking weixin fires its listener with false, which is ignored. Checking alipay
     * fires its listener with true, which calls selectAlipay once more. In that nested call both
     * boxes are already in place, so setChecked changes nothing and no further callbacks fire.
     */
    private void selectAlipay() {
        binding.weixinCheck.setChecked(false);
        binding.alipayCheck.setChecked(true);
        payMethod = "alipay";
        updatePriceText();
    }

    private void selectWeixin() {
        binding.weixinCheck.setChecked(true);
        binding.alipayCheck.setChecked(false);
        payMethod = "weixin";
        updatePriceText();
    }

    /**
     * Example: price "12.50" gives "¥12.50" on the price text. The button shows the method's name
     * followed by 12.50 and 元.
     */
    private void updatePriceText() {
        binding.priceText.setText("¥" + price);
        if (payMethod.equals("weixin")) {
            binding.payButton.setText("微信支付：" + price + "元");
        } else if (payMethod.equals("alipay")) {
            binding.payButton.setText("支付宝支付：" + price + "元");
        }
    }

    /**
     * The order id is sent under "uvlId" together with the method and payType "app". Loading is
     * shown here and hidden in the two success handlers below.
     */
    private void pay() {
        showLoading();
        Map<String, Object> pramas = new HashMap<>();
        pramas.put("uvlId", orderId);
        pramas.put("payBy", payMethod);
        pramas.put("payType", "app");
        if (TextUtils.equals(payMethod, "weixin")) {
            // Only the WeChat request carries this wxOpendid field.
            pramas.put("wxOpendid", "YOUR_WX_APP_ID");
            RemoteServer.get().wxPayVipStyleOrder(pramas)
                    .compose(RxSchedulers.composeSchedulers())
                    .subscribe(new TObserver(this) {
                        @Override
                        public void onSuccess(Object t) {
                            // TObserver hands back Object, so this cast relies on
                            // wxPayVipStyleOrder emitting a Bean of WxPayVipStyleOrder.
                            handleWxPayResponse((Bean<WxPayVipStyleOrder>) t);
                        }
                    });
        } else if (TextUtils.equals(payMethod, "alipay")) {
            RemoteServer.get().alipayPayVipStyleOrder(pramas)
                    .compose(RxSchedulers.composeSchedulers())
                    .subscribe(new TObserver(this) {
                        @Override
                        public void onSuccess(Object t) {
                            handleAlipayResponse((Bean<AlipayPayVipStyleOrder>) t);
                        }
                    });
        }
    }

    private void handleWxPayResponse(Bean<WxPayVipStyleOrder> t) {
        hideLoading();
        // Taking the amount from the server keeps the labels equal to what is actually charged.
        // getData must be non-null here.
        price = t.getData().getPor_money();
        updatePriceText();
        launchWxPay(t.getData().getPor_return_data());
    }

    private void handleAlipayResponse(Bean<AlipayPayVipStyleOrder> t) {
        hideLoading();
        price = t.getData().getPor_money();
        updatePriceText();
        launchAlipay(t.getData().getPor_return_data());
    }

    /**
     * When the server sends no payload, nothing is launched. Loading is already hidden, so the
     * user stays on this screen and can tap pay again.
     */
    private void launchAlipay(AlipayPayVipStyleOrder.PorReturnDataBean data) {
        if (data == null) {
            return;
        }
        // payV2 blocks until the Alipay flow ends, so it is wrapped in an Observable and passed
        // through composeSchedulers instead of being called directly. addDisposable ties the
        // subscription to the activity.
        addDisposable(Observable.just(data.getPay_form())
                .map(this::requestAlipaySdk)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(this::handleAlipayResult));
    }

    private Map requestAlipaySdk(String payForm) throws Exception {
        PayTask alipay = new PayTask(PayShopActivity.this);
        // With true, the Alipay SDK shows its own loading view. The returned map carries the
        // outcome under "resultStatus".
        return alipay.payV2(payForm, true);
    }

    private void handleAlipayResult(Map item) throws Exception {
        String resultStatus = (String) item.get("resultStatus");

        // "9000" means paid and "6001" means the user cancelled. Any other code, such as "4000",
        // falls to the error toast.
        switch (resultStatus) {
            case "9000":
                showToast2("支付成功");
                navigateToSuccess();
                break;
            case "6001":
                showToast2("支付取消");
                break;
            default:
                showToast2("支付错误");
                break;
        }
    }

    /**
     * checkOrderStatus only starts a request, and finish runs right after it. The status toast
     * therefore arrives once this screen has already closed, and the request's observer uses the
     * application context.
     */
    private void navigateToSuccess() {
        checkOrderStatus();
        Intent intent = new Intent(PayShopActivity.this, RegisterSuccessActivity.class);
        intent.putExtra("shop_type", shopType);
        startActivity(intent);
        finish();
    }

    /**
     * A null payload launches nothing. The PayReq is filled field by field from the server data,
     * and the integer timestamp becomes a string because PayReq's fields are strings. registerApp
     * runs before sendReq.
     */
    private void launchWxPay(WxPayVipStyleOrder.PorReturnDataBean data) {

        if (data == null) {
            return;
        }

        UserRepository.getInstance().setToken(data.getAppid());
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, data.getAppid());
        wxapi.registerApp(data.getAppid());

        PayReq req = new PayReq();
        req.appId = data.getAppid();
        req.partnerId = data.getMch_id();
        req.prepayId = data.getPrepay_id();
        req.nonceStr = data.getNonce_str();
        req.timeStamp = Integer.toString(data.getTimestamp());
        req.packageValue = data.getPackageX();
        req.sign = data.getSign();
        wxapi.sendReq(req);
    }

    /**
     * Maps uvl_status "0", "1", "2" and "-1" to their own toasts. Any other status shows nothing.
     */
    private void checkOrderStatus() {
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        showLoading();
        Map<String, Object> pramas = new HashMap<>();
        pramas.put("uvlId", orderId);

        RemoteServer.get().checkVipStyleOrder(pramas)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<CheckVipStyleOrder>(App.getAppContext()) {
                    @Override
                    public void onSuccess(Bean<CheckVipStyleOrder> value) {
                        // A null bean or null data shows no toast.
                        if ((value != null) && (value.getData() != null)) {
                            if (TextUtils.equals(value.getData().getUvl_status(), "0")) {
                                showToast2("订单待付款");
                            } else if (TextUtils.equals(value.getData().getUvl_status(), "1")) {
                                showToast2("订单已付款");
                            } else if (TextUtils.equals(value.getData().getUvl_status(), "2")) {
                                showToast2("订单已完成");
                            } else if (TextUtils.equals(value.getData().getUvl_status(), "-1")) {
                                showToast2("订单已关闭");
                            }
                        }
                    }
                });
    }
}
