/*
 * Builds a vertical menu of two TextViews in code and shows it as a focusable PopupWindow below an
 * anchor. Taps use the account, nickname and blacklist state from setData, so setData must come
 * first. The blacklist entry calls the IM friendship manager and relabels itself only when the SDK
 * succeeds. The report entry sends the same account and nickname to TousuActivity as a ChatInfo.
 */
package com.belretro.pjl.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.belretro.binding.R;
import com.belretro.pjl.im.contact.BlackListActivity;
import com.belretro.pjl.im.profile.TousuActivity;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.Collections;
import java.util.List;

/**
 * The "more" menu of a user card: blacklist the user or lift it, and report the user. With the
 * flag off it has only the blacklist entry, which then opens the blacklist.
 */
public class ImPopupMenu {
    private final Activity activity;
    private final PopupWindow popupWindow;
    private final TextView blackItem;
    private final TextView reportItem;
    private String userName;
    private String nickName;
    /**
     * Mirrors the user's blacklist state. It changes only in the SDK's success callback.
     */
    private boolean black;
    /**
     * Starts as true, so both entries show and the blacklist entry toggles until setFlag(false) is
     * called.
     */
    private boolean flag = true;

    public ImPopupMenu(Activity activity) {
        this.activity = activity;
        LinearLayout menu = new LinearLayout(activity);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundResource(R.drawable.shape_white_5);
        // The label starts as the add text whatever black is. setBlackMenuText is how the label is
        // made to match a blacklisted user.
        blackItem = item("加入黑名单");
        reportItem = item("投诉");
        menu.addView(blackItem);
        menu.addView(reportItem);
        // Focusable, so the popup takes touches and the back key while it is shown.
        popupWindow = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable, here transparent, lets touches outside and the back key close the
        // popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        blackItem.setOnClickListener(v -> {
            // The menu closes before the toggle runs or the new screen opens.
            popupWindow.dismiss();
            if (flag) {
                toggleBlack();
            } else {
                activity.startActivity(new Intent(activity, BlackListActivity.class));
            }
        });
        reportItem.setOnClickListener(v -> {
            popupWindow.dismiss();
            ChatInfo chatInfo = new ChatInfo();
            // userName and nickName may still be null if setData was never called. They are passed
            // as they are.
            chatInfo.setId(userName);
            chatInfo.setChatName(nickName);
            Intent intent = new Intent(activity, TousuActivity.class);
            intent.putExtra("content", chatInfo);
            intent.putExtra("isGroup", false);
            activity.startActivity(intent);
        });
    }

    /** The user the entries act on (its IM account), its nickname and whether it is blacklisted. */
    public void setData(String userName, String nickName, boolean black) {
        this.userName = userName;
        this.nickName = nickName;
        this.black = black;
    }

    public void setBlackMenuText(String text) {
        blackItem.setText(text);
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
        reportItem.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    public void showAt(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }

    public void showAtEnd(View anchor) {
        popupWindow.showAsDropDown(anchor, 0, 0, Gravity.END);
    }

    private void toggleBlack() {
        if (TextUtils.isEmpty(userName)) {
            Toast.makeText(activity, "获取用户数据失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // The SDK's blacklist calls take a list of accounts, so the single account is wrapped in a
        // one-item list.
        List<String> ids = Collections.singletonList(userName);
        V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback = new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
            @Override
            public void onError(int code, String desc) {
                Toast.makeText(activity, "操作失败 " + desc, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(List<V2TIMFriendOperationResult> results) {
                // The state and the label flip only after success. On error both stay as they
                // were, so the next tap retries the same direction.
                black = !black;
                blackItem.setText(black ? "取消黑名单" : "加入黑名单");
                Toast.makeText(activity, black ? "加入黑名单成功" : "取消成功", Toast.LENGTH_SHORT).show();
            }
        };
        // black decides the direction. A blacklisted user is removed from the list, and any other
        // user is added.
        if (black) {
            V2TIMManager.getFriendshipManager().deleteFromBlackList(ids, callback);
        } else {
            V2TIMManager.getFriendshipManager().addToBlackList(ids, callback);
        }
    }

    private TextView item(String text) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextSize(15);
        view.setTextColor(ContextCompat.getColor(activity, R.color.gray_33));
        // Each entry gets 14dp of padding above and below and 28dp on each side.
        int pad = CommonUtils.dp2px(activity, 14);
        view.setPadding(pad * 2, pad, pad * 2, pad);
        return view;
    }
}
