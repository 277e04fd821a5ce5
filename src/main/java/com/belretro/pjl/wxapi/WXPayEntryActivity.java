package com.belretro.pjl.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.belretro.pjl.session.UserRepository;

/**
 * @desc 微信支付回调：WeChat opens this screen with its answer to a pay request
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the pay screen left WeChat's app id in UserRepository's token before sending the request
        WXAPIFactory.createWXAPI(this, UserRepository.getInstance().getToken(), false).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    /**
     * A paid answer is told to the screen that waits for "Wxpay.success"; it then asks the shop
     * whether the order is paid.
     */
    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp instanceof PayResp && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("Wxpay.success"));
        }
    }
}
