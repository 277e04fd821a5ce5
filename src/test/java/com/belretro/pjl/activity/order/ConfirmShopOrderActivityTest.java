/*
 * Robolectric tests of shop-cart checkout, opened by checkout with an intent map of cart entries
 * and style pjd, and logged in around each test through OrderScreens. One test submits with a
 * remark and checks the buidOrder record's shop, first part, address and freight, and then the
 * payment screen. The other uses an entry the server refuses and checks that the error is shown
 * and that submit sends nothing.
 */
package com.belretro.pjl.activity.order;

import static com.belretro.pjl.activity.order.OrderScreens.root;
import static com.belretro.pjl.activity.order.OrderScreens.saved;
import static com.belretro.pjl.activity.order.OrderScreens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.belretro.binding.App;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.utils.IntentMapUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** Checkout of the shop cart: address, freight and submit, then the payment screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConfirmShopOrderActivityTest {

    @Before
    public void logIn() {
        OrderScreens.logIn();
    }

    /** Started as PreOrderListActivity starts it for the checked parts. */
    private static ConfirmShopOrderActivity checkout(String pjdProids) {
        Intent intent = new Intent(App.getAppContext(), ConfirmShopOrderActivity.class);
        Map<String, Object> map = new HashMap<>();
        // The string lists entries separated by commas and ending in one; in the first test,
        // 3101:1 and 3102:2 match the quantities 1 and 2 in the price comment.
        map.put("pjdProids", pjdProids);
        map.put("style", "pjd");
        IntentMapUtils.putMapInIntent(intent, map);
        return Robolectric.buildActivity(ConfirmShopOrderActivity.class, intent).setup().get();
    }

    @After
    public void logOut() {
        OrderScreens.logOut();
    }

    @Test
    public void submitsTheOrderWithAddressAndFreightThenOpensPayment() {
        ConfirmShopOrderActivity confirm = checkout("3101:1,3102:2,");
        // The 10.00 freight appearing shows the checkout has loaded.
        waitForText(confirm, "¥10.00");
        String texts = TestSupport.show(root(confirm), "confirm-shop-order");
        assertTrue(texts.contains("张三 13800000000") && texts.contains("朝阳汽配城配件店") && texts.contains("前刹车片"));
        // 1 × 120.00 and 2 × 35.00 at the cart's prices, and 10.00 freight
        assertTrue(texts, texts.contains("机油滤清器") && texts.contains("¥200.00"));

        confirm.binding.remark.setText("周末送货");
        confirm.binding.submit.performClick();
        // The record is found by the remark typed just before the click.
        JsonObject order = saved("data/buidOrder", "ord_remark", "周末送货");
        assertEquals("301", order.get("ord_shop_id").getAsString());
        assertEquals("3101", order.get("pro[0][odp_from_id]").getAsString());
        assertEquals("张三", order.get("addr_name").getAsString());
        // The freight style is sent as 1, along with the address name and the first part's cart
        // id.
        assertEquals("1", order.get("ord_freight_style").getAsString());

        TestSupport.waitUntil(confirm::isFinishing);
        Intent pay = shadowOf(confirm).getNextStartedActivity();
        assertEquals(PayTypeActivity.class.getName(), pay.getComponent().getClassName());
        // The payment screen gets the new order's id, taken from the saved record, under
        // const.KEY.
        assertEquals(order.get("id").getAsString(), pay.getStringExtra("const.KEY"));
        waitForText(Robolectric.buildActivity(PayTypeActivity.class, pay).setup().get(), "¥200.00");
    }

    @Test
    public void aFailedLoadShowsTheServerMessageAndSubmitsNothing() {
        // For 3199 the server answers with a failure: the toast is generic, and the dialog carries
        // the server's message 商品已下架.
        ConfirmShopOrderActivity confirm = checkout("3199:1,");
        TestSupport.waitUntil(() -> "获取数据失败".equals(ShadowToast.getTextOfLatestToast()));
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("商品已下架", shadowOf(tip).getMessage().toString());

        // The record count must not change when submit is clicked after a failed load, and no
        // screen may start.
        int orders = TestSupport.server().records("data/buidOrder").size();
        confirm.binding.submit.performClick();
        assertEquals(orders, TestSupport.server().records("data/buidOrder").size());
        assertNull(shadowOf(confirm).getNextStartedActivity());
    }
}
