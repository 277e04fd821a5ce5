/*
 * Renders selectable style labels, drawing the selected one as white text on a red shape and the
 * rest as dark text on a transparent background. The choice is read from each item's isClick flag,
 * so moving the highlight means changing that flag and rebinding the rows.
 */
package com.belretro.pjl.adapter;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.OptionsStyle;

import java.util.List;

public class OptionsStyleAdapter extends BaseQuickAdapter<OptionsStyle, BaseViewHolder> {
    public OptionsStyleAdapter(@Nullable List<OptionsStyle> data) {
        super(R.layout.item_options_style, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, OptionsStyle item) {
            bindStyle(helper, item);
    }

    protected void bindStyle(BaseViewHolder helper, OptionsStyle optionsStyle) {
        helper.setText(R.id.type, optionsStyle.getStyle());
        if (optionsStyle.isClick()) {
            helper.setTextColor(R.id.type, ContextCompat.getColor(mContext, R.color.white));
            helper.setBackgroundRes(R.id.type, R.drawable.shape_red_3__);
        } else {
            helper.setTextColor(R.id.type, ContextCompat.getColor(mContext, R.color.gray_33));
            helper.setBackgroundRes(R.id.type, R.color.transparent);
        }
        // The click is registered on the type_contain container, not on the label, so child-click
        // handlers see that id.
        helper.addOnClickListener(R.id.type_contain);
    }
}
