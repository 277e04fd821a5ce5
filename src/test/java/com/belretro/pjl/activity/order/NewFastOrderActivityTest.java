/*
 * A Robolectric test, logged in as account "0", of NewFastOrderActivity opened with model id 30001
 * in the intent map and a PartSearch holding one part's name and OE number. It waits for the
 * address and brand to fill in, submits, answers the dialog with its negative button, and checks
 * the ajaxGetPurchase record the server keeps.
 */
package com.belretro.pjl.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.belretro.binding.R;
import com.belretro.pjl.PurchaseTestSupport;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.bean.PartSearch;
import com.belretro.pjl.utils.IntentMapUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;
import java.util.List;

/**
 * The fast request for one part of a catalog model (CarPartClassifyActivity's 询价): model, part and
 * address come filled in, and the request is saved on the server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewFastOrderActivityTest {

    @Before
    public void login() {
        TestSupport.server();
        PurchaseTestSupport.login("0");
    }

    @After
    public void logout() {
        PurchaseTestSupport.logout();
    }

    @Test
    public void asksForTheCatalogPartOfTheModel() {
        Intent intent = new Intent();
        IntentMapUtils.putMapInIntent(intent, Collections.singletonMap("mod3Id", "30001"));
        PartSearch part = new PartSearch();
        part.setPart_name("前刹车片");
        part.setOe_num("1K0698151");
        // The part travels as a single extra, while the model id travels in the intent map.
        intent.putExtra("const.KEY", part);
        NewFastOrderActivity screen = Robolectric.buildActivity(NewFastOrderActivity.class, intent).setup().get();
        TextView address = screen.findViewById(R.id.address_text);
        // Both the proposed address and the model's brand must be filled in before the texts are
        // read or the form is submitted.
        TestSupport.waitUntil(() -> address.getText().length() > 0
                && ((TextView) screen.findViewById(R.id.brand_text)).getText().length() > 0);
        String texts = TestSupport.show(screen.getWindow().getDecorView(), "fast-order");
        assertTrue(texts, texts.contains("前刹车片") && texts.contains("1K0698151"));

        // The size is noted before submitting, so the wait below sees only the new request.
        List<JsonElement> saved = TestSupport.server().records("data/ajaxGetPurchase");
        int before = saved.size();
        screen.findViewById(R.id.submit).performClick();
        ((AlertDialog) TestSupport.latestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestSupport.waitUntil(() -> saved.size() > before);
        JsonObject request = saved.get(saved.size() - 1).getAsJsonObject();
        assertEquals("一汽-大众 迈腾 1.8TSI 豪华型 2013 -", request.get("pur_model").getAsString());
        // The single part is sent under index 0, with its name and OE number as given.
        assertEquals("前刹车片", request.get("pup_name[0]").getAsString());
        assertEquals("1K0698151", request.get("pup_number[0]").getAsString());
        assertEquals("北京市 北京市 朝阳区", request.get("address").getAsString());
        assertEquals("0", request.get("pur_iscall").getAsString());
    }
}
