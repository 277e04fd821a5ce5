/*
 * Part search list showing each part name with a badge of its checked-child count.
 */
package com.belretro.pjl.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.PartSearch;

import java.util.List;

public class FirstPartAdapter extends BaseQuickAdapter<PartSearch, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder holder, PartSearch item) {
        bindSearch(holder, item);
    }

    public FirstPartAdapter(@Nullable List data) {
        super(R.layout.item_string, data);
    }

    protected void bindSearch(BaseViewHolder holder, PartSearch part) {
        holder.setText(R.id.str, part.getPart_name());

        // The badge uses visible/invisible rather than gone, so it keeps its space. A count of 3
        // shows "3", while 0 or below hides it.
        if (part.getChild_check_count() > 0) {
            holder.setText(R.id.sub_count, part.getChild_check_count() + "");
            holder.setVisible(R.id.sub_count, true);
        } else {
            holder.setVisible(R.id.sub_count, false);
        }
    }

}
