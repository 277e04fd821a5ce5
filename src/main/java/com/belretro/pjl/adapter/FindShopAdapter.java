/*
 * Builds shop search result rows: the shop's pct list joined as an address line, the name, the
 * logo or a placeholder, and a style tag whose background depends on the style text. The whole row
 * container is registered for child clicks.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.ShopSearchList;
import com.belretro.pjl.utils.ImageLoader2;

import java.util.List;

public class FindShopAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        bindShop(holder, (ShopSearchList) o);
    }

    public FindShopAdapter(@Nullable List data) {
        super(R.layout.item_find_shop, data);
    }

    protected void bindShop(BaseViewHolder holder, ShopSearchList shop) {
        // The address line is shown only when the list exists. Each entry is followed by a space,
        // so ["A", "B"] gives "A B "; only an empty list yields empty text and hides the line.
        if (shop.getShop_pct() != null && shop.getShop_pct() instanceof List) {
            StringBuilder builder = new StringBuilder();
            List<String> details = shop.getShop_pct();
            for (int i = 0; i < details.size(); i++) {
                builder.append(details.get(i) + " ");
            }
            if (!TextUtils.isEmpty(builder.toString())) {
                holder.setText(R.id.shop_addr, builder.toString());
                holder.setGone(R.id.shop_addr, true);
            } else
                holder.setGone(R.id.shop_addr, false);
        } else
            holder.setGone(R.id.shop_addr, false);

        holder.setText(R.id.shop_name, shop.getShop_name());

        // An empty logo clears any pending Glide load on the recycled view before the placeholder
        // is set, so a late image cannot replace it.
        if (TextUtils.isEmpty(shop.getShop_logo())) {
            Glide.with(mContext).clear((ImageView) holder.getView(R.id.shop_img));
            holder.setImageResource(R.id.shop_img, R.drawable.default_noimg);
        } else
            Glide.with(mContext)
                    .load(shop.getShop_logo())
                    .apply(ImageLoader2.getDefaultOptions())
                    .into((ImageView) holder.getView(R.id.shop_img));

        String style = shop.getShop_style();
        // The tag is hidden for an empty or null style, but the background chain below still runs.
        if(!TextUtils.isEmpty(style)){
            holder.setText(R.id.shop_style, style);
            holder.setGone(R.id.shop_style, true);
        } else {
            holder.setGone(R.id.shop_style, false);
        }

        // The background is chosen by exact text match. A style matching none of these, including
        // empty, leaves the tag's background as it already was. "其他" and "经销商" share one drawable.
        if (TextUtils.equals(style, "工厂")) {
            holder.setBackgroundRes(R.id.shop_style, R.drawable.shape_yellow_e1_3);
        } else if (TextUtils.equals(style, "贸易")) {
            holder.setBackgroundRes(R.id.shop_style, R.drawable.shape_green_97_3);
        } else if (TextUtils.equals(style, "门店")) {
            holder.setBackgroundRes(R.id.shop_style, R.drawable.shape_green_df_3);
        } else if (TextUtils.equals(style, "维修厂")) {
            holder.setBackgroundRes(R.id.shop_style, R.drawable.shape_blue_60_3);
        } else if (TextUtils.equals(style, "媒体")) {
            holder.setBackgroundRes(R.id.shop_style, R.drawable.shape_blue_df_3);
        } else if (TextUtils.equals(style, "个人车主")) {
            holder.setBackgroundRes(R.id.shop_style, R.drawable.shape_red_df_3);
        } else if (TextUtils.equals(style, "其他")) {
            holder.setBackgroundRes(R.id.shop_style, R.drawable.shape_yellow_df_3);
        } else if (TextUtils.equals(shop.getShop_style(), "经销商")) {
            holder.setBackgroundRes(R.id.shop_style, R.drawable.shape_yellow_df_3);
        }

        holder.addOnClickListener(R.id.contain);
    }
}
