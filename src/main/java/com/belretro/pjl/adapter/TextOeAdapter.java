/*
 * Shows an EpcParaBean as a "name: " label followed by its value with the unit appended, for
 * example value 90 and unit kW give "90kW". An empty name gives an empty label instead of a bare
 * colon.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.EpcParaBean;

import java.util.List;

public class TextOeAdapter extends BaseQuickAdapter<EpcParaBean, BaseViewHolder> {

    public TextOeAdapter(List<EpcParaBean> data) {
        super(R.layout.item_recycle_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EpcParaBean item) {
        bindPara(helper, item);
    }

    protected void bindPara(BaseViewHolder helper, EpcParaBean item) {
        if (!TextUtils.isEmpty(item.getName())) {
            helper.setText(R.id.tv_detail_name, item.getName() + ": ");
        } else {
            // Setting "" explicitly clears a label left on a recycled row.
            helper.setText(R.id.tv_detail_name, "");
        }
        // Value and unit are joined with no space between them. A null in either one is printed as
        // "null".
        helper.setText(R.id.note, item.getVal() + item.getUnit());
    }
}
