/* Stand-in for TUIKit's MessageBaseHolder (com.tencent.qcloud.tim.uikit, not served): a chat row's holder with the row's click listener and the list's look. */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public abstract class MessageBaseHolder extends RecyclerView.ViewHolder {
    protected View rootView;
    protected MessageLayout.OnItemClickListener onItemClickListener;
    protected MessageLayout.Properties properties = MessageLayout.Properties.getInstance();
    private boolean shop;

    public MessageBaseHolder(View itemView) {
        super(itemView);
        rootView = itemView;
    }

    public void setOnItemClickListener(MessageLayout.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** Whether the logged-in user is a shop, which offers an order button on product cards. */
    public boolean isShop() {
        return shop;
    }

    public void setShop(boolean shop) {
        this.shop = shop;
    }

    public abstract void layoutViews(MessageInfo msg, int position);
}
