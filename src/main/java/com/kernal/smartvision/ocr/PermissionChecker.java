/*
 * Tells whether any of a set of runtime permissions is still denied; PermissionActivity uses it to
 * skip the prompt.
 */
package com.kernal.smartvision.ocr;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * 检查权限是否已授予
 */
public class PermissionChecker {
    private final Context context;

    public PermissionChecker(Context context) {
        // Keeps the application context, so the checker does not hold on to an Activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Stops at the first denied permission; an empty list returns false.
     */
    public boolean lacksPermissions(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                return true;
            }
        }
        return false;
    }
}
