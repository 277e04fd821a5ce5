package com.belretro.pjl.wxapi;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.belretro.binding.R;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.databinding.ActivityWxEntryBinding;
import com.belretro.pjl.session.UserRepository;
import com.belretro.pjl.utils.PrefsUtils;

/**
 * @desc 微信回调：WeChat opens this screen with its answer to a login or authorisation request
 */
public class WXEntryActivity extends BaseActivity<ActivityWxEntryBinding> implements IWXAPIEventHandler {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wx_entry;
    }

    @Override
    protected void init() {
        // the screen that sent the request left WeChat's app id in UserRepository's token
        WXAPIFactory.createWXAPI(this, UserRepository.getInstance().getToken(), false).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    /**
     * An authorisation answer hands its code to the screen that waits for it: a binding asked by the
     * mine page or the account screen (flags "bind_wx" and "bind_wx_index") gets "WXAuthorization.success",
     * a login "WxLogin.success".
     */
    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp instanceof SendAuth.Resp && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            String action = "WxLogin.success";
            if ((Boolean) PrefsUtils.getPreference(this, "bind_wx", false)) {
                PrefsUtils.putPreference(this, "bind_wx", false);
                String index = (String) PrefsUtils.getPreference(this, "bind_wx_index", "");
                action = ("AccountManagerActivity".equals(index) ? index + " " : "") + "WXAuthorization.success";
            }
            Intent intent = new Intent(action);
            intent.putExtra("const.KEY", ((SendAuth.Resp) baseResp).code);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }
}
