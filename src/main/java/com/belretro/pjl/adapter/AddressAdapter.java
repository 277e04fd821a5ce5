/*
 * Binds saved addresses, joining name with phone and getAddr with ua_addr, each pair separated by
 * a space. The default checkbox is ticked when ua_default is "1". Five views per row are
 * registered as child click targets, and the adapter's OnItemChildClickListener tells them apart
 * by view id.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.Address;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (Address) item);
    }

    public AddressAdapter(@Nullable List data) {
        super(R.layout.item_address, data);
    }

    protected void bindItem(BaseViewHolder holder, Address address) {
        holder.setText(R.id.name, address.getUa_name() + " " + address.getUa_tel());
        holder.setText(R.id.address, address.getAddr() + " " + address.getUa_addr());
        // Both branches set the state because holders are reused, so a recycled row cannot keep a
        // previous tick. Any value other than "1", including null, leaves the box unchecked.
        if (TextUtils.equals(address.getUa_default(), "1")) {
            holder.setChecked(R.id.default_address, true);
        } else {
            holder.setChecked(R.id.default_address, false);
        }
        holder.addOnClickListener(R.id.address_contain);
        holder.addOnClickListener(R.id.default_address);
        holder.addOnClickListener(R.id.edit);
        holder.addOnClickListener(R.id.edit_right);
        holder.addOnClickListener(R.id.delete);
    }
}
