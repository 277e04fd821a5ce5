/* Stand-in for MagicIndicator's FragmentContainerHelper (repackaged here as com.view.magicindicator; upstream is JitPack only): drives an indicator without a ViewPager, animating from the old tab to the new. */
package com.view.magicindicator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.ViewPager;

public class FragmentContainerHelper {
    private final MagicIndicator mMagicIndicator;
    private ValueAnimator mAnimator;
    private Interpolator mInterpolator;
    private int mDuration = 150;
    private int mLastIndex;

    public FragmentContainerHelper(MagicIndicator magicIndicator) {
        mMagicIndicator = magicIndicator;
    }

    public void setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    public void handlePageSelected(final int selectedIndex) {
        if (selectedIndex == mLastIndex) {
            return;
        }
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mMagicIndicator.onPageScrollStateChanged(ViewPager.SCROLL_STATE_SETTLING);
        mMagicIndicator.onPageSelected(selectedIndex);
        // The animation always starts at the last selected index, so a switch made mid-animation
        // jumps back there first; MagicIndicator's own helper starts instead from the running
        // animation's current value.
        ValueAnimator animator = ValueAnimator.ofFloat(mLastIndex, selectedIndex);
        animator.setDuration(mDuration);
        if (mInterpolator != null) {
            animator.setInterpolator(mInterpolator);
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                int position = (int) Math.floor(value);
                mMagicIndicator.onPageScrolled(position, value - position, 0);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mMagicIndicator.onPageScrolled(selectedIndex, 0, 0);
                mMagicIndicator.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
            }
        });
        mAnimator = animator;
        mLastIndex = selectedIndex;
        animator.start();
    }
}
