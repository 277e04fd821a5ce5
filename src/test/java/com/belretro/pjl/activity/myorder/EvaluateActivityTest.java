package com.belretro.pjl.activity.myorder;

import static com.belretro.pjl.activity.order.OrderScreens.root;
import static com.belretro.pjl.activity.order.OrderScreens.saved;
import static org.junit.Assert.assertEquals;

import com.belretro.pjl.TestSupport;
import com.belretro.pjl.activity.order.OrderScreens;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Rating a received order. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EvaluateActivityTest {

    @After
    public void logOut() {
        OrderScreens.logOut();
    }

    @Test
    public void ratesAnOrderOnlyWithAText() {
        OrderScreens.logIn();
        MyOrderActivity.isSeller = false; // as MyOrderActivity leaves it for a buyer
        // as the order list's "去评价" starts it
        EvaluateActivity evaluate = OrderScreens.open(EvaluateActivity.class, "const.KEY", "9002");
        TestSupport.show(root(evaluate), "p9-evaluate");
        evaluate.binding.post.performClick();
        assertEquals("订单的评价内容不能为空", ShadowToast.getTextOfLatestToast());

        evaluate.binding.ratingBar.setRating(4);
        evaluate.binding.editEvaluate.setText("发货快，包装好");
        evaluate.binding.post.performClick();
        JsonObject saved = saved("data/saveUserEvaluate", "eva_ord_id", "9002");
        assertEquals("4", saved.get("eva_score").getAsString());
        assertEquals("发货快，包装好", saved.get("eva_txt").getAsString());
        TestSupport.waitUntil(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
