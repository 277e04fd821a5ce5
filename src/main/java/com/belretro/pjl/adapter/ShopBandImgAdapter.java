/*
 * Binds one car brand per row. It shows a logo loaded from a fixed URL prefix plus the brand code
 * and ".png", the brand name, and a background that shows whether the brand is checked. The
 * background reports taps to the adapter's item-child click listener, and the check flag is read
 * here but never changed.
 */
package com.belretro.pjl.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.Band;
import com.belretro.pjl.utils.ImageLoader2;

import java.util.List;

public class ShopBandImgAdapter extends BaseQuickAdapter {

    public ShopBandImgAdapter(@Nullable List data) {
        super(R.layout.item_shop_band_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object entity) {
        fillBandItem(helper, (Band) entity);
    }

    protected void fillBandItem(BaseViewHolder helper, Band band
    ) {
        ImageView image = helper.getView(R.id.logo);
        String urls = "https://img.parts-shop.example/static/images/chebiao/70/" + band.getBrand_code() + ".png";
        // ImageLoader2's default options are applied to the load. findViewById on the logo view
        // returns that same view, because its own id matches.
        Glide.with(image).load(urls).apply(ImageLoader2.getDefaultOptions()).into((ImageView) image.findViewById(R.id.logo));
        helper.setText(R.id.name, band.getBrand_name());
        helper.addOnClickListener(R.id.background);
        View view = helper.getView(R.id.background);
        // shape_red_fd_3 is used when check is true and shape_white_3_ otherwise. Both are set on
        // every bind, so recycled rows don't keep the old state.
        if (band.getCheck()) {
            view.findViewById(R.id.background).setBackgroundResource(R.drawable.shape_red_fd_3);
        } else {
            view.findViewById(R.id.background).setBackgroundResource(R.drawable.shape_white_3_);
        }
    }
}
