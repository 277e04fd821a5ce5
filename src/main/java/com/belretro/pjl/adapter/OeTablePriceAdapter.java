/*
 * Adapts a list of PriceTable.PriceBean items to item_price_table rows, casting each item in
 * convert and passing it to bindPrice.
 */
package com.belretro.pjl.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.PriceTable;

import java.util.List;

public class OeTablePriceAdapter extends BaseQuickAdapter {
    public OeTablePriceAdapter(@Nullable List data) {
        super(R.layout.item_price_table, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be a PriceTable.PriceBean, or this cast throws.
        PriceTable.PriceBean price = (PriceTable.PriceBean) item;
        bindPrice(helper, price);
    }

    protected void bindPrice(BaseViewHolder holder, PriceTable.PriceBean price) {
    }
}
