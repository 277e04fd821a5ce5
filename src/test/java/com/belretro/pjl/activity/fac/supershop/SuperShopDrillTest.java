/*
 * Walks SuperShopActivity's model tab down through the catalogue levels, tapping one row per
 * screen and taking the next started activity. Each test checks which screen class a level opens.
 * Shop 9001 goes brand, models, years, types, then items; 9002 passes through a displacement
 * level; 9004's levels start at cc, and walk follows them. The helper next rewrites the next field
 * of 9004's getSuperModels records to change which level follows a given one. A test can therefore
 * aim a level at any screen, but it must put the field back before the following case.
 */
package com.belretro.pjl.activity.fac.supershop;

import static com.belretro.pjl.activity.epc.EpcSteps.find;
import static com.belretro.pjl.activity.epc.EpcSteps.root;
import static com.belretro.pjl.activity.epc.EpcSteps.tap;
import static com.belretro.pjl.activity.epc.EpcSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belretro.binding.R;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.activity.fac.FacSteps;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A super-shop's catalogue drill-down from its model tab: brand -> models -> years -> types -> the items, each level on its own screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SuperShopDrillTest {

    @Test
    public void brandModelsYearsAndTypesLeadToTheItems() {
        FacSteps.login();
        SuperShopActivity shop = SuperShopActivityTest.open("9001", null);
        View root = root(shop);
        // Waits for the model tab's brand row before tapping it, since the list fills
        // asynchronously.
        waitFor(root, "车型查询", "大众");
        tap(root, "大众");

        Activity models = TestSupport.next(shop);
        View modelRoot = root(models);
        waitFor(modelRoot, "速腾");
        TestSupport.show(modelRoot, "super-shop-models");
        // the make's row is a heading
        ((View) find(modelRoot, "一汽大众").getParent()).performClick();
        // A heading row starts nothing, so no intent was recorded.
        assertNull(shadowOf(models).getNextStartedActivity());
        tap(modelRoot, "速腾");

        Activity years = TestSupport.next(models);
        View yearRoot = root(years);
        waitFor(yearRoot, "速腾 2019款");
        TestSupport.show(yearRoot, "super-shop-years");
        tap(yearRoot, "速腾 2019款");

        Activity types = TestSupport.next(years);
        View typeRoot = root(types);
        waitFor(typeRoot, "1.4T 自动舒适型");
        TestSupport.show(typeRoot, "super-shop-types");
        tap(typeRoot, "1.4T 自动舒适型");

        EpcItemActivity items = TestSupport.next(types);
        // Besides the part names, the items screen shows a breadcrumb joining the brand, model and
        // type.
        waitFor(root(items), "机油滤清器", "空气滤清器", "大众 速腾 1.4T 自动舒适型");
        TestSupport.show(root(items), "super-shop-items");
    }

    @Test
    public void aDisplacementLevelLeadsToTheModelTypes() {
        FacSteps.login();
        Activity screen = SuperShopActivityTest.open("9002", null);
        // Each pass waits for the row, taps it and moves on to the screen it started. After four
        // taps the screen must be EpcModel4Activity.
        for (String row : new String[]{"大众", "速腾", "速腾 2019款", "1.4T"}) {
            waitFor(root(screen), row);
            tap(root(screen), row);
            screen = TestSupport.next(screen);
        }
        assertEquals(EpcModel4Activity.class, screen.getClass());
        waitFor(root(screen), "1.4T 自动舒适型");
    }

    /** Opens 曼牌 (levels L0 cc, L1 engine, L2 drive, L3 cctrandrive, L4 mod3) and taps the rows given, one a level. */
    private static Activity walk(String... rows) {
        // Each call opens a fresh home for shop 9004, so every walk begins at the brand row.
        Activity screen = SuperShopActivityTest.open("9004", null);
        for (String row : rows) {
            waitFor(root(screen), row);
            tap(root(screen), row);
            screen = TestSupport.next(screen);
        }
        return screen;
    }

    /** Has the stand-in answer 曼牌's level with this next level. */
    private static void next(String level, String next) {
        // Edits every matching 9004 record for the given level in place. Later walks therefore see
        // the new successor until it is set back.
        for (JsonElement r : TestSupport.server().records("super/getSuperModels")) {
            JsonObject row = r.getAsJsonObject();
            // has() is checked first because other records for this path, such as the
            // keyword-search record in the search tests, carry no shopid, and get would return
            // null.
            if (row.has("shopid") && row.get("shopid").getAsString().equals("9004") && row.get("level").getAsString().equals(level)) {
                row.addProperty("next", next);
            }
        }
    }

    @Test
    public void aShopWhoseFirstLevelIsCcLeadsThroughEachLevel() {
        FacSteps.login();
        // Each tap advances one level: the brand row opens cc (L0), 2.0T opens engine (L1), EA888
        // opens drive (L2), 四驱 opens L3, and 4WD opens the mod3 types screen.
        Activity types = walk("大众", "2.0T", "EA888", "四驱", "4WD");
        assertEquals(EpcModel4Activity.class, types.getClass());
        waitFor(root(types), "2.0T 四驱旗舰版");
    }

    @Test
    public void aLevelAnsweredWithoutDataShowsAnEmptyList() {
        FacSteps.login();
        // A record for 9004's L1 with _data set to JSON null. It is inserted at index 0 so it
        // comes before the existing L1 record.
        JsonObject none = new JsonObject();
        none.addProperty("shopid", "9004");
        none.addProperty("level", "L1");
        none.add("_data", JsonNull.INSTANCE);
        TestSupport.server().records("super/getSuperModels").add(0, none);
        Activity engines = walk("大众", "2.0T");
        // The brand tap and the cc tap reach the engine level L1.
        assertEquals(EpcEngineActivity.class, engines.getClass());
        BaseQuickAdapter list = (BaseQuickAdapter) ((RecyclerView) engines.findViewById(R.id.recycler_view)).getAdapter();
        // the answer is handled to its end, where the list gets its empty view
        TestSupport.waitUntil(() -> list.getEmptyView() != null);
        // The null data leaves the adapter with no rows, only its empty view.
        assertEquals(0, list.getData().size());
    }

    @Test
    public void engineAndDriveLevelsOpenTheNextLevelsOwnScreen() {
        FacSteps.login();
        // the rows down to an engine or a drive level, that level, the next level, its screen and a row that it lists
        Object[][] cases = {
                {new String[]{"大众", "2.0T", "EA888"}, "L1", "L0", EpcCCActivity.class, "2.0T"},
                {new String[]{"大众", "2.0T", "EA888"}, "L1", "L3", EpcModel3Activity.class, "4WD"},
                {new String[]{"大众", "2.0T", "EA888"}, "L1", "L4", EpcModel4Activity.class, "2.0T 四驱旗舰版"},
                {new String[]{"大众", "2.0T", "EA888", "四驱"}, "L2", "L0", EpcCCActivity.class, "2.0T"},
                {new String[]{"大众", "2.0T", "EA888", "四驱"}, "L2", "L4", EpcModel4Activity.class, "2.0T 四驱旗舰版"},
        };
        // Each case retargets one level, walks down to it, and checks the screen class and a
        // listed row. It then restores that level's usual successor.
        for (Object[] c : cases) {
            String level = (String) c[1];
            // For example, setting L1 to answer with L0 sends the engine row back to the cc
            // screen, EpcCCActivity, where 2.0T is listed again.
            next(level, (String) c[2]);
            // Each walk starts from a fresh home, so the screens left by earlier cases do not
            // matter.
            Activity shown = walk((String[]) c[0]);
            assertEquals(c[3], shown.getClass());
            // in the level's list (EpcModel4Activity has its own), not its breadcrumb
            View list = shown.findViewById(R.id.recyclerView);
            waitFor(list != null ? list : root(shown), (String) c[4]);
            // Restores the default successor by adding one to the level's digit: L1 becomes L2 and
            // L2 becomes L3. The next case then starts from the usual chain.
            next(level, "L" + (Integer.parseInt(level.substring(1)) + 1));
        }
    }
}
