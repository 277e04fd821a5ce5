/*
 * Hosts the profile layout as the "my" page, with a centred title and a back button, and refreshes
 * the layout's notification state each time the screen resumes.
 */
package com.belretro.pjl.im.profile;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.belretro.binding.R;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.databinding.ActivityMySelfBinding;

/**
 * 我的页面
 */
public class MySelfActivity extends BaseActivity<ActivityMySelfBinding> {
    @Override
    protected void initData() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        binding.titleBar.setTitle("我的", ITitleBarLayout.POSITION.MIDDLE);
        binding.titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume lets changes made on other screens show up when the user
        // returns here.
        if (binding.profileLayout != null) {
            binding.profileLayout.refreshNotifyState();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_self;
    }
}
