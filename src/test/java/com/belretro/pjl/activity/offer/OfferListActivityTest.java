/*
 * A Robolectric test, logged in as account "0", that goes from the offers on purchase request 2001
 * to one shop's offer detail and on to order confirmation. It reads each started intent to check
 * the ids passed along, follows the total as a quality price is picked and an item is unchecked,
 * and checks that the intent map built for ConfirmOrderActivity carries only the checked items
 * with their qualities.
 */
package com.belretro.pjl.activity.offer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belretro.binding.R;
import com.belretro.pjl.PurchaseTestSupport;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.activity.order.ConfirmOrderActivity;
import com.belretro.pjl.utils.IntentMapUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * The offers received for my purchase request (查看报价), one shop's offer with its prices per
 * quality; the items and qualities picked go on to order confirmation.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OfferListActivityTest {

    @Before
    public void login() {
        TestSupport.server();
        PurchaseTestSupport.login("0");
    }

    @After
    public void logout() {
        PurchaseTestSupport.logout();
    }

    @Test
    public void picksQualitiesFromAShopsOfferAndGoesToCheckout() {
        OfferListActivity offers = Robolectric.buildActivity(OfferListActivity.class,
                new Intent().putExtra("const.KEY", "2001")).setup().get();
        View root = offers.getWindow().getDecorView();
        // Both the shop name and the summary 前刹车片 等2件 must appear before the list is used.
        TestSupport.waitUntil(() -> TestSupport.texts(root).contains("顺达汽配") && TestSupport.texts(root).contains("前刹车片 等2件"));
        TestSupport.show(root, "offer-list");

        RecyclerView shops = offers.findViewById(R.id.recycler);
        TestSupport.waitUntil(() -> shops.findViewHolderForAdapterPosition(0) != null);
        shops.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.detail).performClick();
        // Peeking leaves the intent queued, so TestSupport.next can still open the detail screen
        // from it; it carries request 2001 and offer 5001.
        Intent started = shadowOf(offers).peekNextStartedActivity();
        assertEquals("2001", started.getStringExtra("const.string"));
        assertEquals("5001", started.getStringExtra("const.string1"));
        MyOfferDetailActivity detail = TestSupport.next(offers);
        View detailRoot = detail.getWindow().getDecorView();
        TestSupport.waitUntil(() -> TestSupport.texts(detailRoot).contains("机油滤清器"));

        TextView total = detail.findViewById(R.id.total_text);
        // 200.00 is the total before any pick: the second item adds 40.00, as the unchecking step
        // below shows, so the first contributes 160.00.
        TestSupport.waitUntil(() -> "¥200.00".equals(total.getText().toString()));
        RecyclerView items = detail.findViewById(R.id.recycler_view);
        PurchaseTestSupport.clickText(items.findViewHolderForAdapterPosition(0).itemView, "90.00");
        // Picking 90.00 on the first item replaces its 160.00: 90.00 + 40.00 = 130.00.
        TestSupport.waitUntil(() -> "¥130.00".equals(total.getText().toString()));
        items.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.group_check).performClick();
        // Unchecking the second item removes its 40.00, leaving 90.00, and the checkout label
        // counts one item.
        TestSupport.waitUntil(() -> "¥90.00".equals(total.getText().toString()));
        String texts = TestSupport.show(detailRoot, "offer-detail");
        assertTrue(texts, texts.contains("去结算（1)"));

        detail.findViewById(R.id.checkout_button).performClick();
        Intent checkout = shadowOf(detail).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), checkout.getComponent().getClassName());
        assertEquals("PURCHASE", checkout.getStringExtra("const.string"));
        Map<String, Object> order = IntentMapUtils.getMapFromIntent(checkout);
        // Each checked part goes in as pro[part id] with its chosen quality; the unchecked part
        // 7002 has no key at all.
        assertEquals("品牌", order.get("pro[7001]"));
        assertFalse(order.containsKey("pro[7002]"));
        assertEquals("21", order.get("shopid"));
        assertEquals("5001", order.get("offid"));
        assertEquals("2001", order.get("purId"));

        // The detail screen stays usable after checkout, since only an intent was started;
        // unchecking the last item brings the total to 0.00.
        TestSupport.waitUntil(() -> items.findViewHolderForAdapterPosition(0) != null);
        items.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.group_check).performClick();
        TestSupport.waitUntil(() -> "¥0.00".equals(total.getText().toString()));
        detail.findViewById(R.id.checkout_button).performClick();
        // With no item checked, checkout is refused with a toast.
        assertEquals("至少选择一项", ShadowToast.getTextOfLatestToast());
    }
}
