/*
 * Shows header brands as draggable rows of logo and name. Each logo address is built from the
 * brand code and loaded through Glide with the shared default options.
 */
package com.belretro.pjl.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.EpcHead;
import com.belretro.pjl.utils.ImageLoader2;

public class EpcDragAdapter extends BaseItemDraggableAdapter<EpcHead, BaseViewHolder> {

    public EpcDragAdapter() {
        // Created with no data list, so rows must be supplied later through the adapter's data
        // methods.
        super(R.layout.item_head_brand, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, EpcHead item) {
        bindHead(helper, item);
    }

    protected void bindHead(BaseViewHolder helper, EpcHead item) {
        String url = "https://www.carparts.example/static/images/chebiao/70/" + item.getBrand_code() + ".png";
        Glide.with(mContext).load(url)
                .apply(ImageLoader2.getDefaultOptions())
                .into((ImageView) helper.getView(R.id.fac_img));
        helper.setText(R.id.text, item.getBrand_name());
    }

}
