/* Stand-in for the app's TUIKit ConversationLayout (com.tencent.qcloud.tim.uikit, the app's modified copy of the kit, not served): title bar and conversation list; the app's loadConversationData hands the loaded rows to the caller before they show. */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationProvider;

public class ConversationLayout extends LinearLayout {
    private TitleBarLayout titleBar;
    private ConversationListLayout conversationList;

    public ConversationLayout(Context context) {
        this(context, null);
    }

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleBar = new TitleBarLayout(context);
        titleBar.setTitle("会话", TitleBarLayout.POSITION.MIDDLE);
        titleBar.getLeftGroup().setVisibility(INVISIBLE);
        titleBar.getRightIcon().setVisibility(VISIBLE);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        conversationList = new ConversationListLayout(context);
        addView(conversationList, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    /** Shows the conversations at once. */
    public void initDefault() {
        loadConversationData(null);
    }

    /** Loads the conversations; listener gets the rows, which the list shows. */
    public void loadConversationData(final OnConversationListener listener) {
        ConversationManagerKit.getInstance().loadConversation(provider -> {
            conversationList.setProvider(provider);
            if (listener != null) {
                listener.onConversationListener(provider);
            }
        });
    }

    /** Pins info's conversation, or unpins a pinned one. */
    public void setConversationTop(int position, ConversationInfo info) {
        ConversationManagerKit.getInstance().setConversationTop(info);
        initDefault();
    }

    public void deleteConversation(int position, ConversationInfo info) {
        ConversationManagerKit.getInstance().deleteConversation(info);
        initDefault();
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public ConversationListLayout getConversationList() {
        return conversationList;
    }

    public interface OnConversationListener {
        void onConversationListener(IConversationProvider provider);
    }
}
