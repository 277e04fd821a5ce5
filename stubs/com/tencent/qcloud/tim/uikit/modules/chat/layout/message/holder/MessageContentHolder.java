/* Stand-in for TUIKit's MessageContentHolder (com.tencent.qcloud.tim.uikit, not served): a chat row with time, avatar on the sender's side and a bubble whose content the subclass lays out. */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public abstract class MessageContentHolder extends MessageBaseHolder {
    private TextView timeView;
    private ImageView leftIcon;
    private ImageView rightIcon;
    private TextView nameView;
    private TextView statusView;
    private LinearLayout contentRow;
    private FrameLayout contentFrame;

    public MessageContentHolder(View itemView) {
        super(itemView);
        timeView = itemView.findViewById(R.id.chat_time_tv);
        leftIcon = itemView.findViewById(R.id.left_user_icon_view);
        rightIcon = itemView.findViewById(R.id.right_user_icon_view);
        nameView = itemView.findViewById(R.id.user_name_tv);
        statusView = itemView.findViewById(R.id.message_status_tv);
        contentRow = itemView.findViewById(R.id.msg_content_ll);
        contentFrame = itemView.findViewById(R.id.msg_content_fl);
        LayoutInflater.from(itemView.getContext()).inflate(getVariableLayout(), contentFrame, true);
        initVariableViews();
    }

    public abstract int getVariableLayout();

    public abstract void initVariableViews();

    public abstract void layoutVariableViews(MessageInfo msg, int position);

    @Override
    public void layoutViews(final MessageInfo msg, final int position) {
        // In this stub, every row shows its own time, while TUIKit shows the time only when a row
        // comes some minutes after the row above it.
        timeView.setText(DateFormat.format("MM-dd HH:mm", msg.getMsgTime() * 1000));
        // This stub only switches which avatar is visible and never loads the sender's face into
        // it, while TUIKit does.
        leftIcon.setVisibility(msg.isSelf() ? View.GONE : View.VISIBLE);
        rightIcon.setVisibility(msg.isSelf() ? View.VISIBLE : View.GONE);
        ((LinearLayout) rootView).setGravity(msg.isSelf() ? Gravity.END : Gravity.START);
        contentRow.setGravity(msg.isSelf() ? Gravity.END : Gravity.START);
        contentFrame.setBackgroundResource(msg.isSelf() ? R.drawable.shape_red_3__ : R.drawable.shape_white_5);
        nameView.setVisibility(msg.isGroup() && !msg.isSelf() ? View.VISIBLE : View.GONE);
        nameView.setText(TextUtils.isEmpty(msg.getFromUser()) ? "" : msg.getFromUser());
        statusView.setVisibility(msg.getStatus() == MessageInfo.MSG_STATUS_SEND_FAIL ? View.VISIBLE : View.GONE);
        View.OnClickListener iconClick = v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onUserIconClick(v, position, msg);
            }
        };
        leftIcon.setOnClickListener(iconClick);
        rightIcon.setOnClickListener(iconClick);
        contentFrame.setOnLongClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onMessageLongClick(v, position, msg);
            }
            return true;
        });
        layoutVariableViews(msg, position);
    }
}
