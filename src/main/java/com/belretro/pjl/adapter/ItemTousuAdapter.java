/*
 * Binds complaint or report reason strings into rows built around a LineControllerView, one reason
 * per row.
 */
package com.belretro.pjl.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.qcloud.tim.uikit.component.LineControllerView;
import com.belretro.binding.R;

import java.util.List;

/**
 * 投诉举报参照
 */
public class ItemTousuAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ItemTousuAdapter(@Nullable List<String> data) {
        super(R.layout.item_tou_su, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, String item) {
        ((LineControllerView) helper.getView(R.id.controller)).setNameText(item);
        // Taps on the controller view go to the adapter's child click listener, which receives the
        // position used to look up the reason.
        helper.addOnClickListener(R.id.controller);
    }
}
