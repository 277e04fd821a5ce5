/*
 * Binds each SuperEpcCC row to its displacement display name and makes the row background report
 * taps.
 */
package com.belretro.pjl.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.SuperEpcCC;

import java.util.List;

public class SuperEpcCCAdapter extends BaseQuickAdapter<SuperEpcCC, BaseViewHolder> {
    public SuperEpcCCAdapter(@Nullable List<SuperEpcCC> data) {
        super(R.layout.item_super_epc_cc, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SuperEpcCC item) {
        convertEpcCc(helper, item);
    }

    protected void convertEpcCc(BaseViewHolder helper, SuperEpcCC item) {
        helper.setText(R.id.name, item.getMod3_cc_showname());
        // Background taps go to the adapter's item-child click listener.
        helper.addOnClickListener(R.id.background);
    }
}
