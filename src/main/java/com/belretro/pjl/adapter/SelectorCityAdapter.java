package com.belretro.pjl.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.CityTextBean;

import java.util.List;

/**
 * Lists city names, shows the select_true mark only for checked entries and forwards clicks on the
 * select area as a child click.
 */
public class SelectorCityAdapter extends BaseQuickAdapter<CityTextBean,BaseViewHolder> {

    public SelectorCityAdapter(List<CityTextBean> data) {
        super(R.layout.item_selector_city_text,data);
    }

    @Override
    protected void convert(BaseViewHolder helper,CityTextBean item) {
        bindCity(helper,item);
    }

    protected void bindCity(BaseViewHolder holder,CityTextBean item){
        holder.setText(R.id.city,item.getText());
        // For unchecked entries the mark is removed from the layout, not just hidden.
        if (item.isCheck()){
            holder.setGone(R.id.select_true,true);
        }else {
            holder.setGone(R.id.select_true,false);
        }
        holder.addOnClickListener(R.id.select);
    }

}
