/* Stand-in for MagicIndicator's UIUtil (repackaged here as com.view.magicindicator; upstream is JitPack only). */
package com.view.magicindicator.buildins;

import android.content.Context;

public final class UIUtil {

    private UIUtil() {
    }

    public static int dip2px(Context context, double dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5);
    }
}
