/*
 * A read-only variant of the project list: the same index, name and amount binding into
 * item_project_deatil1, with no click handlers registered.
 */
package com.belretro.pjl.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.CustomProject;

import java.util.List;

public class WordOrderProjectAdapter1 extends BaseQuickAdapter<CustomProject, BaseViewHolder> {

    public WordOrderProjectAdapter1(@Nullable List<CustomProject> data) {
        super(R.layout.item_project_deatil1, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CustomProject item) {
        bindProjectSimple(holder,item);
    }

    protected void bindProjectSimple(BaseViewHolder holder, CustomProject item){
        // Adds one to the zero-based holder position, e.g. position 2 shows "3".
        holder.setText(R.id.tv_count,(holder.getPosition()+1)+"");
        holder.setText(R.id.tv_name,item.getXm_name()+"");
        holder.setText(R.id.tv_money,"￥"+item.getXm_money());
    }
}
