/*
 * Lists style names and highlights the one equal to selectedStyle in white on shape_red_15. Every
 * other style is drawn in gray_2d on shape_f0_15. Taps on the style view are delivered as child
 * clicks.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;

import java.util.List;

public class AroundStyleAdapter extends BaseQuickAdapter {

    private String selectedStyle;

    public AroundStyleAdapter(@Nullable List data) {
        super(R.layout.item_around_style, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (String) item);
    }

    protected void bindItem(BaseViewHolder holder, String style) {
        holder.setText(R.id.style, style);
        // TextUtils.equals compares by content and treats two nulls as equal. With no selection
        // set, no non-null style is highlighted.
        if (TextUtils.equals(selectedStyle, style)) {
            holder.setTextColor(R.id.style, ContextCompat.getColor(mContext, R.color.white));
            holder.setBackgroundRes(R.id.style, R.drawable.shape_red_15);
        } else {
            holder.setTextColor(R.id.style, ContextCompat.getColor(mContext, R.color.gray_2d));
            holder.setBackgroundRes(R.id.style, R.drawable.shape_f0_15);
        }
        holder.addOnClickListener(R.id.style);
    }

    /**
     * Only stores the value. Rows show the new selection when they are next bound, for example
     * after notifyDataSetChanged.
     */
    public void setSelectedStyle(String style) {
        this.selectedStyle = style;
    }
}
