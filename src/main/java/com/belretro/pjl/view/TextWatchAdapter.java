/*
 * Gives empty beforeTextChanged and afterTextChanged bodies, so subclasses only have to implement
 * onTextChanged.
 */
package com.belretro.pjl.view;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class TextWatchAdapter implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
