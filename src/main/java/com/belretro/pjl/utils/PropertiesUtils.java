/*
 * Holds one static method that creates a local Properties object and returns without reading
 * context or config.
 */
package com.belretro.pjl.utils;

import android.content.Context;

import java.util.Properties;

public class PropertiesUtils {
    public static void loadProperties(Context context, String config) {
        Properties properties = new Properties();
    }
}
