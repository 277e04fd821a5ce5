package com.belretro.pjl.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Search field with the clear button of CleanableEditText that reports every change of its text,
 * an emptied field included.
 */
public class DeleteEditText extends CleanableEditText {

    private SearchChange searchChange;

    public DeleteEditText(Context context) {
        this(context, null);
    }

    public DeleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatchAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (searchChange != null) {
                    searchChange.onChange(s.toString());
                }
            }
        });
    }

    public void setSearchChange(SearchChange searchChange) {
        this.searchChange = searchChange;
    }

    public interface SearchChange {
        void onChange(String key);
    }
}
