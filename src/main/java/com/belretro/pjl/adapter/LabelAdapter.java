/*
 * Shows each Vehicle.ParaBean as a label/value row in item_label_text, with the unit joined onto
 * the value.
 */
package com.belretro.pjl.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.Vehicle;

import java.util.List;

public class LabelAdapter extends BaseQuickAdapter {
    public LabelAdapter(@Nullable List data) {
        super(R.layout.item_label_text, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertLabel(helper, (Vehicle.ParaBean) item);
    }

    protected void convertLabel(BaseViewHolder helper, Vehicle.ParaBean item) {
        helper.setText(R.id.label, item.getLabel());
        // The value and unit are joined with no separator, so a value "12" with unit "kW" shows as
        // "12kW".
        helper.setText(R.id.value, item.getValue() + item.getUnit());
    }
}
