/*
 * Draws each BrandList entry as a text chip whose colors follow getCheck, red when checked and
 * gray otherwise. Chip taps are passed to a SuperBandAdapter1.BrandTextClickListener.
 */
package com.belretro.pjl.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.BrandList;

import java.util.List;

public class BandTextAdapter1 extends BaseQuickAdapter<BrandList, BaseViewHolder> {

    public SuperBandAdapter1.BrandTextClickListener listener;

    @Override
    protected void convert(BaseViewHolder helper, BrandList item) {
        bindBrand(helper, item);
    }

    public BandTextAdapter1(@Nullable List<BrandList> data) {
        super(R.layout.item_part_text, data);

    }

    protected void bindBrand(final BaseViewHolder helper, final BrandList item) {
        helper.setText(R.id.hot_word, item.getBrand_name());

        if (item.getCheck()) {
            helper.setTextColor(R.id.hot_word, mContext.getResources().getColor(R.color.red));
            helper.setBackgroundRes(R.id.hot_word, R.drawable.shape_red_fd_15);
        } else {
            helper.setTextColor(R.id.hot_word, mContext.getResources().getColor(R.color.gray_2d));
            helper.setBackgroundRes(R.id.hot_word, R.drawable.shape_f5_15);
        }

        // A fresh click listener replaces the old one on each bind and captures this row's holder
        // and item, so a recycled chip reports its current item. With no listener set, the tap
        // does nothing.
        helper.getView(R.id.hot_word).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onTextClickListener(helper, BandTextAdapter1.this, helper.getView(R.id.hot_word), item, helper.getAdapterPosition());
                }
            }
        });
    }

    /**
     * This can be called after items are bound, since the click handler reads the field at tap
     * time.
     */
    public void setListener(SuperBandAdapter1.BrandTextClickListener listener) {
        this.listener = listener;
    }
}
