/*
 * Builds and shows a full-screen, top-aligned tip dialog with a title, a body and a confirm view.
 * Tapping the confirm view or anywhere on the content closes it. The most recently created dialog
 * is kept in the static field dialog, so dismiss() reaches only that one; a new createTipDialog
 * call replaces the reference without closing the earlier dialog. getInstance lazily creates a
 * shared instance, but every field and dialog method shown is static.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;

public class DialogUtil1 {

    public static DialogUtil1 mDialogUtil;
    private static View mContentView;
    public static Dialog dialog;


    public interface DialogInputInterfaceListener {
        void inputListener(View view, String name);
    }

    /**
     * Lazily creates one shared instance on first call; later calls return the same object.
     */
    public static DialogUtil1 getInstance() {
        if (mDialogUtil == null) {
            mDialogUtil = new DialogUtil1();
            return mDialogUtil;
        } else {
            return mDialogUtil;
        }
    }

    /**
     * tips提示框
     * @param mContext
     * @param title
     * @param content
     */
    public static void createTipDialog(Context mContext, String title, String content) {
        try {
            // The dialog is created before the context check below, so it is built even when it
            // will not be shown.
            dialog = new Dialog(mContext, R.style.dialog_style1);
            Window window = dialog.getWindow();
            // Padding is in raw pixels: 30 on the left, top and right, 0 at the bottom.
            if (window.getDecorView() != null) {
                window.getDecorView().setPadding(30, 30, 30, 0);
            }
            WindowManager.LayoutParams lp = window.getAttributes();
            // Width and height MATCH_PARENT with TOP gravity make the window fill the screen, with
            // content starting at the top.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.TOP;
            window.setAttributes(lp);

            View rootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_title_authority, null,
                    false);
            TextView tip = (TextView) rootView.findViewById(R.id.dialog_tip);
            TextView dialog_content = (TextView) rootView.findViewById(R.id.dialog_content);
            TextView dialog_config = (TextView) rootView.findViewById(R.id.dialog_config);

            tip.setText(title);
            dialog_content.setText(content);
            dialog.setContentView(rootView);
            // The listeners capture this final local rather than the static field, so each closes
            // its own dialog even after a later call replaces dialog.
            final Dialog tipDialog = dialog;

            // Any tap on the content closes the dialog, not only the confirm view.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tipDialog.dismiss();
                }
            });
            dialog_config.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tipDialog.dismiss();
                }
            });

            // Shows only for a live Activity context; for any other Context, or a finishing or
            // destroyed Activity, the dialog is built and stored but never shown.
            if (mContext instanceof Activity && !((Activity) mContext).isDestroyed()
                    && !((Activity) mContext).isFinishing()) {
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }

        } catch (Exception e) {
            // Any failure, such as a layout missing one of the looked-up ids, is printed and
            // swallowed, so the caller gets no signal.
            e.printStackTrace();
        }
    }

    /**
     * Does nothing if no dialog was ever created; otherwise closes only the last one created.
     */
    public static void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
