/*
 * Lists SpartBean parts and colours the selected one red, others gray. The title prefers the spart
 * name and falls back to the sort name. Selection lives in this adapter and is replaced through
 * setSelected, which rebinds every row.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.SuperParts;

public class SuperPartAdapter extends BaseQuickAdapter<SuperParts.SpartBean, BaseViewHolder> {

    /**
     * The highlighted item. It is compared by name fields, not by identity, so a different object
     * with the same name also highlights.
     */
    private SuperParts.SpartBean selected;

    protected SuperPartAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, SuperParts.SpartBean item) {
        convertPart(helper, item);
    }

    protected void convertPart(BaseViewHolder helper, SuperParts.SpartBean item) {
        // The title uses the spart name when present, otherwise the sort name.
        if (!TextUtils.isEmpty(item.getSpart_name())) {
            helper.setText(R.id.part, item.getSpart_name());
        } else {
            helper.setText(R.id.part, item.getSort_name());
        }
        // Red if the selection matches on a non-empty sort name, or on a non-empty spart name.
        // Empty names on the selection never match anything. A null selection leaves every row
        // gray.
        if (selected != null &&
                (!TextUtils.isEmpty(selected.getSort_name()) && TextUtils.equals(selected.getSort_name(), item.getSort_name())
                        || !TextUtils.isEmpty(selected.getSpart_name()) && TextUtils.equals(selected.getSpart_name(), item.getSpart_name()))) {
            helper.setTextColor(R.id.part, ContextCompat.getColor(mContext, R.color.red));
        } else {
            helper.setTextColor(R.id.part, ContextCompat.getColor(mContext, R.color.gray_33));
        }
        helper.addOnClickListener(R.id.part);
    }

    /**
     * notifyDataSetChanged rebinds all rows, so the old highlight clears and the new one is drawn.
     */
    public void setSelected(SuperParts.SpartBean selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }
}
