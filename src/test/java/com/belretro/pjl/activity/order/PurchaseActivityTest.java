/*
 * Tests the purchase-request screens, starting the server before each test and logging out after
 * it. The first test logs in as "0" and reads PurchaseActivity's pages through their fragments:
 * quoted requests on PurchaseFragment1, and unquoted ones on PurchaseFragment2 after the "未报价"
 * tab. It then opens a request's EnquiryOrderDetailActivity and checks the model, VIN, note, parts
 * and number of quoting shops, and that there is no quote button. The second test opens request
 * 3001 as user "2", whose offer click starts OfferDetailActivity with that key, and again as "0",
 * whose click shows "您还没有开店" and starts nothing.
 */
package com.belretro.pjl.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.belretro.binding.R;
import com.belretro.pjl.PurchaseTestSupport;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.activity.offer.OfferDetailActivity;
import com.belretro.pjl.activity.order.fragment.PurchaseFragment1;
import com.belretro.pjl.activity.order.fragment.PurchaseFragment2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * The user's purchase requests by status (UserFragment's 我的求购), and a request's detail with its parts
 * and the shops that quoted; another user's request opens the quote for a shop and the open-shop prompt for others.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PurchaseActivityTest {

    @Before
    public void startServer() {
        TestSupport.server();
    }

    @After
    public void logout() {
        PurchaseTestSupport.logout();
    }

    /**
     * Returns the root view of the first attached fragment of the given class, so a test reads one
     * page's texts apart from the others; a missing fragment fails at once with its class name.
     */
    private static View page(PurchaseActivity screen, Class<? extends Fragment> type) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void myPurchasesByStatusOpenTheirDetailWithTheQuotingShops() {
        PurchaseTestSupport.login("0");
        PurchaseActivity screen = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        View quoted = page(screen, PurchaseFragment1.class);
        TestSupport.waitUntil(() -> TestSupport.texts(quoted).contains("雨刮片"));
        assertFalse(TestSupport.texts(quoted).contains("火花塞"));

        PurchaseTestSupport.clickText(screen.findViewById(R.id.tab_layout), "未报价");
        // Advances the main looper by one second after the tab click, so that posted work such as
        // the page switch runs before page() searches the fragments.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View waiting = page(screen, PurchaseFragment2.class);
        TestSupport.waitUntil(() -> TestSupport.texts(waiting).contains("火花塞"));
        TestSupport.show(screen.getWindow().getDecorView(), "my-purchases");
        assertFalse(TestSupport.texts(waiting).contains("雨刮片"));

        // The row text "前刹车片 等2件" names the unquoted request; clicking it starts the detail screen
        // that TestSupport.next returns.
        PurchaseTestSupport.clickText(waiting, "前刹车片 等2件");
        EnquiryOrderDetailActivity detail = TestSupport.next(screen);
        TestSupport.waitUntil(() -> TestSupport.texts(detail.getWindow().getDecorView()).contains("顺达汽配"));
        String texts = TestSupport.show(detail.getWindow().getDecorView(), "purchase-detail");
        for (String shown : new String[] {"丰田 卡罗拉 2019款 1.2T", "LVGBE40K8KG000001", "要原厂件", "前刹车片", "机油滤清器", "1个供应商报价"}) {
            assertTrue(shown + " in\n" + texts, texts.contains(shown));
        }
        // The detail of the user's own request must not offer "立即报价".
        assertFalse(texts.contains("立即报价"));
    }

    @Test
    public void aShopQuotesAnotherUsersRequestAndOthersAreAskedToOpenAShop() {
        // Both detail screens use this one intent with key 3001, so only the logged-in user
        // differs between them.
        Intent intent = new Intent().putExtra("const.KEY", "3001");
        PurchaseTestSupport.login("2");
        EnquiryOrderDetailActivity shop = Robolectric.buildActivity(EnquiryOrderDetailActivity.class, intent).setup().get();
        TestSupport.waitUntil(() -> TestSupport.texts(shop.getWindow().getDecorView()).contains("王师傅汽修"));
        shop.findViewById(R.id.offer).performClick();
        TestSupport.waitUntil(() -> shadowOf(shop).peekNextStartedActivity() != null);
        Intent quote = shadowOf(shop).getNextStartedActivity();
        assertEquals(OfferDetailActivity.class.getName(), quote.getComponent().getClassName());
        assertEquals("3001", quote.getStringExtra("const.KEY"));

        PurchaseTestSupport.login("0");
        EnquiryOrderDetailActivity buyer = Robolectric.buildActivity(EnquiryOrderDetailActivity.class, intent).setup().get();
        TestSupport.waitUntil(() -> TestSupport.texts(buyer.getWindow().getDecorView()).contains("王师傅汽修"));
        buyer.findViewById(R.id.offer).performClick();
        // latestDialog is checked for null before its texts are read, since early polls can come
        // before any dialog is shown.
        TestSupport.waitUntil(() -> TestSupport.latestDialog() != null
                && TestSupport.texts(TestSupport.latestDialog().getWindow().getDecorView()).contains("您还没有开店"));
        // peekNextStartedActivity leaves the queue as it is; null means the buyer's click started
        // no screen.
        assertEquals(null, shadowOf(buyer).peekNextStartedActivity());
    }
}
