/*
 * Lists brands as selectable chips whose look follows each Band's check flag. The brand_contain
 * area is forwarded as a child click, so the host can change the flag and refresh the list.
 */
package com.belretro.pjl.adapter;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.Band;

import java.util.List;

public class SaleBrandAdapter extends BaseQuickAdapter<Band,BaseViewHolder> {
    public SaleBrandAdapter(@Nullable List<Band> data) {
        super(R.layout.item_sale_brand,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Band item) {
        bindBrand(helper,item);
    }

    protected void bindBrand(BaseViewHolder holder, Band item){
        holder.setText(R.id.brand,item.getBrand_name());
        // A checked brand gets white text, the select mark and the red background. An unchecked
        // brand gets dark text, the white background and a hidden mark. The hidden mark still
        // keeps its space, because setVisible hides a view rather than removing it.
        if (item.getCheck()){
            holder.setTextColor(R.id.brand,ContextCompat.getColor(mContext,R.color.white));
            holder.setVisible(R.id.select,true);
            holder.setBackgroundRes(R.id.brand,R.drawable.shape_red_3__);
        }else {
            holder.setTextColor(R.id.brand,ContextCompat.getColor(mContext,R.color.gray_2d));
            holder.setVisible(R.id.select,false);
            holder.setBackgroundRes(R.id.brand,R.drawable.shape_white_2);
        }
        holder.addOnClickListener(R.id.brand_contain);
    }
}
