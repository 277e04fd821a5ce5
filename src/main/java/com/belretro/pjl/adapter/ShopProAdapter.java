/*
 * Read-only list of shop products, using the same row layout as the edit adapter. Each bind
 * chooses the number field's background shape by whether the brand line is shown and whether the
 * item is clicked. The selection image appears only when the adapter is selectable. Four child
 * views are registered for clicks that the host handles.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.ShopPro;

import java.util.List;

public class ShopProAdapter extends BaseQuickAdapter<ShopPro, BaseViewHolder> {
    /**
     * Read at bind time; setSelectable does not refresh rows that are already shown.
     */
    private boolean selectable = false;

    public ShopProAdapter(@Nullable List<ShopPro> data) {
        super(R.layout.item_shop_list_pro, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ShopPro item) {
        bindPro(helper, item);
    }

    protected void bindPro(final BaseViewHolder helper, ShopPro item) {
        // The brand is hidden when the model is empty or equals "pjd" and the item is not in edit
        // mode. For example, model "pjd" with edit false hides it, while edit true shows the brand
        // with the text pjd.
        if ((TextUtils.isEmpty(item.getPro_model()) || TextUtils.equals(item.getPro_model(), "pjd")) && !item.isEdit()) {
            helper.setText(R.id.brand, "");
            helper.setGone(R.id.brand, false);
            helper.setGone(R.id.line, false);
            if (item.isClick()) {
                helper.setBackgroundRes(R.id.oe, R.drawable.shape_top_bottom_left_8a_3);
            } else {
                helper.setBackgroundRes(R.id.oe, R.drawable.shape_top_bottom_left_blue_3);
            }
        } else {
            helper.setText(R.id.brand, item.getPro_model());
            helper.setGone(R.id.brand, true);
            helper.setGone(R.id.line, true);
            if (item.isClick()) {
                helper.setBackgroundRes(R.id.oe, R.drawable.shape_top_left_8a_3);
            } else {
                helper.setBackgroundRes(R.id.oe, R.drawable.shape_top_left_blue_3);
            }
        }
        ImageView selImg = helper.getView(R.id.img_sel);
        // The image's selected state mirrors isClick, so its selector follows the click flag.
        selImg.setSelected(item.isClick());
        if (selectable) {
            selImg.setVisibility(View.VISIBLE);
        } else {
            selImg.setVisibility(View.GONE);
        }
        final EditText etOe = helper.getView(R.id.oe);
        final EditText etPro = helper.getView(R.id.pro);
        final EditText etBrand = helper.getView(R.id.brand);
        // Making the fields non-focusable stops taps from focusing them for typing; the taps go to
        // the registered click listeners instead.
        etOe.setFocusable(false);
        etPro.setFocusable(false);
        etBrand.setFocusable(false);
        helper.setText(R.id.oe, item.getPro_display());
        helper.setText(R.id.pro, item.getPro_name());
        helper.addOnClickListener(R.id.pro_contain);
        helper.addOnClickListener(R.id.oe);
        helper.addOnClickListener(R.id.pro);
        helper.addOnClickListener(R.id.brand);
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }
}
