/*
 * An immutable message carrying one boolean isFollow; it can be created only through getInstance,
 * since the constructor is private.
 */
package com.belretro.pjl.bean;

public class EventShopcheck {
    public final boolean isFollow;

    public static EventShopcheck getInstance(boolean isFollow) {
        return new EventShopcheck(isFollow);
    }

    private EventShopcheck(boolean isFollow) {
        this.isFollow = isFollow;
    }
}
