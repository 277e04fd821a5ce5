/*
 * Runs the order list as buyer and as seller against stored order records, with the demo user
 * logged in before each test and logged out after it. Buyer tests open logistics, payment and the
 * detail (with cancel) from list rows. They also place a new order from another account and read a
 * list with more orders than fit on its first page. Seller tests ship a paid order, and the buyer
 * user33 then sees the courier and confirms receipt. Rows are found by a part name through
 * OrderScreens.near, and new screens through TestSupport.next.
 */
package com.belretro.pjl.activity.myorder;

import static com.belretro.pjl.activity.order.OrderScreens.confirm;
import static com.belretro.pjl.activity.order.OrderScreens.near;
import static com.belretro.pjl.activity.order.OrderScreens.root;
import static com.belretro.pjl.activity.order.OrderScreens.tap;
import static com.belretro.pjl.activity.order.OrderScreens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.ShopTestSupport;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.activity.order.ConfirmShopOrderActivity;
import com.belretro.pjl.activity.order.OrderScreens;
import com.belretro.pjl.activity.order.PayTypeActivity;
import com.belretro.pjl.adapter.HomeMainViewPagerAdapter;
import com.belretro.pjl.utils.IntentMapUtils;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** My orders as buyer (confirm receipt, pay, detail, cancel, logistics) and as seller (ship). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyOrderActivityTest {

    @Before
    public void logIn() {
        OrderScreens.logIn();
    }

    @After
    public void logOut() {
        OrderScreens.logOut();
    }

    @Test
    public void buyerSeesLogisticsPaysAndCancelsFromTheDetail() {
        // as the Mine tab's order entry starts it
        MyOrderActivity orders = OrderScreens.open(MyOrderActivity.class, "const.string", "all", "const.bool", false);
        waitForText(orders, "空气滤清器");
        // The tab counts load after the rows, so they are waited for separately before the
        // statuses are checked.
        String texts = waitForText(orders, "待支付(1)");
        TestSupport.show(root(orders), "my-orders");
        assertTrue(texts.contains("已发货") && texts.contains("售后中"));

        near(root(orders), "机油滤清器", R.id.logistics).performClick();
        SendDetailActivity logistics = TestSupport.next(orders);
        waitForText(logistics, "快件已到达北京朝阳区营业点", "物流单号：SF1234567890");

        near(root(orders), "前刹车片", R.id.go_to_pay).performClick();
        // Only the intent is checked: paying opens PayTypeActivity with order 9001 as its key.
        Intent pay = shadowOf(orders).getNextStartedActivity();
        assertEquals(PayTypeActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("9001", pay.getStringExtra("const.KEY"));

        near(root(orders), "前刹车片", R.id.time_content).performClick();
        PayOrderDetailActivity detail = TestSupport.next(orders);
        String shown = waitForText(detail, "9001");
        assertTrue(shown.contains("张三  13800000000") && shown.contains("前刹车片"));
        detail.binding.cancel.performClick();
        // Cancelling asks for confirmation, and confirm() accepts it.
        confirm();
        waitForText(detail, "已取消");
        MyOrderActivity again = OrderScreens.open(MyOrderActivity.class, "const.string", "all", "const.bool", false);
        // 9001 was the only unpaid order, so once it is cancelled the unpaid tab shows no count.
        assertFalse(waitForText(again, "已取消", "已发货(1)").contains("待支付("));
    }

    @Test
    public void aNewOrderIsListedForItsBuyerAndInItsShopsOrders() {
        // another account, with an address, buys a part of the seeded shop 301 at once, as ShopActivity's 购买 starts the checkout
        PrefsUtils.putPreference(App.getAppContext(), "token", "nophone-token");
        // Gives the other account an address first, since the checkout needs one.
        OrderScreens.giveAddress("2");
        Intent intent = new Intent(App.getAppContext(), ConfirmShopOrderActivity.class);
        Map<String, Object> map = new HashMap<>();
        map.put("pjdProids", "502:1");
        map.put("style", "pjd");
        IntentMapUtils.putMapInIntent(intent, map);
        ConfirmShopOrderActivity confirm = Robolectric.buildActivity(ConfirmShopOrderActivity.class, intent).setup().get();
        // 280.00 and 10.00 freight, once the ways of sending are in (submitting before stops)
        waitForText(confirm, "¥10.00", "¥290.00");
        confirm.binding.submit.performClick();
        TestSupport.waitUntil(confirm::isFinishing);

        MyOrderActivity bought = OrderScreens.open(MyOrderActivity.class, "const.string", "all", "const.bool", false);
        // This account only sees its own new order, not the demo user's orders such as 空气滤清器.
        assertFalse(waitForText(bought, "290.00").contains("空气滤清器"));
        // 拨打电话 dials the shop's own number, in the row and in the detail
        View phone = near(root(bought), "290.00", R.id.phone);
        assertEquals(View.VISIBLE, phone.getVisibility());
        phone.performClick();
        assertEquals("tel:010-88886666", shadowOf(bought).getNextStartedActivity().getDataString());
        near(root(bought), "290.00", R.id.time_content).performClick();
        PayOrderDetailActivity detail = TestSupport.next(bought);
        waitForText(detail, "前刹车片");
        detail.binding.phone.performClick();
        assertEquals("tel:010-88886666", shadowOf(detail).getNextStartedActivity().getDataString());
        // Page 1 of the pager is the unpaid tab; its fragment loads separately, so its text is
        // waited for.
        bought.binding.viewPager.setCurrentItem(1);
        View unpaid = ((HomeMainViewPagerAdapter) bought.binding.viewPager.getAdapter()).getItem(1).getView();
        TestSupport.waitUntil(() -> TestSupport.texts(unpaid).contains("290.00"));

        // the seller: the demo user, owner of shop 301
        ShopTestSupport.logInWithShop("2");
        MyOrderActivity sold = OrderScreens.open(MyOrderActivity.class, "const.string", "all", "const.bool", true);
        // Logged in as the shop owner, the seller list shows the order that the other account
        // bought.
        waitForText(sold, "商家订单", "290.00");
    }

    @Test
    public void aFullFirstPageOfTenOrdersIsFollowedByTheNextPage() {
        // the demo user has three orders: seven more make a full first page, and an eleventh stands on the second
        List<JsonElement> stored = TestSupport.server().records("data/getOrderInfoList");
        JsonObject sent = OrderScreens.saved("data/getOrderInfoList", "ord_id", "9002");
        // 3 stored orders + 7 copies = 10, a full first page; the eighth copy is the 11th order
        // and the only one named 火花塞, so it can only come from page two.
        for (int i = 1; i <= 8; i++) {
            // Each copy is deep, so renaming the last one's part leaves 9002 and the other copies
            // unchanged; they get ids 911 to 918.
            JsonObject order = sent.deepCopy();
            order.addProperty("ord_id", "91" + i);
            if (i == 8) {
                order.getAsJsonArray("pro").get(0).getAsJsonObject().addProperty("name", "火花塞");
            }
            stored.add(order);
        }
        MyOrderActivity orders = OrderScreens.open(MyOrderActivity.class, "const.string", "all", "const.bool", false);
        waitForText(orders, "空气滤清器");
        RecyclerView list = ((HomeMainViewPagerAdapter) orders.binding.viewPager.getAdapter()).getItem(0).getView().findViewById(R.id.recycler_view);
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() >= 10);
        // Scrolling to the last row makes the list request the next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitForText(orders, "火花塞");
    }

    @Test
    public void theTabsCountTheUsersOwnOrdersAsBuyerAndAsSeller() {
        // the demo user bought 9001 (unpaid), 9002 (sent) and 9003 (after sale) at shop 301, where another user bought 9004 (paid)
        MyOrderActivity bought = OrderScreens.open(MyOrderActivity.class, "const.string", "all", "const.bool", false);
        String tabs = waitForText(bought, "已发货(1)");
        // No paid order belongs to the demo user as buyer, so the to-ship tab has no count.
        assertTrue(tabs.contains("待支付(1)") && tabs.contains("售后中(1)") && !tabs.contains("待发货("));

        ShopTestSupport.logInWithShop("2");
        MyOrderActivity sold = OrderScreens.open(MyOrderActivity.class, "const.string", "all", "const.bool", true);
        // As seller the shop's own orders are counted, which adds 9004 (paid) under to-ship.
        waitForText(sold, "待支付(1)", "待发货(1)", "已发货(1)", "售后中(1)");
    }

    @Test
    public void sellerShipsAPaidOrderWhoseBuyerSeesTheCourierAndConfirmsReceipt() {
        // the demo user owns shop 301
        ShopTestSupport.logInWithShop("2");
        // as the shop's Mine tab opens its orders waiting for shipment
        MyOrderActivity orders = OrderScreens.open(MyOrderActivity.class, "const.string", "paied", "const.bool", true);
        String texts = waitForText(orders, "雨刮片");
        assertTrue(texts.contains("商家订单") && texts.contains("天河配件小李"));
        near(root(orders), "雨刮片", R.id.send_pro).performClick();

        SendProActivity ship = TestSupport.next(orders);
        waitForText(ship, "¥ 60.00");
        TestSupport.show(root(ship), "send-pro");
        // Shipping checks the courier first, then the tracking number.
        ship.binding.post.performClick();
        assertEquals("请选择快递公司", ShadowToast.getTextOfLatestToast());

        ship.binding.tvSelCompany.performClick();
        Dialog companies = TestSupport.dialogWith("顺丰速运");
        // Choosing a company takes a tap on its row and then the confirm button.
        near(companies.getWindow().getDecorView(), "顺丰速运", R.id.container).performClick();
        companies.findViewById(R.id.tv_sure).performClick();
        ship.binding.post.performClick();
        assertEquals("请输入快递单号", ShadowToast.getTextOfLatestToast());

        ship.binding.etExpressNumber.setText("SF0000000004");
        ship.binding.post.performClick();
        TestSupport.waitUntil(ship::isFinishing);
        // After shipping, the screen closes and starts the logistics detail.
        assertEquals(SendDetailActivity.class.getName(), shadowOf(ship).getNextStartedActivity().getComponent().getClassName());

        // the buyer of 9004 finds it sent, with the courier and its number, and confirms its receipt
        PrefsUtils.putPreference(App.getAppContext(), "token", "user33-token");
        MyOrderActivity bought = OrderScreens.open(MyOrderActivity.class, "const.string", "send", "const.bool", false);
        waitForText(bought, "雨刮片");
        near(root(bought), "雨刮片", R.id.logistics).performClick();
        // The logistics screen shows the courier and number just entered.
        waitForText(TestSupport.next(bought), "物流公司：顺丰速运", "物流单号：SF0000000004", "卖家已发货：顺丰速运 SF0000000004");
        near(root(bought), "雨刮片", R.id.sure_get).performClick();
        confirm();
        // After receipt is confirmed, the order moves to the waiting-for-rating tab.
        waitForText(bought, "待评价(1)");
    }

    @Test
    public void theCourierTappedIsChosenThoughAnotherSharesItsInitial() {
        // A deep copy of the first stored courier is made, with a new code and name, so both
        // couriers exist in the list.
        JsonObject sto = TestSupport.server().records("data/getExpressCompany").get(0).getAsJsonObject().deepCopy();
        sto.addProperty("exp_code", "STO");
        sto.addProperty("exp_name", "申通快递");
        TestSupport.server().records("data/getExpressCompany").add(sto);
        ShopTestSupport.logInWithShop("2");
        MyOrderActivity orders = OrderScreens.open(MyOrderActivity.class, "const.string", "paied", "const.bool", true);
        waitForText(orders, "雨刮片");
        near(root(orders), "雨刮片", R.id.send_pro).performClick();

        SendProActivity ship = TestSupport.next(orders);
        waitForText(ship, "¥ 60.00");
        ship.binding.tvSelCompany.performClick();
        Dialog companies = TestSupport.dialogWith("申通快递");
        near(companies.getWindow().getDecorView(), "申通快递", R.id.container).performClick();
        companies.findViewById(R.id.tv_sure).performClick();
        assertEquals("申通快递", ship.binding.tvSelCompany.getText().toString());
    }
}
