/*
 * Binds BrandSuper follows into item_my_follow_list1 tiles. An entry flagged as more acts as an
 * expand or collapse toggle; the others show a rounded logo and their name. The toggle's arrow
 * depends on the size of the whole data list, so the list the host supplies decides which icon
 * appears. dpToPx turns the 7 dp corner radius into pixels using the screen density.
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
public class MyFollowListAdapter1 extends BaseQuickAdapter<BrandSuper, BaseViewHolder> {

    public MyFollowListAdapter1(List data) {
        super(R.layout.item_my_follow_list1, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, BrandSuper item) {
        bindFollowOne(helper, item);
    }

    protected void bindFollowOne(BaseViewHolder helper, BrandSuper item) {
        if (item.isMore()) {
            helper.setGone(R.id.add_icon, true);
            helper.setGone(R.id.my_follow_img, false);
            helper.setGone(R.id.my_follow_img1, false);
            helper.setGone(R.id.red_view, false);

            // The count includes the toggle entry itself: 8 or fewer items show the down arrow
            // (更多), e.g. 7 brands plus the toggle; 9 or more show the up arrow (收起).
            if (getData().size() <= 8) {
                helper.setImageResource(R.id.add_icon, R.mipmap.icon_more_down);  // 更多
            } else {
                helper.setImageResource(R.id.add_icon, R.mipmap.icon_moe_up);   //收起
            }
            helper.setText(R.id.my_follow_name, item.getAdd_title());
            helper.setTextColor(R.id.my_follow_name, mContext.getResources().getColor(R.color.red));
        } else {
            helper.setGone(R.id.add_icon, false);
            helper.setGone(R.id.my_follow_img, true);
            helper.setGone(R.id.my_follow_img1, true);
            helper.setGone(R.id.red_view, false);
            // Only this branch makes the name visible; the toggle branch leaves the name's
            // visibility as it is.
            helper.setGone(R.id.my_follow_name, true);

            // fail_img shows while the logo loads, and the corners are cut to 7 dp, e.g. 21 px at
            // density 3.0.
            RequestOptions option = new RequestOptions().placeholder(R.drawable.fail_img);
            option = option.transform(new RoundedCorners(dpToPx(mContext, 7)));
            Glide.with(mContext)
                    .load(item.getSsu_logo())
                    .apply(option)
                    .into((ImageView) helper.getView(R.id.my_follow_img));

            helper.setText(R.id.my_follow_name, item.getSsu_name());
            // The toggle title is red and brand names are gray_fla; both branches set the colour,
            // so a recycled tile never keeps the other's colour.
            helper.setTextColor(R.id.my_follow_name, mContext.getResources().getColor(R.color.gray_fla));

        }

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
        // Adding 0.5 before the int cast rounds a positive result to the nearest pixel, e.g. 7 dp
        // at density 1.5 gives 10.5 + 0.5 = 11.
        return (int) (dp * scale + 0.5f);
    }
}
