/*
 * Covers the after-sale detail screen and the screens it leads to, in three independent tests run
 * against the test server. Each test logs in as the demo buyer and resets the static
 * MyOrderActivity.isSeller flag first. The seller test switches to the shop account itself and
 * later sets the flag back before it acts as the buyer. The buyer tests cover refund 601's detail,
 * history and withdrawal, and refund 602's return shipment and tracking. The seller test answers
 * refund 601, then creates a new return request for order 9002 and agrees to it with a return
 * address. The new refund's id is read from the order record and passed to the screens that
 * follow.
 */
package com.belretro.pjl.activity.myorder;

import static com.belretro.pjl.activity.order.OrderScreens.confirm;
import static com.belretro.pjl.activity.order.OrderScreens.near;
import static com.belretro.pjl.activity.order.OrderScreens.root;
import static com.belretro.pjl.activity.order.OrderScreens.saved;
import static com.belretro.pjl.activity.order.OrderScreens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.belretro.binding.R;
import com.belretro.pjl.ShopTestSupport;
import com.belretro.pjl.ScreenSupport;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.activity.order.OrderScreens;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** After-sale: the buyer's detail, history and cancel; return address, return shipment and its tracking; the seller's answers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RefuseDetailActivityTest {

    @Before
    public void logIn() {
        OrderScreens.logIn();
        MyOrderActivity.isSeller = false; // as MyOrderActivity leaves it for a buyer
    }

    @After
    public void logOut() {
        OrderScreens.logOut();
    }

    @Test
    public void buyerSeesTheRefundItsHistoryAndCancelsIt() {
        // as the order list's "售后详情" starts it for order 9003
        RefuseDetailActivity detail = OrderScreens.open(RefuseDetailActivity.class, "const.KEY", "601");
        // waitForText returns the screen's texts once the status line appears, so the later checks
        // read the loaded detail.
        String texts = waitForText(detail, "等待卖家处理");
        TestSupport.show(root(detail), "refund-detail");
        assertTrue(texts.contains("退款原因：不想要了") && texts.contains("退款金额：¥50.00") && texts.contains("空气滤清器"));

        // The history opens as a new activity; its entry records the buyer's refund-only request
        // of 50.00.
        detail.binding.history.performClick();
        RefuseHistoryActivity history = TestSupport.next(detail);
        waitForText(history, "买家发起了仅退款申请，退款金额：50.00元");

        // Cancelling asks for confirmation first, and the cancel request for refund 601 is checked
        // only after confirm().
        detail.binding.cancelRefuse.performClick();
        confirm();
        saved("data/cancleServiceApply", "rep_id", "601");
        // The toast comes after the server answers, so it is polled instead of read at once.
        TestSupport.waitUntil(() -> "撤销成功".equals(ShadowToast.getTextOfLatestToast()));
        // withdrawn: the order is paid again, with no after-sale, and can be applied for again
        MyOrderActivity orders = OrderScreens.open(MyOrderActivity.class, "const.string", "all", "const.bool", false);
        // Once withdrawn, the order counts under the to-ship tab again and offers a new
        // application, and no after-sale count may appear.
        assertFalse(waitForText(orders, "待发货(1)", "申请售后").contains("售后中("));
    }

    @Test
    public void buyerSendsTheReturnToTheSellersAddressAndTracksIt() {
        RefuseDetailActivity detail = OrderScreens.open(RefuseDetailActivity.class, "const.KEY", "602");
        // Refund 602 has already been agreed, so the detail shows the seller's address for the
        // return.
        String texts = waitForText(detail, "卖家已同意，请退货");
        assertTrue(texts.contains("收货人：王先生") && texts.contains("地址：北京市 北京市 朝阳区 朝阳路1号"));

        detail.binding.logistics.performClick();
        ReturnLogisticsActivity send = TestSupport.next(detail);
        send.binding.k.performClick();
        assertEquals("请选择物流公司", ShadowToast.getTextOfLatestToast());
        send.binding.d.performClick();
        TestSupport.waitUntil(() -> TestSupport.latestDialog() != null && TestSupport.latestDialog().findViewById(R.id.wheel) != null);
        TestSupport.latestDialog().findViewById(R.id.sure).performClick();
        assertEquals("顺丰速运", send.binding.d.getText().toString());
        send.binding.a.setText("SF0000000602");
        send.binding.b.setText("13800000000");
        send.binding.k.performClick();
        // The return request for refund 602 carries SF as the courier code of the courier picked
        // and the tracking number typed.
        JsonObject sent = saved("data/submitReturnBackForm", "repId", "602");
        assertEquals("SF", sent.get("expcode").getAsString());
        assertEquals("SF0000000602", sent.get("number").getAsString());
        // The screen closes only after the submission, so its finishing is awaited; a freshly
        // opened detail then shows the state waiting for receipt and the tracking entry.
        TestSupport.waitUntil(send::isFinishing);
        waitForText(OrderScreens.open(RefuseDetailActivity.class, "const.KEY", "602"), "等待卖家收货", "查看物流");

        // as the detail's "查看物流" starts it once the return is on its way
        RefuseLogisticsActivity track = OrderScreens.open(RefuseLogisticsActivity.class, "const.KEY", "602");
        // The tracking screen shows the courier and the number that were just sent.
        waitForText(track, "买家已寄回商品：顺丰速运 SF0000000602");
    }

    @Test
    public void sellerAgreesToRefundAndPicksTheReturnAddressForAReturn() {
        // the demo user owns shop 301
        ShopTestSupport.logInWithShop("2");
        // The last extra, true, opens the seller's refund tab, which lists refund 601's part.
        MyOrderActivity orders = OrderScreens.open(MyOrderActivity.class, "const.string", "refund", "const.bool", true);
        waitForText(orders, "空气滤清器");
        near(root(orders), "空气滤清器", R.id.refuse_order).performClick();
        RefuseDetailActivity detail = TestSupport.next(orders);
        String texts = waitForText(detail, "同意退款");
        assertTrue(texts.contains("售后管理") && texts.contains("拒绝退款"));
        // 拒绝退款 offers the seller's reasons (type 4), not the buyer's
        detail.binding.refuseMoney.performClick();
        // Refusing asks for confirmation, then opens a reason dialog whose chooser shows a popup
        // list. The popup must hold a seller's reason and not the buyer's 不想要了, and cancel then
        // closes the dialog without refusing.
        confirm();
        TestSupport.dialogWith("拒绝理由").findViewById(R.id.choose_reason).performClick();
        View reasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertFalse(ScreenSupport.waitForText(reasons, "商品已影响二次销售").contains("不想要了"));
        TestSupport.latestDialog().findViewById(R.id.cancel).performClick();
        // Agreeing sends data/agreOnlyMoneyRefund for refund 601 after confirmation, and the
        // detail then adds the seller's agreement line with 50.00.
        detail.binding.agreeMoney.performClick();
        confirm();
        saved("data/agreOnlyMoneyRefund", "repId", "601");
        TestSupport.waitUntil(() -> "退款成功".equals(ShadowToast.getTextOfLatestToast()));
        waitForText(detail, "卖家同意退款，退款金额：50.00元");
        // refunded, 9003 is cancelled and keeps its after-sale
        MyOrderActivity refunded = OrderScreens.open(MyOrderActivity.class, "const.string", "all", "const.bool", true);
        waitForText(refunded, "已取消");
        // The cancelled order keeps its after-sale, so its button still reads 售后详情 instead of
        // offering a new application.
        assertEquals("售后详情", ((TextView) near(root(refunded), "空气滤清器", R.id.refuse_order)).getText().toString());

        // the buyer asks for a return of 9002 (as RefuseActivity's "退货退款" starts it)
        MyOrderActivity.isSeller = false;
        // Only the reason is typed; the amount stays as it was prefilled once the freight line
        // shows that the order has loaded.
        RefuseMoneyActivity apply = OrderScreens.open(RefuseMoneyActivity.class, "const.string", "9002", "type", "2");
        waitForText(apply, "含发货运费");
        apply.binding.reasonInput.setText("质量问题");
        apply.binding.submitButton.performClick();
        // The new refund's id is read from order 9002's record in refund status, so the following
        // screens act on the refund just created.
        String repId = saved("data/getOrderInfoList", "ord_id", "9002", "status", "refund").get("refundid").getAsString();
        // as the seller's detail's "同意退货退款" starts it
        ReturnGoodsActivity agree = OrderScreens.open(ReturnGoodsActivity.class, "const.KEY", repId);
        // Waiting for the address line makes sure the seller's addresses have loaded before
        // posting.
        waitForText(agree, "建国路1号");
        // Posting without a note is refused with a toast.
        agree.binding.post.performClick();
        assertEquals("请输入换货理由", ShadowToast.getTextOfLatestToast());
        agree.binding.editReason.setText("请保持包装完好");
        agree.binding.post.performClick();
        // The agreement sent for the new refund carries address id 501, which the detail
        // afterwards shows as 建国路1号.
        assertEquals("501", saved("data/agreBuyerRefund", "repId", repId).get("addrId").getAsString());
        TestSupport.waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // The reopened detail shows the return state with the chosen address and the entry for
        // filling in the shipment.
        waitForText(OrderScreens.open(RefuseDetailActivity.class, "const.KEY", repId), "卖家已同意，请退货", "地址：北京市 北京市 朝阳区 建国路1号", "填写物流");
    }
}
