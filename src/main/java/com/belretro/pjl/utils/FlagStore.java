/*
 * Lazily created singleton whose one method passes a key and boolean to ConfigStore's getBoolean
 * and returns its result; the holder class delays creation until getInstance first runs.
 */
package com.belretro.pjl.utils;

public class FlagStore {
    private FlagStore() {
    }

    private static class InstanceHolder {
        private final static FlagStore INSTANCE = new FlagStore();
    }

    public final static FlagStore getInstance() {
        return FlagStore.InstanceHolder.INSTANCE;
    }

    public boolean saveFlag(String key, boolean value) {
        return ConfigStore.getInstance().getBoolean(key, value);
    }
}
