package com.belretro.pjl.manager;

import com.belretro.pjl.dao.Config;
import com.belretro.pjl.dao.ConfigDaos;
import com.belretro.pjl.session.ConfigRepository;
import com.belretro.pjl.utils.json.GsonUtils;

/**
 * Another name for ConfigRepository; a Config is kept as the ConfigDaos with the same fields.
 */
public class ConfigStore {
    private static final ConfigStore INSTANCE = new ConfigStore();

    public static ConfigStore getInstance() {
        return INSTANCE;
    }

    public void saveConfig(Config config) {
        ConfigRepository.getInstance().saveConfig(GsonUtils.getGson().fromJson(GsonUtils.toJson(config), ConfigDaos.class));
    }
}
