/*
 * Shows a list of image URLs, loading each into its row with default ImageOptions and fail_img as
 * the error image; the img_content area is forwarded as a child click.
 */
package com.belretro.pjl.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.utils.ImageOptions;

import java.util.List;

public class SearchImageAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public SearchImageAdapter(@Nullable List<String> data) {
        super(R.layout.item_search_list_img,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        bindImage(helper,item);


    }

    protected void bindImage(BaseViewHolder holder,String item){
        holder.addOnClickListener(R.id.img_content);
        ImageView imageView=holder.getView(R.id.img);
        // Each bind starts a new Glide load into the same view, which replaces any request still
        // running for an earlier row on that view.
        Glide.with(mContext).load(item).apply(new ImageOptions().withDefaults().withErrorImage(R.drawable.fail_img)).into(imageView);
    }
}
