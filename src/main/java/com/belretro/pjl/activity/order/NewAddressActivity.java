/*
 * Screen for creating or editing a delivery address. initData reads an address id from the
 * launching intent. If an id is present, loadAddress fetches that address and fills the form, the
 * address field and pctIds. The region picker writes its display text into the location view and
 * the comma-joined region ids into pctIds. saveAddress checks the inputs, copies them into the
 * loaded address if there is one, posts them to the server, and on success returns that address to
 * the caller with RESULT_OK and closes.
 */
package com.belretro.pjl.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.belretro.binding.R;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Address;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.CityTextBean;
import com.belretro.pjl.databinding.ActivityNewAddressBinding;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.view.SelectorCityDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewAddressActivity extends BaseActivity<ActivityNewAddressBinding> {

    /**
     * Comma-separated province, city and optional county ids, set by the region picker or by a
     * loaded address; saveAddress will not submit while it is empty.
     */
    private String pctIds;
    private String addressId;
    /**
     * Set only when loadAddress receives at least one record, so in create mode it stays null and
     * the returned result carries null.
     */
    private Address address;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_address;
    }

    @Override
    protected void initData() {
        // A missing or empty extra means create mode; a non-empty value switches the screen to
        // edit mode.
        if (getIntent() != null)
            addressId = getIntent().getStringExtra("const.string");

        if (!TextUtils.isEmpty(addressId)){
            // The load is asynchronous, so the form stays blank until its callback fills it.
            loadAddress(addressId);
            binding.toolbar.setTitle("编辑收货地址");
        }else {
            binding.toolbar.setTitle("新增收货地址");
        }

        binding.save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAddress();
            }
        });

        binding.location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCitySelector();
            }
        });
    }

    // 弹出省市区选择框，保存显示文字和对应的 id
    private void showCitySelector() {
        SelectorCityDialog dialog = new SelectorCityDialog(this);
        // Preselects the earlier choice when editing or when reopening the picker.
        if (pctIds != null)
            dialog.setFirstCity(pctIds);
        dialog.show();
        dialog.setmCityDialogListener(new SelectorCityDialog.CityDialogListener() {
            @Override
            public void onCityDialogListener(CityTextBean province, CityTextBean city, CityTextBean county) {
                // Province text "A", city "B" and no county give "A B " with a trailing space.
                String tmpAddress = province.getText() + " " + city.getText() + " ";

                if (county != null)
                    tmpAddress += county.getText();

                binding.location.setText(tmpAddress);
                StringBuilder ids = new StringBuilder();
                ids.append(province.getValue()).append(",").append(city.getValue());

                // A county id is added only when the county has non-empty text: values 1, 2 and 3
                // give "1,2,3", otherwise "1,2".
                if (county != null && !TextUtils.isEmpty(county.text)) {
                    ids.append(',').append(county.getValue());
                }
                pctIds = ids.toString();
            }
        });
    }

    private void saveAddress(){
        String name = binding.name.getText().toString();
        String phone = binding.phone.getText().toString();
        String addr = binding.address.getText().toString();

        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
            return;
        }

        // Only length is checked: "1380013" is rejected, and any 11 or more characters pass with
        // no digit or upper-bound check.
        if (TextUtils.isEmpty(phone)||phone.length()<11) {
            Toast.makeText(this, "请输入电话", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(pctIds)) {
            Toast.makeText(this, "请选择城市", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(addr)) {
            Toast.makeText(this, "请输入详细地址", Toast.LENGTH_SHORT).show();
            return;
        }

        // Updating the loaded object lets the caller receive the edited values without fetching
        // them again.
        if (address!=null){  //编辑地址  更新address本地数据
            address.setUa_tel(phone);
            address.setUa_name(name);
            address.setUa_addr(addr);
            address.setAddr(binding.location.getText().toString());
            address.setUa_pct_ids(pctIds);
        }

        Map<String, String> map = new HashMap<>();

        // The addrid key, sent only in edit mode, is the one difference from a create request.
        if (!TextUtils.isEmpty(addressId))
            map.put("addrid",addressId);

        map.put("tel", phone);
        map.put("name", name);
        map.put("addr", addr);
        // pct is the region text as shown, while pct_ids carries the matching ids.
        map.put("pct", binding.location.getText().toString());
        map.put("pct_ids", pctIds);

        RemoteServer.get()
                .saveUserAddress(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<String>(this) {
                    @Override
                    public void onSuccess(Bean<String> data) {
                        Intent   intent   =   new Intent(); //创建数据
                        Bundle   bundle   =   new Bundle(); //创建数据包
                        // In create mode this puts a null address into the bundle.
                        bundle.putSerializable("const.KEY", address);
                        intent.putExtras(bundle);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
    }

    private void loadAddress(String addressId){

        Map<String,Object> map = new HashMap<>();
        map.put("addrid",addressId);

        RemoteServer.get()
                .getUserSingleAddress(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<List<Address>>(this) {
                    @Override
                    public void onSuccess(Bean<List<Address>> data) {
                        // Only the first record is used; a null or empty list leaves the form
                        // blank and shows a toast.
                        if (data.getData() != null && data.getData().size() > 0) {
                            address = data.getData().get(0);
                            binding.name.setText(address.getUa_name());
                            binding.phone.setText(address.getUa_tel());
                            binding.address.setText(address.getUa_addr());
                            binding.location.setText(address.getAddr());
                            // Restoring pctIds lets the region check in saveAddress pass without
                            // reopening the picker.
                            pctIds = address.getUa_pct_ids();
                        } else {
                            showToast2("获取数据失败，内容为空");
                        }
                    }
                });
    }
}
