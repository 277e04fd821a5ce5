/*
 * Tests the work-order list and detail against the seeded orders: 601 (京A12345, 张先生), 602 (李女士),
 * plus the plates 粤A67890 and 京B24680. The list tests wait for plates to appear, switch status
 * tabs, search by the button or by Enter, and act on a row. The detail tests check the shown
 * fields, change the status, delete an order and reopen the detail to see the change. page()
 * resolves the pager's current page view, and lastSent() reads the newest record under a path,
 * which is how the status requests are checked. setUp starts the server and logs in; leave logs
 * out after each test.
 */
package com.belretro.pjl.activity.connectcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.belretro.binding.R;
import com.belretro.pjl.ScreenSupport;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.adapter.HomeMainViewPagerAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Stream;

/** Work orders (接车单, opened from the home tab): the list by payment status and by keyword, an order's detail, its status and deletion. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WordOrderListActivityTest {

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

    private static JsonObject lastSent(String path) {
        List<JsonElement> sent = TestSupport.server().records(path);
        // Returns the newest record; with none recorded, get(-1) throws, which is why the wait in
        // listActionsAskThenChangeTheStatus checks isEmpty first.
        return sent.get(sent.size() - 1).getAsJsonObject();
    }

    /** The view of the page that the list shows now. */
    private static View page(WordOrderListActivity list) {
        ViewPager pager = list.findViewById(R.id.viewPager);
        // Asks the HomeMainViewPagerAdapter for the fragment at the current item and returns its
        // view, which is null until that page has been created.
        return ((HomeMainViewPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    @Test
    public void listsOrdersByStatusAndOpensOne() {
        WordOrderListActivity list = Robolectric.buildActivity(WordOrderListActivity.class, new Intent()).setup().get();
        // 粤A67890 appearing marks the first page as loaded; that page lists all orders, paid or
        // not.
        String all = ScreenSupport.waitForText(list, "粤A67890");
        TestSupport.show(list.getWindow().getDecorView(), "work-orders");
        assertTrue(all, all.contains("京A12345") && all.contains("京B24680") && all.contains("￥500.00"));

        ScreenSupport.tapText(list.findViewById(R.id.tab_strip), "已收款");
        // 已收款 is tab index 3 of the strip.
        assertEquals(3, ((ViewPager) list.findViewById(R.id.viewPager)).getCurrentItem());
        String paid = ScreenSupport.waitForText(page(list), "京B24680");
        // 京A12345 (order 601, shown as 未付款 in its detail) must not be on the paid page.
        assertFalse(paid, paid.contains("京A12345"));

        ScreenSupport.tapText(page(list), "京B24680");
        WordOrderDetailActivity detail = TestSupport.next(list);
        String texts = ScreenSupport.waitForText(detail, "王先生");
        assertTrue(texts, texts.contains("本田 雅阁") && texts.contains("8000KM") && texts.contains("已收款") && texts.contains("洗车"));
    }

    /** Whether the page lists, of the three seeded orders, only the one with this plate. */
    private static boolean onlyOrder(WordOrderListActivity list, String plate) {
        String texts = TestSupport.texts(page(list));
        // Each plate's presence must equal whether it is the given one. For 粤A67890 that plate
        // must show while 京A12345 and 京B24680 must not.
        return Stream.of("京A12345", "粤A67890", "京B24680").allMatch(shown -> texts.contains(shown) == shown.equals(plate));
    }

    @Test
    public void aKeywordSentWithSearchOrEnterListsOnlyItsOrders() {
        WordOrderListActivity list = Robolectric.buildActivity(WordOrderListActivity.class, new Intent()).setup().get();
        ScreenSupport.waitForText(list, "粤A67890");
        EditText field = list.findViewById(R.id.edit_query);
        field.setText("粤A");
        // The search button sends 粤A, which leaves only 粤A67890.
        list.findViewById(R.id.tv_search).performClick();
        TestSupport.waitUntil(() -> onlyOrder(list, "粤A67890"));
        field.setText("王先生");
        field.requestFocus();
        // Enter is sent as a down and an up key event with the field focused; 王先生 is the customer
        // of 京B24680, so only that order is left.
        list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        TestSupport.waitUntil(() -> onlyOrder(list, "京B24680"));
    }

    @Test
    public void detailShowsAnOrderAndChangesItsStatus() {
        WordOrderDetailActivity detail = Robolectric.buildActivity(WordOrderDetailActivity.class,
                new Intent().putExtra("ord_id", "601")).setup().get();
        String texts = ScreenSupport.waitForText(detail, "张先生");
        TestSupport.show(detail.getWindow().getDecorView(), "work-order-detail");
        // The plate is shown split and spaced as "京 A  · 1 2 3 4 5", not as the plain 京A12345.
        for (String shown : new String[] {"京 A  · 1 2 3 4 5", "LFV2A21K8E4123456", "大众 迈腾 2014款", "52000KM", "未付款", "小保养", "更换刹车片", "￥500.00"}) {
            assertTrue(shown + " in\n" + texts, texts.contains(shown));
        }
        detail.findViewById(R.id.tv_change_status).performClick();
        // In the status dialog, tv_paid finishes the detail with 已变更 and sends status "2" for
        // ord_id 601.
        TestSupport.latestDialog().findViewById(R.id.tv_paid).performClick();
        TestSupport.waitUntil(detail::isFinishing);
        assertEquals("已变更", ShadowToast.getTextOfLatestToast());
        JsonObject sent = lastSent("repairBao/changeOrderStatus");
        assertEquals("601", sent.get("ord_id").getAsString());
        assertEquals("2", sent.get("status").getAsString());
        WordOrderDetailActivity again = Robolectric.buildActivity(WordOrderDetailActivity.class,
                new Intent().putExtra("ord_id", "601")).setup().get();
        // A newly built detail for 601 shows 已收款, so the change is kept by the server and not only
        // on the closed screen.
        ScreenSupport.waitForText(again, "张先生");
        assertEquals("已收款", ((TextView) again.findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void listActionsAskThenChangeTheStatus() {
        WordOrderListActivity list = Robolectric.buildActivity(WordOrderListActivity.class, new Intent()).setup().get();
        ScreenSupport.waitForText(list, "京A12345");
        View row = ScreenSupport.rowOf(page(list), "京A12345");
        // The row's 挂账 button asks 确定挂账? first; android.R.id.button1 is the dialog's positive
        // button.
        row.findViewById(R.id.btn_arrearage).performClick();
        String ask = TestSupport.texts(TestSupport.latestDialog().getWindow().getDecorView());
        assertTrue(ask, ask.contains("确定挂账?"));
        TestSupport.latestDialog().findViewById(android.R.id.button1).performClick();
        // Waits until a changeOrderStatus request with status "1" has been recorded; checking
        // isEmpty first keeps lastSent from throwing before any request arrives.
        TestSupport.waitUntil(() -> !TestSupport.server().records("repairBao/changeOrderStatus").isEmpty()
                && "1".equals(lastSent("repairBao/changeOrderStatus").get("status").getAsString()));
        assertEquals("601", lastSent("repairBao/changeOrderStatus").get("ord_id").getAsString());
    }

    @Test
    public void deletingAnOrderClosesItsDetail() {
        WordOrderDetailActivity detail = Robolectric.buildActivity(WordOrderDetailActivity.class,
                new Intent().putExtra("ord_id", "602")).setup().get();
        ScreenSupport.waitForText(detail, "李女士");
        // Delete needs no confirmation here: the detail of 602 finishes with the toast 已删除.
        detail.findViewById(R.id.tv_delete).performClick();
        TestSupport.waitUntil(detail::isFinishing);
        assertEquals("已删除", ShadowToast.getTextOfLatestToast());
    }
}
