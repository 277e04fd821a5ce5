/*
 * Binds Band entries to one text view showing the brand name, and reports taps on it to the host
 * as child clicks.
 */
package com.belretro.pjl.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.Band;

public class CompanyAdapter extends BaseQuickAdapter {

    /**
     * Protected, so only subclasses or code in this package can create it.
     */
    protected CompanyAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindBand(helper, (Band) item);
    }

    protected void bindBand(BaseViewHolder helper, Band item) {
        helper.setText(R.id.product, item.getBrand_name());
        helper.addOnClickListener(R.id.product);
    }
}
