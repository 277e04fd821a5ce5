/*
 * Shows a draggable list of SuperList entries, each with a name and a logo loaded through Glide.
 * Drag handling comes from BaseItemDraggableAdapter.
 */
package com.belretro.pjl.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.SuperList;
import com.belretro.pjl.utils.ImageLoader2;

public class DragSuperB2cAdapter extends BaseItemDraggableAdapter {
    public DragSuperB2cAdapter() {
        super(0, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (SuperList) item);
    }

    protected void bindItem(BaseViewHolder helper, SuperList item) {

        Glide.with(mContext).load(item.getSsu_logo())
                .apply(ImageLoader2.getDefaultOptions())
                .into((ImageView) helper.getView(R.id.fac_img));

        helper.setText(R.id.text, item.getSsu_name());
    }

}
