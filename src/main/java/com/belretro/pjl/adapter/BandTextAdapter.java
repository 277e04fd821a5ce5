/*
 * Shows each Band as a text chip, red with a red-tinted background when checked and dark gray on a
 * light background otherwise. Chip clicks are reported to a SuperBandAdapter.TextClickListener.
 */
package com.belretro.pjl.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.Band;

import java.util.List;

public class BandTextAdapter extends BaseQuickAdapter<Band, BaseViewHolder> {

    public SuperBandAdapter.TextClickListener listener;

    @Override
    protected void convert(BaseViewHolder helper, Band item) {
        bindBand(helper, item);
    }

    public BandTextAdapter(@Nullable List<Band> data) {
        super(R.layout.item_part_text, data);
    }

    protected void bindBand(final BaseViewHolder helper, final Band item) {

        helper.setText(R.id.hot_word, item.getBrand_name());

        if (item.getCheck()) {
            helper.setTextColor(R.id.hot_word, mContext.getResources().getColor(R.color.red));
            helper.setBackgroundRes(R.id.hot_word, R.drawable.shape_red_fd_15);
        } else {
            helper.setTextColor(R.id.hot_word, mContext.getResources().getColor(R.color.gray_2d));
            helper.setBackgroundRes(R.id.hot_word, R.drawable.shape_f5_15);
        }

        // The chip's click listener is set directly instead of through addOnClickListener, so
        // clicks go to the listener field and not to the base adapter's child-click listener. The
        // position is read at click time and is -1 (NO_POSITION) if the row is being removed.
        helper.getView(R.id.hot_word).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onTextClickListener(helper, BandTextAdapter.this, helper.getView(R.id.hot_word), item, helper.getAdapterPosition());
                }
            }
        });
    }

    public void setListener(SuperBandAdapter.TextClickListener listener) {
        this.listener = listener;
    }
}
