/*
 * Shows name/value parameter pairs, the name followed by ": " in one view and the value joined to
 * its unit in another.
 */
package com.belretro.pjl.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.EpcParaBean;

import java.util.List;

public class ParaItemAdapter extends BaseQuickAdapter<EpcParaBean, BaseViewHolder> {
    public ParaItemAdapter(@Nullable List<EpcParaBean> data) {
        super(R.layout.item_para_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EpcParaBean item) {
        bindParam(helper, item);
    }

    protected void bindParam(BaseViewHolder helper, EpcParaBean epcParaBean) {
        helper.setText(R.id.tv_title, epcParaBean.getName() + ": ");
        // No separator is added, so value "1.5" with unit "L" shows "1.5L"; a null unit prints as
        // "null".
        helper.setText(R.id.tv_val, epcParaBean.getVal() + epcParaBean.getUnit());
    }
}
