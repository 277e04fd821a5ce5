/*
 * Binds car brands into rows with a logo, a name, a follow button and a divider, and highlights a
 * search keyword in the name when one is set. The follow button's text and styling come from
 * isfollow. Taps on the follow button, the follow area and the row background go to the adapter's
 * child click listener.
 */
package com.belretro.pjl.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.Band;
import com.belretro.pjl.utils.ImageLoader2;
import com.belretro.pjl.utils.TextHighlighter;

import java.util.List;

/**
 * epc-关注 品牌
 */
public class ItemEpcAddAdapter extends BaseQuickAdapter<Band, BaseViewHolder> {

    //高亮关键字
    private String keyword;

    public ItemEpcAddAdapter(@Nullable List<Band> data) {
        super(R.layout.item_epc_add, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Band item) {
        bindBrand(helper, item);
    }

    protected void bindBrand(BaseViewHolder helper, Band item) {
        ImageView imageView = helper.getView(R.id.logo);
        Glide.with(imageView).load("https://www.autoparts.example/static/images/chebiao/70/" + item.getBrand_code() + ".png")
                .apply(ImageLoader2.getDefaultOptions()).into(imageView);
        helper.setText(R.id.name, item.getBrand_name());
        // Only the string "1" counts as followed; null or any other value shows the follow action.
        if (TextUtils.equals(item.getIsfollow(), "1")) {//已关注
            helper.setText(R.id.attention, "已关注");
            helper.setBackgroundRes(R.id.attention, R.drawable.shape_stroke_cc_3);
            helper.setTextColor(R.id.attention, ContextCompat.getColor(mContext, R.color.gray_b3));
        } else {
            helper.setText(R.id.attention, "+ 关注");
            helper.setBackgroundRes(R.id.attention, R.drawable.shape_red_3__);
            helper.setTextColor(R.id.attention, ContextCompat.getColor(mContext, R.color.white));
        }
        // The divider is hidden only on the last position, for example position 4 of 5 items.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.setGone(R.id.line, false);
        } else {
            helper.setGone(R.id.line, true);
        }
        //高亮关键字
        if (!TextUtils.isEmpty(keyword)) {
            TextView brandName = helper.getView(R.id.name);
            // The keyword is trimmed before matching, so "  abc " highlights "abc" in the name.
            TextHighlighter.setHighlightedText(brandName, item.getBrand_name(),
                    keyword.trim(), Color.parseColor("#4896fb"),
                    true, true);
        } else {
            // Without a keyword, the plain name is set again, replacing any highlighted text a
            // recycled row may still hold.
            helper.setText(R.id.name, item.getBrand_name());
        }
        helper.addOnClickListener(R.id.attention);
        helper.addOnClickListener(R.id.view_attention);
        helper.addOnClickListener(R.id.background);
    }

    public void setKeyword(String keyword) {
        // Affects rows on their next bind; rows already on screen keep their old highlight until
        // they are rebound.
        this.keyword = keyword;
    }
}
