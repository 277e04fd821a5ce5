/*
 * Binds OePart.ListsBean shops into item_near_shop rows. Each row shows the shop name, a phone
 * icon when a mobile number exists and an authentication badge drawn after the name when the shop
 * id is set. It also shows a style tag whose background depends on the style text, a flex-wrapped
 * list of main parts and the shop logo loaded by Glide. The phone icon, message icon and container
 * are registered so taps reach the adapter's item-child click listener.
 */
package com.belretro.pjl.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.belretro.binding.R;
import com.belretro.pjl.bean.MainPart;
import com.belretro.pjl.bean.OePart;
import com.belretro.pjl.utils.ImageLoader2;

import java.util.List;

public class OeShopAdapter extends BaseQuickAdapter {
    public OeShopAdapter(@Nullable List data) {
        super(R.layout.item_near_shop, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        OePart.ListsBean shop = (OePart.ListsBean) item;
        bindShop(helper, shop);
    }

    protected void bindShop(BaseViewHolder holder, OePart.ListsBean shop) {
        holder.setText(R.id.name, shop.getShop_name());
        // Uses setVisible, so a hidden phone icon keeps its space in the layout.
        if (!TextUtils.isEmpty(shop.getU_mobile())) {
            holder.setVisible(R.id.icon_phone, true);
        } else {
            holder.setVisible(R.id.icon_phone, false);
        }
        // setCompoundDrawables uses the drawable's own bounds, so they are set to the intrinsic
        // size first; otherwise the badge would not show.
        Drawable authenticationIcon = ContextCompat.getDrawable(mContext, R.drawable.icon_my_authentication);
        authenticationIcon.setBounds(0, 0, authenticationIcon.getIntrinsicWidth(),
                authenticationIcon.getIntrinsicHeight());
        TextView name = holder.getView(R.id.name);
        // A shop id that is empty or "0" counts as unset. Both branches show icon_msg and hide
        // authentication_icon; only the badge after the name differs.
        if (!TextUtils.isEmpty(shop.getShop_id()) && !TextUtils.equals(shop.getShop_id(), "0")) {
            holder.setVisible(R.id.icon_msg, true);
            holder.setVisible(R.id.authentication_icon, false);
            name.setCompoundDrawables(null, null, authenticationIcon, null);
        } else {
            holder.setVisible(R.id.icon_msg, true);
            holder.setVisible(R.id.authentication_icon, false);
            name.setCompoundDrawables(null, null, null, null);
        }

        // The shop style is preferred, and pu_work_style is used only when the shop style is
        // empty.
        String repair = shop.getShop_style();
        if (TextUtils.isEmpty(repair)) {
            repair = shop.getPu_work_style();
        }
        if (!TextUtils.isEmpty(repair)) {
            holder.setVisible(R.id.repair, true);
            holder.setText(R.id.repair, repair);
        } else {
            holder.setVisible(R.id.repair, false);
        }

        RecyclerView recyclerView = holder.getView(R.id.part_recycleview);
        if (shop.getMain_part() != null && shop.getMain_part().size() > 0) {
            for (MainPart mainPart : shop.getMain_part()) {
                // Every main part is given item type 4 before it reaches ShopMainPartAdapter; this
                // changes the shop's own MainPart objects.
                mainPart.setItemType(4);
            }
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mContext);
            // Wrapping rows let main-part chips flow onto new lines, left to right.
            layoutManager.setFlexWrap(FlexWrap.WRAP);
            layoutManager.setFlexDirection(FlexDirection.ROW);//从前往后
            recyclerView.setLayoutManager(layoutManager);
            ShopMainPartAdapter webAdapter = new ShopMainPartAdapter(shop.getMain_part());
            recyclerView.setAdapter(webAdapter);
            // The nested adapter also receives the shop itself.
            webAdapter.setOePart(shop);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }

        ImageView shopImage = holder.getView(R.id.img);
        Glide.with(mContext).load(shop.getShop_logo()).apply(ImageLoader2.getDefaultOptions()).into(shopImage);
        // Maps each of seven known style strings to its own background. Any other value, including
        // null, leaves the repair background as it was.
        if (TextUtils.equals(repair, "工厂")) {
            holder.setBackgroundRes(R.id.repair, R.drawable.shape_yellow_e1_3);
        } else if (TextUtils.equals(repair, "贸易")) {
            holder.setBackgroundRes(R.id.repair, R.drawable.shape_green_97_3);
        } else if (TextUtils.equals(repair, "门店")) {
            holder.setBackgroundRes(R.id.repair, R.drawable.shape_green_df_3);
        } else if (TextUtils.equals(repair, "维修厂")) {
            holder.setBackgroundRes(R.id.repair, R.drawable.shape_blue_60_3);
        } else if (TextUtils.equals(repair, "媒体")) {
            holder.setBackgroundRes(R.id.repair, R.drawable.shape_blue_df_3);
        } else if (TextUtils.equals(repair, "个人车主")) {
            holder.setBackgroundRes(R.id.repair, R.drawable.shape_red_df_3);
        } else if (TextUtils.equals(repair, "其他")) {
            holder.setBackgroundRes(R.id.repair, R.drawable.shape_yellow_df_3);
        }

        // These three ids reach the adapter's OnItemChildClickListener.
        holder.addOnClickListener(R.id.icon_phone);
        holder.addOnClickListener(R.id.icon_msg);
        holder.addOnClickListener(R.id.container);
    }

}
