/*
 * Shows text in a single TextView while input comes from the app's own keyboards instead of the
 * system one. A click on the box or on its text hides the linked other keyboard, then shows
 * whichever VIN and plate keyboards are bound. The keyboards write back through setText, and
 * Delete removes one character.
 */
package com.kernal.smartvision.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 由自定义键盘输入的输入框（VIN码、车牌号）。点击时弹出所绑定的键盘，并收起另一个键盘。
 */
public class InputBoxLayout extends LinearLayout {
    private final TextView textView;
    /**
     * Bound by the SafeKeyboard overload of setVINSafeKeyboard.
     */
    private SafeKeyboard safeKeyboard;
    /**
     * Bound by the SafeKeyboard1 overload; Delete also calls its updateNum.
     */
    private SafeKeyboard1 plateKeyboard;
    private SafeKeyboard otherKeyboard;

    public InputBoxLayout(Context context) {
        this(context, null);
    }

    public InputBoxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        textView.setTypeface(Typeface.MONOSPACE);
        textView.setHint("点击输入");
        // The box is at least 40 dp tall, so an empty box can still be tapped.
        textView.setMinHeight(Math.round(40 * context.getResources().getDisplayMetrics().density));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(v -> showKeyboard());
        // The TextView gets its own listener because it fills the box.
        textView.setOnClickListener(v -> showKeyboard());
    }

    private void showKeyboard() {
        if (otherKeyboard != null && otherKeyboard.isShow()) {
            otherKeyboard.hideKeyboard();
        }
        // If both keyboards are bound, both are shown.
        if (safeKeyboard != null) {
            safeKeyboard.showKeyboard();
        }
        if (plateKeyboard != null) {
            plateKeyboard.showKeyboard();
        }
    }

    public void setVINSafeKeyboard(SafeKeyboard keyboard) {
        safeKeyboard = keyboard;
    }

    public void setVINSafeKeyboard(SafeKeyboard1 keyboard) {
        plateKeyboard = keyboard;
    }

    /** 本框弹出键盘时要收起的另一个键盘 */
    public void setVINSafeKeyboard2(SafeKeyboard keyboard) {
        otherKeyboard = keyboard;
    }

    public void setText(String text) {
        // Null becomes an empty string, so getText never returns null.
        textView.setText(text == null ? "" : text);
    }

    public String getText() {
        return textView.getText().toString();
    }

    public String getResult() {
        return getText();
    }

    /** 删除最后一个字符 */
    public void Delete() {
        String text = getText();
        // An empty box is left unchanged.
        if (text.length() > 0) {
            setText(text.substring(0, text.length() - 1));
        }
        if (plateKeyboard != null) {
            plateKeyboard.updateNum();
        }
    }
}
