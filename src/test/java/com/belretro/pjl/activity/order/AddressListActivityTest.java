/*
 * Robolectric tests for the address list and its editor, built on OrderScreens helpers that log
 * in, open screens, wait for text and find saved server records. One test edits address 501 and
 * hands the editor's result back to the list; one adds an address for a second account to the
 * server records and checks that each list shows only its own; one walks the editor's checks in
 * order; one picks an address in order mode and checks it on order 9001's detail.
 */
package com.belretro.pjl.activity.order;

import static com.belretro.pjl.activity.order.OrderScreens.near;
import static com.belretro.pjl.activity.order.OrderScreens.root;
import static com.belretro.pjl.activity.order.OrderScreens.saved;
import static com.belretro.pjl.activity.order.OrderScreens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.activity.myorder.PayOrderDetailActivity;
import com.belretro.pjl.utils.PrefsUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Shipping addresses: each user's own list, edit, the editor's checks, and choosing one for an order. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddressListActivityTest {

    @Before
    public void logIn() {
        OrderScreens.logIn();
    }

    @After
    public void logOut() {
        OrderScreens.logOut();
    }

    @Test
    public void editsAnAddressAndTheListShowsIt() {
        AddressListActivity list = OrderScreens.open(AddressListActivity.class);
        waitForText(list, "13800000000");
        TestSupport.show(root(list), "address-list");
        near(root(list), "编辑", R.id.edit).performClick();

        // Peeking keeps the intent queued for TestSupport.next, and the same intent is later
        // passed to receiveResult so the result matches the request the list made.
        Intent editing = shadowOf(list).peekNextStartedActivity();
        NewAddressActivity edit = TestSupport.next(list);
        String form = waitForText(edit, "建国路1号");
        assertTrue(form.contains("编辑收货地址") && form.contains("北京市 北京市 朝阳区"));
        // Only the name is changed, so the saved record must keep the region ids the address
        // already had.
        edit.binding.name.setText("李四");
        edit.binding.save.performClick();
        // Finds the getUserAllAddress record for address 501 that now carries the new name.
        JsonObject saved = saved("data/getUserAllAddress", "ua_id", "501", "ua_name", "李四");
        assertEquals("110000,110100,110105", saved.get("ua_pct_ids").getAsString());
        TestSupport.waitUntil(edit::isFinishing);

        // Robolectric does not hand a finished activity's result to another controller, so
        // RESULT_OK is delivered here; the list then shows the new name with the same phone.
        shadowOf(list).receiveResult(editing, Activity.RESULT_OK, null);
        waitForText(list, "李四 13800000000");
    }

    @Test
    public void anotherUserListsOnlyItsOwnAddresses() {
        // the seeded account without a phone, with an address that it saved
        PrefsUtils.putPreference(App.getAppContext(), "token", "nophone-token");
        // The first seeded record is deep-copied so that changing its id, owner and phone leaves
        // the original untouched, and the copy is appended to the records the server serves.
        JsonObject own = TestSupport.server().records("data/getUserAllAddress").get(0).getAsJsonObject().deepCopy();
        own.addProperty("ua_id", "502");
        own.addProperty("u_id", "2");
        own.addProperty("ua_tel", "13900000002");
        TestSupport.server().records("data/getUserAllAddress").add(own);
        AddressListActivity list = OrderScreens.open(AddressListActivity.class);
        // The second account's list shows its own phone and not the first account's.
        assertFalse(waitForText(list, "13900000002").contains("13800000000"));
    }

    @Test
    public void theEditorAsksForNamePhoneAndCityInTurn() {
        NewAddressActivity add = OrderScreens.open(NewAddressActivity.class);
        assertTrue(TestSupport.texts(root(add)).contains("新增收货地址"));
        // An empty form is refused for the name first.
        add.binding.save.performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        add.binding.name.setText("王五");
        // 1380000 has seven digits, so with a name present the phone check refuses next; with a
        // valid phone the missing city is refused last.
        add.binding.phone.setText("1380000");
        add.binding.save.performClick();
        assertEquals("请输入电话", ShadowToast.getTextOfLatestToast());
        add.binding.phone.setText("13800000009");
        add.binding.save.performClick();
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAddressChosenForAnOrderBecomesItsAddress() {
        // as the order list's "修改地址" starts it
        AddressListActivity list = OrderScreens.open(AddressListActivity.class, "const.KEY", "9001", "const.string", "order");
        waitForText(list, "13800000000");
        // In order mode, clicking an address row chooses it for order 9001 and closes the list.
        near(root(list), "编辑", R.id.address_contain).performClick();
        TestSupport.waitUntil(list::isFinishing);
        // The order's detail must then show that address as one joined string.
        waitForText(OrderScreens.open(PayOrderDetailActivity.class, "const.KEY", "9001"), "地址：北京市北京市朝阳区建国路1号");
    }
}
