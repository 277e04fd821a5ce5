/*
 * Draggable rows that show a logo and display name for each Hfac item. Dragging support comes from
 * the BaseItemDraggableAdapter base, and binding sets only the image and the text.
 */
package com.belretro.pjl.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.Hfac;
import com.belretro.pjl.utils.ImageLoader2;

public class FacBaseItemDragAdapter extends BaseItemDraggableAdapter<Hfac,BaseViewHolder> {
    public FacBaseItemDragAdapter() {
        super(0, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Hfac item) {
        bindDragItem(helper,item);
    }

    protected void bindDragItem(BaseViewHolder helper,Hfac item){
        ImageView img = helper.getView(R.id.fac_img);
        // Uses the shared default options, so a missing or failed logo falls back to whatever
        // those options define.
        Glide.with(mContext).load(item.getFl_logo()).apply(ImageLoader2.getDefaultOptions()).into(img);
        helper.setText(R.id.text,item.getFl_show_name());
    }
}
