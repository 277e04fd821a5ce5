package com.belretro.pjl.im.device;

import android.os.Build;

/**
 * Tells the phone maker from Build.MANUFACTURER / Build.BRAND, to pick the maker's push channel
 * and app store.
 */
public class BrandChecker {

    private static boolean is(String... names) {
        for (String name : names) {
            if (name.equalsIgnoreCase(Build.MANUFACTURER) || name.equalsIgnoreCase(Build.BRAND)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isXiaomi() {
        return is("xiaomi", "redmi");
    }

    public static boolean isHuawei() {
        return is("huawei", "honor");
    }

    public static boolean isVivo() {
        return is("vivo");
    }

    public static boolean isOppo() {
        return is("oppo", "realme", "oneplus");
    }

    public static boolean isMeizu() {
        return is("meizu");
    }
}
