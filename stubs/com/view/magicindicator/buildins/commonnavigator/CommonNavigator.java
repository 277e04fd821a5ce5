/* Stand-in for MagicIndicator's CommonNavigator (repackaged here as com.view.magicindicator; upstream is JitPack only), with this copy's own middle mode and indicator switch. */
package com.view.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.view.magicindicator.buildins.commonnavigator.model.PositionData;
import com.view.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal strip of the adapter's titles with its indicator behind them. Titles take their own width and the
 * strip scrolls to keep the selected one at the scroll pivot; in adjust mode they share the full width instead; in
 * middle mode a strip narrower than the navigator sits in its middle.
 */
public class CommonNavigator extends FrameLayout {
    private CommonNavigatorAdapter mAdapter;
    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private FrameLayout mIndicatorContainer;
    private IPagerIndicator mIndicator;
    private final List<PositionData> mPositions = new ArrayList<>();
    private boolean mAdjustMode;
    private boolean mMiddleMode;
    private float mScrollPivotX = 0.5f;
    private int mIndicatorVisibility = VISIBLE;
    private int mSelected;

    public CommonNavigator(Context context) {
        super(context);
    }

    /**
     * Builds the strip at once, whereas the real navigator only keeps the adapter here and builds
     * when attached to a MagicIndicator; so in this stub the mode setters must be called before
     * setAdapter or notifyDataSetChanged.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        build();
    }

    public CommonNavigatorAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    public void setMiddleMode(boolean middleMode) {
        mMiddleMode = middleMode;
    }

    /** Where the selected title is scrolled to, as a fraction of the navigator's width. */
    public void setScrollPivotX(float scrollPivotX) {
        mScrollPivotX = scrollPivotX;
    }

    public void setIndicatorVisible(int visibility) {
        mIndicatorVisibility = visibility;
        if (mIndicatorContainer != null) {
            mIndicatorContainer.setVisibility(visibility);
        }
    }

    /** Asks the adapter for the titles and the indicator again. */
    public void notifyDataSetChanged() {
        build();
    }

    private int count() {
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    private void build() {
        removeAllViews();
        Context context = getContext();
        FrameLayout strip = new FrameLayout(context);
        mIndicatorContainer = new FrameLayout(context);
        mIndicatorContainer.setVisibility(mIndicatorVisibility);
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        strip.addView(mIndicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        strip.addView(mTitleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (mAdjustMode) {
            mScrollView = null;
            addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            mScrollView = new HorizontalScrollView(context);
            mScrollView.setHorizontalScrollBarEnabled(false);
            mScrollView.setFillViewport(!mMiddleMode);
            mScrollView.addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            LayoutParams lp = new LayoutParams(mMiddleMode ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT, Gravity.CENTER_HORIZONTAL);
            addView(mScrollView, lp);
        }
        int count = count();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = mAdapter.getTitleView(context, i);
            if (title instanceof View) {
                LinearLayout.LayoutParams lp = mAdjustMode
                        ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                        : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                mTitleContainer.addView((View) title, lp);
                if (i == mSelected) {
                    title.onSelected(i, count);
                } else {
                    title.onDeselected(i, count);
                }
            }
        }
        mIndicator = mAdapter == null ? null : mAdapter.getIndicator(context);
        if (mIndicator instanceof View) {
            mIndicatorContainer.addView((View) mIndicator,
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mIndicator.onPageSelected(mSelected);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mTitleContainer == null) {
            return;
        }
        mPositions.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            mPositions.add(positionOf(mTitleContainer.getChildAt(i)));
        }
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mPositions);
        }
        scrollToSelected();
    }

    /** The title's box, with its content span: the text for text titles, the content view for view titles. */
    private static PositionData positionOf(View title) {
        PositionData data = new PositionData();
        data.mLeft = title.getLeft();
        data.mTop = title.getTop();
        data.mRight = title.getRight();
        data.mBottom = title.getBottom();
        data.mContentLeft = data.mLeft;
        data.mContentRight = data.mRight;
        if (title instanceof TextView) {
            TextView text = (TextView) title;
            int textWidth = (int) text.getPaint().measureText(text.getText().toString());
            data.mContentLeft = data.horizontalCenter() - textWidth / 2;
            data.mContentRight = data.mContentLeft + textWidth;
        } else if (title instanceof CommonPagerTitleView && ((ViewGroup) title).getChildCount() > 0) {
            View content = ((ViewGroup) title).getChildAt(0);
            data.mContentLeft = data.mLeft + content.getLeft();
            data.mContentRight = data.mLeft + content.getRight();
        }
        return data;
    }

    private void scrollToSelected() {
        if (mScrollView == null || mSelected < 0 || mSelected >= mPositions.size()) {
            return;
        }
        PositionData data = mPositions.get(mSelected);
        mScrollView.smoothScrollTo((int) (data.horizontalCenter() - mScrollView.getWidth() * mScrollPivotX), 0);
    }

    private IPagerTitleView titleAt(int index) {
        if (mTitleContainer == null || index < 0 || index >= mTitleContainer.getChildCount()) {
            return null;
        }
        return (IPagerTitleView) mTitleContainer.getChildAt(index);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        int count = count();
        if (positionOffset == 0) {
            // at rest the page's title has fully entered and every other one has left
            for (int i = 0; i < count; i++) {
                IPagerTitleView title = titleAt(i);
                if (title != null && i == position) {
                    title.onEnter(i, count, 1f, true);
                } else if (title != null) {
                    title.onLeave(i, count, 1f, true);
                }
            }
            return;
        }
        // The stub always passes leftToRight as true, whereas the real navigator works out the
        // scroll direction and passes it to the titles.
        IPagerTitleView leaving = titleAt(position);
        IPagerTitleView entering = titleAt(position + 1);
        if (leaving != null) {
            leaving.onLeave(position, count, positionOffset, true);
        }
        if (entering != null) {
            entering.onEnter(position + 1, count, positionOffset, true);
        }
    }

    /** The new page's title is selected and every other one deselected. */
    public void onPageSelected(int position) {
        mSelected = position;
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
        showSelection();
        scrollToSelected();
    }

    public void onPageScrollStateChanged(int state) {
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // a scroll may leave titles part way between their looks
            showSelection();
        }
    }

    private void showSelection() {
        int count = count();
        for (int i = 0; mTitleContainer != null && i < mTitleContainer.getChildCount(); i++) {
            IPagerTitleView title = titleAt(i);
            if (i == mSelected) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
    }
}
