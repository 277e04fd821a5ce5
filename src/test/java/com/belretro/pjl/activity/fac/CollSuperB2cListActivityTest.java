/*
 * Opens CollSuperB2cListActivity for model 30001 with type tcdcn or super, then follows taps into
 * the next screen and checks what each intent carries. A TCD brand opens SuperTcdCnItemActivity
 * with its fac_id, and a shop brand starts EpcItemActivity with a nested data map. Two tests first
 * change server records in place. One appends two sons to the first part group so the filter's
 * search must reach past the first three. The other fills a first page of ten TCD items and adds a
 * failing record, so the test can check that a retry asks for the same page.
 */
package com.belretro.pjl.activity.fac;

import static com.belretro.pjl.activity.epc.EpcSteps.root;
import static com.belretro.pjl.activity.epc.EpcSteps.tap;
import static com.belretro.pjl.activity.epc.EpcSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.belretro.binding.App;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.activity.fac.supershop.EpcItemActivity;
import com.belretro.pjl.utils.IntentMapUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashMap;
import java.util.Map;

/** The part brands for a vehicle model (from a model page), a TCD brand's items, a shop brand's items. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollSuperB2cListActivityTest {

    /** As ShopModelPresenter.openSuperB2cList opens it for the seeded model 30001 (大众 迈腾). */
    private static CollSuperB2cListActivity open(String type) {
        // FacSteps.login calls TestSupport.server() and then EpcSteps.login(), so the demo user is
        // saved before the screen starts.
        FacSteps.login();
        Intent intent = new Intent(App.getAppContext(), CollSuperB2cListActivity.class);
        Map<String, Object> map = new HashMap<>();
        map.put("mod3_id", "30001");
        map.put("name", "大众 迈腾");
        map.put("subName", "1.8TSI 豪华型");
        map.put("brand_code", "dazhong");
        // The tests pass either tcdcn or super as the list's type.
        map.put("type", type);
        IntentMapUtils.putMapInIntent(intent, map);
        return Robolectric.buildActivity(CollSuperB2cListActivity.class, intent).setup().get();
    }

    @Test
    public void aTcdBrandOpensItsItemsForTheModel() {
        CollSuperB2cListActivity list = open("tcdcn");
        View root = root(list);
        // waitFor polls the screen's views until both names appear.
        waitFor(root, "法雷奥", "博世");
        TestSupport.show(root, "model-brands");
        // the row of follows holds demo's own (博世), not 法雷奥
        String follows = waitFor(list.findViewById(com.belretro.binding.R.id.attention_recycle), "博世");
        assertFalse(follows, follows.contains("法雷奥"));
        // The tap goes to the brand list R.id.recycler_view, since the follow row holds 博世 only.
        tap(list.findViewById(com.belretro.binding.R.id.recycler_view), "法雷奥");

        SuperTcdCnItemActivity items = TestSupport.next(list);
        Map<String, Object> sent = IntentMapUtils.getMapFromIntent(items.getIntent());
        // fac_id 33 is the same TCD supplier id that FacSiteTest opens the 法雷奥 site with.
        assertEquals("33", sent.get("fac_id"));
        // The model id passes from the list's intent to the item screen unchanged.
        assertEquals("30001", sent.get("mod3_id"));
        View itemRoot = root(items);
        waitFor(itemRoot, "雨刮片", "VF 123");
        TestSupport.show(itemRoot, "tcd-items");
    }

    @Test
    public void aShopBrandOpensTheShopItemsForTheModel() {
        CollSuperB2cListActivity list = open("super");
        View root = root(list);
        waitFor(root, "博世");
        tap(list.findViewById(com.belretro.binding.R.id.recycler_view), "博世");

        // getNextStartedActivity returns the recorded intent; EpcItemActivity itself is never
        // built here.
        Intent shop = shadowOf(list).getNextStartedActivity();
        assertEquals(EpcItemActivity.class.getName(), shop.getComponent().getClassName());
        // The shop values are nested under data. The cast is unchecked because the map's values
        // are typed Object.
        @SuppressWarnings("unchecked")
        Map<String, Object> data = (Map<String, Object>) IntentMapUtils.getMapFromIntent(shop).get("data");
        // shopid 9001 is the same shop id FacTabActivityTest sees when 博世 is tapped in 知名品牌.
        assertEquals("9001", data.get("shopid"));
        assertEquals("30001", data.get("mod3_id"));
    }

    @Test
    public void thePartFilterFindsASonAfterTheFirstThree() {
        // The sons array of the first part group, in the first record of
        // super/getSuperModelParams, is changed in place before the screen opens.
        JsonArray sons = TestSupport.server().records("super/getSuperModelParams").get(0).getAsJsonObject()
                .getAsJsonArray("part").get(0).getAsJsonObject().getAsJsonArray("sons");
        for (String name : new String[] {"空调滤清器", "燃油滤清器"}) {
            JsonObject son = new JsonObject();
            // Ids continue from the array's size as it grows. With three sons present, 空调滤清器 gets
            // 14 and, the size now four, 燃油滤清器 gets 15.
            son.addProperty("part_id", String.valueOf(11 + sons.size()));
            son.addProperty("part_name", name);
            sons.add(son);
        }
        CollSuperB2cListActivity list = open("super");
        waitFor(root(list), "博世");
        // R.id.select opens the part filter dialog, whose decor view is searched below.
        list.findViewById(com.belretro.binding.R.id.select).performClick();
        View dialog = TestSupport.latestDialog().getWindow().getDecorView();
        // Seeing 机油滤清器 shows the dialog's list is loaded before any search text is set.
        waitFor(dialog, "机油滤清器");
        ((EditText) dialog.findViewById(com.belretro.binding.R.id.search_edit)).setText("燃油");
        // Typing 燃油 must bring up the added son, which sits after the first three.
        waitFor(dialog, "燃油滤清器");
    }

    @Test
    public void aFailedSecondPageOfTcdItemsCanBeAskedForAgain() {
        FacSteps.login();
        // nine more items make a full first page of ten; the second page fails
        java.util.List<com.google.gson.JsonElement> stored = TestSupport.server().records("hfac/getTcdFacMod3Item");
        // Nine copies join the seeded item to make ten. Their ids come from string joining, so
        // they run 6202 to 6209 and then 62010 for i = 9.
        for (int i = 1; i <= 9; i++) {
            // deepCopy gives each added item its own object, so setting pro_id on one leaves the
            // others unchanged.
            JsonObject item = stored.get(0).getAsJsonObject().deepCopy();
            item.addProperty("pro_id", "620" + (i + 1));
            item.addProperty("pro_name", "雨刮片" + i);
            stored.add(item);
        }
        JsonObject failure = new JsonObject();
        failure.addProperty("page", "2");
        failure.addProperty("_msg", "服务繁忙");
        failure.addProperty("_code", "500");
        stored.add(failure);
        Intent intent = new Intent(App.getAppContext(), SuperTcdCnItemActivity.class);
        Map<String, Object> map = new HashMap<>();
        map.put("fac_id", "33");
        map.put("mod3_id", "30001");
        IntentMapUtils.putMapInIntent(intent, map);
        SuperTcdCnItemActivity items = Robolectric.buildActivity(SuperTcdCnItemActivity.class, intent).setup().get();
        androidx.recyclerview.widget.RecyclerView list = items.findViewById(com.belretro.binding.R.id.recyclerView);
        // Polls until the adapter holds more than ten rows, then scrolls to the last one.
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() > 10);
        // Scrolling to the end is what leads to the failed load row appearing.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(list, "加载失败，请点我重试");

        // a retry asks for the second page again, not the third
        failure.addProperty("_msg", "请稍后再试");
        // The first failure's 服务繁忙 dialog is dismissed, so the next dialogWith can only match the
        // new message.
        TestSupport.dialogWith("服务繁忙").dismiss();
        tap(list, "加载失败，请点我重试");
        // Only the record marked page 2 now carries 请稍后再试, so finding that dialog shows the retry
        // asked for page 2 again.
        TestSupport.dialogWith("请稍后再试");
    }
}
