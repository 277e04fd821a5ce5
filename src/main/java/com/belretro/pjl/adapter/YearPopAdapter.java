/*
 * Lists year strings in a popup, one per item_year_pop_list row.
 */
package com.belretro.pjl.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;

import java.util.List;

public class YearPopAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public YearPopAdapter(@Nullable List<String> data) {
        super(R.layout.item_year_pop_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        bindItem(holder,item);
    }

    protected void bindItem(BaseViewHolder holder,String item){
        holder.setText(R.id.name,item);
        // Taps on the name reach the adapter's item child click listener together with the row
        // position.
        holder.addOnClickListener(R.id.name);
    }
}
