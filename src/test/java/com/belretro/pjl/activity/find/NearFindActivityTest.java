/*
 * Drives the nearby-shops screen through Robolectric against the test server: the shop list, one
 * shop's info page, a location resolved to a city, and the company type filter. Location
 * permissions are granted before each activity is built. The `nearby()` helper only returns once a
 * known shop name is on screen, so each test starts from a loaded list. The filter test hands the
 * selector's result back to the list by hand, and the last test checks the error path of the info
 * page.
 */
package com.belretro.pjl.activity.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.belretro.binding.R;
import com.belretro.pjl.ScreenSupport;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.activity.message.SelectorSaleTypeActivity;
import com.belretro.pjl.utils.PrefsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Nearby shops (NearFindActivity, opened from the home tab): the list, a store's info page, the company type filter. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NearFindActivityTest {

    @Before
    public void setUp() {
        TestSupport.server();
        // Both location permissions are granted in setup, before any activity is built, so the
        // screens under test start with location access already allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private static NearFindActivity nearby() {
        NearFindActivity near = Robolectric.buildActivity(NearFindActivity.class, new Intent()).setup().get();
        // Waiting for this shop's name means the list has loaded; callers can then assert on or
        // tap rows without racing the load.
        ScreenSupport.waitForText(near, "望京汽车用品店");
        return near;
    }

    @Test
    public void listsNearbyShopsAndOpensAStoreInfo() {
        NearFindActivity near = nearby();
        String texts = TestSupport.show(near.getWindow().getDecorView(), "nearby");
        assertTrue(texts, texts.contains("朝阳汽配城配件店") && texts.contains("快修汽车服务中心"));

        ScreenSupport.tapText(near, "望京汽车用品店");
        // The tap on a row must have started the info screen; the test takes that started activity
        // as a `NearShopMsgActivity`.
        NearShopMsgActivity store = TestSupport.next(near);
        String info = ScreenSupport.waitForText(store, "机油 滤芯 雨刮");
        TestSupport.show(store.getWindow().getDecorView(), "nearby-store");
        assertTrue(info, info.contains("010-80000002") && info.contains("北京市 朝阳区 望京街8号"));
    }

    @Test
    public void aFixIsResolvedToItsCity() {
        // The known location has to be set on the network provider before `nearby()` builds the
        // activity, or the screen would not see it when it starts.
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLongitude(113.33);
        fix.setLatitude(23.13);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        NearFindActivity near = nearby();
        // The city label is filled in asynchronously, so the test polls it rather than reading it
        // once.
        TestSupport.waitUntil(() -> "广州市".equals(((TextView) near.findViewById(R.id.tv_location)).getText().toString()));
        // The resolved city is also kept in preferences under `location_city_id`, with an
        // empty-string default when nothing was saved.
        assertEquals("440100", PrefsUtils.getPreference(RuntimeEnvironment.getApplication(), "location_city_id", ""));
    }

    @Test
    public void companyTypeFilterReloadsTheList() {
        NearFindActivity near = nearby();
        near.findViewById(R.id.sale_type).performClick();
        // Clicking the filter only records the start request; the selector is then built from that
        // same intent so it sees the extras the list sent.
        Intent asked = shadowOf(near).getNextStartedActivity();
        SelectorSaleTypeActivity types = Robolectric.buildActivity(SelectorSaleTypeActivity.class, asked).setup().get();
        ScreenSupport.waitForText(types, "维修厂");
        ScreenSupport.tapText(types, "维修厂");
        assertTrue(types.isFinishing());
        // Robolectric does not carry a result from one separately built activity to another, so
        // the selector's result code and intent are fed back to the list by hand.
        shadowOf(near).receiveResult(asked, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());

        // The list reloads after the filter is chosen; waiting for a shop that the filter drops
        // shows the reload has finished.
        TestSupport.waitUntil(() -> !TestSupport.texts(near.getWindow().getDecorView()).contains("望京汽车用品店"));
        assertEquals("维修厂", ((TextView) near.findViewById(R.id.sale_type)).getText().toString());
        assertTrue(TestSupport.texts(near.getWindow().getDecorView()).contains("朝阳汽配城配件店"));
    }

    @Test
    public void storeInfoWithoutAnIdSaysItFailed() {
        // With an empty intent the info screen gets no shop id, so it must show the failure toast
        // and no shop details.
        NearShopMsgActivity store = Robolectric.buildActivity(NearShopMsgActivity.class, new Intent()).setup().get();
        assertEquals("获取数据失败", ShadowToast.getTextOfLatestToast());
        assertFalse(TestSupport.texts(store.getWindow().getDecorView()).contains("机油"));
    }
}
