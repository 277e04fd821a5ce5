package com.belretro.pjl.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its adapter's views out left to right in rows. While mFold is set, only the first
 * FOLD_LINES rows show; after each measure the listener hears whether the rows are folded,
 * whether there are more rows than that, and how many items are hidden and shown.
 */
public class FlowLayout extends ViewGroup {
    private static final int FOLD_LINES = 2;

    public boolean mFold = true;
    public FlowAdapter flowAdapter;
    private OnFoldChangedListener onFoldChangedListener;
    private final int spacing;
    private int shownCount;
    private String lastReport;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
    }

    public void setAdapter(FlowAdapter adapter) {
        flowAdapter = adapter;
        adapter.setFlowLayout(this);
        onDataChanged();
    }

    public void setOnFoldChangedListener(OnFoldChangedListener listener) {
        onFoldChangedListener = listener;
        lastReport = null;
        requestLayout();
    }

    @SuppressWarnings("unchecked")
    void onDataChanged() {
        removeAllViews();
        for (int i = 0; i < flowAdapter.getData().size(); i++) {
            addView(flowAdapter.getView(this, flowAdapter.getData().get(i), i));
        }
        lastReport = null;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            maxWidth = Integer.MAX_VALUE;
        }
        int rows = 0;
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int widest = 0;
        shownCount = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            if (rows == 0 || x > 0 && x + w > maxWidth) {
                rows++;
                x = 0;
                if (rows > 1 && !(mFold && rows > FOLD_LINES)) {
                    height += rowHeight + spacing;
                    rowHeight = 0;
                }
            }
            if (!(mFold && rows > FOLD_LINES)) {
                shownCount++;
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
                widest = Math.max(widest, x + w);
            }
            x += w + spacing;
        }
        height += rowHeight;
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
        reportFold(rows > FOLD_LINES);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (i >= shownCount) {
                child.layout(0, 0, 0, 0);
                continue;
            }
            int w = child.getMeasuredWidth();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            x += w + spacing;
        }
    }

    private void reportFold(final boolean needFold) {
        final int hidden = getChildCount() - shownCount;
        final String report = mFold + "," + needFold + "," + hidden + "," + shownCount;
        if (onFoldChangedListener == null || report.equals(lastReport)) {
            return;
        }
        lastReport = report;
        // Posted, as the listener changes other views' visibility, which must not happen inside
        // this measure pass.
        post(() -> onFoldChangedListener.onFoldChange(mFold, needFold, hidden, shownCount));
    }

    public interface OnFoldChangedListener {
        /**
         * @param isFold     whether only the first rows show
         * @param isNeedFold whether there are more rows than the folded ones
         * @param hideNum    items hidden by the fold
         * @param showNum    items shown
         */
        void onFoldChange(boolean isFold, boolean isNeedFold, int hideNum, int showNum);
    }
}
