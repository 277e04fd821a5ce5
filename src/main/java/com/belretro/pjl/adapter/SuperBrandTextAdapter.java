/*
 * Binds each SuperBrand into a brand text row: brand_name fills tv_brand, and that view is
 * registered for child clicks, so taps reach the adapter's item-child-click listener with the
 * row's position.
 */
package com.belretro.pjl.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.SuperBrand;

import java.util.List;

public class SuperBrandTextAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindBrandText(helper,(SuperBrand) item);
    }
    public SuperBrandTextAdapter(@Nullable List data) {
        super(R.layout.item_brand_text, data);
    }

    protected void bindBrandText(BaseViewHolder helper,SuperBrand item){
        helper.setText(R.id.tv_brand,item.getBrand_name());
        helper.addOnClickListener(R.id.tv_brand);
    }
}
