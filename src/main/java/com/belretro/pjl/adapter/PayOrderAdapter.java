/*
 * Shows each product of an order being confirmed with its name, OEM number, price and count.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.PayOrder;

import java.util.List;

public class PayOrderAdapter extends BaseQuickAdapter<PayOrder.ProBean, BaseViewHolder> {
    public PayOrderAdapter(@Nullable List<PayOrder.ProBean> data) {
        super(R.layout.item_confirm_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayOrder.ProBean item) {
        bindOrderItem(helper, item);
    }

    protected void bindOrderItem(BaseViewHolder helper, PayOrder.ProBean proBean) {
        helper.setText(R.id.name, proBean.getName());
        String oem = proBean.getNumber();
        // A null or empty number is replaced with fallback text, so the row never shows the prefix
        // alone.
        if (TextUtils.isEmpty(oem)) {
            oem = "无";
        }
        helper.setText(R.id.oem, "oem号：" + oem);
        // The price string is shown unchanged; the count gets an "x" prefix, so 2 shows as "x2".
        helper.setText(R.id.price, proBean.getPrice());
        helper.setText(R.id.count, "x" + proBean.getCount());
    }
}
