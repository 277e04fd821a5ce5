/*
 * Opens ShopDetailActivity by shop id after a login and checks what the page shows and starts: its
 * parts, its address, a chat and a dial intent for its phone. The failing case opens an id the
 * server does not know and checks the toasts it gives.
 */
package com.belretro.pjl.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.belretro.binding.R;
import com.belretro.pjl.ShopTestSupport;
import com.belretro.pjl.ScreenSupport;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.im.chat.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** A shop's public page (opened with its id, as the shop lists and my-shop hub do). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopDetailActivityTest {

    /**
     * Logs in before every build, so each test opens the page as a logged-in user; the shop id
     * goes under "const.KEY".
     */
    private static ShopDetailActivity open(String shopId) {
        ShopTestSupport.logIn();
        return Robolectric.buildActivity(ShopDetailActivity.class,
                new Intent().putExtra("const.KEY", shopId)).setup().get();
    }

    @Test
    public void showsTheShopAndItsPartsAndOpensAChat() {
        ShopDetailActivity page = open("301");
        // Waiting for a part and for the shop name before calling show means both the parts and
        // the header have arrived.
        ScreenSupport.waitForText(page, "前刹车片");
        ScreenSupport.waitForText(page, "朝阳汽配城配件店");
        String texts = TestSupport.show(page.getWindow().getDecorView(), "shop-detail");
        assertTrue(texts.contains("朝阳汽配城配件店"));
        assertTrue(texts.contains("06A115561B"));
        // the address puts the shop's area before its street, once
        assertEquals("北京市朝阳区朝阳路1号", ShopTestSupport.text(page, R.id.shop_adr));

        page.findViewById(R.id.send_msg_tv).performClick();
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());

        // 联系电话: the shop's own number, whose 拨打 dials it
        RecyclerView phones = page.findViewById(R.id.rv_shop_phone);
        assertTrue(texts.contains("联系电话") && TestSupport.texts(phones).contains("010-88886666"));
        // The first row of the phone list holds the call button, and its click must start an
        // intent whose data is a tel: URI of that number.
        phones.getChildAt(0).findViewById(R.id.item_tv_call_phone).performClick();
        assertEquals("tel:010-88886666", shadowOf(page).getNextStartedActivity().getDataString());
    }

    @Test
    public void anUnknownShopSaysItsDataFailed() {
        ShopDetailActivity page = open("999");
        TestSupport.waitUntil(() -> "获取用户数据失败".equals(ShadowToast.getTextOfLatestToast()));
        // With the shop data missing, asking for more only gives a hint to refresh.
        page.findViewById(R.id.load_more).performClick();
        assertEquals("请重新刷新数据", ShadowToast.getTextOfLatestToast());
    }
}
