/*
 * Returns the single Gson held by GsonUtils, with no state of its own.
 */
package com.belretro.pjl.utils.json;

import com.google.gson.Gson;

/**
 * Another name for GsonUtils.getGson().
 */
public class GsonProvider {
    public static Gson getGson() {
        return GsonUtils.getGson();
    }
}
