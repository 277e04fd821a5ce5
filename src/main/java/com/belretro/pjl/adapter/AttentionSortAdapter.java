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

/**
 * Rows of followed brands. The logo URL is built by concatenating the brand code, so a null code
 * yields a path ending in "null.png".
 */
public class AttentionSortAdapter extends BaseQuickAdapter<EpcHead, BaseViewHolder> {

    public AttentionSortAdapter(@Nullable List<EpcHead> data) {
        super(R.layout.item_attention_sort, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EpcHead item) {
        bindHead(helper , item);
    }

    /**
     * Both follow branches set the label, background and text colour, so a recycled row never
     * keeps the previous item's look.
     */
    protected void bindHead(BaseViewHolder helper, EpcHead item) {

        ImageView logo = helper.c(R.id.pic);
        String img_url = "https://cdn.example/static/images/chebiao/70/" + item.getBrand_code() + ".png";
        Glide.with(logo).load(img_url).apply(ImageLoader2.getDefaultOptions()).into(logo);
        helper.a(R.id.name, item.getBrand_name());

        // Only the exact string "1" counts as followed. A null, empty or any other value takes the
        // else branch.
        if (TextUtils.equals(item.getIsfollow(), "1")) {
            helper.a(R.id.attention, "取消关注");
            helper.c(R.id.attention, R.drawable.shape_stroke_cc_3);
            helper.d(R.id.attention, ContextCompat.getColor(mContext, R.color.gray_b3));
        } else {
            helper.a(R.id.attention, "+ 关注");
            helper.c(R.id.attention, R.drawable.shape_red_3__);
            helper.d(R.id.attention, ContextCompat.getColor(mContext, R.color.white));
        }
        helper.a(R.id.up, true);
        helper.a(R.id.down, true);
        helper.a(R.id.name, item.getBrand_name());
        helper.a(R.id.up);
        helper.a(R.id.down);
        helper.a(R.id.attention);
        helper.a(R.id.background);
    }
}
