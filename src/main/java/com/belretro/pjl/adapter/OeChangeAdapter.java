/*
 * Binds OeNumberChange rows into a two-column list in which the row at adapter position 0 is drawn
 * as a header: grey background, darker text and oe_line shown. Every other row gets a white
 * background, lighter text and a hidden line. Those rows show their grid content only when both
 * columns have text, and accept long clicks on the display cell.
 */
package com.belretro.pjl.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.OeNumberChange;

import java.util.List;

public class OeChangeAdapter extends BaseQuickAdapter {
    public OeChangeAdapter(@Nullable List data) {
        super(R.layout.item_oe_change, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every list item must be an OeNumberChange, or this cast throws.
        OeNumberChange part = (OeNumberChange) item;
        bindChange(helper, part);
    }

    protected void bindChange(BaseViewHolder holder, OeNumberChange part) {
        // The header style is chosen by adapter position alone, so whichever item sits first is
        // drawn as the header.
        if (holder.getAdapterPosition() == 0) {
            holder.setText(R.id.oe_factory, part.getFactory());
            holder.setText(R.id.oe_display, part.getDisplay());
            holder.setGone(R.id.oe_line, true);
            holder.setTextColor(R.id.oe_display, Color.parseColor("#666666"));
            holder.setBackgroundColor(R.id.oe_factory, Color.parseColor("#f5f5f5"));
            holder.setBackgroundColor(R.id.oe_display, Color.parseColor("#f5f5f5"));

        } else {
            holder.setGone(R.id.oe_line, false);
            holder.setText(R.id.oe_factory, part.getFactory());
            holder.setText(R.id.oe_display, part.getDisplay());
            holder.setTextColor(R.id.oe_display, Color.parseColor("#999999"));
            holder.setBackgroundColor(R.id.oe_factory,Color.parseColor("#ffffff"));
            holder.setBackgroundColor(R.id.oe_display,Color.parseColor("#ffffff"));
            // A row missing either the factory or the display text hides ll_oe_grid_content
            // entirely.
            if (!TextUtils.isEmpty(part.getDisplay()) && !TextUtils.isEmpty(part.getFactory())) {
                holder.setGone(R.id.ll_oe_grid_content, true);
            } else {
                holder.setGone(R.id.ll_oe_grid_content, false);
            }
            // Only non-header rows register the long click, so the first row never reports one.
            holder.addOnLongClickListener(R.id.oe_display);
        }
    }

}
