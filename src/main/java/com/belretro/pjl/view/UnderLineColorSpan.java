/*
 * Colours spanned text like ForegroundColorSpan and also underlines it, turning on the paint's
 * underline flag before the colour is applied.
 */
package com.belretro.pjl.view;

import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;

public class UnderLineColorSpan extends ForegroundColorSpan {

    public UnderLineColorSpan(int color) {
        super(color);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setUnderlineText(true);
        super.updateDrawState(ds);
    }

}
