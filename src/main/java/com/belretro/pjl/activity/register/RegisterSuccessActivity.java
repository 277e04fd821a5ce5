/*
 * Confirms a completed entry or renewal, chosen by shop_type "xufei". It fetches the platform
 * contact list and shows the first non-empty account in telMsgText, and tapping that text dials
 * the stored account or a fixed fallback. The other taps open a help page or fetch user data for
 * ShopMsgFinishActivity, and back always goes to MainActivity and finishes.
 */
package com.belretro.pjl.activity.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.belretro.binding.R;
import com.belretro.pjl.activity.ShopMsgFinishActivity;
import com.belretro.pjl.activity.WebActivity;
import com.belretro.pjl.activity.main.MainActivity;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.Service;
import com.belretro.pjl.bean.UserData;
import com.belretro.pjl.databinding.ActivityRegisterSuccessBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.RxSchedulers;

/**
 * 注册成功
 */
public class RegisterSuccessActivity extends BaseActivity<ActivityRegisterSuccessBinding> implements View.OnClickListener {
    private String shopType;
    /**
     * Set by showContact. It stays null until the contact request returns an account, and in that
     * case onClick dials the fixed fallback.
     */
    private String serviceAccount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_success;
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            shopType = getIntent().getStringExtra("shop_type");
        }
        if (TextUtils.equals(shopType, "xufei")) {
            binding.successText.setText("恭喜您续费成功！");
        } else {
            binding.successText.setText("恭喜您\n成功入驻跑街令商家！");
        }

        loadContact();

        binding.telMsgText.setOnClickListener(this);
        binding.importProductText.setOnClickListener(this);
        binding.shopMsgText.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * 获取平台联系方式
     */
    private void loadContact() {
        RemoteServer.get().getContact()
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object data) {
                        // Unchecked cast of the TObserver payload to Bean<Service>.
                        Bean<Service> info = (Bean<Service>) data;
                        showContact(info);
                    }
                });
    }

    public void showContact(Bean<Service> info) {
        if (info == null || info.getData() == null || info.getData().getTel() == null) {
            return;
        }
        // The loop stops at the first non-empty account: for accounts ["", "X"], it shows and
        // stores "X".
        for (int i = 0; i < info.getData().getTel().size(); i++) {
            Service.ServiceBean serviceBean = info.getData().getTel().get(i);
            if (TextUtils.isEmpty(serviceBean.getAccount())) {
                continue;
            }
            serviceAccount = serviceBean.getAccount();
            binding.telMsgText.setText("您已成功付款，如商家权益还未开启，\n请联系客服: " + serviceBean.getAccount());
            break;
        }
    }

    /**
     * 打开完善资料页面
     */
    private void openShopMsg() {
        showLoading();
        RemoteServer.get().userData()
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object data) {
                        Bean<UserData> info = (Bean<UserData>) data;

                        startShopMsg(info);
                    }
                });
    }

    public void startShopMsg(Bean<UserData> info) {
        Bundle bundle = new Bundle();
        // Expects a non-null info, since getData is called on it directly. The user data goes in
        // as a Serializable under "const.obj", with "const.bool" set to true.
        bundle.putSerializable("const.obj", info.getData());
        bundle.putBoolean("const.bool", true);
        startActivityWithBundle(ShopMsgFinishActivity.class, bundle);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.import_product_text:
                // The help page address is the H5 base URL followed by a fixed article path.
                WebActivity.startWebActivity(this, RemoteServer.getH5Url() + "help/view?artid=26");
                break;
            case R.id.shop_msg_text:
                openShopMsg();
                break;
            case R.id.tel_msg_text:
                // Covers taps made before the contact list loads or when it held no account.
                if (TextUtils.isEmpty(serviceAccount)) {
                    serviceAccount = "000-00000000";
                }
                CommonUtils.dialPhone(this, serviceAccount);
                break;
        }
    }
}
