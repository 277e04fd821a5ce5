package com.belretro.pjl.utils.json;

/**
 * Another name for GsonUtils.toJson.
 */
public class JsonUtils {
    public static String toJson(Object object) {
        return GsonUtils.toJson(object);
    }
}
