/*
 * Confirms a scanned login: takes the code that ScanCameraActivity passes under "const.string"
 * and, when the login button is tapped, sends it to the server, then opens the main screen on
 * success.
 */
package com.belretro.pjl.activity.camera;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.belretro.binding.R;
import com.belretro.pjl.activity.main.MainActivity;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.databinding.ActivityScanLoginBinding;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

public class ScanLoginActivity extends BaseActivity<ActivityScanLoginBinding> {

    private String loginCode;

    @Override
    protected void initData() {
        if (getIntent() != null) {
            // The code is null when the extra is missing, and confirmLogin then does nothing.
            loginCode = getIntent().getStringExtra("const.string");
        }
        binding.loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmLogin();
            }
        });
        binding.backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Sends the code as "code" to setLoginEwmUserId; each tap sends a new request. Errors get only
     * BeanObserver's own handling.
     */
    private void confirmLogin() {
        if (TextUtils.isEmpty((loginCode))) return;
        showLoading();
        Map<String, Object> map = new HashMap();
        map.put("code", loginCode);
        RemoteServer.get().setLoginEwmUserId(map)
                .compose(RxSchedulers.<Bean<Object>>composeSchedulers())
                .subscribe(new BeanObserver<Object>(this) {
                    @Override
                    public void onSuccess(final Bean<Object> data) {
                        // On success, opens MainActivity and shows a toast; this screen is not
                        // finished here.
                        Intent intent = new Intent(ScanLoginActivity.this, MainActivity.class);
                        startActivity(intent);
                        Toast.makeText(ScanLoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_login;
    }
}
