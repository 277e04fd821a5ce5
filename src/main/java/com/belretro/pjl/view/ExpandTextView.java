/*
 * The folded state lives in expanded, which the view's own click listener flips. updateText always
 * returns the view to the folded three-line form before setting new text.
 */
package com.belretro.pjl.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/** Text that shows at most three lines until tapped; a tap toggles between folded and full text. */
public class ExpandTextView extends AppCompatTextView {
    private static final int FOLDED_LINES = 3;
    private boolean expanded;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(FOLDED_LINES);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                // Integer.MAX_VALUE lifts the line limit; the end ellipsis set in the constructor
                // only shows while the text is folded.
                setMaxLines(expanded ? Integer.MAX_VALUE : FOLDED_LINES);
            }
        });
    }

    public void updateText(String text) {
        // The state is reset so that new text never opens already expanded.
        expanded = false;
        setMaxLines(FOLDED_LINES);
        setText(text);
    }
}
