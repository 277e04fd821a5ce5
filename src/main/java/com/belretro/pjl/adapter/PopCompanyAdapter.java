/*
 * Lists express companies by name and reports taps on the name view as child clicks.
 */
package com.belretro.pjl.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.ExpressCompany;

public class PopCompanyAdapter extends BaseQuickAdapter<ExpressCompany, BaseViewHolder> {
    protected PopCompanyAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpressCompany item) {
        bindCompany(helper, item);
    }

    protected void bindCompany(BaseViewHolder helper, ExpressCompany company) {
        helper.setText(R.id.tv_company, company.getExp_name());
        // Taps on tv_company reach the adapter's child-click listener, which receives the row
        // position to look up the company.
        helper.addOnClickListener(R.id.tv_company);
    }
}
