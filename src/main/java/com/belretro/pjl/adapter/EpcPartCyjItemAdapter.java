/*
 * Shows a list of CyjParaBean.ParaBean entries in one text layout. Each row gives the parameter
 * name and its value with the unit appended directly, so value "12" and unit "V" become "12V".
 */
package com.belretro.pjl.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.CyjParaBean;

import java.util.List;

public class EpcPartCyjItemAdapter extends BaseQuickAdapter<CyjParaBean.ParaBean, BaseViewHolder> {

    public EpcPartCyjItemAdapter(@Nullable List<CyjParaBean.ParaBean> data) {
        super(R.layout.item_epc_part_cyj_text, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CyjParaBean.ParaBean item) {
        bindItem(helper, item);
    }

    /**
     * convert only forwards here; protected so a subclass can change the row text.
     */
    protected void bindItem(BaseViewHolder holder, CyjParaBean.ParaBean mParaBean) {
        holder.setText(R.id.name, mParaBean.getName());
        holder.setText(R.id.val, mParaBean.getVal() + mParaBean.getUnit());
    }
}
