/*
 * Drives EpcItemActivity under Robolectric the way a shop's number tab opens it, then checks what
 * the list shows and where a tap leads. numberSearch builds the launch intent, and search types a
 * number and submits it. rule adds member-rule records for super/getMemberRule, so each test logs
 * in, shapes those records, and only then opens the screen. The tests cover three cases: a user
 * holding the number rules, a user whose item_page rule is removed, and a shop with no near
 * agents, which offers the apply link instead.
 */
package com.belretro.pjl.activity.fac.supershop;

import static com.belretro.pjl.activity.epc.EpcSteps.root;
import static com.belretro.pjl.activity.epc.EpcSteps.tap;
import static com.belretro.pjl.activity.epc.EpcSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.activity.epc.CarPartClassifyActivity;
import com.belretro.pjl.activity.fac.FacSteps;
import com.belretro.pjl.utils.IntentMapUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** A super-shop's part items by number, their numbers and detail gated by the member rules, the near agents or the join offer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EpcItemActivityTest {

    /** As the shop's number tab (OeSuperFragment) opens it. */
    static EpcItemActivity numberSearch(String shopId, String shopName) {
        // numberSearch is package-visible so SuperShopActivityTest can open this same screen in
        // its guest case.
        Intent intent = new Intent(App.getAppContext(), EpcItemActivity.class);
        // Search type 1 is what the number tab passes. The shop id and an empty number travel
        // inside the nested data map, and title_next carries the shop name shown in the title.
        intent.putExtra("search_type", 1);
        HashMap<String, Object> data = new HashMap<>();
        data.put("shopid", shopId);
        data.put("number", "");
        Map<String, Object> map = new HashMap<>();
        map.put("data", data);
        map.put("title_next", shopName);
        // IntentMapUtils packs the whole map into the intent. The tests below read started intents
        // back with getMapFromIntent in the same way.
        IntentMapUtils.putMapInIntent(intent, map);
        // setup() takes the activity through create, start and resume, so its views exist and can
        // be found by id when the caller searches.
        return Robolectric.buildActivity(EpcItemActivity.class, intent).setup().get();
    }

    /**
     * Puts the number into the search view's inner edit_query box and clicks its tv_search button.
     * The result arrives later, so callers follow this with waitFor.
     */
    private static void search(EpcItemActivity items, String number) {
        View box = items.findViewById(R.id.search_view);
        ((EditText) box.findViewById(R.id.edit_query)).setText(number);
        box.findViewById(R.id.tv_search).performClick();
    }

    /**
     * Appends one record with the given smr_code to those kept for super/getMemberRule. It must
     * run before numberSearch so the screen sees the rule when it loads.
     */
    private static void rule(String code) {
        JsonObject rule = new JsonObject();
        rule.addProperty("smr_code", code);
        TestSupport.server().records("super/getMemberRule").add(rule);
    }

    @Test
    public void numbersShowForMembersAndTheNearAgentShows() {
        FacSteps.login();
        // With both of these rule codes added, the list is expected to show the item's numbers as
        // well as the near agent.
        rule("item_selfnum");
        rule("item_mainnum");
        EpcItemActivity items = numberSearch("9001", "博世");
        search(items, "0 986 AF0 051");
        View root = root(items);
        // waitFor returns only once every one of these texts appears under root: the item name,
        // its two numbers and the agent name.
        waitFor(root, "机油滤清器", "0 986 AF0 051", "04E 115 561 H", "博世配件上海总代理");
        TestSupport.show(root, "super-shop-number-items");

        // Tapping the item row must start CarPartClassifyActivity. getNextStartedActivity reads
        // the intent Robolectric recorded instead of launching it, so its map can be checked for
        // proId 6001 and type super.
        tap(items.findViewById(R.id.recyclerView), "机油滤清器");
        Intent part = shadowOf(items).getNextStartedActivity();
        assertEquals(CarPartClassifyActivity.class.getName(), part.getComponent().getClassName());
        Map<String, Object> sent = IntentMapUtils.getMapFromIntent(part);
        assertEquals("6001", sent.get("proId"));
        assertEquals("super", sent.get("type"));
    }

    @Test
    public void withoutTheRulesNumbersAndDetailStayClosed() {
        FacSteps.login();
        // Walks the records with an explicit Iterator so that it.remove() can drop each item_page
        // rule during the walk itself.
        for (Iterator<JsonElement> it = TestSupport.server().records("super/getMemberRule").iterator(); it.hasNext(); ) {
            if ("item_page".equals(it.next().getAsJsonObject().get("smr_code").getAsString())) {
                it.remove();
            }
        }
        EpcItemActivity items = numberSearch("9001", "博世");
        search(items, "0 986 AF0 051");
        View list = items.findViewById(R.id.recyclerView);
        // waitFor returns the text it found, which lets the next line check that the number is
        // absent even though the item name is present.
        String shown = waitFor(list, "机油滤清器");
        assertFalse(shown.contains("0 986 AF0 051"));

        tap(list, "机油滤清器");
        // Without item_page, tapping the item only raises the no-permission toast and starts no
        // activity.
        assertEquals("非常抱歉，您无权限访问此页面！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(items).getNextStartedActivity());
    }

    @Test
    public void aShopWithoutNearAgentsOffersToApply() {
        FacSteps.login();
        EpcItemActivity items = numberSearch("9002", "马勒");
        // Shop 9002 is opened with no search at all. The test waits for the apply-join bar, which
        // becomes visible once the screen has found no near agents.
        TestSupport.waitUntil(() -> items.findViewById(R.id.ll_apply_join).getVisibility() == View.VISIBLE);
        TestSupport.show(root(items), "super-shop-items-apply");
        TestSupport.waitUntil(() -> TestSupport.texts(root(items)).contains("申请成为代理"));
        items.findViewById(R.id.tv_apply).performClick();
        // tv_apply leads to SuperShopDetailActivity.
        assertEquals(SuperShopDetailActivity.class.getName(), shadowOf(items).getNextStartedActivity().getComponent().getClassName());
    }
}
