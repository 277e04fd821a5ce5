/*
 * Tests FacTabActivity's three tabs, 我的关注, 知名品牌 and 品牌目录, reading each tab's view through the
 * fragment manager and each row's follow label by brand name. The tests follow and unfollow from
 * the famous list, the catalogue and the search popup, and check records under user/myFollowList
 * and the intents each tap starts. A follow made in one place is waited on in another tab before
 * that tab's list is trusted. Other tests cover the catalogue filter and its chip row, a guest
 * with no follow tab, an empty follow tab leading to the catalogue, and the sort screen's reorder
 * and unfollow.
 */
package com.belretro.pjl.activity.fac;

import static com.belretro.pjl.activity.epc.EpcSteps.root;
import static com.belretro.pjl.activity.epc.EpcSteps.tap;
import static com.belretro.pjl.activity.epc.EpcSteps.tapIn;
import static com.belretro.pjl.activity.epc.EpcSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.belretro.binding.App;
import com.belretro.pjl.activity.fac.fragment.FacBrandFragment;
import com.belretro.pjl.activity.fac.fragment.FacCatalogFragment;
import com.belretro.binding.R;
import com.belretro.pjl.ScreenSupport;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.activity.fac.fragment.FacAttentionFragment;
import com.belretro.pjl.activity.fac.supershop.SuperShopActivity;
import com.belretro.pjl.utils.IntentMapUtils;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/** Brand super search — my follows, famous brands, the brand catalogue; follow a brand; reorder and unfollow. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FacTabActivityTest {

    /** As NearShopFragment and the EPC toolbar menu start it: a plain intent. */
    private static FacTabActivity open() {
        return Robolectric.buildActivity(FacTabActivity.class, new Intent(App.getAppContext(), FacTabActivity.class)).setup().get();
    }

    /**
     * Returns the view of the first fragment that is an instance of type, so subclasses match as
     * well. If none is found, the test fails instead of getting null.
     */
    private static View page(FacTabActivity tabs, Class<?> type) {
        for (Fragment fragment : tabs.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void followsFamousBrandsAndFollowingOne() {
        FacSteps.login();
        FacTabActivity tabs = open();
        View root = root(tabs);
        waitFor(root, "我的关注", "知名品牌", "品牌目录", "马勒");
        TestSupport.show(root, "fac-follows");

        tap(root, "知名品牌");
        View famous = page(tabs, FacBrandFragment.class);
        waitFor(famous, "博世", "法雷奥");
        // The catalogue fragment is found while 知名品牌 is showing, so its first load can be read
        // before its tab is chosen.
        View catalogue = page(tabs, FacCatalogFragment.class);
        waitFor(catalogue, "法雷奥");
        // the tab loads again when chosen: the list shows each brand once
        FacSteps.pause();
        String listed = TestSupport.texts(famous);
        // indexOf equals lastIndexOf only when the text appears at most once. The listed text
        // itself is the failure message.
        assertEquals(listed, listed.indexOf("法雷奥厂家目录"), listed.lastIndexOf("法雷奥厂家目录"));
        TestSupport.show(root, "fac-famous");
        // demo's own follow shows as followed
        assertEquals("已关注", followOf(famous, "博世"));
        // tapIn taps R.id.attention inside the 法雷奥 row.
        tapIn(famous, "法雷奥", R.id.attention);
        // received polls until a record has super_ids 503 and returns the last such record in the
        // list.
        JsonObject follow = FacSteps.received("user/myFollowList", "super_ids", "503");
        // listed among the super-shop follows, under the shop's name
        assertEquals("super", follow.get("usf_type").getAsString());
        assertEquals("法雷奥", follow.get("ssu_name").getAsString());

        // A tap on the row itself starts SuperShopActivity with fl_shop_id 9001. The intent is
        // recorded, not opened.
        tap(famous, "博世");
        Intent shop = shadowOf(tabs).getNextStartedActivity();
        assertEquals(SuperShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("9001", IntentMapUtils.getMapFromIntent(shop).get("fl_shop_id"));

        tap(root, "品牌目录");
        // the tab's reload has answered once it shows the follow made in 知名品牌 (its first load came before)
        TestSupport.waitUntil(() -> "已关注".equals(followOf(catalogue, "法雷奥")));
        TestSupport.show(root, "fac-catalogue");
        // In the catalogue, 法雷奥 opens its factory site with TCD supplier 33 rather than a
        // super-shop.
        tap(catalogue, "法雷奥");
        Intent site = shadowOf(tabs).getNextStartedActivity();
        assertEquals(FacSiteActivity.class.getName(), site.getComponent().getClassName());
        assertEquals("33", IntentMapUtils.getMapFromIntent(site).get("fl_tcd_supid"));
        // a followed super-shop is unfollowed there, then followed again, and 我的关注 lists it once
        assertEquals("已关注", followOf(catalogue, "博世"));
        // Each tap is waited on until the label flips, so the second tap never overlaps the first.
        tapIn(catalogue, "博世", R.id.attention);
        TestSupport.waitUntil(() -> "+ 关注".equals(followOf(catalogue, "博世")));
        tapIn(catalogue, "博世", R.id.attention);
        TestSupport.waitUntil(() -> "已关注".equals(followOf(catalogue, "博世")));
        tap(root, "我的关注");
        String follows = waitFor(page(tabs, FacAttentionFragment.class), "博世", "法雷奥");
        // The same index check shows 博世汽车配件品牌超市 listed at most once.
        assertEquals(follows, follows.indexOf("博世汽车配件品牌超市"), follows.lastIndexOf("博世汽车配件品牌超市"));
    }

    private static String followOf(View list, String name) {
        // ScreenSupport.rowOf finds the row showing name, and its R.id.attention view is read as a
        // TextView.
        return ((TextView) ScreenSupport.rowOf(list, name).findViewById(R.id.attention)).getText().toString();
    }

    @Test
    public void theFilterShowsThePickedBrandAsAChip() {
        FacSteps.login();
        FacTabActivity tabs = open();
        View root = root(tabs);
        waitFor(root, "我的关注", "马勒");
        // the search lists the super-shops whose name holds the word
        tabs.findViewById(R.id.edit_query).performClick();
        // The search opens as a popup window, so its view comes from the application shadow's
        // latest popup.
        View search = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) search.findViewById(R.id.search_keyword)).setText("马勒");
        View results = search.findViewById(R.id.recyclerView);
        String found = waitFor(results, "马勒");
        // The text waitFor returned is also the failure message if 博世 appears.
        assertFalse(found, found.contains("博世"));
        // 马勒 starts followed, so this tap unfollows it, which + 关注 then confirms.
        tapIn(results, "马勒", R.id.attention);
        TestSupport.waitUntil(() -> "+ 关注".equals(followOf(results, "马勒")));
        search.findViewById(R.id.search).performClick();
        tap(root, "品牌目录");
        View catalogue = page(tabs, FacCatalogFragment.class);
        // the tab's reload has answered once it shows the unfollow made in the search (its first load came before)
        TestSupport.waitUntil(() -> "+ 关注".equals(followOf(catalogue, "马勒")));
        // the catalogue's own 筛选 takes brands or parts, and lists by the kind picked last alone
        tap(TestSupport.dialogWith("点击这里按品牌、配件筛选").getWindow().getDecorView(), "筛选");
        // own is tapped on every later opening of the catalogue filter, so the dialog keeps this
        // one view.
        View own = TestSupport.dialogWith("空气滤清器").getWindow().getDecorView();
        tap(own, "丰田");
        own.findViewById(R.id.sure).performClick();
        // Brand 丰田 alone lists 博世 and not 马勒.
        TestSupport.waitUntil(() -> TestSupport.texts(catalogue).contains("博世") && !TestSupport.texts(catalogue).contains("马勒"));
        tap(catalogue, "筛选");
        tap(own, "丰田");
        tap(own, "空气滤清器");
        own.findViewById(R.id.sure).performClick();
        // With 丰田 unpicked and 空气滤清器 picked, the result flips: 马勒 shows and 博世 does not.
        TestSupport.waitUntil(() -> TestSupport.texts(catalogue).contains("马勒") && !TestSupport.texts(catalogue).contains("博世"));
        tap(catalogue, "筛选");
        tap(own, "空气滤清器");
        tap(own, "丰田");
        own.findViewById(R.id.sure).performClick();
        // 丰田 is tapped after 空气滤清器 here, and the brand result returns.
        TestSupport.waitUntil(() -> TestSupport.texts(catalogue).contains("博世") && !TestSupport.texts(catalogue).contains("马勒"));
        // after 重置 the tab's next reload (known by a follow made meanwhile) lists every super-shop
        tap(catalogue, "筛选");
        // 重置 clears the picks before 确定 is pressed.
        own.findViewById(R.id.reset).performClick();
        own.findViewById(R.id.sure).performClick();
        waitFor(catalogue, "马勒");
        tap(root, "知名品牌");
        tapIn(page(tabs, FacBrandFragment.class), "法雷奥", R.id.attention);
        // Waiting for the follow record means the catalogue's next reload comes after it, so 已关注
        // on 法雷奥 marks that reload's answer.
        FacSteps.received("user/myFollowList", "super_ids", "503");
        tap(root, "品牌目录");
        TestSupport.waitUntil(() -> "已关注".equals(followOf(catalogue, "法雷奥")));
        String listed = TestSupport.texts(catalogue);
        // Both 博世 and 马勒 being listed shows the cleared filter was not applied again.
        assertTrue(listed, listed.contains("博世") && listed.contains("马勒"));
        tap(root, "筛选");
        View filter = TestSupport.dialogWith("丰田").getWindow().getDecorView();
        tap(filter, "丰田");
        filter.findViewById(R.id.sure).performClick();
        // The chip row R.id.recycleview shows 丰田 once this filter is confirmed.
        waitFor(tabs.findViewById(R.id.recycleview), "丰田");
        // the catalogue lists only the super-shops of the picked brand
        TestSupport.waitUntil(() -> TestSupport.texts(catalogue).contains("博世") && !TestSupport.texts(catalogue).contains("马勒"));
        // Under the brand filter 法雷奥 is absent, and the assert message records why.
        assertFalse("法雷奥 holds no brand", TestSupport.texts(catalogue).contains("法雷奥"));
        TestSupport.show(root, "fac-filter");
        // opened again, the dialog starts from the chip row; a second brand adds its super-shops
        tap(root, "筛选");
        filter = TestSupport.dialogWith("丰田").getWindow().getDecorView();
        // Adding 大众 as a second brand brings 马勒 back beside 博世.
        tap(filter, "大众");
        filter.findViewById(R.id.sure).performClick();
        waitFor(catalogue, "博世", "马勒");
    }

    @Test
    public void aGuestSeesNoFollowTab() {
        // Only the server is started here, with no login, and the tab strip then has no 我的关注.
        TestSupport.server();
        View root = root(open());
        waitFor(root, "知名品牌", "博世");
        assertFalse(TestSupport.texts(root).contains("我的关注"));
    }

    @Test
    public void withoutFollowsTheFollowTabLeadsToTheCatalogue() {
        FacSteps.login();
        // Every follow whose usf_type is super is removed, so the follow tab starts empty.
        TestSupport.server().records("user/myFollowList").removeIf(r -> "super".equals(r.getAsJsonObject().get("usf_type").getAsString()));
        FacTabActivity tabs = open();
        View root = root(tabs);
        waitFor(root, "还没有关注的品牌");
        tap(root, "去关注更多品牌");
        // 去关注更多品牌 moves the pager to index 2, the third tab, 品牌目录.
        assertEquals(2, ((ViewPager) tabs.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void sortScreenMovesAndUnfollows() {
        FacSteps.login();
        // The sort screen is built without an intent and lists the demo user's follows.
        FacAttentionSortActivity sort = Robolectric.buildActivity(FacAttentionSortActivity.class).setup().get();
        View root = root(sort);
        String shown = waitFor(root, "马勒", "博世");
        TestSupport.show(root, "fac-sort");
        // At first 马勒 is listed above 博世.
        assertTrue(shown, shown.indexOf("马勒") < shown.indexOf("博世"));
        // R.id.down moves 马勒 down one place.
        tapIn(root, "马勒", R.id.down);
        // the server keeps the follows in the new order
        TestSupport.waitUntil(() -> {
            String kept = TestSupport.server().records("user/myFollowList").toString();
            // Comparing indexOf in the records' JSON text checks that 501 now comes before 502.
            return kept.indexOf("\"ssu_id\":\"501\"") < kept.indexOf("\"ssu_id\":\"502\"");
        });
        // The screen's own text shows the same new order.
        TestSupport.waitUntil(() -> TestSupport.texts(root).indexOf("博世") < TestSupport.texts(root).indexOf("马勒"));

        // On the sort screen, R.id.attention unfollows 马勒.
        tapIn(root, "马勒", R.id.attention);
        // Polls until no record with ssu_id 502, 马勒's id, remains; records without ssu_id are
        // skipped by has().
        TestSupport.waitUntil(() -> TestSupport.server().records("user/myFollowList").stream()
                .noneMatch(r -> r.getAsJsonObject().has("ssu_id") && r.getAsJsonObject().get("ssu_id").getAsString().equals("502")));
    }
}
