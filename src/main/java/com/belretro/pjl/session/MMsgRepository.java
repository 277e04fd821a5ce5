/*
 * Singleton access to the MMsgDaos box, used here only to delete every stored record.
 */
package com.belretro.pjl.session;

import com.belretro.pjl.dao.MMsgDaos;
import com.belretro.pjl.utils.BoxStoreHolder;

import io.objectbox.Box;

public class MMsgRepository {
    private static MMsgRepository instance;
    Box<MMsgDaos> box;
    public MMsgRepository() {
        box = BoxStoreHolder.getBoxStore().boxFor(MMsgDaos.class);
    }

    public static MMsgRepository getInstance() {
        if (instance == null) {
            instance = new MMsgRepository();
        }
        return instance;
    }

    public void clear() {
        // The box is fetched again if the field is null before everything is removed.
        if (box == null)
            box = BoxStoreHolder.getBoxStore().boxFor(MMsgDaos.class);
        box.removeAll();
    }
}
