/*
 * Shows each SuperHotPart's part name in a selectable text row, and reports taps on that name.
 */
package com.belretro.pjl.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.SuperHotPart;

import java.util.List;

public class SuperHotPartAdapter extends BaseQuickAdapter<SuperHotPart, BaseViewHolder> {
    public SuperHotPartAdapter(@Nullable List<SuperHotPart> data) {
        super(R.layout.item_select_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SuperHotPart item) {
        convertHotPart(helper, item);
    }

    protected void convertHotPart(BaseViewHolder helper, SuperHotPart item) {
        helper.setText(R.id.tv_name, item.getPart_name());
        // The name text itself is the click target, so only taps on the text reach the item-child
        // click listener.
        helper.addOnClickListener(R.id.tv_name);
    }
}
