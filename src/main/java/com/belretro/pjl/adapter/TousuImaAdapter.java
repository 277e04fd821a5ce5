/*
 * Shows the images picked for a complaint form, where an empty string in the list marks the "add
 * image" slot. Items with a URL show their picture inside a container, and the empty item shows
 * only the add button. Taps on the delete and add views are reported as item child clicks, so the
 * caller tells them apart by view id.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;

import java.util.List;

public class TousuImaAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public TousuImaAdapter(@Nullable List<String> data) {
        super(R.layout.item_tou_su_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindImage(helper,item);
    }

    protected void bindImage(BaseViewHolder helper, String item) {
        // Both views have their visibility set in each branch, because a recycled holder may
        // switch between a picture and the add slot.
        if (!TextUtils.isEmpty(item)) {
            helper.setGone(R.id.img_contain, true);
            helper.setGone(R.id.add_img, false);
            // A URL item needs its image loaded. The add slot has no image to load.
            Glide.with(mContext).load(item).into((ImageView) helper.getView(R.id.img));
        } else {
            helper.setGone(R.id.img_contain, false);
            helper.setGone(R.id.add_img, true);
        }
        // Both child clicks are registered for every row. Since the delete view sits inside the
        // hidden container on the add slot, and the add view is GONE on picture rows, only the
        // visible one can be tapped.
        helper.addOnClickListener(R.id.delete);
        helper.addOnClickListener(R.id.add_img);
    }

}
