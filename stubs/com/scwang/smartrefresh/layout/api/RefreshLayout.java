/* Stand-in for SmartRefreshLayout 1.1.x RefreshLayout (com.scwang.smartrefresh, JCenter only): the members the app calls. */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setEnableRefresh(boolean enabled);

    /** Whether reaching the end of the content by scrolling opens the footer by itself (pulling up always can). */
    RefreshLayout setEnableAutoLoadMore(boolean enabled);

    RefreshLayout setRefreshFooter(RefreshFooter footer);

    RefreshLayout finishRefresh();

    boolean autoRefresh();
}
