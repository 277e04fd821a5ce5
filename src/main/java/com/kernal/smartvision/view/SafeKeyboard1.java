/*
 * Key rows are built into the given container and rebuilt whenever the InputBoxLayout's text
 * switches between empty and non-empty, so the first key comes from PROVINCES and later ones from
 * CHARS. Character keys append to the input box up to maxLength and then call updateNum again.
 * Delete hands off to the listener and then rebuilds; done passes the current text to the
 * listener. The constructor only sets orientation and hides the container, so keys exist only
 * after updateNum runs, which showKeyboard calls.
 */
package com.kernal.smartvision.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * On-screen keyboard for number plates, built into a container under an InputBoxLayout: first the
 * province abbreviations, then letters and digits, with delete and done keys.
 */
public class SafeKeyboard1 {

    private static final String[] PROVINCES = {"京", "津", "沪", "渝", "冀", "豫", "云", "辽", "黑", "湘",
            "皖", "鲁", "新", "苏", "浙", "赣", "鄂", "桂", "甘", "晋", "蒙", "陕", "吉", "闽", "贵", "粤",
            "青", "藏", "川", "宁", "琼"};
    private static final String[] CHARS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0",
            "Q", "W", "E", "R", "T", "Y", "U", "P", "A", "S", "D", "F", "G", "H", "J", "K", "L",
            "Z", "X", "C", "V", "B", "N", "M"};
    /**
     * Rows hold ten keys: the 31 province keys fill rows of 10, 10, 10 and 1, and the 34 CHARS
     * fill rows of 10, 10, 10 and 4.
     */
    private static final int KEYS_PER_ROW = 10;

    private final Context context;
    private LinearLayout container;
    private final InputBoxLayout inputBox;
    private final int maxLength;
    private OnSafeKeyboardListener listener;
    /**
     * Whether the province set is the one currently built; updateNum compares it with the text's
     * emptiness to skip needless rebuilds.
     */
    private boolean provinceKeys;

    public SafeKeyboard1(Context context, LinearLayout container, InputBoxLayout inputBox, int maxLength) {
        this.context = context;
        this.container = container;
        this.inputBox = inputBox;
        this.maxLength = maxLength;
        container.setOrientation(LinearLayout.VERTICAL);
        container.setVisibility(View.GONE);
    }

    public void setOnSafeKeyBoardListener(OnSafeKeyboardListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the province keys while the plate is empty, and letters and digits after that.
     */
    public void updateNum() {
        if (container == null) {
            return;
        }
        String text = inputBox.getText();
        boolean empty = text == null || text.length() == 0;
        // The child-count check covers the first call when the text is already non-empty:
        // provinceKeys starts false, so the flags match, but nothing is built yet.
        if (empty == provinceKeys && container.getChildCount() > 0) {
            return;
        }
        provinceKeys = empty;
        container.removeAllViews();
        String[] keys = empty ? PROVINCES : CHARS;
        LinearLayout row = null;
        // The first iteration always creates a row, so row is never null when addKey runs.
        for (int i = 0; i < keys.length; i++) {
            if (i % KEYS_PER_ROW == 0) {
                row = newRow();
            }
            final String key = keys[i];
            addKey(row, key, v -> type(key));
        }
        // Delete and done always get their own last row after the character keys.
        row = newRow();
        addKey(row, "删除", v -> {
            if (listener != null) {
                listener.onDeleteKey();
            }
            // Rebuilds after the listener handles the delete, so the province keys come back once
            // the text becomes empty.
            updateNum();
        });
        addKey(row, "完成", v -> {
            if (listener != null) {
                listener.onSearchListener(inputBox, inputBox.getText());
            }
        });
    }

    private void type(String key) {
        String text = inputBox.getText() == null ? "" : inputBox.getText();
        // At maxLength the key press is ignored, but updateNum still runs.
        if (text.length() < maxLength) {
            inputBox.setText(text + key);
        }
        updateNum();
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
        // Width 0 with weight 1 shares a row equally among its buttons, so the single key on the
        // fourth province row fills the whole row.
        row.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    }

    public void showKeyboard() {
        if (container != null) {
            updateNum();
            container.setVisibility(View.VISIBLE);
        }
    }

    public void hideKeyboard() {
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }

    public boolean isShow() {
        return container != null && container.getVisibility() == View.VISIBLE;
    }

    /**
     * Only hides the container; the built keys and the listener stay in place.
     */
    public void onDestroy() {
        hideKeyboard();
    }

    public interface OnSafeKeyboardListener {
        void onSearchListener(View editView, String text);

        void onDeleteKey();
    }
}
