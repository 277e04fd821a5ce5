/*
 * Puts order 9002 into the waiting-for-rating state and rates it as a buyer. An empty text is
 * refused, and a rating with text is accepted. The order then appears in the completed list, where
 * opening its evaluation shows the saved stars and text read-only. Each test logs out afterwards.
 */
package com.belretro.pjl.activity.myorder;

import static com.belretro.pjl.activity.order.OrderScreens.near;
import static com.belretro.pjl.activity.order.OrderScreens.root;
import static com.belretro.pjl.activity.order.OrderScreens.saved;
import static com.belretro.pjl.activity.order.OrderScreens.waitForText;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.belretro.binding.R;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.activity.order.OrderScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Rating a received order, and seeing the rating again. */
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
        // isSeller is static, so whatever an earlier screen or test left there stays until it is
        // set here, before the screen is opened.
        MyOrderActivity.isSeller = false; // as MyOrderActivity leaves it for a buyer
        // 9002 received, as 确认收货 leaves it; as the order list's "去评价" starts it
        saved("data/getOrderInfoList", "ord_id", "9002").addProperty("status", "waitEva");
        EvaluateActivity evaluate = OrderScreens.open(EvaluateActivity.class, "const.KEY", "9002");
        TestSupport.show(root(evaluate), "evaluate");
        // The stars alone are not enough; text is required.
        evaluate.binding.post.performClick();
        assertEquals("订单的评价内容不能为空", ShadowToast.getTextOfLatestToast());

        evaluate.binding.ratingBar.setRating(4);
        evaluate.binding.editEvaluate.setText("发货快，包装好");
        evaluate.binding.post.performClick();
        TestSupport.waitUntil(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));

        // the order is done, and its evaluation shows when reopened from the list's "查看评价"
        MyOrderActivity orders = OrderScreens.open(MyOrderActivity.class, "const.string", "completed", "const.bool", false);
        waitForText(orders, "机油滤清器", "查看评价");
        near(root(orders), "机油滤清器", R.id.goto_say).performClick();
        EvaluateActivity shown = TestSupport.next(orders);
        waitForText(shown, "查看评价", "发货快，包装好");
        // Reopened from the completed list, the screen is read-only: no post button, and the 4
        // stars that were saved.
        assertEquals(View.GONE, shown.binding.post.getVisibility());
        assertEquals(4, shown.binding.ratingBar.getRating(), 0);
    }
}
