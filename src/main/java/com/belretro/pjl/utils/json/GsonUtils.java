package com.belretro.pjl.utils.json;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

/**
 * The app's one Gson, used by the API client and for JSON kept in preferences.
 */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * A JSON object, given as text or as an already parsed value, as a map; null for null or "".
     */
    public static Map<String, Object> parseMap(Object json) {
        if (json == null || "".equals(json)) {
            return null;
        }
        String text = json instanceof String ? (String) json : GSON.toJson(json);
        return GSON.fromJson(text, new TypeToken<Map<String, Object>>() {
        }.getType());
    }

    public static List<String> parseList(String json) {
        return GSON.fromJson(json, new TypeToken<List<String>>() {
        }.getType());
    }
}
