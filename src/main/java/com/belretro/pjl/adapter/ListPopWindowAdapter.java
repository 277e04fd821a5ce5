/*
 * Shows a plain list of strings in item_text, one string per row, for a popup list.
 */
package com.belretro.pjl.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;

import java.util.List;

public class ListPopWindowAdapter extends BaseQuickAdapter {
    public ListPopWindowAdapter(@Nullable List data) {
        super(R.layout.item_text, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The data list must contain Strings; any other element type fails this cast.
        convertText(helper, (String) item);
    }

    protected void convertText(BaseViewHolder helper, String item) {
        helper.setText(R.id.text_msg, item);
    }
}
