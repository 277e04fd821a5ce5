package com.belretro.pjl.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belretro.binding.R;

/**
 * Tab strip for a ViewPager: one tab per page title, the current page in red, and an optional
 * count badge on each tab (setCountView).
 */
public class OrderTabLayout extends HorizontalScrollView {

    private final LinearLayout tabContainer;
    private ViewPager viewPager;

    public OrderTabLayout(Context context) {
        this(context, null);
    }

    public OrderTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateSelection(position);
            }
        });
        tabContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            tabContainer.addView(createTab(adapter.getPageTitle(i), i),
                    new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        updateSelection(pager.getCurrentItem());
    }

    /**
     * Shows count on the badge of the tab at index; a count that is empty or not above zero hides
     * the badge.
     */
    public void setCountView(String count, int index) {
        if (index < 0 || index >= tabContainer.getChildCount()) {
            return;
        }
        TextView badge = (TextView) ((FrameLayout) tabContainer.getChildAt(index)).getChildAt(1);
        int value = 0;
        try {
            value = TextUtils.isEmpty(count) ? 0 : Integer.parseInt(count.trim());
        } catch (NumberFormatException ignored) {
        }
        badge.setText(count);
        badge.setVisibility(value > 0 ? View.VISIBLE : View.GONE);
    }

    private View createTab(CharSequence title, final int index) {
        FrameLayout tab = new FrameLayout(getContext());
        int padding = dp(10);
        tab.setPadding(padding, 0, padding, 0);
        TextView text = new TextView(getContext());
        text.setText(title);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setGravity(Gravity.CENTER);
        tab.addView(text, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        TextView badge = new TextView(getContext());
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badge.setTextColor(Color.WHITE);
        badge.setGravity(Gravity.CENTER);
        badge.setMinWidth(dp(16));
        badge.setBackgroundResource(R.drawable.shape_red_16);
        badge.setVisibility(View.GONE);
        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, dp(16), Gravity.TOP | Gravity.END);
        badgeParams.topMargin = dp(4);
        tab.addView(badge, badgeParams);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager != null) {
                    viewPager.setCurrentItem(index);
                }
            }
        });
        return tab;
    }

    private void updateSelection(int position) {
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            TextView text = (TextView) ((FrameLayout) tabContainer.getChildAt(i)).getChildAt(0);
            text.setTextColor(ContextCompat.getColor(getContext(), i == position ? R.color.red : R.color.gray_33));
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
