package com.belretro.pjl.activity.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.belretro.binding.R;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.databinding.ActivityScopeBinding;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 主营信息（文字）
 */
public class ScopeActivity extends BaseActivity<ActivityScopeBinding>{

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scope;
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            binding.saleIntroduce.setText(getIntent().getStringExtra("const.string"));
        }

        binding.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String value = binding.saleIntroduce.getText().toString();
                // 保存主营信息
                saveScope(value);
            }
        });
    }

    private void saveScope(final String value) {
        // Rejects empty and whitespace-only text before any request is sent.
        if (TextUtils.isEmpty(value) || TextUtils.isEmpty(value.trim())) {
            Toast.makeText(this, "请填写主营信息", Toast.LENGTH_SHORT).show();
            return;
        }
        showLoading();
        Map<String,Object> map = new HashMap<>();
        map.put("shop_scope", value);
        RemoteServer.get().setShopInfo(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<Object>(this){
                    // Any response that reaches onSuccess counts as saved, whatever its data
                    // holds.
                    @Override
                    public void onSuccess(Bean<Object> bean) {
                        // 保存主营信息成功
                        Intent intent = new Intent();
                        intent.putExtra("const.KEY", value);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
    }

}
