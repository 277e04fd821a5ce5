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

import com.scwang.smartrefresh.layout.a.f;
import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.b.c;
import com.scwang.smartrefresh.layout.d.b;
import com.belretro.binding.R;

/**
 * Header view that arms a "close this page" action when dragged far enough and fires closeListener
 * after release.
 */
public class ClassicsHeader extends LinearLayout implements f {

    private Context context;
    private ImageView iconView;
    private TextView titleView;
    public CloseListener closeListener;

    private i refreshKernel;
    // 是否已拖过关闭阈值
    private boolean flag = false;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
        setPadding(0, b.a(10), 0, 0);
        setGravity(Gravity.CENTER_HORIZONTAL);

        titleView = new TextView(context);
        iconView = new ImageView(context);
        iconView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.svg_la_load));

        addView(iconView, b.a(20), b.a(20));
        Space space = new Space(context);
        addView(space, b.a(10), b.a(10));
        addView(titleView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setMinimumHeight(b.a(50));
        titleView.setText("下拉开始刷新");

        setBackgroundColor(ContextCompat.getColor(context, R.color.gray_f1));
        titleView.setTextColor(ContextCompat.getColor(context, R.color.gray_99));

        // If the dimension lookup throws, the title keeps TextView's default size instead of
        // failing construction.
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
    public c getSpinnerStyle() {
        return c.Translate;
    }

    @Override
    public void a(@NonNull j refreshLayout, @NonNull com.scwang.smartrefresh.layout.b.b oldState,
            @NonNull com.scwang.smartrefresh.layout.b.b newState) {
        // Only None and PullDownToRefresh reset text and icon; every other state leaves the
        // current display.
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
    public boolean f() {
        return false;
    }

    @Override
    public void a(float percent, int offset, int height) {

    }

    @Override
    public void a(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // Close threshold sits 100 below maxDragHeight, e.g. maxDragHeight 300 arms closing once
        // offset exceeds 200.
        if (offset > maxDragHeight - 100) {
            iconView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.svg_la_close));
            titleView.setText("释放关闭当前页");
            flag = true;
        } else {
            // While still dragging back under the threshold, disarm and restore the load icon;
            // after release, an armed flag triggers onClose.
            if (isDragging) {
                flag = false;
                titleView.setText("上拉关闭当前页");
                iconView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.svg_la_load));
            } else if (flag) {
                if (closeListener != null) {
                    closeListener.onClose();
                }
            }
        }
    }

    @Override
    public void a(@NonNull i refreshKernel, int height, int maxDragHeight) {
        // Kept so the later callback can push states; until this runs, that callback does nothing.
        this.refreshKernel = refreshKernel;
        refreshKernel.a().i(false);
    }

    @Override
    public void b(@NonNull j refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void a(@NonNull j refreshLayout, int height, int extendHeight) {
        // Sets None before LoadFinish, then restores the default text and icon before any close.
        if (refreshKernel != null) {
            refreshKernel.a(com.scwang.smartrefresh.layout.b.b.None);
            refreshKernel.a(com.scwang.smartrefresh.layout.b.b.LoadFinish);
            titleView.setText("上拉关闭当前页");
            iconView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.svg_la_load));
            if (flag) {
                if (closeListener != null) {
                    closeListener.onClose();
                }
            }
        }
    }

    @Override
    public int a(@NonNull j refreshLayout, boolean success) {
        return 10;
    }

    @Override
    public boolean a(boolean enabled) {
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
