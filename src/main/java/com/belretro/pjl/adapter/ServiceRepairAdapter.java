/*
 * Binds repair service chips whose look follows each item's isClick flag. When the flag is set,
 * the chip has a red background with white text; otherwise it is light gray with dark text.
 */
package com.belretro.pjl.adapter;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.RepairServices;

import java.util.List;

public class ServiceRepairAdapter extends BaseQuickAdapter<RepairServices, BaseViewHolder> {

    public ServiceRepairAdapter(@Nullable List data) {
        super(R.layout.item_service_repair, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RepairServices entity) {
        fillRepairService(helper, entity);
    }

    protected void fillRepairService(BaseViewHolder helper, RepairServices repairServices) {
        if (repairServices.isClick()) {
            helper.setBackgroundRes(R.id.services, R.drawable.shape_red_15);
            helper.setTextColor(R.id.services, ContextCompat.getColor(mContext, R.color.white));
        } else {
            helper.setBackgroundRes(R.id.services, R.drawable.shape_gray_f0_15);
            helper.setTextColor(R.id.services, ContextCompat.getColor(mContext, R.color.gray_33));
        }
        helper.setText(R.id.services, repairServices.getReps_name());
        // Taps on the chip go to the adapter's item-child click listener. isClick is not toggled
        // here, so the look changes only after the caller updates the flag and rebinds the row.
        helper.addOnClickListener(R.id.services);
    }
}
