/*
 * Tests the model-number search screen, opened from a plain host activity the way the home tab
 * opens it. setUp starts the stub server and logs in, so the history shows that user's searches.
 * One test picks a number from the history, waits for the vehicle's data, goes on to its models
 * and checks that choosing the first model starts the catalog with mod3Id 30001. The other presses
 * search with nothing typed.
 */
package com.belretro.pjl.activity.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belretro.binding.R;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.activity.epc.EpcBrandActivity;
import com.belretro.pjl.activity.login.AccountScreens;
import com.belretro.pjl.activity.vin.UserActions;
import com.belretro.pjl.utils.IntentMapUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Vehicle model-number search: the vehicle's data, then its models, then a model's catalog. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VehicleSearchActivityTest {

    @Before
    public void setUp() {
        TestSupport.server();
        // the history lists the logged-in user's searches
        AccountScreens.logIn();
    }

    /** Opened as the home tab's model-number entry does. */
    private static VehicleSearchActivity open() {
        // A plain Activity starts the screen with a real intent, so TestSupport.next can take it
        // from the started-activity queue. The 200 ms idle lets delayed main-thread work run
        // before the test acts.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        home.startActivity(new Intent(home, VehicleSearchActivity.class));
        VehicleSearchActivity screen = TestSupport.next(home);
        UserActions.idle(200);
        return screen;
    }

    @Test
    public void numberFromTheHistoryShowsTheVehicleThenItsModels() {
        VehicleSearchActivity screen = open();
        View history = screen.findViewById(R.id.history_flexbox);
        // The history fills in after the screen opens, so the wait needs the flexbox shown and
        // holding the number before it is tapped.
        TestSupport.waitUntil(() -> history.isShown() && TestSupport.texts(history).contains("FV7147FATG"));
        UserActions.tap(history, "FV7147FATG");

        View vehicle = screen.findViewById(R.id.search_contain);
        // Waits for 4644mm among the vehicle texts. The loop then checks brand, body values and
        // weight in the same text dump that show returns, each failing with the missing text as
        // its message.
        TestSupport.waitUntil(() -> vehicle.isShown() && TestSupport.texts(vehicle).contains("4644mm"));
        String texts = TestSupport.show(screen.getWindow().getDecorView(), "vehicle");
        for (String shown : new String[] {"一汽-大众", "CSS", "车身长度", "整备质量", "1395kg"}) {
            assertTrue(shown, texts.contains(shown));
        }
        // next replaces the vehicle data with the models list, which loads later and is waited on
        // below.
        screen.findViewById(R.id.next).performClick();

        RecyclerView models = screen.findViewById(R.id.next_recyclerview);
        TestSupport.waitUntil(() -> models.isShown() && TestSupport.texts(models).contains("舒适型"));
        assertTrue(TestSupport.texts(models).contains("迈腾 1.4TSI 双离合 舒适型 2013 - 2016"));
        // The click goes to the row's background view. The started catalog intent carries the
        // model id in its map.
        models.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.background).performClick();
        Intent catalog = shadowOf(screen).getNextStartedActivity();
        assertEquals(EpcBrandActivity.class.getName(), catalog.getComponent().getClassName());
        assertEquals("30001", IntentMapUtils.getMapFromIntent(catalog).get("mod3Id"));
    }

    @Test
    public void emptySearchAsksForAModelNumber() {
        // Pressing search on the in-app keyboard with an empty field gives the toast asking for a
        // model number.
        UserActions.press(open().findViewById(R.id.keyboardViewPlace), "搜索");
        assertEquals("请输入整车型号", ShadowToast.getTextOfLatestToast());
    }
}
