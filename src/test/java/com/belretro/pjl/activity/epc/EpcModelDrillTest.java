/*
 * Robolectric tests walk the EPC drill-down from a brand's series list in EpcType1Activity to the
 * EpcType1AddActivity filters, the EpcModelAnyActivity model list and the EpcBrandActivity model
 * page. seriesOf builds the starting intent directly, so each test begins at the series list
 * without the brand screen. Each step waits for server texts, taps one, and checks the key the
 * next intent carries in its IntentMapUtils map. A second test covers an unknown brand and an
 * empty search.
 */
package com.belretro.pjl.activity.epc;

import static com.belretro.pjl.activity.epc.EpcSteps.root;
import static com.belretro.pjl.activity.epc.EpcSteps.tap;
import static com.belretro.pjl.activity.epc.EpcSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** Brand -> series -> year filter -> final model list -> the model's page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EpcModelDrillTest {

    @Before
    public void start() {
        TestSupport.server();
        EpcSteps.login();
    }

    @After
    public void logOut() {
        // Clears the user so the next test starts from its own login.
        UserRepository.getInstance().clearUser();
    }

    /** The intent EpcType0Activity sends for a tapped brand. */
    private static Intent seriesOf(String brandId, String brandName) {
        Intent intent = new Intent();
        Map<String, Object> map = new HashMap<>();
        // The map holds "type" "car", "level" "1" and the brand id, matching what the brand screen
        // sends.
        map.put("type", "car");
        map.put("level", "1");
        map.put("brandId", brandId);
        IntentMapUtils.putMapInIntent(intent, map);
        // "const.list" is the breadcrumb: root "所有品牌" first, then the brand name.
        intent.putExtra("const.list", new ArrayList<>(Arrays.asList("所有品牌", brandName)));
        return intent;
    }

    @Test
    public void seriesYearAndModelLeadToTheModelPage() {
        // Brand "12" is 大众; its series are grouped under the maker "一汽-大众".
        EpcType1Activity series = Robolectric.buildActivity(EpcType1Activity.class, seriesOf("12", "大众")).setup().get();
        View root = root(series);
        waitFor(root, "一汽-大众", "迈腾", "帕萨特");
        TestSupport.show(root, "epc-series");
        tap(root, "迈腾");

        EpcType1AddActivity filters = TestSupport.next(series);
        View filterRoot = root(filters);
        // The filter screen offers groups by displacement, year and generation; the tap below
        // picks the year "2015".
        waitFor(filterRoot, "按排量", "1.8T", "按年份", "2015", "按代系", "迈腾 B7L");
        TestSupport.show(filterRoot, "epc-series-filters");
        tap(filterRoot, "2015");

        EpcModelAnyActivity models = TestSupport.next(filters);
        // The chosen year travels as "year" in the model list's intent map.
        assertEquals("2015", EpcSteps.map(models.getIntent()).get("year"));
        View modelRoot = root(models);
        waitFor(modelRoot, "1.8TSI 豪华型");
        TestSupport.show(modelRoot, "epc-models");
        tap(modelRoot, "1.8TSI 豪华型");

        Intent page = shadowOf(models).getNextStartedActivity();
        assertEquals(EpcBrandActivity.class.getName(), page.getComponent().getClassName());
        // The model "1.8TSI 豪华型" opens its page with mod3Id "30001".
        assertEquals("30001", EpcSteps.map(page).get("mod3Id"));
    }

    @Test
    public void seriesSearchNeedsAWordAndAnUnknownBrandShowsTheEmptyList() {
        // Brand "99" has no data, so there is no text to wait for.
        EpcType1Activity series = Robolectric.buildActivity(EpcType1Activity.class, seriesOf("99", "无此品牌")).setup().get();
        // Waits until the list view exists and has an adapter, the sign here that the empty list
        // has been set up.
        TestSupport.waitUntil(() -> series.findViewById(R.id.recyclerview) != null
                && ((androidx.recyclerview.widget.RecyclerView) series.findViewById(R.id.recyclerview)).getAdapter() != null);
        TestSupport.show(root(series), "epc-series-empty");
        // Focus first, then the keyboard's search action with an empty box; the screen answers
        // with the "请输入车型关键字" toast rather than a search.
        series.findViewById(R.id.search).requestFocus();
        ((android.widget.EditText) series.findViewById(R.id.search)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入车型关键字", ShadowToast.getTextOfLatestToast());
    }
}
