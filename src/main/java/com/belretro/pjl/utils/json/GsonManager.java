/*
 * Returns GsonUtils' shared Gson and keeps no instance of its own.
 */
package com.belretro.pjl.utils.json;

import com.google.gson.Gson;

/**
 * Another name for GsonUtils.getGson().
 */
public class GsonManager {
    public static Gson getInstance() {
        return GsonUtils.getGson();
    }
}
