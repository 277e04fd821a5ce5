/* Stand-in for MagicIndicator's IPagerTitleView (repackaged here as com.view.magicindicator; upstream is JitPack only). */
package com.view.magicindicator.buildins.commonnavigator.abs;

/** One tab title; the navigator tells it its selection and how far a scroll has taken it. */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** leavePercent runs from 0 (still selected) to 1 (left). */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** enterPercent runs from 0 (not yet) to 1 (arrived). */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
