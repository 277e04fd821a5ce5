/*
 * Returns GsonUtils' shared Gson instance and keeps no state of its own.
 */
package com.belretro.pjl.utils.json;

import com.google.gson.Gson;

/**
 * Another name for GsonUtils.getGson().
 */
public class JsonProvider {
    public static Gson getGson() {
        return GsonUtils.getGson();
    }
}
