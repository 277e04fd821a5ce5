/*
 * Lists BrandModel entries, each row showing the mod2 name followed by its year range, with the
 * row registered for child clicks.
 */
package com.belretro.pjl.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.BrandModel;
import com.belretro.pjl.utils.DateUtils;

import java.util.List;

public class BrandEpcAdapter extends BaseQuickAdapter<BrandModel, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, BrandModel item) {
        bindModel(helper, item);
    }

    public BrandEpcAdapter(@Nullable List<BrandModel> data) {
        super(R.layout.item_brand_ecp_model, data);
    }

    protected void bindModel(BaseViewHolder helper, BrandModel item) {

        StringBuilder builder = new StringBuilder();
        // An end year of "0" gives an open range ending in "start - ". Any other end year, null
        // included since "0".equals(null) is false, gives "start - end". Both years go through
        // DateUtils.truncateToFour with pattern yyyy.
        if ("0".equals(item.getMod2_end_year())) {
            builder.append(DateUtils.truncateToFour(item.getMod2_start_year(), "yyyy"));
            builder.append(" - ");

        } else {
            String startDateStr = DateUtils.truncateToFour(item.getMod2_start_year(), "yyyy");
            String endDateStr = DateUtils.truncateToFour(item.getMod2_end_year(), "yyyy");
            builder.append(startDateStr);
            builder.append(" - ");
            builder.append(endDateStr);
        }
        helper.setText(R.id.name, item.getMod2_name() + " " + builder);
        helper.addOnClickListener(R.id.brand_epc_model);

    }

}
