/*
 * A conversation row holder for a fixed service entry: each bind makes the office_service label
 * visible and sets the launcher drawable as the row icon, without reading the bound
 * ConversationInfo or position. The constructor finds both views once, and layoutViews finds the
 * label again from rootView before showing it.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation.holder;

import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationIconView;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

/**
 * 插叙会话界面样式，
 */
public class ConversationHeadHolder extends ConversationBaseHolder{

    /**
     * 官方服务
     */
    private TextView officeServiceText;

    /**
     * 子view
     */
    protected ConversationIconView conversationIconView;

    public ConversationHeadHolder(View itemView) {
        super(itemView);
        officeServiceText = itemView.findViewById(R.id.office_service);
        conversationIconView = rootView.findViewById(R.id.conversation_icon);
    }

    @Override
    public void layoutViews(ConversationInfo bean, int position) {
        officeServiceText = (TextView) rootView.findViewById(R.id.office_service);
        officeServiceText.setVisibility(View.VISIBLE);
        conversationIconView.setImaIconView(R.drawable.pjl_launcher);
    }
}
