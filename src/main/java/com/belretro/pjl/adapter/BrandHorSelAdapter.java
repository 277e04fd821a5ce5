/*
 * A horizontal single-choice list of Band or PartBean items, each showing a name. The row at
 * selectedPosition is marked selected with a white background, while the other rows are light
 * gray.
 */
package com.belretro.pjl.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.Band;
import com.belretro.pjl.bean.SuperParams;

import java.util.List;

public class BrandHorSelAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    /**
     * Starts at 0, so the first row is selected before any call to setSelectedPosition.
     */
    private int selectedPosition = 0;

    public BrandHorSelAdapter(@Nullable List<Object> data) {
        super(R.layout.item_hor_brand, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        if (item instanceof Band) {
            helper.setText(R.id.tv_name, ((Band) item).getBrand_name());
        } else if (item instanceof SuperParams.PartBean) {
            helper.setText(R.id.tv_name, ((SuperParams.PartBean) item).getPart_name());
        }
        View itemContent = helper.getView(R.id.item_content);
        itemContent.setSelected(selectedPosition == helper.getLayoutPosition());
        itemContent.setBackgroundColor(selectedPosition == helper.getLayoutPosition() ?
                mContext.getResources().getColor(R.color.white) : mContext.getResources().getColor(R.color.gray_f5));
        helper.addOnClickListener(R.id.item_content);
    }

    /**
     * Negative positions are ignored. Any other value is stored and every row is rebound, so both
     * the old and the new selection repaint.
     */
    public void setSelectedPosition(int selectedPosition) {
        if (selectedPosition >= 0) {
            this.selectedPosition = selectedPosition;
            notifyDataSetChanged();
        }
    }
}
