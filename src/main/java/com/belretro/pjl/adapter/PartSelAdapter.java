/*
 * Shows selectable sub-parts and marks the one whose part id equals selectedPartId with a red
 * outline and red text. The selection is held in the adapter and set through setSelectedPartId.
 * Rows change their look only when they are bound again.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.SuperParams;

import java.util.List;

public class PartSelAdapter extends BaseQuickAdapter<SuperParams.PartBean.SonsBean, BaseViewHolder> {
    /**
     * Null until set; TextUtils.equals treats two nulls as equal, so a part with a null id would
     * then be highlighted.
     */
    private String selectedPartId;

    public PartSelAdapter(@Nullable List<SuperParams.PartBean.SonsBean> data) {
        super(R.layout.item_part_sel, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SuperParams.PartBean.SonsBean item) {
        bindPart(helper, item);
    }

    protected void bindPart(BaseViewHolder helper, SuperParams.PartBean.SonsBean sonsBean) {
        helper.setText(R.id.tv_part, sonsBean.getPart_name());
        if (TextUtils.equals(selectedPartId, sonsBean.getPart_id())) {
            helper.setBackgroundRes(R.id.tv_part, R.drawable.shape_red_fd_3);
            helper.setTextColor(R.id.tv_part, ContextCompat.getColor(mContext, R.color.red));
        } else {
            helper.setBackgroundRes(R.id.tv_part, R.drawable.shape_white_3_);
            helper.setTextColor(R.id.tv_part, ContextCompat.getColor(mContext, R.color.black));
        }
        helper.addOnClickListener(R.id.tv_part);
    }

    /**
     * Only stores the id; rows already on screen keep their old highlight until the adapter is
     * notified and rebinds them.
     */
    public void setSelectedPartId(String partId) {
        selectedPartId = partId;
    }
}
