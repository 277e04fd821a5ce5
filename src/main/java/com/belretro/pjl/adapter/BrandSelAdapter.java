/*
 * Lists Band or PartBean items by name. Only Band items build a logo URL from the brand code, so
 * only they show an image, loaded with Glide. The item content is registered for child clicks.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.Band;
import com.belretro.pjl.bean.SuperParams;
import com.belretro.pjl.utils.ImageLoader2;

import java.util.List;

public class BrandSelAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {


    public BrandSelAdapter(@Nullable List<Object> data) {
        super(R.layout.item_brand_sel, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {

        // Stays null for PartBean and any other type. That makes TextUtils.isEmpty true, so
        // setGone false hides the image and a recycled row does not keep an old logo.
        String img_url = null;
        if (item instanceof Band) {
            Band band = (Band) item;
            helper.setText(R.id.tv_name, band.getBrand_name());
            img_url = "https://cdn.example/static/images/chebiao/70/" + band.getBrand_code() + ".png";
        } else if (item instanceof SuperParams.PartBean) {
            helper.setText(R.id.tv_name, ((SuperParams.PartBean) item).getPart_name());
        }

        if (!TextUtils.isEmpty(img_url)) {
            helper.setGone(R.id.img, true);
            Glide.with(mContext).load(img_url).apply(ImageLoader2.getDefaultOptions()).into((ImageView) helper.getView(R.id.img));
        }else {
            helper.setGone(R.id.img, false);
        }

        helper.addOnClickListener(R.id.item_content);
    }
}
