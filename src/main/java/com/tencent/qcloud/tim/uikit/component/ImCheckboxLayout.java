/*
 * Wraps a labelled checkbox as one reusable view. XML attributes give the starting label and
 * checked state, and the layout is inflated into this view. Callers then set or read the checked
 * state, and read the label, through the inner views.
 */
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;

public class ImCheckboxLayout extends RelativeLayout {
    private String mName;
    private boolean isCheck;
    private TextView mNameView;
    private CheckBox mCheckBox;
    private RelativeLayout mContainLayout;

    public ImCheckboxLayout(Context context) {
        super(context);
        init();
    }

    public ImCheckboxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initAttrs must run before init, because init copies mName and isCheck into the freshly
        // inflated views; the one-argument constructor skips it, so that path starts unchecked
        // with the layout file's own label.
        initAttrs(attrs);
        init();
    }

    public ImCheckboxLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
        init();
    }

    public ImCheckboxLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttrs(attrs);
        init();
    }
    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ImCheckboxLayout);
        if (typedArray != null) {
            mName = typedArray.getString(R.styleable.ImCheckboxLayout_checkName);
            isCheck = typedArray.getBoolean(R.styleable.ImCheckboxLayout_check, false);
            // Recycling hands the styled attribute array back to the system, so it must not be
            // read after this call.
            typedArray.recycle();
        }
    }

    private void init() {
        inflate(getContext(), R.layout.im_checkbox_layout, this);
        mNameView = findViewById(R.id.name);
        mCheckBox = findViewById(R.id.check);
        mContainLayout = (RelativeLayout) findViewById(R.id.contain);
        // An empty or missing checkName keeps whatever label the layout file defines.
        if (!TextUtils.isEmpty(mName)) {
            mNameView.setText(mName);
        }
        mCheckBox.setChecked(isCheck);
    }


    public void setCheck(boolean check) {
        mCheckBox.setChecked(check);
    }

    public boolean isCheck() {
       return  mCheckBox.isChecked();
    }

    public String getText() {
        return mNameView.getText().toString();
    }
}
