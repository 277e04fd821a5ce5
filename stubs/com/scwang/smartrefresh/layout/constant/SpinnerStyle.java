/* Stand-in for SmartRefreshLayout 1.1.x SpinnerStyle (com.scwang.smartrefresh, JCenter only); the order matches the srlClassicsSpinnerStyle attr values. The stand-in layout moves every header the Translate way. */
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate,
    Scale,
    FixedBehind,
    FixedFront,
    MatchLayout
}
