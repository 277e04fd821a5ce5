/*
 * Shows recharge options (PayList.IndexBean) as a single-choice list. selectedPosition starts at
 * -1 for "nothing chosen". A tap on a row's container stores that row's position and redraws all
 * rows, so only the tapped row gets the red outline. The host reads the choice through
 * getSelectedPosition.
 */
package com.belretro.pjl.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.PayList;

import java.util.List;

public class ChargeAdapter extends BaseQuickAdapter {

    private int selectedPosition = -1;

    public ChargeAdapter(@Nullable List data) {
        super(R.layout.item_charge, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindPayItem(helper, (PayList.IndexBean) item);
    }

    protected void bindPayItem(final BaseViewHolder helper, PayList.IndexBean pay) {

        helper.setText(R.id.text1, pay.getMoney() + "");
        helper.setText(R.id.text2, "" + pay.getTotal() + "");

        // Checked on every bind, so a recycled view loses the highlight once another row is
        // picked.
        if (helper.getAdapterPosition() == selectedPosition) {
            helper.setBackgroundRes(R.id.container, R.drawable.shape_red_empty_3_half);

        } else {
            helper.setBackgroundRes(R.id.container, R.drawable.shape_gray_empty_3);
        }

        helper.getView(R.id.container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than bind time, so it stays correct
                // after items shift.
                selectedPosition = helper.getAdapterPosition();
                // A full refresh repaints the old selection as well as the new one.
                notifyDataSetChanged();
            }
        });
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
