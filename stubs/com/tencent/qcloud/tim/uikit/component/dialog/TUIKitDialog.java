/* Stand-in for TUIKit's TUIKitDialog (com.tencent.qcloud.tim.uikit, not served): a titled message box with one button, built in chained calls. */
package com.tencent.qcloud.tim.uikit.component.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

public class TUIKitDialog {
    private final Context context;
    private boolean cancelable = true;
    private boolean cancelOutside = true;
    private String title;
    private float widthRatio;
    private String positiveText;
    private View.OnClickListener positiveListener;
    private AlertDialog dialog;

    public TUIKitDialog(Context context) {
        this.context = context;
    }

    public TUIKitDialog builder() {
        return this;
    }

    public TUIKitDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public TUIKitDialog setCancelOutside(boolean cancelOutside) {
        this.cancelOutside = cancelOutside;
        return this;
    }

    public TUIKitDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /** Width as a share of the screen width, e.g. 0.75f. */
    public TUIKitDialog setDialogWidth(float widthRatio) {
        this.widthRatio = widthRatio;
        return this;
    }

    public TUIKitDialog setPositiveButton(String text, View.OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public void show() {
        // Unlike TUIKit's dialog, which has its own layout with a title view, this stub shows the
        // title as the body text of a plain platform AlertDialog.
        dialog = new AlertDialog.Builder(context)
                .setMessage(title)
                .setCancelable(cancelable)
                .setPositiveButton(positiveText, null)
                .create();
        dialog.setCanceledOnTouchOutside(cancelOutside);
        dialog.show();
        final View button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setOnClickListener(v -> {
            dialog.dismiss();
            if (positiveListener != null) {
                positiveListener.onClick(button);
            }
        });
        if (widthRatio > 0 && dialog.getWindow() != null) {
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * widthRatio);
            dialog.getWindow().setAttributes(params);
        }
    }
}
