/*
 * Shows a shop's phone contacts, one row per entry, with the contact's name and number. Only the
 * call button is registered for child clicks, so the host decides what a tap does, using the row's
 * position.
 */
package com.belretro.pjl.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.ShopSearchInfo;

import java.util.List;

public class ShopPhoneListAdapter extends BaseQuickAdapter<ShopSearchInfo.ShopTelsBean, BaseViewHolder> {

    public ShopPhoneListAdapter(@Nullable List<ShopSearchInfo.ShopTelsBean> data) {
        super(R.layout.item_shop_phone_list, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ShopSearchInfo.ShopTelsBean item) {
        bindPhone(helper, item);
    }

    /**
     * Name and value are set exactly as given, with no check for empty text.
     */
    protected void bindPhone(final BaseViewHolder helper, ShopSearchInfo.ShopTelsBean item) {
        helper.setText(R.id.item_shop_name, item.getName());
        helper.setText(R.id.item_shop_tel, item.getVal());
        helper.addOnClickListener(R.id.item_tv_call_phone);
    }
}
