/*
 * Acts as a footer for a SmartRefresh layout that turns a long upward pull into a request to close
 * the current page, instead of a load. onInitialized turns off pull-down refresh on the host
 * layout. While the footer is dragged, onMoving swaps the icon and label once the offset passes
 * the threshold and sets flag. After release, onMoving or onStartAnimator sees the set flag,
 * clears it and calls closeListener, so one armed pull gives at most one onClose. onStateChanged
 * and onStartAnimator put the label and icon back to the pull-up prompt.
 */
package com.belretro.pjl.activity.news;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.belretro.binding.R;

public class ClassicsHeader extends LinearLayout implements RefreshFooter {

    private Context context;
    private ImageView iconView;
    private TextView titleView;
    /**
     * Called when an armed pull is released; if it is null, the close is skipped without error.
     */
    public CloseListener closeListener;

    private RefreshKernel refreshKernel;
    // 是否已拖过关闭阈值
    private boolean flag = false;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
        setPadding(0, DensityUtil.dp2px(10), 0, 0);
        setGravity(Gravity.CENTER_HORIZONTAL);

        titleView = new TextView(context);
        iconView = new ImageView(context);
        iconView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.svg_la_load));

        // Lays out the icon (20 dp), a 10 dp gap and the title side by side, because LinearLayout
        // is horizontal by default.
        addView(iconView, DensityUtil.dp2px(20), DensityUtil.dp2px(20));
        Space space = new Space(context);
        addView(space, DensityUtil.dp2px(10), DensityUtil.dp2px(10));
        addView(titleView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setMinimumHeight(DensityUtil.dp2px(50));
        // The first label means pull down to start refresh; the first None or PullDownToRefresh
        // state replaces it with the pull up to close prompt.
        titleView.setText("下拉开始刷新");

        setBackgroundColor(ContextCompat.getColor(context, R.color.gray_f1));
        titleView.setTextColor(ContextCompat.getColor(context, R.color.gray_99));

        // If the dimension lookup throws, the exception is swallowed and the title keeps the
        // TextView default size.
        try {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.load_la));
        } catch (Exception ignored) {

        }
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @NonNull
    @Override
    public View getView() {

        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the footer slide in with the content as it is pulled up.
        return SpinnerStyle.Translate;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState,
            @NonNull RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
                titleView.setText("上拉关闭当前页");
                iconView.setVisibility(VISIBLE);
                iconView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.svg_la_load));
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // The threshold is 100 pixels below maxDragHeight and is not converted from dp. With
        // maxDragHeight 500, any offset above 400 arms the close and shows the close icon and the
        // release to close label.
        if (offset > maxDragHeight - 100) {
            iconView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.svg_la_close));
            titleView.setText("释放关闭当前页");
            flag = true;
        } else {
            // Falling back under the threshold with the finger still down disarms and restores the
            // prompt. Not dragging while flag is set means the pull was released while armed, so
            // the close fires once.
            if (isDragging) {
                flag = false;
                titleView.setText("上拉关闭当前页");
                iconView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.svg_la_load));
            } else if (flag) {
                flag = false;
                if (closeListener != null) {
                    closeListener.onClose();
                }
            }
        }
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel refreshKernel, int height, int maxDragHeight) {
        this.refreshKernel = refreshKernel;
        // Disables pull-down refresh on the host layout, so only this footer's upward pull is
        // active.
        refreshKernel.getRefreshLayout().setEnableRefresh(false);
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {
        if (refreshKernel != null) {
            // Moves the kernel through None to LoadFinish so the layout does not stay in a loading
            // state, then resets the prompt and fires any pending close.
            refreshKernel.setState(RefreshState.None);
            refreshKernel.setState(RefreshState.LoadFinish);
            titleView.setText("上拉关闭当前页");
            iconView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.svg_la_load));
            if (flag) {
                flag = false;
                if (closeListener != null) {
                    closeListener.onClose();
                }
            }
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Milliseconds the layout waits before collapsing the footer.
        return 10;
    }

    @Override
    public boolean setNoMoreData(boolean enabled) {
        return false;
    }

    public CloseListener getmOnCloseListener() {
        return closeListener;
    }

    public void setmOnCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public interface CloseListener {
        void onClose();
    }
}
