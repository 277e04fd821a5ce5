/*
 * Lets the user view and change the shop address, which is a region picked from a
 * province/city/area dialog plus a free-text detail line. On start it fetches the stored address
 * by field name, fills both views and keeps the region id string in shopPctIds. The dialog
 * overwrites that string, and saving sends it together with the trimmed detail text. A successful
 * save returns the displayed region text to the caller under "const.KEY" and closes the screen.
 */
package com.belretro.pjl.activity.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.belretro.binding.R;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.CityTextBean;
import com.belretro.pjl.bean.MineUser;
import com.belretro.pjl.databinding.ActivityShopAddressBinding;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.view.SelectorCityDialog;

import java.util.HashMap;
import java.util.Map;

public class ShopAddressActivity extends BaseActivity<ActivityShopAddressBinding> {

    /**
     * Address record from the last load; it is null until the fetch succeeds, and in that case the
     * dialog opens without a preselected region.
     */
    private MineUser shopUser;
    /**
     * Comma-separated region ids such as "p,c" or "p,c,a". They come from the server or are
     * rebuilt by the dialog, and they must be non-empty before a save is sent.
     */
    private String shopPctIds;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_address;
    }

    @Override
    protected void initData() {
        loadShopAddress();
        binding.locationContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCitySelector();
            }
        });
        binding.saveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveShopAddress();
            }
        });
    }

    private void loadShopAddress() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        // Requests only the shop_addr field of the shop info.
        params.put("name", "shop_addr");
        RemoteServer.get().getShopInfoByfield(params)
                .compose(RxSchedulers.<Bean<MineUser>>composeSchedulers())
                .subscribe(new BeanObserver<MineUser>(this) {
                    @Override
                    public void onSuccess(Bean<MineUser> rest) {
                        if (null != rest && null != rest.getData()) {
                            shopUser = rest.getData();
                            binding.locationText.setText(rest.getData().getCity());
                            binding.locationDetailInput.setText(rest.getData().getShop_addr());
                            if (!TextUtils.isEmpty(rest.getData().getShop_addr())) {
                                // Moves the cursor to the end of the loaded text; this is skipped
                                // for an empty address, where there is nothing to place it after.
                                binding.locationDetailInput.setSelection(rest.getData().getShop_addr().length());
                            }
                            shopPctIds = shopUser.getShop_pct_ids();
                        }
                    }
                });
    }

    /**
     * 选择地址
     */
    private void showCitySelector() {
        SelectorCityDialog dialog = new SelectorCityDialog(this);
        dialog.show();
        // Preselects the saved region ids, which are passed after show has been called.
        if (null != shopUser && null != shopUser.getShop_pct_ids()) {
            dialog.setFirstCity(shopUser.getShop_pct_ids());
        }
        dialog.setmCityDialogListener(new SelectorCityDialog.CityDialogListener() {
            @Override
            public void onCityDialogListener(CityTextBean provinceBean, CityTextBean cityBean, CityTextBean areaBean) {
                // The display text joins names with spaces, so province A, city B and area C give
                // "A B C"; without an area the text ends with a trailing space.
                String text = provinceBean.getText() + " " + cityBean.getText() + " ";
                if (null != areaBean) {
                    text += areaBean.getText();
                }
                binding.locationText.setText(text);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(provinceBean.getValue()).append(",").append(cityBean.getValue());
                // The area id is appended only when the area has a non-empty name, so a two-level
                // region gives ids like "1,2".
                if (null != areaBean && !TextUtils.isEmpty(areaBean.text)) {
                    stringBuilder.append(',').append(areaBean.getValue());
                }
                shopPctIds = stringBuilder.toString();
            }
        });
    }

    /**
     * 保存
     */
    private void saveShopAddress() {
        // The region is checked first; a missing region or a blank detail line shows a toast and
        // nothing is sent.
        if (TextUtils.isEmpty(shopPctIds)) {
            Toast.makeText(this, "请选择地区", Toast.LENGTH_SHORT).show();
            return;
        }
        String shopAddress = binding.locationDetailInput.getText().toString().trim();
        if (TextUtils.isEmpty(shopAddress)) {
            Toast.makeText(this, "详细地址不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        showLoading();
        Map<String, Object> params = new HashMap<>();
        // Both values go under shop_addr[...] keys in one setUserInfo call.
        params.put("shop_addr[shop_pct_ids]", shopPctIds);
        params.put("shop_addr[shop_addr]", shopAddress);
        RemoteServer.get().setUserInfo(params)
                .compose(RxSchedulers.<Bean<String>>composeSchedulers())
                .subscribe(new BeanObserver<String>(this) {
                    @Override
                    public void onSuccess(Bean<String> rest) {
                        Intent intent = new Intent();
                        // Returns the region names shown in the location view, not the ids.
                        intent.putExtra("const.KEY", binding.locationText.getText().toString());
                        setResult(RESULT_OK, intent);
                        showToast2("修改商铺地址成功");
                        finish();
                    }
                });
    }
}
