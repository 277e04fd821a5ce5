/*
 * Lists engines by name and reports taps on each row's background view as child clicks, leaving
 * selection handling to the host's child-click listener.
 */
package com.belretro.pjl.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.FacEngine;

import java.util.List;

public class FacEngineAdapter extends BaseQuickAdapter<FacEngine,BaseViewHolder> {

    public FacEngineAdapter(@Nullable List<FacEngine> data) {
        super(R.layout.item_fac_engine, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FacEngine item) {
        bindEngine(helper,item);
    }

    protected void bindEngine(BaseViewHolder helper,FacEngine item){
        helper.setText(R.id.name,item.getEng_name());
        helper.addOnClickListener(R.id.background);
    }
}
