package com.belretro.pjl.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.annotation.ColorInt;
import androidx.core.view.ViewCompat;

public class StatusBarUtils {
    public static float screenWidth = -1.0f;
    public static float screenHeight = -1.0f;
    private static int cachedStatusColor = -1;
    private static int lastWindowFlags;

    private static boolean isImmersiveSupported() {
        return Build.VERSION.SDK_INT >= 19 && (!com.qmuiteam.qmui.a.c.m() || Build.VERSION.SDK_INT >= 26);
    }

    /**
     * Delegates to the window overload, so the activity must already have its window (true from
     * onCreate on).
     */
    public static void setStatusBarColor(Activity activity, @ColorInt int color) {
        StatusBarUtils.setStatusBarColor(activity.getWindow(), color);
    }

    @TargetApi(19)
    public static void setStatusBarColor(Window window, @ColorInt int color) {
        if (!StatusBarUtils.isImmersiveSupported()) {
            return;
        }
        // On c.h() or c.b() devices only flag 67108864 is set, and the colour argument is never
        // applied.
        if (com.qmuiteam.qmui.a.c.h() || com.qmuiteam.qmui.a.c.b()) {
            window.setFlags(67108864, 67108864);
        } else {
            // Runs before the visibility flags so the decor view is handled while it may still be
            // unattached.
            if (com.qmuiteam.qmui.a.g.a()) {
                StatusBarUtils.applyWindowAttachFix(window);
            }
            // Outside the c.h()/c.b() branch, anything below API 21 only gets the attach handling
            // and no colour.
            if (Build.VERSION.SDK_INT >= 21) {
                // Flag 67108864 is cleared before the colour is set, because setStatusBarColor
                // takes effect only while that flag is off.
                window.getDecorView().setSystemUiVisibility(1280);
                if (Build.VERSION.SDK_INT >= 23 && StatusBarUtils.isStandardRom()) {
                    window.clearFlags(67108864);
                    window.addFlags(Integer.MIN_VALUE);
                    window.setStatusBarColor(color);
                } else {
                    window.clearFlags(67108864);
                    window.addFlags(Integer.MIN_VALUE);
                    window.setStatusBarColor(color);
                }
            }
        }
    }

    @TargetApi(28)
    private static void applyWindowAttachFix(Window window) {
        View decorView = window.getDecorView();
        // The decor view can be null before the window content exists; skip rather than throw.
        if (decorView == null) {
            return;
        }
        if (!ViewCompat.isAttachedToWindow(decorView)) {
            decorView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {

                @Override
                public void onViewAttachedToWindow(View view) {
                    view.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) this);
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                }
            });
        }
    }

    /**
     * True only when neither c.n() nor c.o() reports a match.
     */
    public static boolean isStandardRom() {
        return !com.qmuiteam.qmui.a.c.n() && !com.qmuiteam.qmui.a.c.o() ;
    }
}
