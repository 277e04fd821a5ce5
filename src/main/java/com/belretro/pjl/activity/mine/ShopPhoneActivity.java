/*
 * Edits the shop's business phone field. On start it fetches only the shop_tel field and shows it
 * in one editable box, and saving posts the box text back as shop_tel. A comma-separated value is
 * shown with one number per line, while the save path sends the text as it stands in the box. On
 * success the saved text is returned under const.KEY with RESULT_OK and the screen closes.
 */
package com.belretro.pjl.activity.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.belretro.binding.R;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.MineUser;
import com.belretro.pjl.databinding.ActivityShopPhoneBinding;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 联系电话/业务电话
 */

public class ShopPhoneActivity extends BaseActivity<ActivityShopPhoneBinding> {
    @Override
    protected void initData() {
        binding.save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whatever the user edited, including any line breaks added by the load, is what
                // gets saved.
                saveShopTel(binding.msg.getText().toString());
            }
        });
        loadShopTel();
    }

    private void loadShopTel() {
        showLoading();

        // Asks the server for a single field by name rather than for the whole user record.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("name", "shop_tel");
        RemoteServer.get().getShopInfoByfield(paramsMap)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<MineUser>(this) {
                    @Override
                    public void onSuccess(Bean<MineUser> bean) {
                        if (bean != null && bean.getData() != null) {
                            String phones = bean.getData().getShop_tel();
                            // Only values that hold a comma are split. For example, "111,222"
                            // becomes "111\n222\n", with each number followed by a newline, and
                            // the cursor is placed after the last one.
                            if (phones != null && phones.contains(",")) {     //多个电话
                                StringBuilder sb = new StringBuilder();
                                String[] tels = phones.split(",");
                                if (tels != null && tels.length >= 1) {
                                    for (int i = 0; i < tels.length; i++) {
                                        sb.append(tels[i]);
                                        sb.append("\n");
                                    }
                                }
                                binding.msg.setText(sb.toString());
                                if (sb.toString() != null) {
                                    binding.msg.setSelection(sb.toString().length());
                                }
                            } else {
                                // A single number is shown unchanged. The cursor move is skipped
                                // for null or empty values, so setSelection only gets the length
                                // of real text.
                                binding.msg.setText(bean.getData().getShop_tel());
                                if (!TextUtils.isEmpty(bean.getData().getShop_tel())) {
                                    binding.msg.setSelection(bean.getData().getShop_tel().length());
                                }
                            }
                        }
                    }
                });
    }

    private void saveShopTel(final String tel) {
        // An empty entry stops here with a toast, and no request is made.
        if (StringUtils.isEmpty(tel)) {
            Toast.makeText(this, "业务电话不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("shop_tel", tel);
        RemoteServer.get().setUserInfo(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<String>(this) {
                    @Override
                    public void onSuccess(Bean<String> bean) {
                        Intent intent = new Intent();
                        // The caller receives exactly the text that was saved.
                        intent.putExtra("const.KEY", tel);
                        setResult(RESULT_OK, intent);
                        Toast.makeText(ShopPhoneActivity.this, "保存业务电话成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_phone;
    }
}
