/*
 * Shows a list of image URLs as thumbnails in item_tousu_list_img. Each image is loaded with the
 * project's default Glide options and fail_img as its error image. A tap on a thumbnail's
 * container is reported as an item child click.
 */
package com.belretro.pjl.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.utils.ImageOptions;

import java.util.List;

public class TousuImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public TousuImgAdapter(@Nullable List<String> data) {
        super(R.layout.item_tousu_list_img, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, String item) {
        bindImage(helper, item);
    }

    protected void bindImage(final BaseViewHolder helper, String item) {

        // Registered on the container rather than the ImageView, so the whole cell can be tapped.
        helper.addOnClickListener(R.id.img_content);
        ImageView img = (ImageView) helper.getView(R.id.img);
        // A new options object is built on each bind. The load goes into the recycled ImageView,
        // which replaces any earlier load on that view.
        Glide.with(mContext).load(item).apply(new ImageOptions().defaultOptions().errorImage(R.drawable.fail_img)).into(img);

    }
}
