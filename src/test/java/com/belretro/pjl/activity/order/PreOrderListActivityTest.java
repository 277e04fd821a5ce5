package com.belretro.pjl.activity.order;

import static com.belretro.pjl.activity.order.OrderScreens.confirm;
import static com.belretro.pjl.activity.order.OrderScreens.near;
import static com.belretro.pjl.activity.order.OrderScreens.root;
import static com.belretro.pjl.activity.order.OrderScreens.saved;
import static com.belretro.pjl.activity.order.OrderScreens.tap;
import static com.belretro.pjl.activity.order.OrderScreens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belretro.binding.R;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.adapter.ShopCarAdapter;
import com.belretro.pjl.bean.ShopCartList;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.utils.IntentMapUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** The cart: the shop cart and the purchase list, counts, checks, delete and checkout. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreOrderListActivityTest {

    @Before
    public void logIn() {
        OrderScreens.logIn();
    }

    @After
    public void logOut() {
        OrderScreens.logOut();
    }

    @Test
    public void listsBothCartsChangesACountAndChecksOutTheCheckedItems() {
        PreOrderListActivity cart = OrderScreens.open(PreOrderListActivity.class);
        waitForText(cart, "火花塞", "前刹车片");
        String texts = TestSupport.show(root(cart), "p9-cart");
        assertTrue(texts.contains("朝阳汽配城配件店") && texts.contains("大众 朗逸"));

        near(root(cart), "前刹车片", R.id.btnIncrease).performClick();
        saved("b2c/changeCartPro", "proId", "3101", "count", "2");
        waitForText(cart, "240.00");

        tap(root(cart), "去结算");
        Intent checkout = shadowOf(cart).getNextStartedActivity();
        assertEquals(ConfirmShopOrderActivity.class.getName(), checkout.getComponent().getClassName());
        Map<String, Object> params = IntentMapUtils.getMapFromIntent(checkout);
        assertEquals("3101:2,", params.get("pjdProids"));
    }

    @Test
    public void checkoutNeedsACheckedItemAndAPurchaseGroupIsDeleted() {
        PreOrderListActivity cart = OrderScreens.open(PreOrderListActivity.class);
        waitForText(cart, "火花塞", "前刹车片");
        near(root(cart), "前刹车片", R.id.delete_sub).performClick();
        tap(root(cart), "去结算");
        assertEquals("请选择购买商品", ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(cart).getNextStartedActivity() != null);

        near(root(cart), "大众 朗逸", R.id.delete).performClick();
        confirm();
        TestSupport.waitUntil(() -> !TestSupport.texts(root(cart)).contains("火花塞"));
        assertEquals("已删除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPartAddedToTheCartIsListed() {
        Map<String, Object> part = new HashMap<>();
        part.put("mod3Id", "11");
        part.put("number", "1K0615301AA");
        part.put("name", "前刹车盘");
        part.put("type", "etk");
        part.put("proId", "5201");
        part.put("etkId", "7");
        part.put("grp2Id", "3");
        assertTrue(RemoteServer.get().cartAdd(part).blockingFirst().isStatus());
        Map<String, Object> shopPart = new HashMap<>();
        shopPart.put("proId", "3103");
        shopPart.put("count", 1);
        assertTrue(RemoteServer.get().addProToCart(shopPart).blockingFirst().isStatus());

        PreOrderListActivity cart = OrderScreens.open(PreOrderListActivity.class);
        String texts = waitForText(cart, "前刹车盘", "前刹车片");
        assertTrue(texts.contains("1K0615301AA"));
        boolean listed = false;
        for (Object group : ((ShopCarAdapter) cart.binding.shopRecyclerView.getAdapter()).getData()) {
            for (ShopCartList.ItemsBean item : ((ShopCartList) group).getItems()) {
                listed |= "3103".equals(item.getPro_id());
            }
        }
        assertTrue(listed);
    }
}
