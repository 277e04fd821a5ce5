/*
 * Opens the shop list for one part number, with the part's details passed as a map in the intent.
 * It checks that shops in the user's area are listed and that tapping a row opens that shop's
 * page. Location permissions are granted but no position is obtained, so the screen falls back to
 * the area given in the map.
 */
package com.belretro.pjl.activity.oe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.belretro.binding.R;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.activity.message.ShopDetailActivity;
import com.belretro.pjl.utils.IntentMapUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** Shops that carry a part number, in the user's own area when no position can be fixed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NearShopActivityTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    @Test
    public void shopsCarryingTheNumberInTheUsersAreaAreListedAndOpen() {
        // With both permissions granted the screen tries to locate, and the toast checked later
        // reports that this failed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NearShopActivity.class);
        Map<String, Object> params = new HashMap<>();
        params.put("oe", "06A115561B");
        params.put("proId", "P1001");
        params.put("pro_type", "pjd");
        params.put("type", "pjd");
        params.put("pro_name", "机油滤清器");
        // location.txt gives the area whose shops are listed once locating fails.
        params.put("location.txt", "北京市北京市");
        IntentMapUtils.putMapInIntent(intent, params);
        NearShopActivity screen = Robolectric.buildActivity(NearShopActivity.class, intent).setup().get();

        RecyclerView shops = screen.findViewById(R.id.recycler_view);
        // Shops arrive asynchronously, so the list is polled, and the failure toast is checked
        // only after they appear.
        TestSupport.waitUntil(() -> TestSupport.texts(shops).contains("北京诚信汽配"));
        assertEquals("定位失败", ShadowToast.getTextOfLatestToast());
        String texts = TestSupport.show(screen.getWindow().getDecorView(), "near-shops");
        assertTrue(texts.contains("机油滤清器 06A115561B"));
        assertTrue(texts.contains("北京市朝阳区十八里店汽配城"));

        // The first row's container opens ShopDetailActivity for shop 21.
        shops.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container).performClick();
        Intent shop = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("21", shop.getStringExtra("const.KEY"));
    }
}
