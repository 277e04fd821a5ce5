/*
 * Opens SuperShopActivity for shop 9001 and reaches its search screens. searchFrom picks a tab in
 * the view pager and clicks the search box, and TestSupport.next returns the screen that click
 * starts. The keyword, engine and VIN screens each end by tapping a row that opens
 * EpcItemActivity, and the tests read that intent's data map to check what was passed on. The last
 * test builds a SuperSearchActivity intent directly, with a level map and a getSuperModels record,
 * to check that a mod3 id given at launch reaches EpcModel4Activity.
 */
package com.belretro.pjl.activity.fac.supershop;

import static com.belretro.pjl.activity.epc.EpcSteps.root;
import static com.belretro.pjl.activity.epc.EpcSteps.tap;
import static com.belretro.pjl.activity.epc.EpcSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.activity.epc.EpcSteps;
import com.belretro.pjl.activity.fac.FacSteps;
import com.belretro.pjl.utils.IntentMapUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** A super-shop's keyword search, engine search and VIN decode (with its error report), each opened from the shop's search box. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SuperShopSearchTest {

    /** The 博世 shop with the given search tab chosen, its search box tapped. */
    private static SuperShopActivity searchFrom(int tab) {
        // searchFrom logs in itself, so the tests that call it need no login of their own.
        FacSteps.login();
        SuperShopActivity shop = SuperShopActivityTest.open("9001", null);
        waitFor(root(shop), "博世", "发动机");
        ((ViewPager) shop.findViewById(R.id.view_pager)).setCurrentItem(tab, false);
        EpcSteps.settle();
        // Per the tests below, the screen this click opens depends on the tab: 0 opens
        // SuperSearchActivity, 2 opens VinDecodeActivity and 3 opens SuperEngineActivity.
        shop.findViewById(R.id.tv_query).performClick();
        return shop;
    }

    @Test
    public void keywordSearchFindsTheModelAndItsItems() {
        SuperShopActivity shop = searchFrom(0);
        SuperSearchActivity search = TestSupport.next(shop);
        ((EditText) search.findViewById(R.id.edit_query)).setText("速腾");
        // word_search runs the keyword search, and its model rows appear in the screen's
        // recyclerView.
        search.findViewById(R.id.word_search).performClick();
        View root = root(search);
        waitFor(root, "1.4T 自动舒适型");
        TestSupport.show(root, "super-shop-search");
        tap(search.findViewById(R.id.recyclerView), "1.4T 自动舒适型");

        EpcItemActivity items = TestSupport.next(search);
        waitFor(root(items), "机油滤清器");
    }

    @Test
    public void theModelTabsBoxOpensAnEmptySearch() {
        FacSteps.login();
        SuperShopActivity shop = SuperShopActivityTest.open("9001", null);
        waitFor(root(shop), "大众");
        // The model tab's own search_view opens SuperSearchActivity with an empty query.
        shop.findViewById(R.id.search_view).performClick();
        SuperSearchActivity search = TestSupport.next(shop);
        assertEquals("", ((EditText) search.findViewById(R.id.edit_query)).getText().toString());
    }

    @Test
    public void engineSearchNeedsAWordAndFindsTheEngine() {
        SuperShopActivity shop = searchFrom(3);
        SuperEngineActivity engines = TestSupport.next(shop);
        // An empty query only raises the enter-content toast. The real search follows once a word
        // is typed.
        engines.findViewById(R.id.search).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        ((EditText) engines.findViewById(R.id.edit_query)).setText("EA211");
        engines.findViewById(R.id.search).performClick();
        View list = engines.findViewById(R.id.recyclerView);
        waitFor(list, "EA211");
        TestSupport.show(root(engines), "super-shop-engines");
        tap(list, "EA211");

        EpcItemActivity items = TestSupport.next(engines);
        @SuppressWarnings("unchecked")
        Map<String, Object> data = (Map<String, Object>) IntentMapUtils.getMapFromIntent(items.getIntent()).get("data");
        assertEquals("EA211", data.get("mod3_engine"));
        waitFor(root(items), "机油滤清器");
    }

    @Test
    public void vinDecodeListsTheModelsAndTakesAnErrorReport() {
        SuperShopActivity shop = searchFrom(2);
        VinDecodeActivity decode = TestSupport.next(shop);
        EditText vin = decode.findViewById(R.id.editQuery);
        vin.setText("LFV2A");
        // titleText acts as the decode button. A five-character VIN is rejected with the
        // at-least-17 toast.
        decode.findViewById(R.id.titleText).performClick();
        assertEquals("车架号最少17位", ShadowToast.getTextOfLatestToast());

        // Seventeen characters pass the length check, and the decode lists two matching models.
        vin.setText("LFV2A21K8E4123456");
        decode.findViewById(R.id.titleText).performClick();
        View root = root(decode);
        waitFor(root, "1.8TSI 双离合 豪华型", "1.8TSI 双离合 尊贵型");
        TestSupport.show(root, "super-shop-vin");

        // The error-report link sends a report and shows a success dialog.
        tap(root, "点击纠错");
        TestSupport.dialogWith("纠错成功");

        View list = decode.findViewById(R.id.recyclerView);
        tap(list, "1.8TSI 双离合 豪华型");
        EpcItemActivity items = TestSupport.next(decode);
        @SuppressWarnings("unchecked")
        Map<String, Object> data = (Map<String, Object>) IntentMapUtils.getMapFromIntent(items.getIntent()).get("data");
        // The chosen model row passes its mod3_id 30001 on to the items screen.
        assertEquals("30001", data.get("mod3_id"));
    }

    @Test
    public void aModelRowPassesOnTheModelItWasOpenedFor() {
        FacSteps.login();
        // a search whose rows lead to the shop's mod3 level (L2)
        JsonObject found = new JsonObject();
        found.addProperty("word", "途观");
        found.addProperty("next", "L2");
        JsonArray rows = new JsonArray();
        JsonObject row = new JsonObject();
        row.addProperty("brand_id", "1001");
        row.addProperty("mod2_id", "3009");
        row.addProperty("mod2_name", "途观L");
        rows.add(row);
        found.add("data", rows);
        TestSupport.server().records("super/getSuperModels").add(0, found);
        HashMap<String, Object> levels = new HashMap<>();
        // The launch map ties L2 to mod3, so a row answered with next L2 opens the mod3 types
        // screen, EpcModel4Activity.
        levels.put("L2", "mod3");
        Map<String, Object> map = new HashMap<>();
        map.put("shopid", "9001");
        map.put("keyword", "途观");
        // mod3_id 4011 is given only at launch, because the row itself carries none. The started
        // intent must therefore carry this launch value.
        map.put("mod3_id", "4011");
        map.put("map", levels);
        Intent intent = new Intent(App.getAppContext(), SuperSearchActivity.class);
        IntentMapUtils.putMapInIntent(intent, map);
        SuperSearchActivity search = Robolectric.buildActivity(SuperSearchActivity.class, intent).setup().get();
        waitFor(root(search), "途观L");
        tap(search.findViewById(R.id.recyclerView), "途观L");

        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(EpcModel4Activity.class.getName(), next.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        Map<String, Object> data = (Map<String, Object>) IntentMapUtils.getMapFromIntent(next).get("data");
        assertEquals("4011", data.get("mod3_id"));
    }
}
