/*
 * Builds popups from a layout resource in several size modes and shows them later against an
 * anchor view. Each builder returns the inflated content view, so the caller fills it in before
 * calling showAsDropDown or showAsDropDownAt. dismissPopup closes the window, and releasePopup
 * then drops the references.
 */
package com.belretro.pjl.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.view.ScreenUtils;
import com.selnovio.takephoto.PopupHelper;

/**
 * Holds one popup at a time in static fields. Each show call dismisses the previous popup before
 * replacing it.
 */
public class PopupUtils {

    private static PopupHelper popup;
    private static View contentView;

    private static PopupHelper.Position popupCallback;
    /**
     * True only between a show call and dismissPopup; because dismissPopup checks it, a popup that
     * was built but never shown is not dismissed.
     */
    private static boolean shown;

    /**
     * Width is given in dp and converted with CommonUtils.dp2px; the content's left and right
     * padding are set to 0 and the window does not take focus.
     */
    public static View showPopup(Context context, int resId, int width) {
        dismissPopup();
        popup = new PopupHelper(context, resId, CommonUtils.dp2px(context, width), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupCallback = new PopupHelper.Position(512);
        contentView = popup.getContentView();
        popup.getPopupWindow().setFocusable(false);

        contentView.setPadding(0, contentView.getPaddingTop(), 0, contentView.getPaddingBottom());

        return contentView;
    }

    public static View showPopupWithMargin(Context context, int resId, int gravity, int margin, int h) {
        dismissPopup();
        // Width is the screen width minus the dp margin on each side; h is passed through
        // unchanged.
        popup = new PopupHelper(context, resId, ScreenUtils.getScreenWidth(context) - CommonUtils.dp2px(context, margin)*2, h);
        popupCallback = new PopupHelper.Position(gravity);
        contentView = popup.getContentView();
        popup.getPopupWindow().setFocusable(false);

        contentView.setPadding(contentView.getPaddingLeft(), contentView.getPaddingTop(),
                contentView.getPaddingRight(), contentView.getPaddingBottom());
        return contentView;
    }


    public static View showPopupWrap(Context context, int resId, int gravity) {
        dismissPopup();
        // Sized to its content in both directions and not focusable.
        popup = new PopupHelper(context, resId, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT );
        popupCallback = new PopupHelper.Position(gravity);
        contentView = popup.getContentView();
        popup.getPopupWindow().setFocusable(false);

        contentView.setPadding(contentView.getPaddingLeft(), contentView.getPaddingTop(),
                contentView.getPaddingRight(), contentView.getPaddingBottom());

        return contentView;
    }

    public static View showPopupSized(Context context, int resId, int gravity, int w, int h) {
        dismissPopup();
        popup = new PopupHelper(context, resId, w, h);
        popupCallback = new PopupHelper.Position(gravity);
        contentView = popup.getContentView();
        // Unlike the other builders, this window takes focus, so it can receive key input.
        popup.getPopupWindow().setFocusable(true);

        contentView.setPadding(contentView.getPaddingLeft(), contentView.getPaddingTop(),
                contentView.getPaddingRight(), contentView.getPaddingBottom());

        return contentView;
    }

    /**
     * Does nothing when no popup is built, the anchor is null or the window is already showing;
     * placement comes from the Position made with the popup.
     */
    public static void showAsDropDown(View target) {
        if (popup != null && popupCallback != null && target != null
                && !popup.getPopupWindow().isShowing()) {
            popup.showAt(target, popupCallback, 0, 0);
            shown = true;
        }
    }

    /**
     * Same rules as showAsDropDown, with x and y offsets passed to showAt.
     */
    public static void showAsDropDownAt(View target, int x, int y) {
        if (popup != null && popupCallback != null && target != null
                && !popup.getPopupWindow().isShowing()) {
            popup.showAt(target, popupCallback, x, y);
            shown = true;
        }
    }

    public static void dismissPopup() {
        if (popup != null && shown) {
            popup.dismiss();
            shown = false;
        }
    }

    /**
     * Drops the references without dismissing the window or resetting shown, so a showing popup is
     * closed only by calling dismissPopup before this.
     */
    public static void releasePopup() {
        contentView = null;
        popup = null;
        popupCallback = null;
    }

}
