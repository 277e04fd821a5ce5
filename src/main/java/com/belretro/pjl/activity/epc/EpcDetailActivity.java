/*
 * Shows the activity_epc_detail layout through BaseActivity's getLayoutId hook, and initView adds
 * no setup of its own.
 */
package com.belretro.pjl.activity.epc;

import com.belretro.pjl.R;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.databinding.ActivityEpcDetailBinding;

public class EpcDetailActivity extends BaseActivity<ActivityEpcDetailBinding> {
    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_epc_detail;
    }
}
