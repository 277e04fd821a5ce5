/*
 * Shows each user as a "nickname(mobile)" row and reports taps on the row container as child
 * clicks.
 */
package com.belretro.pjl.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.UserData;

import java.util.List;

public class PopListAdapter extends BaseQuickAdapter<UserData, BaseViewHolder> {
    public PopListAdapter(@Nullable List<UserData> data) {
        super(R.layout.item_pop_user, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserData item) {
        bindUser(helper, item);
    }

    protected void bindUser(BaseViewHolder helper, UserData user) {
        // For example, nickname "abc" and mobile "555" give "abc(555)"; a null field prints as
        // "null".
        helper.setText(R.id.user_name, user.getU_nickname() + "(" + user.getU_mobile() + ")");
        helper.addOnClickListener(R.id.container);
    }
}
