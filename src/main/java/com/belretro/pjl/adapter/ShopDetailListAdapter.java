/*
 * Binds one agent or shop entry per row: the company name, an optional phone number with a call
 * button, a location built from region parts plus a street address, and an optional distance in
 * kilometres. Each part is hidden when its data is empty, and every tappable part is registered
 * for the adapter's child-click callback.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.DailiList;
import com.belretro.pjl.utils.CommonUtils;

import java.text.DecimalFormat;
import java.util.List;

public class ShopDetailListAdapter extends BaseQuickAdapter {
    public ShopDetailListAdapter(List data) {
        super(R.layout.item_super_shop_detail, data);
    }

    protected void bindDetail(final BaseViewHolder holder, final DailiList superShop) {
        // The phone text and the call button are shown only for a non-empty number; with this
        // library, setGone(id, false) removes them from layout.
        if(!TextUtils.isEmpty(superShop.getSha_tel())){
            holder.setGone(R.id.tv_phone, true);
            holder.setGone(R.id.tv_call_phone, true);
        }else{
            holder.setGone(R.id.tv_phone, false);
            holder.setGone(R.id.tv_call_phone, false);
        }
        holder.setText(R.id.tv_phone, superShop.getSha_tel());
        holder.setText(R.id.tv_shop_name, superShop.getSha_comname());
        // Region parts are joined with no separator and then the address is added. For example,
        // ["A","B"] plus "C" gives "ABC". A null address is skipped.
        StringBuilder strlocation = new StringBuilder();
        if (superShop.getSha_pct() != null && superShop.getSha_pct().size() > 0) {
            for (String location : superShop.getSha_pct()) {
                strlocation.append(location);
            }
        }
        if (superShop.getSha_addr() != null) {
            strlocation.append(superShop.getSha_addr());
        }
        // Hidden when the region list and the address are both missing or empty.
        if (!TextUtils.isEmpty(strlocation.toString())) {
            holder.setText(R.id.tv_location, strlocation.toString());
            holder.setVisible(R.id.tv_location, true);
        }else{
            holder.setVisible(R.id.tv_location, false);
        }
        // Distance is shown only when it is non-empty and parses to a value above zero. It gets
        // one decimal and a "km" suffix: "3.26" becomes "3.3km" and "12" becomes "12.0km".
        if (TextUtils.isEmpty(superShop.getDistance()) || CommonUtils.parseDouble(superShop.getDistance()) <= 0) {
            holder.setVisible(R.id.tv_distance, false);
            holder.setVisible(R.id.line2, false);
        } else {
            holder.setVisible(R.id.tv_distance, true);
            holder.setVisible(R.id.line2, true);
            try {
                String str = new DecimalFormat("0.0").format(CommonUtils.parseDouble(superShop.getDistance())) + "km";
                holder.setText(R.id.tv_distance, str);
            }
            catch (Exception e) {
                // The catch hides the location view, and the distance view stays visible.
                holder.setVisible(R.id.tv_location, false);
            }
        }
        // Registered child ids are reported through the adapter's child-click listener, which the
        // caller sets.
        holder.addOnClickListener(R.id.tv_location);
        holder.addOnClickListener(R.id.tv_distance);
        holder.addOnClickListener(R.id.img_right);
        holder.addOnClickListener(R.id.cl_content);
        holder.addOnClickListener(R.id.tv_phone);
        holder.addOnClickListener(R.id.tv_call_phone);
        holder.addOnClickListener(R.id.cl_addeess);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        DailiList superShop = ( DailiList ) item;
        bindDetail(helper, superShop);
    }
}
