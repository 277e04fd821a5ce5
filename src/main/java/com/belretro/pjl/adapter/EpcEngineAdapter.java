/*
 * Binds each SuperEngine in the list to a row whose single text view shows one line of engine
 * details. convert casts each item and hands it to bindEngine, which only adds fields that are
 * present and registers the row background for the list's child-click callback.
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

public class EpcEngineAdapter extends BaseQuickAdapter {

    public EpcEngineAdapter(@Nullable List data) {
        super(R.layout.item_super_engine, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        bindEngine(helper, (SuperEngine) item);
    }

    protected void bindEngine(@NonNull BaseViewHolder helper, SuperEngine item) {

        // The label grows in a fixed order: brand, engine, power, displacement, fuel. Empty fields
        // are skipped, and kW and cc get no trailing space, so brand "A", kw "100", fuel "Petrol"
        // gives "A 100Petrol ".
        StringBuilder trim = new StringBuilder();
        if (!TextUtils.isEmpty(item.getBrand_name())) {
            trim.append(item.getBrand_name() + " ");
        }
        if (!TextUtils.isEmpty(item.getMod3_engine())) {
            trim.append(item.getMod3_engine() + " ");
        }
        if (!TextUtils.isEmpty(item.getMod3_kw())) {
            trim.append(item.getMod3_kw() + "");
        }
        // The displacement is left out when it is empty or parses to zero, so "0" or "0.0" never
        // shows.
        if (!TextUtils.isEmpty(item.getMod3_cc()) && CommonUtils.parseFloat(item.getMod3_cc()) != 0) {
            trim.append(item.getMod3_cc() + "");
        }
        if (!TextUtils.isEmpty(item.getMod3_fuel())) {
            trim.append(item.getMod3_fuel() + " ");
        }

        helper.setText(R.id.name, trim.toString());
        helper.addOnClickListener(R.id.background);
    }
}
