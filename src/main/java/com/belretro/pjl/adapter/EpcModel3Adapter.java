/*
 * Lists model variants, each row showing displacement, short drive type and transmission separated
 * by two spaces, with the row background registered for child clicks.
 */
package com.belretro.pjl.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.EpcModel3;

import java.util.List;

public class EpcModel3Adapter extends BaseQuickAdapter {

    public EpcModel3Adapter(List data) {
        super(R.layout.item_shop_model_cc, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindModel3(helper, (EpcModel3) item);
    }

    protected void bindModel3(BaseViewHolder helper, EpcModel3 item) {
        helper.setText(R.id.name, item.getCc() + "  " + item.getMod3_drive_short() + "  " + item.getTran());
        helper.addOnClickListener(R.id.background);
    }
}
