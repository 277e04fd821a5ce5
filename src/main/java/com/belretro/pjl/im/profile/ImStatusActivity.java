/*
 * Lets the user switch their IM status between online and busy and edit the busy auto-reply text,
 * keeping both in preferences. start stores the caller's listener in a static field before it
 * launches the screen. initData restores the saved state, and the two rows act as a pair of
 * exclusive checks. The top bar's right action calls saveStatus, which writes the preferences,
 * passes the chosen row's label to the listener and closes the screen.
 */
package com.belretro.pjl.im.profile;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.qcloud.tim.uikit.component.ImTopLayout;
import com.tencent.qcloud.tim.uikit.modules.group.interfaces.IResultReturnListener;
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.databinding.ActivityImStatusBinding;
import com.belretro.pjl.utils.PrefsUtils;

public class ImStatusActivity extends BaseActivity<ActivityImStatusBinding> implements View.OnClickListener {
    //把选中的状态回传给调用方
    private static IResultReturnListener listener;

    /**
     * The listener is static and is replaced on each start, so only the most recent caller
     * receives the result.
     */
    public static void start(Context context, IResultReturnListener resultListener) {
        listener = resultListener;
        context.startActivity(new Intent(context, ImStatusActivity.class));
    }

    @Override
    protected void initData() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // The "im_status" flag is true for busy and false for online; it defaults to online.
        boolean status = (boolean) PrefsUtils.getPreference(App.getAppContext(), "im_status", false);
        if (status) {
            binding.onLineCheck.setChecked(false);
            binding.busyCheck.setChecked(true);
        } else {
            binding.onLineCheck.setChecked(true);
            binding.busyCheck.setChecked(false);
        }

        // Uses the stored busy message, or a default greeting when none has been saved.
        String msg = (String) PrefsUtils.getPreference(App.getAppContext(), "save_busy_im_msg"
                , "您好，我现在有事不在，一会和您联系");
        if (!TextUtils.isEmpty(msg)) {
            binding.busyMsgEdit.setText(msg);
        }
        binding.onLineContain.setOnClickListener(this);
        binding.busyContain.setOnClickListener(this);
        binding.topLayout.setRightClickListener(new ImTopLayout.RightClickListener() {
            @Override
            public void onRightClickListener() {
                saveStatus();
            }
        });
    }

    private void saveStatus() {
        String status;
        // The online check decides the status; otherwise busy is saved, because onClick keeps the
        // two checks opposite.
        if (binding.onLineCheck.isChecked()) {
            status = binding.onLineText.getText().toString();
            PrefsUtils.putPreference(App.getAppContext(), "im_status", false);
        } else {
            status = binding.busyText.getText().toString();
            PrefsUtils.putPreference(App.getAppContext(), "im_status", true);
        }
        // An empty field leaves the previously saved message unchanged, so the user cannot clear
        // it to blank.
        if (!TextUtils.isEmpty(binding.busyMsgEdit.getText().toString()))
            PrefsUtils.putPreference(App.getAppContext(), "save_busy_im_msg", binding.busyMsgEdit.getText().toString());
        // Passes the visible label text of the chosen row, not the boolean flag.
        if (listener != null) listener.onReturn(status);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Each row toggles both checks, so exactly one of online and busy stays checked.
        switch (v.getId()) {
            case R.id.busy_contain:
                binding.onLineCheck.setChecked(false);
                binding.busyCheck.setChecked(true);
                break;
            case R.id.on_line_contain:
                binding.onLineCheck.setChecked(true);
                binding.busyCheck.setChecked(false);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_im_status;
    }
}
