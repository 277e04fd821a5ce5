/*
 * Lists followable brand entries (BrandSuper) with logo, name and intro. The follow button is
 * styled by isfollow: 1 gives a grey outlined button, and any other value gives a red filled one.
 * The whole row and the follow button are both reported as child clicks, so the host can open the
 * brand or toggle following and then rebind.
 */
package com.belretro.pjl.adapter;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.BrandSuper;
import com.belretro.pjl.utils.ImageLoader2;

public class CollSuperAdapter extends BaseQuickAdapter {

    protected CollSuperAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindBrand(helper, (BrandSuper) item);
    }

    protected void bindBrand(final BaseViewHolder helper, final BrandSuper item) {

        helper.setText(R.id.brand_name, item.getSsu_name());
        helper.setText(R.id.brand_info, item.getSsu_info());
        Glide.with(mContext).load(item.getSsu_logo())
                .apply(ImageLoader2.getDefaultOptions())
                .into((ImageView) helper.getView(R.id.brand_img));

        if (item.getIsfollow()==1) {
            // Text is cleared in both branches; only background and text color show the follow
            // state.
            helper.setText(R.id.attention, "");
            helper.setBackgroundRes(R.id.attention, R.drawable.shape_stroke_cc_3);
            helper.setTextColor(R.id.attention, ContextCompat.getColor(mContext,R.color.gray_b3));
        } else {
            helper.setText(R.id.attention, "");
            helper.setBackgroundRes(R.id.attention, R.drawable.shape_red_3__);
            helper.setTextColor(R.id.attention, ContextCompat.getColor(mContext,R.color.white));
        }
        // The red marker view is hidden for every row here.
        helper.setGone(R.id.red_view,false);
        helper.addOnClickListener(R.id.fac_brand_contain);
        helper.addOnClickListener(R.id.attention);
    }
}
