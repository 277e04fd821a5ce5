/*
 * Robolectric tests drive the EPC brand screen EpcType0Activity against the test server. They
 * check the full brand list and the followed-brands row, follow a brand from AddEpcListActivity,
 * and reorder and unfollow in AttentionSortActivity. They also cover the logged-out screen and a
 * failed load. Each test logs in through EpcSteps.login and logOut clears the user afterwards, so
 * tests never share a session. Results are checked in the next started intent, a toast, or the
 * records the server keeps, which followed reads.
 */
package com.belretro.pjl.activity.epc;

import static com.belretro.pjl.activity.epc.EpcSteps.root;
import static com.belretro.pjl.activity.epc.EpcSteps.tap;
import static com.belretro.pjl.activity.epc.EpcSteps.tapIn;
import static com.belretro.pjl.activity.epc.EpcSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.belretro.binding.R;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.activity.login.LoginActivity;
import com.belretro.pjl.session.UserRepository;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The EPC brand list with the followed brands on top; following, unfollowing and reordering them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EpcBrandListTest {

    @Before
    public void start() {
        // Fetched ahead of the login; the same TestSupport.server() is where the tests later read
        // stored follow records.
        TestSupport.server();
        EpcSteps.login();
    }

    @After
    public void logOut() {
        // Clears the user after each test, so the next test starts from its own login.
        UserRepository.getInstance().clearUser();
    }

    @Test
    public void brandListShowsFollowedBrandsAndOpensASeriesList() {
        EpcType0Activity epc = Robolectric.buildActivity(EpcType0Activity.class).setup().get();
        View root = root(epc);
        // "我的关注" heads the followed section; the two brand names come from the full list.
        waitFor(root, "我的关注", "奥迪", "宝马");
        // Scoped to head_recyclerView, so "大众" must show in the followed-brands row, not merely
        // somewhere on the screen.
        waitFor(epc.findViewById(R.id.head_recyclerView), "大众");
        TestSupport.show(root, "epc-brands");

        // Searching only under recyclerview keeps the tap off any same-named text in the followed
        // row; tap then climbs to the nearest parent with a click listener.
        tap(epc.findViewById(R.id.recyclerview), "宝马");
        Intent series = shadowOf(epc).getNextStartedActivity();
        assertEquals(EpcType1Activity.class.getName(), series.getComponent().getClassName());
        // Brand 宝马 goes out as brandId "11"; the breadcrumb "const.list" holds it at index 1,
        // after the "所有品牌" root entry that EpcModelDrillTest.seriesOf also puts first.
        assertEquals("11", EpcSteps.map(series).get("brandId"));
        assertEquals("宝马", series.getStringArrayListExtra("const.list").get(1));
    }

    @Test
    public void followAndUnfollowAndReorderBrands() {
        EpcType0Activity epc = Robolectric.buildActivity(EpcType0Activity.class).setup().get();
        View root = root(epc);
        waitFor(epc.findViewById(R.id.head_recyclerView), "大众");
        // The add icon opens the follow screen, where "已关注" marks a brand that is already
        // followed.
        epc.findViewById(R.id.add_epc_icon).performClick();
        AddEpcListActivity add = TestSupport.next(epc);
        View addRoot = root(add);
        waitFor(addRoot, "宝马", "已关注");
        TestSupport.show(addRoot, "epc-add-follow");
        // tapIn climbs from the "宝马" text to the row holding an attention view, clicks it, then
        // runs the looper for 500 ms.
        tapIn(addRoot, "宝马", R.id.attention);
        waitFor(addRoot, "宝马");
        TestSupport.waitUntil(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        // The follow record stores the id under "brand_ids", while the reorder and unfollow checks
        // below use "brand_id"; 宝马 is "11".
        assertTrue(followed("brand_ids", "11"));

        epc.findViewById(R.id.edit).performClick();
        AttentionSortActivity sort = TestSupport.next(epc);
        View sortRoot = root(sort);
        // waitFor returns all shown text as one string, so the index of each name gives its order
        // on screen; "大众" starts above "奥迪".
        String shown = waitFor(sortRoot, "大众", "奥迪", "宝马", "取消关注");
        TestSupport.show(sortRoot, "epc-follow-sort");
        assertTrue(shown.indexOf("大众") < shown.indexOf("奥迪"));

        // Moving "大众" (brand 12) down one row puts "奥迪" (brand 10) above it; the wait rereads the
        // texts until that order shows.
        tapIn(sortRoot, "大众", R.id.down);
        TestSupport.waitUntil(() -> TestSupport.texts(sortRoot).indexOf("奥迪") < TestSupport.texts(sortRoot).indexOf("大众"));
        // the server keeps the follows in the new order
        String kept = TestSupport.server().records("user/myFollowList").toString();
        // The stored records are the message, so a failure prints them; brand "10" must now come
        // before "12".
        assertTrue(kept, kept.indexOf("\"brand_id\":\"10\"") < kept.indexOf("\"brand_id\":\"12\""));

        // In the sort list the attention button unfollows; "奥迪" is brand 10, so no record with
        // brand_id "10" may remain.
        tapIn(sortRoot, "奥迪", R.id.attention);
        TestSupport.waitUntil(() -> "取消关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(followed("brand_id", "10"));
    }

    @Test
    public void emptyModelSearchAsksForAWordAndLoggedOutScanAsksToLogIn() {
        // Clears the user that start logged in, so the screen opens logged out.
        UserRepository.getInstance().clearUser();
        EpcType0Activity epc = Robolectric.buildActivity(EpcType0Activity.class).setup().get();
        TestSupport.show(root(epc), "epc-brands-logged-out");
        waitFor(root(epc), "奥迪");
        // With nothing typed, the model search only shows "请输入车型关键字".
        epc.findViewById(R.id.word_search).performClick();
        assertEquals("请输入车型关键字", ShadowToast.getTextOfLatestToast());

        // Logged out, the scan button starts LoginActivity instead of scanning.
        epc.findViewById(R.id.camera).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(epc).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedBrandListClosesTheLoadingAndSaysSo() {
        com.google.gson.JsonObject failure = new com.google.gson.JsonObject();
        failure.addProperty("_msg", "服务繁忙");
        failure.addProperty("_code", "500");
        // Replaces whatever data/models held with one reply carrying "_code" "500" and "_msg"
        // "服务繁忙", so the brand list load fails.
        TestSupport.server().records("data/models").clear();
        TestSupport.server().records("data/models").add(failure);
        Robolectric.buildActivity(EpcType0Activity.class).setup();
        // The failure toast is "获取数据失败"; the loop then checks each dialog shown so far.
        TestSupport.waitUntil(() -> "获取数据失败".equals(ShadowToast.getTextOfLatestToast()));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            ViewGroup content = dialog.findViewById(android.R.id.content);
            // A dialog fails the check only if it still shows and its content starts with a
            // ProgressBar, which is how the loading dialog looks.
            assertFalse("the loading still shows", dialog.isShowing() && content.getChildAt(0) instanceof ProgressBar);
        }
    }

    /** Whether the follow list on the server holds a record with this field (and value). */
    private static boolean followed(String field, String value) {
        // Scans the stored records in order and returns at the first match; an empty list gives
        // false.
        for (JsonElement record : TestSupport.server().records("user/myFollowList")) {
            JsonElement got = record.getAsJsonObject().get(field);
            // A null value accepts any record that has the field at all; otherwise the field's
            // string must equal value, e.g. field "brand_id" with "10".
            if (got != null && (value == null || value.equals(got.getAsString()))) {
                return true;
            }
        }
        return false;
    }
}
