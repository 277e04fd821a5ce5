/*
 * Keeps CarCheckDaos records in one ObjectBox box behind a lazily created singleton, offering bulk
 * and single saves, a full clear and a lookup by puc_id.
 */
package com.belretro.pjl.session;

import android.text.TextUtils;

import com.belretro.pjl.dao.CarCheckDaos;
import com.belretro.pjl.utils.BoxStoreHolder;

import java.util.List;

import io.objectbox.Box;

/**
 * 用于缓存车辆自检的结果，显示是否自检过
 */
public class CarCheckRepository {
    private static CarCheckRepository instance;
    Box<CarCheckDaos> box;
    private CarCheckRepository() {
        box = BoxStoreHolder.getBoxStore().boxFor(CarCheckDaos.class);
    }

    /**
     * The instance is created on first call without locking, and its constructor relies on
     * BoxStoreHolder already returning a store.
     */
    public static CarCheckRepository getInstance() {
        if (instance == null) {
            instance = new CarCheckRepository();
        }
        return instance;
    }

    public void saveAll(List<CarCheckDaos> checks) {
        box.put(checks);
    }

    public void save(CarCheckDaos daos) {
        box.put(daos);
    }

    public void clear() {
        box.removeAll();
    }

    /**
     * Loads every record and returns the first, in getAll order, whose puc_id matches. save never
     * checks for an existing puc_id, so with duplicates only the first is seen. Null or empty
     * input returns null without reading the box.
     */
    public CarCheckDaos findByPucId(String puc_id) {
        if (TextUtils.isEmpty(puc_id))
            return null;
        List<CarCheckDaos> list = box.getAll();
        if (list != null && list.size() > 0) {
            for (CarCheckDaos daos : list) {
                if (TextUtils.equals(daos.getPuc_id(), puc_id)) {
                    return daos;
                }
            }
        }
        return null;
    }

    public List<CarCheckDaos> getAll() {
        return box.getAll();
    }
}
