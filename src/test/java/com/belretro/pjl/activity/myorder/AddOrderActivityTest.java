/*
 * Runs the seller's order-creation screen with the demo user logged in as owner of a shop. One
 * test goes through the checks in the order the screen applies them (buyer, part name) and then
 * creates an order for the buyer found by phone. It follows that order into its detail and the
 * seller's list, and then into the buyer's list after the token is switched to user33. The other
 * test shows that a cleared price counts as none. Every test ends with OrderScreens.logOut.
 */
package com.belretro.pjl.activity.myorder;

import static com.belretro.pjl.activity.order.OrderScreens.root;
import static com.belretro.pjl.activity.order.OrderScreens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.ShopTestSupport;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.activity.order.OrderScreens;
import com.belretro.pjl.utils.PrefsUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The seller makes an order for a buyer found by phone number; it opens, and seller and buyer list it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddOrderActivityTest {

    @After
    public void logOut() {
        OrderScreens.logOut();
    }

    @Test
    public void createsAnOrderForTheBuyerFoundByPhoneListedForBoth() {
        // the demo user owns shop 301
        ShopTestSupport.logInWithShop("2");
        // as the shop's Mine tab starts it
        AddOrderActivity add = OrderScreens.open(AddOrderActivity.class);
        // Pressed with nothing filled in, so only the first check, for a buyer, is reached.
        add.binding.upload.performClick();
        assertEquals("请填写买家信息", ShadowToast.getTextOfLatestToast());

        add.binding.orderUser.setText("13900000033");
        // Waits 800 ms of wall-clock time after the phone is typed, so the buyer found from that
        // number is in place before upload is pressed.
        long typed = System.currentTimeMillis() + 800;
        TestSupport.waitUntil(() -> System.currentTimeMillis() > typed);
        add.binding.upload.performClick();
        // With a buyer present the next check is reached: the part row's name is still empty.
        TestSupport.waitUntil(() -> "请输入配件名称".equals(ShadowToast.getTextOfLatestToast()));

        View row = add.binding.partContain.getChildAt(0);
        ((EditText) row.findViewById(R.id.pro_name)).setText("刹车油");
        ((EditText) row.findViewById(R.id.pro_price)).setText("45");
        // Raises the row's quantity from 1 to 2, so the total becomes 45 × 2 = 90.00, and the
        // detail later shows x2.
        row.findViewById(R.id.pro_add).performClick();
        assertTrue(TestSupport.texts(root(add)).contains("¥90.00"));
        TestSupport.show(root(add), "add-order");
        add.binding.upload.performClick();
        TestSupport.waitUntil(add::isFinishing);
        assertEquals("创建订单成功", ShadowToast.getTextOfLatestToast());
        // The detail screen is built from the very intent the finished screen started, so it opens
        // the order that was just created.
        Intent detail = shadowOf(add).getNextStartedActivity();
        waitForText(Robolectric.buildActivity(PayOrderDetailActivity.class, detail).setup().get(), "刹车油", "x2", "90.00", "天河配件小李");
        // Opened as seller (true) with "creat", and must list the new part.
        waitForText(OrderScreens.open(MyOrderActivity.class, "const.string", "creat", "const.bool", true), "刹车油");

        // the buyer (user33) finds it among its orders
        PrefsUtils.putPreference(App.getAppContext(), "token", "user33-token");
        MyOrderActivity bought = OrderScreens.open(MyOrderActivity.class, "const.string", "all", "const.bool", false);
        waitForText(bought, "刹车油", "朝阳汽配城配件店");
        // unpaid, with no address yet
        assertEquals("完善地址", ((TextView) OrderScreens.near(root(bought), "刹车油", R.id.change_location)).getText().toString());
        assertEquals("待支付", ((TextView) OrderScreens.near(root(bought), "刹车油", R.id.order_status)).getText().toString());
    }

    /** A price typed and then cleared counts as none: the total drops it and the order is refused. */
    @Test
    public void refusesAPriceThatWasCleared() {
        ShopTestSupport.logInWithShop("2");
        AddOrderActivity add = OrderScreens.open(AddOrderActivity.class);
        View row = add.binding.partContain.getChildAt(0);
        ((EditText) row.findViewById(R.id.pro_name)).setText("刹车油");
        EditText price = row.findViewById(R.id.pro_price);
        price.setText("45");
        price.setText("");
        // Clearing the price drops the total from 45.00 back to 0.00 rather than keeping the last
        // value.
        assertTrue(TestSupport.texts(root(add)).contains("¥0.00"));

        add.binding.orderUser.setText("13900000033");
        long typed = System.currentTimeMillis() + 800;
        TestSupport.waitUntil(() -> System.currentTimeMillis() > typed);
        add.binding.upload.performClick();
        // The refusal names the part whose price is missing.
        TestSupport.waitUntil(() -> "配件刹车油尚未填写价格".equals(ShadowToast.getTextOfLatestToast()));
    }
}
