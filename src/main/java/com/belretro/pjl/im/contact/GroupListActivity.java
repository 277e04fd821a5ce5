/*
 * Lists the user's groups and opens a group chat when one is tapped. initData sets up the title
 * bar and the list's click handler, and onResume calls loadGroups so the list is refilled each
 * time the screen returns. Tapping a row builds a group-type ChatInfo and hands it to ChatActivity
 * under the "chatInfo" extra, and the title bar's right button opens AddMoreActivity with isGroup
 * set to true.
 */
package com.belretro.pjl.im.contact;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.databinding.GroupListActivityBinding;
import com.belretro.pjl.im.chat.ChatActivity;
import com.belretro.pjl.im.menu.AddMoreActivity;

public class GroupListActivity extends BaseActivity<GroupListActivityBinding> {
    private static final String TAG = "GroupListActivity";

    private TitleBarLayout titleBar;
    private ContactListView groupList;

    @Override
    protected int getLayoutId() {
        return R.layout.group_list_activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadGroups();
    }

    @Override
    protected void initData() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        titleBar = findViewById(R.id.group_list_titlebar);
        titleBar.setTitle(getResources().getString(R.string.group), ITitleBarLayout.POSITION.LEFT);
        titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.getRightIcon().setVisibility(View.GONE);
        titleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(App.getAppContext(), AddMoreActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // NewFriendActivity launches the same screen with isGroup false; this extra is the
                // only difference between the two launches.
                intent.putExtra("isGroup", true);
                startActivity(intent);
            }
        });
        groupList = findViewById(R.id.group_list);
        groupList.setOnItemClickListener(new ContactListView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ContactItemBean contact) {
                ChatInfo info = new ChatInfo();
                // group conversation
                info.setType(V2TIMConversation.V2TIM_GROUP);
                // The chat title falls back from remark to nickname to group ID: remark "Team A"
                // wins even when a nickname is set, and with both empty the title is the raw ID.
                String remark = contact.getId();
                if (!TextUtils.isEmpty(contact.getRemark())) {
                    remark = contact.getRemark();
                } else if (!TextUtils.isEmpty(contact.getNickname())) {
                    remark = contact.getNickname();
                }
                info.setChatName(remark);
                // The ID is always the group's own ID whatever title was chosen, so the chat opens
                // for that group.
                info.setId(contact.getId());
                Intent intent = new Intent(GroupListActivity.this, ChatActivity.class);
                intent.putExtra("chatInfo", info);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                GroupListActivity.this.startActivity(intent);
            }
        });

    }

    public void loadGroups() {
        groupList.loadDataSource(3);
    }

    @Override
    public void finish() {
        super.finish();
    }
}
