/* Stand-in for the app's TUIKit LineControllerView (com.tencent.qcloud.tim.uikit, the app's modified copy of the kit, not served): a settings row with a name, a value, an optional arrow and an optional switch. */
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tencent.qcloud.tim.uikit.R;

public class LineControllerView extends LinearLayout {
    private TextView nameView;
    private TextView contentView;
    private TextView navArrow;
    private Switch switchView;

    public LineControllerView(Context context) {
        this(context, null);
    }

    public LineControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = dp(15);
        setPadding(pad, 0, pad, 0);
        setMinimumHeight(dp(50));

        nameView = text(context, R.color.gray_33);
        addView(nameView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        contentView = text(context, R.color.gray_99);
        contentView.setGravity(Gravity.END);
        addView(contentView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        navArrow = text(context, R.color.gray_99);
        navArrow.setText(" \u203a");
        navArrow.setVisibility(GONE);
        addView(navArrow);
        switchView = new Switch(context);
        switchView.setVisibility(GONE);
        addView(switchView);

        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LineControllerView);
            nameView.setText(array.getString(R.styleable.LineControllerView_lcv_name));
            contentView.setText(array.getString(R.styleable.LineControllerView_lcv_content));
            setCanNav(array.getBoolean(R.styleable.LineControllerView_lcv_can_nav, false));
            boolean isSwitch = array.getBoolean(R.styleable.LineControllerView_lcv_is_switch, false);
            array.recycle();
            switchView.setVisibility(isSwitch ? VISIBLE : GONE);
            contentView.setVisibility(isSwitch ? INVISIBLE : VISIBLE);
        }
    }

    public void setNameText(String name) {
        nameView.setText(name);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public String getContent() {
        return contentView.getText().toString();
    }

    public void setCanNav(boolean canNav) {
        navArrow.setVisibility(canNav ? VISIBLE : GONE);
    }

    public void setChecked(boolean checked) {
        switchView.setChecked(checked);
    }

    public boolean isChecked() {
        return switchView.isChecked();
    }

    public void setCheckListener(CompoundButton.OnCheckedChangeListener listener) {
        switchView.setOnCheckedChangeListener(listener);
    }

    public Switch getSwitchView() {
        return switchView;
    }

    private TextView text(Context context, int color) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setTextColor(ContextCompat.getColor(context, color));
        return view;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
