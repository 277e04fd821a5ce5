/*
 * Lets the user choose how people may join the group passed in the intent: forbidden, admin
 * approval or automatic. On start it clears the three options and fetches the group's current add
 * option. It then checks the matching option and enables the title's confirm text once any option
 * is checked. Tapping an option clears all three and checks only that one. The title's right
 * button sends the checked option with setGroupInfo; on success it passes that option's label to
 * the static callback given to start() and closes.
 */
package com.belretro.pjl.im.profile;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.belretro.binding.R;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.databinding.ActivityAddGroupWayBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 加群方式
 */
public class AddGroupWayActivity extends BaseActivity<ActivityAddGroupWayBinding> implements View.OnClickListener {

    /**
     * Read from the "group_info" extra in initData; loadGroupInfo and saveAddOpt both use its id.
     */
    private GroupInfo groupInfo;

    /**
     * Add option as last loaded from the server; saveAddOpt works from the checked views and a
     * local of its own instead.
     */
    private int addOpt;

    /**
     * Static so start() can set it around launching the screen; a later start call replaces it.
     */
    private static ResultCallback resultCallback;

    @Override
    protected void initData() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        if (getIntent() != null) {
            groupInfo = (GroupInfo) getIntent().getSerializableExtra("group_info");
        }

        // Cleared before the fetch because updateCheckState only sets the matching option and
        // never unchecks the others.
        clearChecks();
        loadGroupInfo();
        binding.auto.setOnClickListener(this);
        binding.approval.setOnClickListener(this);
        binding.prohibit.setOnClickListener(this);

        binding.title.setOnLeftClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.title.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAddOpt();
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
                TUIKitLog.e("AddGroupWayActivity", "getGroupsInfo fail" + desc);
            }

            private void handleGroupInfo(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                // An empty result leaves all options unchecked and the confirm text unchanged.
                if (v2TIMGroupInfoResults.size() <= 0)
                    return;

                V2TIMGroupInfoResult resultInfo = v2TIMGroupInfoResults.get(0);
                addOpt = resultInfo.getGroupInfo().getGroupAddOpt();
                updateCheckState();
                TUIKitLog.i("AddGroupWayActivity", resultInfo.toString());
            }
        });
    }

    // 加群方式取值：0 禁止加群，1 管理员审批，2 自动审批
    private void updateCheckState() {
        if (addOpt == V2TIMGroupInfo.V2TIM_GROUP_ADD_FORBID) {
            binding.prohibit.setCheck(true);
        } else if (addOpt == V2TIMGroupInfo.V2TIM_GROUP_ADD_ANY) {
            binding.auto.setCheck(true);
        } else if (addOpt == V2TIMGroupInfo.V2TIM_GROUP_ADD_AUTH) {
            binding.approval.setCheck(true);
        }

        // The confirm text is enabled only when an option is checked, e.g. an add option outside
        // the three constants leaves all unchecked and disables it.
        if (binding.prohibit.isCheck()||binding.approval.isCheck()||binding.auto.isCheck()) {
            binding.title.setSureTextStatus(true);

        } else {
            binding.title.setSureTextStatus(false);
        }

    }

    private void clearChecks() {
        binding.auto.setCheck(false);
        binding.prohibit.setCheck(false);
        binding.approval.setCheck(false);
    }

    private void saveAddOpt() {
        V2TIMGroupInfo groupInfo = new V2TIMGroupInfo();
        groupInfo.setGroupID(this.groupInfo.getId());
        // Starts as forbid and changes only on the approval or auto branch, so it also stays
        // forbid when no option is checked.
        int addOpt = V2TIMGroupInfo.V2TIM_GROUP_ADD_FORBID;
        if (binding.prohibit.isCheck()) {
            groupInfo.setGroupAddOpt(V2TIMGroupInfo.V2TIM_GROUP_ADD_FORBID);
        } else if (binding.approval.isCheck()) {
            groupInfo.setGroupAddOpt(V2TIMGroupInfo.V2TIM_GROUP_ADD_AUTH);
            addOpt = V2TIMGroupInfo.V2TIM_GROUP_ADD_AUTH;
        } else if (binding.auto.isCheck()) {
            groupInfo.setGroupAddOpt(V2TIMGroupInfo.V2TIM_GROUP_ADD_ANY);
            addOpt = V2TIMGroupInfo.V2TIM_GROUP_ADD_ANY;
        }
        // Copied into a final local so the anonymous callback can capture it; it picks which label
        // goes back to the caller.
        int finalAddOpt = addOpt;
        V2TIMManager.getGroupManager().setGroupInfo(groupInfo, new V2TIMCallback() {
            @Override
            public void onSuccess() {

                // With no callback, the screen just closes.
                if (resultCallback == null) {
                    finish();
                    return;
                }
                // Example: with approval checked, finalAddOpt is V2TIM_GROUP_ADD_AUTH and the
                // approval row's text is returned.
                if (finalAddOpt == V2TIMGroupInfo.V2TIM_GROUP_ADD_FORBID) {
                    resultCallback.onResult(binding.prohibit.getText());

                } else if (finalAddOpt == V2TIMGroupInfo.V2TIM_GROUP_ADD_ANY) {
                    resultCallback.onResult(binding.auto.getText());

                } else if (finalAddOpt == V2TIMGroupInfo.V2TIM_GROUP_ADD_AUTH) {
                    resultCallback.onResult(binding.approval.getText());

                }
                finish();

            }

            @Override
            public void onError(int code, String s) {
                // Failure is only logged and the screen stays open.
                TUIKitLog.i("AddGroupWayActivity", "setGroupAddOpt code: " + code + ",s " + s);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Clearing first keeps exactly one option checked after a click on any of the three rows.
        clearChecks();
        switch (v.getId()) {
            case R.id.auto:
                binding.auto.setCheck(true);
                break;
            case R.id.approval:
                binding.approval.setCheck(true);
                break;
            case R.id.prohibit:
                binding.prohibit.setCheck(true);
                break;

        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_group_way;
    }


    public static void start(Context context, GroupInfo groupInfo, ResultCallback callback) {

        Intent intent = new Intent(context, AddGroupWayActivity.class);
        // NEW_TASK lets start() be called with a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("group_info", groupInfo);
        context.startActivity(intent);
        // startActivity only queues the launch, so the callback is stored before the new screen
        // can save.
        resultCallback = callback;
    }

    /**
     * Receives the checked option's row text after a successful save.
     */
    public interface ResultCallback {
        public void onResult(Object obj);
    }
}
