/* Stand-in for SmartRefreshLayout 1.1.x RefreshKernel (com.scwang.smartrefresh, JCenter only): what a header or footer may ask of its layout. */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshKernel {
    RefreshLayout getRefreshLayout();

    /** None closes the header or footer and ends in None; other states are passed on as they are. */
    RefreshKernel setState(RefreshState state);
}
