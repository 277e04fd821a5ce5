/*
 * Stores ConfigDaos records through a lazily created singleton and reads back the first one,
 * falling back to 15 for purchaseExpireDay when nothing is stored.
 */
package com.belretro.pjl.session;

import com.belretro.pjl.dao.ConfigDaos;
import com.belretro.pjl.utils.BoxStoreHolder;

import io.objectbox.Box;

public class ConfigRepository {
    private static ConfigRepository instance;
    Box<ConfigDaos> box;
    public ConfigRepository() {
        box = BoxStoreHolder.getBoxStore().boxFor(ConfigDaos.class);
    }

    public static ConfigRepository getInstance() {
        if (instance == null) {
            instance = new ConfigRepository();
        }
        return instance;
    }

    public void saveConfig(ConfigDaos config) {
        // Nothing is cleared first, so how many rows exist depends on the ids callers assign;
        // getConfig only ever returns the first.
        box.put(config);
    }

    public ConfigDaos getConfig() {
        if (box.getAll()!=null && box.getAll().size() > 0)
            return box.getAll().get(0);
        return null;
    }

    public int getPurchaseExpireDayOrDefault() {
        ConfigDaos daos = getConfig();
        // With no stored config this yields 15; a stored value is returned as is.
        if(daos == null)
            return 15;
        return daos.getPurchaseExpireDay();
    }
}
