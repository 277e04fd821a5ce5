/*
 * Binds site entries into a horizontal strip of icon-and-name cells, where the cells at both ends
 * are replaced by a fixed "more" entry.
 */
package com.belretro.pjl.adapter;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.MainImageBean;
import com.belretro.pjl.utils.ImageLoader2;

/**
 * 首页常用
 */
public class HorizontalImagAdapter extends BaseQuickAdapter<MainImageBean, BaseViewHolder> {

    protected HorizontalImagAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainImageBean item) {
        bindImage(helper, item);
    }

    protected void bindImage(BaseViewHolder helper, MainImageBean item) {
        ImageView imageView = helper.getView(R.id.image);
        // Both the first and the last position show the fixed "more" icon and label instead of the
        // item's data. A list of n entries therefore shows real data only at positions 1 to n-2.
        // With a single entry, position 0 is both first and last.
        if (helper.getAdapterPosition() == 0 || (getData() != null && getData().size() - 1 == helper.getAdapterPosition())) {
            imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.menu_more));
            helper.setText(R.id.tv_name, "更多");
            return;
        }
        Glide.with(mContext).load(item.getFl_site_logo()).apply(ImageLoader2.getDefaultOptions()).into(imageView);
        helper.setText(R.id.tv_name, item.getFl_show_name());
    }
}
