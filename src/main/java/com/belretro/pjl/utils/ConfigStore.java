/*
 * One shared instance reads boolean switches through PrefsUtils with the application context. It
 * returns defValue when nothing is stored under the key.
 */
package com.belretro.pjl.utils;

import com.belretro.binding.App;

/**
 * Boolean switches kept in the app preferences.
 */
public class ConfigStore {
    private static final ConfigStore INSTANCE = new ConfigStore();

    public static ConfigStore getInstance() {
        return INSTANCE;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return (Boolean) PrefsUtils.getPreference(App.getAppContext(), key, defValue);
    }
}
