/*
 * Shows each About entry's title in one row per item and registers the title view as a child click
 * target, so taps arrive through the adapter's OnItemChildClickListener rather than through a row
 * listener.
 */
package com.belretro.pjl.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.About;

import java.util.List;

public class AboutAdapter extends BaseQuickAdapter {



    public AboutAdapter(@Nullable List data) {
        super(R.layout.item_about, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper,(About) item);
    }

    protected void bindItem(BaseViewHolder holder, About about) {
        holder.setText(R.id.tv_type,about.getArt_title());
        holder.addOnClickListener(R.id.tv_type);


    }
}
