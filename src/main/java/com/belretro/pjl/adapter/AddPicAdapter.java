/*
 * Shows picture URLs one per row. When the first row's URL is empty, that row acts as an
 * add-picture button. Delete and add taps on any row reach the adapter's child click listener.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;

import java.util.List;

public class AddPicAdapter extends BaseQuickAdapter {


    public AddPicAdapter(@Nullable List data) {
        super(R.layout.item_add_pic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (String) item);
    }



    protected void bindItem(BaseViewHolder holder, String imageUrl) {
        // Example: with data "", "u1", row 0 shows only the add button and row 1 shows only the
        // image. An empty URL at any later position shows neither.
        if (holder.getAdapterPosition() == 0 && TextUtils.isEmpty(imageUrl)) {
            holder.setGone(R.id.add_pic, true);
        } else {
            holder.setGone(R.id.add_pic, false);
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageView imageView = holder.getView(R.id.image);
            Glide.with(mContext).load(imageUrl).into(imageView);
            holder.setGone(R.id.fl_show_img, true);
        } else {
            holder.setGone(R.id.fl_show_img, false);
        }
        holder.addOnClickListener(R.id.delete);
        holder.addOnClickListener(R.id.add_pic);
    }
}
