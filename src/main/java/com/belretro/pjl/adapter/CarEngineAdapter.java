/*
 * Lists engine entries from a model's DataBean list, one name per item_band_detail row.
 */
package com.belretro.pjl.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.BandModel2;

import java.util.List;

/**
 * 车型发动机适配器
 */

public class CarEngineAdapter extends BaseQuickAdapter<BandModel2.DataBean, BaseViewHolder> {

    public CarEngineAdapter(@Nullable List<BandModel2.DataBean> data) {
        super(R.layout.item_band_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BandModel2.DataBean item) {
        bindEngine(helper, item);

    }

    protected void bindEngine(BaseViewHolder helper, BandModel2.DataBean item) {
        helper.setText(R.id.name, item.getName());
        // Registers the row background as a child-click target, so taps reach the owner's
        // OnItemChildClickListener rather than an item-click listener.
        helper.addOnClickListener(R.id.background);
    }
}
