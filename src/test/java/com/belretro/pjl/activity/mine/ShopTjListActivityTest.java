/*
 * Logs in a user who owns a shop, opens the per-day visitor statistics screen and waits until the
 * first day's row is drawn before reading the whole window's text and checking that a second day
 * and a count appear.
 */
package com.belretro.pjl.activity.mine;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.belretro.pjl.ShopTestSupport;
import com.belretro.pjl.ScreenSupport;
import com.belretro.pjl.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** My shop's visitor statistics, per day (Mine tab -> visitors). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopTjListActivityTest {

    @Test
    public void listsVisitorsPerDay() {
        ShopTestSupport.logInWithShop("2");
        ShopTjListActivity stats = Robolectric.buildActivity(ShopTjListActivity.class, new Intent()).setup().get();
        ScreenSupport.waitForText(stats, "2024-05-01");
        // The window's texts come back as one string, so the checks below are substring searches:
        // "30" passes wherever it appears on the screen, not only as a visitor count.
        String texts = TestSupport.show(stats.getWindow().getDecorView(), "shop-tj");
        assertTrue(texts.contains("2024-05-02"));
        assertTrue(texts.contains("30"));
    }
}
