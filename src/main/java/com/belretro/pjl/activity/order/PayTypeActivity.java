/*
 * Pays for an existing order: it loads the order by the id from the intent, shows its total, and
 * lets the user choose WeChat Pay or Alipay before requesting an SDK payload from the server.
 * orpId is first taken from the order info and then replaced by the id in each pay response, and
 * it is what checkPayAndNavigate sends to checkPay. Both success paths, the WeChat broadcast and
 * Alipay "9000", queue a one-shot CheckPayIdleHandler. That handler runs the check once the main
 * queue is idle and opens MainActivity and the order's web page.
 */
package com.belretro.pjl.activity.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.MessageQueue;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.belretro.binding.R;
import com.belretro.pjl.activity.WebActivity;
import com.belretro.pjl.activity.main.MainActivity;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Alipay;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.PayOrder;
import com.belretro.pjl.bean.WXPay;
import com.belretro.pjl.session.UserRepository;
import com.belretro.pjl.databinding.ActivityPayTypeBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.RxSchedulers;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class PayTypeActivity extends BaseActivity<ActivityPayTypeBinding> {
    private String ordId;
    /**
     * Set from the order info, then overwritten by the orp_id of each pay response. checkPay uses
     * whatever value is current.
     */
    private String orpId;
    private String payMethod = "weixin";
    /**
     * Stays null until getOrderInfo succeeds. Until then, switching methods changes only payMethod
     * and the boxes, because updatePriceText returns early on null.
     */
    private PayOrder payOrder;
    private BroadcastReceiver wxPayReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("Wxpay.success".equals(intent.getAction())) {
                // LocalBroadcastManager delivers on the main thread, so this adds to the main
                // queue. The check and navigation wait until that queue is idle.
                Looper.myQueue().addIdleHandler(new CheckPayIdleHandler());
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_type;
    }

    @Override
    protected void initData() {
        ordId = getIntent().getStringExtra("const.KEY");
        // The box is checked before the listeners exist, so selectWeixin does not run here. The
        // checked box agrees with payMethod's default.
        binding.weixinCheck.setChecked(true);
        // Only a box becoming checked acts. Unchecking the other box from selectWeixin or
        // selectAlipay fires with false, and ignoring it stops the two from looping.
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
        // The order is fetched once. The price labels stay unset until handleOrderInfo runs.
        showLoading();
        RemoteServer.get().getOrderInfo(ordId)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object t) {
                        handleOrderInfo((Bean<PayOrder>) t);
                    }
                });
        LocalBroadcastManager.getInstance(this).registerReceiver(wxPayReceiver, new IntentFilter("Wxpay.success"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in initData, so the manager stops holding this activity
        // once it is destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(wxPayReceiver);
    }

    private void selectAlipay() {
        binding.weixinCheck.setChecked(false);
        binding.alipayCheck.setChecked(true);
        payMethod = "alipay";
        updatePriceText(payOrder);
    }

    private void selectWeixin() {
        binding.weixinCheck.setChecked(true);
        binding.alipayCheck.setChecked(false);
        payMethod = "weixin";
        updatePriceText(payOrder);
    }

    /**
     * The total is read from the order, not from the pay reply. Example: count_money "30" with
     * Alipay gives "¥30" and a button reading the Alipay name followed by 30 and 元.
     */
    private void updatePriceText(PayOrder payOrder) {
        if (payOrder == null) {
            return;
        }

        binding.priceText.setText("¥" + payOrder.getCount_money());
        if (payMethod.equals("weixin")) {
            binding.payButton.setText("微信支付：" + payOrder.getCount_money() + "元");
        } else if (payMethod.equals("alipay")) {
            binding.payButton.setText("支付宝支付：" + payOrder.getCount_money() + "元");
        }
    }

    /**
     * getData must be non-null. Setting orpId here gives checkPay an id even before any pay
     * response.
     */
    private void handleOrderInfo(Bean<PayOrder> t) {
        orpId = t.getData().getOrd_orp_id();
        payOrder = t.getData();
        updatePriceText(payOrder);
    }

    private void pay() {
        showLoading();
        Map<String, Object> pramas = new HashMap<>();
        // The order is sent under "ordId" along with the chosen method and payType "app".
        pramas.put("ordId", ordId);
        pramas.put("payBy", payMethod);
        pramas.put("payType", "app");

        if (payMethod.equals("weixin")) {
            RemoteServer.get().getWXPayUrl(pramas)
                    .compose(RxSchedulers.composeSchedulers())
                    .subscribe(new TObserver(this) {
                        @Override
                        public void onSuccess(Object t) {
                            handleWxPayResponse((Bean<WXPay>) t);
                        }
                    });
        } else if (payMethod.equals("alipay")) {
            // Unlike the WeChat branch, this uses method references. The error consumer only hides
            // loading and shows no message.
            RemoteServer.get().getAliPayUrl(pramas)
                    .compose(RxSchedulers.composeSchedulers())
                    .subscribe(this::handleAlipayResponse, e -> hideLoading());
        }
    }

    private void handleWxPayResponse(Bean<WXPay> t) {
        hideLoading();
        orpId = t.getData().getOrp_id();
        launchWxPay(t.getData().getPay());
    }

    /**
     * Declared to throw Exception so it can serve as an Rx consumer.
     */
    private void handleAlipayResponse(Bean<Alipay> t) throws Exception {
        hideLoading();
        orpId = t.getData().getOrp_id();
        launchAlipay(t.getData().getPay());
    }

    /**
     * payV2 blocks until Alipay finishes, so it runs inside the Rx chain instead of directly.
     * addDisposable ties the subscription to the activity.
     */
    private void launchAlipay(Alipay.PayBean data) {
        addDisposable(Observable.just(data.getPay_form())
                .map(this::requestAlipaySdk)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(this::handleAlipayResult));
    }

    private Map requestAlipaySdk(String payForm) throws Exception {
        PayTask alipay = new PayTask(PayTypeActivity.this);
        return alipay.payV2(payForm, true);
    }

    private void handleAlipayResult(Map item) throws Exception {
        String resultStatus = (String) item.get("resultStatus");

        // Success does not navigate straight away. It queues the same idle check that the WeChat
        // broadcast uses, while "6001" (cancel) and any other code only toast.
        switch (resultStatus) {
            case "9000":
                showToast2("支付成功");
                Looper.myQueue().addIdleHandler(new CheckPayIdleHandler());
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
     * Returning false removes the handler after its first run, so each success triggers exactly
     * one check.
     */
    class CheckPayIdleHandler implements MessageQueue.IdleHandler {
        @Override
        public boolean queueIdle() {
            checkPayAndNavigate();
            return false;
        }
    }

    private void checkPayAndNavigate() {
        // checkPay is asynchronous, and navigation below starts without waiting for it.
        RemoteServer.get().checkPay(orpId)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public boolean onFail() {
                        return true;
                    }

                    @Override
                    public void onSuccess(Object t) {
                        handleCheckPay((Bean<String>) t);
                    }
                });
        // MainActivity opens first and the web page opens on top of it. Example: ordId "123" opens
        // the H5 base followed by "order/index?orderid=123". This activity is not finished here.
        Intent mainIntent = new Intent(PayTypeActivity.this, MainActivity.class);
        startActivity(mainIntent);
        WebActivity.startWebActivity(PayTypeActivity.this, RemoteServer.getH5Url() + "order/index?orderid=" + ordId);
    }

    // The check result is not used.
    private void handleCheckPay(Bean<String> t) {

    }

    private void launchWxPay(WXPay.PayBean data) {
        // Builds PayReq field by field from the server payload, turning the integer timestamp into
        // the string PayReq expects. registerApp runs before sendReq.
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

}
