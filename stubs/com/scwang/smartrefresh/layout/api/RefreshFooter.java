/* Stand-in for SmartRefreshLayout 1.1.x RefreshFooter (com.scwang.smartrefresh, JCenter only): the view shown below the content on a pull up. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    /** Returns whether the footer shows the no-more-data look. */
    boolean setNoMoreData(boolean noMoreData);
}
