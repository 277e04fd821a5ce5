/*
 * Shows one IM user's profile and acts on it through the IM SDK. initData reads the user's id and
 * name from whichever type "content" holds and shows only the buttons that apply. It then asks the
 * SDK for the full profile and for the blacklist, without either call waiting on the other. Chat,
 * report and mute each pass a ChatInfo rebuilt from the current id and name, so a nickname found
 * by loadProfile is used from then on. The blacklist switch's listener is detached whenever the
 * code itself sets the switch, so only the user's own turns add or remove.
 */
package com.belretro.pjl.im.contact;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.belretro.binding.R;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.databinding.ContactFriendProfileActivityBinding;
import com.belretro.pjl.im.chat.ChatActivity;
import com.belretro.pjl.im.profile.GroupTabooActivity;
import com.belretro.pjl.im.profile.TousuActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.imsdk.v2.V2TIMFriendApplication;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * An IM user's profile, from a chat (ChatInfo), a contact row (ContactItemBean) or a friend
 * request (V2TIMFriendApplication) under "content": send a message, accept the request, blacklist,
 * report, and in a group ("groupInfo") mute the member.
 */
public class FriendProfileActivity extends BaseActivity<ContactFriendProfileActivityBinding> {
    /**
     * Null when "content" is none of the three types.
     */
    private String userId;
    private String userName;
    /**
     * Set only for a friend request; accept needs it.
     */
    private V2TIMFriendApplication application;
    /**
     * Set only when a GroupInfo is passed; it decides whether the mute button shows.
     */
    private GroupInfo groupInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.contact_friend_profile_activity;
    }

    @Override
    protected void initData() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        Serializable content = getIntent().getSerializableExtra("content");
        if (content instanceof ChatInfo) {
            userId = ((ChatInfo) content).getId();
            userName = ((ChatInfo) content).getChatName();
        } else if (content instanceof ContactItemBean) {
            userId = ((ContactItemBean) content).getId();
            userName = ((ContactItemBean) content).getShowName();
        } else if (content instanceof V2TIMFriendApplication) {
            application = (V2TIMFriendApplication) content;
            userId = application.getUserID();
            userName = application.getNickname();
        }
        if (getIntent().getSerializableExtra("groupInfo") instanceof GroupInfo) {
            groupInfo = (GroupInfo) getIntent().getSerializableExtra("groupInfo");
        }
        // Without a name, the id is shown instead.
        if (TextUtils.isEmpty(userName)) {
            userName = userId;
        }
        binding.titleBar.setTitle("详细资料", ITitleBarLayout.POSITION.MIDDLE);
        binding.titleBar.setOnLeftClickListener(v -> finish());
        binding.name.setText(userName);
        binding.account.setText(getString(R.string.id, userId));
        // The accept button shows only for a request someone else sent to this user, not for one
        // this user sent.
        binding.agree.setVisibility(application != null && application.getType() == V2TIMFriendApplication.V2TIM_FRIEND_APPLICATION_COME_IN ? View.VISIBLE : View.GONE);
        binding.mute.setVisibility(groupInfo != null ? View.VISIBLE : View.GONE);
        binding.chat.setOnClickListener(v -> openChat());
        binding.agree.setOnClickListener(v -> accept());
        binding.report.setOnClickListener(v -> {
            Intent intent = new Intent(this, TousuActivity.class);
            intent.putExtra("content", chatInfo());
            intent.putExtra("isGroup", false);
            startActivity(intent);
        });
        binding.mute.setOnClickListener(v -> {
            Intent intent = new Intent(this, GroupTabooActivity.class);
            intent.putExtra("content", chatInfo());
            intent.putExtra("groupInfo", groupInfo);
            startActivity(intent);
        });
        loadProfile();
        loadBlackState();
    }

    /**
     * A fresh ChatInfo with the current id and name and no type set; chat, report and mute all
     * take it.
     */
    private ChatInfo chatInfo() {
        ChatInfo info = new ChatInfo();
        info.setId(userId);
        info.setChatName(userName);
        return info;
    }

    private void openChat() {
        Intent intent = new Intent(this, ChatActivity.class);
        // ChatActivity checks the "chatInfo" extra before anything else, so no lookup runs there;
        // this screen closes behind it.
        intent.putExtra("chatInfo", chatInfo());
        startActivity(intent);
        finish();
    }

    private void loadProfile() {
        V2TIMManager.getInstance().getUsersInfo(Collections.singletonList(userId), new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            // A failed lookup is ignored, and the name from the intent stays.
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<V2TIMUserFullInfo> infos) {
                // Only the first result is used, since a single id was asked for; an empty list
                // leaves the screen as it is.
                if (infos.isEmpty()) {
                    return;
                }
                V2TIMUserFullInfo info = infos.get(0);
                if (!TextUtils.isEmpty(info.getNickName())) {
                    // userName is updated too, so later chatInfo() calls carry the nickname.
                    userName = info.getNickName();
                    binding.name.setText(userName);
                }
                if (!TextUtils.isEmpty(info.getFaceUrl())) {
                    GlideEngine.loadImage(binding.avatar, Uri.parse(info.getFaceUrl()));
                }
                // The signature is set even when it is empty.
                binding.signature.setText(info.getSelfSignature());
            }
        });
    }

    /** The switch shows the blacklist state; turning it adds the user to or takes it off the list. */
    private void loadBlackState() {
        V2TIMManager.getFriendshipManager().getBlackList(new V2TIMValueCallback<List<V2TIMFriendInfo>>() {
            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastShortMessage("操作失败 " + desc);
                // On error the switch keeps its current state but still gets the listener, so
                // turning it still adds or removes.
                binding.blackList.setCheckListener((buttonView, isChecked) -> setBlack(isChecked));
            }

            @Override
            public void onSuccess(List<V2TIMFriendInfo> list) {
                boolean black = false;
                for (V2TIMFriendInfo info : list) {
                    // Scans the whole blacklist for this user's id.
                    black |= TextUtils.equals(info.getUserID(), userId);
                }
                // The listener is removed while setChecked runs, so showing the state doesn't call
                // setBlack and send an add or remove.
                binding.blackList.setCheckListener(null);
                binding.blackList.setChecked(black);
                binding.blackList.setCheckListener((buttonView, isChecked) -> setBlack(isChecked));
            }
        });
    }

    private void setBlack(final boolean black) {
        V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback = new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastShortMessage("操作失败 " + desc);
                // After a failure the state is reloaded so the switch shows the server's answer
                // again; the reload detaches the listener while it resets the switch.
                loadBlackState();
            }

            @Override
            public void onSuccess(List<V2TIMFriendOperationResult> results) {
                ToastUtil.toastShortMessage(black ? "加入黑名单成功" : "已移出黑名单");
            }
        };
        if (black) {
            V2TIMManager.getFriendshipManager().addToBlackList(Collections.singletonList(userId), callback);
        } else {
            V2TIMManager.getFriendshipManager().deleteFromBlackList(Collections.singletonList(userId), callback);
        }
    }

    private void accept() {
        // AGREE_AND_ADD accepts the request and adds the user back as a friend.
        V2TIMManager.getFriendshipManager().acceptFriendApplication(application, V2TIMFriendApplication.V2TIM_FRIEND_ACCEPT_AGREE_AND_ADD,
                new V2TIMValueCallback<V2TIMFriendOperationResult>() {
                    @Override
                    public void onError(int code, String desc) {
                        ToastUtil.toastShortMessage("操作失败 " + desc);
                    }

                    @Override
                    public void onSuccess(V2TIMFriendOperationResult result) {
                        ToastUtil.toastShortMessage("已同意");
                        binding.agree.setVisibility(View.GONE);
                        // RESULT_OK tells a screen that opened this one for a result that the
                        // request was accepted; the accept button is hidden once the request
                        // succeeds.
                        setResult(RESULT_OK);
                    }
                });
    }
}
