/*
 * Robolectric tests of ConfirmOrderActivity opened as if from an offer, with parts and qualities
 * in an intent map built by confirmOffer. Each test logs in itself rather than in a @Before, so
 * one of them can swap the token to the account without an address before the screen opens. The
 * getOrderInfo and buidOrder records show whether an order was sent, and with which fields.
 */
package com.belretro.pjl.activity.order;

import static com.belretro.pjl.activity.order.OrderScreens.root;
import static com.belretro.pjl.activity.order.OrderScreens.saved;
import static com.belretro.pjl.activity.order.OrderScreens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belretro.binding.App;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.activity.login.AccountScreens;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.PrefsUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashMap;
import java.util.Map;

/** An order made from a shop's offer on a purchase request, then the payment screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConfirmOrderActivityTest {

    @After
    public void logOut() {
        OrderScreens.logOut();
    }

    /** As MyOfferDetailActivity starts it for the offer's checked parts and their qualities. */
    private static ConfirmOrderActivity confirmOffer() {
        Intent intent = new Intent(App.getAppContext(), ConfirmOrderActivity.class);
        intent.putExtra("const.string", "PURCHASE");
        Map<String, Object> map = new HashMap<>();
        // Keys are pro[part id] with the quality as the value, the same form MyOfferDetailActivity
        // produces in OfferListActivityTest.
        map.put("pro[7001]", "品牌");
        map.put("pro[7002]", "原厂");
        map.put("shopid", "21");
        map.put("offid", "5001");
        map.put("purId", "2001");
        IntentMapUtils.putMapInIntent(intent, map);
        return Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
    }

    @Test
    public void withoutAnAddressTheOrderIsRefusedWithItsReason() {
        OrderScreens.logIn();
        // the account without an address
        PrefsUtils.putPreference(App.getAppContext(), "token", "nophone-token");
        ConfirmOrderActivity confirm = confirmOffer();
        // The missing address shows as a prompt once the shop name has loaded.
        assertTrue(waitForText(confirm, "顺达汽配").contains("请填写收货地址"));
        // Counting records before the click lets the test prove that a refused submit sends no
        // order and starts no screen.
        int orders = TestSupport.server().records("data/getOrderInfo").size();
        confirm.binding.submit.performClick();
        TestSupport.waitUntil(() -> "请您填写收货地址".equals(AccountScreens.tip()));
        assertEquals(orders, TestSupport.server().records("data/getOrderInfo").size());
        assertNull(shadowOf(confirm).getNextStartedActivity());
    }

    @Test
    public void confirmsTheOfferOrderAndOpensPayment() {
        OrderScreens.logIn();
        ConfirmOrderActivity confirm = confirmOffer();

        waitForText(confirm, "顺达汽配");
        String texts = TestSupport.show(root(confirm), "confirm-offer-order");
        // 1 × 90.00 at 品牌 and 2 × 20.00 at 原厂, as the offer quotes them
        assertTrue(texts, texts.contains("确认订单") && texts.contains("前刹车片") && texts.contains("机油滤清器") && texts.contains("¥130.00"));
        assertTrue(texts.contains("VIN:LVGBE40K8KG000001"));

        confirm.binding.submit.performClick();
        // The order record is found by ord_po_id, the offid 5001 passed in.
        JsonObject order = saved("data/buidOrder", "ord_po_id", "5001");
        assertEquals("PURCHASE", order.get("style").getAsString());
        assertEquals("2001", order.get("ord_pur_id").getAsString());
        Map<String, String> picked = new HashMap<>();
        // The two parts are read as pro[0] and pro[1] into a map by part id, so the check does not
        // depend on their order; there must be exactly these two entries.
        for (int i = 0; i < 2; i++) {
            picked.put(order.get("pro[" + i + "][odp_pup_id]").getAsString(), order.get("pro[" + i + "][odp_quality]").getAsString());
        }
        assertEquals("品牌", picked.get("7001"));
        assertEquals("原厂", picked.get("7002"));
        TestSupport.waitUntil(confirm::isFinishing);
        Intent payment = shadowOf(confirm).getNextStartedActivity();
        assertEquals(PayTypeActivity.class.getName(), payment.getComponent().getClassName());
        // the new order's amount
        waitForText(Robolectric.buildActivity(PayTypeActivity.class, payment).setup().get(), "¥130.00");
    }
}
