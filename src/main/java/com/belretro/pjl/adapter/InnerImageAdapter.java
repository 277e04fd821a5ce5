/*
 * Binds car brands as logo-and-name cells and, when checkable is enabled, colors each cell's
 * background from the brand's check flag.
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

/**
 * 内部图片条目展示
 */
public class InnerImageAdapter extends BaseQuickAdapter<Band, BaseViewHolder> {

    //是否可以选中
    private boolean checkable;

    public InnerImageAdapter(@Nullable List<Band> data) {
        super(R.layout.item_band, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Band item) {
        bindBrand(helper, item);
    }

    protected void bindBrand(BaseViewHolder helper, Band item) {
        ImageView logo = helper.getView(R.id.logo);
        // The logo address is built from a fixed path, the brand code and a .png suffix. Glide is
        // bound to the logo view's lifecycle, not the activity's.
        Glide.with(logo).load("https://www.autoparts.example/static/images/chebiao/70/" + item.getBrand_code() + ".png")
                .apply(ImageLoader2.getDefaultOptions())
                .into((ImageView) logo.findViewById(R.id.logo));
        helper.setText(R.id.name, item.getBrand_name()).addOnClickListener(R.id.background);
        // The background is recolored only when checkable is true: red_fa for checked brands and
        // white otherwise. With checkable off, no color is set here.
        if (checkable) {
            View view = helper.getView(R.id.background);
            if (item.getCheck()) {
                view.findViewById(R.id.background).setBackgroundColor(view.getResources().getColor(R.color.red_fa));
            } else {
                view.findViewById(R.id.background).setBackgroundColor(view.getResources().getColor(R.color.white));
            }
        }
    }

    //是否可以选中
    public void setCheckable(boolean checkable) {
        // Takes effect on the next bind. Rows already on screen change only when they are rebound,
        // for example after notifyDataSetChanged.
        this.checkable = checkable;
    }
}
