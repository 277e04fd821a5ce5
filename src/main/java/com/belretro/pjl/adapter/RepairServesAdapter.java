/*
 * Shows each service name string as one tag in the item_repair_serves layout, used as the nested
 * list inside each shop row of RepairAdapter; its rows register no click targets.
 */
package com.belretro.pjl.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;

import java.util.List;

public class RepairServesAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public RepairServesAdapter(@Nullable List<String> data) {
        super(R.layout.item_repair_serves,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindServe(helper,item);
    }

    protected void bindServe(BaseViewHolder holder,String item){
        holder.setText(R.id.servers,item);
    }
}
