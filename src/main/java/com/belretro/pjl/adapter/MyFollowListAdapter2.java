/*
 * Binds BrandSuper follows into item_my_follow_list2 rows. A more entry shows the add icon with
 * its title in my_follow_name; the others show a rounded logo, my_image and the name in
 * my_follow_name1. Both branches set the visibility of the same five views, so a recycled row
 * never mixes the two layouts. The product-style label appears only when non-empty.
 */
package com.belretro.pjl.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.BrandSuper;

import java.util.List;

/**
 * 我的关注
 *
 */
public class MyFollowListAdapter2 extends BaseQuickAdapter<BrandSuper, BaseViewHolder> {

    public MyFollowListAdapter2(List data) {
        super(R.layout.item_my_follow_list2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandSuper item) {
        bindFollowTwo(helper, item);
    }

    protected void bindFollowTwo(BaseViewHolder helper, BrandSuper item) {
        if (item.isMore()) {
            helper.setGone(R.id.add_icon, true);
            helper.setGone(R.id.my_follow_img, false);
            helper.setGone(R.id.my_follow_name, true);
            helper.setGone(R.id.my_image, false);
            helper.setGone(R.id.my_follow_name1, false);
            // The toggle title uses my_follow_name and brand names use my_follow_name1, so each
            // branch hides the other's text view.
            helper.setText(R.id.my_follow_name, item.getAdd_title());
        } else {
            helper.setGone(R.id.add_icon, false);
            helper.setGone(R.id.my_follow_img, true);
            helper.setGone(R.id.my_follow_name, false);
            helper.setGone(R.id.my_image, true);
            helper.setGone(R.id.my_follow_name1, true);
            helper.setText(R.id.my_follow_name1, item.getSsu_name());

            // fail_img is the placeholder while loading, and the corners are rounded to 7 dp
            // converted by dpToPx.
            RequestOptions option = new RequestOptions().placeholder(R.drawable.fail_img);
            option = option.transform(new RoundedCorners(dpToPx(mContext, 7)));
            Glide.with(mContext)
                    .load(item.getSsu_logo())
                    .apply(option)
                    .into((ImageView) helper.getView(R.id.my_follow_img));
        }
        helper.addOnClickListener(R.id.my_follow_contain);

        if (!TextUtils.isEmpty(item.getSsu_prostyle())) {
            helper.setGone(R.id.tv_ssu_prostyle, true);
            helper.setText(R.id.tv_ssu_prostyle, item.getSsu_prostyle());
        } else {
            helper.setGone(R.id.tv_ssu_prostyle, false);
        }
        helper.addOnClickListener(R.id.my_follow_contain);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // The +0.5 before truncation rounds to the nearest pixel for positive values, e.g. 7 dp at
        // density 2.75 gives 19.25 + 0.5 = 19.75, which becomes 19.
        return (int) (dp * scale + 0.5f);
    }
}
