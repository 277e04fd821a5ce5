/*
 * ViewPager that sizes itself to its current page. On each measure it measures every fragment page
 * that is attached to this pager, at the pager's width and with unbounded height, and records the
 * heights by position in heightMap. If the current page has a positive stored height, the pager
 * forces its own height to exactly that value. The listener is told whenever that height or the
 * current position differs from the last report. Pages not attached during a pass keep the height
 * stored for them earlier.
 */
package com.belretro.pjl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

/**
 * A fragment pager as tall as its current page: each page's height is measured and kept by
 * position, and a change of the current page's height is reported.
 */
public class CustomViewPager extends ViewPager {

    private final Map<Integer, Integer> heightMap = new HashMap<>();
    private OnHeightChangeListener onHeightChangeListener;
    private int lastHeight = -1;
    private int lastPosition = -1;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        PagerAdapter adapter = getAdapter();
        if (adapter != null) {
            // Pages are measured at exactly the pager's width with an UNSPECIFIED height, so each
            // one reports its full content height; a page whose content is 1800px tall records
            // 1800.
            int childWidthSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
            for (int i = 0; i < adapter.getCount(); i++) {
                View page = pageView(adapter, i);
                // Only fragment views whose parent is this pager are measured; any other view is
                // skipped and its stored height is left unchanged.
                if (page != null && page.getParent() == this) {
                    page.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    heightMap.put(i, page.getMeasuredHeight());
                }
            }
            Integer height = heightMap.get(getCurrentItem());
            // With no stored height, or a height of 0, the original spec is kept and super sizes
            // the pager the usual way.
            if (height != null && height > 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
                // lastHeight and lastPosition start at -1, so the first measured height is always
                // reported; later layout passes report only when a value changes.
                if (onHeightChangeListener != null && (height != lastHeight || getCurrentItem() != lastPosition)) {
                    lastHeight = height;
                    lastPosition = getCurrentItem();
                    onHeightChangeListener.onHeightChangeListener(height, getCurrentItem());
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private static View pageView(PagerAdapter adapter, int position) {
        Fragment fragment = null;
        if (adapter instanceof FragmentStatePagerAdapter) {
            fragment = ((FragmentStatePagerAdapter) adapter).getItem(position);
        } else if (adapter instanceof FragmentPagerAdapter) {
            fragment = ((FragmentPagerAdapter) adapter).getItem(position);
        }
        return fragment == null ? null : fragment.getView();
    }

    /**
     * Returns the live map itself, so any change a caller makes feeds into later measures.
     */
    public Map<Integer, Integer> getHeightMap() {
        return heightMap;
    }

    public void setOnHeightChangeListener(OnHeightChangeListener onHeightChangeListener) {
        this.onHeightChangeListener = onHeightChangeListener;
    }

    public interface OnHeightChangeListener {
        void onHeightChangeListener(int newHeight, int position);
    }
}
