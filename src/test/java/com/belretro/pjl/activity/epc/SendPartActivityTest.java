/*
 * Drives SendPartActivity after logging in with shop "2". The first test publishes a looked-up OE
 * number with a typed price and name. It checks the record stored under data/addShopPro, the
 * nearby-shop list on the next screen, and a second opening of the same form. The second test
 * starts from an empty intent and checks that the name and quality checks fire in that order and
 * that nothing is stored.
 */
package com.belretro.pjl.activity.epc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.belretro.binding.R;
import com.belretro.pjl.ShopTestSupport;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.utils.IntentMapUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** Publishing a part to my shop, from a searched OE number (as the OE and nearby-shop screens start it). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SendPartActivityTest {

    @Test
    public void publishesTheLookedUpPart() {
        // The later asserts on pro_id 501, quality 原厂 and the shop name 朝阳汽配城配件店 all rest on the
        // data tied to shop "2".
        ShopTestSupport.logInWithShop("2");
        Map<String, Object> extras = new HashMap<>();
        extras.put("oe", "06A115561B");
        extras.put("pro_name", "机油滤清器");
        Intent intent = new Intent();
        // The OE number and product name travel together as one map in the intent.
        IntentMapUtils.putMapInIntent(intent, extras);
        SendPartActivity send = Robolectric.buildActivity(SendPartActivity.class, intent).setup().get();
        // the form takes the shop's own part of the number (its quality 原厂; 商品管理 gave it no price)
        TestSupport.waitUntil(() -> ((RadioButton) send.findViewById(R.id.i)).isChecked());
        // Captured after the wait, so the screenshot holds the filled form.
        TestSupport.show(send.getWindow().getDecorView(), "send-part");

        ((EditText) send.findViewById(R.id.f)).setText("32.00");
        ((EditText) send.findViewById(R.id.g)).setText("机油滤清器加强型");
        // R.id.l sends the form; the name and price were just typed, and the quality was already
        // checked by the lookup.
        send.findViewById(R.id.l).performClick();
        // dialogWith finds the dialog holding 配件发布成功. Its ok button is clicked before the next
        // screen is read.
        TestSupport.dialogWith("配件发布成功").findViewById(R.id.ok).performClick();
        // get(0) takes the first record stored for data/addShopPro, here the one this click sent.
        JsonObject part = TestSupport.server().records("data/addShopPro").get(0).getAsJsonObject();
        assertEquals("32.00", part.get("pro_price").getAsString());
        // pro_id 501 and quality 原厂 were not typed. They come from the shop's existing part; only
        // the price 32.00 was entered by hand.
        assertEquals("501", part.get("pro_id").getAsString());
        assertEquals("原厂", part.get("pro_quality").getAsString());
        // the OE page's nearby shops show the shop with the part as edited
        View near = TestSupport.next(send).findViewById(R.id.tag_container);
        // The nearby-shop row joins the edited name and the OE number with one space. Matching
        // that string shows the edit reached this list.
        TestSupport.waitUntil(() -> TestSupport.texts(near).contains("机油滤清器加强型 06A115561B"));
        assertTrue(TestSupport.texts(near).contains("朝阳汽配城配件店"));
        // published again, the form shows the part as the shop keeps it now
        SendPartActivity again = Robolectric.buildActivity(SendPartActivity.class, intent).setup().get();
        // The price field starts empty and fills once the shop's part arrives, so the wait is on
        // its length.
        TestSupport.waitUntil(() -> ShopTestSupport.text(again, R.id.f).length() > 0);
        assertEquals("32.00", ShopTestSupport.text(again, R.id.f));
        // Both fields now hold what was published above, not the earlier part that had no price.
        assertEquals("机油滤清器加强型", ShopTestSupport.text(again, R.id.g));
    }

    @Test
    public void needsANameAndAQuality() {
        ShopTestSupport.logInWithShop("2");
        // With an empty intent there is no OE number to look up, so the form starts with no name
        // and no quality.
        SendPartActivity send = Robolectric.buildActivity(SendPartActivity.class, new Intent()).setup().get();
        send.findViewById(R.id.l).performClick();
        // With both fields missing, only the name check's toast shows, so the name is checked
        // first.
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
        ((EditText) send.findViewById(R.id.g)).setText("机油滤清器");
        send.findViewById(R.id.l).performClick();
        // Once the name is filled, the quality check is the one that fails.
        assertEquals("请选择配件品质", ShadowToast.getTextOfLatestToast());
        // Neither rejected click stored anything under data/addShopPro.
        assertTrue(TestSupport.server().records("data/addShopPro").isEmpty());
    }
}
