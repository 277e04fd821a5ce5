/*
 * Runs one permission request for a caller. start() passes the permission list and a tag in the
 * intent, onCreate asks only if something is missing, and the result handler finishes with OK or
 * CANCELED. Every exit goes through finishWith, which echoes the tag so the caller can tell its
 * requests apart.
 */
package com.kernal.smartvision.ocr;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

/**
 * 申请权限的透明界面：申请完毕后返回，全部授予时结果为 RESULT_OK，并带回来源标记 "tag"。
 */
public class PermissionActivity extends Activity {
    private static final String EXTRA_PERMISSIONS = "permissions";
    private static final String EXTRA_TAG = "tag";
    private static final int REQUEST_PERMISSIONS = 0;

    public static void start(Activity activity, int requestCode, String tag, String... permissions) {
        Intent intent = new Intent(activity, PermissionActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        intent.putExtra(EXTRA_TAG, tag);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        // With no list, or with nothing missing, it finishes with OK and shows no prompt.
        if (permissions == null || !new PermissionChecker(this).lacksPermissions(permissions)) {
            finishWith(RESULT_OK);
            return;
        }
        ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant array is empty when the request is interrupted, and that counts as a refusal.
        if (grantResults.length == 0) {
            finishWith(RESULT_CANCELED);
            return;
        }
        // One denied permission is enough to return CANCELED.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                finishWith(RESULT_CANCELED);
                return;
            }
        }
        finishWith(RESULT_OK);
    }

    private void finishWith(int resultCode) {
        Intent data = new Intent();
        // Echoes the caller's tag on both OK and CANCELED results.
        data.putExtra(EXTRA_TAG, getIntent().getStringExtra(EXTRA_TAG));
        setResult(resultCode, data);
        finish();
    }
}
