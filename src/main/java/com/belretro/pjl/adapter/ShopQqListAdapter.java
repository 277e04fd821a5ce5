/*
 * Shows a shop's QQ contacts, one row per entry, with the contact's name and value. Only the
 * item_shop_qq view is registered for child clicks, so the host acts on taps by position.
 */
package com.belretro.pjl.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.ShopSearchInfo;

import java.util.List;

public class ShopQqListAdapter extends BaseQuickAdapter<ShopSearchInfo.ShopQqsBean, BaseViewHolder> {

    public ShopQqListAdapter(@Nullable List<ShopSearchInfo.ShopQqsBean> data) {
        super(R.layout.item_shop_qq_list, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ShopSearchInfo.ShopQqsBean item) {
        bindQq(helper, item);
    }

    /**
     * Name and value are written as given, with no check for empty text.
     */
    protected void bindQq(final BaseViewHolder helper, ShopSearchInfo.ShopQqsBean item) {
        helper.setText(R.id.item_shop_qq_name, item.getName());
        helper.setText(R.id.item_shop_qq_vel, item.getVal());
        helper.addOnClickListener(R.id.item_shop_qq);
    }
}
