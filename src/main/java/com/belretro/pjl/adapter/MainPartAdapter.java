/*
 * Shows MainPart names as selectable labels in item_main_part. The item flagged as clicked is
 * drawn white on a red shape and the others gray on a transparent background. Taps on the label's
 * container go to the adapter's child-click listener, which decides which item to flag.
 */
package com.belretro.pjl.adapter;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.MainPart;

import java.util.List;

public class MainPartAdapter extends BaseQuickAdapter<MainPart, BaseViewHolder> {
    public MainPartAdapter(@Nullable List<MainPart> data) {
        super(R.layout.item_main_part, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainPart item) {
        convertPart(helper, item);
    }

    protected void convertPart(BaseViewHolder helper, MainPart item) {
        helper.setText(R.id.type, item.getMap_name());
        // Both branches set colour and background, so a recycled label never keeps the selected
        // look of the item it showed before.
        if (item.isClick()) {
            helper.setTextColor(R.id.type, ContextCompat.getColor(mContext, R.color.white));
            helper.setBackgroundRes(R.id.type, R.drawable.shape_red_3__);
        } else {
            helper.setTextColor(R.id.type, ContextCompat.getColor(mContext, R.color.gray_33));
            helper.setBackgroundRes(R.id.type, R.color.transparent);
        }
        // Only the container is registered; the receiver must update the clicked flags and refresh
        // the adapter for the highlight to move.
        helper.addOnClickListener(R.id.type_contain);
    }
}
