/*
 * Lists ModelBean vehicles in a single-name layout, building one line from make, series, model
 * name and production years.
 */
package com.belretro.pjl.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.ModelBean;

import java.util.List;

public class EpcPartDetailAdapter extends BaseQuickAdapter<ModelBean, BaseViewHolder> {

    public EpcPartDetailAdapter(@Nullable List<ModelBean> datas) {
        super(R.layout.item_car_name, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, ModelBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, ModelBean mModelBean) {
        // An end year of "0" is shown as an open range, so start "2012" ends the line with "2012
        // -"; otherwise it shows e.g. "2012-2018". The end year must be non-null, since equals is
        // called on it.
        if (mModelBean.getMod3_end_year().equals("0")) {
            String name = mModelBean.getMake_name() + " " + mModelBean.getMod2_name() + " " + mModelBean.getMod3_name() + " " + mModelBean.getMod3_start_year() + " -";
            holder.setText(R.id.name, name);
        } else {
            String name = mModelBean.getMake_name() + " " + mModelBean.getMod2_name() + " " + mModelBean.getMod3_name() + " " + mModelBean.getMod3_start_year() + "-" + mModelBean.getMod3_end_year();
            holder.setText(R.id.name, name);
        }
    }
}
