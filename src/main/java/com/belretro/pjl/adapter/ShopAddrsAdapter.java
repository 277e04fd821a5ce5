/*
 * Binds one shop address per row: the name, the phone, a full address built from region parts plus
 * the street, and a distance shown only when it is positive. Taps on the distance area and the
 * call area go to the adapter's item-child click listener.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.ShopSearchInfo;
import com.belretro.pjl.utils.CommonUtils;

import java.text.DecimalFormat;
import java.util.List;

public class ShopAddrsAdapter extends BaseQuickAdapter {

    public ShopAddrsAdapter(@Nullable List data) {
        super(R.layout.item_shop_addr, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object entity) {
        fillAddrItem(helper, (ShopSearchInfo.AddrsBean) entity);
    }

    protected void fillAddrItem(BaseViewHolder helper, ShopSearchInfo.AddrsBean addrsBean) {
        helper.setText(R.id.sha_name, addrsBean.getSha_name());
        helper.setText(R.id.tv_sha_tel, addrsBean.getSha_tel());
        // The sha_pct parts are concatenated with no separator and then sha_addr is appended, e.g.
        // ["A","B"] and "C" give "ABC"; a null sha_addr is skipped. A null or empty list clears sha_pct.
        if (addrsBean.getSha_pct() != null && addrsBean.getSha_pct().size() > 0) {
            StringBuilder mStringBuilder = new StringBuilder();
            for (String str : addrsBean.getSha_pct()) {
                mStringBuilder.append(str);
            }
            if (addrsBean.getSha_addr() != null) {
                mStringBuilder.append(addrsBean.getSha_addr());
            }
            helper.setText(R.id.sha_pct, mStringBuilder.toString());
        } else {
            helper.setText(R.id.sha_pct, "");
        }
        // The distance is parsed as a double and formatted to one decimal place, so "1.26" gives
        // "1.3km". The distance view and its divider line2 are shown or removed together. An
        // empty, zero or negative value removes both of them.
        if (!TextUtils.isEmpty(addrsBean.getDistance()) && CommonUtils.parseDouble(addrsBean.getDistance()) > 0) {
            helper.setGone(R.id.tv_distance, true);
            helper.setGone(R.id.line2, true);
            try {
                DecimalFormat df = new DecimalFormat("0.0");
                String result = df.format(CommonUtils.parseDouble(addrsBean.getDistance()));
                helper.setText(R.id.tv_distance, result + "km");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            helper.setGone(R.id.tv_distance, false);
            helper.setGone(R.id.line2, false);
        }
        // The listeners are registered on every bind, so each recycled holder still reports both
        // areas.
        helper.addOnClickListener(R.id.ll_distance);
        helper.addOnClickListener(R.id.cl_call_phone);
    }
}
