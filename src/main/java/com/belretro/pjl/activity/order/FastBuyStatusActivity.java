/*
 * Shows the outcome of a quick purchase; tapping "next" opens EnquiryOrderDetailActivity with the
 * order id received under the "const.KEY" extra, which stays null when the intent carries no such
 * extra.
 */
package com.belretro.pjl.activity.order;

import android.content.Intent;

import com.belretro.binding.R;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.databinding.ActivityFastBuyStatusBinding;

public class FastBuyStatusActivity extends BaseActivity<ActivityFastBuyStatusBinding> {

    private String orderId;

    @Override
    protected void initData() {
        if (getIntent() != null) {
            orderId = getIntent().getStringExtra("const.KEY");
        }

        binding.next.setOnClickListener(v -> {
            Intent i = new Intent(FastBuyStatusActivity.this, EnquiryOrderDetailActivity.class);
            i.putExtra("const.KEY", orderId);
            startActivity(i);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fast_buy_status;
    }
}
