/*
 * Pull-down refresh header built on the refresh library's InternalClassics. The constructor reads
 * the ClassicsHeader styleable attributes into margins, drawable sizes, spinner style, drawables,
 * text sizes, colors and state texts, then adds a last-update time line under the title.
 * onStateChanged swaps the title text and arrow for each RefreshState, and onFinish shows the
 * finish or failed text. The time is formatted by dateFormat and saved in SharedPreferences under
 * a key tied to the host context's class. When the host is a FragmentActivity that already holds
 * fragments, preferences stays null and nothing is saved.
 */
package com.belretro.pjl.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.scwang.smartrefresh.layout.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.ArrowDrawable;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MyClassicsHeader extends InternalClassics implements RefreshHeader {
    /**
     * Process-wide text overrides. When the matching XML attribute is absent, the constructor
     * prefers these over the string resources, so they must be set before a header is built to
     * take effect.
     */
    public static String defaultPullingText;
    public static String defaultRefreshingText;
    public static String defaultLoadingText;
    public static String defaultReleaseText;
    public static String defaultFinishText;
    public static String defaultFailedText;
    public static String defaultUpdateFormat;
    public static String defaultSecondaryText;

    /**
     * Set by every setLastUpdateTime call; onFinish refreshes it only while it is non-null.
     */
    protected Date lastUpdateTime;
    /**
     * Base key. The constructor appends the host context's class name, giving each activity class
     * its own saved time.
     */
    protected String lastUpdateKey = "LAST_UPDATE_TIME";

    protected DateFormat dateFormat;
    /**
     * Read from srlEnableLastTime. It decides whether the time line shows in the None state and
     * whether Loading hides it with INVISIBLE or GONE.
     */
    protected boolean enableLastTime = true;
    protected String pullingText = null;
    protected String refreshingText = null;
    protected String loadingText = null;
    protected String releaseText = null;
    protected String finishText = null;
    protected String failedText = null;
    protected String lastUpdateFormat = null;
    protected String secondaryText = null;
    protected TextView lastUpdateView;
    /**
     * Stays null when the constructor takes the fragment branch, which turns off saving in
     * setLastUpdateTime.
     */
    protected SharedPreferences preferences;
    /**
     * Routes the accent color to setLastUpdateTextColor. That method calls super.setAccentColor
     * itself, so the base handling still runs once without recursing into this override.
     */
    @Override
    public InternalClassics setAccentColor(@ColorInt int accentColor) {
        return setLastUpdateTextColor(accentColor);
    }

    public MyClassicsHeader(Context context) {
        this(context, null);
    }
    public MyClassicsHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyClassicsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        // The base constructor creates mArrowView, mTitleText, mProgressView and mCenterLayout,
        // which the code below reads and restyles.
        super(context, attrs, defStyleAttr);
        //上次更新文字
        lastUpdateView = new TextView(context);
        // Gray time text, kept GONE until enableLastTime is known near the end of the constructor.
        lastUpdateView.setTextColor(0xff7c7c7c);
        lastUpdateView.setVisibility(GONE);

        View     arrowView      =             mArrowView;
        TextView titleText      =     mTitleText;
        View     progressView   =             mProgressView;
        TextView lastUpdateText =                   lastUpdateView;
        ViewGroup linearLayout  =    mCenterLayout;

        DensityUtil converter = new DensityUtil();
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ClassicsHeader);

        RelativeLayout.LayoutParams lpArrow = (RelativeLayout.LayoutParams) arrowView.getLayoutParams();
        RelativeLayout.LayoutParams lpArrowProgress = (RelativeLayout.LayoutParams) progressView.getLayoutParams();
        LinearLayout.LayoutParams lpUpdateText = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Margins fall back to 0dp above the time text and 20dp to the right of the drawables. The
        // arrow copies the progress margin so both icons line up.
        lpUpdateText.topMargin = ta.getDimensionPixelSize(R.styleable.ClassicsHeader_srlTextTimeMarginTop, converter.dip2px(0));
        lpArrowProgress.rightMargin = ta.getDimensionPixelSize(R.styleable.ClassicsHeader_srlDrawableMarginRight, converter.dip2px(20));
        lpArrow.rightMargin = lpArrowProgress.rightMargin;

        // getLayoutDimension falls back to the current layout value, so absent size attributes
        // leave the base sizes unchanged.
        lpArrow.width = ta.getLayoutDimension(R.styleable.ClassicsHeader_srlDrawableArrowSize, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(R.styleable.ClassicsHeader_srlDrawableArrowSize, lpArrow.height);
        lpArrowProgress.width = ta.getLayoutDimension(R.styleable.ClassicsHeader_srlDrawableProgressSize, lpArrowProgress.width);
        lpArrowProgress.height = ta.getLayoutDimension(R.styleable.ClassicsHeader_srlDrawableProgressSize, lpArrowProgress.height);
        // srlDrawableSize is read after the arrow and progress sizes, so when it is present it
        // overrides both.
        lpArrow.width = ta.getLayoutDimension(R.styleable.ClassicsHeader_srlDrawableSize, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(R.styleable.ClassicsHeader_srlDrawableSize, lpArrow.height);
        lpArrowProgress.width = ta.getLayoutDimension(R.styleable.ClassicsHeader_srlDrawableSize, lpArrowProgress.width);
        lpArrowProgress.height = ta.getLayoutDimension(R.styleable.ClassicsHeader_srlDrawableSize, lpArrowProgress.height);

        mFinishDuration = ta.getInt(R.styleable.ClassicsHeader_srlFinishDuration, mFinishDuration);
        enableLastTime = ta.getBoolean(R.styleable.ClassicsHeader_srlEnableLastTime, enableLastTime);
        // The integer attribute indexes SpinnerStyle.values(), so it must be a valid ordinal of
        // that enum. Without it, the current style's ordinal keeps the style unchanged.
        mSpinnerStyle = SpinnerStyle.values()[ta.getInt(R.styleable.ClassicsHeader_srlClassicsSpinnerStyle, mSpinnerStyle.ordinal())];

        // An XML drawable is used as given; only the fallback path creates mArrowDrawable or
        // mProgressDrawable with a gray tint.
        if (ta.hasValue(R.styleable.ClassicsHeader_srlDrawableArrow)) {
            mArrowView.setImageDrawable(ta.getDrawable(R.styleable.ClassicsHeader_srlDrawableArrow));
        } else {
            mArrowDrawable = new ArrowDrawable();
            mArrowDrawable.setColor(0xff666666);
            mArrowView.setImageDrawable(mArrowDrawable);
        }
        if (ta.hasValue(R.styleable.ClassicsHeader_srlDrawableProgress)) {
            mProgressView.setImageDrawable(ta.getDrawable(R.styleable.ClassicsHeader_srlDrawableProgress));
        } else {
            mProgressDrawable = new ProgressDrawable();
            mProgressDrawable.setColor(0xff666666);
            mProgressView.setImageDrawable(mProgressDrawable);
        }
        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextSizeTitle)) {
            // The XML size is in pixels, while the fallback setTextSize(16) is in scaled pixels,
            // Android's default unit for that call.
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(R.styleable.ClassicsHeader_srlTextSizeTitle, DensityUtil.dp2px(16)));
        } else {
            titleText.setTextSize(16);
        }
        // 去掉标题图标
        try {
            // Clears any title icon so that only onFinish's success icon ever shows; the 6dp
            // padding is set here ahead of time for that icon.
            titleText.setCompoundDrawables(null, null, null, null);
            titleText.setCompoundDrawablePadding(converter.dip2px(6));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextSizeTime)) {
            lastUpdateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(R.styleable.ClassicsHeader_srlTextSizeTime, DensityUtil.dp2px(12)));
        } else {
            lastUpdateText.setTextSize(12);
        }

        if (ta.hasValue(R.styleable.ClassicsHeader_srlPrimaryColor)) {
            super.setPrimaryColor(ta.getColor(R.styleable.ClassicsHeader_srlPrimaryColor, 0));
        }
        if (ta.hasValue(R.styleable.ClassicsHeader_srlAccentColor)) {
            // Goes through setLastUpdateTextColor, so the time text gets the color with alpha 0xcc
            // and the base accent handling runs too.
            setLastUpdateTextColor(ta.getColor(R.styleable.ClassicsHeader_srlAccentColor, 0));
        }

        // Each state text is chosen the same way: the XML attribute first, then the static default
        // field if non-null, then the app's own string resource.
        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextPulling)) {
            pullingText = ta.getString(R.styleable.ClassicsHeader_srlTextPulling);
        } else {
            pullingText = (defaultPullingText != null) ? defaultPullingText : context.getString(com.belretro.pjl.R.string.srl_header_pulling);
        }
        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextLoading)) {
            loadingText = ta.getString(R.styleable.ClassicsHeader_srlTextLoading);
        } else {
            loadingText = (defaultLoadingText != null) ? defaultLoadingText : context.getString(com.belretro.pjl.R.string.srl_header_loading);
        }
        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextRelease)) {
            releaseText = ta.getString(R.styleable.ClassicsHeader_srlTextRelease);
        } else {
            releaseText = (defaultReleaseText != null) ? defaultReleaseText : context.getString(com.belretro.pjl.R.string.srl_header_release);
        }
        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextFinish)) {
            finishText = ta.getString(R.styleable.ClassicsHeader_srlTextFinish);
        } else {
            finishText = (defaultFinishText != null) ? defaultFinishText : context.getString(com.belretro.pjl.R.string.srl_header_finish);
        }
        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextFailed)) {
            failedText = ta.getString(R.styleable.ClassicsHeader_srlTextFailed);
        } else {
            failedText = (defaultFailedText != null) ? defaultFailedText : context.getString(com.belretro.pjl.R.string.srl_header_failed);
        }
        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextSecondary)) {
            secondaryText = ta.getString(R.styleable.ClassicsHeader_srlTextSecondary);
        } else {
            secondaryText = (defaultSecondaryText != null) ? defaultSecondaryText : context.getString(com.belretro.pjl.R.string.srl_header_secondary);
        }
        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextRefreshing)) {
            refreshingText = ta.getString(R.styleable.ClassicsHeader_srlTextRefreshing);
        } else {
            refreshingText = (defaultRefreshingText != null) ? defaultRefreshingText : context.getString(com.belretro.pjl.R.string.srl_header_refreshing);
        }
        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextUpdate)) {
            lastUpdateFormat = ta.getString(R.styleable.ClassicsHeader_srlTextUpdate);
        } else {
            lastUpdateFormat = (defaultUpdateFormat != null) ? defaultUpdateFormat : context.getString(com.belretro.pjl.R.string.srl_header_update);
        }

        // Must be built before the first setLastUpdateTime call below, which formats with it. The
        // pattern comes from lastUpdateFormat, so a pattern that SimpleDateFormat rejects makes
        // the constructor throw.
        dateFormat = new SimpleDateFormat(lastUpdateFormat, Locale.getDefault());

        // Recycled only after its last read; the TypedArray must not be used past this point.
        ta.recycle();

        // Fixed view id 4 for the time text.
        lastUpdateText.setId(4);
        lastUpdateText.setVisibility(enableLastTime ? View.VISIBLE : View.GONE);
        linearLayout.addView(lastUpdateText, lpUpdateText);
        // Layout previews in edit mode show the refreshing text instead of the pulling text.
        titleText.setText(isInEditMode() ? refreshingText : pullingText);
        /**
         * 宿主Activity含有Fragment时直接显示当前时间，不读取保存的时间
         */
        try {
            Context activity = context;
            if (activity instanceof FragmentActivity) {
                FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
                if (manager != null) {
                    List<Fragment> list = manager.getFragments();
                    if (list != null && list.size() > 0) {
                        // The return skips the key suffix and the preferences setup below, so
                        // preferences stays null and this header never saves its time.
                        setLastUpdateTime(new Date());
                        return;
                    }
                }
            }
        } catch (Throwable e) {
            // A failure while inspecting fragments falls through to the saved-time path.
            e.printStackTrace();
        }
        lastUpdateKey = lastUpdateKey + context.getClass().getName();
        preferences = context.getSharedPreferences("ClassicsHeader", Context.MODE_PRIVATE);
        // Loads the saved time for this activity class, or now when none is saved. Because
        // preferences is set by now, setLastUpdateTime writes the value straight back.
        setLastUpdateTime(new Date(preferences.getLong(lastUpdateKey, System.currentTimeMillis())));
    }


    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // On success the title shows finishText with the svg_refresh_finish icon to its left at
        // intrinsic size; on failure it shows failedText with no icon. The result of
        // super.onFinish is passed through unchanged.
        if (success) {
            mTitleText.setText(finishText);
            // Only a header whose time was already set gets it moved to now.
            if (lastUpdateTime != null) {
                setLastUpdateTime(new Date());
            }

            try {
                DensityUtil converter = new DensityUtil();
                Drawable drawable = ContextCompat.getDrawable(getContext(), com.belretro.pjl.R.drawable.svg_refresh_finish);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                mTitleText.setCompoundDrawables(drawable, null, null, null);
                mTitleText.setCompoundDrawablePadding(converter.dip2px(6F));
            } catch (Exception e) {
                // If the icon cannot be loaded or set, the exception is caught and the finish text
                // stays without an icon.
                e.printStackTrace();
            }
        } else {
            mTitleText.setText(failedText);
            // 去掉标题图标
            mTitleText.setCompoundDrawables(null, null, null, null);
        }
        return super.onFinish(refreshLayout, success);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        View     arrowView      =           mArrowView;
        TextView lastUpdateText =                   lastUpdateView;
        switch (newState) {
            // None has no break, so it also runs the PullDownToRefresh steps: pulling text, no
            // icon, arrow shown and rotated back to 0.
            case None:
                lastUpdateText.setVisibility(enableLastTime ? VISIBLE : GONE);
            case PullDownToRefresh:
                mTitleText.setText(pullingText);
                // 去掉标题图标
                mTitleText.setCompoundDrawables(null, null, null, null);
                arrowView.setVisibility(VISIBLE);
                arrowView.animate().rotation(0);
                break;
            case Loading:
                arrowView.setVisibility(GONE);
                // INVISIBLE keeps the time line's space while loading so the layout does not
                // shift; with the time disabled, it stays GONE.
                lastUpdateText.setVisibility(enableLastTime ? INVISIBLE : GONE);
                mTitleText.setText(loadingText);
                // 去掉标题图标
                mTitleText.setCompoundDrawables(null, null, null, null);
                break;
            case ReleaseToRefresh:
                mTitleText.setText(releaseText);
                // 去掉标题图标
                mTitleText.setCompoundDrawables(null, null, null, null);
                // Flips the arrow; PullDownToRefresh and ReleaseToTwoLevel animate it back to 0.
                arrowView.animate().rotation(180);
                break;
            case Refreshing:
            case RefreshReleased:
                mTitleText.setText(refreshingText);
                // 去掉标题图标
                mTitleText.setCompoundDrawables(null, null, null, null);
                // The arrow is hidden while refreshing and shows again only when the state returns
                // to None or PullDownToRefresh.
                arrowView.setVisibility(GONE);
                break;
            case ReleaseToTwoLevel:
                mTitleText.setText(secondaryText);
                // 去掉标题图标
                mTitleText.setCompoundDrawables(null, null, null, null);
                arrowView.animate().rotation(0);
                break;
            // Other states leave the title and arrow as they are.
            default:
                break;
        }
    }

    /**
     * time must be non-null because it is formatted at once. The new time is saved under
     * lastUpdateKey only when preferences exists and the view is not in edit mode. Returns this
     * for chaining.
     */
    public MyClassicsHeader setLastUpdateTime(Date time) {
        lastUpdateTime = time;
        lastUpdateView.setText(dateFormat.format(time));
        if (preferences != null && !isInEditMode()) {
            preferences.edit().putLong(lastUpdateKey, time.getTime()).apply();
        }
        return this;
    }

    public MyClassicsHeader setLastUpdateTextColor(@ColorInt int color) {
        // Keeps the color's RGB and forces alpha to 0xcc; for example, 0xff336699 becomes
        // 0x00336699 | 0xcc000000 = 0xcc336699, since & binds tighter than |.
        lastUpdateView.setTextColor(0xffffff & color | 0xcc000000);
        return (MyClassicsHeader) super.setAccentColor(color);
    }
}
