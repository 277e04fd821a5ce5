/*
 * Robolectric tests for NewOrderActivity, logged in as account "0": openForModel opens it with a
 * model id and waits for the model name, pickParts runs AddPartActivity, and each test feeds the
 * picker's result back by hand. The first test submits and follows the request to its detail and
 * then to the user's PurchaseActivity list. The others check that a missing address, model or
 * parts, or a wrong VIN, is refused and sends no request.
 */
package com.belretro.pjl.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belretro.binding.R;
import com.belretro.pjl.ScreenSupport;
import com.belretro.pjl.PurchaseTestSupport;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.utils.IntentMapUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.List;

import com.google.gson.JsonElement;

/**
 * A new purchase request for the model picked in CarBandActivity, parts picked in AddPartActivity, the
 * address that the server proposes; submitted with the phone consent, it is saved on the server and its detail opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewOrderActivityTest {

    @Before
    public void login() {
        TestSupport.server();
        PurchaseTestSupport.login("0");
    }

    @After
    public void logout() {
        // AddPartActivity.SelectionHolder is static, so its selections are cleared here to keep
        // one test's picked parts out of the next.
        AddPartActivity.SelectionHolder.setSelections(null);
        PurchaseTestSupport.logout();
    }

    /** As CarBandActivity opens it once a model is picked ("newOrder"): the model's mod3 id in the intent map. */
    private static NewOrderActivity openForModel(String mod3Id) {
        Intent intent = new Intent();
        IntentMapUtils.putMapInIntent(intent, Collections.singletonMap("mod3Id", mod3Id));
        NewOrderActivity screen = Robolectric.buildActivity(NewOrderActivity.class, intent).setup().get();
        TextView model = screen.findViewById(R.id.car_model);
        // The model name filling in shows the model id has been looked up, so callers can read it
        // or submit.
        TestSupport.waitUntil(() -> model.getText().length() > 0);
        return screen;
    }

    /**
     * Opens the picker from add_part, expands the group, then clicks each named part; only the
     * first part is awaited, so all of them must load with it. Returns the picker after
     * confirming, so callers can read its result.
     */
    private static AddPartActivity pickParts(NewOrderActivity screen, String group, String... parts) {
        screen.findViewById(R.id.add_part).performClick();
        AddPartActivity picker = TestSupport.next(screen);
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        TestSupport.waitUntil(() -> TestSupport.findText(list, group) != null);
        PurchaseTestSupport.clickText(list, group);
        TestSupport.waitUntil(() -> TestSupport.findText(list, parts[0]) != null);
        for (String part : parts) {
            PurchaseTestSupport.clickText(list, part);
        }
        TestSupport.waitUntil(() -> true);
        picker.findViewById(R.id.tv_sure).performClick();
        return picker;
    }

    @Test
    public void submitsTheRequestWithModelPartsAndAddressThenOpensItsDetail() {
        NewOrderActivity screen = openForModel("30001");
        TextView address = screen.findViewById(R.id.address);
        TestSupport.waitUntil(() -> address.getText().length() > 0);
        assertEquals("一汽-大众 迈腾 1.8TSI 豪华型 2013 -", ((TextView) screen.findViewById(R.id.car_model)).getText().toString());

        AddPartActivity picker = pickParts(screen, "制动系统", "前刹车片", "刹车盘");
        // Confirming finishes the picker with a result, which is delivered here to the request
        // that NewOrderActivity started.
        assertTrue(picker.isFinishing());
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent,
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ((TextView) screen.findViewById(R.id.remark)).setText("要原厂件");
        String texts = TestSupport.show(screen.getWindow().getDecorView(), "new-order");
        // The picked parts and the proposed address show on the form before submitting.
        assertTrue(texts, texts.contains("前刹车片") && texts.contains("刹车盘") && texts.contains("北京市 北京市 朝阳区"));

        int before = TestSupport.server().records("data/ajaxGetPurchase").size();
        screen.findViewById(R.id.submit).performClick();
        ((AlertDialog) TestSupport.latestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        List<JsonElement> saved = TestSupport.server().records("data/ajaxGetPurchase");
        TestSupport.waitUntil(() -> saved.size() > before);
        JsonObject request = saved.get(saved.size() - 1).getAsJsonObject();
        assertEquals("一汽-大众 迈腾 1.8TSI 豪华型 2013 -", request.get("pur_model").getAsString());
        assertEquals("30001", request.get("pur_mod3_id").getAsString());
        assertEquals("12", request.get("pur_brand_id").getAsString());
        // The region ids of the proposed address are sent along with its text.
        assertEquals("110000,110100,110105", request.get("address_ids").getAsString());
        assertEquals("要原厂件", request.get("remark").getAsString());
        assertEquals("1", request.get("pur_iscall").getAsString());
        // Parts go as indexed keys, so index 0 and index 1 show that both picked parts were sent.
        assertTrue(request.toString(), request.toString().contains("\"pup_part_id[0]\"") && request.toString().contains("\"pup_name[1]\""));

        // The first line of the success dialog is 提交成功; confirming it closes the form and opens
        // the detail with the new pur_id and isCommit set to true.
        TestSupport.waitUntil(() -> "提交成功".equals(TestSupport.texts(TestSupport.latestDialog().getWindow().getDecorView()).trim().split("\n")[0]));
        ((AlertDialog) TestSupport.latestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(() -> screen.isFinishing());
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(EnquiryOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(request.get("pur_id").getAsString(), detail.getStringExtra("const.KEY"));
        assertTrue(detail.getBooleanExtra("isCommit", false));
        // the detail shows the request as it was sent
        EnquiryOrderDetailActivity shown = Robolectric.buildActivity(EnquiryOrderDetailActivity.class, detail).setup().get();
        TestSupport.waitUntil(() -> TestSupport.texts(shown.getWindow().getDecorView()).contains("刹车盘"));
        String detailTexts = TestSupport.show(shown.getWindow().getDecorView(), "new-order-detail");
        assertTrue(detailTexts, detailTexts.contains("一汽-大众 迈腾 1.8TSI 豪华型 2013 -") && detailTexts.contains("前刹车片")
                && detailTexts.contains("要原厂件"));
        // the user's requests not yet offered for list it, named by its first part and how many there are
        PurchaseActivity mine = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        PurchaseTestSupport.clickText(mine.findViewById(R.id.tab_layout), "未报价");
        // The main looper's clock is moved on by one second so delayed work after the tab switch
        // runs before the list is searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ScreenSupport.waitForText(mine, "一汽-大众 迈腾 1.8TSI 豪华型 2013 -");
        View row = ScreenSupport.rowOf(mine.getWindow().getDecorView(), "一汽-大众 迈腾 1.8TSI 豪华型 2013 -");
        // The row names the request by its first part and the part count, 前刹车片 等2件 for two parts.
        assertEquals("前刹车片 等2件", ((TextView) row.findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void aUserWithNoSavedAddressIsAskedToPickOne() {
        List<JsonElement> init = TestSupport.server().records("data/ajaxInitPurchase");
        // Replacing the init records with one whose cartArr is empty leaves the server with no
        // address to propose.
        init.clear();
        init.add(JsonParser.parseString("{\"cartArr\": []}"));
        // an exception that a callback throws on the main thread closes the app on a phone
        List<Throwable> crashes = new ArrayList<>();
        // Exceptions uncaught on this thread are collected rather than failing at once; the
        // handler is reset in finally, and the list must be empty once the test ends.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            NewOrderActivity screen = openForModel("30001");
            AddPartActivity picker = pickParts(screen, "滤清器", "机油滤清器");
            shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent,
                    Activity.RESULT_OK, shadowOf(picker).getResultIntent());
            screen.findViewById(R.id.submit).performClick();
            assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
        assertEquals(Collections.emptyList(), crashes);
    }

    @Test
    public void missingModelPartsOrAWrongVinStopTheSubmit() {
        // Opened with no intent map, so no model is set and the model is refused first; a model
        // with no parts is refused next.
        NewOrderActivity blank = Robolectric.buildActivity(NewOrderActivity.class).setup().get();
        blank.findViewById(R.id.submit).performClick();
        assertEquals("请选择车型", ShadowToast.getTextOfLatestToast());

        NewOrderActivity noParts = openForModel("30001");
        noParts.findViewById(R.id.submit).performClick();
        assertEquals("请选择配件", ShadowToast.getTextOfLatestToast());

        // as OrderMenuActivity opens it after a VIN decode; the user then mistypes the VIN
        Intent intent = new Intent();
        Map<String, Object> map = new HashMap<>();
        map.put("mod3Id", "30001");
        map.put("vin", "LVGBE40K8KG000001");
        IntentMapUtils.putMapInIntent(intent, map);
        NewOrderActivity screen = Robolectric.buildActivity(NewOrderActivity.class, intent).setup().get();
        TextView address = screen.findViewById(R.id.address);
        TestSupport.waitUntil(() -> address.getText().length() > 0);
        AddPartActivity picker = pickParts(screen, "滤清器", "机油滤清器");
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        ((TextView) screen.findViewById(R.id.vin)).setText("12345678901234567");
        int before = TestSupport.server().records("data/ajaxGetPurchase").size();
        screen.findViewById(R.id.submit).performClick();
        ((AlertDialog) TestSupport.latestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestSupport.waitUntil(() -> true);
        assertEquals("请输入正确17位车架号", ShadowToast.getTextOfLatestToast());
        // No request is recorded after the refusal.
        assertEquals(before, TestSupport.server().records("data/ajaxGetPurchase").size());
    }
}
