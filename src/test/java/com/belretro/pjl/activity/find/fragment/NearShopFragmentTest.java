/*
 * Drives the find tab of the main screen: picking a brand, a main part and a shop style, then
 * confirming to open the matching shop list. Every test opens the tab through `findTab()`, which
 * waits for the tabs before tapping the tab label. Failure replies for the part and style lists
 * can be placed in the server records first, to check that reset and confirm still work. A guest
 * is shown a login prompt instead.
 */
package com.belretro.pjl.activity.find.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belretro.binding.R;
import com.belretro.pjl.ScreenSupport;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.activity.find.RepairActivity;
import com.belretro.pjl.activity.find.ShopRenMainActivity;
import com.belretro.pjl.activity.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The find tab (MainActivity tab 1): brand, main part and shop style filters, then the matching shops. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NearShopFragmentTest {

    @Before
    public void startServer() {
        TestSupport.server();
    }

    /** Others' tests start logged out. */
    @After
    public void leave() {
        ScreenSupport.logOut();
    }

    /**
     * Tabs are waited for before the tap, since the tab label is not there to tap until they
     * exist.
     */
    private static MainActivity findTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitForTabs(main);
        ScreenSupport.tapText(main.findViewById(R.id.tab_indicator), "发现");
        return main;
    }

    @Test
    public void filtersByBrandPartAndStyleThenListsTheShops() {
        ScreenSupport.logIn();
        MainActivity main = findTab();
        // The parent of the classify area is used as the search scope, so text taps land in the
        // filter panel and not elsewhere on the main screen.
        View tab = (View) main.findViewById(R.id.ll_classify).getParent();
        ScreenSupport.waitForText(tab, "奥迪");
        TestSupport.show(main.getWindow().getDecorView(), "find-tab");

        ScreenSupport.tapText(tab, "奥迪");
        main.findViewById(R.id.tv_part_classify).performClick();
        ScreenSupport.tapText(tab, "底盘");
        main.findViewById(R.id.tv_company_classify).performClick();
        ScreenSupport.tapText(tab, "贸易");
        // The three choices are made in order, and confirm then opens the shop list with them.
        main.findViewById(R.id.tv_sure).performClick();

        ShopRenMainActivity shops = TestSupport.next(main);
        String list = ScreenSupport.waitForText(shops, "朝阳汽配城配件店");
        TestSupport.show(shops.getWindow().getDecorView(), "shop-list");
        // The shop list must show each chosen filter in its own label, proving the choices were
        // carried over from the tab.
        assertEquals("奥迪", ((TextView) shops.findViewById(R.id.tv_brand)).getText().toString());
        assertEquals("底盘", ((TextView) shops.findViewById(R.id.tv_part)).getText().toString());
        assertEquals("贸易", ((TextView) shops.findViewById(R.id.tv_sale_type)).getText().toString());
    }

    @Test
    public void resetWorksWhenThePartAndStyleListsFailedToLoad() {
        ScreenSupport.logIn();
        com.google.gson.JsonObject failure = new com.google.gson.JsonObject();
        failure.addProperty("_msg", "服务繁忙");
        failure.addProperty("_code", "500");
        // The failure record goes in at index 0 of each list before the tab is opened, so it is
        // already in place when the tab requests those lists.
        TestSupport.server().records("shop/getMainPart").add(0, failure);
        TestSupport.server().records("user/getBaseOptions").add(0, failure);
        MainActivity main = findTab();
        View tab = (View) main.findViewById(R.id.ll_classify).getParent();
        ScreenSupport.waitForText(tab, "奥迪");
        ScreenSupport.tapText(tab, "奥迪");
        main.findViewById(R.id.tv_reset).performClick();
        main.findViewById(R.id.tv_sure).performClick();
        Intent shops = shadowOf(main).getNextStartedActivity();
        // After reset the brand list extra may be absent or empty; either counts as cleared.
        assertTrue(shops.getParcelableArrayListExtra("band_list") == null || shops.getParcelableArrayListExtra("band_list").isEmpty());
    }

    @Test
    public void shortcutsOpenRepairShopsAndNews() {
        ScreenSupport.logIn();
        MainActivity main = findTab();
        main.findViewById(R.id.tv_find_repair).performClick();
        assertEquals(RepairActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.tv_find_new_2).performClick();
        Intent news = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), news.getComponent().getClassName());
    }

    @Test
    public void guestIsAskedToLogIn() {
        // Logout comes first so the tab opens as a guest.
        ScreenSupport.logOut();
        MainActivity main = findTab();
        // Opening the tab as a guest must put up the dialog that asks to log in.
        assertTrue(TestSupport.dialogWith("该功能仅登录后才可使用").isShowing());
    }
}
