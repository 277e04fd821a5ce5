/*
 * Shows each vehicle-specific part as a card with its picture and name, above a nested list of OE
 * entries bound by CarOeAdapter. The listener passed to the constructor is given to every nested
 * adapter, so OE taps from all cards reach one callback. The card's content area is registered as
 * a child-click target.
 */
package com.belretro.pjl.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.EpcCarSpecial;

import java.util.List;

/**
 * 车辆专用配件适配器
 */

public class CarPartSpecialAdapter extends BaseQuickAdapter<EpcCarSpecial, BaseViewHolder> {

    private CarOeAdapter.OnOeClickListener clickListener;

    public CarPartSpecialAdapter(@Nullable List<EpcCarSpecial> data,CarOeAdapter.OnOeClickListener clickListener) {
        super(R.layout.item_car_part_special_detail, data);
        this.clickListener = clickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, EpcCarSpecial item) {
        bindSpecial(helper, item);

    }

    protected void bindSpecial(BaseViewHolder helper, EpcCarSpecial item) {
        ImageView imageView = helper.getView(R.id.img_car_part);
        // A missing base passes null to Glide instead of reading part_img.
        Glide.with(imageView).load(item.getBase() != null ? item.getBase().getPart_img() : null).apply(new RequestOptions().placeholder(R.drawable.default_noimg)).into(imageView);

        RecyclerView recyclerView = helper.getView(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        String partName = null;
        if(item.getBase() != null){
            partName = item.getBase().getPart_name();
        }
        // A new CarOeAdapter per bind carries this card's part name into each OE click; the name
        // is null when base is missing.
        CarOeAdapter carOeAdapter = new CarOeAdapter(partName,item.getItems());
        carOeAdapter.setClickListener(clickListener);
        recyclerView.setAdapter(carOeAdapter);
        helper.setText(R.id.tv_name,partName);
        helper.addOnClickListener(R.id.ll_car_special_content);

    }
}
