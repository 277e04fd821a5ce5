/*
 * Fills each engine search result row with brand, displacement name, displacement, power and fuel.
 * It registers the row container as a child click target, so taps reach the adapter's item-child
 * click listener, and it gives rows alternating backgrounds by position.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.ModelDes;
import com.belretro.pjl.utils.CommonUtils;

import java.util.List;

public class EngineSearchAdapter extends BaseQuickAdapter<ModelDes, BaseViewHolder> {

    public EngineSearchAdapter(@Nullable List<ModelDes> data) {
        super(R.layout.item_engin_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ModelDes item) {
        bindSearchResult(helper, item);
    }

    protected void bindSearchResult(BaseViewHolder helper, ModelDes item) {
        helper.setText(R.id.brand_name, item.getBrand_name());
        helper.setText(R.id.mod3_cc_name, item.getMod3_cc_name());
        // Displacement gets a "cc" suffix only when it is non-empty and parses to a nonzero
        // number, e.g. "1598" shows "1598cc" while "0" shows blank. The else branch clears the
        // text because a recycled row would otherwise keep the previous item's value.
        if (!TextUtils.isEmpty(item.getMod3_cc()) && (CommonUtils.parseFloat(item.getMod3_cc()) != 0)) {
            helper.setText(R.id.mod3_cc, item.getMod3_cc() + "cc");
        } else {
            helper.setText(R.id.mod3_cc, "");
        }
        helper.setText(R.id.mod3_kw, item.getMod3_kw() + "");
        helper.setText(R.id.mod3_fuel, item.getMod3_fuel());

        helper.addOnClickListener(R.id.engine_search_contain);

        //隔行交替背景
        if (helper.getAdapterPosition() % 2 != 0) {
            helper.setBackgroundRes(R.id.engine_search_contain, R.drawable.touch_gray_bg);
        } else {
            helper.setBackgroundRes(R.id.engine_search_contain, R.drawable.touch_yellow_bg);
        }
    }

}
