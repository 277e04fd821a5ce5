package com.belretro.pjl.utils;

import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Hands a map of parameters from one screen to the next as a single extra. The map is copied on
 * the way in, so later changes by the sender do not reach the receiver; its values must be
 * Serializable (strings, numbers, lists and maps of them).
 */
public class IntentMapUtils {

    private static final String KEY = "const.map";

    public static void putMapInIntent(Intent intent, Map<String, ?> map) {
        intent.putExtra(KEY, new HashMap<>(map));
    }

    /**
     * Null when the intent carries no map.
     */
    public static Map<String, Object> getMapFromIntent(Intent intent) {
        return toMap(intent == null ? null : intent.getSerializableExtra(KEY));
    }

    public static void putMapInBundle(Bundle bundle, Map<String, ?> map) {
        bundle.putSerializable(KEY, new HashMap<>(map));
    }

    public static Map<String, Object> getMapFromBundle(Bundle bundle) {
        return toMap(bundle == null ? null : bundle.getSerializable(KEY));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> toMap(Serializable value) {
        return value instanceof Map ? (Map<String, Object>) value : null;
    }
}
