/*
 * An immutable event holding a single isFollow flag, set once through the static getInstance
 * factory and never changed.
 */
package com.belretro.pjl.bean;

public class EventShopisFollow {
    public final boolean isFollow;

    public static EventShopisFollow getInstance(boolean isFollow) {
        return new EventShopisFollow(isFollow);
    }

    private EventShopisFollow(boolean isFollow) {
        this.isFollow = isFollow;
    }
}
