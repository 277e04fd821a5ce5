/*
 * Binds BrandSuper follow entries, rendering either an add tile or a followed brand with its logo
 * and name, plus an optional product-style label. convert calls bindFollow. The only constructor
 * is protected and passes layout id 0 with no data.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.BrandSuper;
import com.belretro.pjl.utils.ImageLoader2;

/**
 * 我的关注
 *
 */
public class MyFollowListAdapter extends BaseQuickAdapter<BrandSuper, BaseViewHolder> {

    protected MyFollowListAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandSuper item) {
        bindFollow(helper, item);
    }

    protected void bindFollow(BaseViewHolder helper, BrandSuper item) {
        // Entries whose usf_type is "add" show the add icon and add_title instead of a logo;
        // red_view is set gone in both branches.
        if (TextUtils.equals(item.getUsf_type(), "add")) {
            helper.setGone(R.id.add_icon, true);
            helper.setGone(R.id.my_follow_img, false);
            helper.setGone(R.id.red_view, false);
            helper.setText(R.id.my_follow_name, item.getAdd_title());
        } else {
            helper.setGone(R.id.add_icon, false);
            helper.setGone(R.id.my_follow_img, true);
            helper.setGone(R.id.red_view, false);

            // Logos load with ImageLoader2's fail options, not the default options used by the
            // shop adapters.
            Glide.with(mContext)
                    .load(item.getSsu_logo())
                    .apply(ImageLoader2.getFailOptions())
                    .into((ImageView) helper.getView(R.id.my_follow_img));
            helper.setText(R.id.my_follow_name, item.getSsu_name());
        }

        // The product-style label is shown only when non-empty; it is set gone otherwise so
        // recycled rows keep no old label.
        if (!TextUtils.isEmpty(item.getSsu_prostyle())) {
            helper.setGone(R.id.tv_ssu_prostyle, true);
            helper.setText(R.id.tv_ssu_prostyle, item.getSsu_prostyle());
        } else {
            helper.setGone(R.id.tv_ssu_prostyle, false);
        }

        helper.addOnClickListener(R.id.my_follow_contain);
    }
}
