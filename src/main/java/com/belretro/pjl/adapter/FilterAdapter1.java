/*
 * Filter chip list that accepts BrandList, part SonsBean or SuperHotPart items, each shown by its
 * name, with the close icon wired to child-click callbacks.
 */
package com.belretro.pjl.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.BrandList;
import com.belretro.pjl.bean.SuperHotPart;
import com.belretro.pjl.bean.SuperParams;

import java.util.List;

public class FilterAdapter1 extends BaseQuickAdapter<Object, BaseViewHolder> {

    public FilterAdapter1(@Nullable List<Object> data) {
        super(R.layout.item_fliter_text, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Type is checked with instanceof in this order. An item of any other class leaves the
        // label text unchanged from the recycled row, while its close icon still gets a click
        // listener.
        if (item instanceof BrandList) {
            helper.setText(R.id.tv_text, ((BrandList) item).getBrand_name());
        } else if(item instanceof SuperParams.PartBean.SonsBean){
            helper.setText(R.id.tv_text, ((SuperParams.PartBean.SonsBean)item).getPart_name());
        } else if(item instanceof SuperHotPart){
            helper.setText(R.id.tv_text, ((SuperHotPart)item).getPart_name());
        }

        helper.addOnClickListener(R.id.img_close);
    }
}
