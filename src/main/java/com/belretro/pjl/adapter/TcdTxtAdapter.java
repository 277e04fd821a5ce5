/*
 * Shows each string of the list as one row in item_tcp_text. The text is parsed as HTML, so tags
 * such as font colours in the data are rendered instead of printed.
 */
package com.belretro.pjl.adapter;

import android.text.Html;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;

import java.util.List;

public class TcdTxtAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public TcdTxtAdapter(@Nullable List<String> data) {
        super(R.layout.item_tcp_text,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindText(helper,item);
    }

    protected void bindText(BaseViewHolder helper, String item) {
        // Html.fromHtml interprets markup, so a literal "<" or "&" in the data must be escaped by
        // whoever builds the strings.
        helper.setText(R.id.tcp_yp_model, Html.fromHtml(item));
    }
}
