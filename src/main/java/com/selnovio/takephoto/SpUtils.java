/*
 * Caches one SharedPreferences wrapper per file name in a static map, so repeated getInstance
 * calls with the same name share one instance, and the mode given on the first call for that name
 * is the one kept. Writes come in pairs: each "3" method calls its "2" counterpart with isCommit
 * false, which writes with apply, while passing true writes with commit and blocks until the write
 * finishes.
 */
package com.selnovio.takephoto;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.collection.SimpleArrayMap;

/**
 * SharedPreferences公共工具类
 */
@SuppressLint("ApplySharedPref")
public final class SpUtils {
    /**
     * Entries are never removed, so each wrapper lives for the rest of the process.
     */
    private static final SimpleArrayMap<String, SpUtils> instances = new SimpleArrayMap<>();
    private SharedPreferences preferences;

    public static SpUtils getInstance(Context context) {
        return getInstance(context, "", Context.MODE_PRIVATE);
    }


    public static SpUtils getInstance(Context context, String name, int mode) {
        // A null, empty or whitespace-only name falls back to "spUtils", so the one-argument
        // getInstance and an explicit "spUtils" share the same instance.
        if (isBlank(name)) {
            name = "spUtils";
        }
        SpUtils spUtils = instances.get(name);
        if (spUtils == null) {
            spUtils = new SpUtils(context, name, mode);
            instances.put(name, spUtils);
        }
        return spUtils;
    }


    private SpUtils(Context context, String name, int mode) {
        preferences = context.getSharedPreferences(name, mode);
    }


    public void putString3(@NonNull String key, String value) {
        putString2(key, value, false);
    }


    public void putString2(@NonNull String key, String value, boolean isCommit) {
        if (isCommit) {
            // commit writes synchronously and its boolean result is dropped here; apply returns at
            // once and writes to disk in the background.
            preferences.edit().putString(key, value).commit();
        } else {
            preferences.edit().putString(key, value).apply();
        }
    }


    public String getString(@NonNull String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }


    public void putInt3(@NonNull String key, int value) {
        putInt2(key, value, false);
    }


    public void putInt2(@NonNull String key, int value, boolean isCommit) {
        if (isCommit) {
            preferences.edit().putInt(key, value).commit();
        } else {
            preferences.edit().putInt(key, value).apply();
        }
    }


    public int getInt(@NonNull String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }


    /**
     * Returns true if the string is null, empty or contains only whitespace.
     */
    private static boolean isBlank(String str) {
        if (str == null) {
            return true;
        }
        int len = str.length();
        // The loop stops at the first non-whitespace character, so "  a" is not blank and "   "
        // is.
        for (int i = 0; i < len; i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

}
