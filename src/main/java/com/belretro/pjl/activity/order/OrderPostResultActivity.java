/*
 * Shown after an order is posted, it sends the user back to MainActivity. The next button passes
 * "const.int" and "offer" as 2 and closes this screen. Back opens MainActivity unless the
 * "orderList" extra equals "orderList", then closes this screen.
 */
package com.belretro.pjl.activity.order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.belretro.binding.R;
import com.belretro.pjl.activity.main.MainActivity;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.databinding.ActivityOrderPostResultBinding;

public class OrderPostResultActivity extends BaseActivity<ActivityOrderPostResultBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_post_result;
    }

    String orderListFrom = "";

    @Override
    protected void initData() {
        if (getIntent() != null) orderListFrom = getIntent().getStringExtra("orderList");
        binding.nextText.setOnClickListener(v -> openOfferCenter());
    }

    private void openOfferCenter() {
        getIntent().getStringExtra("const.KEY");
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("const.int", 2);
        intent.putExtra("offer", 2);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Coming from the order list, back only finishes, returning to the screen underneath.
        if (!TextUtils.equals(orderListFrom, "orderList")) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }
}
