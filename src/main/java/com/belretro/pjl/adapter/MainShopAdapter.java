/*
 * Binds ShopSearchList items into item_main_shop rows through convert and bindShop: the business
 * scope after a 主营 label, the name, the logo, a style badge and a nested list showing one main
 * part. Each optional view is shown or set gone per item, so recycled rows keep no stale content.
 * The style text picks a matching background shape and text colour for the badge. Taps on the
 * contain view reach the host through the base adapter's child-click listener.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.MainPart;
import com.belretro.pjl.bean.ShopSearchList;
import com.belretro.pjl.utils.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页商家
 *
 */
public class MainShopAdapter extends BaseQuickAdapter<ShopSearchList, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, ShopSearchList item) {
        bindShop(helper, item);
    }

    public MainShopAdapter(@Nullable List<ShopSearchList> data) {
        super(R.layout.item_main_shop, data);
    }

    protected void bindShop(BaseViewHolder helper, ShopSearchList item) {
        if (!TextUtils.isEmpty(item.getShop_scope())) {
            helper.setText(R.id.shop_addr, "主营：" + item.getShop_scope());
            helper.setGone(R.id.shop_addr, true);
        } else {
            helper.setGone(R.id.shop_addr, false);
        }

        helper.setText(R.id.shop_name, item.getShop_name());

        // Clearing Glide before setting default_noimg cancels a load still pending for the
        // recycled view, so it cannot overwrite the placeholder later.
        if (TextUtils.isEmpty(item.getShop_logo())) {
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.shop_img));
            helper.setImageResource(R.id.shop_img, R.drawable.default_noimg);
        } else {
            Glide.with(mContext).load(item.getShop_logo()).apply(ImageLoader2.getDefaultOptions()).into((ImageView) helper.getView(R.id.shop_img));
        }

        String shopStyle = item.getShop_style();
        if (!TextUtils.isEmpty(shopStyle)) {
            helper.setText(R.id.shop_style, shopStyle);
            helper.setGone(R.id.shop_style, true);
        } else {
            helper.setGone(R.id.shop_style, false);
        }

        RecyclerView partRecycleView = (RecyclerView) helper.getView(R.id.part_recycleview);
        // Every part in the list is set to item type 1, but only the first one is handed to
        // ShopMainPartAdapter, inside a new one-element list. The shop itself is passed to that
        // adapter after it is attached to the RecyclerView.
        if (item.getMain_part() != null && item.getMain_part().size() > 0) {
            for (MainPart mainPart : item.getMain_part()) {
                mainPart.setItemType(1);
            }
            List data = new ArrayList<>();
            data.add(item.getMain_part().get(0)); // 只显示第一个
            partRecycleView.setLayoutManager(new LinearLayoutManager(mContext));
            final ShopMainPartAdapter adapter = new ShopMainPartAdapter(data);
            partRecycleView.setAdapter(adapter);
            adapter.setShopSearch(item);
            partRecycleView.setVisibility(View.VISIBLE);
        } else {
            // With a null or empty part list the nested list is hidden rather than emptied, so it
            // shows no stale parts.
            partRecycleView.setVisibility(View.GONE);
        }

        // The badge style is chosen by exact text match. An empty style has already hidden the
        // badge above. A style matching none of these cases keeps whatever background and colour
        // the recycled view last had.
        if (TextUtils.equals(shopStyle, "工厂")) {
            helper.setBackgroundRes(R.id.shop_style, R.drawable.shape_yellow_e1_1);
            helper.setTextColor(R.id.shop_style, ContextCompat.getColor(mContext, R.color.yellow_e1));
        } else if (TextUtils.equals(shopStyle, "贸易")) {
            helper.setBackgroundRes(R.id.shop_style, R.drawable.shape_green_97_1);
            helper.setTextColor(R.id.shop_style, ContextCompat.getColor(mContext, R.color.green_97));
        } else if (TextUtils.equals(shopStyle, "门店")) {
            helper.setBackgroundRes(R.id.shop_style, R.drawable.shape_green_df_1);
            helper.setTextColor(R.id.shop_style, ContextCompat.getColor(mContext, R.color.green_df));
        } else if (TextUtils.equals(shopStyle, "维修厂")) {
            helper.setBackgroundRes(R.id.shop_style, R.drawable.shape_blue_60_1);
            helper.setTextColor(R.id.shop_style, ContextCompat.getColor(mContext, R.color.blue_60));
        } else if (TextUtils.equals(shopStyle, "媒体")) {
            helper.setBackgroundRes(R.id.shop_style, R.drawable.shape_blue_df_1);
            helper.setTextColor(R.id.shop_style, ContextCompat.getColor(mContext, R.color.blue_df));
        } else if (TextUtils.equals(shopStyle, "个人车主")) {
            helper.setBackgroundRes(R.id.shop_style, R.drawable.shape_red_df_1);
            helper.setTextColor(R.id.shop_style, ContextCompat.getColor(mContext, R.color.red_df));
        } else if (TextUtils.equals(shopStyle, "其他")) {
            helper.setBackgroundRes(R.id.shop_style, R.drawable.shape_yellow_df_1);
            helper.setTextColor(R.id.shop_style, ContextCompat.getColor(mContext, R.color.yellow_df));
        } else if (TextUtils.equals(item.getShop_style(), "经销商")) {
            helper.setBackgroundRes(R.id.shop_style, R.drawable.shape_yellow_df_1);
            helper.setTextColor(R.id.shop_style, ContextCompat.getColor(mContext, R.color.yellow_df));
        }
        helper.addOnClickListener(R.id.contain);
    }
}
