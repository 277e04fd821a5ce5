/*
 * Drag-reorderable list of followed brands. Each row gets the brand name and the brand logo,
 * loaded through Glide with the shared default request options.
 */
package com.belretro.pjl.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.BrandSuper;
import com.belretro.pjl.utils.ImageLoader2;

public class FacMyFollowSeqAdapter extends BaseItemDraggableAdapter {
    public FacMyFollowSeqAdapter() {
        super(0, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        bindBrand(holder, (BrandSuper) o);
    }

    protected void bindBrand(BaseViewHolder holder, BrandSuper brand) {
        holder.setText(R.id.text, brand.getSsu_name());

        // Glide is tied to the adapter's context, and into() replaces any earlier request on the
        // same recycled ImageView.
        Glide.with(mContext)
                .load(brand.getSsu_logo())
                .apply(ImageLoader2.getDefaultOptions())
                .into((ImageView) holder.getView(R.id.fac_img));
    }
}
