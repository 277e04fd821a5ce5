/*
 * Tests the shop owner's profile hub and each editor it opens, against the test server. Each test
 * logs in a user with a shop in a given status ("2", or "-1" for a stopped shop) and opens the hub
 * through open. Editors are reached by tapping the hub's rows. Where the hub itself must show the
 * edit, the editor's result is handed back by hand through receiveResult. Otherwise the test opens
 * a fresh hub or editor to see what the server kept. One test also registers a second account to
 * show that contact details belong to each user.
 */
package com.belretro.pjl.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.TextView;

import com.belretro.binding.R;
import com.belretro.pjl.ShopTestSupport;
import com.belretro.pjl.ScreenSupport;
import com.belretro.pjl.PurchaseTestSupport;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.activity.find.ShopMainPartActivity;
import com.belretro.pjl.activity.register.RegisterShopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The shop owner's profile hub (Mine tab -> my shop) and the editors it opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopMsgActivityTest {

    /**
     * A non-empty shop name is the sign that the hub has loaded the user's shop, so every test
     * starts from a filled hub.
     */
    private static ShopMsgActivity open() {
        ShopMsgActivity hub = Robolectric.buildActivity(ShopMsgActivity.class, new Intent()).setup().get();
        TestSupport.waitUntil(() -> ShopTestSupport.text(hub, R.id.shop_name_text).length() > 0);
        return hub;
    }

    @Test
    public void showsTheShopAndRenamesIt() {
        ShopTestSupport.logInWithShop("2");
        ShopMsgActivity hub = open();
        String texts = TestSupport.show(hub.getWindow().getDecorView(), "shop-msg");
        assertTrue(texts.contains("朝阳汽配城配件店"));
        assertTrue(texts.contains("商铺信息"));

        hub.findViewById(R.id.shop_name_content).performClick();
        // peek reads the request intent without consuming it, so next can still open the editor
        // and receiveResult can later name this request.
        Intent request = shadowOf(hub).peekNextStartedActivity();
        ShopNameActivity editor = TestSupport.next(hub);
        EditText name = editor.findViewById(R.id.name);
        assertEquals("朝阳汽配城配件店", name.getText().toString());
        name.setText("");
        editor.findViewById(R.id.save).performClick();
        // An empty name is refused and the editor stays open.
        assertEquals("商铺名称不能为空", ShadowToast.getTextOfLatestToast());

        name.setText("朝阳配件二店");
        editor.findViewById(R.id.save).performClick();
        TestSupport.waitUntil(editor::isFinishing);
        // The server's user data holds the new name before the hub is told.
        assertEquals("朝阳配件二店", ShopTestSupport.userData().get("shop_name").getAsString());
        // The hub's name text changes only once the editor's result code and intent are delivered.
        shadowOf(hub).receiveResult(request, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals("朝阳配件二店", ShopTestSupport.text(hub, R.id.shop_name_text));
    }

    @Test
    public void editsTheShopAddress() {
        ShopTestSupport.logInWithShop("2");
        ShopMsgActivity hub = open();
        hub.findViewById(R.id.shop_location_content).performClick();
        Intent request = shadowOf(hub).peekNextStartedActivity();
        ShopAddressActivity editor = TestSupport.next(hub);
        EditText detail = editor.findViewById(R.id.location_detail);
        // The detail field fills in after loading, so the test waits for the saved 朝阳路1号 before
        // clearing it.
        TestSupport.waitUntil(() -> detail.getText().toString().equals("朝阳路1号"));
        detail.setText("");
        editor.findViewById(R.id.save).performClick();
        assertEquals("详细地址不能为空", ShadowToast.getTextOfLatestToast());

        detail.setText("朝阳路8号");
        editor.findViewById(R.id.save).performClick();
        TestSupport.waitUntil(editor::isFinishing);
        shadowOf(hub).receiveResult(request, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // The hub shows province, city and district, but not the street detail.
        assertEquals("北京市 北京市 朝阳区", ShopTestSupport.text(hub, R.id.shop_location_text));
        // the editor opens again with the address saved
        hub.findViewById(R.id.shop_location_content).performClick();
        ShopAddressActivity reopened = TestSupport.next(hub);
        // The reopened editor loads both parts from the server, not from the hub.
        TestSupport.waitUntil(() -> ShopTestSupport.text(reopened, R.id.location_detail).equals("朝阳路8号"));
        assertEquals("北京市 北京市 朝阳区", ShopTestSupport.text(reopened, R.id.location));
    }

    @Test
    public void theMainBusinessSavedShowsOnTheReloadedHub() {
        ShopTestSupport.logInWithShop("2");
        ShopMsgActivity hub = open();
        hub.findViewById(R.id.shop_scope_contain).performClick();
        ScopeActivity scope = TestSupport.next(hub);
        ((EditText) scope.findViewById(R.id.sale_introduce)).setText("大众 原厂件");
        scope.findViewById(R.id.save_button).performClick();
        TestSupport.waitUntil(scope::isFinishing);
        // No result is delivered here; a freshly built hub shows the scope because the server kept
        // it.
        ShopMsgActivity again = open();
        TestSupport.waitUntil(() -> ShopTestSupport.text(again, R.id.shop_scope_text).equals("大众 原厂件"));
    }

    @Test
    public void savesTwoPhonesAndTwoQqsThatTheEditorsReopenWith() {
        ShopTestSupport.logInWithShop("2");
        // Each row holds the hub row that opens the editor and the editor's two number fields; the
        // phone and QQ editors share the name fields shop_name1 and shop_name2.
        int[][] editors = {{R.id.phone_content1, R.id.shop_phone1, R.id.shop_phone2}, {R.id.qq_content1, R.id.shop_qq1, R.id.shop_qq2}};
        for (int[] ids : editors) {
            ShopMsgActivity hub = open();
            hub.findViewById(ids[0]).performClick();
            Activity editor = TestSupport.next(hub);
            ((EditText) editor.findViewById(R.id.shop_name1)).setText("门店");
            ((EditText) editor.findViewById(ids[1])).setText("01088886666");
            ((EditText) editor.findViewById(R.id.shop_name2)).setText("老王");
            ((EditText) editor.findViewById(ids[2])).setText("13900000031");
            editor.findViewById(R.id.confirm_button).performClick();
            TestSupport.waitUntil(editor::isFinishing);

            ShopMsgActivity again = open();
            again.findViewById(ids[0]).performClick();
            Activity reopened = TestSupport.next(again);
            // The four values are joined into one string so that one assertion covers both
            // contacts.
            assertEquals("门店01088886666老王13900000031", ShopTestSupport.text(reopened, R.id.shop_name1) + ShopTestSupport.text(reopened, ids[1])
                    + ShopTestSupport.text(reopened, R.id.shop_name2) + ShopTestSupport.text(reopened, ids[2]));
            // The third slot stays empty, so only the two filled contacts were kept.
            assertEquals("", ShopTestSupport.text(reopened, R.id.shop_name3));
        }
    }

    @Test
    public void switchesBuyerCallsOn() {
        ShopTestSupport.logInWithShop("2");
        ShopMsgActivity hub = open();
        hub.findViewById(R.id.allow_phone).performClick();
        // The switch succeeds with a toast, and the box is checked both on this hub and on a
        // freshly loaded one.
        TestSupport.waitUntil(() -> "开启买家电话联系成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(((android.widget.CompoundButton) hub.findViewById(R.id.allow_phone_check)).isChecked());
        assertTrue(((android.widget.CompoundButton) open().findViewById(R.id.allow_phone_check)).isChecked());
    }

    @Test
    public void theMainContactAddressIsEachUsersOwn() {
        ShopTestSupport.logInWithShop("2");
        ShopMsgActivity hub = open();
        hub.findViewById(R.id.phone_content).performClick();
        NearConnectActivity contact = TestSupport.next(hub);
        // The demo shop's saved contact 王先生 loads first.
        TestSupport.waitUntil(() -> ShopTestSupport.text(contact, R.id.name_view).equals("王先生"));
        ((EditText) contact.findViewById(R.id.name_view)).setText("李先生");
        contact.findViewById(R.id.save_button).performClick();
        TestSupport.waitUntil(contact::isFinishing);

        // a new account has none: its form opens empty
        PurchaseTestSupport.register("13900000067");
        NearConnectActivity other = Robolectric.buildActivity(NearConnectActivity.class, new Intent()).setup().get();
        // An empty form also shows before loading ends, so the test waits for the loading dialog
        // to close before reading it.
        TestSupport.waitUntil(() -> !TestSupport.latestDialog().isShowing());
        assertEquals("", ShopTestSupport.text(other, R.id.name_view) + ShopTestSupport.text(other, R.id.phone_view));
        // Back on the shop account, a fresh form shows the edited name 李先生.
        ShopTestSupport.logIn();
        NearConnectActivity again = Robolectric.buildActivity(NearConnectActivity.class, new Intent()).setup().get();
        TestSupport.waitUntil(() -> ShopTestSupport.text(again, R.id.name_view).equals("李先生"));
    }

    @Test
    public void savesMainPartsWithTheFirstOneExclusive() {
        ShopTestSupport.logInWithShop("2");
        ShopMsgActivity hub = open();
        hub.findViewById(R.id.product_classify).performClick();
        ShopMainPartActivity parts = TestSupport.next(hub);
        // The part names load asynchronously, so the test waits for them before tapping.
        ScreenSupport.waitForText(parts, "车身");
        ScreenSupport.tapText(parts, "底盘");
        ScreenSupport.tapText(parts, "车身");
        parts.findViewById(R.id.actionText).performClick();
        TestSupport.waitUntil(parts::isFinishing);
        // The first save sends the two ids as 2,3.
        assertEquals("2,3", TestSupport.server().records("shop/setShopMainPart").get(0).getAsJsonObject().get("mpa_ids").getAsString());

        ShopMainPartActivity again = Robolectric.buildActivity(ShopMainPartActivity.class,
                new Intent().putExtra("const.KEY", "301")).setup().get();
        // the parts saved are the shop's now: they open selected
        TestSupport.waitUntil(() -> {
            TextView body = TestSupport.findText(again.getWindow().getDecorView(), "车身");
            return body != null && body.getCurrentTextColor() == Color.WHITE;
        });
        // From {2,3}, tapping 底盘 leaves 3, and tapping 发动机 then leaves only 1: choosing 发动机 drops
        // the others.
        ScreenSupport.tapText(again, "底盘");
        ScreenSupport.tapText(again, "发动机");
        again.findViewById(R.id.actionText).performClick();
        TestSupport.waitUntil(again::isFinishing);
        assertEquals("1", TestSupport.server().records("shop/setShopMainPart").get(1).getAsJsonObject().get("mpa_ids").getAsString());
    }

    @Test
    public void mainBrandsPickedStayOnTheReloadedProfile() {
        ShopTestSupport.logInWithShop("2");
        ShopMsgActivity hub = open();
        hub.findViewById(R.id.sale_product).performClick();
        CompanyTypeActivity brands = TestSupport.next(hub);
        TestSupport.waitUntil(() -> TestSupport.texts(brands.getWindow().getDecorView()).contains("大众"));
        // Two brands are tapped, and the toolbar button saves them.
        ScreenSupport.tapText(brands.getWindow().getDecorView(), "奥迪");
        ScreenSupport.tapText(brands.getWindow().getDecorView(), "大众");
        brands.findViewById(R.id.toolbar_right).performClick();
        TestSupport.waitUntil(brands::isFinishing);

        ShopMsgActivity again = open();
        again.findViewById(R.id.sale_product).performClick();
        // The reloaded hub passes the saved brand ids to the picker under bundle and const.list,
        // as 10 and 12.
        Intent reopened = shadowOf(again).getNextStartedActivity();
        assertEquals(Arrays.asList("10", "12"), reopened.getBundleExtra("bundle").getStringArrayList("const.list"));
    }

    @Test
    public void aStoppedShopAsksToApplyAgain() {
        ShopTestSupport.logInWithShop("-1");
        ShopMsgActivity hub = open();
        // The stopped status appears as a suffix on the hub's title.
        assertEquals("商铺信息(停用)", ShopTestSupport.text(hub, R.id.shop_msg_title));
        hub.findViewById(R.id.shop_name_content).performClick();
        // Any edit on a stopped shop is met by a dialog, and its ok button leads to
        // RegisterShopActivity.
        TestSupport.dialogWith("配件商已停用，请重新申请").findViewById(R.id.ok).performClick();
        assertEquals(RegisterShopActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }
}
