/*
 * Exercises PreOrderListActivity against the test server's cart records, with a login before and a
 * logout after each test. The tests read the screen through OrderScreens. near finds a control in
 * the row around a given text, saved waits for the server to record a request with the given
 * fields, and confirm accepts the last dialog. They cover changing a count and checking out, the
 * toast when nothing is checked, deleting groups, and a group without a brand code. They also
 * cover a second account's purchase cart, chosen by the "token" preference, and two shop parts
 * ordered together from ConfirmShopOrderActivity.
 */
package com.belretro.pjl.activity.order;

import static com.belretro.pjl.activity.order.OrderScreens.confirm;
import static com.belretro.pjl.activity.order.OrderScreens.giveAddress;
import static com.belretro.pjl.activity.order.OrderScreens.near;
import static com.belretro.pjl.activity.order.OrderScreens.root;
import static com.belretro.pjl.activity.order.OrderScreens.saved;
import static com.belretro.pjl.activity.order.OrderScreens.tap;
import static com.belretro.pjl.activity.order.OrderScreens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.belretro.binding.R;
import com.belretro.pjl.databinding.ActivityCarPartClassifyBinding;
import com.belretro.pjl.ScreenSupport;
import com.belretro.pjl.TestSupport;
import com.belretro.binding.App;
import com.belretro.pjl.activity.epc.CarPartClassifyActivity;
import com.belretro.pjl.activity.oe.OeDetailActivity;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.PrefsUtils;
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

import java.util.HashMap;
import java.util.Map;

/** The cart: the shop cart and the purchase list, counts, checks, delete and checkout. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreOrderListActivityTest {

    @Before
    public void logIn() {
        OrderScreens.logIn();
    }

    @After
    public void logOut() {
        OrderScreens.logOut();
    }

    @Test
    public void listsBothCartsChangesACountAndChecksOutTheCheckedItems() {
        PreOrderListActivity cart = OrderScreens.open(PreOrderListActivity.class);
        waitForText(cart, "火花塞", "前刹车片");
        String texts = TestSupport.show(root(cart), "cart");
        assertTrue(texts.contains("朝阳汽配城配件店") && texts.contains("大众 朗逸"));

        // The increase on 前刹车片 must reach the server as changeCartPro with proId 3101 and count 2;
        // only then is the new total 240.00 awaited.
        near(root(cart), "前刹车片", R.id.btnIncrease).performClick();
        saved("b2c/changeCartPro", "proId", "3101", "count", "2");
        waitForText(cart, "240.00");

        tap(root(cart), "去结算");
        Intent checkout = shadowOf(cart).getNextStartedActivity();
        assertEquals(ConfirmShopOrderActivity.class.getName(), checkout.getComponent().getClassName());
        Map<String, Object> params = IntentMapUtils.getMapFromIntent(checkout);
        // pjdProids lists each checked item as proId:count followed by a comma, here the single
        // item 3101 with count 2.
        assertEquals("3101:2,", params.get("pjdProids"));
    }

    @Test
    public void checkoutNeedsACheckedItemAndDeletedGroupsStayDeleted() {
        PreOrderListActivity cart = OrderScreens.open(PreOrderListActivity.class);
        waitForText(cart, "火花塞", "前刹车片");
        // Clicking this row's delete_sub leaves no item checked, so checkout shows "请选择购买商品" and
        // starts nothing.
        near(root(cart), "前刹车片", R.id.delete_sub).performClick();
        tap(root(cart), "去结算");
        assertEquals("请选择购买商品", ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(cart).getNextStartedActivity() != null);

        // Deleting the 大众 朗逸 group only takes effect after the dialog's OK; the wait then checks
        // that its part 火花塞 is gone.
        near(root(cart), "大众 朗逸", R.id.delete).performClick();
        confirm();
        TestSupport.waitUntil(() -> !TestSupport.texts(root(cart)).contains("火花塞"));
        assertEquals("已删除", ShadowToast.getTextOfLatestToast());

        // Deleting the shop group removes 前刹车片; a freshly opened screen must show the empty-cart
        // text, so both deletions outlast this screen.
        near(root(cart), "朝阳汽配城配件店", R.id.delete).performClick();
        confirm();
        TestSupport.waitUntil(() -> !TestSupport.texts(root(cart)).contains("前刹车片"));
        waitForText(OrderScreens.open(PreOrderListActivity.class), "购物车是空的");
    }

    @Test
    public void aGroupWithoutABrandShowsNoLogoOnTheRowOfADeletedOne() {
        // a second group in the demo cart, with no brand code
        TestSupport.server().records("data/cartList").add(JsonParser.parseString("{\"_key\": \"12\", \"u_id\": \"1\", "
                + "\"base\": {\"brand_id\": \"\", \"mod3_id\": \"12\", \"name\": \"通用件\", \"brand_code\": \"\"}, "
                + "\"item\": [{\"puc_id\": \"802\", \"puc_name\": \"雨刮片\", \"puc_number\": \"3397118911\", \"puc_count\": \"1\", "
                + "\"car_checked\": \"1\", \"puc_pic\": \"\", \"puc_pro_id\": \"5102\", \"puc_pro_type\": \"pjd\", \"puc_mod3_id\": \"12\"}]}"));
        // The extra group has an empty brand_id and brand_code and one checked part, 雨刮片. It is
        // added to the server records before the screen opens, so the first load includes it.
        PreOrderListActivity cart = OrderScreens.open(PreOrderListActivity.class);
        waitForText(cart, "大众 朗逸", "通用件");

        // 编辑, tick the model's one part and delete it: the list loads again without its group
        tap(root(cart), "编辑");
        // 编辑 is expected to clear the check on 火花塞; the wait holds until it does, so the click
        // below ticks it rather than unticking it.
        TestSupport.waitUntil(() -> !((CheckBox) near(root(cart), "火花塞", R.id.delete_sub)).isChecked());
        near(root(cart), "火花塞", R.id.delete_sub).performClick();
        ScreenSupport.settle();
        // the model's row shows its logo (the failed load's picture) before the delete
        TestSupport.waitUntil(() -> ((ImageView) near(root(cart), "大众 朗逸", R.id.car_logo)).getDrawable() != null);
        // delete_all plus confirm removes the ticked part, and with it the 大众 朗逸 group; the
        // reloaded list keeps 通用件.
        cart.findViewById(R.id.delete_all).performClick();
        confirm();
        TestSupport.waitUntil(() -> !TestSupport.texts(root(cart)).contains("火花塞"));
        // 通用件 has no brand code, so its logo view must be empty even though the 大众 朗逸 row showed a
        // picture before the delete.
        assertNull(((ImageView) near(root(cart), "通用件", R.id.car_logo)).getDrawable());
    }

    @Test
    public void aPartAddedToThePurchaseCartIsTheAccountsOwnAndItsCountAndDeleteLast() {
        // The "token" preference picks the account: "nophone-token" for the second account and
        // "demo-token" for the demo user, so switching it between screens switches whose cart is
        // listed.
        PrefsUtils.putPreference(App.getAppContext(), "token", "nophone-token");
        Intent intent = new Intent();
        IntentMapUtils.putMapInIntent(intent, Map.of("type", "pjd", "proId", "P1001"));
        OeDetailActivity page = Robolectric.buildActivity(OeDetailActivity.class, intent).setup().get();
        waitForText(page, "机油滤清器");
        page.findViewById(R.id.buy).performClick();
        TestSupport.waitUntil(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        // not in the demo user's cart
        PrefsUtils.putPreference(App.getAppContext(), "token", "demo-token");
        // waitForText returns the demo cart's texts, and the other account's part number
        // 06A115561B must not be among them.
        assertFalse(waitForText(OrderScreens.open(PreOrderListActivity.class), "火花塞").contains("06A115561B"));

        PrefsUtils.putPreference(App.getAppContext(), "token", "nophone-token");
        PreOrderListActivity cart = OrderScreens.open(PreOrderListActivity.class);
        assertFalse(waitForText(cart, "大众 迈腾", "06A115561B").contains("火花塞"));
        // The increase on 06A115561B must be saved through setCartCount with puc_count 2, and a
        // fresh screen then shows 2 in etAmount.
        near(root(cart), "06A115561B", R.id.btnIncrease).performClick();
        saved("data/setCartCount", "puc_count", "2");
        PreOrderListActivity again = OrderScreens.open(PreOrderListActivity.class);
        waitForText(again, "06A115561B");
        assertEquals("2", ((TextView) near(root(again), "06A115561B", R.id.etAmount)).getText().toString());
        // Deleting the 大众 迈腾 group empties this account's cart, which the last fresh screen
        // confirms.
        near(root(again), "大众 迈腾", R.id.delete).performClick();
        confirm();
        TestSupport.waitUntil(() -> "已删除".equals(ShadowToast.getTextOfLatestToast()));
        waitForText(OrderScreens.open(PreOrderListActivity.class), "购物车是空的");
    }

    @Test
    public void twoShopPartsGoIntoTheirShopsGroupAndAreOrderedTogether() {
        // another account, with an address and an empty cart
        PrefsUtils.putPreference(App.getAppContext(), "token", "nophone-token");
        // Copies the first seeded address under u_id "2", so this account has an address at
        // checkout.
        giveAddress("2");
        for (String proId : new String[] {"501", "502"}) {
            // as a model's shop parts (ShopActivity) open a part's page
            Map<String, Object> part = new HashMap<>();
            part.put("type", "pjd");
            part.put("proId", proId);
            part.put("shopId", "301");
            part.put("mod3Id", "30001");
            // engine is the one boolean in the map; putMapInIntent carries it along with the
            // strings.
            part.put("engine", true);
            Intent intent = new Intent();
            IntentMapUtils.putMapInIntent(intent, part);
            CarPartClassifyActivity page = Robolectric.buildActivity(CarPartClassifyActivity.class, intent).setup().get();
            waitForText(page, "立即购买");
            // 加入购物车
            ((ActivityCarPartClassifyBinding) page.binding).i.performClick();
            TestSupport.waitUntil(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
            // Resetting the toast record means the second part's wait cannot pass on the first
            // part's toast.
            ShadowToast.reset();
        }

        PreOrderListActivity cart = OrderScreens.open(PreOrderListActivity.class);
        String texts = waitForText(cart, "朝阳汽配城配件店", "机油滤清器", "前刹车片", "280.00");
        // the user's own cart: not the demo user's
        assertFalse(texts.contains("120.00"));
        // The post control in the shop group's row opens ConfirmShopOrderActivity for that group,
        // and TestSupport.next returns that screen.
        near(root(cart), "朝阳汽配城配件店", R.id.post).performClick();
        ConfirmShopOrderActivity confirm = TestSupport.next(cart);
        // 35.00 + 280.00 and 10.00 freight, once the ways of sending are in (submitting before stops)
        waitForText(confirm, "¥10.00", "¥325.00");
        confirm.binding.submit.performClick();
        // Waits for a buidOrder record whose part at index 1 is 502; the part at index 0 must then
        // be 501, the order in which the parts were added.
        JsonObject order = saved("data/buidOrder", "pro[1][odp_from_id]", "502");
        assertEquals("501", order.get("pro[0][odp_from_id]").getAsString());
        // the ordered parts have left the cart
        waitForText(OrderScreens.open(PreOrderListActivity.class), "购物车是空的");
    }
}
