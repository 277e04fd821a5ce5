/*
 * Renders withdrawal records in item_with_draw_record. Each row shows a status label and color
 * from mow_status, a formatted time from mow_atime, a review remark only for closed records, and
 * the record's own remark.
 */
package com.belretro.pjl.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.WithdrawRecord;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.DateUtils;

import java.util.List;

public class WithdrawRecordAdapter extends BaseQuickAdapter<WithdrawRecord, BaseViewHolder> {

    public WithdrawRecordAdapter(@Nullable List<WithdrawRecord> data) {
        super(R.layout.item_with_draw_record, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, WithdrawRecord item) {
        bindRecord(holder,item);
    }

    protected void bindRecord(BaseViewHolder holder, WithdrawRecord item){
        // Status "0" shows pending in red, "-1" shows closed in red, and "1" shows transfer
        // complete in green. Any other value matches no branch, so the previous text and color
        // stay.
        if(TextUtils.equals(item.getMow_status(),"0")){
            holder.setText(R.id.status,"待处理");
            holder.setTextColor(R.id.status, ContextCompat.getColor(mContext, R.color.red));
        }else if(TextUtils.equals(item.getMow_status(),"-1")){
            holder.setText(R.id.status,"已关闭 ");
            holder.setTextColor(R.id.status, ContextCompat.getColor(mContext, R.color.red));
        }else if(TextUtils.equals(item.getMow_status(),"1")){
            holder.setText(R.id.status,"转账完成");
            holder.setTextColor(R.id.status,Color.parseColor("#26B861"));
        }

        // Empty or zero hides the time view. Otherwise the value is scaled by 1000 before
        // formatting, e.g. "1600000000" becomes 1600000000000.
        if(!TextUtils.isEmpty(item.getMow_atime())&& CommonUtils.parseLong(item.getMow_atime())!=0){
            holder.setText(R.id.time, DateUtils.formatDateTime(CommonUtils.parseLong(item.getMow_atime())*1000));
            holder.setGone(R.id.time,true);
        }else {
            holder.setGone(R.id.time,false);
        }

        // The check remark appears only for closed ("-1") records, prefixed with "备注: ", and is
        // hidden for every other status.
        if(TextUtils.equals(item.getMow_status(),"-1")){
            holder.setGone(R.id.tv_check_remark,true);
            holder.setText(R.id.tv_check_remark,"备注: "+item.getMow_check_remark());
        }else {
            holder.setGone(R.id.tv_check_remark,false);
        }
        holder.setText(R.id.remark,item.getMow_remark());
    }
}
