/*
 * Read-only rows for order confirmation: each ComfirmOrder.ProBean shows its name, part number,
 * price and count.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.ComfirmOrder;

import java.util.List;

public class ConfirmOrderAdapter extends BaseQuickAdapter {

    public ConfirmOrderAdapter(@Nullable List data) {
        super(R.layout.item_confirm_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (ComfirmOrder.ProBean) item);
    }

    protected void bindItem(BaseViewHolder helper, ComfirmOrder.ProBean pro) {

        helper.setText(R.id.name, pro.getName());
        String number = pro.getNumber();
        // A null or empty number shows as an empty string rather than the text "null".
        helper.setText(R.id.oem, "" + (TextUtils.isEmpty(number) ? "" : number));
        // Joining with "" makes the value a String, so setText never treats it as a string
        // resource id.
        helper.setText(R.id.price, "" + pro.getPrice());
        helper.setText(R.id.count, "" + pro.getCount());
    }
}
