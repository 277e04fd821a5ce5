/*
 * Tests the pick-up statistics screen for a logged-in user against the test server's data. One
 * test waits for the top service items, reads today's and this month's income, and follows the
 * order list button to WordOrderListActivity. The other waits for both the day and month calendars
 * to fill, then checks the total.
 */
package com.belretro.pjl.activity.connectcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belretro.binding.R;
import com.belretro.pjl.ScreenSupport;
import com.belretro.pjl.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** My pick-ups (我的接车): income today and this month, the day statistics and the top service items. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MinePickUpActivityTest {

    @Before
    public void setUp() {
        TestSupport.server();
        ScreenSupport.logIn();
    }

    /** Others' tests start logged out. */
    @After
    public void leave() {
        ScreenSupport.logOut();
    }

    @Test
    public void showsIncomeStatisticsAndLeadsToTheOrders() {
        MinePickUpActivity pickUps = Robolectric.buildActivity(MinePickUpActivity.class, new Intent()).setup().get();
        // waitForText returns the screen's text once the item appears, so the second item can be
        // checked in that same text.
        String texts = ScreenSupport.waitForText(pickUps, "小保养");
        TestSupport.show(pickUps.getWindow().getDecorView(), "pick-ups");
        assertEquals("500", ((TextView) pickUps.findViewById(R.id.today_income_text)).getText().toString());
        // The month figure is shown as received, 3200.5, without padding to two decimals.
        assertEquals("3200.5", ((TextView) pickUps.findViewById(R.id.month_income_text)).getText().toString());
        assertTrue(texts, texts.contains("更换刹车片"));

        pickUps.findViewById(R.id.order_list_button).performClick();
        assertEquals(WordOrderListActivity.class.getName(), shadowOf(pickUps).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dayTabShowsTheMonthsTotalAfterTheYearsStatisticsArrive() {
        MinePickUpActivity pickUps = Robolectric.buildActivity(MinePickUpActivity.class, new Intent()).setup().get();
        RecyclerView days = pickUps.findViewById(R.id.week_calendar_list);
        RecyclerView months = pickUps.findViewById(R.id.year_calendar_list);
        // The total depends on both lists, so the test waits until each adapter holds at least one
        // item.
        TestSupport.waitUntil(() -> days.getAdapter().getItemCount() > 0 && months.getAdapter().getItemCount() > 0);
        // The day tab's total is formatted to two decimals, 3200.50, where the month figure above
        // reads 3200.5.
        assertEquals("3200.50", ((TextView) pickUps.findViewById(R.id.total_income_text)).getText().toString());
    }
}
