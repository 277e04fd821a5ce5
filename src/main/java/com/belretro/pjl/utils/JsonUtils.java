/*
 * Serializes through the shared Gson in utils.json.GsonUtils, so it formats objects exactly as
 * that class does.
 */
package com.belretro.pjl.utils;

import com.belretro.pjl.utils.json.GsonUtils;

/**
 * Another name for GsonUtils.toJson.
 */
public class JsonUtils {
    public static String toJson(Object object) {
        return GsonUtils.toJson(object);
    }
}
