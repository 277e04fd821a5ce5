/*
 * Returns the shared Gson from GsonUtils in the json package and keeps no instance of its own.
 */
package com.belretro.pjl.utils.gson;

import com.belretro.pjl.utils.json.GsonUtils;

import com.google.gson.Gson;

/**
 * Another name for GsonUtils.getGson().
 */
public class GsonHolder {
    public static Gson getGson() {
        return GsonUtils.getGson();
    }
}
