/* Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh, JCenter only): a working pull-to-refresh container with a header above and an optional footer below its content. */
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.ArrowDrawable;
import com.scwang.smartrefresh.layout.internal.InternalClassics;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Children from XML: a {@link RefreshHeader} view, a {@link RefreshFooter} view and the content (the first other
 * view); without a header a plain classic one is made. Pulling the content down past the header's height and letting
 * go refreshes: the header stays open until {@link #finishRefresh()}. With a footer, pulling up past its height (or
 * scrolling to the end, unless switched off) opens the footer, which closes through its kernel. Header, content and
 * footer move together (the Translate spinner style).
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final float DRAG_RATE = 0.5f;
    private static final float MAX_DRAG_RATE = 2.5f;
    private static final int ANIMATION_MS = 250;

    private View mContent;
    private RefreshInternal mHeader;
    private RefreshInternal mFooter;
    private RefreshState mState = RefreshState.None;
    private int mSpinner;
    private boolean mEnableRefresh = true;
    private boolean mEnableAutoLoadMore = true;
    private boolean mInitialized;
    private boolean mAutoRefreshPending;
    private OnRefreshListener mRefreshListener;
    private ValueAnimator mAnimator;
    private final int mTouchSlop;
    private float mDownY;
    private float mDragStartY;
    private boolean mDragging;
    private boolean mDraggingDown;

    private final RefreshKernel mKernel = new RefreshKernel() {
        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }

        @Override
        public RefreshKernel setState(RefreshState state) {
            if (state == RefreshState.None) {
                closeSpinner();
            } else {
                notifyState(state);
            }
            return this;
        }
    };

    private final ViewTreeObserver.OnScrollChangedListener mScrollWatcher = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            if (mEnableAutoLoadMore && mFooter != null && mState == RefreshState.None && !mDragging
                    && mContent != null && mContent.canScrollVertically(-1) && !mContent.canScrollVertically(1)) {
                openFooter();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        // The attrs are passed to ViewGroup but nothing is read from them, so the switches and
        // rates keep the values set in code; the library's layout sets these from its srl* XML
        // attributes, such as srlEnableRefresh and srlEnableAutoLoadMore.
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Any number of children is accepted: after the first header, first footer and first other
        // view, later children are still laid out as content and moved with it; the library's
        // layout throws when it is given more than three children.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mHeader == null) {
                mHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && mFooter == null) {
                mFooter = (RefreshFooter) child;
            } else if (mContent == null) {
                mContent = child;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mHeader == null) {
            mHeader = new DefaultHeader(getContext());
            addView(mHeader.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (mContent == null) {
            for (int i = 0; i < getChildCount() && mContent == null; i++) {
                View child = getChildAt(i);
                if (child != mHeader.getView() && (mFooter == null || child != mFooter.getView())) {
                    mContent = child;
                }
            }
        }
        getViewTreeObserver().addOnScrollChangedListener(mScrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollWatcher);
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    // ---- RefreshLayout ----

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (mFooter != null) {
            removeView(mFooter.getView());
        }
        mFooter = footer;
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (mInitialized) {
            initialize(footer);
        }
        return this;
    }

    /** Ends a refresh: the header shows its finish look for as long as it asks, then closes. */
    @Override
    public RefreshLayout finishRefresh() {
        // This stub has no failure or delay overloads, so a refresh always ends as a success, and
        // no minimum showing time is kept beyond what the header's onFinish returns.
        if (mState == RefreshState.Refreshing || mState == RefreshState.RefreshReleased) {
            notifyState(RefreshState.RefreshFinish);
            int delay = mHeader.onFinish(this, true);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    closeSpinner();
                }
            }, Math.max(0, delay));
        }
        return this;
    }

    /** Opens the header and refreshes, as if pulled; returns false when it can't now. */
    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh) {
            return false;
        }
        if (!mInitialized) {
            mAutoRefreshPending = true;
            return true;
        }
        notifyState(RefreshState.RefreshReleased);
        animateSpinner(headerHeight(), new Runnable() {
            @Override
            public void run() {
                startRefreshing();
            }
        });
        return true;
    }

    // ---- measure and layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (isEdge(child)) {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            } else {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                contentHeight = Math.max(contentHeight, child.getMeasuredHeight());
            }
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            contentHeight += getPaddingTop() + getPaddingBottom();
            height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ? Math.min(height, contentHeight) : contentHeight;
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (mHeader != null && child == mHeader.getView()) {
                child.layout(0, top - child.getMeasuredHeight(), child.getMeasuredWidth(), top);
            } else if (mFooter != null && child == mFooter.getView()) {
                child.layout(0, bottom, child.getMeasuredWidth(), bottom + child.getMeasuredHeight());
            } else {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int left = getPaddingLeft() + lp.leftMargin;
                int childTop = top + lp.topMargin;
                child.layout(left, childTop, left + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            }
        }
        if (!mInitialized && mHeader != null) {
            mInitialized = true;
            initialize(mHeader);
            if (mFooter != null) {
                initialize(mFooter);
            }
            if (mAutoRefreshPending) {
                mAutoRefreshPending = false;
                post(new Runnable() {
                    @Override
                    public void run() {
                        autoRefresh();
                    }
                });
            }
        }
    }

    private void initialize(RefreshInternal edge) {
        int height = edge.getView().getMeasuredHeight();
        edge.onInitialized(mKernel, height, (int) (height * MAX_DRAG_RATE));
    }

    private boolean isEdge(View child) {
        return (mHeader != null && child == mHeader.getView()) || (mFooter != null && child == mFooter.getView());
    }

    private int headerHeight() {
        return mHeader == null ? 0 : mHeader.getView().getMeasuredHeight();
    }

    private int footerHeight() {
        return mFooter == null ? 0 : mFooter.getView().getMeasuredHeight();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams lp) {
        return lp instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) lp) : new MarginLayoutParams(lp);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only raw touch events drive the pull here, with no nested-scrolling handling, so a pull
        // starts only when the interception slop test passes; the library's layout also takes
        // pulls from nested scrolling children.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                tryStartDrag(ev.getY());
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    tryStartDrag(ev.getY());
                }
                if (mDragging) {
                    float moved = (ev.getY() - mDragStartY) * DRAG_RATE;
                    if (mDraggingDown) {
                        dragTo((int) Math.min(Math.max(0, moved), headerHeight() * MAX_DRAG_RATE));
                    } else {
                        dragTo((int) Math.max(Math.min(0, moved), -footerHeight() * MAX_DRAG_RATE));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    release();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void tryStartDrag(float y) {
        // A new pull cannot start while any state other than None is active, so the content cannot
        // be dragged during a refresh or load.
        if (mDragging || mState != RefreshState.None || mContent == null) {
            return;
        }
        float dy = y - mDownY;
        if (dy > mTouchSlop && mEnableRefresh && mHeader != null && !mContent.canScrollVertically(-1)) {
            mDraggingDown = true;
        } else if (dy < -mTouchSlop && mFooter != null && !mContent.canScrollVertically(1)) {
            mDraggingDown = false;
        } else {
            return;
        }
        mDragging = true;
        mDragStartY = y;
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    private void dragTo(int spinner) {
        moveSpinner(spinner, true);
        if (spinner > 0) {
            notifyState(spinner >= headerHeight() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        } else if (spinner < 0) {
            notifyState(-spinner >= footerHeight() ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
        }
    }

    private void release() {
        if (mState == RefreshState.ReleaseToRefresh) {
            notifyState(RefreshState.RefreshReleased);
            mHeader.onReleased(this, headerHeight(), (int) (headerHeight() * MAX_DRAG_RATE));
            animateSpinner(headerHeight(), new Runnable() {
                @Override
                public void run() {
                    startRefreshing();
                }
            });
        } else if (mState == RefreshState.ReleaseToLoad) {
            mFooter.onReleased(this, footerHeight(), (int) (footerHeight() * MAX_DRAG_RATE));
            openFooter();
        } else {
            closeSpinner();
        }
    }

    private void startRefreshing() {
        notifyState(RefreshState.Refreshing);
        mHeader.onStartAnimator(this, headerHeight(), (int) (headerHeight() * MAX_DRAG_RATE));
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    /**
     * Reaching Loading only starts the footer's animation: this class has no load-more listener or
     * finishLoadMore, so nothing is told that a load began, and the footer closes only when it
     * sets the kernel's state back to None; the library's layout reports this to an
     * OnLoadMoreListener.
     */
    private void openFooter() {
        notifyState(RefreshState.LoadReleased);
        animateSpinner(-footerHeight(), new Runnable() {
            @Override
            public void run() {
                notifyState(RefreshState.Loading);
                mFooter.onStartAnimator(SmartRefreshLayout.this, footerHeight(), (int) (footerHeight() * MAX_DRAG_RATE));
            }
        });
    }

    /** Slides back to the resting place, then the state is None. */
    private void closeSpinner() {
        animateSpinner(0, new Runnable() {
            @Override
            public void run() {
                notifyState(RefreshState.None);
            }
        });
    }

    // ---- spinner ----

    private void animateSpinner(int to, final Runnable then) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (mSpinner == to) {
            then.run();
            return;
        }
        final ValueAnimator animator = ValueAnimator.ofInt(mSpinner, to);
        animator.setDuration(ANIMATION_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((int) animation.getAnimatedValue(), false);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mAnimator == animator) {
                    mAnimator = null;
                }
                if (!cancelled) {
                    then.run();
                }
            }
        });
        mAnimator = animator;
        animator.start();
    }

    /**
     * Every child is shifted by the same offset whatever the header or footer's getSpinnerStyle
     * returns; the library's layout also has styles where the header or footer stays behind or is
     * scaled instead of sliding.
     */
    private void moveSpinner(int spinner, boolean isDragging) {
        mSpinner = spinner;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(spinner);
        }
        if (spinner >= 0 && mHeader != null) {
            int height = headerHeight();
            mHeader.onMoving(isDragging, height == 0 ? 0 : spinner / (float) height, spinner, height,
                    (int) (height * MAX_DRAG_RATE));
        }
        if (spinner <= 0 && mFooter != null) {
            int height = footerHeight();
            mFooter.onMoving(isDragging, height == 0 ? 0 : -spinner / (float) height, -spinner, height,
                    (int) (height * MAX_DRAG_RATE));
        }
    }

    private void notifyState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (mHeader != null) {
            mHeader.onStateChanged(this, old, state);
        }
        if (mFooter != null) {
            mFooter.onStateChanged(this, old, state);
        }
    }

    /** The header used when the layout names none: the classic look with the srl_header_* texts. */
    private static class DefaultHeader extends InternalClassics<DefaultHeader> implements RefreshHeader {
        DefaultHeader(Context context) {
            super(context, null, 0);
            mArrowDrawable = new ArrowDrawable();
            mArrowDrawable.setColor(0xff666666);
            mArrowView.setImageDrawable(mArrowDrawable);
            mProgressDrawable = new ProgressDrawable();
            mProgressDrawable.setColor(0xff666666);
            mProgressView.setImageDrawable(mProgressDrawable);
            mTitleText.setText(R.string.srl_header_pulling);
        }

        @Override
        public int onFinish(RefreshLayout refreshLayout, boolean success) {
            mTitleText.setText(success ? R.string.srl_header_finish : R.string.srl_header_failed);
            return super.onFinish(refreshLayout, success);
        }

        @Override
        public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
            switch (newState) {
                case None:
                case PullDownToRefresh:
                    mTitleText.setText(R.string.srl_header_pulling);
                    mArrowView.setVisibility(VISIBLE);
                    mArrowView.animate().rotation(0);
                    break;
                case ReleaseToRefresh:
                    mTitleText.setText(R.string.srl_header_release);
                    mArrowView.animate().rotation(180);
                    break;
                case RefreshReleased:
                case Refreshing:
                    mTitleText.setText(R.string.srl_header_refreshing);
                    mArrowView.setVisibility(GONE);
                    break;
                default:
                    break;
            }
        }
    }
}
