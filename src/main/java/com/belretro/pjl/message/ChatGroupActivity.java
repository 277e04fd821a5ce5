/*
 * Shows a group chat screen. initData reads the chat id from the "const.KEY" extra and an optional
 * title from "const.string", then sets up the chat view with that id.
 */
package com.belretro.pjl.message;

import android.text.TextUtils;

import com.belretro.pjl.R;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.databinding.ChatGroupBinding;

public class ChatGroupActivity extends BaseActivity<ChatGroupBinding> {

    private String chatId;

    @Override
    protected void initData() {
        if (getIntent() != null) {
            // chatId stays null when there is no intent or no such extra, and initChatView still
            // runs and passes that null on.
            chatId = getIntent().getStringExtra("const.KEY");
            if (!TextUtils.isEmpty(getIntent().getStringExtra("const.string"))) {
                binding.titleBar.setTitle(getIntent().getStringExtra("const.string"));
            }
        }
        initChatView();
    }

    private void initChatView() {
        binding.chatView.initDefault();
        binding.chatView.setBaseChatId(chatId);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_group;
    }
}
