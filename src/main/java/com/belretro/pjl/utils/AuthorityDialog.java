/*
 * Shows a full-width, top-aligned dialog with a title and a message, and keeps it in the static
 * authorityDialog so later calls and dismiss() can reach it. Each show call closes the previous
 * dialog first. The new dialog is shown only when the context is an Activity that is neither
 * finishing nor destroyed.
 */
package com.belretro.pjl.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belretro.binding.R;

public class AuthorityDialog {

    /**
     * The dialog created most recently, or null once it has been dismissed; show and dismiss share
     * it.
     */
    public static Dialog authorityDialog;

    public static void show(Context context, String title, String content) {
        try {
            if (authorityDialog != null && authorityDialog.isShowing()) {
                authorityDialog.dismiss();
            }
            authorityDialog = new Dialog(context, R.style.dialog_style1);
            final Dialog dialog = authorityDialog;
            // The listener clears the static field only while the field still points at this
            // dialog, so a late dismissal of an older dialog cannot null out a newer one.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    if (authorityDialog == dialog) {
                        authorityDialog = null;
                    }
                }
            });
            Window dialogWindow = authorityDialog.getWindow();
            if (dialogWindow.getDecorView() != null) {
                // Adds 30 pixels of padding on the left, top and right, and none at the bottom.
                dialogWindow.getDecorView().setPadding(30, 30, 30, 0);
            }
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;   // 宽度
            lp.height = WindowManager.LayoutParams.MATCH_PARENT; // 高度
            lp.gravity = Gravity.TOP;
            dialogWindow.setAttributes(lp);

            View view = LayoutInflater.from(context).inflate(R.layout.dialog_title_authority, null, false);
            TextView tip = view.findViewById(R.id.dialog_tip);
            TextView dialog_content = view.findViewById(R.id.dialog_content);
            TextView dialog_config = view.findViewById(R.id.dialog_config);
            tip.setText(title);
            dialog_content.setText(content);
            authorityDialog.setContentView(view);
            // Tapping anywhere on the content dismisses the dialog, as does tapping the confirm
            // view.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });
            dialog_config.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // A finishing or destroyed Activity has no usable window for a dialog. A non-Activity
            // context is never shown, although the dialog is still stored.
            if (context instanceof Activity && !((Activity) context).isDestroyed() && !((Activity) context).isFinishing()) {
                if (!authorityDialog.isShowing()) {
                    authorityDialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses the stored dialog if there is one; the dismiss listener then sets the field back
     * to null.
     */
    public static void dismiss() {
        if (authorityDialog != null) {
            authorityDialog.dismiss();
        }
    }
}
