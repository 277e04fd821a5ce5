/*
 * Shows each string as plain, unparsed text in the text view of the item_icon_text layout.
 */
package com.belretro.pjl.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;

import java.util.List;

public class TextIconAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public TextIconAdapter(@Nullable List<String> data) {
        super(R.layout.item_icon_text,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindText(helper,item);
    }

    protected void bindText(BaseViewHolder helper, String item) {
        // The string is set as-is, so any markup appears literally.
        helper.setText(R.id.text, item);
    }

}
