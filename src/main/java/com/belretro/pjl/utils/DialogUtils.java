/*
 * The four input dialogs all go through showInputDialog and differ only in title, input type and
 * number cap. Each one hands the confirmed text and the pressed button to OnConfirmListener. The
 * single instance holds the Disposable of the pending purchase prompt. For that reason
 * schedulePurchasePrompt and dispose must both be called on getInstance(), and scheduling again
 * cancels the earlier timer.
 */
package com.belretro.pjl.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.belretro.binding.R;
import com.belretro.pjl.activity.order.NewFastOrderActivity;
import com.belretro.pjl.bean.PartSearch;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Tip, amount and text-input dialogs, and the delayed prompt that offers a purchase request from a
 * part page.
 */
public class DialogUtils {

    /**
     * Seconds a part page stays open before the purchase prompt shows.
     */
    private static final int PROMPT_DELAY = 10;

    /**
     * Created on first use. Only the pending prompt lives on the instance, and all the dialog
     * builders are static.
     */
    private static DialogUtils instance;
    private Disposable prompt;

    public static DialogUtils getInstance() {
        if (instance == null) {
            instance = new DialogUtils();
        }
        return instance;
    }

    public static void showTipsDialog(Context context, String msg) {
        new AlertDialog.Builder(context).setMessage(msg).setPositiveButton(R.string.sure, null).show();
    }

    public static void showPurchaseDialog(Context context, String count, OnConfirmListener listener) {
        // Uses a default title and caps the count at 999 through showPurchaseDialogWithTitle.
        showPurchaseDialogWithTitle(context, count, "修改购买数量", listener);
    }

    public static void showPurchaseDialogWithTitle(Context context, String count, String title, OnConfirmListener listener) {
        showPurchaseChooseDialog(context, count, title, 999, listener);
    }

    /**
     * The confirmed number is kept between 1 and max.
     */
    public static void showPurchaseChooseDialog(Context context, String count, String title, int max, OnConfirmListener listener) {
        // count is the text shown selected-to-end when the dialog opens. A max of 0 or less turns
        // off the number check.
        showInputDialog(context, title, count, InputType.TYPE_CLASS_NUMBER, max, listener);
    }

    public static void showAddPartDialog(Context context, String title, String name, OnConfirmListener listener) {
        // Passes max 0, so the trimmed text comes back as typed with no number check.
        showInputDialog(context, title, name, InputType.TYPE_CLASS_TEXT, 0, listener);
    }

    public static void showOeAddDialog(Context context, String oe, OnConfirmListener listener) {
        showInputDialog(context, "修改OE号", oe, InputType.TYPE_CLASS_TEXT, 0, listener);
    }

    /**
     * max above 0 makes the input a number in 1..max.
     */
    private static void showInputDialog(Context context, String title, String text, int inputType, final int max, final OnConfirmListener listener) {
        final EditText edit = new EditText(context);
        edit.setInputType(inputType);
        edit.setText(text);
        // Puts the cursor after the existing text, so typing adds to it.
        edit.setSelection(edit.getText().length());
        new AlertDialog.Builder(context).setTitle(title).setView(edit)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String content = edit.getText().toString().trim();
                        if (max > 0) {
                            long value;
                            try {
                                // Empty input counts as 1, and text that Long cannot parse counts
                                // as max. For example, with max 999, "" gives 1 and
                                // "99999999999999999999" overflows the parse and gives 999.
                                value = TextUtils.isEmpty(content) ? 1 : Long.parseLong(content);
                            } catch (NumberFormatException e) {
                                value = max;
                            }
                            // Clamps the value to the range 1..max. For example, with max 999, "0"
                            // gives 1 and "5000" gives 999.
                            content = String.valueOf(Math.max(1, Math.min(max, value)));
                        }
                        // The listener gets the positive button as its view, together with the
                        // possibly clamped text.
                        View button = ((AlertDialog) dialog).getButton(which);
                        listener.onConfirm(button, content);
                    }
                }).show();
    }

    /**
     * After a while on a part page, offers to post a purchase request for the part; the request
     * form opens with the model params, the part and its picture. dispose() cancels a pending
     * prompt.
     */
    public void schedulePurchasePrompt(final Activity activity, final PartSearch part, final Map<String, Object> params, final String imgUrl, String type) {
        // Cancels any earlier timer, so at most one prompt is pending.
        dispose();
        // Observable.timer fires once after PROMPT_DELAY seconds on RxJava's computation
        // scheduler. observeOn moves the dialog work to the main thread, where views must be
        // touched.
        prompt = Observable.timer(PROMPT_DELAY, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> {
                    // Shows no dialog when the page is already closing by the time the timer
                    // fires.
                    if (activity.isFinishing()) return;
                    new AlertDialog.Builder(activity).setMessage("没有找到合适的配件？发布求购，让商家为您报价")
                            .setNegativeButton(R.string.cancel, null)
                            .setPositiveButton("发布求购", (dialog, which) -> {
                                Intent intent = new Intent(activity, NewFastOrderActivity.class);
                                // The request form receives params under "const.map" through
                                // IntentMapUtils, the part under "const.KEY" and the picture URL
                                // under "const.bitmap".
                                IntentMapUtils.putMapInIntent(intent, params);
                                intent.putExtra("const.KEY", part);
                                intent.putExtra("const.bitmap", imgUrl);
                                activity.startActivity(intent);
                            }).show();
                });
    }

    public void dispose() {
        if (prompt != null) {
            prompt.dispose();
            // Clearing the field makes a second dispose call a no-op.
            prompt = null;
        }
    }

    public interface OnConfirmListener {
        void onConfirm(View view, String content);
    }
}
