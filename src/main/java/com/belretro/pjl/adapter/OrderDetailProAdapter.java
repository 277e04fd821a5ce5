/*
 * Shows an order's products, one row each with name, optional OE number, price, quantity and
 * optional image. Views without data are set gone rather than left blank. The divider under a row
 * is hidden only for the last item.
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

public class OrderDetailProAdapter extends BaseQuickAdapter<ProBean, BaseViewHolder> {
    public OrderDetailProAdapter(@Nullable List<ProBean> data) {
        super(R.layout.item_order_detail_pro, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProBean item) {
        bindProduct(helper, item);
    }

    protected void bindProduct(BaseViewHolder helper, ProBean product) {
        helper.setText(R.id.name, product.getName());
        String oem = product.getNumber();
        // Title and value are hidden or shown together, so an empty number leaves no orphan label.
        if (TextUtils.isEmpty(oem)) {
            helper.setGone(R.id.oem, false);
            helper.setGone(R.id.oem_title, false);
        } else {
            helper.setText(R.id.oem, oem);
            helper.setGone(R.id.oem, true);
            helper.setGone(R.id.oem_title, true);
        }
        // Values are concatenated as they are; for example, price "12.50" and count 3 show "¥
        // 12.50" and "x3".
        helper.setText(R.id.price, "¥ " + product.getPrice());
        helper.setText(R.id.count, "x" + product.getCount());

        if (!TextUtils.isEmpty(product.getImg())) {
            ImageView img = helper.getView(R.id.pro_img);
            helper.setGone(R.id.pro_img, true);
            // The image request is tied to mContext and uses the request options from
            // ImageLoader2.getFailOptions().
            Glide.with(mContext).load(product.getImg()).apply(ImageLoader2.getFailOptions()).into(img);
        } else {
            helper.setGone(R.id.pro_img, false);
        }

        // The position is compared with the last data index; with 4 items only position 3 hides
        // its line.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.setGone(R.id.line, false);
        } else {
            helper.setGone(R.id.line, true);
        }
    }
}
