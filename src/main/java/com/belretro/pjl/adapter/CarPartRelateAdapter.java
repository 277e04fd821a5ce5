/*
 * Lists the parts related to a diagram. Rows without a product id act as position headers; rows
 * with one show the OE number, name, cart icon and price. One row can be highlighted through
 * setSelectedPosition, and the container and the add view are child-click targets.
 */
package com.belretro.pjl.adapter;

import android.text.Html;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.CarRelatation;
import com.belretro.pjl.utils.CommonUtils;

import java.util.List;

/**
 * 零配件关联的适配器
 */

public class CarPartRelateAdapter extends BaseQuickAdapter<CarRelatation.ItemBean, BaseViewHolder> {

    /**
     * Adapter position of the highlighted row; -1 means none.
     */
    int selectedPosition = -1;

    public CarPartRelateAdapter(@Nullable List<CarRelatation.ItemBean> data) {
        super(R.layout.item_car_relate_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarRelatation.ItemBean item) {
        bindRelate(helper, item);

    }

    protected void bindRelate(BaseViewHolder helper, CarRelatation.ItemBean item) {
        helper.addOnClickListener(R.id.container);

        if (selectedPosition == helper.getAdapterPosition()) {
            helper.setBackgroundRes(R.id.container, R.color.gray_fe);
        } else {
            helper.setBackgroundRes(R.id.container, R.color.white);
        }
        // A blank or "0" product id marks a header row. Its OE, name and add views are hidden, and
        // the part line shows the position name over the HTML-parsed product name; that line is
        // hidden only when both are empty.
        if (TextUtils.isEmpty(item.getPro_id()) || item.getPro_id().equals("0")) {
            helper.setGone(R.id.oe, false);
            helper.setGone(R.id.name, false);
            helper.setGone(R.id.add, false);

            if (TextUtils.isEmpty(item.getPpm_pos_name()) && TextUtils.isEmpty(item.getPro_name())) {
                helper.setGone(R.id.part, false);
            } else {
                helper.setGone(R.id.part, true);
            }
            helper.setText(R.id.part, item.getPpm_pos_name() + "" + "\n" + Html.fromHtml(item.getPro_name()));
            // Unselected header rows replace the white background set above with gray_f5, while a
            // selected one keeps gray_fe.
            if (!(selectedPosition == helper.getAdapterPosition())) {
                helper.setBackgroundRes(R.id.container, R.color.gray_f5);
            }

            helper.setGone(R.id.add_icon, false);
            helper.setGone(R.id.add, false);

        } else {
            helper.setVisible(R.id.oe, true);
            helper.setVisible(R.id.name, true);
            helper.setVisible(R.id.add, true);
            helper.addOnClickListener(R.id.add);

            if (TextUtils.isEmpty(item.getPpm_pos_name())) {
                helper.setGone(R.id.part, false);
            } else {
                helper.setGone(R.id.part, true);
                helper.setText(R.id.part, item.getPpm_pos_name() + "");
            }

            helper.setText(R.id.oe, Html.fromHtml("OE号：<font color=#1973bf>" + item.getPro_realoem() + "</font>"));

            if (item.getPro_name().contains("/>")) {
                helper.setText(R.id.name, "" + Html.fromHtml(item.getPro_name()));
            } else {
                helper.setText(R.id.name, item.getPro_name() + "");
            }

            // Items already in the cart get the reduce icon and others get the add icon. add_icon
            // is then made visible in both cases.
            if (item.getInCart()) {
                helper.setImageDrawable(R.id.add_icon, ContextCompat.getDrawable(mContext, R.drawable.svg_reduce));
                helper.setGone(R.id.add_icon, true);
            } else {
                helper.setImageDrawable(R.id.add_icon, ContextCompat.getDrawable(mContext, R.drawable.svg_white_add));
                helper.setGone(R.id.add, true);
            }

            helper.setGone(R.id.add_icon, true);
            helper.setGone(R.id.add_icon, true);


        }

        // A price shows only when a price object exists and its value parses to non-zero. For
        // example, a price of "12.5" prints the title, "：¥12.5" with the amount in red; otherwise
        // the price text is cleared.
        if (item.getPro_price() != null && CommonUtils.parseFloat(item.getPro_price().getPrice()) != 0) {
            helper.setText(R.id.price, Html.fromHtml(item.getPro_price().getTitle() + "：<font color=#ff0000>¥" + item.getPro_price().getPrice() + "</font>"));
        } else {
            helper.setText(R.id.price, "");
        }
    }

    public void setSelectedPosition(int position) {
        // -1 is ignored, so this call cannot clear the highlight. Otherwise both the old and the
        // new rows rebind: moving from 2 to 5 repaints row 2 without the highlight and row 5 in
        // gray_fe.
        if (position == -1) {
            return;
        }
        int mLastPosition = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(mLastPosition);
        notifyItemChanged(selectedPosition);
    }
}
