/* Stand-in for MagicIndicator's CommonNavigatorAdapter (repackaged here as com.view.magicindicator; upstream is JitPack only). */
package com.view.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/** Gives the navigator its titles and indicator. */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    /** Must be a View. */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** A View, or null for no indicator. */
    public abstract IPagerIndicator getIndicator(Context context);
}
