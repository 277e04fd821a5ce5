/*
 * Shows each Band as a logo tile. The logo is loaded with Glide from a URL built from the brand
 * code, the brand name is set, and a tip image is shown or hidden by the brand's ETK id. When
 * selectable is true, the tile background also reflects the check flag.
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

public class BrandEpcImgAdapter extends BaseQuickAdapter<Band, BaseViewHolder> {


    /**
     * Defaults to false, in which case the background color is left as the layout or an earlier
     * bind set it.
     */
    private boolean selectable;

    @Override
    protected void convert(BaseViewHolder helper, Band item) {
        bindBand(helper, item);
    }

    public BrandEpcImgAdapter(@Nullable List<Band> data) {
        super(R.layout.item_band_img, data);
    }

    protected void bindBand(BaseViewHolder helper, Band item) {
        ImageView logo = helper.getView(R.id.logo);
        String img_url = "https://cdn.example/static/images/chebiao/70/" + item.getBrand_code() + ".png";
        Glide.with(logo).load(img_url).apply(ImageLoader2.getDefaultOptions()).into((ImageView) logo.findViewById(R.id.logo));
        helper.setText(R.id.name, item.getBrand_name());
        helper.addOnClickListener(R.id.background);
        try {
            // The tip is shown only for ids between 1 and 998
            int id = Integer.valueOf(item.getBrand_etk_id());
            if (id > 0 && id < 999) {
                helper.setGone(R.id.image_tip, true);
            } else {
                helper.setGone(R.id.image_tip, false);
            }
        } catch (Exception e) {
            helper.setGone(R.id.image_tip, false);
        }

        if (selectable) {
            View view = helper.getView(R.id.background);
            if (item.getCheck()) {
                view.findViewById(R.id.background).setBackgroundColor(view.getResources().getColor(R.color.gray_cb));
            } else {
                view.findViewById(R.id.background).setBackgroundColor(view.getResources().getColor(R.color.white));
            }
        }

    }

}
