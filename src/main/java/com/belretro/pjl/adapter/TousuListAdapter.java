/*
 * Binds one list row per TousuList record: a name, a status label colored by status code, an
 * optional formatted time, and a click target on the row container. BaseQuickAdapter inflates
 * item_tousu_list and calls convert for each bound position, which hands the work to bindTousuItem
 * so a subclass can override the binding.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.TousuList;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.DateUtils;

import java.util.List;

public class TousuListAdapter extends BaseQuickAdapter<TousuList, BaseViewHolder> {

    public TousuListAdapter(@Nullable List<TousuList> data) {
        super(R.layout.item_tousu_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TousuList item) {
        bindTousuItem(holder, item);
    }

    protected void bindTousuItem(BaseViewHolder holder, TousuList item) {
        // The uname field wins when it is non-empty; otherwise the group name is shown, even if
        // that is empty too.
        if (!TextUtils.isEmpty(item.getTou_beitousu_uname())) {
            holder.setText(R.id.name, item.getTou_beitousu_uname());
        } else {
            holder.setText(R.id.name, item.getGrp_name());
        }
        // Status "-1" gets the green color; "1" and every other value, null included, get red.
        if (TextUtils.equals(item.getTou_status(), "-1")) {
            holder.setText(R.id.status, "");
            holder.setTextColor(R.id.status, ContextCompat.getColor(mContext, R.color.green_11));
        } else if (TextUtils.equals(item.getTou_status(), "1")) {
            holder.setText(R.id.status, "");
            holder.setTextColor(R.id.status, ContextCompat.getColor(mContext, R.color.red));
        } else {
            holder.setText(R.id.status, "");
            holder.setTextColor(R.id.status, ContextCompat.getColor(mContext, R.color.red));
        }
        // The time is held in seconds, so it is multiplied by 1000 before formatting; for example
        // 90 becomes 90000 ms. An empty value or one that parses to zero or less hides the view
        // instead.
        if (TextUtils.isEmpty(item.getTou_atime()) || CommonUtils.parseLong(item.getTou_atime()) <= 0) {
            holder.setGone(R.id.time, false);
        } else {
            holder.setGone(R.id.time, true);
            holder.setText(R.id.time, DateUtils.formatDate(CommonUtils.parseLong(item.getTou_atime()) * 1000));
        }
        // Registering the container as a child-click view lets the screen handle row taps through
        // the adapter's item-child click callback.
        holder.addOnClickListener(R.id.container);
    }

}
