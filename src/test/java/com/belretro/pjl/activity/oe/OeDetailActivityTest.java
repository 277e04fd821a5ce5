/*
 * Opens the part detail screen the same way the related-parts list does, and checks what it shows
 * and where its buttons lead. open() builds the intent map and waits until the part's name shows,
 * so every check reads a loaded screen. Only the first test logs in, and its buy button adds to
 * the cart. In the other two tests the buy button leads to a purchase request instead. The third
 * test first adds its own part to the server's records, copied from P1002.
 */
package com.belretro.pjl.activity.oe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.belretro.binding.R;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.activity.login.AccountScreens;
import com.belretro.pjl.activity.order.NewOrderActivity;
import com.belretro.pjl.bean.PartSearch;
import com.belretro.pjl.utils.IntentMapUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** A part's detail from the OE results: its numbers and parameters, adding it to the cart. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OeDetailActivityTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    /** Opened as the part page's related list does: type "pjd" and the part's proId in the intent's map. */
    private static OeDetailActivity open(String proId, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OeDetailActivity.class);
        Map<String, Object> params = new HashMap<>();
        params.put("type", "pjd");
        params.put("proId", proId);
        IntentMapUtils.putMapInIntent(intent, params);
        OeDetailActivity screen = Robolectric.buildActivity(OeDetailActivity.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        // The part's name appears only after its details have loaded.
        TestSupport.waitUntil(() -> TestSupport.texts(root).contains(name));
        return screen;
    }

    @Test
    public void partDetailShowsItsNumbersAndIsAddedToTheCart() {
        AccountScreens.logIn();
        OeDetailActivity screen = open("P1001", "机油滤清器");
        String texts = TestSupport.show(screen.getWindow().getDecorView(), "oe-detail");
        // P1001 shows its reference price, OE number, position, brand number and a parameter.
        for (String shown : new String[] {"参考价¥58", "OE: 06A115561B", "位置：发动机舱", "MANN: W719/45", "高度: 70 mm"}) {
            assertTrue(shown, texts.contains(shown));
        }

        // The cart toast follows the server's answer, hence the wait.
        screen.findViewById(R.id.buy).performClick();
        TestSupport.waitUntil(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));

        // The more-OE link searches for the part's OE number in OEActivity.
        screen.findViewById(R.id.more_oe).performClick();
        Intent search = shadowOf(screen).getNextStartedActivity();
        assertEquals(OEActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("06A115561B", search.getStringExtra("const.KEY"));
    }

    @Test
    public void partWithoutAModelIsAskedForInAPurchaseRequest() {
        OeDetailActivity screen = open("P1002", "空气滤清器");
        // For P1002 the buy button leads to a purchase request, not the cart, carrying the part's
        // name and its OE number 1K0129620D.
        assertFalse("a zero price stays hidden", screen.findViewById(R.id.price).isShown());
        screen.findViewById(R.id.buy).performClick();

        Intent request = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewOrderActivity.class.getName(), request.getComponent().getClassName());
        PartSearch part = request.getParcelableExtra("const.KEY");
        assertEquals("空气滤清器", part.getPart_name());
        assertEquals("1K0129620D", part.getOe_num());
    }

    @Test
    public void partWithoutNumbersOrAModelIsAskedForByItsName() {
        // The loop keeps the last record whose proId is P1002; if there is none, part stays null
        // and the first edit below throws.
        JsonObject part = null;
        for (JsonElement r : TestSupport.server().records("data/itemDes")) {
            // deepCopy leaves the stored P1002 record unchanged when the copy is edited.
            part = "P1002".equals(r.getAsJsonObject().get("proId").getAsString()) ? r.getAsJsonObject().deepCopy() : part;
        }
        // The copy gets a new id under both keys, a new name and an empty num array, which gives a
        // part with no numbers.
        part.addProperty("proId", "P1009");
        part.addProperty("pro_id", "P1009");
        part.addProperty("pro_name", "刹车盘");
        part.add("num", new JsonArray());
        // The copy is added to the server's stored records so the screen opened next can load it.
        TestSupport.server().records("data/itemDes").add(part);
        OeDetailActivity screen = open("P1009", "刹车盘");
        screen.findViewById(R.id.buy).performClick();

        Intent request = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewOrderActivity.class.getName(), request.getComponent().getClassName());
        // With no numbers, only the part's name is checked in the purchase request.
        assertEquals("刹车盘", ((PartSearch) request.getParcelableExtra("const.KEY")).getPart_name());
    }
}
