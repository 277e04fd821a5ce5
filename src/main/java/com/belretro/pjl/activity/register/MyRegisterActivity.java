/*
 * Shows the account tied to a phone number passed in under the "phone" extra. The phone is sent to
 * getUserByMobile, and the reply's avatar and nickname fill the screen. The same phone goes, under
 * "mobile", to LoginActivity when binding.b is clicked. binding.a opens ServiceActivity.
 */
package com.belretro.pjl.activity.register;

import android.content.Intent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belretro.binding.R;
import com.belretro.pjl.activity.login.LoginActivity;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.PhoneMsg;
import com.belretro.pjl.databinding.ActivityMyRegisterBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

public class MyRegisterActivity extends BaseActivity<ActivityMyRegisterBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_register;
    }

    @Override
    protected void initData() {
        // Captured by the click listener below, so the login screen gets the same number that was
        // looked up here.
        String phone = getIntent().getStringExtra("phone");
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        // The request runs as soon as the screen is set up. The views are only filled in once
        // onSuccess arrives.
        RemoteServer.get().getUserByMobile(map).compose(RxSchedulers.<Bean<PhoneMsg>>composeSchedulers())
                .subscribe(new TObserver<Bean<PhoneMsg>>(this) {
                    @Override
                    public void onSuccess(Bean<PhoneMsg> bean) {
                        handlePhoneMsg(bean);
                    }

                    public void handlePhoneMsg(Bean<PhoneMsg> bean) {
                        showUserInfo(bean.getData());
                    }
                });
        binding.b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Passed under the key "mobile", a different key from the "phone" extra this
                // screen read.
                intent.putExtra("mobile", phone);
                intent.setClass(MyRegisterActivity.this, LoginActivity.class);
                startActivity(intent);
            }
        });
        binding.a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyRegisterActivity.this, ServiceActivity.class));
            }
        });
    }

    private void showUserInfo(PhoneMsg data) {
        // Loads the avatar cropped to a circle into binding.d, showing the placeholder drawable
        // until the image arrives.
        Glide.with(this).load(data.getU_logo())
                .apply(new RequestOptions().circleCrop().placeholder(R.drawable.default_noimg))
                .into(binding.d);
        // The nickname from the same reply goes into binding.c.
        binding.c.setText(data.getU_nickname());
    }
}
