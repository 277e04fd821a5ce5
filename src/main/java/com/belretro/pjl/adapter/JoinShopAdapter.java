/*
 * Fills each row of the item_join_shop list with a JoinShop's display name, logo and main business
 * line. The logo is loaded through Glide with ImageLoader2's default options, and taps on the row
 * container go to the adapter's child-click listener.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.JoinShop;
import com.belretro.pjl.utils.ImageLoader2;

import java.util.List;

public class JoinShopAdapter extends BaseQuickAdapter {
    public JoinShopAdapter(@Nullable List data) {
        super(R.layout.item_join_shop, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items are cast unchecked, so the data list must hold only JoinShop objects or binding
        // throws ClassCastException.
        convertShop(helper, (JoinShop) item);
    }

    protected void convertShop(BaseViewHolder helper, JoinShop item) {
        helper.setText(R.id.show_name, item.getZsl_showname());
        Glide.with(mContext)
                .load(item.getZsl_logo())
                .apply(ImageLoader2.getDefaultOptions())
                .into((ImageView) helper.getView(R.id.img));
        helper.addOnClickListener(R.id.contain);
        // An empty main-business value sets the text to "" rather than leaving it unset, so a
        // recycled row never keeps the previous shop's description.
        if (!TextUtils.isEmpty(item.getZsl_zhuying())) {
            helper.setText(R.id.short_des, "主营项目: " + item.getZsl_zhuying());
        } else {
            helper.setText(R.id.short_des, "");
        }
    }
}
