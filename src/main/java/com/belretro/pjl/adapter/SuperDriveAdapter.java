/*
 * Binds each SuperDrive to one row showing its drive value, and makes the row background report
 * taps.
 */
package com.belretro.pjl.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.SuperDrive;

import java.util.List;

public class SuperDriveAdapter extends BaseQuickAdapter<SuperDrive, BaseViewHolder> {
    public SuperDriveAdapter(@Nullable List<SuperDrive> data) {
        super(R.layout.item_super_drive, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SuperDrive item) {
        convertDrive(helper, item);
    }

    protected void convertDrive(BaseViewHolder helper, SuperDrive item) {
        helper.setText(R.id.name, item.getMod3_drive());
        // Registers the background as a child click target. Taps reach the adapter's item-child
        // click listener, not the plain item click listener.
        helper.addOnClickListener(R.id.background);
    }
}
