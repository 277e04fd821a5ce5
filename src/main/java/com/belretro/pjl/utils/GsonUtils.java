package com.belretro.pjl.utils;

/**
 * JSON helpers of the older screens, on the app's one Gson (utils.json.GsonUtils).
 */
public class GsonUtils {

    public static String toJson(Object object) {
        return com.belretro.pjl.utils.json.GsonUtils.toJson(object);
    }

    public static String toJsonGeneric(Object object) {
        return com.belretro.pjl.utils.json.GsonUtils.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return com.belretro.pjl.utils.json.GsonUtils.getGson().fromJson(json, type);
    }
}
