/*
 * A frame-number search screen that only supplies its layout to BaseActivity and sets up nothing
 * in initView.
 */
package com.belretro.pjl.activity.vin;

import com.belretro.pjl.R;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.databinding.ActivityVinSearchBinding;

/**
 * 功能描述：车架号
 */
public class VinSearchActivity extends BaseActivity<ActivityVinSearchBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vin_search;
    }

    @Override
    protected void initView() {

    }
}
