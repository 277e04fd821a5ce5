/*
 * Shows up to five name and QQ value pairs from the UserData passed in the launching intent under
 * "const.KEY", lets the user edit them, and posts all five back through setUserInfo. initData
 * fills rows 1 to 5 from list positions 0 to 4, so a list of three leaves rows 4 and 5 as the
 * layout gave them, and any entries past the fifth are ignored. Pressing the confirm button runs
 * saveShopQqs, and only a successful response ends the screen with RESULT_OK and an empty result
 * intent.
 */
package com.belretro.pjl.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belretro.binding.R;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.UserData;
import com.belretro.pjl.databinding.ActivityShopQqlistBinding;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopQQListActivity extends BaseActivity<ActivityShopQqlistBinding> {

    /**
     * Set from the intent in initData; the shop_qqs list is read from it right after.
     */
    UserData userData;

    @Override
    protected void initData() {
        if (getIntent() != null) {
            userData = (UserData) getIntent().getSerializableExtra("const.KEY");
        }

        List<UserData.ShopQqsBean> shop_qqs = userData.getShop_qqs();

        // Each guard checks that the list is long enough before reading that index; for example,
        // size 2 passes only the first two checks, so get(2) is never reached.
        if (shop_qqs.size() > 0) {
            binding.shopName1.setText(shop_qqs.get(0).getName());
            binding.shopQq1.setText(shop_qqs.get(0).getVal());
        }
        if (shop_qqs.size() > 1) {
            binding.shopName2.setText(shop_qqs.get(1).getName());
            binding.shopQq2.setText(shop_qqs.get(1).getVal());
        }
        if (shop_qqs.size() > 2) {
            binding.shopName3.setText(shop_qqs.get(2).getName());
            binding.shopQq3.setText(shop_qqs.get(2).getVal());
        }
        if (shop_qqs.size() > 3) {
            binding.shopName4.setText(shop_qqs.get(3).getName());
            binding.shopQq4.setText(shop_qqs.get(3).getVal());
        }
        if (shop_qqs.size() > 4) {
            binding.shopName5.setText(shop_qqs.get(4).getName());
            binding.shopQq5.setText(shop_qqs.get(4).getVal());
        }


        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveShopQqs();
            }
        });

    }


    /**
     * Always sends all five slots as indexed form keys, whatever each field holds after trimming,
     * so a cleared row goes up as empty strings instead of being left out.
     */
    private void saveShopQqs() {
        Map<String, Object> map = new HashMap<>();
        map.put("shop_qqs[0][name]", binding.shopName1.getText().toString().trim());
        map.put("shop_qqs[0][val]", binding.shopQq1.getText().toString().trim());
        map.put("shop_qqs[1][name]", binding.shopName2.getText().toString().trim());
        map.put("shop_qqs[1][val]", binding.shopQq2.getText().toString().trim());
        map.put("shop_qqs[2][name]", binding.shopName3.getText().toString().trim());
        map.put("shop_qqs[2][val]", binding.shopQq3.getText().toString().trim());
        map.put("shop_qqs[3][name]", binding.shopName4.getText().toString().trim());
        map.put("shop_qqs[3][val]", binding.shopQq4.getText().toString().trim());
        map.put("shop_qqs[4][name]", binding.shopName5.getText().toString().trim());
        map.put("shop_qqs[4][val]", binding.shopQq5.getText().toString().trim());
        // Only onSuccess is overridden; on failure the observer's own handling runs and finish is
        // not called, so the screen stays open for another try.
        RemoteServer.get().setUserInfo(map).compose(RxSchedulers.<Bean<String>>composeSchedulers())
                .subscribe(new BeanObserver<String>(this) {
                    @Override
                    public void onSuccess(Bean<String> bean) {
                        finishWithResult();
                    }
                });
    }

    /**
     * The result intent carries no extras; the caller only learns that the save succeeded through
     * RESULT_OK.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_qqlist;
    }
}
