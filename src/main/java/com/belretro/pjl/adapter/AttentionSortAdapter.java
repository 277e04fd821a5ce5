/*
 * Binds each EpcHead to a row of the follow-sorting list: a brand logo loaded with Glide from a
 * URL built from the brand code, the brand name, and a follow button whose label, background and
 * text color depend on getIsfollow. The up and down arrows, the follow button and the row
 * background are registered as item child clicks, so the host receives them through the base
 * adapter's child-click listener.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.EpcHead;
import com.belretro.pjl.utils.ImageLoader2;

import java.util.List;

public class AttentionSortAdapter extends BaseQuickAdapter<EpcHead, BaseViewHolder> {

    public AttentionSortAdapter(@Nullable List<EpcHead> data) {
        super(R.layout.item_attention_sort, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EpcHead item) {
        bindHead(helper , item);
    }

    protected void bindHead(BaseViewHolder helper, EpcHead item) {

        ImageView logo = helper.getView(R.id.pic);
        String img_url = "https://cdn.example/static/images/chebiao/70/" + item.getBrand_code() + ".png";
        Glide.with(logo).load(img_url).apply(ImageLoader2.getDefaultOptions()).into(logo);
        helper.setText(R.id.name, item.getBrand_name());

        // Only the exact string "1" counts as followed; null, empty or any other value gets the
        // follow style.
        if (TextUtils.equals(item.getIsfollow(), "1")) {
            helper.setText(R.id.attention, "取消关注");
            helper.setBackgroundRes(R.id.attention, R.drawable.shape_stroke_cc_3);
            helper.setTextColor(R.id.attention, ContextCompat.getColor(mContext, R.color.gray_b3));
        } else {
            helper.setText(R.id.attention, "+ 关注");
            helper.setBackgroundRes(R.id.attention, R.drawable.shape_red_3__);
            helper.setTextColor(R.id.attention, ContextCompat.getColor(mContext, R.color.white));
        }
        helper.setGone(R.id.up, true);
        helper.setGone(R.id.down, true);
        helper.setText(R.id.name, item.getBrand_name());
        helper.addOnClickListener(R.id.up);
        helper.addOnClickListener(R.id.down);
        helper.addOnClickListener(R.id.attention);
        helper.addOnClickListener(R.id.background);
    }
}
