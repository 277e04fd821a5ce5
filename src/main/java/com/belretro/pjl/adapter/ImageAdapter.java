/*
 * Binds each string in the list as an image source that Glide loads into one image view per row.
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
 * 图片
 */
public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ImageAdapter(@Nullable List<String> data) {
        super(R.layout.item_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        loadImage(helper, item);
    }

    protected void loadImage(BaseViewHolder helper, String value) {
        ImageView imageView = helper.getView(R.id.img);
        // Glide is started with the adapter's context, so each request follows that context's
        // lifecycle, and the fail options from ImageLoader2 are applied to every load.
        Glide.with(mContext).load(value).apply(ImageLoader2.getFailOptions()).into(imageView);
    }
}
