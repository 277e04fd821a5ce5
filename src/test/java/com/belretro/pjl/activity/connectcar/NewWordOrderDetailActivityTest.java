/*
 * Drives the work-order editor, NewWordOrderDetailActivity, under Robolectric in three ways:
 * opened from the work-order list, built directly, or opened from an order's detail through its
 * edit button. Each test fills fields by view id, adds projects through the latest popup window
 * with addOwnProject, and reads the running total with total(). It then checks toasts, the next
 * started activity and, through kept(), the order records the server holds under
 * repairBao/getOrderInfo. setUp starts the server before logging in, and the two @After methods
 * log out and release the shared popup so no state carries into the next test.
 */
package com.belretro.pjl.activity.connectcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belretro.binding.R;
import com.belretro.pjl.ScreenSupport;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.utils.PopupHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.kernal.smartvision.view.InputBoxLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;


/** Writing a work order: a new one from the list, the rules before saving, and editing one from its detail. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewWordOrderDetailActivityTest {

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

    /** The project popup is held statically; a screen left with it open would leave it to the next test. */
    @After
    public void closePopup() {
        PopupHelper.releasePopup();
    }

    /** The user's work order as the stand-in keeps it. */
    private static JsonObject kept(String ordId) {
        // Walks every record under repairBao/getOrderInfo and compares ord_id as a string, so
        // "601" matches only an ord_id serialized as 601. The first match is returned; with no
        // match the test fails with an AssertionError naming the id.
        for (JsonElement order : TestSupport.server().records("repairBao/getOrderInfo")) {
            if (order.getAsJsonObject().get("ord_id").getAsString().equals(ordId)) {
                return order.getAsJsonObject();
            }
        }
        throw new AssertionError("no work order " + ordId);
    }

    private static String total(NewWordOrderDetailActivity order) {
        // R.id.D holds the total as shown text, without decimals, such as "￥250", "￥21" or "￥0".
        return ((TextView) order.findViewById(R.id.D)).getText().toString();
    }

    /** Adds a project of one's own through the project popup. */
    private static void addOwnProject(String name, String money) {
        // Reads the most recently shown popup window, so this must run right after the click that
        // opens the project popup (R.id.r in these tests); called any later, it could fill an
        // older popup.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.et_name)).setText(name);
        ((EditText) popup.findViewById(R.id.et_money)).setText(money);
        // Saving here with a blank name is refused with the toast 项目名称不能为空, and the total is left
        // unchanged.
        popup.findViewById(R.id.tv_save).performClick();
    }

    @Test
    public void newOrderIsSavedAndItsDetailOpened() {
        // Built with an empty Intent; the list's R.id.textView starts the editor, which
        // TestSupport.next returns.
        WordOrderListActivity list = Robolectric.buildActivity(WordOrderListActivity.class, new Intent()).setup().get();
        list.findViewById(R.id.textView).performClick();
        NewWordOrderDetailActivity order = TestSupport.next(list);
        // Waits for the project choices to list 更换刹车片 before tapping 小保养 in the same view; tapping
        // earlier could miss a choice that has not loaded yet.
        ScreenSupport.waitForText(order.findViewById(R.id.w), "更换刹车片");

        ((InputBoxLayout) order.findViewById(R.id.y)).setText("京A88888");
        ((EditText) order.findViewById(R.id.e)).setText("赵先生");
        ((EditText) order.findViewById(R.id.f)).setText("13900000008");
        ScreenSupport.tapText(order.findViewById(R.id.w), "小保养");
        order.findViewById(R.id.r).performClick();
        addOwnProject("补胎", "50");
        // After 小保养 and the own project 补胎 at 50, the editor's total reads ￥250, while the detail
        // later formats the same sum as ￥250.00.
        assertEquals("￥250", total(order));
        order.findViewById(R.id.q).performClick();
        TestSupport.show(order.getWindow().getDecorView(), "work-order-new");

        // Saving runs asynchronously, so the test waits for the editor to finish before reading
        // the toast and taking the detail it started.
        order.findViewById(R.id.B).performClick();
        TestSupport.waitUntil(order::isFinishing);
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        WordOrderDetailActivity detail = TestSupport.next(order);
        String texts = ScreenSupport.waitForText(detail, "赵先生");
        // The texts string doubles as the failure message, so a missing project or amount shows
        // the whole screen text.
        assertTrue(texts, texts.contains("补胎") && texts.contains("小保养") && texts.contains("￥250.00") && texts.contains("已收款"));
        // the work orders list it, newest first
        WordOrderListActivity again = Robolectric.buildActivity(WordOrderListActivity.class, new Intent()).setup().get();
        TestSupport.waitUntil(() -> { // its first page (全部) comes before the status pages, which may load first
            String listed = ScreenSupport.waitForText(again, "京A12345");
            // The indexOf >= 0 check is needed because a missing plate gives -1, which is always
            // smaller than the other plate's index and would pass the ordering check.
            return listed.indexOf("京A88888") >= 0 && listed.indexOf("京A88888") < listed.indexOf("京A12345");
        });
    }

    @Test
    public void plateProjectsAndProjectNameAreRequired() {
        // With nothing filled in, the checks run in this order: plate first, then at least one
        // project, then the project's name. Customer name and phone are not checked here.
        NewWordOrderDetailActivity order = Robolectric.buildActivity(NewWordOrderDetailActivity.class, new Intent()).setup().get();
        order.findViewById(R.id.B).performClick();
        assertEquals("请输入正确的车牌", ShadowToast.getTextOfLatestToast());
        ((InputBoxLayout) order.findViewById(R.id.y)).setText("京A88888");
        order.findViewById(R.id.B).performClick();
        assertEquals("请添加维保项目", ShadowToast.getTextOfLatestToast());
        order.findViewById(R.id.r).performClick();
        // A name of only a space counts as empty, so the project is refused and the total stays
        // ￥0.
        addOwnProject(" ", "");
        assertEquals("项目名称不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("￥0", total(order));
    }

    @Test
    public void projectsWithFractionsAddUpToTheirTotal() {
        NewWordOrderDetailActivity order = Robolectric.buildActivity(NewWordOrderDetailActivity.class, new Intent()).setup().get();
        order.findViewById(R.id.r).performClick();
        addOwnProject("补胎", "10.5");
        order.findViewById(R.id.r).performClick();
        addOwnProject("洗车", "10.5");
        // 10.5 + 10.5 = 21, and the total drops the zero fraction, showing ￥21 rather than ￥21.00.
        assertEquals("￥21", total(order));
    }

    @Test
    public void orderIsEditedFromItsDetail() {
        // Order 601 is opened by its ord_id extra; the editor started from its detail comes
        // prefilled with 张先生 and ￥500.
        WordOrderDetailActivity detail = Robolectric.buildActivity(WordOrderDetailActivity.class,
                new Intent().putExtra("ord_id", "601")).setup().get();
        ScreenSupport.waitForText(detail, "张先生");
        detail.findViewById(R.id.tv_edit).performClick();
        NewWordOrderDetailActivity order = TestSupport.next(detail);
        assertEquals("张先生", ((EditText) order.findViewById(R.id.e)).getText().toString());
        assertEquals("￥500", total(order));

        ((EditText) order.findViewById(R.id.g)).setText("客户自带机油，已更换");
        order.findViewById(R.id.B).performClick();
        TestSupport.waitUntil(order::isFinishing);
        // Only the remark is changed, so the saved record must keep its plate 京A12345 while
        // ord_remark takes the new text.
        JsonObject saved = kept("601");
        assertEquals("京A12345", saved.get("ord_car_numplate").getAsString());
        assertEquals("客户自带机油，已更换", saved.get("ord_remark").getAsString());
        // Unlike a new order, saving an edit only finishes the editor and starts no further
        // screen.
        assertNull(shadowOf(order).getNextStartedActivity());
    }
}
