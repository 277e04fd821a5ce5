package com.belretro.pjl.session;

import com.belretro.pjl.dao.ConfigDaos;
import com.belretro.pjl.utils.BoxStoreHolder;

import io.objectbox.Box;

public class ConfigRepository {
    private static ConfigRepository instance;
    Box<ConfigDaos> box;
    public ConfigRepository() {
        box = BoxStoreHolder.getBoxStore().d(ConfigDaos.class);
    }

    public static ConfigRepository getInstance() {
        if (instance == null) {
            instance = new ConfigRepository();
        }
        return instance;
    }

    public void saveConfig(ConfigDaos config) {
        box.a(config);
    }

    /**
     * Returns the first stored record, or null when there are none.
     */
    public ConfigDaos getConfig() {
        if (box.e()!=null && box.e().size() > 0)
            return box.e().get(0);
        return null;
    }

    /**
     * Falls back to 15 days only when no config record exists. A stored value of 0 is returned as
     * 0.
     */
    public int getPurchaseExpireDayOrDefault() {
        ConfigDaos daos = getConfig();
        if(daos == null)
            return 15;
        return daos.getPurchaseExpireDay();
    }
}
