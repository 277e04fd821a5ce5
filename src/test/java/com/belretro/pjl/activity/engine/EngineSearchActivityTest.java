/*
 * Drives EngineSearchActivity from an engine code to a model's parts catalog. open() starts the
 * screen from a bare Activity, as the home tab's entry does, and lets it idle. The main test types
 * EA888 on the screen's own keyboard view and presses 搜索, then waits for the variant list and taps
 * its first row. It then waits for the model list, taps its first model and checks that
 * EpcBrandActivity is started with mod3Id 30001 in the intent map. Searching with nothing typed
 * gives a toast instead.
 */
package com.belretro.pjl.activity.engine;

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

/** Engine code search: the engine's variants, then the models it fits, then a model's catalog. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EngineSearchActivityTest {

    @Before
    public void setUp() {
        TestSupport.server();
        // the history lists the logged-in user's searches
        AccountScreens.logIn();
    }

    /** Opened as the home tab's engine entry does. */
    private static EngineSearchActivity open() {
        // A plain Activity is the starter, so TestSupport.next returns the EngineSearchActivity
        // that it started.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        home.startActivity(new Intent(home, EngineSearchActivity.class));
        EngineSearchActivity screen = TestSupport.next(home);
        UserActions.idle(600);
        return screen;
    }

    @Test
    public void engineCodeShowsItsVariantsThenTheModelsItFits() {
        EngineSearchActivity screen = open();
        // EA888 shown in the history flow layout means the logged-in user's history has loaded
        // before typing starts.
        TestSupport.waitUntil(() -> TestSupport.texts(screen.findViewById(R.id.history_flow_layout)).contains("EA888"));
        View keyboard = screen.findViewById(R.id.keyboard_place);
        // Keys are typed and pressed on the keyboard_place view, the screen's own keyboard, rather
        // than on an EditText.
        UserActions.type(keyboard, "EA888");
        UserActions.press(keyboard, "搜索");

        RecyclerView engines = screen.findViewById(R.id.engine_recycler);
        // Waits for the list to be both shown and filled, since it may exist before any variant
        // has arrived.
        TestSupport.waitUntil(() -> engines.isShown() && TestSupport.texts(engines).contains("1798cc"));
        String variant = TestSupport.texts(engines);
        assertTrue(variant.contains("大众") && variant.contains("1.8T") && variant.contains("118") && variant.contains("汽油"));
        // The click goes to engine_search_contain inside the first row's holder, which opens the
        // models this engine fits.
        engines.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.engine_search_contain).performClick();

        RecyclerView models = screen.findViewById(R.id.model_recycler);
        TestSupport.waitUntil(() -> models.isShown() && TestSupport.texts(models).contains("迈腾"));
        TestSupport.show(screen.getWindow().getDecorView(), "engine-models");
        assertTrue(TestSupport.texts(models).contains("迈腾 1.8TSI 双离合 豪华型 2013 - 2016"));
        models.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.background).performClick();
        Intent catalog = shadowOf(screen).getNextStartedActivity();
        assertEquals(EpcBrandActivity.class.getName(), catalog.getComponent().getClassName());
        // The catalog intent carries its arguments as a map, read back with IntentMapUtils.
        assertEquals("30001", IntentMapUtils.getMapFromIntent(catalog).get("mod3Id"));
    }

    @Test
    public void emptySearchAsksForAnEngineCode() {
        UserActions.press(open().findViewById(R.id.keyboard_place), "搜索");
        // With no code typed, 搜索 only shows the toast 请输入发动机.
        assertEquals("请输入发动机", ShadowToast.getTextOfLatestToast());
    }
}
