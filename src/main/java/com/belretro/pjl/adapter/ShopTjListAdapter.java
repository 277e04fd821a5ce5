/*
 * Shows one statistics row per ShopTjList: the date, the devcode count followed by 人, and the pv
 * count followed by 次. For example, devcode 12 and pv 30 show as 12人 and 30次.
 */
package com.belretro.pjl.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.ShopTjList;

import java.util.List;

public class ShopTjListAdapter extends BaseQuickAdapter<ShopTjList, BaseViewHolder> {

    public ShopTjListAdapter(@Nullable List<ShopTjList> data) {
        super(R.layout.item_shop_tj_list, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ShopTjList item) {
        bindTj(helper, item);
    }

    protected void bindTj(final BaseViewHolder helper, ShopTjList item) {
        helper.setText(R.id.date, item.getDate());
        helper.setText(R.id.decode, item.getDevcode() + "人");
        helper.setText(R.id.pv, item.getPv() + "次");
    }
}
