/*
 * Runs the points recharge screen: it loads the current balance and the list of recharge packages,
 * and a tap on the confirm button opens a bottom dialog where the user picks WeChat or Alipay for
 * the selected package. submitRecharge first creates a server order whose id is kept in upId, then
 * fetches the channel's payment parameters and hands them to that payment SDK. Success, read from
 * the Alipay result map or from a local "Wxpay.success" broadcast, queues PaySuccessHandler, which
 * closes the screen and asks the server to check the order by upId. The fields below are shared
 * between the network callbacks, the dialog and the payment handlers.
 */
package com.belretro.pjl.activity.mine;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.belretro.binding.R;
import com.belretro.pjl.activity.WebActivity;
import com.belretro.pjl.adapter.ChargeAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Alipay;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.ChargeTypeAli;
import com.belretro.pjl.bean.ChargeTypeWX;
import com.belretro.pjl.bean.PayList;
import com.belretro.pjl.bean.RestPoint;
import com.belretro.pjl.bean.WXPay;
import com.belretro.pjl.session.UserRepository;
import com.belretro.pjl.databinding.ActivityChargeBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.RxSchedulers;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChargeActivity extends BaseActivity<ActivityChargeBinding> {

    /**
     * Filled from the getPayIntegral response and indexed by the adapter's selected position, both
     * in the dialog text and in the order request.
     */
    List<PayList.IndexBean> payItems;
    /**
     * The open payment sheet; both payment paths dismiss it and set it to null before starting an
     * SDK.
     */
    Dialog payDialog;
    /**
     * Order id from payForIntegral. It is written inside flatMap, so it is kept even if the
     * following pay-info request fails, and confirmRecharge reads it later.
     */
    String upId;
    /**
     * Stays null until the package list arrives; the confirm button checks it to know whether the
     * list has loaded.
     */
    ChargeAdapter chargeAdapter;
    /**
     * Either "weixin" or "alipay". It is sent as payBy and picks the branch in submitRecharge.
     */
    private String payType = "weixin";


    /**
     * Starts both requests, wires the buttons and protocol text, and registers the WeChat result
     * receiver that onDestroy unregisters.
     */
    @Override
    protected void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("order", "count");

        showLoading();
        RemoteServer.get()
                .getIntegralList(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object bean) {
                        showRestPoint((Bean<RestPoint>) bean);
                    }
                });

        showLoading();
        RemoteServer.get()
                .getPayIntegral()
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object bean) {
                        // Assigned in the same callback that creates chargeAdapter, so a non-null
                        // adapter means payItems is set and holds the same list.
                        payItems = ((Bean<PayList>) bean).getData().getIndex();
                        showPayList((Bean<PayList>) bean);
                    }
                });

        mViewBinding.ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chargeAdapter == null) {
                    Toast.makeText(ChargeActivity.this, "获取数据信息失败，请重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A selected position of -1 means no package is chosen, so a toast is shown
                // instead of the dialog.
                if (chargeAdapter.getSelectedPosition() != -1) {
                    showPayDialog(chargeAdapter.getSelectedPosition());
                } else {
                    showToast2("请选择充值");
                }
            }
        });

        mViewBinding.toolbar.setRightIconClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a web page at the H5 base URL plus this path.
                WebActivity.startWebActivity(
                        ChargeActivity.this,
                        RemoteServer.getH5Url() + "user/rechargeList");
            }
        });

        // Html.fromHtml turns the font tags into red and blue spans; the whole TextView is
        // clickable, not only the blue part.
        Spanned text = Html.fromHtml("积分<font color=#ff0000>不可用于向汽配商购买配件</font>；点击立即充值即表示您已同意<font color=#0000ff>《跑街令充值协议》</font>");
        mViewBinding.protocol.setText(text);
        mViewBinding.protocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ChargeActivity.this, WebTextActivity.class));
            }
        });

        // Only the "Wxpay.success" action is delivered here, and only through
        // LocalBroadcastManager, so the sender must post to the same in-process manager.
        LocalBroadcastManager.getInstance(this).registerReceiver((payResultReceiver), new IntentFilter("Wxpay.success"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        LocalBroadcastManager.getInstance(this).unregisterReceiver(payResultReceiver);
    }

    /**
     * Builds a new dialog on each call, bound to one package position that the confirm button
     * passes on to submitRecharge.
     */
    private void showPayDialog(int position) {
        payDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_content_normal, null);
        TextView money = contentView.findViewById(R.id.money);
        TextView ok = contentView.findViewById(R.id.ok);
        View btn1 = contentView.findViewById(R.id.btn1);
        View btn2 = contentView.findViewById(R.id.btn2);
        contentView.findViewById(R.id.dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payDialog.dismiss();
            }
        });

        AppCompatCheckBox wxCheck = contentView.findViewById(R.id.wx_check);
        // WeChat is preselected and payType is reset together, so a previous "alipay" choice does
        // not carry into a new dialog.
        wxCheck.setChecked(true);
        payType = "weixin";
        AppCompatCheckBox aliCheck = contentView.findViewById(R.id.ali_check);

        // The two rows set both check boxes by hand, which keeps exactly one checked and payType
        // in step with it.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wxCheck.setChecked(true);
                aliCheck.setChecked(false);
                payType = "weixin";
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = "alipay";
                wxCheck.setChecked(false);
                aliCheck.setChecked(true);
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitRecharge(position);
            }
        });

        // For example, a package whose money is 30 shows "¥30" here and "确认支付：¥30" on the button.
        money.setText("¥" + payItems.get(position).getMoney());
        ok.setText("确认支付：¥" + payItems.get(position).getMoney());

        payDialog.setContentView(contentView);
        // This comes after setContentView because a view inflated with a null parent has no layout
        // params until the dialog attaches it; the width is then stretched to the screen width.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        payDialog.getWindow().setGravity(Gravity.BOTTOM);
        payDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        payDialog.show();
    }

    /**
     * Two chained requests: payForIntegral returns the order id, and flatMap feeds it into the
     * channel-specific pay-info call, whose result goes to the matching SDK.
     */
    private void submitRecharge(int position) {
        Map<String, Object> stringMap = new HashMap<>();
        // The order body carries the fixed "app" type, the chosen channel and the package amount.
        stringMap.put("payType", "app");
        stringMap.put("payBy", payType);
        stringMap.put("money", payItems.get(position).getMoney());

        if (payType.equals("weixin")) {
            RemoteServer.get().payForIntegral(stringMap)
                    .flatMap(new Function<Bean<String>, ObservableSource<Bean<ChargeTypeWX>>>() {
                        @Override
                        public ObservableSource<Bean<ChargeTypeWX>> apply(Bean<String> b1) throws Exception {
                            Map<String, Object> map = new HashMap<>();
                            // The same order id is stored for confirmRecharge and sent to fetch
                            // the WeChat pay parameters.
                            upId = b1.getData();
                            map.put("upId", b1.getData());
                            map.put("payType", "app");
                            return RemoteServer.get().getIntegralPayInfo(map);
                        }
                    })
                    .compose(RxSchedulers.composeSchedulers())
                    .subscribe(new TObserver(this) {
                        @Override
                        public void onSuccess(Object bean) {
                            showWechatPayInfo((Bean<ChargeTypeWX>) bean);
                        }
                    });
        } else {
            RemoteServer.get().payForIntegral(stringMap)
                    .flatMap(new Function<Bean<String>, ObservableSource<Bean<ChargeTypeAli>>>() {
                        @Override
                        public ObservableSource<Bean<ChargeTypeAli>> apply(Bean<String> b1) throws Exception {
                            Map<String, Object> map = new HashMap<>();
                            // This mirrors the WeChat branch, but the request asks for Alipay
                            // parameters.
                            upId = b1.getData();
                            map.put("upId", b1.getData());
                            map.put("payType", "app");
                            return RemoteServer.get().getIntegralPayInfoAli(map);
                        }
                    })
                    .compose(RxSchedulers.composeSchedulers())
                    .subscribe(new TObserver(ChargeActivity.this) {
                        @Override
                        public void onSuccess(Object bean) {
                            showAlipayInfo((Bean<ChargeTypeAli>) bean);
                        }
                    });
        }
    }

    private void showRestPoint(Bean<RestPoint> bean) {
        mViewBinding.count.setText(bean.getData().getUil_has());
    }

    private void showPayList(Bean<PayList> bean) {
        // Shows the packages in a three-column grid; the adapter tracks the selected position.
        mViewBinding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        chargeAdapter = new ChargeAdapter(bean.getData().getIndex());
        mViewBinding.recyclerView.setAdapter(chargeAdapter);
    }

    /**
     * Turns the server's pay form into an Alipay payment and routes the SDK's result map to
     * handleAlipayResult.
     */
    private void payByAlipay(Alipay.PayBean payBean) {
        if (payDialog != null) {
            payDialog.dismiss();
            payDialog = null;
        }
        // payV2 blocks until the user leaves the Alipay flow, so it runs inside the Rx chain
        // instead of being called directly.
        addDisposable(Observable.just(payBean.getPay_form())
                .map(s -> alipayV2(s))
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(e -> handleAlipayResult(e)));
    }

    private Map alipayV2(String form) throws Exception {
        // The true argument asks the Alipay SDK to show its own loading indicator while it starts.
        final Map stringStringMap = new PayTask(ChargeActivity.this).payV2(form, true);
        return stringStringMap;
    }

    private void handleAlipayResult(Map stringStringMap) throws Exception {
        String resultStatus = (String) stringStringMap.get("resultStatus");
        // Only "9000" leads to the success path, and "6001" gets the cancel toast; any other
        // status shows the error toast.
        switch (resultStatus) {
            case "9000":
                // The idle handler runs once the looper of this thread has no pending messages, so
                // the toast, finish and confirmation come after the current work.
                Looper.myQueue().addIdleHandler(new PaySuccessHandler());
                break;
            case "6001":
                showToast2("支付取消");
                break;
            default:
                showToast2("支付错误");
                break;
        }
        Log.d(className, "accept() called with: stringStringMap = [" + stringStringMap + "]");
    }

    /**
     * Copies the server's WeChat prepay fields into a PayReq and sends it to the WeChat app.
     * Success is handled here only when a "Wxpay.success" broadcast reaches payResultReceiver.
     */
    private void payByWechat(WXPay.PayBean payBean) {
        if (payDialog != null) {
            payDialog.dismiss();
            payDialog = null;
        }

        UserRepository.getInstance().setToken(payBean.getAppid());
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, payBean.getAppid());
        msgApi.registerApp(payBean.getAppid());
        PayReq payReq = new PayReq();
        payReq.appId = payBean.getAppid();
        payReq.partnerId = payBean.getMch_id();
        payReq.prepayId = payBean.getPrepay_id();
        payReq.nonceStr = payBean.getNonce_str();
        // PayReq takes the timestamp as a string, so the integer from the server is converted, for
        // example 1700000000 becomes "1700000000".
        payReq.timeStamp = Integer.toString(payBean.getTimestamp());
        payReq.packageValue = payBean.getPackageX();
        payReq.sign = payBean.getSign();
        msgApi.sendReq(payReq);
    }

    // Once the queue is idle: report success, close the screen and confirm the recharge with the server.
    class PaySuccessHandler implements MessageQueue.IdleHandler {
        /**
         * Returning false removes this handler after one run, so each queued instance fires only
         * once.
         */
        @Override
        public boolean queueIdle() {
            showToast2("支付成功");
            ChargeActivity.this.finish();
            confirmRecharge();
            return false;
        }
    }

    /**
     * Created as a field initializer, so it exists before initData registers it.
     */
    private BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("Wxpay.success".equals(intent.getAction())) {
                // Takes the same success path as Alipay status "9000".
                Looper.myQueue().addIdleHandler(new PaySuccessHandler());
            }
        }
    };

    private void showAlipayInfo(Bean<ChargeTypeAli> bean) {
        // Only the por_return_data part of the response is passed on to the SDK step.
        payByAlipay(bean.getData().getPor_return_data());
    }

    private void showWechatPayInfo(Bean<ChargeTypeWX> bean) {
        payByWechat(bean.getData().getPor_return_data());
    }

    /**
     * Asks the server to check the order by upId after a reported success; with an empty id it
     * sends nothing.
     */
    private void confirmRecharge() {
        if (upId.isEmpty()) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("upId", upId);
        RemoteServer.get()
                .checkRechargePay(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public boolean onFail() {
                        return true;
                    }

                    @Override
                    public void onSuccess(Object bean) {
                        handleRechargeCheck((Bean<Object>) bean);
                    }
                });
    }

    private void handleRechargeCheck(Bean<Object> b) {
    }
}
