/*
 * Shows an EpcParaBean as "name: " and the value followed straight away by its unit, in the
 * item_recycle_view layout.
 */
package com.belretro.pjl.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.EpcParaBean;

import java.util.List;

public class TextOrderItemAdapter extends BaseQuickAdapter<EpcParaBean, BaseViewHolder> {

    public TextOrderItemAdapter(List<EpcParaBean> data) {
        super(R.layout.item_recycle_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EpcParaBean item) {
        bindPara(helper, item);
    }

    protected void bindPara(BaseViewHolder helper, EpcParaBean item) {
        // Unlike the empty check in the similar adapter, an empty name here still gives a lone ":
        // ", and a null name gives "null: ".
        helper.setText(R.id.tv_detail_name, item.getName() + ": ");
        helper.setText(R.id.note, item.getVal() + item.getUnit());
    }
}
