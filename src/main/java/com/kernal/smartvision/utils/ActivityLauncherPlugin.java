/*
 * Opens SmartvisionCameraActivity for a result with request code 1 and passes the returned
 * "result" string extra to a registered listener. The host activity must forward its
 * onActivityResult here.
 */
package com.kernal.smartvision.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.kernal.smartvision.activity.SmartvisionCameraActivity;

public class ActivityLauncherPlugin {

    private OnActivityResultListener listener;

    public void setOnActivityResultListener(OnActivityResultListener listener) {
        this.listener = listener;
    }

    /**
     * context must be an Activity, because it is cast before starting for a result.
     */
    public void launchActivity(Context context) {
        Intent intent = new Intent(context, SmartvisionCameraActivity.class);
        ((Activity) context).startActivityForResult(intent, 1);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and other request codes are ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // 从Intent中获取数据，并将其传递给插件
            String result = data.getStringExtra("result");
            if (listener != null) {
                listener.onResult(result);
            }
        }
    }

    public interface OnActivityResultListener {
        void onResult(String result);
    }
}
