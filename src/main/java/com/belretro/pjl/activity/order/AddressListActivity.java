/*
 * Shows the user's saved addresses in a list and lets them add, edit, delete, mark as default or
 * pick one. Every server call goes through RemoteServer with the RxSchedulers composition and a
 * BeanObserver or TObserver bound to this activity. Adding and editing both open
 * NewAddressActivity for a result, and a successful return reloads the whole list. Tapping a row's
 * body does one of two things. When the mode extra is "order", it posts that address to the order
 * named in the launch extras and closes. Otherwise it hands the Address back to the caller as a
 * result. Default and delete update the adapter in place once the server call succeeds.
 */
package com.belretro.pjl.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belretro.binding.R;
import com.belretro.pjl.adapter.AddressAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Address;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.databinding.ActivityAddressListBinding;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.view.CusDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressListActivity extends BaseActivity<ActivityAddressListBinding> {

    /**
     * Order id from the launch extras; it is used only as ord_id when an address is submitted to
     * an order.
     */
    private String orderId;
    /**
     * When this equals "order", tapping an address row submits it to the order; any other value,
     * including null when the extra is absent, returns the address to the caller instead.
     */
    private String mode;
    public AddressAdapter addressAdapter;
    /**
     * Request code for NewAddressActivity; onActivityResult compares against this field because
     * its parameter of the same name shadows it.
     */
    public int requestCode = 19;

    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("const.KEY");
        mode = getIntent().getStringExtra("const.string");
        // The adapter must exist before loadAddressList runs, since the success callback writes
        // into addressAdapter.
        showLoading();
        initAdapter();
        loadAddressList();
        binding.addAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null id opens the editor with no address extra, that is, for a new address.
                openAddressEditor(null);
            }
        });
    }

    private void openAddressEditor(String addressId) {
        Intent intent = new Intent(this, NewAddressActivity.class);
        // The id extra is only added for a non-empty id, so edit and add share one launch path.
        if (!TextUtils.isEmpty(addressId)) {
            intent.putExtra("const.string", addressId);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the editor triggers a full reload; a cancelled editor leaves the
        // list as it is.
        if (resultCode == RESULT_OK) {
            if (requestCode == this.requestCode) {
                showLoading();
                loadAddressList();
            }
        }
    }

    private void loadAddressList() {
        RemoteServer.get().getUserAllAddress()
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<List<Address>>(this) {
                    @Override
                    public void onSuccess(Bean<List<Address>> data) {
                        // Replaces the adapter contents with the server list rather than
                        // appending, so a reload after each edit does not duplicate rows.
                        addressAdapter.setNewData(data.getData());
                    }
                });
    }

    private void initAdapter() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        addressAdapter = new AddressAdapter(new ArrayList<Address>());
        // Shown by the adapter whenever its list is empty, for example before the first load
        // returns or after the last row is deleted.
        addressAdapter.setEmptyView(createEmptyListView(""));
        binding.recyclerView.setAdapter(addressAdapter);
        addressAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                Address address = (Address) adapter.getData().get(position);
                switch (view.getId()) {
                    // Both edit controls open the editor for the same row's ua_id.
                    case R.id.edit_right:
                        openAddressEditor(address.getUa_id());
                        break;
                    case R.id.edit:
                        openAddressEditor(address.getUa_id());
                        break;
                    case R.id.delete:
                        // Deletion waits for the user to confirm in the dialog; nothing is sent
                        // unless the OK callback runs.
                        new CusDialog().buildTip(AddressListActivity.this).setContent("确定删除?").setOK("确定", new CusDialog.OnOKCallback() {
                            @Override
                            public void onCall() {
                                deleteAddress(position);
                            }
                        }).show();
                        break;
                    case R.id.default_address:
                        setDefaultAddress(position);
                        break;
                    // A tap on the row body; ConfirmOrderActivity starts this screen with no mode
                    // extra, so from there it takes the returnSelectedAddress branch.
                    case R.id.address_contain:
                        if (TextUtils.equals(mode, "order")) {
                            submitOrderAddress(address);
                        } else {
                            returnSelectedAddress(address);
                        }
                        break;
                }
            }
        });
    }

    private void returnSelectedAddress(Address address) {
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        // The whole Address goes back serialized under const.KEY, which ConfirmOrderActivity reads
        // in applyAddressResult.
        bundle.putSerializable("const.KEY", address);
        data.putExtras(bundle);
        setResult(RESULT_OK, data);
        finish();
    }

    private void setDefaultAddress(final int position) {
        if (addressAdapter == null) return;
        List<Address> adapterData = addressAdapter.getData();
        // Position comes from a click, so the list is checked for null, empty and a position past
        // its end before indexing.
        if (adapterData == null || adapterData.size() <= 0 || adapterData.size() <= position) return;
        Address currentAdapterItem = adapterData.get(position);
        if (currentAdapterItem == null) return;
        Map<String, Object> params = new HashMap<>();
        params.put("addrid", currentAdapterItem.getUa_id());
        RemoteServer.get().setUserAddressDefault(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<Object>(this) {
                    @Override
                    public void onSuccess(Bean<Object> data) {
                        // After the server call succeeds, the flags are rewritten locally instead
                        // of reloading: with three rows and position 1, the rows get "0", "1",
                        // "0".
                        if (addressAdapter.getData() != null && addressAdapter.getData().size() > 0) {
                            List<Address> addressList = addressAdapter.getData();
                            // 只将选中的地址标为默认
                            for (int i = 0; i < addressList.size(); i++) {
                                Address adapterItem = addressList.get(i);
                                if (i == position) {
                                    adapterItem.setUa_default("1");
                                } else {
                                    adapterItem.setUa_default("0");
                                }
                            }
                        }
                        addressAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void deleteAddress(final int position) {
        if (addressAdapter == null) return;
        List<Address> adapterData = addressAdapter.getData();
        if (adapterData == null || adapterData.size() <= 0 || adapterData.size() <= position) return;
        final Address currentAdapterItem = adapterData.get(position);
        if (currentAdapterItem == null) return;
        Map<String, Object> params = new HashMap<>();
        params.put("addrid", currentAdapterItem.getUa_id());
        RemoteServer.get().delUserAddressDefault(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<Object>(this) {
                    @Override
                    public void onSuccess(Bean<Object> data) {
                        // Looks the item up by identity rather than reusing position, since the
                        // list may have changed while the request was in flight; if the item is
                        // already gone, nothing is removed.
                        int index = addressAdapter.getData().indexOf(currentAdapterItem);
                        if (index >= 0) {
                            addressAdapter.remove(index);
                        }
                        addressAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void submitOrderAddress(final Address address) {
        if (address == null) return;
        // Builds the street line: spaces are stripped from getAddr and ua_addr is appended with no
        // separator, so "A B" and "C" give "ABC".
        StringBuilder address1 = new StringBuilder();
        if (!TextUtils.isEmpty(address.getAddr())) {
            address1.append(address.getAddr().replace(" ", ""));
        }
        if (!TextUtils.isEmpty(address.getUa_addr())) {
            address1.append(address.getUa_addr());
        }
        Map<String, Object> params = new HashMap<>();
        params.put("ord_id", orderId);
        JSONObject json = new JSONObject();
        // If a put fails, the exception is only printed and the partly filled object is still
        // sent.
        try {
            json.put("pctids", address.getUa_pct_ids());
            json.put("name", address.getUa_name());
            json.put("tel", address.getUa_tel());
            json.put("addr", address1.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The address goes as one nested JSON object under addr, next to the order id.
        params.put("addr", json);
        showLoading();
        RemoteServer.get().setOrderAddr(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object o) {
                        handleResult((Bean) o);
                    }

                    public void handleResult(Bean<Object> data) {
                        // Closes without calling setResult, so the launching screen gets a
                        // cancelled result even after a successful update.
                        AddressListActivity.this.finish();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_list;
    }
}
