/*
 * Tests CarPartClassifyActivity, the part detail hub, started with a map intent built through
 * IntentMapUtils. An etk intent from an EPC group carries mod3Id, grp2Id, proId and the other ids;
 * a pjd shop intent carries proId and optionally oe. The EpcSteps helpers root, tap and waitFor
 * walk the 参数, 车型 and 互换号 tabs, the vehicle tree down to CarPartRelateActivity, and the OE and 参考号
 * lists. Other tests cover the shop cart count and adding to the cart, missing member rules, and
 * an unknown part. The server is started and a user logged in before each test, and the user is
 * cleared afterwards.
 */
package com.belretro.pjl.activity.epc;

import static com.belretro.pjl.activity.epc.EpcSteps.root;
import static com.belretro.pjl.activity.epc.EpcSteps.tap;
import static com.belretro.pjl.activity.epc.EpcSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belretro.binding.R;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.activity.order.PreOrderListActivity;
import com.belretro.pjl.session.UserRepository;
import com.belretro.pjl.utils.IntentMapUtils;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** The part detail hub: parameters, fitting vehicles (EPC tree) and OE/reference numbers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CarPartClassifyTest {

    @Before
    public void start() {
        TestSupport.server();
        EpcSteps.login();
    }

    @After
    public void logOut() {
        UserRepository.getInstance().clearUser();
    }

    /** The intent CarPartRelateActivity sends for a tapped EPC part. */
    private static Intent epcPart(String proId) {
        // The proId is the only part that varies: P1001 is a known part, while P404 makes the load
        // fail.
        Intent intent = new Intent();
        Map<String, Object> map = new HashMap<>();
        map.put("mod3Id", "30001");
        map.put("grp2Id", "1151");
        map.put("Grp2_name", "机油滤清器及支架");
        map.put("lnkId", "1");
        map.put("type", "etk");
        map.put("proId", proId);
        map.put("etkId", "12");
        IntentMapUtils.putMapInIntent(intent, map);
        return intent;
    }

    @Test
    public void hubShowsParametersFittingVehiclesAndNumbers() {
        CarPartClassifyActivity hub = Robolectric.buildActivity(CarPartClassifyActivity.class, epcPart("P1001")).setup().get();
        View root = root(hub);
        // waitFor takes several texts and waits for every one of them on the root view.
        waitFor(root, "参数", "车型", "互换号", "机油滤清器", "06A115561B");
        TestSupport.show(root, "epc-part-hub");

        tap(root, "车型");
        waitFor(root, "国内车型", "一汽-大众");
        tap(root, "一汽-大众");
        waitFor(root, "迈腾 B7L");
        tap(root, "迈腾 B7L");
        waitFor(root, "1.8TSI 豪华型");
        TestSupport.show(root, "epc-part-vehicles");
        // Tapping the deepest node of the vehicle tree (国内车型, then maker, then model, then trim)
        // starts CarPartRelateActivity for model 30001.
        tap(root, "1.8TSI 豪华型");
        Intent group = shadowOf(hub).getNextStartedActivity();
        assertEquals(CarPartRelateActivity.class.getName(), group.getComponent().getClassName());
        assertEquals("30001", EpcSteps.map(group).get("mod3Id"));

        tap(root, "互换号");
        // 互换号 opens on the OE numbers; its 参考号 sub-tab lists the brands' own numbers, such as MANN
        // W719/45.
        waitFor(root, "OE", "参考号", "号码（长按号码可复制）", "06A115561B");
        TestSupport.show(root, "epc-part-numbers");
        tap(root, "参考号");
        waitFor(root, "MANN", "W719/45", "BOSCH");
    }

    @Test
    public void shopPartShowsItsPriceAndGoesIntoTheCart() {
        Intent intent = new Intent();
        Map<String, Object> map = new HashMap<>();
        map.put("type", "pjd");
        map.put("proId", "P1001");
        map.put("oe", "06A115561B");
        IntentMapUtils.putMapInIntent(intent, map);
        CarPartClassifyActivity hub = Robolectric.buildActivity(CarPartClassifyActivity.class, intent).setup().get();
        View root = root(hub);
        waitFor(root, "参数", "机油滤清器", "立即购买");
        // 购物车 shows the lines of demo's carts (seeded: one purchase line, two shop lines) and opens the cart
        TextView count = ((View) hub.findViewById(R.id.s).getParent()).findViewById(R.id.o);
        // Waits for the count to be shown as well as equal to 3, since the view can exist hidden
        // before the cart has loaded.
        TestSupport.waitUntil(() -> count.isShown() && "3".equals(count.getText().toString()));
        TestSupport.show(root, "epc-shop-part");
        tap(root, "购物车");
        // 购物车 starts PreOrderListActivity.
        assertEquals(PreOrderListActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        tap(root, "加入购物车");
        TestSupport.waitUntil(() -> {
            // Checks each cart group's items for pro_id P1001 and returns true on the first match,
            // so the wait ends once the added part is recorded.
            for (JsonElement group : TestSupport.server().records("b2c/getCartList")) {
                for (JsonElement item : group.getAsJsonObject().getAsJsonArray("items")) {
                    if ("P1001".equals(item.getAsJsonObject().get("pro_id").getAsString())) {
                        return true;
                    }
                }
            }
            return false;
        });
    }

    @Test
    public void shopPartWithoutMemberRulesStillShowsItsParameters() {
        // Clearing the super/getMemberRule records leaves the page with no member rules, and it
        // must still show its parameters and 立即购买.
        TestSupport.server().records("super/getMemberRule").clear();
        Intent intent = new Intent();
        Map<String, Object> map = new HashMap<>();
        map.put("type", "pjd");
        map.put("proId", "P1001");
        IntentMapUtils.putMapInIntent(intent, map);
        CarPartClassifyActivity hub = Robolectric.buildActivity(CarPartClassifyActivity.class, intent).setup().get();
        waitFor(root(hub), "参数", "机油滤清器", "立即购买");
    }

    @Test
    public void unknownPartTellsTheLoadFailedAndOffersAReload() {
        CarPartClassifyActivity hub = Robolectric.buildActivity(CarPartClassifyActivity.class, epcPart("P404")).setup().get();
        TestSupport.waitUntil(() -> "获取数据失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the 获取数据失败 toast, R.id.n is made visible so the load can be retried.
        assertEquals(View.VISIBLE, hub.findViewById(R.id.n).getVisibility());
    }
}
