/*
 * Lets the user pick one of three refund or exchange kinds for an order and opens
 * RefuseMoneyActivity with the order id and the kind as "1", "2" or "3". When that screen returns
 * a "const.KEY" string, this one finishes with RESULT_OK and a "finish" value for its own caller.
 */
package com.belretro.pjl.activity.myorder;

import android.content.Intent;
import android.view.View;

import com.belretro.binding.R;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.databinding.ActivityRefuseBinding;
import com.belretro.pjl.utils.ActivityLauncher;

/**
 * 申请退款
 */
public class RefuseActivity extends BaseActivity<ActivityRefuseBinding> {

    private String orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refuse;
    }


    @Override
    protected void initData() {
        if (getIntent() != null) {
            orderId = getIntent().getStringExtra("const.KEY");
        }
        binding.refuseMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startRefundMoney("1");
            }
        });

        binding.refuseMoneyPro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startRefundMoney("2");
            }
        });
        binding.changePro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startRefundMoney("3");
            }
        });

    }

    private void startRefundMoney(String status) {
        Intent intent = new Intent();
        // The id is read under "const.KEY" but passed on under "const.string".
        intent.putExtra("const.string", orderId);
        intent.putExtra("type", status);
        ActivityLauncher.startForResultWithIntent(RefuseActivity.this,
                RefuseMoneyActivity.class,
                REQ_REFUSE, intent);
    }

    static final int REQ_REFUSE = 5522;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Neither requestCode nor resultCode is checked; any returned data holding a "const.KEY"
        // string closes this screen.
        if( data!=null&& data.getExtras() != null&&data.getStringExtra("const.KEY") != null ){
            Intent intent = new Intent();
            intent.putExtra("const.KEY", "finish");
            setResult(RESULT_OK, intent);
            finish();
        }

    }

}
