/*
 * Binds one time group per row: the group's time label, coloured differently on the first row, and
 * a nested vertical list of that group's events drawn by SendDetailAdapter. Each group gets its
 * own SendDetailAdapter, so positions restart at zero inside every group. As a result, the first
 * event of each group, not only of the whole list, takes the recent-message style.
 */
package com.belretro.pjl.adapter;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.SendDetail;

import java.util.List;

public class SendTimeAdapter extends BaseQuickAdapter {

    public SendTimeAdapter(@Nullable List data) {
        super(R.layout.item_send_time_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object entity) {
        fillTimeItem(helper, (SendDetail.TimeDetailBean) entity);
    }

    protected void fillTimeItem(BaseViewHolder helper, SendDetail.TimeDetailBean timeDetailBean) {
        if (helper.getAdapterPosition() == 0) {
            helper.setTextColor(R.id.send_time, ContextCompat.getColor(mContext, R.color.yellow_f40));
        } else {
            helper.setTextColor(R.id.send_time, ContextCompat.getColor(mContext, R.color.gray_84));
        }
        helper.setText(R.id.send_time, timeDetailBean.getTime());
        // A new adapter and layout manager are created on every bind, replacing whatever the
        // recycled nested list held.
        SendDetailAdapter sendDetailAdapter = new SendDetailAdapter(timeDetailBean.getTimeBeanList());
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(sendDetailAdapter);
    }
}
