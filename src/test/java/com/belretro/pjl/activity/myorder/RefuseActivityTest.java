/*
 * Drives a buyer's refund application for order 9002 from start to finish in one test, then checks
 * the result from both sides of the sale. Before each test, setup logs in and forces the static
 * MyOrderActivity.isSeller flag to buyer, and teardown logs out afterwards. The test goes from
 * RefuseActivity to RefuseMoneyActivity and checks that a missing reason and an amount over the
 * maximum are both refused. It then submits a valid amount and reopens the refund tab of
 * MyOrderActivity, first as the buyer and then, after switching to the shop account, as the
 * seller.
 */
package com.belretro.pjl.activity.myorder;

import static com.belretro.pjl.activity.order.OrderScreens.near;
import static com.belretro.pjl.activity.order.OrderScreens.root;
import static com.belretro.pjl.activity.order.OrderScreens.saved;
import static com.belretro.pjl.activity.order.OrderScreens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belretro.binding.R;
import com.belretro.pjl.ShopTestSupport;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.activity.order.OrderScreens;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Applying for a refund of a shipped order: type, reason from the server's list, amount up to the maximum; then in after-sale for buyer and shop. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RefuseActivityTest {

    @Before
    public void buyer() {
        OrderScreens.logIn();
        // isSeller is static, so setting it here stops a value left by another test from changing
        // what these screens show.
        MyOrderActivity.isSeller = false; // as MyOrderActivity leaves it for a buyer
    }

    @After
    public void logOut() {
        OrderScreens.logOut();
    }

    @Test
    public void appliesForARefundWithinTheMaximum() {
        // as the order list's "申请售后" starts it
        RefuseActivity type = OrderScreens.open(RefuseActivity.class, "const.KEY", "9002");
        type.binding.refuseMoney.performClick();
        RefuseMoneyActivity apply = TestSupport.next(type);
        // Waiting for the freight line first means the order has loaded, so the prefilled amount
        // can be read; here it is the maximum, 80.00.
        waitForText(apply, "含发货运费 ¥ 10.00");
        assertEquals("80.00", apply.binding.amountInput.getText().toString());

        // Submitting with no reason is refused with a toast.
        apply.binding.submitButton.performClick();
        assertEquals("请填写退款理由", ShadowToast.getTextOfLatestToast());
        apply.binding.reasonSelector.performClick();
        // The reason picker opens as a dialog, and its wheel must exist before its confirm button
        // is pressed; confirming with the wheel unturned fills the reason field with 不想要了.
        TestSupport.waitUntil(() -> TestSupport.latestDialog() != null && TestSupport.latestDialog().findViewById(R.id.wheel) != null);
        TestSupport.latestDialog().findViewById(R.id.sure).performClick();
        assertEquals("不想要了", apply.binding.reasonInput.getText().toString());

        // 90 is above the 80.00 maximum, so the submit is refused with a toast that names the
        // limit.
        apply.binding.amountInput.setText("90");
        apply.binding.submitButton.performClick();
        assertEquals("退款金额不能大于80.00", ShadowToast.getTextOfLatestToast());

        // 35 is within the 80.00 maximum, so this submit goes through.
        apply.binding.amountInput.setText("35");
        TestSupport.show(root(apply), "refund-apply");
        apply.binding.submitButton.performClick();
        // The request sent to data/editRefund for order 9002 with amount 35 must carry refund type
        // 1 and the chosen reason.
        JsonObject refund = saved("data/editRefund", "rep[rep_ord_id]", "9002", "rep[rep_money]", "35");
        assertEquals("1", refund.get("rep[rep_type]").getAsString());
        assertEquals("不想要了", refund.get("rep[rep_reason]").getAsString());
        // The success dialog has to be showing before confirm() can close it, and closing it
        // finishes the apply screen.
        TestSupport.waitUntil(() -> TestSupport.texts(TestSupport.latestDialog().getWindow().getDecorView()).contains("申请成功"));
        OrderScreens.confirm();
        assertTrue(apply.isFinishing());

        // the order is in after-sale with what was sent, for the buyer and for its shop (the demo user owns shop 301)
        MyOrderActivity orders = OrderScreens.open(MyOrderActivity.class, "const.string", "refund", "const.bool", false);
        waitForText(orders, "机油滤清器", "售后中(2)");
        // The refuse_order button in the part's row opens that order's after-sale detail, which
        // must show the reason submitted and the amount 35.00.
        near(root(orders), "机油滤清器", R.id.refuse_order).performClick();
        waitForText(TestSupport.next(orders), "退款原因：不想要了", "退款金额：¥35.00", "等待卖家处理");
        // After switching to the shop account, the same order shows in the seller's refund tab,
        // and its detail offers the seller's agree action.
        ShopTestSupport.logInWithShop("2");
        MyOrderActivity sold = OrderScreens.open(MyOrderActivity.class, "const.string", "refund", "const.bool", true);
        waitForText(sold, "机油滤清器", "售后中(2)");
        near(root(sold), "机油滤清器", R.id.refuse_order).performClick();
        waitForText(TestSupport.next(sold), "退款原因：不想要了", "退款金额：¥35.00", "同意退款");
    }
}
