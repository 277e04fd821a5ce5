/*
 * Lists ProFreight entries, one text row each, showing the entry's style name in the
 * item_pro_friend_text layout.
 */
package com.belretro.pjl.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.ProFreight;

import java.util.List;

/**
 * 运费说明
 */

public class ProFreightAdapter extends BaseQuickAdapter<ProFreight, BaseViewHolder> {

    public ProFreightAdapter(@Nullable List<ProFreight> data) {
        super(R.layout.item_pro_friend_text, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final ProFreight item) {
        // The style name is the only field of the entry that is shown.
        holder.setText(R.id.text_msg, item.getStyle_name());
    }
}
