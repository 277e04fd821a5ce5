/*
 * Exercises PurchaseRepository and CarCheckRepository over the ObjectBox store from
 * BoxStoreHolder. The offer test empties the PurchaseDaos box and adds a second first purchase,
 * which replaces the first. It then checks that a marked click is kept in the history with no
 * first_id, that markClickedById("") adds no row, and that clearFirstPurchases drops the first
 * entry. The cart test saves two checks and looks them up by puc_id; an unknown or empty id gives
 * null, and clear removes all.
 */
package com.belretro.pjl.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belretro.pjl.bean.AllPurchase;
import com.belretro.pjl.dao.CarCheckDaos;
import com.belretro.pjl.dao.PurchaseDaos;
import com.belretro.pjl.utils.BoxStoreHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

/** The ObjectBox caches that the offer lists and the cart keep between loads. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SessionCachesTest {

    private static AllPurchase purchase(String id) {
        AllPurchase purchase = new AllPurchase();
        purchase.setPur_id(id);
        return purchase;
    }

    @Test
    public void theOfferListKeepsOneFirstPurchaseAndTheClickedOnes() {
        // Starting from an empty box makes the history sizes below exact.
        BoxStoreHolder.getBoxStore().boxFor(PurchaseDaos.class).removeAll();
        PurchaseRepository repository = PurchaseRepository.getInstance();

        // After 12 is added, containsPurchase is false for 11 and true for 12, so only one first
        // purchase is held.
        repository.addFirstPurchase(purchase("11"));
        repository.addFirstPurchase(purchase("12"));
        assertFalse(repository.containsPurchase(purchase("11")));
        assertTrue(repository.containsPurchase(purchase("12")));

        repository.markClicked(purchase("11"));
        repository.markClickedById("");
        // Two rows: the first purchase and the click on 11 at index 1. The empty id from
        // markClickedById adds nothing.
        List<PurchaseDaos> history = repository.trimHistory();
        assertEquals(2, history.size());
        PurchaseDaos clicked = history.get(1);
        assertEquals("11", clicked.getPur_id());
        assertTrue(clicked.isClick());
        assertNull(clicked.getFirst_id());

        // Clearing first purchases leaves only the clicked row, so trimHistory gives one row.
        repository.clearFirstPurchases();
        assertFalse(repository.containsPurchase(purchase("12")));
        assertEquals(1, repository.trimHistory().size());
    }

    @Test
    public void theCartFindsAnItemsCheckByItsId() {
        CarCheckRepository repository = CarCheckRepository.getInstance();
        // Cleared first because the repository is a shared singleton, so rows from earlier runs
        // cannot affect the lookups.
        repository.clear();
        CarCheckDaos first = new CarCheckDaos();
        first.setPuc_id("1");
        first.setCar_checked("1");
        CarCheckDaos second = new CarCheckDaos();
        second.setPuc_id("2");
        second.setCar_checked("0");
        repository.saveAll(Arrays.asList(first, second));

        // Lookup is by puc_id: "2" returns the second item's check "0", while "3" and the empty id
        // match nothing.
        assertEquals("0", repository.findByPucId("2").getCar_checked());
        assertNull(repository.findByPucId("3"));
        assertNull(repository.findByPucId(""));
        repository.clear();
        assertNull(repository.findByPucId("1"));
    }
}
