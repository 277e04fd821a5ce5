package com.belretro.pjl.activity.order;

import static com.belretro.pjl.activity.order.OrderScreens.root;
import static com.belretro.pjl.activity.order.OrderScreens.saved;
import static com.belretro.pjl.activity.order.OrderScreens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belretro.binding.App;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.utils.IntentMapUtils;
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

    @Test
    public void confirmsTheOfferOrderAndOpensPayment() {
        OrderScreens.logIn();
        // as MyOfferDetailActivity starts it for the offer's checked part and its quality
        Intent intent = new Intent(App.getAppContext(), ConfirmOrderActivity.class);
        intent.putExtra("const.string", "PURCHASE");
        Map<String, Object> map = new HashMap<>();
        map.put("pro[7001]", "原厂");
        map.put("shopid", "21");
        map.put("offid", "5001");
        map.put("purId", "2001");
        IntentMapUtils.putMapInIntent(intent, map);
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();

        waitForText(confirm, "顺达汽配");
        String texts = TestSupport.show(root(confirm), "p9-confirm-offer-order");
        assertTrue(texts.contains("确认订单") && texts.contains("前刹车片") && texts.contains("¥160.00"));
        assertTrue(texts.contains("VIN:LVGBE40K8KG000001"));

        confirm.binding.submit.performClick();
        JsonObject order = saved("data/buidOrder", "ord_po_id", "5001");
        assertEquals("PURCHASE", order.get("style").getAsString());
        assertEquals("2001", order.get("ord_pur_id").getAsString());
        assertEquals("7001", order.get("pro[0][odp_pup_id]").getAsString());
        assertEquals("原厂", order.get("pro[0][odp_quality]").getAsString());
        TestSupport.waitUntil(confirm::isFinishing);
        assertEquals(PayTypeActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
    }
}
