/*
 * Builds a two-item drop-down menu in code and shows it under an anchor view. Each item dismisses
 * the popup, then opens AddMoreActivity with an "isGroup" extra: false for adding a friend, true
 * for joining a group. The owner calls show to open it and hide or dismiss to close it, and can
 * check isShowing before toggling.
 */
package com.belretro.pjl.im.menu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belretro.binding.R;
import com.belretro.pjl.utils.CommonUtils;

/**
 * The contacts' add menu under the title bar: add a friend or join a group, both through
 * AddMoreActivity.
 */
public class ContactPopupMenu {
    private final Activity activity;
    private final View anchor;
    private final PopupWindow popupWindow;

    public ContactPopupMenu(Activity activity, View anchor, int type) {
        this.activity = activity;
        this.anchor = anchor;
        // The menu is a plain vertical LinearLayout with a rounded white background, so the popup
        // needs no layout file. The first item sends isGroup false and the second sends true.
        LinearLayout menu = new LinearLayout(activity);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundResource(R.drawable.shape_white_5);
        menu.addView(item("添加好友", false));
        menu.addView(item("加入群聊", true));
        // The fourth argument makes the popup focusable, so it takes key events such as back, and
        // a touch outside can close it.
        popupWindow = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background drawable is set so that outside touches dismiss the popup on
        // older Android versions, which ignore setOutsideTouchable without one.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
    }

    private TextView item(String text, final boolean isGroup) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextSize(15);
        view.setTextColor(ContextCompat.getColor(activity, R.color.gray_33));
        // The padding is 14dp above and below and twice that, 28dp, at each side.
        int pad = CommonUtils.dp2px(activity, 14);
        view.setPadding(pad * 2, pad, pad * 2, pad);
        view.setOnClickListener(v -> {
            // The popup is closed before the new screen starts, so it is not still showing when
            // the user comes back.
            dismiss();
            Intent intent = new Intent(activity, AddMoreActivity.class);
            intent.putExtra("isGroup", isGroup);
            activity.startActivity(intent);
        });
        return view;
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void show() {
        // Gravity.END lines the popup's end edge up with the anchor's end edge, directly below the
        // anchor, with no extra offset.
        popupWindow.showAsDropDown(anchor, 0, 0, Gravity.END);
    }

    public void hide() {
        popupWindow.dismiss();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
