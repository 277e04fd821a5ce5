/*
 * Lets the user choose which payout account to bind and opens that bind screen for a result. When
 * a bind screen reports a successful save, this screen closes as well.
 */
package com.belretro.pjl.activity.mine;

import android.content.Intent;

import com.belretro.binding.R;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.databinding.AcitivityBindAccountBinding;

public class BindAccountActivity extends BaseActivity<AcitivityBindAccountBinding> {
    @Override
    protected void initData() {
        binding.bandBind.setOnClickListener(view -> startBindActivity(BindCardActivity.class));
        binding.zhifubaoBind.setOnClickListener(view -> startBindActivity(BindAlipayActivity.class));
        binding.weixinBind.setOnClickListener(view -> startBindActivity(BindWeixinActivity.class));

    }

    /**
     * Every bind screen gets request code 5454, and onActivityResult never checks it, so any
     * screen's result is handled the same way.
     */
    private void startBindActivity(Class clz){
        Intent intent = new Intent();
        intent.setClass(BindAccountActivity.this,clz);
        startActivityForResult(intent,5454);
    }

    /**
     * Only result 5252 with a non-empty extras bundle closes this screen. The card and Alipay
     * screens send exactly that, while a back press returns no data and leaves this screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A bind screen saved successfully, so this screen is done as well
        if (resultCode == 5252 && data != null && data.getExtras() != null){
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acitivity_bind_account;
    }


}
