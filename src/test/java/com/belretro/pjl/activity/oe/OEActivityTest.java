/*
 * Exercises the OE search screen in three tests: a typed number with its four result tabs, a
 * brand-data row that opens the part page, and a number with no results. Each test starts the test
 * server and logs in, because the history shown on entry belongs to the logged-in user. A tab page
 * may not exist yet, so the helpers find it by fragment type and wait for its text before reading
 * it. Screens are started from a bare Activity so that TestSupport.next can follow the start to
 * the real screen.
 */
package com.belretro.pjl.activity.oe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;

import com.belretro.binding.R;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.activity.epc.CarPartClassifyActivity;
import com.belretro.pjl.activity.login.AccountScreens;
import com.belretro.pjl.activity.oe.fragment.OeAaiaFragment;
import com.belretro.pjl.activity.oe.fragment.OeEpcFragment;
import com.belretro.pjl.activity.oe.fragment.OePriceFragment;
import com.belretro.pjl.activity.order.NewOrderActivity;
import com.belretro.pjl.activity.vin.UserActions;
import com.belretro.pjl.bean.PartSearch;
import com.belretro.pjl.utils.IntentMapUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Map;

/** OE / part-number search: result tabs for shops nearby, brand data, the mall and dealer prices; a number nobody has. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OEActivityTest {
    private static final String OE = "06A115561B";

    @Before
    public void setUp() {
        TestSupport.server();
        // the history lists the logged-in user's searches
        AccountScreens.logIn();
    }

    /**
     * Returns the view of the first attached fragment of the given type that has one, or null when
     * none has been built yet; callers treat null as not ready.
     */
    private static View tabPage(OEActivity screen, Class<? extends Fragment> type) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        return null;
    }

    /**
     * Taps the tab by its title, waits until its page exists and contains the expected text, then
     * returns that page's texts. The null check comes first in the wait because tabPage returns
     * null until the page is built.
     */
    private static String openTab(OEActivity screen, String title, Class<? extends Fragment> type, String expected) {
        UserActions.tap(screen.findViewById(R.id.tab_layout), title);
        TestSupport.waitUntil(() -> tabPage(screen, type) != null && TestSupport.texts(tabPage(screen, type)).contains(expected));
        return TestSupport.texts(tabPage(screen, type));
    }

    @Test
    public void typedNumberShowsShopsNearbyBrandDataMallPartsAndDealerPrices() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        home.startActivity(new Intent(home, OEActivity.class));
        OEActivity screen = TestSupport.next(home);
        View keyboard = screen.findViewById(R.id.keyboard_place);
        // Both the keyboard and the user's history, which already holds this number, must be
        // showing before typing.
        TestSupport.waitUntil(() -> keyboard.isShown() && TestSupport.texts(screen.findViewById(R.id.flow_list)).contains(OE));
        UserActions.type(keyboard, OE);
        UserActions.press(keyboard, "搜索");

        View tabs = screen.findViewById(R.id.tag_container);
        // The results are ready once the tab bar shows and the nearby tab lists a shop.
        TestSupport.waitUntil(() -> tabs.isShown() && TestSupport.texts(tabs).contains("北京诚信汽配"));
        String texts = TestSupport.show(screen.getWindow().getDecorView(), "oe-results");
        // The four tab titles and the nearby shop's address must all be on screen.
        for (String tab : new String[] {"附近谁有", "品牌数据", "商城", "4s店价", "北京市朝阳区十八里店汽配城"}) {
            assertTrue(tab, texts.contains(tab));
        }
        // the shops near by are those of the user's area (北京市 朝阳区), not Guangzhou's
        assertFalse(texts.contains("天河配件贸易"));
        // Each openTab waits for that tab's own data, here the dealer price 88.00, then the brand
        // part.
        assertTrue(openTab(screen, "4s店价", OePriceFragment.class, "88.00").contains("4S店价: ¥ 88.00"));
        assertTrue(openTab(screen, "品牌数据", OeAaiaFragment.class, "品牌件").contains("机油滤清器（品牌件）"));
        openTab(screen, "商城", OeEpcFragment.class, "机油滤清器");

        // The mall's first row opens CarPartClassifyActivity with the part's proId, type pjd and
        // the searched number in the intent's map.
        RecyclerView mall = tabPage(screen, OeEpcFragment.class).findViewById(R.id.recycler_view);
        mall.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.oe_content).performClick();
        Intent part = shadowOf(screen).getNextStartedActivity();
        assertEquals(CarPartClassifyActivity.class.getName(), part.getComponent().getClassName());
        Map<String, Object> params = IntentMapUtils.getMapFromIntent(part);
        assertEquals("P1001", params.get("proId"));
        assertEquals("pjd", params.get("type"));
        assertEquals(OE, params.get("oe"));
    }

    @Test
    public void brandDataRowOpensThePartWithItsPages() {
        Activity catalog = Robolectric.buildActivity(Activity.class).setup().get();
        // startWithKeyword starts the search screen for the given number and part name, so nothing
        // is typed.
        OEActivity.startWithKeyword(catalog, OE, "机油滤清器");
        OEActivity screen = TestSupport.next(catalog);
        TestSupport.waitUntil(() -> TestSupport.texts(screen.findViewById(R.id.tab_layout)).contains("品牌数据"));
        openTab(screen, "品牌数据", OeAaiaFragment.class, "W719/45");
        // Tapping the brand row by its number opens the part page, which is read only once its
        // pager has an adapter.
        UserActions.tap(tabPage(screen, OeAaiaFragment.class), "W719/45");
        CarPartClassifyActivity part = TestSupport.next(screen);
        ViewPager pages = part.findViewById(R.id.y);
        TestSupport.waitUntil(() -> pages.getAdapter() != null && TestSupport.texts(pages).contains("机油滤清器（品牌件）"));
        TestSupport.show(part.getWindow().getDecorView(), "oe-brand-part");
    }

    @Test
    public void numberNobodyCarriesOffersAPurchaseRequestForThePart() {
        Activity catalog = Robolectric.buildActivity(Activity.class).setup().get();
        // 8K0698151A has no results in the test data, so the empty view shows the number and the
        // buy button appears.
        OEActivity.startWithKeyword(catalog, "8K0698151A", "刹车片");
        OEActivity screen = TestSupport.next(catalog);
        View empty = screen.findViewById(R.id.empty_view);
        TestSupport.waitUntil(empty::isShown);
        assertTrue(TestSupport.texts(empty).contains("8K0698151A"));
        assertTrue(screen.findViewById(R.id.buy_button).isShown());

        // Sending starts NewOrderActivity with a PartSearch under const.KEY that carries the
        // number and the name passed to startWithKeyword.
        screen.findViewById(R.id.tv_send).performClick();
        Intent request = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewOrderActivity.class.getName(), request.getComponent().getClassName());
        PartSearch part = request.getParcelableExtra("const.KEY");
        assertEquals("8K0698151A", part.getOe_num());
        assertEquals("刹车片", part.getPart_name());
    }
}
