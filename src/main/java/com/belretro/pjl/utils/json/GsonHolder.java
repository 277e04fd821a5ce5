package com.belretro.pjl.utils.json;

import com.google.gson.Gson;

/**
 * Another name for GsonUtils.getGson().
 */
public class GsonHolder {
    public static Gson getGson() {
        return GsonUtils.getGson();
    }
}
