package com.belretro.pjl.utils;

import android.content.Context;

public class CacheUtils {

    /**
     * Drops one cached entry from the app preferences (the "share_data" file PrefsUtils uses).
     */
    public static void clear(Context context, String key) {
        context.getSharedPreferences("share_data", Context.MODE_PRIVATE).edit().remove(key).apply();
    }
}
