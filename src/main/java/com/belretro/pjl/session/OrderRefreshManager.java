package com.belretro.pjl.session;

/**
 * Whether the order lists are stale, e.g. after an order was cancelled.
 */
public class OrderRefreshManager {
    private static OrderRefreshManager instance;
    private boolean refresh;

    public static OrderRefreshManager getInstance() {
        if (instance == null) {
            instance = new OrderRefreshManager();
        }
        return instance;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }
}
