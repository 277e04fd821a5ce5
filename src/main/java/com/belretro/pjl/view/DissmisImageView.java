/*
 * Image view that acts as the clear button for one EditText. setEditText sets the button's
 * visibility from the field's current text and then keeps it in step through a text watcher,
 * hiding it whenever the text is empty. A click empties the bound field, which hides the button
 * through that watcher, and then calls the optional listener.
 */
package com.belretro.pjl.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Clear button of a search field: shown while the field holds text, and a tap empties it.
 */
public class DissmisImageView extends AppCompatImageView {
    private EditText editText;
    private OnDissmisListener onDissmisListener;

    public DissmisImageView(Context context) {
        this(context, null);
    }

    public DissmisImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (editText != null) {
                // With no field bound, a click only reaches the listener.
                editText.setText("");
            }
            if (onDissmisListener != null) {
                onDissmisListener.onClick();
            }
        });
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
        // Visibility is set once here because the watcher only fires on later changes to the text.
        setVisibility(TextUtils.isEmpty(editText.getText()) ? GONE : VISIBLE);
        // Each call adds a new watcher, so binding the same field twice leaves two watchers on it.
        editText.addTextChangedListener(new TextWatchAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setVisibility(TextUtils.isEmpty(s) ? GONE : VISIBLE);
            }
        });
    }

    public void setOnDissmisListener(OnDissmisListener onDissmisListener) {
        this.onDissmisListener = onDissmisListener;
    }

    public interface OnDissmisListener {
        void onClick();
    }
}
