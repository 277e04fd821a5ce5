/*
 * Collects a reason and a return address and submits them for the refund record named by the
 * intent's "const.KEY" extra. On start it loads the user's addresses, preselects the default one
 * or else the first, and opens a popup list for changing it. The address can also be picked from
 * AddressListActivity. submitReturn checks the reason and the selected address, sends the refund
 * id, address id and reason text, and closes the screen on success.
 */
package com.belretro.pjl.activity.myorder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belretro.binding.R;
import com.belretro.pjl.activity.order.AddressListActivity;
import com.belretro.pjl.adapter.PopAddressAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Address;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.databinding.ActivityReturnGoodsBinding;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.PopupHelper;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReturnGoodsActivity extends BaseActivity<ActivityReturnGoodsBinding> {

    private String refundId;
    /**
     * Set from the default address, from a popup pick, or from the address list result;
     * submitReturn refuses to send while it is null.
     */
    private Address selectedAddress;
    private PopAddressAdapter addressAdapter;

    @Override
    protected void initData() {
        if (getIntent() != null) {
            refundId = getIntent().getStringExtra("const.KEY");
        }
        binding.address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReturnGoodsActivity.this, AddressListActivity.class);
                // The chosen Address comes back through onActivityResult.
                startActivityForResult(intent, 5451);
            }
        });
        binding.post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitReturn();
            }
        });
        RemoteServer.get().getUserAllAddress()
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<List<Address>>(this) {
                    @Override
                    public void onSuccess(Bean<List<Address>> addressListBean) {
                        // With no addresses, no popup opens, and selectedAddress stays null until
                        // one is picked from the address list.
                        if (addressListBean == null || addressListBean.getData() == null || addressListBean.getData().size() <= 0) {
                            return;
                        }
                        // The first address whose ua_default is "1" is chosen; if none has it, the
                        // first address in the list is used.
                        boolean hasDefaultSet = false;
                        for (Address address : addressListBean.getData()) {
                            if (TextUtils.equals(address.getUa_default(), "1")) {
                                selectedAddress = address;
                                hasDefaultSet = true;
                                break;
                            }
                        }
                        if (!hasDefaultSet) {
                            selectedAddress = addressListBean.getData().get(0);
                        }
                        binding.address.setText(selectedAddress.getAddr() + " " + selectedAddress.getUa_addr());
                        // showAddressPopup creates addressAdapter, so it has to run before
                        // setNewData below.
                        showAddressPopup();
                        addressAdapter.setNewData(addressListBean.getData());
                    }
                });
    }

    private void showAddressPopup() {
        // Each call builds a new adapter and popup; the list starts empty and the caller fills it.
        addressAdapter = new PopAddressAdapter(new ArrayList<>());
        RecyclerView recyclerView = (RecyclerView) PopupHelper.showPopupSized(this, R.layout.pop_recycleview, 128, -1, -2)
                .findViewById(R.id.pop_recycleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(addressAdapter);
        addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The tapped item becomes the selected address, and the popup closes.
                selectedAddress = (Address) baseQuickAdapter.getData().get(position);
                binding.address.setText(selectedAddress.getAddr() + " " + selectedAddress.getUa_addr());
                PopupHelper.dismissPopup();
            }
        });
    }

    private void submitReturn() {
        // The trimmed check rejects a reason made only of whitespace, but the untrimmed text is
        // what gets sent.
        if (TextUtils.isEmpty(binding.editReason.getText().toString()) || TextUtils.isEmpty(binding.editReason.getText().toString().trim())) {
            showToast2("请输入换货理由");
            return;
        }
        if (selectedAddress == null) {
            showToast2("请选择退货地址");
            return;
        }
        // Without a refund id, the tap does nothing even after both checks pass.
        if (TextUtils.isEmpty(refundId)) {
            return;
        }
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("repId", refundId);
        map.put("addrId", selectedAddress.getUa_id());
        map.put("des", binding.editReason.getText().toString());
        RemoteServer.get().agreBuyerRefund(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object o) {
                        handleResult((Bean<Object>) o);
                    }

                    public void handleResult(Bean<Object> o) {
                        showToast2("提交成功");
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // PopupHelper holds the popup through static calls, so it is released when this screen is
        // destroyed.
        PopupHelper.releasePopup();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The selection changes only when the result carries an Address under "const.KEY";
        // otherwise the current address stays.
        if (data != null && data.getExtras() != null && data.getExtras().get("const.KEY") != null) {
            selectedAddress = (Address) data.getExtras().get("const.KEY");
            binding.address.setText(selectedAddress.getAddr() + " " + selectedAddress.getUa_addr());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_return_goods;
    }
}
