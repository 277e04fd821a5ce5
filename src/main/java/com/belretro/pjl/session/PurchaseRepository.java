/*
 * Tracks PurchaseDaos records in one box. markClicked and markClickedById insert clicked records,
 * and addFirstPurchase keeps one record tagged with the FIRST_PUR_ID constant. containsPurchase
 * checks a purchase against the tagged records, and trimHistory shrinks the box. The singleton
 * uses double-checked locking on a volatile field, so concurrent first calls build a single
 * instance.
 */
package com.belretro.pjl.session;

import android.text.TextUtils;

import com.belretro.pjl.bean.AllPurchase;
import com.belretro.pjl.dao.PurchaseDaos;
import com.belretro.pjl.dao.PurchaseDaos_;
import com.belretro.pjl.utils.BoxStoreHolder;

import java.util.ArrayList;
import java.util.List;

import io.objectbox.Box;

/**
 * 需索信息仓库
 */

public class PurchaseRepository {
    private static volatile PurchaseRepository instance;
    private Box<PurchaseDaos> box;
    private static int trimThreshold = 80;
    private static int trimKeep = 20;
    /**
     * Fixed tag written into first_id by addFirstPurchase and matched by the queries in
     * clearFirstPurchases and containsPurchase.
     */
    private final static String FIRST_PUR_ID = "7525412";

    private PurchaseRepository() {
        box = BoxStoreHolder.getBoxStore().boxFor(PurchaseDaos.class);
    }

    public static PurchaseRepository getInstance() {
        if (instance == null) {
            synchronized (PurchaseRepository.class) {
                if (instance == null) {
                    instance = new PurchaseRepository();
                }
            }
        }
        return instance;
    }

    public void clearFirstPurchases() {
        List<PurchaseDaos> list = box.query().equal(PurchaseDaos_.first_id, FIRST_PUR_ID).build().find();
        if (list != null && list.size() > 0) {
            box.remove(list);
        }
    }


    /**
     * Only tagged records are compared, so records from markClicked never count. A null purchase
     * throws once any tagged record exists.
     */
    public boolean containsPurchase(AllPurchase purchase) {
        List<PurchaseDaos> list = box.query().equal(PurchaseDaos_.first_id, FIRST_PUR_ID).build().find();
        if (list == null || list.isEmpty())
            return false;
        for (PurchaseDaos item : list) {
            if (TextUtils.equals(item.getPur_id(), purchase.getPur_id()))
                return true;
        }
        return false;
    }

    /**
     * With more than 80 records, this collects indexes 19 down to 0 (20 items) and returns them.
     * At 80 or fewer records it returns the whole list unchanged.
     */
    public List<PurchaseDaos> trimHistory() {
        List<PurchaseDaos> all = box.getAll();
        List<PurchaseDaos> kept = new ArrayList<>();
        // After removeAll, the kept entries are put back under their existing ids, so only they
        // remain. With 85 records the other 65 are deleted, and the returned list runs opposite to
        // getAll order.
        if (all.size() > trimThreshold && trimThreshold > trimKeep) {
            for (int i = trimKeep - 1; i >= 0; i--) {
                if (all.size() > trimKeep)
                    kept.add(all.get(i));
                else
                    break;
            }
            box.removeAll();
            box.put(kept);
            return kept;
        } else {
            return all;
        }
    }

    public void markClicked(AllPurchase p) {
        if (p == null) return;
        // Each call inserts a new record with id 0, so marking the same purchase twice stores two
        // rows; first_id is left unset.
        PurchaseDaos daos = new PurchaseDaos();
        daos.setClick(true);
        daos.setPur_id(p.getPur_id());
        box.put(daos);
    }

    public void markClickedById(String pur_id) {
        if (TextUtils.isEmpty(pur_id)) return;
        PurchaseDaos daos = new PurchaseDaos();
        daos.setClick(true);
        daos.setPur_id(pur_id);
        box.put(daos);
    }

    public void addFirstPurchase(AllPurchase p) {
        if (p == null) return;
        // Removing the earlier tagged rows first leaves at most one tagged record, so
        // containsPurchase matches only the latest purchase passed here.
        clearFirstPurchases();
        PurchaseDaos daos = new PurchaseDaos();
        daos.setClick(false);
        daos.setFirst_id(FIRST_PUR_ID);
        daos.setPur_id(p.getPur_id());
        box.put(daos);
    }
}
