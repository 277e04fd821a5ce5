/*
 * Binds each engine entry of a vehicle into a row, writing its engine number, displacement and
 * power into three text views.
 */
package com.belretro.pjl.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.Vehicle;

import java.util.List;

public class EngineAdapter extends BaseQuickAdapter<Vehicle.EngineBean, BaseViewHolder> {

    public EngineAdapter(@Nullable List<Vehicle.EngineBean> data) {
        super(R.layout.item_engine, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Vehicle.EngineBean item) {
        bindEngine(helper, item);
    }

    /**
     * Joining each value with a string turns it into text whatever its type, and a null object
     * shows as "null". The engine number also gets a trailing space.
     */
    protected void bindEngine(BaseViewHolder helper, Vehicle.EngineBean item) {
        helper.setText(R.id.engine_name, item.getEngine_no() + " ");
        helper.setText(R.id.engine_ml, item.getEngine_ml() + "");
        helper.setText(R.id.engine_kw, item.getEngine_kw() + "");
    }

}
