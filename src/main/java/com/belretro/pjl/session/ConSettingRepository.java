/*
 * Keeps at most one ConSettingDaos record: saveSetting clears the box before each put, and
 * getSetting returns the first stored record or null.
 */
package com.belretro.pjl.session;

import com.belretro.pjl.dao.ConSettingDaos;
import com.belretro.pjl.utils.BoxStoreHolder;

import io.objectbox.Box;

public class ConSettingRepository {
    private static ConSettingRepository instance;
    Box<ConSettingDaos> box;
    public ConSettingRepository() {
        box = BoxStoreHolder.getBoxStore().boxFor(ConSettingDaos.class);
    }

    public static ConSettingRepository getInstance() {
        if (instance == null) {
            instance = new ConSettingRepository();
        }
        return instance;
    }

    public void saveSetting(ConSettingDaos settingDaos) {
        try {
            // Clearing first is what keeps a single settings row. A failure in either step is
            // printed and swallowed, so a removeAll that succeeds followed by a put that fails
            // leaves no setting stored.
            box.removeAll();
            box.put(settingDaos);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns null when box.getAll() gives null or an empty list.
     */
    public ConSettingDaos getSetting(){
        if (box.getAll() != null && box.getAll().size() > 0)
            return box.getAll().get(0);
        return null;
    }
}
