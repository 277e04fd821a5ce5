/* Stand-in for SmartRefreshLayout 1.1.x RefreshHeader (com.scwang.smartrefresh, JCenter only): the view shown above the content on a pull down. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
