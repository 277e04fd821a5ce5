/*
 * Hosts a group's settings: an all-members mute switch, the join-mode row and entries to the mute
 * list and join requests. On start it fetches the group's info from the IM server and sets the
 * switch and the join-mode text from it. Each user toggle of the switch writes the mute flag back
 * with setGroupInfo. The join-mode row opens AddGroupWayActivity and shows the label it returns,
 * and the other two rows open their screens with the same group passed along.
 */
package com.belretro.pjl.im.profile;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.group.apply.GroupApplyManagerActivity;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.belretro.binding.R;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.databinding.ActivityGroupManagerBinding;
import com.belretro.pjl.im.utils.ImLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 群设置主页面
 */
public class GroupManagerActivity extends BaseActivity<ActivityGroupManagerBinding> implements View.OnClickListener {

    /**
     * Read from the "group_info" extra; every server call and launched screen uses it, so initData
     * must set it before loadGroupInfo runs.
     */
    private GroupInfo groupInfo;

    @Override
    protected void initData() {
        if (getIntent() != null) {
            groupInfo = (GroupInfo) getIntent().getSerializableExtra("group_info");
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        loadGroupInfo();

        binding.muteList.setOnClickListener(this);
        binding.addGroupWay.setOnClickListener(this);
        binding.addGroupList.setOnClickListener(this);

        binding.title.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Registered before the fetch returns, so a toggle made while loading already writes to
        // the server.
        binding.muteSwitch.setCheckListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setAllMuted(isChecked);

            }
        });


    }

    private void loadGroupInfo() {
        List<String> groupIdList = new ArrayList<>();
        groupIdList.add(groupInfo.getId());
        V2TIMManager.getGroupManager().getGroupsInfo(groupIdList, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                handleGroupInfo(v2TIMGroupInfoResults);
            }

            @Override
            public void onError(int code, String desc) {
                ImLog.info("GroupManagerActivity", "getGroupsInfo" + desc);
            }

            private void handleGroupInfo(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {

                // Null or empty results leave the switch and the join-mode text as the layout set
                // them.
                if (v2TIMGroupInfoResults == null || v2TIMGroupInfoResults.size() <= 0)
                    return;

                for (V2TIMGroupInfoResult info : v2TIMGroupInfoResults) {
                    // A non-zero result code is shown to the user as its result message.
                    if (info.getResultCode() != 0) {
                        showToast2(info.getResultMessage());
                    } else {
                        V2TIMGroupInfo group = info.getGroupInfo();
                        // Only the entry for this screen's group updates the views.
                        if (TextUtils.equals(group.getGroupID(), groupInfo.getId())) {
                            // The listener is removed while the loaded state is applied so that
                            // setting it cannot trigger setAllMuted and write the same value back;
                            // it is then reattached.
                            binding.muteSwitch.setCheckListener(null);
                            binding.muteSwitch.setChecked(group.isAllMuted());
                            binding.muteSwitch.setCheckListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    setAllMuted(isChecked);

                                }
                            });

                            // 加群方式取值：0 禁止加群，1 管理员审批，2 自动审批
                            if (group.getGroupAddOpt() == V2TIMGroupInfo.V2TIM_GROUP_ADD_FORBID) {
                                binding.addGroupWay.setContent("禁止加群");
                            } else if (group.getGroupAddOpt() == V2TIMGroupInfo.V2TIM_GROUP_ADD_ANY) {
                                binding.addGroupWay.setContent("自动审批");
                            } else if (group.getGroupAddOpt() == V2TIMGroupInfo.V2TIM_GROUP_ADD_AUTH) {
                                binding.addGroupWay.setContent("管理员审批");
                            }
                        }
                    }
                }
            }
        });
    }

    private void setAllMuted(boolean isAllMuted) {
        // Only the group id and the mute flag are filled in.
        final V2TIMGroupInfo v2TIMGroupInfo = new V2TIMGroupInfo();
        v2TIMGroupInfo.setGroupID(groupInfo.getId());
        v2TIMGroupInfo.setAllMuted(isAllMuted);
        V2TIMManager.getGroupManager().setGroupInfo(v2TIMGroupInfo, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // isAllMuted is an effectively final parameter, so the callback can read it to
                // pick the toast text.
                if (isAllMuted) {
                    showToast2("全部禁言成功");
                } else {
                    showToast2("取消禁言成功");
                }
            }

            @Override
            public void onError(int code, String desc) {
                // Failures are logged at info level and shown as a toast naming the attempted
                // action.
                ImLog.info("GroupManagerActivity", "setGroupInfo" + desc);
                if (isAllMuted) {
                    showToast2("全部禁言失败");
                } else {
                    showToast2("取消禁言失败");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.add_group_way:
                // The callback replaces the row text with the label AddGroupWayActivity returns
                // after a successful save, so no reload is needed.
                AddGroupWayActivity.start(this, groupInfo, new AddGroupWayActivity.ResultCallback() {
                    @Override
                    public void onResult(Object object) {
                        // The result is cast to String; any other type would throw
                        // ClassCastException.
                        String content = (String) object;
                        binding.addGroupWay.setContent(content);

                    }
                });
                break;
            case R.id.mute_list:
                Intent intent = new Intent(this, GroupMuteListActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The mute list screen gets the group under "group_info", the same key this screen
                // reads.
                intent.putExtra("group_info", groupInfo);
                startActivity(intent);
                break;
            case R.id.add_group_list:
                Intent intent1 = new Intent(this, GroupApplyManagerActivity.class);
                // This screen is given the group under the key "groupInfo", unlike the
                // "group_info" key used for the other two screens.
                intent1.putExtra("groupInfo", groupInfo);
                startActivity(intent1);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_manager;
    }
}
