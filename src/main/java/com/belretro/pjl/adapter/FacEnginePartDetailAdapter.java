/*
 * Binds engine rows with two lines: the make name, and a spec line built from engine name, power
 * and displacement. Each spec part is included only when it is present, and the row background is
 * registered for child clicks.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.FacEngine;
import com.belretro.pjl.utils.CommonUtils;

import java.util.List;

public class FacEnginePartDetailAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        bindEngine(holder, (FacEngine) o);
    }

    public FacEnginePartDetailAdapter(@Nullable List data) {
        super(R.layout.item_fac_engine_part_detail, data);
    }

    protected void bindEngine(BaseViewHolder holder, FacEngine engine) {
        holder.setText(R.id.txt1, engine.getMake_name());

        // Each part carries a trailing space. An engine with name "X", kw "90" and cc "0" yields
        // "X 90kw ", because the parseFloat check drops a zero displacement; if all three are
        // missing the line is empty.
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(engine.getEng_name()))
            builder.append(engine.getEng_name() + " ");
        if (!TextUtils.isEmpty(engine.getEng_kw()))
            builder.append(engine.getEng_kw() + "kw ");
        if (!TextUtils.isEmpty(engine.getEng_cc()) && CommonUtils.parseFloat(engine.getEng_cc()) != 0)
            builder.append(engine.getEng_cc() + "cc ");
        holder.setText(R.id.txt2, builder.toString());
        holder.addOnClickListener(R.id.background);
    }
}
