/*
 * Builds a one-line engine description for each SuperEngine row. The line is assembled from brand,
 * engine code, power, displacement and fuel, skipping empty parts. Taps on the row background go
 * to the item-child click listener.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.SuperEngine;
import com.belretro.pjl.utils.CommonUtils;

import java.util.List;

public class SuperEngineAdapter extends BaseQuickAdapter<SuperEngine, BaseViewHolder> {

    public SuperEngineAdapter(@Nullable List<SuperEngine> data) {
        super(R.layout.item_super_engine, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SuperEngine item) {
        convertEngine(helper, item);
    }

    protected void convertEngine(@NonNull BaseViewHolder helper, SuperEngine item) {
        // Each part that is present adds a trailing space. Example: empty brand, engine "1.5T", kw
        // "110", cc "0", fuel "Petrol" gives "1.5T 110kw Petrol ".
        StringBuilder info = new StringBuilder();
        if (!TextUtils.isEmpty(item.getBrand_name())) {
            info.append(item.getBrand_name() + " ");
        }
        if (!TextUtils.isEmpty(item.getMod3_engine())) {
            info.append(item.getMod3_engine() + " ");
        }
        if (!TextUtils.isEmpty(item.getMod3_kw())) {
            info.append(item.getMod3_kw() + "kw ");
        }
        // Displacement must be non-empty and also parse to a non-zero number, so a stored "0" or
        // "0.0" is left out.
        if (!TextUtils.isEmpty(item.getMod3_cc()) && CommonUtils.parseFloat(item.getMod3_cc()) != 0) {
            info.append(item.getMod3_cc() + "cc ");
        }
        if (!TextUtils.isEmpty(item.getMod3_fuel())) {
            info.append(item.getMod3_fuel() + " ");
        }
        helper.setText(R.id.name, info.toString());
        helper.addOnClickListener(R.id.background);
    }
}
