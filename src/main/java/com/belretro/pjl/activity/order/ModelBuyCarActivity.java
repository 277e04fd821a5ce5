/*
 * Lets the user pick a simple or a complex order for a model id received under "const.KEY". Each
 * button forwards the current modelId under the same key to SimpleOrderActivity or
 * ComplexOrderActivity. onNewIntent replaces the id when a non-empty value arrives, so later taps
 * use the newest id. Back navigation starts MainActivity before this screen closes.
 */
package com.belretro.pjl.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.belretro.pjl.R;
import com.belretro.pjl.activity.main.MainActivity;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.databinding.ActivityModelBuyCarBinding;

public class ModelBuyCarActivity extends BaseActivity<ActivityModelBuyCarBinding> {
    /**
     * Stays null if the launching intent carries no id; it is forwarded as is.
     */
    private String modelId;

    public static void start(Activity activity, String modelId) {
        Intent intent = new Intent(activity, ModelBuyCarActivity.class);
        intent.putExtra("const.KEY", modelId);
        activity.startActivity(intent);
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_model_buy_car;
    }

    @Override
    public void onBackPressed() {
        // MainActivity is started with 0 under "const.int" before super finishes this screen, so
        // back always leads there.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("const.int", 0);
        startActivity(intent);
        super.onBackPressed();
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            modelId = getIntent().getStringExtra("const.KEY");
        }
        // Both click handlers read modelId at tap time, so they pick up any value set later by
        // onNewIntent.
        binding.simpleOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("const.KEY", modelId);
                intent.setClass(ModelBuyCarActivity.this, SimpleOrderActivity.class);
                startActivity(intent);
            }
        });
        binding.complexOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("const.KEY", modelId);
                intent.setClass(ModelBuyCarActivity.this, ComplexOrderActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * An empty or missing extra keeps the previous id rather than clearing it.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent!=null) {
            String extra = intent.getStringExtra("const.KEY");
            if (!TextUtils.isEmpty(extra)) {
                modelId = extra;
            }
        }

    }
}
