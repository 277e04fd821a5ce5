/*
 * Robolectric tests cover a model's part groups in CarPartDetailActivity and the two searches
 * reached from it: EtkSearchActivity with results in SearchDetailActivity, and the OE search in
 * EpcSearchHistoryActivity. partGroups builds the opening intent, and assertStarted checks a
 * started intent's screen and one key of its IntentMapUtils map. Main groups and sub-groups share
 * one screen, so back from sub-groups stays in it.
 */
package com.belretro.pjl.activity.epc;

import static com.belretro.pjl.activity.epc.EpcSteps.root;
import static com.belretro.pjl.activity.epc.EpcSteps.tap;
import static com.belretro.pjl.activity.epc.EpcSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.belretro.binding.R;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.session.UserRepository;
import com.belretro.pjl.utils.IntentMapUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** A model's part groups, the ETK search by category and word, and the OE search within the brand. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EpcPartGroupsTest {

    @Before
    public void start() {
        TestSupport.server();
        EpcSteps.login();
    }

    @After
    public void logOut() {
        UserRepository.getInstance().clearUser();
    }

    /** The intent ShopModelPresenter.openPartDetail sends from a model's page. */
    private static Intent partGroups() {
        Intent intent = new Intent();
        Map<String, Object> map = new HashMap<>();
        map.put("mod3Id", "30001");
        map.put("brandId", "12");
        IntentMapUtils.putMapInIntent(intent, map);
        // Besides brandId in the map, "const.string" carries the brand id "12" on its own.
        intent.putExtra("const.string", "12");
        intent.putExtra("const.KEY", "一汽-大众 迈腾 1.8TSI 豪华型 2013 - 2016");
        return intent;
    }

    /**
     * Checks that the intent targets screen and that its map holds value under key; a missing key
     * reads as null, which fails against any non-null value.
     */
    private static void assertStarted(Intent intent, Class<?> screen, String key, String value) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(value, IntentMapUtils.getMapFromIntent(intent).get(key));
    }

    @Test
    public void mainGroupOpensItsSubGroupsAndAPartDiagram() {
        CarPartDetailActivity groups = Robolectric.buildActivity(CarPartDetailActivity.class, partGroups()).setup().get();
        View root = root(groups);
        waitFor(root, "主组", "发动机", "变速箱");
        TestSupport.show(root, "epc-part-groups");
        // Tapping a main group swaps the list for its sub-groups in the same screen, e.g. "发动机"
        // shows "机油系统 115-00".
        tap(root, "发动机");
        waitFor(root, "机油系统 115-00", "机油滤清器及支架");
        TestSupport.show(root, "epc-part-subgroups");
        tap(root, "机油滤清器及支架");
        // Sub-group "机油滤清器及支架" opens the diagram screen CarPartRelateActivity with grp2Id "1151".
        assertStarted(shadowOf(groups).getNextStartedActivity(), CarPartRelateActivity.class, "grp2Id", "1151");

        // Back from the sub-groups shows the main groups again instead of closing the screen,
        // which the last assertion checks.
        groups.onBackPressed();
        waitFor(root, "主组", "变速箱");
        assertFalse(groups.isFinishing());
    }

    @Test
    public void etkSearchByCategoryAndByWord() {
        CarPartDetailActivity groups = Robolectric.buildActivity(CarPartDetailActivity.class, partGroups()).setup().get();
        groups.findViewById(R.id.etk_search).performClick();
        EtkSearchActivity search = TestSupport.next(groups);
        View root = root(search);
        waitFor(root, "保养件", "制动系统", "机油滤清器", "空气滤清器");
        TestSupport.show(root, "epc-etk-search");
        // With an empty query box the search button only shows "请输入关键字查询".
        search.findViewById(R.id.oe_search).performClick();
        assertEquals("请输入关键字查询", ShadowToast.getTextOfLatestToast());

        // Tapping a category entry opens its results with ep_partid "101".
        tap(root, "机油滤清器");
        SearchDetailActivity found = TestSupport.next(search);
        assertEquals("101", EpcSteps.map(found.getIntent()).get("ep_partid"));
        View foundRoot = root(found);
        // Each result names the part, its main group, its sub-group and its OE number.
        waitFor(foundRoot, "机油滤清器", "发动机", "机油滤清器及支架", "06A115561B");
        TestSupport.show(foundRoot, "epc-etk-results");
        // The sub-group in a result leads to the same diagram, grp2Id "1151", as the group list
        // does.
        tap(foundRoot, "机油滤清器及支架");
        assertStarted(shadowOf(found).getNextStartedActivity(), CarPartRelateActivity.class, "grp2Id", "1151");

        ((EditText) search.findViewById(R.id.edit_oe_query)).setText("机油");
        search.findViewById(R.id.oe_search).performClick();
        assertEquals("机油", EpcSteps.map(shadowOf(search).getNextStartedActivity()).get("word"));
    }

    @Test
    public void oeSearchWithinTheBrandFromHistory() {
        CarPartDetailActivity groups = Robolectric.buildActivity(CarPartDetailActivity.class, partGroups()).setup().get();
        groups.findViewById(R.id.search_history).performClick();
        EpcSearchHistoryActivity search = TestSupport.next(groups);
        View root = root(search);
        // The history offers the OE number "06A115561B"; tapping it runs the search within the
        // brand, whose results name brand and part.
        waitFor(root, "06A115561B");
        tap(root, "06A115561B");
        waitFor(root, "大众", "机油滤清器");
        TestSupport.show(root, "epc-oe-search");
        tap(root, "机油滤清器");
        Intent detail = shadowOf(search).getNextStartedActivity();
        // The part opens CarPartClassifyActivity with proId "P1001" and type "etk".
        assertStarted(detail, CarPartClassifyActivity.class, "proId", "P1001");
        assertEquals("etk", EpcSteps.map(detail).get("type"));
    }
}
