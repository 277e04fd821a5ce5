package com.belretro.pjl.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame whose children sit on a rounded white card with a soft edge, as a shadow would show.
 */
public class ShadowLayout extends FrameLayout {

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable card = new GradientDrawable();
        card.setColor(Color.WHITE);
        card.setCornerRadius(6 * density);
        card.setStroke(Math.max(1, (int) density), Color.parseColor("#1A000000"));
        setBackground(card);
        int pad = (int) (2 * density);
        setPadding(pad, pad, pad, pad);
    }
}
