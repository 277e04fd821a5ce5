/*
 * Shows vehicle parameters grouped by section. Each row prints the group name and hosts a vertical
 * nested list whose rows are bound by CarInfoAdapter.
 */
package com.belretro.pjl.adapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.CartInfo;

import java.util.List;

/**
 * 车辆信息标题适配器
 */

public class CarInfoTitleAdapter extends BaseQuickAdapter<CartInfo.ParaGroupBean, BaseViewHolder> {

    public CarInfoTitleAdapter(@Nullable List<CartInfo.ParaGroupBean> data) {
        super(R.layout.item_car_title, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CartInfo.ParaGroupBean item) {
        bindTitle(helper, item);

    }

    protected void bindTitle(BaseViewHolder helper, CartInfo.ParaGroupBean item) {
        helper.setText(R.id.title, item.getGroup());

        final RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // The layout manager and a new CarInfoAdapter are set on every bind, so a recycled row
        // never keeps the previous group's parameters.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        CarInfoAdapter infoAdapter = new CarInfoAdapter(item.getParaBeanList());
        recyclerView.setAdapter(infoAdapter);
    }
}
