/*
 * Lists model generations as clickable rows that show the name and the production years.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.EpcModel2;

import java.util.List;

public class EpcModel2Adapter extends BaseQuickAdapter {

    public EpcModel2Adapter(List data) {
        super(R.layout.item_fac_shop_model2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindModel2(helper, (EpcModel2) item);
    }

    protected void bindModel2(BaseViewHolder helper, EpcModel2 item) {

        // An end year of exactly "0" marks an open range. "Golf 2015 0" shows as "Golf  2015 - ",
        // while end "2019" shows as "Golf  2015 - 2019".
        if (TextUtils.equals(item.getMod2_end_year(), "0")) {
            helper.setText(R.id.name, item.getMod2_name() + "  " + item.getMod2_start_year() + " - ");
        } else {
            helper.setText(R.id.name, item.getMod2_name() + "  " + item.getMod2_start_year() + " - " + item.getMod2_end_year());
        }
        helper.addOnClickListener(R.id.background);
    }
}
