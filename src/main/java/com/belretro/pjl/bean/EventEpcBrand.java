/*
 * An immutable event that pairs a type string with a BrandSuper; instances come only from
 * getInstance because the constructor is private.
 */
package com.belretro.pjl.bean;

public class EventEpcBrand {
    public final String type;
    public final BrandSuper brandSuper;

    public static EventEpcBrand getInstance(String type,BrandSuper brandSuper) {
        return new EventEpcBrand(type,brandSuper);
    }

    private EventEpcBrand(String type,BrandSuper brandSuper) {
        this.brandSuper = brandSuper;
        this.type=type;
    }
}
