package com.belretro.pjl.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.belretro.binding.R;

import java.util.List;

/**
 * im消息列表
 */
public class IMMsgAdapter extends BaseQuickAdapter<V2TIMFriendInfo, BaseViewHolder> {

    public IMMsgAdapter(@Nullable List<V2TIMFriendInfo> data) {
        super(R.layout.item_black_friend, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, V2TIMFriendInfo item) {
        bindFriend(helper, item);
    }

    protected void bindFriend(BaseViewHolder helper, V2TIMFriendInfo item) {
        // The nickname is used only when the profile has a non-empty face URL and a non-empty
        // nickname. Otherwise the user ID is shown, even if a nickname exists.
        if (item.getUserProfile() != null && !TextUtils.isEmpty(item.getUserProfile().getFaceUrl())
                && !TextUtils.isEmpty(item.getUserProfile().getNickName())) {
            //显示昵称
            helper.setText(R.id.name, item.getUserProfile().getNickName());
        } else {
            //显示id
            helper.setText(R.id.name, item.getUserID());
        }
        helper.addOnClickListener(R.id.content_content);
    }
}
