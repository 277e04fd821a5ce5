package com.belretro.pjl.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;

import java.util.List;

/**
 * Lists sale type names, and each row forwards clicks on sale_type_contain to the host.
 */
public class SaleTypeAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    /**
     * Set once at construction and applied to every row: true shows the right arrow image, false
     * removes it from the layout.
     */
    private boolean showArrow;

    public SaleTypeAdapter(@Nullable List<String> data,boolean showArrow) {
        super(R.layout.item_sale_type,data);
        this.showArrow=showArrow;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindType(helper,item);
    }

    protected void bindType(BaseViewHolder holder, String item){
        holder.setText(R.id.name,item);
        if (showArrow){
            holder.setGone(R.id.right_img,true);
        }else {
            holder.setGone(R.id.right_img,false);
        }
        holder.addOnClickListener(R.id.sale_type_contain);
    }
}
