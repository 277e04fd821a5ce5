/*
 * Shows each URL in an item_price_img row, loading it with the options from
 * ImageLoader2.getFailOptions().
 */
package com.belretro.pjl.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.utils.ImageLoader2;

import java.util.List;

/**
 * 图片列表Adapter
 */

public class PriceImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PriceImgAdapter(@Nullable List<String> data) {
        super(R.layout.item_price_img, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final String item) {
        final ImageView img = holder.getView(R.id.img);
        // A new load into the same view replaces its previous request, so a recycled row does not
        // show a stale image.
        Glide.with(mContext).load(item).apply(ImageLoader2.getFailOptions()).into(img);
    }
}
