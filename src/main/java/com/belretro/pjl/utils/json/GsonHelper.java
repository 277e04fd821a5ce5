/*
 * Passes straight through to GsonUtils: getInstance returns its shared Gson, and toJson serialises
 * with that same instance.
 */
package com.belretro.pjl.utils.json;

import com.google.gson.Gson;

/**
 * Another name for GsonUtils.getGson() and GsonUtils.toJson.
 */
public class GsonHelper {
    public static Gson getInstance() {
        return GsonUtils.getGson();
    }

    public static String toJson(Object object) {
        return GsonUtils.toJson(object);
    }
}
