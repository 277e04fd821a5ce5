/*
 * Edits a free-text introduction of the user's main products and saves it as "pu_info" through
 * setInfo. initData prefills the field from "const.string" and wires the save button. It also
 * shows the keyboard once, half a second later. A save counts as successful only when the response
 * data is Boolean true. It then updates the IM signature with the same text and either opens
 * MainActivity or returns the text as the result, depending on the "const.bool" extra.
 */
package com.belretro.pjl.activity.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.belretro.binding.R;
import com.belretro.pjl.activity.main.MainActivity;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.databinding.ActivitySaleIntroduceBinding;
import com.belretro.pjl.im.ImProfileManager;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 主营产品介绍（文字）
 */
public class SaleIntroduceActivity extends BaseActivity<ActivitySaleIntroduceBinding>{

    /**
     * Read from "const.bool", defaulting to false. When true, a successful save starts
     * MainActivity instead of returning a result to the caller.
     */
    private boolean isFromMain;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_introduce;
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            isFromMain = getIntent().getBooleanExtra("const.bool", false);
            // A missing "const.string" extra leaves the field empty.
            binding.saleIntroduce.setText(getIntent().getStringExtra("const.string"));
            binding.saleIntroduce.requestFocus();
        }

        binding.save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String value = binding.saleIntroduce.getText().toString();
                // 保存主营介绍
                saveIntroduce(value);
            }
        });

        // The timer emits once after 500 ms. Focus and the keyboard are then requested again on
        // the schedulers that RxSchedulers composes.
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        binding.saleIntroduce.requestFocus();
                        CommonUtils.showKeyboard(binding.saleIntroduce);
                    }
                });
    }

    private void saveIntroduce(final String value) {
        // Whitespace-only input is rejected too, for example "   " trims to "". No request is sent
        // in that case.
        if (TextUtils.isEmpty(value) || TextUtils.isEmpty(value.trim())) {
            Toast.makeText(this, "请填写相应的介绍", Toast.LENGTH_SHORT).show();
            return;
        }
        showLoading();
        Map<String,Object> map = new HashMap<>();
        map.put("pu_info", value);
        RemoteServer.get().setInfo(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<Object>(this){
                    // Success needs the data to be a Boolean equal to true. False, null or any
                    // other type shows the retry toast and keeps the screen open.
                    @Override
                    public void onSuccess(Bean<Object> bean) {
                        // 保存主营介绍成功
                        if (bean.getData() instanceof Boolean && (Boolean)bean.getData()) {
                            // The IM profile signature is set to the same text that was just
                            // saved.
                            ImProfileManager.getInstance().updateSignature(value);
                            if (isFromMain) {
                                Intent intent = new Intent();
                                intent.setClass(SaleIntroduceActivity.this, MainActivity.class);
                                // Passes the fixed value 1 under "const.int" to MainActivity.
                                intent.putExtra("const.int", 1);
                                startActivity(intent);
                                finish();
                            } else {
                                // For a caller that is not MainActivity, the saved text comes back
                                // under "const.KEY" with RESULT_OK.
                                Intent intent = new Intent();
                                intent.putExtra("const.KEY", value);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        } else {
                            Toast.makeText(SaleIntroduceActivity.this,
                                    "设置失败，请重试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

}
