/*
 * Binds one logistics event per row and picks one of two layouts by position. The first row shows
 * the event text as a recent message with a red marker. Later rows show the date and time on two
 * lines beside the event text, with a plain marker. setGone(id, true) shows a view and false
 * removes it, so every row sets both groups to undo whatever a recycled holder last showed.
 */
package com.belretro.pjl.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.SendDetail;

import java.util.List;

public class SendDetailAdapter extends BaseQuickAdapter {

    public SendDetailAdapter(@Nullable List data) {
        super(R.layout.item_send_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object entity) {
        fillDetailItem(helper, (SendDetail.TimeBean) entity);
    }

    protected void fillDetailItem(BaseViewHolder helper, SendDetail.TimeBean timeBean) {
        // line1 is shown on every row.
        helper.setGone(R.id.line1, true);
        if (helper.getAdapterPosition() == 0) {
            // Only recent_send_msg gets text here; detail_time and detail_adr are removed, so
            // their old text is never seen.
            helper.setGone(R.id.recent_send_msg, true);
            helper.setGone(R.id.circle_red, true);
            helper.setGone(R.id.empty, true);
            helper.setText(R.id.recent_send_msg, timeBean.getContext());

            helper.setGone(R.id.detail_time, false);
            helper.setGone(R.id.detail_adr, false);
            helper.setGone(R.id.circle, false);
        } else {
            helper.setGone(R.id.recent_send_msg, false);

            helper.setGone(R.id.circle_red, false);
            helper.setGone(R.id.empty, false);

            helper.setText(R.id.detail_time, timeBean.getDate() + "\n" + timeBean.getTime());
            helper.setText(R.id.detail_adr, timeBean.getContext());

            helper.setGone(R.id.detail_time, true);
            helper.setGone(R.id.detail_adr, true);
            helper.setGone(R.id.circle, true);
        }
    }
}
