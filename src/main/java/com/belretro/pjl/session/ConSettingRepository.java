package com.belretro.pjl.session;

import com.belretro.pjl.dao.ConSettingDaos;
import com.belretro.pjl.utils.BoxStoreHolder;

import io.objectbox.Box;

/**
 * Holds the app settings record. getSetting reads only the first stored entry.
 */
public class ConSettingRepository {
    private static ConSettingRepository instance;
    Box<ConSettingDaos> box;
    public ConSettingRepository() {
        box = BoxStoreHolder.getBoxStore().d(ConSettingDaos.class);
    }

    public static ConSettingRepository getInstance() {
        if (instance == null) {
            instance = new ConSettingRepository();
        }
        return instance;
    }

    /**
     * Any exception is printed and dropped, so the caller gets no result either way.
     */
    public void saveSetting(ConSettingDaos settingDaos) {
        try {
            box.f();
            box.a(settingDaos);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns null when box.e() gives null or an empty list.
     */
    public ConSettingDaos getSetting(){
        if (box.e() != null && box.e().size() > 0)
            return box.e().get(0);
        return null;
    }
}
