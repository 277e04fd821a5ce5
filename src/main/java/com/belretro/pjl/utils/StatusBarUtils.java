/*
 * Colours the status bar through the window once isImmersiveSupported passes. Devices flagged by
 * QMUIDeviceHelper's isMeizu or isMIUI only get a translucent status bar; others on API 21 and
 * above get layout flags that draw content under the status bar, plus the given colour. When
 * QMUINotchHelper reports official notch support, applyWindowAttachFix runs on the window first.
 */
package com.belretro.pjl.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.core.view.ViewCompat;

import com.qmuiteam.qmui.util.QMUIDeviceHelper;
import com.qmuiteam.qmui.util.QMUINotchHelper;

public class StatusBarUtils {
    public static float screenWidth = -1.0f;
    public static float screenHeight = -1.0f;
    private static int cachedStatusColor = -1;
    private static int lastWindowFlags;

    /**
     * Requires API 19 or higher, and devices flagged by isEssentialPhone also need API 26.
     */
    private static boolean isImmersiveSupported() {
        return Build.VERSION.SDK_INT >= 19 && (!QMUIDeviceHelper.isEssentialPhone() || Build.VERSION.SDK_INT >= 26);
    }

    /**
     * Delegates to the Window overload, so the activity must already have a window.
     */
    public static void setStatusBarColor(Activity activity, @ColorInt int color) {
        StatusBarUtils.setStatusBarColor(activity.getWindow(), color);
    }

    @TargetApi(19)
    public static void setStatusBarColor(Window window, @ColorInt int color) {
        if (!StatusBarUtils.isImmersiveSupported()) {
            return;
        }
        // On Meizu or MIUI devices only FLAG_TRANSLUCENT_STATUS is set, and the colour argument is
        // never applied.
        if (QMUIDeviceHelper.isMeizu() || QMUIDeviceHelper.isMIUI()) {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            // Runs before any window flags change, so the attach listener is in place first.
            if (QMUINotchHelper.isNotchOfficialSupport()) {
                StatusBarUtils.applyWindowAttachFix(window);
            }
            // Outside the Meizu/MIUI branch, anything below API 21 only gets the attach handling
            // and no colour.
            if (Build.VERSION.SDK_INT >= 21) {
                // FLAG_TRANSLUCENT_STATUS is cleared before the colour is set, because
                // setStatusBarColor takes effect only while that flag is off.
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                if (Build.VERSION.SDK_INT >= 23 && StatusBarUtils.isStandardRom()) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(color);
                } else {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(color);
                }
            }
        }
    }

    /**
     * Does nothing when the decor view is null or already attached; otherwise registers a listener
     * that removes itself on the first attach and does no other work.
     */
    @TargetApi(28)
    private static void applyWindowAttachFix(Window window) {
        View decorView = window.getDecorView();
        if (decorView == null) {
            return;
        }
        if (!ViewCompat.isAttachedToWindow(decorView)) {
            decorView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {

                @Override
                public void onViewAttachedToWindow(View view) {
                    // Removing itself inside the callback keeps it from running on later attaches.
                    view.removeOnAttachStateChangeListener(this);
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                }
            });
        }
    }

    /**
     * True unless the device is a ZUK Z1 or a ZTK C2016.
     */
    public static boolean isStandardRom() {
        // Used by setStatusBarColor on API 23 and above to choose between its two branches.
        return !QMUIDeviceHelper.isZUKZ1() && !QMUIDeviceHelper.isZTKC2016() ;
    }
}
