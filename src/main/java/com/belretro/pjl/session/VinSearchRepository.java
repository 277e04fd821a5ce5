package com.belretro.pjl.session;

import com.belretro.pjl.dao.VinSearchDaos;
import com.belretro.pjl.dao.VinSearchDaos_;
import com.belretro.pjl.utils.BoxStoreHolder;
import com.belretro.pjl.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

import io.objectbox.Box;

/**
 * 用于从VIN码查询
 */
public class VinSearchRepository {
    private static VinSearchRepository instance;
    Box<VinSearchDaos> box;
    private VinSearchRepository() {
        try {
            box = BoxStoreHolder.getBoxStore().boxFor(VinSearchDaos.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static VinSearchRepository getInstance() {
        if (instance == null) {
            instance = new VinSearchRepository();
        }
        return instance;
    }

    /**
     * At 10 or more stored records, list.get(0) goes to box.remove before the new entry goes to box.put.
     * Every exception is dropped silently.
     */
    public void save(VinSearchDaos daos) {
        try {
            List<VinSearchDaos> list = box.getAll();
            if (list.size() < 10) {
                box.put(daos);
            } else {
                List<VinSearchDaos> deleteList = new ArrayList<>();
                deleteList.add(list.get(0));
                box.remove(deleteList);
                box.put(daos);
            }
        } catch (Exception e) {
        }
    }

    /**
     * The stored time string is parsed as epoch milliseconds and compared with now. Entries up to
     * 10 minutes old are returned. Older ones are handed to box.remove and reported as null. A
     * non-numeric time makes parseLong throw out of this method.
     */
    public VinSearchDaos findByVin(String vin) {
        box.getAll();
        VinSearchDaos daos = box.query().equal(VinSearchDaos_.vin, vin)
                .build().findFirst();
        if (daos != null) {
            long current = System.currentTimeMillis();
            Long minutes = DateUtils.diffMinutes(Long
                    .parseLong(daos.getTime()), current);
            if (minutes <= 10) {
                return daos;
            } else {
                List<VinSearchDaos> delete = new ArrayList<>();
                delete.add(daos);
                box.remove(delete);
                return null;
            }
        }
        return null;
    }

}
