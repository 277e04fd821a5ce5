package com.belretro.pjl.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.internal.LinkedTreeMap;
import com.belretro.binding.R;
import com.belretro.pjl.bean.ShopOffer;
import com.belretro.pjl.utils.ImageLoader2;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Seller offers for a request: shop info, unread dot, contact actions, address and a nested price
 * table.
 */
public class SellAdapter extends BaseQuickAdapter<ShopOffer, BaseViewHolder> {

    public SellAdapter(@Nullable List<ShopOffer> data) {
        super(R.layout.item_seller, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopOffer item) {
        bindOffer(helper, item);
    }

    protected void bindOffer(BaseViewHolder holder, ShopOffer item) {
        holder.addOnClickListener(R.id.detail);
        holder.addOnClickListener(R.id.send_message);
        holder.addOnClickListener(R.id.phone);
        ImageView logo = (ImageView) holder.getView(R.id.logo);
        Glide.with(logo).applyDefaultRequestOptions(ImageLoader2.getDefaultOptions()).load(item.getShop_logo()).into(logo);
        holder.setText(R.id.name, item.getShop_name());
        // Null or empty scores are normalised to "" on the item itself. This row never displays
        // the score.
        if (TextUtils.isEmpty(item.getShop_score())) {
            item.setShop_score("");
        }
        holder.setText(R.id.time, item.getPo_atime());
        // For example, pro_count 3 becomes "报价3件" and price 12.5 becomes "¥12.5".
        holder.setText(R.id.count, "报价" + item.getPro_count() + "件");
        holder.setText(R.id.price, "¥" + item.getPrice());
        // po_read must be non-null, since equals is called on it. Only "0" is passed true for the
        // red dot.
        if (item.getPo_read().equals("0")) {
            holder.setVisible(R.id.redDot, true);
        } else {
            holder.setVisible(R.id.redDot, false);
        }
        if (!TextUtils.isEmpty(item.getShop_phone())) {
            holder.setGone(R.id.phone, true);
        } else {
            holder.setGone(R.id.phone, false);
        }
        // Address parts are the map values, in entry order, joined with no separator. Values "X"
        // and "Y" give "XY".
        if (item.getShop_addr() != null && item.getShop_addr() instanceof LinkedTreeMap) {
            LinkedTreeMap shop_addr = (LinkedTreeMap) item.getShop_addr();
            StringBuilder stringBuilder = new StringBuilder();
            for (Map.Entry entry : (Set<Map.Entry>) shop_addr.entrySet()) {
                stringBuilder.append(entry.getValue());
            }
            holder.setText(R.id.shop_location, stringBuilder.toString());
        }

        // The price table is built only when proArr is non-empty, with a fresh adapter on each
        // bind.
        if (item.getOfferPriceLists() != null && item.getOfferPriceLists().getProArr() != null && item.getOfferPriceLists().getProArr().size() > 0) {
            RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recycleview);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            SellTableAdapter adapter = new SellTableAdapter(item.getOfferPriceLists().getProArr());
            recyclerView.setAdapter(adapter);
        }
    }
}
