/*
 * Lists a work order's custom project items in item_project_deatil, each with a 1-based index, its
 * name and a yuan amount. Update and delete taps are passed on to the host.
 */
package com.belretro.pjl.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.CustomProject;

import java.util.List;

public class WordOrderProjectAdapter extends BaseQuickAdapter<CustomProject, BaseViewHolder> {

    public WordOrderProjectAdapter(@Nullable List<CustomProject> data) {
        super(R.layout.item_project_deatil, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CustomProject item) {
        bindProject(holder,item);
    }

    protected void bindProject(BaseViewHolder holder, CustomProject item){
        // Holder positions start at zero, so the first row shows "1".
        holder.setText(R.id.tv_count,(holder.getPosition()+1)+"");
        holder.setText(R.id.tv_name,item.getXm_name()+"");
        holder.setText(R.id.tv_money,"￥"+item.getXm_money());

        // Taps on these reach the adapter's item child click listener along with the row position.
        holder.addOnClickListener(R.id.tv_update);
        holder.addOnClickListener(R.id.tv_delete);

    }
}
