/*
 * Binds one contact or join method per row, with the type string choosing the text, its colour,
 * the trailing arrow and the call button. Phone, url and addr show the trimmed key when it is
 * non-empty and the value otherwise; email and unknown types always show the value. Only phone
 * gets blue text and the call button, and only url and addr show the arrow. Every row sets its
 * title and reports both taps and long presses on the whole container.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.ZsInfo;

import java.util.List;

public class ShopJoinWayAdapter extends BaseQuickAdapter {
    public ShopJoinWayAdapter(@Nullable List data) {
        super(R.layout.item_shop_join_way, data);
    }

    protected void bindJoinWay(BaseViewHolder holder, ZsInfo.ZslLinkBean item) {
        // TextUtils.equals accepts null, so a null type gives no exception and falls through to
        // the last branch.
        if(TextUtils.equals(item.getType(), "phone")){
            if(!TextUtils.isEmpty(item.getKey())){
                holder.setText(R.id.text, item.getKey().trim());
            }else{
                holder.setText(R.id.text, item.getValue());
            }

            holder.setTextColor(R.id.text, ContextCompat.getColor(mContext, R.color.blue_35));
            holder.setGone(R.id.tv_call_phone, true);
            // For phone the arrow is removed from layout with setGone; the other types use
            // setVisible, which in this library keeps the arrow's space while making it invisible.
            holder.setGone(R.id.right, false);
        }else if(TextUtils.equals(item.getType(), "email")) {
            holder.setText(R.id.text, item.getValue());
            holder.setTextColor(R.id.text, ContextCompat.getColor(mContext, R.color.gray_33));
            holder.setVisible(R.id.right, false);
            holder.setGone(R.id.tv_call_phone, false);
        }else if(TextUtils.equals(item.getType(), "url")){
            if(!TextUtils.isEmpty(item.getKey())){
                holder.setText(R.id.text, item.getKey().trim());
            }else{
                holder.setText(R.id.text, item.getValue());
            }
            holder.setTextColor(R.id.text, ContextCompat.getColor(mContext, R.color.gray_33));
            holder.setVisible(R.id.right, true);
            holder.setGone(R.id.tv_call_phone, false);
        }else if(TextUtils.equals(item.getType(), "addr")){
            if(!TextUtils.isEmpty(item.getKey())){
                holder.setText(R.id.text, item.getKey().trim());
            }else{
                holder.setText(R.id.text, item.getValue());
            }
            holder.setTextColor(R.id.text, ContextCompat.getColor(mContext, R.color.gray_33));
            holder.setVisible(R.id.right, true);
            holder.setGone(R.id.tv_call_phone, false);
        }else{
            // Any unknown or null type is shown like email: plain value, gray text, no arrow and
            // no call button.
            holder.setText(R.id.text, item.getValue());
            holder.setTextColor(R.id.text, ContextCompat.getColor(mContext, R.color.gray_33));
            holder.setVisible(R.id.right, false);
            holder.setGone(R.id.tv_call_phone, false);
        }
        holder.setText(R.id.title, item.getTitle());
        holder.addOnClickListener(R.id.contain);
        // Both click and long click are reported for the same container, so the caller can handle
        // a tap and a long press on the row separately.
        holder.addOnLongClickListener(R.id.contain);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        ZsInfo.ZslLinkBean zsLinkBean = ( ZsInfo.ZslLinkBean ) item;
        bindJoinWay(helper, zsLinkBean);
    }
}
