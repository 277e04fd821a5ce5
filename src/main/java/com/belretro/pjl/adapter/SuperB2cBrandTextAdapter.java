/*
 * Binds one Hfac brand into a row created from the list passed to the constructor. Glide loads
 * fl_logo into the image with the default options, and the show name and description fill the
 * texts. The add view is registered for child clicks, which SuperB2cBrandAdapter forwards when it
 * hosts this adapter.
 */
package com.belretro.pjl.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.Hfac;
import com.belretro.pjl.utils.ImageLoader2;

import java.util.List;

public class SuperB2cBrandTextAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindBrand(helper,(Hfac) item);
    }

    public SuperB2cBrandTextAdapter(@Nullable List data) {
        super(R.layout.item_super_b2c_brand_text, data);
    }

    protected void bindBrand(BaseViewHolder helper, Hfac item) {
        Glide.with(mContext).load(item.getFl_logo()).apply(ImageLoader2.getDefaultOptions()).into((ImageView) helper.getView(R.id.image));
        helper.setText(R.id.title, item.getFl_show_name());
        helper.setText(R.id.info, item.getFl_desc());
        helper.addOnClickListener(R.id.add);
    }
}
