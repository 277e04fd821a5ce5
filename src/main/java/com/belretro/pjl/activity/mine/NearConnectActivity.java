/*
 * Edits a shop's contact address: name, phone, a province/city/district selection and a street
 * address. On start it loads the saved address, fills the fields and rebuilds the region label
 * from region data cached in preferences under "city". cityIds holds the comma-separated region
 * codes and is shared by every path: it is set from the server, replaced by the city picker and
 * sent on save once every field passes its check.
 */
package com.belretro.pjl.activity.mine;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.belretro.binding.R;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.CitySourceBean;
import com.belretro.pjl.bean.CityTextBean;
import com.belretro.pjl.bean.ShopMainAddr;
import com.belretro.pjl.databinding.ActivityNearConnectBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.PrefsUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.json.GsonUtils;
import com.belretro.pjl.view.SelectorCityDialog;

import java.util.HashMap;
import java.util.Map;

public class NearConnectActivity extends BaseActivity<ActivityNearConnectBinding> {

    private ShopMainAddr shopAddr;
    /**
     * Comma-separated province, city and optional district codes, e.g. "p,c" or "p,c,d"; it stays
     * empty until the server answers or the picker is used.
     */
    private String cityIds;

    @Override
    protected void initData() {

        binding.cityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showCityPicker();

            }
        });

        loadShopAddr();

        binding.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                saveShopAddr();

            }
        });
    }

    private void loadShopAddr() {

        Map<String, Object> params = new HashMap<>();

        showLoading();
        RemoteServer.get().getShopMainAddr(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object o) {
                        handleShopAddr((Bean<ShopMainAddr>) o);
                    }

                    public void handleShopAddr(Bean<ShopMainAddr> bean) {

                        // Without data the form stays empty and cityIds stays unset, so saving
                        // fails validation until a region is picked.
                        if (bean == null || bean.getData() == null) {
                            return;
                        }

                        shopAddr = bean.getData();
                        // Seeds the selection with the saved codes, so saving without opening the
                        // picker keeps the stored region.
                        cityIds = shopAddr.getSha_pct_ids();

                        binding.nameView.setText(bean.getData().getSha_name());
                        binding.phoneView.setText(bean.getData().getSha_tel());
                        binding.addressView.setText(bean.getData().getSha_addr());

                        // Runs after shopAddr is assigned, because restoreCity returns at once
                        // while it is null.
                        restoreCity();

                    }

                });

    }

    private void showCityPicker() {
        SelectorCityDialog selectorCityDialog = new SelectorCityDialog(this);
        selectorCityDialog.show();
        // The picker starts at the current selection when there is one, otherwise at the codes
        // stored on the server.
        if (!TextUtils.isEmpty(cityIds)) {
            selectorCityDialog.setFirstCity(cityIds);
        } else if (shopAddr != null && !TextUtils.isEmpty(shopAddr.getSha_pct_ids())) {
            selectorCityDialog.setFirstCity(shopAddr.getSha_pct_ids());
        }
        selectorCityDialog.setmCityDialogListener(new SelectorCityDialog.CityDialogListener() {
            @Override
            public void onCityDialogListener(CityTextBean selectedProvince, CityTextBean selectedCity, CityTextBean selectedRegion) {
                // The label joins the names with spaces, e.g. province + " " + city + " " +
                // district; with no district it ends in a trailing space.
                String text = selectedProvince.getText() + " ";
                text += selectedCity.getText() + " ";
                if (null != selectedRegion) {
                    text += selectedRegion.getText();
                }

                StringBuilder ids = new StringBuilder();
                ids.append(selectedProvince.getValue())
                        .append(",")
                        .append(selectedCity.getValue());
                // The district code is appended only for a non-null district with non-empty text,
                // so the ids hold two or three codes.
                if (selectedRegion != null && !TextUtils.isEmpty(selectedRegion.text)) {
                    ids.append(",")
                            .append(selectedRegion.getValue());
                }

                binding.cityView.setText(text);
                // The picker result replaces cityIds, and this is the value saveShopAddr sends.
                NearConnectActivity.this.cityIds = ids.toString();
            }
        });
    }

    private void restoreCity() {
        if (null == shopAddr) return;
        // Region data is read from preferences as JSON; when it is absent, the label is left as
        // loaded.
        String cityString = (String) PrefsUtils.getPreference(getApplicationContext(), "city", "");
        if (!TextUtils.isEmpty(cityString)) {
            CitySourceBean mCitySource = (CitySourceBean) GsonUtils.getGson().fromJson(cityString, new TypeToken<CitySourceBean>() {
            }.getType());
            // With no stored codes there is nothing to match, so the label is left unchanged.
            if (TextUtils.isEmpty(shopAddr.getSha_pct_ids())) return;

            selectCities(mCitySource);
        }
    }

    /**
     * 切换已保存的省市区
     */
    private void selectCities(CitySourceBean citySource) {
        // Codes are split by position as province, city, district, and missing positions become
        // null. For "p1,c1", regionCode is null, so the district loop matches no entry that has a
        // non-null value.
        String[] addrs = shopAddr.getSha_pct_ids().split(",");
        String proCode = addrs.length > 0 ? addrs[0] : null;
        String cityCode = addrs.length > 1 ? addrs[1] : null;
        String regionCode = addrs.length > 2 ? addrs[2] : null;
        StringBuilder idText = new StringBuilder();
        if (citySource != null && citySource.getProvs_data() != null && citySource.getProvs_data().size() > 0) {
            for (CityTextBean cityInfo : citySource.getProvs_data()) {
                if (TextUtils.equals(cityInfo.getValue(), proCode)) {
                    // Matched entries are marked checked on the parsed object, and their names are
                    // appended with no separator, unlike the picker's space-separated label.
                    cityInfo.setCheck(true);
                    idText.append(cityInfo.getText());
                    break;
                }
            }
        }
        // Cities are looked up under the stored province code and districts under the stored city
        // code, so each level is tried by its own key even if the level above found no match.
        if (citySource != null && citySource.getCitys_data() != null && citySource.getCitys_data().size() > 0 && citySource.getCitys_data().containsKey(proCode)) {
            for (CityTextBean cityInfo : citySource.getCitys_data().get(proCode)) {
                if (TextUtils.equals(cityInfo.getValue(), cityCode)) {
                    cityInfo.setCheck(true);
                    idText.append(cityInfo.getText());
                    break;
                }
            }
        }
        if (citySource != null && citySource.getDists_data() != null && citySource.getDists_data().size() > 0 && citySource.getDists_data().containsKey(cityCode)) {
            for (CityTextBean cityInfo : citySource.getDists_data().get(cityCode)) {
                if (TextUtils.equals(cityInfo.getValue(), regionCode)) {
                    cityInfo.setCheck(true);
                    idText.append(cityInfo.getText());
                    break;
                }
            }
        }
        // If nothing matched, the label becomes an empty string.
        binding.cityView.setText(idText.toString());
    }

    private void saveShopAddr() {
        // Each required value is rejected when empty or only whitespace, checked in the order
        // name, phone, region, address; the first failure stops with its own toast.
        if (TextUtils.isEmpty(binding.nameView.getText().toString()) ||
                TextUtils.isEmpty(binding.nameView.getText().toString().trim())) {
            showToast2("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(binding.phoneView.getText().toString()) ||
                TextUtils.isEmpty(binding.phoneView.getText().toString().trim())) {
            showToast2("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(cityIds) || TextUtils.isEmpty(cityIds.trim())) {
            showToast2("请选择地址");
            return;
        }

        if (TextUtils.isEmpty(binding.addressView.getText().toString()) ||
                TextUtils.isEmpty(binding.addressView.getText().toString().trim())) {
            showToast2("请输入详细地址");
            return;
        }
        showLoading();

        // Values are sent untrimmed, as entered; sha_pct_ids carries cityIds.
        Map<String, Object> params = new HashMap<>();
        params.put("sha_name", binding.nameView.getText().toString());
        params.put("sha_tel", binding.phoneView.getText().toString());
        params.put("sha_pct_ids", cityIds);
        params.put("sha_addr", binding.addressView.getText().toString());

        RemoteServer.get().setShopMainAddr(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object o) {
                        handleSaveResult((Bean<Object>) o);
                    }

                    // Any success shows a toast and closes the screen; the response body is not
                    // inspected.
                    public void handleSaveResult(Bean<Object> bean) {
                        showToast2("保存成功");
                        finish();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_near_connect;
    }
}
