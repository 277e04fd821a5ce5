/* Stand-in for TUIKit's PopWindowUtil (com.tencent.qcloud.tim.uikit, not served): shows a view as a popup at a point of the anchor. */
package com.tencent.qcloud.tim.uikit.utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class PopWindowUtil {
    public static PopupWindow popupWindow(View contentView, View anchor, int x, int y) {
        PopupWindow window = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        window.showAtLocation(anchor, Gravity.TOP | Gravity.START, location[0] + x, location[1] + y);
        return window;
    }
}
