/*
 * Edits the shop name. The current name arrives in the const.string extra, and saving posts it as
 * shop_name, returns it under const.KEY with RESULT_OK, updates the shop name custom field in the
 * IM profile and closes the screen.
 */
package com.belretro.pjl.activity.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.belretro.binding.R;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.databinding.ActivityShopNameBinding;
import com.belretro.pjl.im.ImProfileManager;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

public class ShopNameActivity extends BaseActivity<ActivityShopNameBinding> {
    @Override
    protected void initData() {
        // The map may be null or lack the key when the screen is opened without extras, and the
        // field then starts empty.
        final Map<String, Object> map = IntentMapUtils.getMapFromIntent(getIntent());
        if (map != null && map.get("const.string") != null) {
            String name = (String) map.get("const.string");
            binding.name.setText(name);
        }

        binding.save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is sent untrimmed, exactly as it was typed.
                saveShopName(binding.name.getText().toString());
            }
        });
    }

    private void saveShopName(final String name) {
        // Only an empty string is rejected here, before any loading indicator is shown or any
        // request is made.
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "商铺名称不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("shop_name", name);
        RemoteServer.get().setUserInfo(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<String>(this) {
                    @Override
                    public void onSuccess(Bean<String> bean) {
                        Intent intent = new Intent();
                        intent.putExtra("const.KEY", name);
                        // The result is set before finish so the caller receives the new name in
                        // onActivityResult.
                        setResult(RESULT_OK, intent);
                        Toast.makeText(ShopNameActivity.this, "商铺名称修改成功", Toast.LENGTH_SHORT).show();
                        // refresh im
                        ImProfileManager.getInstance().updateCustomField("Tag_Profile_Custom_shopname",name);
                        finish();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_name;
    }
}
