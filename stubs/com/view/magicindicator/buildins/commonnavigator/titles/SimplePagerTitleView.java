/* Stand-in for MagicIndicator's SimplePagerTitleView (repackaged here as com.view.magicindicator; upstream is JitPack only), with this copy's own typeface, text size and background switches. */
package com.view.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.view.magicindicator.buildins.UIUtil;
import com.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/** A one-line text title; selecting it switches colour, and typeface, size (sp) and background where set. */
public class SimplePagerTitleView extends AppCompatTextView implements IPagerTitleView {
    protected int mSelectedColor;
    protected int mNormalColor;
    private Typeface mNormalTypeface;
    private Typeface mSelectedTypeface;
    private int mNormalTextSize;
    private int mSelectTextSize;
    private Drawable mNormalBackground;
    private Drawable mSelectedBackground;
    private boolean mBackgroundsSet;

    public SimplePagerTitleView(Context context) {
        super(context, null);
        setGravity(Gravity.CENTER);
        int padding = UIUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
    }

    public void setmNormalTypeface(Typeface typeface) {
        mNormalTypeface = typeface;
    }

    public void setmSelectedTypeface(Typeface typeface) {
        mSelectedTypeface = typeface;
    }

    public void setmNormalTextSize(int sp) {
        mNormalTextSize = sp;
    }

    public void setmSelectTextSize(int sp) {
        mSelectTextSize = sp;
    }

    public void setNormalBackgound(Drawable drawable) {
        mNormalBackground = drawable;
        mBackgroundsSet = true;
    }

    public void setSelectedBackgound(Drawable drawable) {
        mSelectedBackground = drawable;
        mBackgroundsSet = true;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        show(mSelectedColor, mSelectedTypeface, mSelectTextSize, mSelectedBackground);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        show(mNormalColor, mNormalTypeface, mNormalTextSize, mNormalBackground);
    }

    /**
     * A null typeface or a size of 0 or less keeps the current one. Backgrounds change only once a
     * background setter has run, and after that a null background clears it. Upstream
     * MagicIndicator changes only the text colour on selection.
     */
    private void show(int color, Typeface typeface, int sp, Drawable background) {
        setTextColor(color);
        if (typeface != null) {
            setTypeface(typeface);
        }
        if (sp > 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        }
        if (mBackgroundsSet) {
            setBackground(background);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }
}
