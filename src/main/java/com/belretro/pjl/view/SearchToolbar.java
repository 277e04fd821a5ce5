/*
 * Provides a search bar made of a back button, a text field with a dismiss control, and a right
 * icon. Text edits go to OnTextChanger after each change, and releasing Enter passes the current
 * text to OnSearchClick. Tapping back calls the hosting activity's onBackPressed. Two optional
 * attributes set the right icon and the hint.
 */
package com.belretro.pjl.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.belretro.binding.R;

public class SearchToolbar extends FrameLayout implements TextWatcher, View.OnClickListener {
    private ImageView ivRight, ivLeft;
    private EditText editText;
    private OnSearchClick onSearchClick;
    private OnTextChanger onTextChanger;

    public EditText getEditText() {
        return editText;
    }

    @Override
    public void onClick(View v) {
        // The context is cast to AppCompatActivity, so the toolbar must be hosted by one.
        if (v.getId() == R.id.back) {
            ((AppCompatActivity) getContext()).onBackPressed();
        }
    }

    public interface OnTextChanger {
        void onChanger(String text);
    }

    public interface OnSearchClick {
        void onSearch(String text);
    }

    public SearchToolbar(Context context) {
        super(context);
        init(context, null);
    }

    public SearchToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.search_toolbar, this, true);
        ivLeft = findViewById(R.id.back);
        ivLeft.setOnClickListener(this);
        ivRight = findViewById(R.id.iv_right);
        editText = findViewById(R.id.ed_center);
        editText.addTextChangedListener(this);
        //处理软键盘
        editText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on key-up runs one search per Enter press instead of two.
                if (keyCode == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_UP) {
                    if (onSearchClick != null) {
                        onSearchClick.onSearch(editText.getText().toString());
                    }
                }
                // Returning false lets the EditText handle the key as well.
                return false;
            }
        });
        // The dismiss view is given the text field it works with.
        DissmisImageView imgDissmiss = findViewById(R.id.dissmiss);
        imgDissmiss.setEditText(editText);
        //获取属性值
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SearchToolbar);

        // The right icon and the hint are each applied only when set, so the layout defaults
        // remain otherwise.
        Drawable img_right = typedArray.getDrawable(R.styleable.SearchToolbar_stb_b_right_icon);
        if (null != img_right) {
            ivRight.setImageDrawable(img_right);
        }

        String hint = typedArray.getString(R.styleable.SearchToolbar_stb_a_hint);
        if (!TextUtils.isEmpty(hint)) {
            editText.setHint(hint);
        }
        typedArray.recycle();
    }

    /**
     * The toolbar itself never handles right-icon clicks; the caller supplies the listener.
     */
    public void setRightClick(OnClickListener onClickListener) {
        ivRight.setOnClickListener(onClickListener);
    }

    /**
     * Returns the raw text, untrimmed and possibly empty.
     */
    public String getText() {
        return editText.getText().toString();
    }

    public void setOnTextChanger(OnTextChanger onTextChanger) {
        this.onTextChanger = onTextChanger;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Fires after every edit, including those made by setText.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (null != onTextChanger) {
            onTextChanger.onChanger(s.toString());
        }
    }

    /**
     * Triggers afterTextChanged, so a registered OnTextChanger also sees text set in code.
     */
    public void setText(String txt) {
        editText.setText(txt);
    }

    public OnSearchClick getOnSearchClick() {
        return onSearchClick;
    }

    public void setOnSearchClick(OnSearchClick onSearchClick) {
        this.onSearchClick = onSearchClick;
    }

    /**
     * GONE also frees the back button's space in the layout.
     */
    public void setLeftInVisibility() {
        ivLeft.setVisibility(GONE);

    }
}
