package com.belretro.pjl.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 加减法控件: minus button, amount field and plus button in a row. The behaviour and the
 * listener types (AmountView.OnAmountChangeListener, AmountView.EditTouchListener) are those of
 * VerticalAmountView, which stacks the same three views when laid out vertically.
 */
public class AmountView extends VerticalAmountView {

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
