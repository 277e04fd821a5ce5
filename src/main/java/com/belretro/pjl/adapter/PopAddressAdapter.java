/*
 * Fills one row per address with the recipient's name, phone and a full address line.
 */
package com.belretro.pjl.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.Address;

import java.util.List;

public class PopAddressAdapter extends BaseQuickAdapter<Address, BaseViewHolder> {
    public PopAddressAdapter(@Nullable List<Address> data) {
        super(R.layout.item_pop_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Address item) {
        bindAddress(helper, item);
    }

    protected void bindAddress(BaseViewHolder helper, Address address) {
        helper.setText(R.id.name, address.getUa_name());
        helper.setText(R.id.contact, address.getUa_tel());
        // Joins getAddr and getUa_addr with a single space; a null part prints as "null".
        helper.setText(R.id.address, address.getAddr() + " " + address.getUa_addr());
    }
}
