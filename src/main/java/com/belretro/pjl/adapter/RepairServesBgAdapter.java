/*
 * Shows each service name string in the item_repair_service_bg layout, bound to the same servers
 * text view id that RepairServesAdapter uses; its rows register no click targets.
 */
package com.belretro.pjl.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;

import java.util.List;

public class RepairServesBgAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public RepairServesBgAdapter(@Nullable List<String> data) {
        super(R.layout.item_repair_service_bg,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindServeBg(helper,item);
    }

    protected void bindServeBg(BaseViewHolder holder,String item){
        holder.setText(R.id.servers,item);
    }
}
