/*
 * Binds a nearby-shop row from a DailiList into item_super_near_shop1. It shows phone, shop name,
 * a location joined from region strings and address, and a one-decimal distance in km. Visibility
 * of every optional view is set on each bind, so reused rows start clean. The separator line2
 * shows only when both location and distance are present.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.DailiList;
import com.belretro.pjl.utils.CommonUtils;

import java.text.DecimalFormat;
import java.util.List;

public class SuperNearShopAdapter1 extends BaseQuickAdapter<DailiList, BaseViewHolder> {

    public SuperNearShopAdapter1(@Nullable List<DailiList> data) {
        super(R.layout.item_super_near_shop1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DailiList item) {
        convertNearShop1(helper, item);
    }

    protected void convertNearShop1(BaseViewHolder helper, DailiList item) {
        // setGone(id, true) sets VISIBLE and false sets GONE. The phone number and call button
        // disappear, taking no space, when there is no number.
        if (!TextUtils.isEmpty(item.getSha_tel())) {
            helper.setGone(R.id.tv_phone, true);
            helper.setGone(R.id.tv_call_phone, true);
        } else {
            helper.setGone(R.id.tv_phone, false);
            helper.setGone(R.id.tv_call_phone, false);
        }
        helper.setText(R.id.tv_phone, item.getSha_tel());
        helper.setText(R.id.tv_shop_name, item.getSha_comname());

        // Region strings are joined end to end with no spacing, and the address follows. A null
        // list or null address just contributes nothing.
        StringBuilder location = new StringBuilder();
        if (item.getSha_pct() != null && item.getSha_pct().size() > 0) {
            for (String str : item.getSha_pct()) {
                location.append(str);
            }
        }
        if (item.getSha_addr() != null) {
            location.append(item.getSha_addr());
        }
        if (!TextUtils.isEmpty(location.toString())) {
            helper.setText(R.id.tv_location, location.toString());
            helper.setVisible(R.id.tv_location, true);
        } else {
            // setVisible(false) leaves the view INVISIBLE, keeping its space. The separator is
            // hidden here because nothing precedes it.
            helper.setVisible(R.id.tv_location, false);
            helper.setVisible(R.id.line2, false);
        }
        // A distance that is empty, or parses to zero or less, hides both the distance and the
        // separator.
        if (!TextUtils.isEmpty(item.getDistance()) && CommonUtils.parseDouble(item.getDistance()) > 0) {
            helper.setVisible(R.id.tv_distance, true);
            // The separator is shown only when a location was also built.
            helper.setVisible(R.id.line2, !TextUtils.isEmpty(location.toString()));
            try {
                // Formats with one decimal: "0.75" becomes "0.8km" and "5" becomes "5.0km".
                DecimalFormat format = new DecimalFormat("0.0");
                helper.setText(R.id.tv_distance, format.format(CommonUtils.parseDouble(item.getDistance())) + "km");
            } catch (Exception e) {

            }
        } else {
            helper.setVisible(R.id.tv_distance, false);
            helper.setVisible(R.id.line2, false);
        }
        // These taps all arrive at the single item-child click listener. It must branch on the
        // clicked view id.
        helper.addOnClickListener(R.id.tv_location);
        helper.addOnClickListener(R.id.tv_distance);
        helper.addOnClickListener(R.id.img_right);
        helper.addOnClickListener(R.id.cl_content);
        helper.addOnClickListener(R.id.tv_phone);
        helper.addOnClickListener(R.id.tv_call_phone);
    }
}
