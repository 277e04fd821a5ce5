/*
 * Shows selected filter chips whose items may be Band or part SonsBean, each labelled by its brand
 * or part name. The close icon is registered for child clicks.
 */
package com.belretro.pjl.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.Band;
import com.belretro.pjl.bean.SuperParams;

import java.util.List;

public class FilterAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public FilterAdapter(@Nullable List<Object> data) {
        super(R.layout.item_fliter_text, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Types are tested in order. An item of any other class leaves the label as the recycled
        // view last had it, while its close icon is still wired.
        if (item instanceof Band) {
            helper.setText(R.id.tv_text, ((Band) item).getBrand_name());
        } else if(item instanceof SuperParams.PartBean.SonsBean){
            helper.setText(R.id.tv_text, ((SuperParams.PartBean.SonsBean)item).getPart_name());
        }

        helper.addOnClickListener(R.id.img_close);
    }
}
