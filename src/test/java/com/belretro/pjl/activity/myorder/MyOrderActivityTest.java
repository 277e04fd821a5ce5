package com.belretro.pjl.activity.myorder;

import static com.belretro.pjl.activity.order.OrderScreens.confirm;
import static com.belretro.pjl.activity.order.OrderScreens.near;
import static com.belretro.pjl.activity.order.OrderScreens.root;
import static com.belretro.pjl.activity.order.OrderScreens.saved;
import static com.belretro.pjl.activity.order.OrderScreens.tap;
import static com.belretro.pjl.activity.order.OrderScreens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.belretro.binding.R;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.activity.order.OrderScreens;
import com.belretro.pjl.activity.order.PayTypeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** My orders as buyer (confirm receipt, pay, detail, cancel, logistics) and as seller (ship). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyOrderActivityTest {

    @Before
    public void logIn() {
        OrderScreens.logIn();
    }

    @After
    public void logOut() {
        OrderScreens.logOut();
    }

    @Test
    public void buyerConfirmsReceiptPaysAndCancelsFromTheDetail() {
        // as the Mine tab's order entry starts it
        MyOrderActivity orders = OrderScreens.open(MyOrderActivity.class, "const.string", "all", "const.bool", false);
        waitForText(orders, "空气滤清器");
        String texts = waitForText(orders, "待支付(1)");
        TestSupport.show(root(orders), "p9-my-orders");
        assertTrue(texts.contains("已发货") && texts.contains("售后中"));

        near(root(orders), "机油滤清器", R.id.sure_get).performClick();
        confirm();
        saved("data/comfiredUserOrder", "ordid", "9002");
        TestSupport.waitUntil(() -> "确认收货成功".equals(ShadowToast.getTextOfLatestToast()));

        near(root(orders), "机油滤清器", R.id.logistics).performClick();
        SendDetailActivity logistics = TestSupport.next(orders);
        waitForText(logistics, "快件已到达北京朝阳区营业点", "物流单号：SF1234567890");

        near(root(orders), "前刹车片", R.id.go_to_pay).performClick();
        Intent pay = shadowOf(orders).getNextStartedActivity();
        assertEquals(PayTypeActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("9001", pay.getStringExtra("const.KEY"));

        near(root(orders), "前刹车片", R.id.time_content).performClick();
        PayOrderDetailActivity detail = TestSupport.next(orders);
        String shown = waitForText(detail, "9001");
        assertTrue(shown.contains("张三  13800000000") && shown.contains("前刹车片"));
        detail.binding.cancel.performClick();
        confirm();
        saved("data/cancelUserOrder", "ordid", "9001");
        TestSupport.waitUntil(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void sellerShipsAPaidOrderByCourier() {
        // as the shop's Mine tab opens its orders waiting for shipment
        MyOrderActivity orders = OrderScreens.open(MyOrderActivity.class, "const.string", "paied", "const.bool", true);
        String texts = waitForText(orders, "雨刮片");
        assertTrue(texts.contains("商家订单") && texts.contains("天河配件小李"));
        near(root(orders), "雨刮片", R.id.send_pro).performClick();

        SendProActivity ship = TestSupport.next(orders);
        waitForText(ship, "¥ 60.00");
        TestSupport.show(root(ship), "p9-send-pro");
        ship.binding.post.performClick();
        assertEquals("请选择快递公司", ShadowToast.getTextOfLatestToast());

        ship.binding.tvSelCompany.performClick();
        Dialog companies = TestSupport.dialogWith("顺丰速运");
        near(companies.getWindow().getDecorView(), "顺丰速运", R.id.container).performClick();
        companies.findViewById(R.id.tv_sure).performClick();
        ship.binding.post.performClick();
        assertEquals("请输入快递单号", ShadowToast.getTextOfLatestToast());

        ship.binding.etExpressNumber.setText("SF0000000004");
        ship.binding.post.performClick();
        assertEquals("SF", saved("data/saveOrderExpress", "ordid", "9004", "expressNumber", "SF0000000004").get("expressCode").getAsString());
        TestSupport.waitUntil(ship::isFinishing);
        assertEquals(SendDetailActivity.class.getName(), shadowOf(ship).getNextStartedActivity().getComponent().getClassName());
    }
}
