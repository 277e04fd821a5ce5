/*
 * Builds one equal-width TextView tab per page of the ViewPager's adapter, titled by getPageTitle,
 * and keeps the red colour on the tab of the current page. setViewPager must run before
 * setCountView, which reads the pager and the tabs it built. The typeface chosen by setTypeface
 * reaches tabs that already exist and tabs built later.
 */
package com.belretro.pjl.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belretro.binding.R;

/**
 * A row of tab titles taken from a ViewPager's adapter: a tap selects that page, and the selected
 * page's title is shown in red.
 */
public class SlidingTabStrip extends LinearLayout {

    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private Typeface typeface;
    private int typefaceStyle = Typeface.NORMAL;

    public SlidingTabStrip(Context context) {
        this(context, null);
    }

    public SlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(ViewPager pager) {
        // Detaching the listener from the previous pager stops that pager from recolouring this
        // strip after a rebind.
        if (viewPager != null && pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        viewPager = pager;
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // A pager without an adapter gives zero tabs and leaves the strip empty.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTypeface(typeface, typefaceStyle);
            // The vertical padding is in raw pixels, not dp, so its visible size varies with
            // screen density.
            tab.setPadding(0, 24, 0, 24);
            tab.setOnClickListener(v -> viewPager.setCurrentItem(index));
            // Width 0 with weight 1 splits the row equally among all tabs.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        };
        pager.addOnPageChangeListener(pageChangeListener);
        // Colours the tab of the page already showing, because onPageSelected only fires on later
        // changes.
        select(pager.getCurrentItem());
    }

    public void setTypeface(Typeface typeface, int style) {
        this.typeface = typeface;
        this.typefaceStyle = style;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTypeface(typeface, style);
        }
    }

    /**
     * Shows count after the title of tab index; an empty or "0" count shows the title alone.
     */
    public void setCountView(String count, int index) {
        // The text is rebuilt from the adapter title each time, so a new count replaces the old
        // one instead of adding to it. Example: title "Orders" with count "3" shows "Orders(3)".
        // index must be an existing tab.
        CharSequence title = viewPager.getAdapter().getPageTitle(index);
        boolean none = TextUtils.isEmpty(count) || "0".equals(count);
        ((TextView) getChildAt(index)).setText(none ? title : title + "(" + count + ")");
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(ContextCompat.getColor(getContext(),
                    i == position ? R.color.red : R.color.gray_33));
        }
    }
}
