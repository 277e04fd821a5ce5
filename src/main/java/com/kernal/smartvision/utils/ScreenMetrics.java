/*
 * Reads the full display size in pixels, system bars included; call update again after a rotation
 * to refresh both fields.
 */
package com.kernal.smartvision.utils;

import android.app.Activity;
import android.graphics.Point;

/**
 * 屏幕的实际宽高（含系统栏），即预览区域的大小
 */
public class ScreenMetrics {
    public int width;
    public int height;

    public ScreenMetrics(Activity activity) {
        update(activity);
    }

    public void update(Activity activity) {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getRealSize(size);
        width = size.x;
        height = size.y;
    }
}
