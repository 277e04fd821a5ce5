/*
 * Casts each item to OePart.ListsBean in convert and hands it to convertLocation. The protected
 * constructor passes layout id 0 and no data list.
 */
package com.belretro.pjl.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.pjl.bean.OePart;

public class LocationAdapter extends BaseQuickAdapter {
    protected LocationAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertLocation(helper, (OePart.ListsBean) item);
    }

    protected void convertLocation(BaseViewHolder helper, OePart.ListsBean item) {

    }
}
