/*
 * Shows each Hfac as a logo tile in item_my_fac_list, loaded through Glide with the default
 * options. The fac_drag_content view is registered for both click and long click, so the host gets
 * taps and long presses through the base adapter's child listeners.
 */
package com.belretro.pjl.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.Hfac;
import com.belretro.pjl.utils.ImageLoader2;

import java.util.List;

/**
 * 我的工厂集合
 *
 */
public class MyFacListAdapter extends BaseQuickAdapter<Hfac, BaseViewHolder> {

    /**
     * Passes layout id 0 and no data; only the public constructor sets item_my_fac_list.
     */
    protected MyFacListAdapter() {
        super(0);
    }

    public MyFacListAdapter(List<Hfac> data) {
        super(R.layout.item_my_fac_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Hfac item) {
        bindFac(helper, item);
    }

    protected void bindFac(BaseViewHolder helper, Hfac item) {
        ImageView imageView = (ImageView) helper.getView(R.id.fac_img);
        Glide.with(mContext)
                .load(item.getFl_logo())
                .apply(ImageLoader2.getDefaultOptions())
                .into(imageView);

        helper.addOnClickListener(R.id.fac_drag_content);
        helper.addOnLongClickListener(R.id.fac_drag_content);

    }
}
