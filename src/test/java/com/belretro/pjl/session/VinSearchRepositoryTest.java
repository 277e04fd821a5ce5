/*
 * Checks the repository's cache of VIN search results kept in an ObjectBox box: a result under ten
 * minutes old is found by VIN, an older one is not, and the box holds at most ten results.
 */
package com.belretro.pjl.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.belretro.pjl.dao.VinSearchDaos;
import com.belretro.pjl.utils.BoxStoreHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.objectbox.Box;

@RunWith(RobolectricTestRunner.class)
public class VinSearchRepositoryTest {

    /**
     * Builds a result as the repository stores it, with the save time in milliseconds held as text
     * and a small JSON body naming the VIN.
     */
    private static VinSearchDaos result(String vin, long time) {
        VinSearchDaos daos = new VinSearchDaos();
        daos.setVin(vin);
        daos.setData("{\"vin\":\"" + vin + "\"}");
        daos.setTime(String.valueOf(time));
        return daos;
    }

    @Test
    public void keepsAResultTenMinutesAndAtMostTenResults() {
        Box<VinSearchDaos> box = BoxStoreHolder.getBoxStore().boxFor(VinSearchDaos.class);
        // Clears the shared box first, because entries left from earlier runs would change the
        // counts asserted below.
        box.removeAll();
        VinSearchRepository repository = VinSearchRepository.getInstance();
        long now = System.currentTimeMillis();

        // Nine and eleven minutes lie on either side of the ten-minute limit; the count of 1 shows
        // that the stale result was not kept.
        repository.save(result("LFV0000000000FRESH", now - 9 * 60_000L));
        repository.save(result("LFV0000000000STALE", now - 11 * 60_000L));
        assertEquals("{\"vin\":\"LFV0000000000FRESH\"}", repository.findByVin("LFV0000000000FRESH").getData());
        assertNull(repository.findByVin("LFV0000000000STALE"));
        assertEquals(1, box.count());

        // These ten make eleven results in all, so holding the count at ten must drop the oldest
        // one, FRESH.
        for (int i = 0; i < 10; i++) {
            repository.save(result("LFV00000000000000" + i, now));
        }
        assertEquals(10, box.count());
        assertNull(repository.findByVin("LFV0000000000FRESH"));
    }
}
