/*
 * Lists brands with logo, name, description and a follow button whose look depends on the follow
 * flag. The red indicator view is removed in every row. The whole row and the follow button both
 * report child clicks, so the two taps can be told apart by view id.
 */
package com.belretro.pjl.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.BrandSuper;
import com.belretro.pjl.utils.ImageLoader2;

import java.util.List;

public class PopFacAdapter extends BaseQuickAdapter<BrandSuper, BaseViewHolder> {
    public PopFacAdapter(@Nullable List<BrandSuper> data) {
        super(R.layout.item_fac_brand, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandSuper item) {
        bindBrand(helper, item);
    }

    protected void bindBrand(BaseViewHolder helper, BrandSuper bs) {
        // Set gone on every bind, so a recycled row never shows the indicator.
        helper.setGone(R.id.red_view, false);
        helper.setText(R.id.brand_name, bs.getSsu_name());
        helper.setText(R.id.brand_info, bs.getSsu_info());
        // The logo request is tied to mContext and uses the request options from
        // ImageLoader2.getDefaultOptions().
        Glide.with(mContext).load(bs.getSsu_logo()).apply(ImageLoader2.getDefaultOptions()).into((ImageView) helper.getView(R.id.brand_img));
        // Any nonzero isfollow counts as followed and gets a gray outlined button; only 0 shows
        // the red follow button.
        if (bs.getIsfollow() != 0) {
            helper.setText(R.id.attention, "已关注");
            helper.setBackgroundRes(R.id.attention, R.drawable.shape_stroke_cc_3);
            helper.setTextColor(R.id.attention, ContextCompat.getColor(mContext, R.color.gray_b3));
        } else {
            helper.setText(R.id.attention, "+ 关注");
            helper.setBackgroundRes(R.id.attention, R.drawable.shape_red_3__);
            helper.setTextColor(R.id.attention, ContextCompat.getColor(mContext, R.color.white));
        }
        helper.addOnClickListener(R.id.fac_brand_contain);
        helper.addOnClickListener(R.id.attention);
    }


}
