/*
 * Lets a group manager pick one mute duration from six checkbox rows and apply it to a member
 * through the IM SDK. onCreate reads the chat, group and contact extras and points every row at
 * onClick, which leaves only the clicked row checked and turns on the title bar's confirm text.
 * Confirming calls muteMember, which turns the checked row into seconds, sends the request and
 * closes the screen on success.
 */
package com.belretro.pjl.im.profile;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.component.ImCheckboxLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.belretro.binding.R;

/**
 * 禁言
 */
public class GroupTabooActivity extends Activity implements View.OnClickListener {
    private ImCheckboxLayout tenMinuteBox;
    private ImCheckboxLayout oneHourBox;
    private ImCheckboxLayout twelveHoursBox;
    private ImCheckboxLayout oneDayBox;
    private ImCheckboxLayout severDaysBox;
    private ImCheckboxLayout permanentBox;
    private TitleBarLayout titleBar;
    /**
     * Each extra is read only when present, so these fields stay null if the caller leaves them
     * out.
     */
    private ContactItemBean contactInfo;
    private GroupInfo groupInfo;
    private ChatInfo chatInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        setContentView(R.layout.activity_group_taboo);
        // The "content" extra supplies the id of the member who is muted in muteMember.
        chatInfo = (ChatInfo) getIntent().getSerializableExtra("content");
        if (getIntent().getSerializableExtra("groupInfo") != null)
            groupInfo = (GroupInfo) getIntent().getSerializableExtra("groupInfo");
        if (getIntent().getSerializableExtra("contactInfo") != null)
            contactInfo = (ContactItemBean) getIntent().getSerializableExtra("contactInfo");
        //10分钟
        tenMinuteBox = findViewById(R.id.ten_minute);
        tenMinuteBox.setOnClickListener(this);
        //1小时
        oneHourBox = findViewById(R.id.one_hour);
        oneHourBox.setOnClickListener(this);
        //12小时
        twelveHoursBox = findViewById(R.id.twelve_hours);
        twelveHoursBox.setOnClickListener(this);
        //1天
        oneDayBox = findViewById(R.id.one_days);
        oneDayBox.setOnClickListener(this);
        //7天
        severDaysBox = findViewById(R.id.sever_days);
        severDaysBox.setOnClickListener(this);
        //永久
        permanentBox = findViewById(R.id.permanent);
        permanentBox.setOnClickListener(this);

        // The right action of the title bar is the confirm action that applies the mute.
        titleBar = findViewById(R.id.toolbar);
        titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                muteMember();
            }
        });
    }

    /**
     * 禁言群员
     */
    private void muteMember() {
        // Stays 0 when no row is checked and is passed on unchanged. Confirm normally becomes
        // active only after a row is tapped.
        int muteSeconds = 0;
        // Rows are tested in order and the first checked one wins. For example, "7 days" gives 7 *
        // 24 * 3600 = 604800 seconds and "12 hours" gives 43200. "Permanent" uses
        // Integer.MAX_VALUE, the largest int the call accepts.
        if (tenMinuteBox.isCheck()) {
            //设置禁言时长为10分钟
            muteSeconds = 10 * 60;
        } else if (oneHourBox.isCheck()) {
            //设置禁言时长为1小时
            muteSeconds = 60 * 60;
        } else if (twelveHoursBox.isCheck()) {
            //设置禁言时长为12小时
            muteSeconds = 12 * 3600;
        } else if (oneDayBox.isCheck()) {
            //设置禁言时长为1天
            muteSeconds = 24 * 3600;
        } else if (severDaysBox.isCheck()) {
            //设置禁言时长为7天
            muteSeconds = 7 * 24 * 3600;
        } else if (permanentBox.isCheck()) {
            //设置永久
            muteSeconds = Integer.MAX_VALUE;
        }
        // Needs both the group info and the chat info extras, since their ids name the group and
        // the member being muted.
        V2TIMManager.getGroupManager().muteGroupMember(groupInfo.getId(), chatInfo.getId(), muteSeconds, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                // On failure the screen stays open with the SDK's description in the toast, so the
                // user can pick again and retry.
                ToastUtil.toastShortMessage("设置禁言失败:" + desc);
            }

            @Override
            public void onSuccess() {
                ToastUtil.toastShortMessage("设置禁言成功");
                finish();
            }
        });
    }

    /**
     * Clears all six rows; onClick calls this first so the boxes behave as one single choice.
     */
    private void resetChecks() {
        tenMinuteBox.setCheck(false);
        oneHourBox.setCheck(false);
        twelveHoursBox.setCheck(false);
        oneDayBox.setCheck(false);
        severDaysBox.setCheck(false);
        permanentBox.setCheck(false);
    }

    @Override
    public void onClick(View v) {
        resetChecks();
        // Only the row whose view id matches is checked again; a click from any other view leaves
        // every row cleared.
        if (v.getId() == R.id.ten_minute) {
            //10分钟
            tenMinuteBox.setCheck(true);
        } else if (v.getId() == R.id.one_hour) {
            //1小时
            oneHourBox.setCheck(true);
        } else if (v.getId() == R.id.twelve_hours) {
            //12小时
            twelveHoursBox.setCheck(true);
        } else if (v.getId() == R.id.one_days) {
            //1天
            oneDayBox.setCheck(true);
        } else if (v.getId() == R.id.sever_days) {
            //7天
            severDaysBox.setCheck(true);
        } else if (v.getId() == R.id.permanent) {
            //永久
            permanentBox.setCheck(true);
        }
        // Confirm is turned on after any row click, which makes a duration available to
        // muteMember.
        titleBar.setSureTextStatus(true);
    }
}
