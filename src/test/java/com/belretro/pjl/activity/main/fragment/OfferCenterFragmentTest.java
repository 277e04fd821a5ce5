/*
 * Drives MainActivity's offer-centre tab with several accounts against the server that TestSupport
 * starts before each test, logging out after each one. openOfferTab builds MainActivity, picks the
 * tab and stores the activity in main, which offerCenter and the tests then read. child finds each
 * page of the tab among the centre's child fragments, and inFirstRow waits for a list's first row.
 * Results are checked through the intents the shadows record, the server's recorded requests,
 * dialogs and toasts. One test follows a request from a new buyer through a shop's quote to the
 * buyer's order and the shop's order list.
 */
package com.belretro.pjl.activity.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.belretro.binding.R;
import com.belretro.pjl.ShopTestSupport;
import com.belretro.pjl.ScreenSupport;
import com.belretro.pjl.PurchaseTestSupport;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.activity.main.MainActivity;
import com.belretro.pjl.activity.main.offer.MineListFragment;
import com.belretro.pjl.activity.main.offer.OrderListFragment;
import com.belretro.pjl.activity.main.offer.WaitListFragment;
import com.belretro.pjl.activity.myorder.MyOrderActivity;
import com.belretro.pjl.activity.offer.MyOfferDetailActivity;
import com.belretro.pjl.activity.offer.OfferDetailActivity;
import com.belretro.pjl.activity.offer.OfferListActivity;
import com.belretro.pjl.activity.order.ConfirmOrderActivity;
import com.belretro.pjl.activity.order.NewOrderActivity;
import com.belretro.pjl.activity.order.OrderScreens;
import com.belretro.pjl.activity.order.PurchaseActivity;
import com.belretro.pjl.activity.register.RegisterShopActivity;
import com.belretro.pjl.bean.PartSearch;
import com.belretro.pjl.session.UserRepository;
import com.belretro.pjl.utils.IntentMapUtils;
import com.google.gson.JsonElement;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The offer-centre tab of MainActivity, with purchases waiting for the shop's quote (call the buyer,
 * quote), the shop's own offers and the user's own purchase requests (stop one); a new account's request passes to a shop,
 * its quote back to the buyer, and the buyer's order of it to the shop.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OfferCenterFragmentTest {

    /**
     * Set by openOfferTab and by the guest test; offerCenter and the started-intent checks read
     * it, so it must hold the activity currently under test.
     */
    private MainActivity main;

    @Before
    public void startServer() {
        TestSupport.server();
    }

    @After
    public void logout() {
        PurchaseTestSupport.logout();
    }

    private OfferCenterFragment openOfferTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitForTabs(main);
        PurchaseTestSupport.clickText(main.findViewById(R.id.tab_indicator), "报价中心");
        // Runs one second of simulated time so the tab switch and its fragment transactions can
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The null check comes first because the fragment may not be attached yet; its view must
        // also be shown, not merely created.
        TestSupport.waitUntil(() -> offerCenter() != null && offerCenter().getView().isShown());
        return offerCenter();
    }

    private OfferCenterFragment offerCenter() {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof OfferCenterFragment) {
                return (OfferCenterFragment) fragment;
            }
        }
        // Returns null rather than failing, so wait conditions can poll until the fragment
        // appears.
        return null;
    }

    private static <T extends Fragment> T child(OfferCenterFragment center, Class<T> type) {
        for (Fragment fragment : center.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        // Fails with the missing page's class name when the centre holds no child of that type.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Runs the step while the stand-in server holds its answers, once it has answered what was asked before. */
    private static void answerBetween(Runnable step) throws InterruptedException {
        // The second of sleep gives requests sent by the previous step time to be answered before
        // the lock is taken.
        Thread.sleep(1000);
        // The step runs while this thread holds the monitor of the server object, and whatever the
        // step asks for has to wait until the step ends.
        synchronized (TestSupport.server()) {
            step.run();
        }
    }

    /** The view of the given id in the list's first row, once the list shows it. */
    private static View inFirstRow(RecyclerView list, int id) {
        TestSupport.waitUntil(() -> {
            // let the clock run, so that a changed list is laid out again
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Both checks are needed: position 0 may have no holder yet, and a holder may be a row
            // without the requested id.
            return list.findViewHolderForAdapterPosition(0) != null
                    && list.findViewHolderForAdapterPosition(0).itemView.findViewById(id) != null;
        });
        // Looks the row up again after the wait instead of keeping a holder from inside the
        // condition, since a relayout can replace it.
        return list.findViewHolderForAdapterPosition(0).itemView.findViewById(id);
    }

    @Test
    public void shopSeesPurchasesToQuoteCallsTheBuyerAndOpensTheQuote() {
        PurchaseTestSupport.login("2");
        // Grants the location permission and turns on a GPS provider, so the tab loads as it would
        // on a device with location on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        OfferCenterFragment center = openOfferTab();
        View waitView = child(center, WaitListFragment.class).getView();
        // Waits for either the buyer's shop name or the request title; the assertions below then
        // require both the title and the car model.
        TestSupport.waitUntil(() -> TestSupport.texts(waitView).contains("王师傅汽修") || TestSupport.texts(waitView).contains("求购 前刹车片 等2件"));
        String texts = TestSupport.show(main.getWindow().getDecorView(), "offer-center-wait");
        assertTrue(texts, texts.contains("求购 前刹车片 等2件"));
        assertTrue(texts, texts.contains("大众 朗逸 2018款 1.5L"));

        RecyclerView list = waitView.findViewById(R.id.recyclerview);
        inFirstRow(list, R.id.phone).performClick();
        // peek leaves the intent in the queue, so the wait does not consume what the next line
        // reads.
        TestSupport.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the buyer's number as a tel: URI.
        assertEquals("tel:13900000001", dial.getDataString());

        inFirstRow(list, R.id.offer).performClick();
        TestSupport.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent quote = shadowOf(main).getNextStartedActivity();
        assertEquals(OfferDetailActivity.class.getName(), quote.getComponent().getClassName());
        // The quote screen receives the purchase id 3001 under const.KEY.
        assertEquals("3001", quote.getStringExtra("const.KEY"));
    }

    @Test
    public void myOffersListsQuotedRequestsAndMyPurchasesCanBeStopped() throws InterruptedException {
        PurchaseTestSupport.login("2");
        // the server answers only between these steps: the tab's own first page comes back before 我的报价 asks twice
        // more for it, and shows, so that its load-more row asks for page 2 before those two answers arrive
        answerBetween(this::openOfferTab);
        // A further answered window, so that replies to the opening requests land before the page
        // is switched.
        answerBetween(() -> shadowOf(Looper.getMainLooper()).idle());
        answerBetween(() -> {
            PurchaseTestSupport.clickText(offerCenter().getView(), "我的报价");
            shadowOf(Looper.getMainLooper()).idle();
        });
        answerBetween(() -> shadowOf(Looper.getMainLooper()).idle());
        OfferCenterFragment center = offerCenter();
        View mineView = child(center, MineListFragment.class).getView();
        TestSupport.waitUntil(() -> TestSupport.texts(mineView).contains("求购 空气滤清器"));
        TestSupport.show(main.getWindow().getDecorView(), "offer-center-mine");
        String mine = TestSupport.texts(mineView);
        // Requires the request title to appear exactly once: if it were listed twice, indexOf
        // would be smaller than lastIndexOf.
        assertEquals(mine, mine.indexOf("求购 空气滤清器"), mine.lastIndexOf("求购 空气滤清器"));
        assertTrue(mine, !mine.contains("求购 大灯总成"));

        // a posted purchase's result screen (OrderPostResultActivity) hands back to the running MainActivity on 我的求购
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main,
                new Intent(main, MainActivity.class).putExtra("const.int", 2).putExtra("offer", 2));
        // One second of simulated time lets the new intent switch the pager and load the page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The new intent must move the centre's pager to index 2, which is zero-based and so the
        // third page.
        assertEquals(2, ((ViewPager) center.getView().findViewById(R.id.viewpager1)).getCurrentItem());
        View ordersView = child(center, OrderListFragment.class).getView();
        TestSupport.waitUntil(() -> TestSupport.texts(ordersView).contains("雨刮片"));
        TestSupport.show(main.getWindow().getDecorView(), "offer-center-orders");
        String orders = TestSupport.texts(ordersView);
        // This list holds the user's own requests; the title seen under 我的报价 must not appear here.
        assertTrue(orders, orders.contains("前刹车片 等2件") && !orders.contains("求购 空气滤清器"));
        // the completed request with two quotes (雨刮片) offers to read them
        PurchaseTestSupport.clickText(ordersView, "查看报价");
        Intent quotes = shadowOf(main).getNextStartedActivity();
        assertEquals(OfferListActivity.class.getName(), quotes.getComponent().getClassName());
        // The quote list opens for request 2002 under const.KEY.
        assertEquals("2002", quotes.getStringExtra("const.KEY"));

        RecyclerView list = ordersView.findViewById(R.id.recyclerView);
        inFirstRow(list, R.id.stop).performClick();
        // Stopping asks for confirmation first; latestDialog returns that dialog, here cast to the
        // androidx AlertDialog.
        AlertDialog confirm = (AlertDialog) TestSupport.latestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The toast confirms the stop went through before the server's record is read.
        TestSupport.waitUntil(() -> "已停止采购".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // get(0) is the first stop request the server recorded during this test.
        JsonElement stopped = TestSupport.server().records("data/ajaxStopPurchase").get(0);
        // The stopped request is 2001, the first row of the list.
        assertEquals("2001", stopped.getAsJsonObject().get("purId").getAsString());
    }

    @Test
    public void aNewAccountsRequestReachesAShopWhoseQuoteTheBuyerSees() {
        // the buyer, a new account, asks for two parts of its model (NewFastOrderActivity takes one part only: the request
        // form opens with the parts as PreOrderListActivity passes them); its own list holds that request and no one else's
        PurchaseTestSupport.register("13911112222");
        // Two parts, each a PartSearch with only a name, passed as a serializable list under
        // car_list.
        Intent ask = new Intent().putExtra("car_list", new ArrayList<>(Arrays.asList(part("刹车盘"), part("空调滤芯"))));
        // The model id travels in the map that IntentMapUtils keeps in the intent, not as a plain
        // extra.
        IntentMapUtils.putMapInIntent(ask, Collections.singletonMap("mod3Id", "30001"));
        NewOrderActivity request = Robolectric.buildActivity(NewOrderActivity.class, ask).setup().get();
        // the model and the user's address come in their own answers, in any order
        TestSupport.waitUntil(() -> ((TextView) request.findViewById(R.id.address)).getText().length() > 0
                && ((TextView) request.findViewById(R.id.car_model)).getText().length() > 0);
        List<JsonElement> sent = TestSupport.server().records("data/ajaxGetPurchase");
        // Counted before submitting, so the wait below looks only at requests sent after this
        // point.
        int before = sent.size();
        request.findViewById(R.id.submit).performClick();
        ((android.app.AlertDialog) TestSupport.dialogWith("是否允许报价商家电话联系您")).getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
        // The new request is the first ajaxGetPurchase record after index before that carries
        // pur_id; its value is later matched against the shop's quote screen.
        TestSupport.waitUntil(() -> sent.size() > before && sent.get(before).getAsJsonObject().has("pur_id"));
        String purId = sent.get(before).getAsJsonObject().get("pur_id").getAsString();
        PurchaseActivity mine = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        // The new request has no quote yet, so it appears under 未报价.
        PurchaseTestSupport.clickText(mine.findViewById(R.id.tab_layout), "未报价");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String own = ScreenSupport.waitForText(mine, "刹车盘 等2件");
        // Requests from other accounts in the server's data must not show on this account's list.
        assertTrue(own, !own.contains("火花塞") && !own.contains("前刹车片 等2件"));

        // a shop (the demo user, owner of the approved shop 301) finds it first in its offer centre and quotes both parts
        ShopTestSupport.logInWithShop("2");
        // Both logins use account 2; openOfferTab then replaces main with a new MainActivity for
        // the shop.
        PurchaseTestSupport.login("2");
        View waitView = child(openOfferTab(), WaitListFragment.class).getView();
        TestSupport.waitUntil(() -> TestSupport.texts(waitView).contains("求购 刹车盘"));
        inFirstRow(waitView.findViewById(R.id.recyclerview), R.id.offer).performClick();
        TestSupport.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        // The quote screen opens for the very request the buyer sent, identified by its pur_id.
        assertEquals(purId, shadowOf(main).peekNextStartedActivity().getStringExtra("const.KEY"));
        OfferDetailActivity quote = TestSupport.next(main);
        RecyclerView items = quote.findViewById(R.id.items_list);
        // Position 1 must be bound too, so that both quoted parts have rows before any price is
        // typed.
        TestSupport.waitUntil(() -> items.findViewHolderForAdapterPosition(1) != null);
        String[] prices = {"150", "80"};
        // Row 0 gets 150 and row 1 gets 80, one price for each part.
        for (int i = 0; i < prices.length; i++) {
            EditText original = items.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.et_original);
            // Each field takes focus before its text is set, as it would when a user types.
            original.requestFocus();
            original.setText(prices[i]);
        }
        quote.findViewById(R.id.post).performClick();
        // dialogWith waits for the success dialog; its return value is not needed here.
        TestSupport.dialogWith("报价成功");

        // the buyer sees the shop's quote among the offers for its request, and orders both parts to its address
        PurchaseTestSupport.logIn("13911112222");
        // An address is given for the buyer's user id before the purchase screen opens, so the
        // confirmation has an address to show.
        OrderScreens.giveAddress(UserRepository.getInstance().getUser().getU_id());
        mine = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        // 报价：1 shows that the shop's quote has reached the buyer's request.
        ScreenSupport.waitForText(mine, "报价：1");
        PurchaseTestSupport.clickText(mine.getWindow().getDecorView(), "查看报价");
        OfferListActivity offers = TestSupport.next(mine);
        String shops = ScreenSupport.waitForText(offers, "朝阳汽配城配件店");
        // 230.0 is 150 + 80, the two prices the shop quoted.
        assertTrue(shops, shops.contains("¥230.0") && shops.contains("刹车盘"));
        RecyclerView shopList = offers.findViewById(R.id.recycler);
        shopList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.detail).performClick();
        MyOfferDetailActivity detail = TestSupport.next(offers);
        // The detail screen shows the same total with two decimals.
        TestSupport.waitUntil(() -> "¥230.00".equals(((TextView) detail.findViewById(R.id.total_text)).getText().toString()));
        TestSupport.show(detail.getWindow().getDecorView(), "new-request-quoted");
        // The checkout button counts the two parts picked.
        assertEquals("去结算（2)", ((TextView) detail.findViewById(R.id.checkout_button)).getText().toString());
        // the confirmation prices the parts picked at the quality and prices quoted; its order is the sum, with no freight
        detail.findViewById(R.id.checkout_button).performClick();
        ConfirmOrderActivity confirm = TestSupport.next(detail);
        // Waits for the address name to appear, then checks for the second part and the total
        // 230.00.
        String order = ScreenSupport.waitForText(confirm, "张三");
        assertTrue(order, order.contains("空调滤芯") && order.contains("¥230.00"));
        confirm.findViewById(R.id.submit).performClick();
        // Submitting finishes the confirmation screen, and that is what the wait watches for.
        TestSupport.waitUntil(confirm::isFinishing);

        // the seller finds the order among its shop's orders
        ShopTestSupport.logInWithShop("2");
        // Opens MyOrderActivity with extras given as key/value pairs: const.string "all" and
        // const.bool true.
        MyOrderActivity sold = OrderScreens.open(MyOrderActivity.class, "const.string", "all", "const.bool", true);
        // 230.00 under 商家订单 is the buyer's order with no freight added.
        OrderScreens.waitForText(sold, "商家订单", "230.00");
    }

    private static PartSearch part(String name) {
        PartSearch part = new PartSearch();
        part.setPart_name(name);
        return part;
    }

    @Test
    public void guestGetsTheLoginDialogAndAShopUnderReviewIsSentToRegistration() {
        // Built with no one logged in, so choosing the tab brings up the login dialog.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitForTabs(main);
        PurchaseTestSupport.clickText(main.findViewById(R.id.tab_indicator), "报价中心");
        assertTrue(TestSupport.dialogWith("该功能仅登录后才可使用").isShowing());

        PurchaseTestSupport.login("1");
        // Drops the guest's activity; openOfferTab assigns the new one, which the peek below
        // reads.
        main = null;
        OfferCenterFragment center = openOfferTab();
        View waitView = child(center, WaitListFragment.class).getView();
        TestSupport.waitUntil(() -> TestSupport.texts(waitView).contains("求购 前刹车片 等2件"));
        RecyclerView list = waitView.findViewById(R.id.recyclerview);
        inFirstRow(list, R.id.offer).performClick();
        TestSupport.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        // For account 1, the offer button leads to shop registration instead of a quote screen.
        assertEquals(RegisterShopActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
