/*
 * Text view fixed to one line with an end ellipsis. The constructor routes its clicks to an
 * optional OnExPandListener, set through setOnSuperPartListener1. updateText only sets the text.
 */
package com.belretro.pjl.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/** One-line text, cut with an ellipsis; a tap tells the listener (which opens the full text elsewhere). */
public class ExpandTextView1 extends AppCompatTextView {
    private OnExPandListener onExPandListener;

    public ExpandTextView1(Context context) {
        this(context, null);
    }

    public ExpandTextView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing.
                if (onExPandListener != null) {
                    onExPandListener.onclick();
                }
            }
        });
    }

    public void updateText(String text) {
        setText(text);
    }

    /**
     * Replaces any earlier listener; passing null stops taps from reaching anyone.
     */
    public void setOnSuperPartListener1(OnExPandListener onExPandListener) {
        this.onExPandListener = onExPandListener;
    }

    public interface OnExPandListener {
        void onclick();
    }
}
