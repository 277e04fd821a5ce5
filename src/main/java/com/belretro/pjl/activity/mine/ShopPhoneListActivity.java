/*
 * Edits up to five named shop phone entries. The shop record is read from the const.KEY
 * serializable extra, and its first five shop_tels fill five fixed pairs of name and number
 * fields; any further entries are not shown. Confirm posts all five pairs as indexed form keys and
 * closes with RESULT_OK, after which the shop info screen reloads its record.
 */
package com.belretro.pjl.activity.mine;

import android.content.Intent;
import android.view.View;

import com.belretro.binding.R;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.UserData;
import com.belretro.pjl.databinding.ActivityShopPhoneListBinding;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopPhoneListActivity extends BaseActivity<ActivityShopPhoneListBinding> {
    /**
     * Received from the launching screen and read only once, in initData, to fill the fields.
     */
    UserData shopData;

    @Override
    protected void initData() {

        if (getIntent() != null) {
            shopData = (UserData) getIntent().getSerializableExtra("const.KEY");
        }

        List<UserData.ShopTelsBean> phoneBean = shopData.getShop_tels();
        // Each slot is filled only when the list reaches that index, so a list of two entries
        // leaves slots three to five with their layout text.
        if (phoneBean.size() > 0) {
            binding.shopName1.setText(phoneBean.get(0).getName());
            binding.shopPhone1.setText(phoneBean.get(0).getVal());
        }
        if (phoneBean.size() > 1) {
            binding.shopName2.setText(phoneBean.get(1).getName());
            binding.shopPhone2.setText(phoneBean.get(1).getVal());
        }
        if (phoneBean.size() > 2) {
            binding.shopName3.setText(phoneBean.get(2).getName());
            binding.shopPhone3.setText(phoneBean.get(2).getVal());
        }
        if (phoneBean.size() > 3) {
            binding.shopName4.setText(phoneBean.get(3).getName());
            binding.shopPhone4.setText(phoneBean.get(3).getVal());
        }
        if (phoneBean.size() > 4) {
            binding.shopName5.setText(phoneBean.get(4).getName());
            binding.shopPhone5.setText(phoneBean.get(4).getVal());
        }

        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveShopTels();
            }
        });
    }

    private void saveShopTels() {
        Map<String, Object> map = new HashMap<>();
        // All ten keys are always sent, slot by slot, so a cleared slot is posted as empty
        // strings. Values are trimmed first.
        map.put("shop_tels[0][name]", binding.shopName1.getText().toString().trim());
        map.put("shop_tels[0][val]", binding.shopPhone1.getText().toString().trim());
        map.put("shop_tels[1][name]", binding.shopName2.getText().toString().trim());
        map.put("shop_tels[1][val]", binding.shopPhone2.getText().toString().trim());
        map.put("shop_tels[2][name]", binding.shopName3.getText().toString().trim());
        map.put("shop_tels[2][val]", binding.shopPhone3.getText().toString().trim());
        map.put("shop_tels[3][name]", binding.shopName4.getText().toString().trim());
        map.put("shop_tels[3][val]", binding.shopPhone4.getText().toString().trim());
        map.put("shop_tels[4][name]", binding.shopName5.getText().toString().trim());
        map.put("shop_tels[4][val]", binding.shopPhone5.getText().toString().trim());
        RemoteServer.get().setUserInfo(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<String>(this) {
                    @Override
                    public void onSuccess(Bean<String> bean) {
                        finishWithResult();
                    }

                });

    }

    private void finishWithResult() {
        // No data is attached; the caller fetches fresh data instead of reading a result.
        Intent i = new Intent();
        setResult(RESULT_OK, i);
        finish();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_phone_list;
    }
}
