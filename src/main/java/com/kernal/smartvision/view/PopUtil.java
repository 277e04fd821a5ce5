/*
 * Keeps one PopupWindow in static fields. initPopupWindowWidthHeight builds it from a layout and
 * returns the view to fill, showPopMenuView drops it below an anchor, and hidePopMenu closes it.
 * Creating a new window first hides the old one.
 */
package com.kernal.smartvision.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 提示浮窗：一次只显示一个
 */
public class PopUtil {
    private static PopupWindow popupWindow;
    private static int offsetY;

    /**
     * 创建浮窗并返回其内容视图
     *
     * @param offsetDp 浮窗与锚点的纵向间距，单位 dp
     */
    public static View initPopupWindowWidthHeight(Context context, int layoutId, int offsetDp, int width, int height) {
        hidePopMenu();
        View contentView = LayoutInflater.from(context).inflate(layoutId, null);
        popupWindow = new PopupWindow(contentView, width, height);
        popupWindow.setOutsideTouchable(false);
        // Converts dp to pixels; 10 dp at density 3.0 gives 30 px below the anchor.
        offsetY = Math.round(offsetDp * context.getResources().getDisplayMetrics().density);
        return contentView;
    }

    public static void showPopMenuView(View anchor) {
        if (popupWindow != null) {
            popupWindow.showAsDropDown(anchor, 0, offsetY);
        }
    }

    public static void hidePopMenu() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
