/* Stand-in for the app's TUIKit TitleBarLayout (com.tencent.qcloud.tim.uikit, the app's modified copy of the kit, not served): a title bar with a back group, a middle title, a right text that doubles as a confirm button, a right icon and an enter-shop button. */
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;

public class TitleBarLayout extends LinearLayout implements ITitleBarLayout {
    private LinearLayout leftGroup;
    private LinearLayout rightGroup;
    private TextView leftTitle;
    private TextView middleTitle;
    private TextView rightTitle;
    private ImageView rightIcon;
    private TextView enterShopView;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        setMinimumHeight(dp(48));

        leftGroup = new LinearLayout(context);
        leftGroup.setGravity(Gravity.CENTER_VERTICAL);
        leftGroup.setPadding(dp(12), 0, dp(12), 0);
        TextView back = text(context, "\u2039", 20);
        leftGroup.addView(back);
        leftTitle = text(context, "返回", 16);
        leftTitle.setPadding(dp(6), 0, 0, 0);
        leftGroup.addView(leftTitle);
        addView(leftGroup, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        middleTitle = text(context, "", 17);
        middleTitle.setGravity(Gravity.CENTER);
        middleTitle.setSingleLine(true);
        middleTitle.setEllipsize(TextUtils.TruncateAt.END);
        addView(middleTitle, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));

        rightGroup = new LinearLayout(context);
        rightGroup.setGravity(Gravity.CENTER_VERTICAL);
        rightGroup.setPadding(dp(12), 0, dp(12), 0);
        enterShopView = text(context, "进店", 14);
        enterShopView.setTextColor(ContextCompat.getColor(context, R.color.red));
        enterShopView.setPadding(0, 0, dp(10), 0);
        enterShopView.setVisibility(GONE);
        rightGroup.addView(enterShopView);
        rightTitle = text(context, "", 14);
        rightTitle.setPadding(dp(10), dp(4), dp(10), dp(4));
        rightGroup.addView(rightTitle);
        rightIcon = new ImageView(context);
        rightIcon.setImageResource(R.drawable.menu_more);
        rightIcon.setVisibility(GONE);
        rightGroup.addView(rightIcon, new LayoutParams(dp(24), dp(24)));
        addView(rightGroup, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleBarLayout);
            middleTitle.setText(array.getString(R.styleable.TitleBarLayout_tbl_title));
            String right = array.getString(R.styleable.TitleBarLayout_tbl_right_text);
            rightIcon.setVisibility(array.getBoolean(R.styleable.TitleBarLayout_tbl_right_icon, false) ? VISIBLE : GONE);
            array.recycle();
            rightTitle.setText(right);
        }
        rightTitle.setVisibility(TextUtils.isEmpty(rightTitle.getText()) ? GONE : VISIBLE);
    }

    @Override
    public void setTitle(String title, POSITION position) {
        switch (position) {
            case LEFT:
                leftTitle.setText(title);
                break;
            case RIGHT:
                rightTitle.setText(title);
                rightTitle.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
                break;
            default:
                middleTitle.setText(title);
                break;
        }
    }

    @Override
    public void setOnLeftClickListener(OnClickListener listener) {
        leftGroup.setOnClickListener(listener);
    }

    @Override
    public void setOnRightClickListener(OnClickListener listener) {
        rightTitle.setOnClickListener(listener);
        rightIcon.setOnClickListener(listener);
    }

    public LinearLayout getLeftGroup() {
        return leftGroup;
    }

    public LinearLayout getRightGroup() {
        return rightGroup;
    }

    public TextView getMiddleTitle() {
        return middleTitle;
    }

    public ImageView getRightIcon() {
        return rightIcon;
    }

    public TextView getEnterShopView() {
        return enterShopView;
    }

    /** The right text as a confirm button: red and clickable when enabled, grey and inert when not. */
    public void setSureTextStatus(boolean enabled) {
        rightTitle.setEnabled(enabled);
        rightTitle.setTextColor(ContextCompat.getColor(getContext(), enabled ? R.color.white : R.color.gray_99));
        rightTitle.setBackgroundResource(enabled ? R.drawable.shape_red_3__ : R.drawable.shape_e6_3);
    }

    /** Follows a selection change: a selected entry enables the confirm button. */
    public void notifySureTest(Context context, boolean selected) {
        setSureTextStatus(selected);
    }

    private TextView text(Context context, String value, int sp) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(ContextCompat.getColor(context, R.color.gray_33));
        return view;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
