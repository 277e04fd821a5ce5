/*
 * Shows DialogCarPart entries as selectable part labels. Each label is styled red with an outlined
 * background when its entity reports isSelector(), and grey otherwise. A tap is forwarded to the
 * public clickListener together with this adapter, so the caller can change selection state and
 * refresh.
 */
package com.belretro.pjl.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.DialogCarPart;

public class TextAdapter extends BaseQuickAdapter<DialogCarPart,BaseViewHolder> {

    /**
     * Public and assigned directly by callers. It is read at tap time, and a null value means taps
     * are ignored.
     */
    public PartClickListener clickListener;

    @Override
    protected void convert(BaseViewHolder helper, DialogCarPart item) {
        bindPart(helper, item);
    }

    protected void bindPart(final BaseViewHolder helper, final DialogCarPart entity) {
        helper.setText(R.id.hot_part, entity.getPart_name());
        helper.addOnClickListener(R.id.hot_part);
        // Text colour and background are set in both branches, because a recycled label may last
        // have shown a selected part.
        if (entity.isSelector()) {
            helper.setTextColor(R.id.hot_part, mContext.getResources().getColor(R.color.red));
            helper.setBackgroundRes(R.id.hot_part, R.drawable.shpe_red_empty_3);
        } else {
            helper.setTextColor(R.id.hot_part, mContext.getResources().getColor(R.color.gray_2d));
            helper.setBackgroundRes(R.id.hot_part, R.drawable.shape_gray_f6_3);
        }
        final TextView partView = (TextView) helper.getView(R.id.hot_part);
        // A new listener is set on every bind, so it captures the current entity. The position is
        // read at tap time so it follows later inserts or removals.
        partView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(helper, TextAdapter.this, partView, entity, helper.getAdapterPosition());
                }
            }
        });
    }

    protected TextAdapter() {
        super(0);
    }

    /**
     * Receives the holder, the adapter, the tapped label view, the part and its adapter position
     * at tap time.
     */
    public interface PartClickListener {
        void onItemClick(BaseViewHolder helper,BaseQuickAdapter adapter, View hotPart, DialogCarPart part, int position);
    }
}
