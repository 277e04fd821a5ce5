/*
 * Lazily builds the one ObjectBox store from the generated MyObjectBox and the app context, then
 * returns it to all callers. The repositories obtain their boxes through it.
 */
package com.belretro.pjl.utils;

import com.belretro.binding.App;
import com.belretro.pjl.dao.MyObjectBox;

import io.objectbox.BoxStore;

/**
 * The app's one ObjectBox store, opened on first use.
 */
public class BoxStoreHolder {
    private static BoxStore boxStore;

    /**
     * Synchronized, so concurrent first calls build the store only once; ObjectBox does not allow
     * a second open store on the same directory.
     */
    public static synchronized BoxStore getOrCreateBoxStore() {
        if (boxStore == null) {
            boxStore = MyObjectBox.builder().androidContext(App.getAppContext()).build();
        }
        return boxStore;
    }

    public static BoxStore getBoxStore() {
        return getOrCreateBoxStore();
    }
}
