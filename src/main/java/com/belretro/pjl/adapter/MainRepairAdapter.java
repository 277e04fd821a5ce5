/*
 * Binds RepairList items into item_main_repair rows: convert hands each item to bindRepair, which
 * fills the address, distance, name and logo, builds a nested wrapping list of services, and
 * colours the name by the item's click flag. The row's contain view is registered as a child click
 * target, so the host receives taps through the base adapter's child-click listener.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.belretro.binding.R;
import com.belretro.pjl.bean.RepairList;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.ImageLoader2;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 维修商家
 *
 */
public class MainRepairAdapter extends BaseQuickAdapter<RepairList, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, RepairList item) {
        bindRepair(helper, item);
    }

    public MainRepairAdapter(@Nullable List<RepairList> data) {
        super(R.layout.item_main_repair, data);
    }

    /**
     * Fills one repair-shop row. The address is every shopr_pct piece joined with no separator and
     * then shopr_addr, e.g. ["A","B"] and "C" give "ABC". It is written and shown only when the joined
     * pieces are non-empty.
     */
    protected void bindRepair(BaseViewHolder helper, RepairList item) {
        // The getter's value is assigned to a List without a cast, so the instanceof test only
        // adds a null check; a null list sets the address view gone.
        if (null != item.getShopr_pct() && item.getShopr_pct() instanceof List) {
            StringBuilder builder = new StringBuilder();
            List<String> list = item.getShopr_pct();
            for (int i = 0; i < list.size(); i++) {
                builder.append(list.get(i));
            }
            if (!TextUtils.isEmpty(builder.toString())) {
                helper.setText(R.id.shop_addr, builder.toString() + item.getShopr_addr());
            }
            // When the pieces join to empty, the old text of a recycled row is not overwritten,
            // but the view is set gone so it is never seen.
            helper.setGone(R.id.shop_addr, !TextUtils.isEmpty(builder.toString()));
        } else {
            helper.setGone(R.id.shop_addr, false);
        }

        // Distance is written with one decimal and a km suffix only when it parses above zero,
        // e.g. "2.36" gives "2.4km"; otherwise the text is cleared so a recycled row shows no old
        // distance.
        if (!TextUtils.isEmpty(item.getDistance()) && CommonUtils.parseDouble(item.getDistance()) > 0) {
            try {
                String length = new DecimalFormat("0.0").format(CommonUtils.parseDouble(item.getDistance()));
                helper.setText(R.id.length, length + "km");
            } catch (Exception e) {
            }
        } else {
            helper.setText(R.id.length, "");
        }


        helper.setText(R.id.shop_name, item.getShopr_name());

        // Clearing Glide first cancels any load still pending for this recycled ImageView, so a
        // late image cannot replace the placeholder.
        if (TextUtils.isEmpty(item.getShopr_logo())) {
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.shop_img));
            helper.setImageResource(R.id.shop_img, R.drawable.default_noimg);
        } else {
            Glide.with(mContext).load(item.getShopr_logo()).apply(ImageLoader2.getDefaultOptions()).into((ImageView) helper.getView(R.id.shop_img));
        }

        // A new adapter and FlexboxLayoutManager are built on every bind; row direction with wrap
        // lays the service tags out left to right over as many lines as they need.
        RepairServesAdapter adapter = new RepairServesAdapter(item.getServes());
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new FlexboxLayoutManager(mContext, FlexDirection.ROW, FlexWrap.WRAP));
        recyclerView.setAdapter(adapter);
        // Both branches set a colour, gray_a2 when the click flag is set and gray_2d otherwise, so
        // a recycled row never keeps the previous tint.
        if (item.isClick()) {
            helper.setTextColor(R.id.shop_name, mContext.getResources().getColor(R.color.gray_a2));
        } else {
            helper.setTextColor(R.id.shop_name, mContext.getResources().getColor(R.color.gray_2d));
        }
        helper.addOnClickListener(R.id.contain);
    }

}
