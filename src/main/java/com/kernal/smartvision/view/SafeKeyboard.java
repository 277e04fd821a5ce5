/*
 * Builds a grid of key Buttons inside a caller's LinearLayout and types into either a bound
 * EditText or an InputBoxLayout, with the EditText taking precedence. Keys are created on the
 * first showKeyboard and placed ten to a row, followed by a row with delete, clear and search.
 * Typing edits the EditText at its selection but only appends to the input box. Search hands the
 * text to the listener, and the focus listener is told of each show and hide.
 */
package com.kernal.smartvision.view;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 输入VIN码、OE号等的自定义键盘，画在调用方给出的容器中，代替系统键盘。
 * 类型 1 为VIN码键盘（数字与字母，无 I、O、Q），其他类型含全部字母与“-”。
 * vinLimit 为 true 时最多输入17位。
 */
public class SafeKeyboard {
    /**
     * 33 keys, giving rows of 10, 10, 10 and 3.
     */
    private static final String VIN_KEYS = "1234567890WERTYUPASDFGHJKLZXCVBNM";
    /**
     * 37 keys, giving rows of 10, 10, 10 and 7.
     */
    private static final String ALL_KEYS = "1234567890QWERTYUIOPASDFGHJKLZXCVBNM-";
    private static final int KEYS_PER_ROW = 10;
    private static final int VIN_LENGTH = 17;

    private final Context context;
    private final LinearLayout container;
    private EditText editText;
    private InputBoxLayout inputBox;
    private final int type;
    private final boolean vinLimit;
    private OnSafeKeyboardListener listener;
    private OnequestFocusListener focusListener;

    /**
     * The EditText form binds the field at once, so a tap or a gain of focus opens this keyboard.
     */
    public SafeKeyboard(Context context, LinearLayout container, EditText editText, int type, boolean vinLimit) {
        this.context = context;
        this.container = container;
        this.type = type;
        this.vinLimit = vinLimit;
        container.setOrientation(LinearLayout.VERTICAL);
        // The keyboard starts hidden until showKeyboard is called.
        container.setVisibility(View.GONE);
        setSafeKeyboardEdit(editText);
    }

    /**
     * The input box form always limits input to 17 characters and adds no listeners; opening it is
     * left to InputBoxLayout's click handler.
     */
    public SafeKeyboard(Context context, LinearLayout container, InputBoxLayout inputBox, int type) {
        this.context = context;
        this.container = container;
        this.inputBox = inputBox;
        this.type = type;
        this.vinLimit = true;
        container.setOrientation(LinearLayout.VERTICAL);
        container.setVisibility(View.GONE);
    }

    /**
     * 绑定输入框：系统键盘不再弹出，点击输入框时弹出本键盘
     */
    public void setSafeKeyboardEdit(EditText editText) {
        this.editText = editText;
        if (editText == null) {
            return;
        }
        // Stops the system keyboard from appearing when the field gains focus.
        editText.setShowSoftInputOnFocus(false);
        editText.setOnClickListener(v -> showKeyboard());
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                showKeyboard();
            }
        });
    }

    public void setOnSafeKeyBoardListener(OnSafeKeyboardListener listener) {
        this.listener = listener;
    }

    public void setmOnRequestFocusListener(OnequestFocusListener listener) {
        this.focusListener = listener;
    }

    /**
     * 重新排列按键
     */
    public void updateNum() {
        // Clears the old keys first, so repeated calls do not stack rows.
        container.removeAllViews();
        String keys = type == 1 ? VIN_KEYS : ALL_KEYS;
        LinearLayout row = null;
        for (int i = 0; i < keys.length(); i++) {
            // Every tenth key starts a new row.
            if (i % KEYS_PER_ROW == 0) {
                row = newRow();
            }
            final String key = String.valueOf(keys.charAt(i));
            addKey(row, key, v -> type(key));
        }
        // The action row always starts on a new row, even after a full row.
        row = newRow();
        addKey(row, "删除", v -> delete());
        addKey(row, "清空", v -> setText(""));
        addKey(row, "搜索", v -> {
            if (listener != null) {
                // Passes the bound EditText if there is one, otherwise the input box.
                listener.onSearchListener(editText != null ? editText : inputBox, getText());
            }
        });
    }

    private String getText() {
        if (editText != null) {
            return editText.getText().toString();
        }
        return inputBox == null ? "" : inputBox.getText();
    }

    private void setText(String text) {
        if (editText != null) {
            editText.setText(text);
            // Moves the cursor to the end of the new text.
            editText.setSelection(text.length());
        } else if (inputBox != null) {
            inputBox.setText(text);
        }
    }

    private void type(String key) {
        String text = getText();
        // At 17 characters further keys are ignored, even when they would replace a selection.
        if (vinLimit && text.length() >= VIN_LENGTH) {
            return;
        }
        if (editText != null) {
            Editable editable = editText.getText();
            // A negative selection, as when the field has no cursor, is treated as position 0.
            int start = Math.max(editText.getSelectionStart(), 0);
            int end = Math.max(editText.getSelectionEnd(), 0);
            // Ordering the two ends handles a selection made backwards; an empty selection simply
            // inserts the key.
            editable.replace(Math.min(start, end), Math.max(start, end), key);
        } else {
            setText(text + key);
        }
    }

    private void delete() {
        if (editText != null) {
            Editable editable = editText.getText();
            int start = editText.getSelectionStart();
            int end = editText.getSelectionEnd();
            // Deletes the selection if there is one, otherwise the character before the cursor; at
            // position 0 nothing changes.
            if (start != end && start >= 0) {
                editable.delete(Math.min(start, end), Math.max(start, end));
            } else if (start > 0) {
                editable.delete(start - 1, start);
            }
        } else {
            String text = getText();
            if (text.length() > 0) {
                setText(text.substring(0, text.length() - 1));
            }
        }
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        container.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return row;
    }

    private void addKey(LinearLayout row, String label, View.OnClickListener click) {
        Button button = new Button(context);
        button.setText(label);
        button.setAllCaps(false);
        button.setPadding(0, 0, 0, 0);
        button.setOnClickListener(click);
        row.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    }

    public void showKeyboard() {
        // The keys are built only on the first show.
        if (container.getChildCount() == 0) {
            updateNum();
        }
        container.setVisibility(View.VISIBLE);
        if (focusListener != null) {
            focusListener.onrequestFocus(true);
        }
    }

    public void hideKeyboard() {
        container.setVisibility(View.GONE);
        if (focusListener != null) {
            focusListener.onrequestFocus(false);
        }
    }

    public boolean isShow() {
        return container.getVisibility() == View.VISIBLE;
    }

    public void onDestroy() {
        // Only hides the keyboard; unlike hideKeyboard, it does not notify the focus listener.
        container.setVisibility(View.GONE);
    }

    public interface OnSafeKeyboardListener {
        /**
         * Receives the bound view and its text when search is pressed.
         */
        void onSearchListener(View view, String text);
    }

    public interface OnequestFocusListener {
        /**
         * Receives true when the keyboard is shown and false when it is hidden.
         */
        void onrequestFocus(boolean isRequestFocus);
    }
}
