/*
 * Lists selectable shop styles, with a check mark on the one that matches selectedStyle. Taps on
 * the container go to the host's child-click listener, which can call setSelectedStyle and refresh
 * the list to move the mark.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;

import java.util.List;

public class ShopStyleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private String selectedStyle;

    public ShopStyleAdapter(@Nullable List<String> data) {
        super(R.layout.item_shop_style_select, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, String item) {
        bindStyle(helper, item);
    }

    protected void bindStyle(final BaseViewHolder helper, String item) {
        helper.setText(R.id.shop_style, item);
        // An empty or null selection checks no row. Matching is exact, so duplicate style strings
        // would all be checked.
        if (!TextUtils.isEmpty(selectedStyle) && TextUtils.equals(selectedStyle, item)) {
            helper.setChecked(R.id.check, true);
        } else {
            helper.setChecked(R.id.check, false);
        }

        helper.addOnClickListener(R.id.container);
    }

    /**
     * Does not refresh the rows itself.
     */
    public void setSelectedStyle(String selectedStyle) {
        this.selectedStyle = selectedStyle;
    }
}
