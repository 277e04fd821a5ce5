/*
 * Renders one vehicle parameter per row as a label and value pair. CarInfoTitleAdapter creates it
 * for each parameter group.
 */
package com.belretro.pjl.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.CartInfo;

import java.util.List;

/**
 * 车辆信息条目适配器
 */

public class CarInfoAdapter extends BaseQuickAdapter<CartInfo.ParaBean, BaseViewHolder> {

    public CarInfoAdapter(@Nullable List<CartInfo.ParaBean> data) {
        super(R.layout.item_carinfo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CartInfo.ParaBean item) {
        bindInfo(helper, item);

    }

    protected void bindInfo(BaseViewHolder helper, CartInfo.ParaBean item) {
        helper.setText(R.id.label, item.getLabel());
        helper.setText(R.id.val_normal, item.getVal());
        // setGone with true makes val_normal VISIBLE, overriding whatever visibility the layout
        // gives it.
        helper.setGone(R.id.val_normal,true);
    }
}
