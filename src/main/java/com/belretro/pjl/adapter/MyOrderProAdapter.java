/*
 * Binds each part of one order into a row of the item_order_pro layout. The picture and the empty
 * view are hidden when no image URL is given, and the odp_ name and count are preferred over the
 * plain ones. MyOrderAdapter creates a new instance of this adapter for each order row and listens
 * for its child taps.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.ProBean;
import com.belretro.pjl.utils.ImageLoader2;

import java.util.List;

/**
 * Order pro adapter
 */
public class MyOrderProAdapter extends BaseQuickAdapter<ProBean, BaseViewHolder> {

    public MyOrderProAdapter(@Nullable List<ProBean> data) {
        super(R.layout.item_order_pro, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProBean pro) {
        bindPro(helper, pro);
    }

    protected void bindPro(BaseViewHolder holder, ProBean pro){
        //无图片则隐藏图片
        if(TextUtils.isEmpty(pro.getImg())){
            // Both img and the empty view are hidden for a null or empty URL, and both are shown
            // otherwise.
            holder.setGone(R.id.empty, false);
            holder.setGone(R.id.img, false);
        }else{
            ImageView ivPic = holder.getView(R.id.img);
            holder.setGone(R.id.img, true);
            holder.setGone(R.id.empty, true);
            Glide.with(mContext).load(pro.getImg()).apply(ImageLoader2.getFailOptions()).into(ivPic);
        }

        //配件名称 优先显示 odp_pup_name
        if(!TextUtils.isEmpty(pro.getOdp_pup_name())){
            // The name falls back to getName when odp_pup_name is null or empty.
            holder.setText(R.id.pro_name, pro.getOdp_pup_name());
        }else{
            holder.setText(R.id.pro_name, pro.getName());
        }
        //件数
        if(!TextUtils.isEmpty(pro.getOdp_count())){
            holder.setText(R.id.pro_count, "×" + pro.getOdp_count());
        }else{
            // The count falls back to getCount only when odp_count is null or empty. Either way
            // the text is prefixed with ×, so a count of 3 shows as ×3.
            holder.setText(R.id.pro_count, "×" + pro.getCount());
        }

        // Taps on pro_content reach the item child click listener; in MyOrderAdapter that listener
        // forwards them as an action on the whole order.
        holder.addOnClickListener(R.id.pro_content);
    }

}
