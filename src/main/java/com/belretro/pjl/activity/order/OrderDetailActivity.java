/*
 * Activity that shows the order-detail layout and loads nothing, since initData is empty.
 */
package com.belretro.pjl.activity.order;

import com.belretro.binding.R;
import com.belretro.pjl.base.BaseActivity;

public class OrderDetailActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initData() {

    }
}
