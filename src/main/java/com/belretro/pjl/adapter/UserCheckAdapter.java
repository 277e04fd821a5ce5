/*
 * Binds a UserData record to a checkable row showing the nickname, the user name and a check box
 * that mirrors the item's isCheck flag, with the row container reported as a child click.
 */
package com.belretro.pjl.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.UserData;

import java.util.List;

public class UserCheckAdapter extends BaseQuickAdapter<UserData, BaseViewHolder> {

    public UserCheckAdapter(@Nullable List<UserData> data) {
        super(R.layout.item_user_check, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserData item) {
        bindUserItem(holder, item);
    }

    protected void bindUserItem(BaseViewHolder holder, UserData item) {
        // The empty-string prefix turns any value, null included, into a String before it reaches
        // setText.
        holder.setText(R.id.name, "" + item.getU_nickname());
        holder.setText(R.id.name_id, "" + item.getU_name());
        // Nothing here writes back to isCheck, so the shown state changes only when the item
        // changes and the row is bound again.
        holder.setChecked(R.id.check, item.isCheck());
        holder.addOnClickListener(R.id.contain);
    }
}
