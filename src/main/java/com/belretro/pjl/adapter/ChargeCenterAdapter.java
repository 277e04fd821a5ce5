/*
 * Shows a list of plain strings as single-choice options. selectedPosition starts at -1, is set to
 * the tapped row's adapter position, and is returned to the host by getSelectedPosition. Each tap
 * triggers a full refresh, so the highlight moves to the new row.
 */
package com.belretro.pjl.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;

import java.util.List;

public class ChargeCenterAdapter extends BaseQuickAdapter {

    private int selectedPosition = -1;

    public ChargeCenterAdapter(@Nullable List data) {
        super(R.layout.item_charge_center, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindText(helper, (String) item);
    }
    
    protected void bindText(final BaseViewHolder helper, String text) {

        helper.setText(R.id.text1, text + "");

        // Re-evaluated on each bind, so recycled views show the current choice only.
        if (helper.getAdapterPosition() == selectedPosition) {
            helper.setBackgroundRes(R.id.container, R.drawable.shape_red_empty_3_half);

        } else {
            helper.setBackgroundRes(R.id.container, R.drawable.shape_gray_empty_3);
        }

        helper.getView(R.id.container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when tapped, not when bound, so it stays right after list
                // changes.
                selectedPosition = helper.getAdapterPosition();
                notifyDataSetChanged();
            }
        });
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

}
