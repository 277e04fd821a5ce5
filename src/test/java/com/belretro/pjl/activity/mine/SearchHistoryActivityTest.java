/*
 * Tests the search history screen, whose pager holds one SearchHistoryFragment per kind. One test
 * runs two VIN searches and checks that they are listed newest first, ahead of the seeded VIN. The
 * other reopens a VIN search and an engine search from their rows, then clears the engine history.
 * MineSession restores the user/getSearchHistory records after each test.
 */
package com.belretro.pjl.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belretro.binding.R;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.activity.engine.EngineSearchActivity;
import com.belretro.pjl.activity.vin.VINActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** My search history by kind: a past search reopens its search screen, and a kind's history can be cleared. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchHistoryActivityTest {
    private MineSession session;

    @Before
    public void login() {
        session = new MineSession("user/getSearchHistory");
    }

    @After
    public void end() {
        session.end();
    }

    /**
     * Finds a kind's fragment by its const.KEY argument rather than by its position in the
     * manager. Index 0 to 4 picks vin, epc, oe, engine or vehicle. It returns null until the pager
     * has created that fragment, so callers wait for a non-null page.
     */
    private static View page(SearchHistoryActivity history, int index) {
        Fragment f = history.getSupportFragmentManager().getFragments().stream()
                .filter(x -> x instanceof SearchHistoryFragment && x.getArguments().getString("const.KEY")
                        .equals(new String[] {"vin", "epc", "oe", "engine", "vehicle"}[index]))
                .findFirst().orElse(null);
        return f == null ? null : f.getView();
    }

    @Test
    public void searchedVinsJoinTheHistory() {
        // as the scan and history screens open the VIN search with a VIN; each screen shows its decode
        String[][] searches = {{"LSVAU2180N2183901", "朗逸"}, {"LGBH52E0XHY000003", "2017"}};
        for (String[] search : searches) {
            // VINActivity.start needs a calling activity, so a bare Activity is built for each
            // search.
            Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
            VINActivity.start(caller, search[0]);
            VINActivity vin = TestSupport.next(caller);
            // Waiting for each decode lets one search finish before the next starts.
            TestSupport.waitUntil(() -> TestSupport.texts(vin.getWindow().getDecorView()).contains(search[1]));
        }
        SearchHistoryActivity history = Robolectric.buildActivity(SearchHistoryActivity.class, new Intent()).setup().get();
        TestSupport.waitUntil(() -> page(history, 0) != null && TestSupport.texts(page(history, 0)).contains("LGBH52E0XHY000003"));
        String vins = TestSupport.texts(page(history, 0));
        // Newest first: the second search, then the first, then LFV2A21K8E4123456, which was
        // already in the history.
        assertTrue(vins, vins.indexOf("LGBH52E0XHY000003") < vins.indexOf("LSVAU2180N2183901")
                && vins.indexOf("LSVAU2180N2183901") < vins.indexOf("LFV2A21K8E4123456"));
    }

    @Test
    public void pastSearchesReopenTheirSearchAndClear() {
        SearchHistoryActivity history = Robolectric.buildActivity(SearchHistoryActivity.class, new Intent()).setup().get();
        TestSupport.waitUntil(() -> page(history, 0) != null && TestSupport.texts(page(history, 0)).contains("LFV2A21K8E4123456"));
        TestSupport.show(history.getWindow().getDecorView(), "search-history");
        ((RecyclerView) page(history, 0).findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        // The top row reopens VINActivity with its VIN in const.KEY.
        Intent vin = shadowOf(history).getNextStartedActivity();
        assertEquals(VINActivity.class.getName(), vin.getComponent().getClassName());
        assertEquals("LFV2A21K8E4123456", vin.getStringExtra("const.KEY"));

        ((ViewPager) history.findViewById(R.id.view_pager)).setCurrentItem(3, false);
        // Page 3 is the engine kind; it is selected without smooth scrolling, then the test waits
        // for its rows.
        TestSupport.waitUntil(() -> page(history, 3) != null && TestSupport.texts(page(history, 3)).contains("EA888"));
        RecyclerView engines = page(history, 3).findViewById(R.id.recyclerView);
        engines.getChildAt(0).performClick();
        Intent engine = shadowOf(history).getNextStartedActivity();
        assertEquals(EngineSearchActivity.class.getName(), engine.getComponent().getClassName());
        assertEquals("EA888", engine.getStringExtra("const.KEY"));

        // delete_layout clears the whole engine kind, not a single row.
        page(history, 3).findViewById(R.id.delete_layout).performClick();
        TestSupport.waitUntil(() -> !TestSupport.texts(page(history, 3)).contains("EA888"));
        // The server no longer holds any record with style engine; MineSession puts them back
        // afterwards.
        assertTrue(TestSupport.server().records("user/getSearchHistory").stream()
                .noneMatch(r -> r.getAsJsonObject().get("style").getAsString().equals("engine")));
    }
}
