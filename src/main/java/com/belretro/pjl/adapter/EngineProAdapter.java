/*
 * Turns each engine item into one line of text in a single-view row. The bind step joins brand,
 * engine, power, displacement and fuel, skips any empty part, and writes the result into the name
 * view.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.ItemEngine;
import com.belretro.pjl.utils.CommonUtils;

import java.util.List;

public class EngineProAdapter extends BaseQuickAdapter<ItemEngine, BaseViewHolder> {

    public EngineProAdapter(@Nullable List<ItemEngine> data) {
        super(R.layout.item_engine_pro, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemEngine item) {
        bindEngineItem(helper, item);
    }

    /**
     * Brand, engine and fuel are each followed by a space, while power and displacement are
     * appended with no separator. A new builder is made on every bind, so a recycled row never
     * carries over the text of the item it showed before.
     */
    protected void bindEngineItem(BaseViewHolder helper, ItemEngine item) {
        StringBuilder str = new StringBuilder();
        if (!TextUtils.isEmpty(item.getBrand_name())) {
            str.append(item.getBrand_name() + " ");
        }
        if (!TextUtils.isEmpty(item.getEngine())) {
            str.append(item.getEngine() + " ");
        }
        if (!TextUtils.isEmpty(item.getKw())) {
            str.append(item.getKw() + "");
        }
        //排量为0时不显示
        if (!TextUtils.isEmpty(item.getCc()) && (CommonUtils.parseFloat(item.getCc()) != 0)) {
            str.append(item.getCc() + "");
        }
        if (!TextUtils.isEmpty(item.getFuel())) {
            str.append(item.getFuel() + " ");
        }

        helper.setText(R.id.name, str.toString());

    }

}
