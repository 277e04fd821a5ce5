/*
 * Lets the logged-in user choose who may add them as a friend and writes that choice to the IM
 * server. On start it fetches the user's own profile and checks the box that matches the stored
 * verification mode. Each row click checks its own box and clears the other two. The title's right
 * button reads the checked box, turns it into the SDK value through allowTypeValues and saves it.
 * On success the chosen row's label goes to the listener that start() kept in a static field, and
 * the screen closes.
 */
package com.belretro.pjl.im.profile;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.component.ImTopLayout;
import com.tencent.qcloud.tim.uikit.modules.group.interfaces.IResultReturnListener;
import com.belretro.binding.R;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.databinding.ActivityAddFriendSettingBinding;
import com.belretro.pjl.im.utils.ImLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddFriendSettingActivity extends BaseActivity<ActivityAddFriendSettingBinding> implements View.OnClickListener {

    private ArrayList<String> allowTypeLabels = new ArrayList<>();
    /**
     * Maps the local index allowType (0 anyone, 1 nobody, 2 needs confirmation) to the SDK
     * allow-type value as a string; initData fills it before any save can run.
     */
    private ArrayList<String> allowTypeValues = new ArrayList<>();
    /**
     * Local index into allowTypeValues, not the SDK value; it starts at 2 (confirmation) and is
     * overwritten by the loaded profile and again by each save.
     */
    private int allowType = 2;

    /**
     * Static so start() can hand it over before the activity exists; each start call replaces the
     * previous listener, and it outlives the screen.
     */
    private static IResultReturnListener resultListener;

    /**
     * Stores the listener first, then launches the screen; the listener is only called after a
     * successful save.
     */
    public static void start(Context context, IResultReturnListener listener) {
        resultListener = listener;
        context.startActivity(new Intent(context, AddFriendSettingActivity.class));
    }

    @Override
    protected void initData() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        binding.allContain.setOnClickListener(this);
        binding.needMsgContain.setOnClickListener(this);
        binding.prohibitContain.setOnClickListener(this);

        // 添加选项
        allowTypeLabels.add(getResources().getString(R.string.allow_type_allow_any));
        allowTypeLabels.add(getResources().getString(R.string.allow_type_deny_any));
        allowTypeLabels.add(getResources().getString(R.string.allow_type_need_confirm));

        // 与 allowType 下标对应的 IM 加好友验证方式取值
        allowTypeValues.add("0");
        // Worked example: allowType 1 (nobody) looks up index 1 and sends "2", while allowType 2
        // (confirmation) looks up index 2 and sends "1".
        allowTypeValues.add("2");
        allowTypeValues.add("1");


        // The fetch is asynchronous, so the boxes keep their layout state until the profile
        // arrives.
        loadSelfProfile();

        // Saving is triggered only from the title bar's right button.
        binding.topLayout.setRightClickListener(new ImTopLayout.RightClickListener() {


            @Override
            public void onRightClickListener() {
                saveSelfProfile();
            }
        });

    }

    private void loadSelfProfile() {
        String identifier = V2TIMManager.getInstance().getLoginUser();
        List<String> users = new ArrayList<>();
        users.add(identifier);
        V2TIMManager.getInstance().getUsersInfo(users, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> timUserProfiles) {
                handleSelfProfile(timUserProfiles);
            }

            private void handleSelfProfile(List<V2TIMUserFullInfo> timUserProfile) {

                ImLog.info(className, "initSelfProfile success, timUserProfile = " + timUserProfile.toString());
                // The request named only the login user, so the first entry is taken as the user's
                // own profile.
                V2TIMUserFullInfo selfProfile = timUserProfile.get(0);

                // 设置加好友验证方式
                if (TextUtils.equals("0", "" + selfProfile.getAllowType())) {
                    /* 允许任何客户添加自己为好友 */
                    allowType = 0;
                    binding.allCheck.setChecked(true);
                } else if (TextUtils.equals("2", "" + selfProfile.getAllowType())) {
                    /* 不允许任何人添加自己为好友 */
                    allowType = 1;
                    binding.prohibitCheck.setChecked(true);

                } else if (TextUtils.equals("1", "" + selfProfile.getAllowType())) {
                    /* 添加自己为好友需要验证 */
                    allowType = 2;
                    binding.needMsgCheck.setChecked(true);


                }
            }

            @Override
            public void onError(int i, String s) {
                // Failure is only logged; the boxes keep their prior state and allowType keeps its
                // default of 2.
                ImLog.error(className, "initSelfProfile err code = " + i + ", desc = " + s);
            }
        });


    }

    private void saveSelfProfile() {
        // If no box is checked, allowType keeps its previous value and the text passed to the
        // listener stays null.
        String str = null;
        // 设置加好友验证方式
        if (binding.allCheck.isChecked()) {
            /* 允许任何客户添加自己为好友 */
            allowType = 0;
            str = binding.allText.getText().toString();
        } else if (binding.prohibitCheck.isChecked()) {
            /* 不允许任何人添加自己为好友 */
            allowType = 1;
            str = binding.prohibitText.getText().toString();
        } else if (binding.needMsgCheck.isChecked()) {
            /* 添加自己为好友需要验证 */
            allowType = 2;
            str = binding.needMsgText.getText().toString();

        }

        // Copied into a final local because the anonymous callback below can only capture
        // effectively final variables.
        final String text = str;

        showLoading();
        HashMap<String, Object> profile = new HashMap<>();
        String allowTypeValue = allowTypeValues.get(allowType);
        profile.put("Tag_Profile_IM_AllowType", allowTypeValue);
        V2TIMUserFullInfo info = new V2TIMUserFullInfo();
        // The string is parsed back to an int for the SDK, e.g. index 2 gives "1" and so 1.
        info.setAllowType(Integer.parseInt(allowTypeValue));
        V2TIMManager.getInstance().setSelfInfo(info, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // The listener gets the label text of the chosen row, then the screen closes.
                hideLoading();
                if (resultListener != null) {
                    resultListener.onReturn(text);
                }
                finish();
                ImLog.info(className, "modifySelfProfile success");
            }

            @Override
            public void onError(int code, String desc) {
                // On failure the loading indicator is hidden and the screen stays open, so the
                // user can save again.
                hideLoading();
                ImLog.error(className, "modifySelfProfile err code = " + code + ", desc = " + desc);
            }
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_contain:
                binding.allCheck.setChecked(true);
                binding.needMsgCheck.setChecked(false);
                binding.prohibitCheck.setChecked(false);
                break;
            case R.id.need_msg_contain:
                binding.allCheck.setChecked(false);
                binding.needMsgCheck.setChecked(true);
                binding.prohibitCheck.setChecked(false);
                break;
            case R.id.prohibit_contain:
                binding.allCheck.setChecked(false);
                binding.needMsgCheck.setChecked(false);
                binding.prohibitCheck.setChecked(true);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_friend_setting;
    }
}
