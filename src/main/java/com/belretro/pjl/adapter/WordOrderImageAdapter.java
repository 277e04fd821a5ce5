/*
 * Shows work-order images in item_project_image, one per row, each loaded by Glide from the bean's
 * URL into R.id.iv_image.
 */
package com.belretro.pjl.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.WordOrderInfo;
import com.belretro.pjl.utils.ImageOptions;

import java.util.List;

public class WordOrderImageAdapter extends BaseQuickAdapter<WordOrderInfo.ordImgsBean, BaseViewHolder> {

    public WordOrderImageAdapter(@Nullable List<WordOrderInfo.ordImgsBean> data) {
        super(R.layout.item_project_image, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, WordOrderInfo.ordImgsBean item) {
        bindImage(holder,item);
    }

    protected void bindImage(BaseViewHolder holder, WordOrderInfo.ordImgsBean item){
        ImageView ivImage=holder.getView(R.id.iv_image);
        // The image is center-cropped to fill the view, and fail_img replaces it when the load
        // fails. Glide.with(mContext) ties the request to that context's lifecycle.
        Glide.with(mContext).load(item.getUrl()).apply(new ImageOptions().centerCrop().error(R.drawable.fail_img)).into(ivImage);
    }
}
