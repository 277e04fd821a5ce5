/*
 * Lets the user choose which kind of account to register: tapping the shop card opens
 * RegisterShopActivity and tapping the repair card opens RepairRegisterActivity. initData sets a
 * white status bar in light mode, fits the root container to the status bar and sends clicks on
 * both cards to onClick.
 */
package com.belretro.pjl.activity.register;

import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.belretro.binding.R;
import com.belretro.pjl.activity.repair.RepairRegisterActivity;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.databinding.ActivityRegisterTypeBinding;
import com.belretro.pjl.utils.StatusBarUtils;
import com.belretro.pjl.utils.ToolbarUtils;

public class RegisterTypeActivity extends BaseActivity<ActivityRegisterTypeBinding> implements View.OnClickListener {
    @Override
    protected void initData() {
        // The white bar is paired with light mode on the next line so the status icons are drawn
        // dark and stay readable.
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        ToolbarUtils.fitStatusBar(this, binding.rootContainer);
        binding.shopStyleBg.setOnClickListener(this);
        binding.repairStyleBg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id, and an id matching neither case falls through and does nothing.
        switch (v.getId()) {
            case R.id.repair_style_bg:
                Intent intent = new Intent(this, RepairRegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.shop_style_bg:
                startActivity(new Intent(this, RegisterShopActivity.class));
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_type;
    }
}
