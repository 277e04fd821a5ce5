/* Stand-in for the app's TUIKit MessageLayout (com.tencent.qcloud.tim.uikit, the app's modified copy of the kit, not served): the chat's message list, with the app's extra row callbacks (product card, order, text and tip clicks). */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageBaseHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageImageHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageShopHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageTextHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class MessageLayout extends RecyclerView {
    private final List<MessageInfo> messages = new ArrayList<>();
    private final Adapter adapter = new Adapter();
    private OnItemClickListener onItemClickListener;
    private boolean shop;

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(adapter);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        adapter.notifyDataSetChanged();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    /** Rows oldest first. */
    public void setMessages(List<MessageInfo> list) {
        messages.clear();
        messages.addAll(list);
        adapter.notifyDataSetChanged();
    }

    public List<MessageInfo> getMessages() {
        return messages;
    }

    public void addMessage(MessageInfo info) {
        messages.add(info);
        adapter.notifyItemInserted(messages.size() - 1);
    }

    public void updateMessage(MessageInfo info) {
        int index = messages.indexOf(info);
        if (index >= 0) {
            adapter.notifyItemChanged(index);
        }
    }

    public void setShop(boolean shop) {
        this.shop = shop;
        adapter.notifyDataSetChanged();
    }

    public void scrollToEnd() {
        if (!messages.isEmpty()) {
            scrollToPosition(messages.size() - 1);
        }
    }

    /** Copy (text rows) and delete, for the row of messageInfo; the position is only a hint. */
    public void showItemPopMenu(int position, final MessageInfo messageInfo, View view) {
        PopupMenu menu = new PopupMenu(getContext(), view);
        if (messageInfo.getMsgType() == MessageInfo.MSG_TYPE_TEXT) {
            menu.getMenu().add(0, 1, 0, "复制");
        }
        menu.getMenu().add(0, 2, 1, "删除");
        menu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == 1) {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("message", String.valueOf(messageInfo.getExtra())));
            } else {
                // In this stub, Delete only drops the row from this list, while TUIKit also
                // deletes the message through the IM SDK.
                int index = messages.indexOf(messageInfo);
                if (index >= 0) {
                    messages.remove(index);
                    adapter.notifyItemRemoved(index);
                }
            }
            return true;
        });
        menu.show();
    }

    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);

        void onTipClick(View view, MessageInfo messageInfo);

        void onShopProClick(View view, MessageInfo messageInfo);

        void onAddOrderClick(View view, MessageInfo messageInfo);

        void onMsgBodyTvClick(View view, MessageInfo messageInfo);
    }

    /** The list's text look; 0 keeps the layouts' own size and colours. */
    public static class Properties {
        private static final Properties instance = new Properties();
        private int chatContextFontSize;
        private int leftChatContentFontColor;
        private int rightChatContentFontColor;

        public static Properties getInstance() {
            return instance;
        }

        public int getChatContextFontSize() {
            return chatContextFontSize;
        }

        public void setChatContextFontSize(int size) {
            chatContextFontSize = size;
        }

        public int getLeftChatContentFontColor() {
            return leftChatContentFontColor;
        }

        public void setLeftChatContentFontColor(int color) {
            leftChatContentFontColor = color;
        }

        public int getRightChatContentFontColor() {
            return rightChatContentFontColor;
        }

        public void setRightChatContentFontColor(int color) {
            rightChatContentFontColor = color;
        }
    }

    private class Adapter extends RecyclerView.Adapter<MessageBaseHolder> {
        @Override
        public int getItemViewType(int position) {
            return messages.get(position).getMsgType();
        }

        @NonNull
        @Override
        public MessageBaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == MessageInfo.MSG_TYPE_SHOP_PRO) {
                return new MessageShopHolder(inflater.inflate(R.layout.message_adapter_shop_pro, parent, false));
            }
            View row = inflater.inflate(R.layout.message_adapter_item_content, parent, false);
            return viewType == MessageInfo.MSG_TYPE_IMAGE ? new MessageImageHolder(row) : new MessageTextHolder(row);
        }

        @Override
        public void onBindViewHolder(@NonNull MessageBaseHolder holder, int position) {
            holder.setOnItemClickListener(onItemClickListener);
            holder.setShop(shop);
            holder.layoutViews(messages.get(position), position);
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }
}
