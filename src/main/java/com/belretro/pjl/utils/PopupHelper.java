package com.belretro.pjl.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holds one drop-down popup at a time for a screen: a show* method builds it from a layout and
 * returns its content view for wiring, showAsDropDown shows it under an anchor, releasePopup drops
 * it. flags are the alignment flags of {@link com.selnovio.takephoto.PopupHelper.Position}.
 */
public class PopupHelper {

    private static com.selnovio.takephoto.PopupHelper popup;
    private static com.selnovio.takephoto.PopupHelper.Position position;
    private static int xOffset;

    public static View showPopupSized(Context context, int layoutId, int flags, int width, int height) {
        releasePopup();
        popup = new com.selnovio.takephoto.PopupHelper(context, layoutId, width, height);
        position = new com.selnovio.takephoto.PopupHelper.Position(flags);
        xOffset = 0;
        return popup.getContentView();
    }

    /**
     * Full width, moved right by xOffset px.
     */
    public static View showPopupWithSize(Context context, int layoutId, int flags, int xOffset, int height) {
        View view = showPopupSized(context, layoutId, flags, ViewGroup.LayoutParams.MATCH_PARENT, height);
        PopupHelper.xOffset = xOffset;
        return view;
    }

    public static View showPopup(Context context, int layoutId, int flags) {
        return showPopupSized(context, layoutId, flags, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static View showPopupWrap(Context context, int layoutId, int flags) {
        return showPopup(context, layoutId, flags);
    }

    public static void showAsDropDown(View anchor) {
        showAsDropDownAt(anchor, 0, 0);
    }

    public static void showAsDropDownAt(View anchor, int x, int y) {
        if (popup != null) {
            popup.showAt(anchor, position, xOffset + x, y);
        }
    }

    public static void dismissPopup() {
        if (popup != null) {
            popup.dismiss();
        }
    }

    public static void releasePopup() {
        dismissPopup();
        popup = null;
    }
}
