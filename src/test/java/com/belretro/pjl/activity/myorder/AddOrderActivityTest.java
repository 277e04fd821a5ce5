package com.belretro.pjl.activity.myorder;

import static com.belretro.pjl.activity.order.OrderScreens.root;
import static com.belretro.pjl.activity.order.OrderScreens.saved;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.belretro.binding.R;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.activity.order.OrderScreens;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The seller makes an order for a buyer found by phone number, then sees it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddOrderActivityTest {

    @After
    public void logOut() {
        OrderScreens.logOut();
    }

    @Test
    public void createsAnOrderForTheBuyerFoundByPhone() {
        OrderScreens.logIn();
        // as the shop's Mine tab starts it
        AddOrderActivity add = OrderScreens.open(AddOrderActivity.class);
        add.binding.upload.performClick();
        assertEquals("请填写买家信息", ShadowToast.getTextOfLatestToast());

        add.binding.orderUser.setText("13900000033");
        long typed = System.currentTimeMillis() + 800;
        TestSupport.waitUntil(() -> System.currentTimeMillis() > typed);
        add.binding.upload.performClick();
        TestSupport.waitUntil(() -> "请输入配件名称".equals(ShadowToast.getTextOfLatestToast()));

        View row = add.binding.partContain.getChildAt(0);
        ((EditText) row.findViewById(R.id.pro_name)).setText("刹车油");
        ((EditText) row.findViewById(R.id.pro_price)).setText("45");
        row.findViewById(R.id.pro_add).performClick();
        assertTrue(TestSupport.texts(root(add)).contains("¥90.00"));
        TestSupport.show(root(add), "p9-add-order");
        add.binding.upload.performClick();

        JsonObject order = saved("order/addOrderByShop", "ord_pu_uid", "33");
        assertTrue(order.get("items").getAsString().contains("\"name\":\"刹车油\""));
        assertTrue(order.get("items").getAsString().contains("\"count\":\"2\""));
        TestSupport.waitUntil(add::isFinishing);
        assertEquals("创建订单成功", ShadowToast.getTextOfLatestToast());
        Intent detail = shadowOf(add).getNextStartedActivity();
        assertEquals(PayOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(order.get("id").getAsString(), detail.getStringExtra("const.KEY"));
    }
}
