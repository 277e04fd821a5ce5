/* Stand-in for TUIKit's ConversationCommonHolder (com.tencent.qcloud.tim.uikit, not served): a chat's row with avatar, name (the shop's when the app knows it), last message, time and unread count. */
package com.tencent.qcloud.tim.uikit.modules.conversation.holder;

import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationIconView;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

public class ConversationCommonHolder extends ConversationBaseHolder {
    private final ConversationIconView iconView;
    private final TextView titleView;
    private final TextView messageView;
    private final TextView timeView;
    private final TextView unreadView;

    public ConversationCommonHolder(View itemView) {
        super(itemView);
        iconView = itemView.findViewById(R.id.conversation_icon);
        titleView = itemView.findViewById(R.id.conversation_title);
        messageView = itemView.findViewById(R.id.conversation_last_msg);
        timeView = itemView.findViewById(R.id.conversation_time);
        unreadView = itemView.findViewById(R.id.conversation_unread);
    }

    @Override
    public void layoutViews(ConversationInfo conversation, int position) {
        itemView.findViewById(R.id.office_service).setVisibility(View.GONE);
        rootView.setBackgroundResource(conversation.isTop() ? R.color.gray_f5 : R.color.white);
        iconView.setIconUrl(conversation.getIconUrl());
        String title = conversation.getTitle();
        if (!TextUtils.isEmpty(conversation.getShop_name())) {
            title = conversation.getShop_name();
        } else if (!TextUtils.isEmpty(conversation.getShopr_name())) {
            title = conversation.getShopr_name();
        }
        titleView.setText(title);
        messageView.setText(conversation.getLastMessage() == null ? "" : MessageInfoUtil.summary(conversation.getLastMessage()));
        timeView.setText(conversation.getLastMessageTime() == 0 ? "" : DateFormat.format("MM-dd HH:mm", conversation.getLastMessageTime() * 1000));
        unreadView.setVisibility(conversation.getUnRead() > 0 ? View.VISIBLE : View.GONE);
        unreadView.setText(conversation.getUnRead() > 99 ? "99+" : String.valueOf(conversation.getUnRead()));
    }
}
