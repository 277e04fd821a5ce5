/*
 * Robolectric tests that log in as account "2", drive the offer screens through their views, and
 * check both what is shown and the JSON records the test server keeps per endpoint. The first test
 * quotes request 3001, takes the intent that the quote screen starts, opens MyPostOfferActivity
 * with it and closes the offer there. The other two save a brand and area focus through
 * BandChoiceActivity and LocateChoiceActivity, then read the result back from the offer centre tab
 * of a fresh MainActivity via waitList, or from the last getShopFocus record.
 */
package com.belretro.pjl.activity.offer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.ScreenSupport;
import com.belretro.pjl.PurchaseTestSupport;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.activity.main.MainActivity;
import com.belretro.pjl.utils.PrefsUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * A shop quotes a purchase request (from the offer centre's 报价), then views and closes its posted offer;
 * the brands and areas it wants requests for are its own, and narrow its offer centre's list.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OfferDetailActivityTest {

    @Before
    public void login() {
        // The server is fetched before logging in and its result is not kept here; later steps
        // fetch it again to read records.
        TestSupport.server();
        PurchaseTestSupport.login("2");
    }

    @After
    public void logout() {
        PurchaseTestSupport.logout();
    }

    @Test
    public void quotesAPurchaseThenClosesAPostedOffer() {
        OfferDetailActivity quote = Robolectric.buildActivity(OfferDetailActivity.class,
                new Intent().putExtra("const.KEY", "3001")).setup().get();
        View root = quote.getWindow().getDecorView();
        // The shop name appearing shows the request has loaded; the row wait that follows makes
        // sure the first item row is bound before it is read.
        TestSupport.waitUntil(() -> TestSupport.texts(root).contains("王师傅汽修"));
        RecyclerView items = quote.findViewById(R.id.items_list);
        TestSupport.waitUntil(() -> items.findViewHolderForAdapterPosition(0) != null);

        // Posting before any price is typed must be refused with a toast and nothing more, so this
        // check comes before a price is entered.
        quote.findViewById(R.id.post).performClick();
        assertEquals("请输入报价", ShadowToast.getTextOfLatestToast());

        // The price goes into the first item row, the part that the sent offer lists as pup_id
        // 7101.
        EditText original = items.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.et_original);
        original.requestFocus();
        original.setText("150");
        TestSupport.show(root, "quote");
        // The same record list is read before and after the click, so a size above the count noted
        // here means a new quote arrived, and the last entry is that quote.
        List<JsonElement> sent = TestSupport.server().records("purchase/addPurchaseNewOffer");
        int before = sent.size();
        quote.findViewById(R.id.post).performClick();
        TestSupport.waitUntil(() -> sent.size() > before);
        JsonObject offer = sent.get(sent.size() - 1).getAsJsonObject();
        assertEquals("3001", offer.get("purId").getAsString());
        JsonObject item = offer.getAsJsonArray("offers").get(0).getAsJsonObject();
        assertEquals("7101", item.get("pup_id").getAsString());
        // The test picks no quality, so 原厂 is the quality the row sends without a pick.
        assertEquals("原厂", item.getAsJsonArray("price").get(0).getAsJsonObject().get("quality").getAsString());
        assertEquals("150", item.getAsJsonArray("price").get(0).getAsJsonObject().get("price").getAsString());

        // Confirming the dialog after the post finishes the quote screen and starts
        // MyPostOfferActivity.
        TestSupport.waitUntil(() -> TestSupport.latestDialog() instanceof AlertDialog && TestSupport.latestDialog().isShowing());
        ((AlertDialog) TestSupport.latestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(() -> quote.isFinishing());
        // The started intent is reused to build the next screen, so its const.KEY extra is the id
        // that the close request must carry.
        Intent posted = shadowOf(quote).getNextStartedActivity();
        assertEquals(MyPostOfferActivity.class.getName(), posted.getComponent().getClassName());

        // the new offer's page: the request it answers and the price quoted
        MyPostOfferActivity mine = Robolectric.buildActivity(MyPostOfferActivity.class, posted).setup().get();
        View mineRoot = mine.getWindow().getDecorView();
        TestSupport.waitUntil(() -> TestSupport.texts(mineRoot).contains("丰田 卡罗拉 2019款 1.2T"));
        String texts = TestSupport.show(mineRoot, "posted-offer");
        assertTrue(texts, texts.contains("前刹车片") && texts.contains("150"));
        // The view with id d is clicked to close the offer; the toast 关闭报价成功 is awaited as proof
        // that the close succeeded.
        mine.findViewById(R.id.d).performClick();
        TestSupport.waitUntil(() -> "关闭报价成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        List<JsonElement> closed = TestSupport.server().records("data/closePurchaseOffer");
        // The po_id sent to closePurchaseOffer must equal the id handed over by the quote screen,
        // so the close targets the offer just posted.
        assertEquals(posted.getStringExtra("const.KEY"), closed.get(closed.size() - 1).getAsJsonObject().get("po_id").getAsString());
    }

    @Test
    public void focusPickedForTheOfferCentreNarrowsItsListForThisUserOnly() {
        // Opened with the boolean extra const.bool.1 set to true; 本田 is awaited only as a sign
        // that the brand list has loaded.
        BandChoiceActivity brands = Robolectric.buildActivity(BandChoiceActivity.class,
                new Intent().putExtra("const.bool.1", true)).setup().get();
        View root = brands.getWindow().getDecorView();
        TestSupport.waitUntil(() -> TestSupport.texts(root).contains("本田"));
        PurchaseTestSupport.clickText(root, "丰田");
        PurchaseTestSupport.clickText(root, "大众");
        TestSupport.show(root, "focus-brands");
        brands.findViewById(R.id.tv_sure).performClick();
        TestSupport.waitUntil(brands::isFinishing);
        // The picker finishes without RESULT_OK, so the chosen brands reach the offer centre
        // without an activity result.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(brands).getResultCode());
        LocateChoiceActivity areas = Robolectric.buildActivity(LocateChoiceActivity.class).setup().get();
        ScreenSupport.waitForText(areas, "广东省");
        // Only the checkbox in the 广东省 row is clicked; clicking the row itself opens the
        // province's cities, as the third test shows.
        ScreenSupport.rowOf(areas.getWindow().getDecorView(), "广东省").findViewById(R.id.checkbox).performClick();
        areas.findViewById(R.id.sure_text).performClick();
        TestSupport.waitUntil(areas::isFinishing);

        // the offer centre's bar names the focus, and its list holds only the requests of a picked brand in a picked area
        String wait = waitList("求购 大灯总成");
        // The bar lists both picked brands and the area, while two requests outside that focus
        // stay out of the list.
        assertTrue(wait, wait.contains("丰田 大众") && wait.contains("广东省") && !wait.contains("求购 前刹车片") && !wait.contains("求购 空气滤清器"));
        // another account has a focus of its own: none
        PrefsUtils.putPreference(App.getAppContext(), "token", "user33-token");
        // 空气滤清器 is awaited here because the first account's focus filtered it out.
        wait = waitList("求购 空气滤清器");
        assertTrue(wait, wait.contains("配件品牌") && wait.contains("求购地区") && wait.contains("求购 前刹车片"));
    }

    @Test
    public void aSavedCityStaysInTheFocusWhenItsProvinceIsNotOpenedAgain() {
        // 北京市 and, under 广东省, only 广州市
        LocateChoiceActivity first = Robolectric.buildActivity(LocateChoiceActivity.class).setup().get();
        ScreenSupport.waitForText(first, "广东省");
        ScreenSupport.rowOf(first.getWindow().getDecorView(), "北京市").findViewById(R.id.checkbox).performClick();
        // Clicking the province row opens its cities, so only 广州市 is checked under it while 北京市 is
        // checked at the top level.
        ScreenSupport.rowOf(first.getWindow().getDecorView(), "广东省").performClick();
        ScreenSupport.waitForText(first, "广州市");
        ScreenSupport.rowOf(first.getWindow().getDecorView(), "广州市").findViewById(R.id.checkbox).performClick();
        first.findViewById(R.id.sure_text).performClick();
        TestSupport.waitUntil(first::isFinishing);

        // the next visit confirms once the saved focus is shown
        LocateChoiceActivity again = Robolectric.buildActivity(LocateChoiceActivity.class).setup().get();
        ScreenSupport.waitForText(again, "广东省");
        // The confirm click waits until 北京市 shows as checked, so it sends the saved focus rather
        // than an empty one; 广东省 is never opened on this visit.
        TestSupport.waitUntil(() -> ((CheckBox) ScreenSupport.rowOf(again.getWindow().getDecorView(), "北京市").findViewById(R.id.checkbox)).isChecked());
        again.findViewById(R.id.sure_text).performClick();
        TestSupport.waitUntil(again::isFinishing);
        List<JsonElement> focus = TestSupport.server().records("data/getShopFocus");
        // The last getShopFocus record must still hold the 广州市 pair under 广东省 alongside 北京市, which
        // shows that an unopened province keeps its saved city.
        String areas = focus.get(focus.size() - 1).getAsJsonObject().get("areas").getAsString();
        assertTrue(areas, areas.contains("440000,440100") && areas.contains("110000"));
    }

    /** The texts of the offer centre's 待报价 tab, opened on a new MainActivity, once it lists the request. */
    private static String waitList(String request) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitForTabs(main);
        PurchaseTestSupport.clickText(main.findViewById(R.id.tab_indicator), "报价中心");
        TestSupport.waitUntil(() -> main.findViewById(R.id.tv_brand) != null);
        View tab = main.findViewById(R.id.tv_brand);
        // Climbs from the brand label to the view directly under the ViewPager, the offer centre
        // page, so the text search ignores the other tabs; the label must sit inside a ViewPager,
        // or the cast fails once the parents are no longer views.
        while (!(tab.getParent() instanceof ViewPager)) {
            tab = (View) tab.getParent();
        }
        // Returns the page's texts once the request appears, so callers can assert on the bar and
        // on the list together.
        return ScreenSupport.waitForText(tab, request);
    }
}
