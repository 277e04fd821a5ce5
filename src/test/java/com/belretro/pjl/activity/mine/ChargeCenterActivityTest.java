/*
 * Tests recharging the balance and viewing the balance details against the test server. A
 * MineSession logs the demo user in and, at the end, restores the user/buildChongZhiOrder records,
 * so an order built here does not carry into other tests.
 */
package com.belretro.pjl.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belretro.binding.R;
import com.belretro.pjl.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Recharging the search balance and the balance details, as the Mine tab's wallet cards open them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChargeCenterActivityTest {
    private MineSession session;

    @Before
    public void login() {
        session = new MineSession("user/buildChongZhiOrder");
    }

    @After
    public void end() {
        session.end();
    }

    @Test
    public void rechargeBuildsAnOrderAndThePaymentStaysUnpaid() {
        ChargeCenterActivity charge = Robolectric.buildActivity(ChargeCenterActivity.class, new Intent()).setup().get();
        // A balance of 50.00 on screen means the account has loaded.
        TestSupport.waitUntil(() -> ((TextView) charge.findViewById(R.id.count)).getText().toString().equals("50.00"));
        charge.findViewById(R.id.ok).performClick();
        // Pressing ok with no amount chosen is refused with a toast.
        assertEquals("请选择充值", ShadowToast.getTextOfLatestToast());

        RecyclerView amounts = charge.findViewById(R.id.recyclerView);
        // The third amount in the list is 100, as the payment button text then confirms.
        amounts.getChildAt(2).findViewById(R.id.container).performClick();
        charge.findViewById(R.id.ok).performClick();
        Dialog pay = TestSupport.latestDialog();
        assertEquals("确认支付：¥100", ((TextView) pay.findViewById(R.id.ok)).getText().toString());
        // btn2 picks the second payment option, and ok then confirms it; the payment comes back
        // unpaid.
        pay.findViewById(R.id.btn2).performClick();
        pay.findViewById(R.id.ok).performClick();
        // the Alipay stand-in answers unpaid
        TestSupport.waitUntil(() -> "支付错误".equals(ShadowToast.getTextOfLatestToast()));
        // The order is recorded with money 100 even though it was not paid.
        assertEquals("100", MineSession.last("user/buildChongZhiOrder").get("money").getAsString());
    }

    @Test
    public void balanceDetailsListBothBalances() {
        // const.int 0 opens the details on their first page.
        MoneyDetailActivity detail = Robolectric.buildActivity(MoneyDetailActivity.class, new Intent().putExtra("const.int", 0)).setup().get();
        TestSupport.waitUntil(() -> TestSupport.texts(detail.getWindow().getDecorView()).contains("销售订单收入"));
        ((ViewPager) detail.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        // The second page lists the other balance's records, so the test waits for them after
        // switching pages.
        TestSupport.waitUntil(() -> TestSupport.texts(detail.getWindow().getDecorView()).contains("车架号查询"));
        String texts = TestSupport.show(detail.getWindow().getDecorView(), "money-detail");
        assertTrue(texts.contains("250.00") && texts.contains("1.00"));
    }
}
