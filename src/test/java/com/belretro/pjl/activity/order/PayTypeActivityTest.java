/*
 * Tests PayTypeActivity opened for order 9001 at 130.00, with a login before and a logout after
 * each test. One test picks Alipay and expects the "支付错误" toast, no new screen and the activity
 * still running. The other pays with the preselected WeChat choice, checks that nothing starts for
 * a second, then feeds a PayResp through WXPayEntryActivity and expects the order page in
 * WebActivity followed by MainActivity. In that test, any server order record for 9001 must keep
 * the status "creat".
 */
package com.belretro.pjl.activity.order;

import static com.belretro.pjl.activity.order.OrderScreens.root;
import static com.belretro.pjl.activity.order.OrderScreens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belretro.pjl.TestSupport;
import com.belretro.pjl.activity.WebActivity;
import com.belretro.pjl.activity.main.MainActivity;
import com.belretro.pjl.wxapi.WXPayEntryActivity;
import com.google.gson.JsonElement;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Paying an order: Alipay answers unpaid, WeChat is not installed; only WeChat's answer to its callback screen leads on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PayTypeActivityTest {

    private PayTypeActivity pay;

    @Before
    public void openUnpaidOrder() {
        OrderScreens.logIn();
        // as the order list's "去支付" starts it
        pay = OrderScreens.open(PayTypeActivity.class, "const.KEY", "9001", "const.string", "130.00");
        // Setup waits until the amount is shown, so each test starts with the screen's data
        // loaded.
        waitForText(pay, "¥130.00");
    }

    @After
    public void logOut() {
        OrderScreens.logOut();
    }

    @Test
    public void alipayAnswersUnpaidAndTheOrderStaysOnThePayScreen() {
        pay.binding.alipayLayout.performClick();
        String texts = TestSupport.show(root(pay), "pay-type");
        assertTrue(texts.contains("支付宝支付：130.00元"));

        pay.binding.payButton.performClick();
        // The toast is polled rather than read once because the pay result arrives after the click
        // returns.
        TestSupport.waitUntil(() -> "支付错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void weixinWithoutTheAppStartsNothingUntilWechatAnswers() {
        assertTrue(TestSupport.texts(root(pay)).contains("微信支付：130.00元"));
        pay.binding.payButton.performClick();
        // The one-second wall-clock wait gives a delayed start time to appear before the test
        // asserts that none happened.
        long end = System.currentTimeMillis() + 1000;
        TestSupport.waitUntil(() -> System.currentTimeMillis() > end);
        assertNull(shadowOf(pay).getNextStartedActivity());

        // test-only: WeChat answers that it paid; the shop stand-in was paid nothing
        PayResp answer = new PayResp();
        answer.prepayId = "wx-prepay-0001";
        TestSupport.answerAsWechat(answer, WXPayEntryActivity.class);
        TestSupport.waitUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent order = shadowOf(pay).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), order.getComponent().getClassName());
        assertTrue(order.getStringExtra("const.url").endsWith("order/index?orderid=9001"));
        // The second getNextStartedActivity returns the start after WebActivity, so this also
        // checks the order of the two starts.
        assertEquals(MainActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        // Only records whose orderid is 9001 are checked; if there are none, the loop passes
        // without asserting.
        for (JsonElement record : TestSupport.server().records("data/getOrderInfo")) {
            if ("9001".equals(record.getAsJsonObject().get("orderid").getAsString())) {
                assertEquals("creat", record.getAsJsonObject().get("status").getAsString());
            }
        }
    }
}
