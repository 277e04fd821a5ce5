/*
 * Shows a strip of thumbnails from URL strings and highlights the one at selectedPosition by
 * making its img_bg view visible. Taps on img_content go to the adapter's child-click listener.
 */
package com.belretro.pjl.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.utils.ImageLoader2;

import java.util.List;

public class EpcShopImageAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    /**
     * Index of the highlighted thumbnail, compared with each row's adapter position during
     * binding. It starts at the first row.
     */
    private int selectedPosition = 0;

    public EpcShopImageAdapter(@Nullable List<String> data) {
        super(R.layout.item_epc_shop_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindImage(helper,item);
    }

    protected void bindImage(BaseViewHolder helper,String item){

        ImageView img = helper.getView(R.id.img);
        Glide.with(mContext).load(item).apply(ImageLoader2.getFailOptions()).into(img);
        helper.addOnClickListener(R.id.img_content);

        if(helper.getAdapterPosition() == selectedPosition) {
            helper.setGone(R.id.img_bg, true);
        }else{
            helper.setGone(R.id.img_bg, false);
        }
    }

    /**
     * Only stores the index. Rows already on screen keep their old highlight until they are
     * rebound, so a refresh of the adapter must follow.
     */
    public void setSelectedPosition(int position){
        selectedPosition = position;
    }
}
