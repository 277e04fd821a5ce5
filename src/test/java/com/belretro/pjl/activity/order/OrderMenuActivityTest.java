/*
 * Checks, under Robolectric, that OrderMenuActivity started with a VIN extra lists the decoded
 * models and that clicking one starts NewOrderActivity carrying the model id, the VIN and the
 * brand id. Each test starts the test server and logs in as user "0" first, then logs out
 * afterwards so later tests begin without that login.
 */
package com.belretro.pjl.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.belretro.binding.R;
import com.belretro.pjl.PurchaseTestSupport;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.utils.IntentMapUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Map;

/**
 * A new request entered by VIN: a scanned VIN (OrderMenuActivity.start10) is decoded, and the model picked from the
 * matches opens the new request with that model and VIN.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderMenuActivityTest {

    @Before
    public void login() {
        // Starts the server before logging in, so both happen ahead of any screen this test
        // builds.
        TestSupport.server();
        PurchaseTestSupport.login("0");
    }

    @After
    public void logout() {
        PurchaseTestSupport.logout();
    }

    @Test
    public void aDecodedVinsModelOpensTheNewRequest() {
        OrderMenuActivity menu = Robolectric.buildActivity(OrderMenuActivity.class,
                new Intent().putExtra("const.KEY", "LFV2A21K8E4123456")).setup().get();
        RecyclerView models = menu.findViewById(R.id.recycler_view);
        // Waits both for the list to be shown and for position 1 to be bound, because the click
        // below reads the view holder at that position and would get null before layout.
        TestSupport.waitUntil(() -> models.isShown() && models.findViewHolderForAdapterPosition(1) != null);
        // The texts returned under the label "order-menu-vin" also serve as the assert message, so
        // a failure prints what was on screen.
        String texts = TestSupport.show(menu.getWindow().getDecorView(), "order-menu-vin");
        assertTrue(texts, texts.contains("尊贵型"));
        // the page's ad slot answers its one ad, whose showing is reported
        TestSupport.waitUntil(() -> TestSupport.server().records("na/pjlNaShow").toString().contains("\"ads_id\":\"9101\""));

        models.findViewHolderForAdapterPosition(1).itemView.performClick();
        // getNextStartedActivity takes the intent the click started; the map read from it holds
        // the extras checked below.
        Intent order = shadowOf(menu).getNextStartedActivity();
        assertEquals(NewOrderActivity.class.getName(), order.getComponent().getClassName());
        Map<String, Object> map = IntentMapUtils.getMapFromIntent(order);
        assertEquals("30002", map.get("mod3Id"));
        assertEquals("LFV2A21K8E4123456", map.get("vin"));
        assertEquals("12", map.get("brand_id"));
    }
}
