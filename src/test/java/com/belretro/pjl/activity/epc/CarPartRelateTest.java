/*
 * Tests CarPartRelateActivity, which lists a group's parts beside its diagrams. It is started with
 * a map intent holding mod3Id, grp2Id and Grp2_name. The tests add a part to the cart and take it
 * out again, checking the data/cartList records and the badge, and they open a part's hub. Some
 * tests edit the first data/epcModelPartItem record before the screen is built, to add a part
 * without an id or extra diagram images. A tapped part turns the pager to the image that marks its
 * position, and an unknown group only shows a failure toast. A user is logged in before each test
 * and cleared after it.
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

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.session.UserRepository;
import com.belretro.pjl.utils.IntentMapUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/** The parts of a group beside its diagram; adding one to the cart; opening a part. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CarPartRelateTest {

    @Before
    public void start() {
        TestSupport.server();
        EpcSteps.login();
    }

    @After
    public void logOut() {
        UserRepository.getInstance().clearUser();
    }

    /** The intent CarPartDetailActivity sends for a tapped sub-group. */
    private static Intent group(String grp2Id) {
        Intent intent = new Intent();
        Map<String, Object> map = new HashMap<>();
        map.put("mod3Id", "30001");
        map.put("grp2Id", grp2Id);
        map.put("Grp2_name", "机油滤清器及支架");
        IntentMapUtils.putMapInIntent(intent, map);
        return intent;
    }

    @Test
    public void groupListsItsPartsAddsOneToTheCartAndOpensIt() {
        CarPartRelateActivity parts = Robolectric.buildActivity(CarPartRelateActivity.class, group("1151")).setup().get();
        View root = root(parts);
        waitFor(root, "机油滤清器及支架", "机油滤清器", "06A115561B", "¥58");
        TestSupport.show(root, "epc-group-parts");

        // tapIn taps the R.id.add button inside the row that shows 机油滤清器, not the row itself.
        tapIn(root, "机油滤清器", R.id.add);
        TestSupport.waitUntil(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        // The added cart line is recorded with the part's OE number as puc_number.
        assertTrue(TestSupport.server().records("data/cartList").toString().contains("\"puc_number\":\"06A115561B\""));
        // the badge counts the user's carts: a spark plug, two shop products and this part
        TestSupport.waitUntil(() -> "4".equals(parts.binding.g.getText().toString()));

        tap(root, "机油滤清器");
        // Tapping the row itself starts CarPartClassifyActivity with proId P1001 and type etk, the
        // same map shape that epcPart builds in CarPartClassifyTest.
        Intent detail = shadowOf(parts).getNextStartedActivity();
        assertEquals(CarPartClassifyActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("P1001", EpcSteps.map(detail).get("proId"));
        assertEquals("etk", EpcSteps.map(detail).get("type"));

        // reopened, the row is in the cart (已加入): its button takes the part out
        View again = root(Robolectric.buildActivity(CarPartRelateActivity.class, group("1151")).setup().get());
        waitFor(again, "机油滤清器");
        tapIn(again, "机油滤清器", R.id.add);
        // Tapping add again on a row that is already in the cart removes it, and the wait ends
        // once no cart record mentions 06A115561B.
        TestSupport.waitUntil(() -> !TestSupport.server().records("data/cartList").toString().contains("06A115561B"));
    }

    @Test
    public void partWithoutAnIdIsListedAsAPositionOnly() {
        // The record is edited before the screen is built, so its load includes the extra item.
        // The item has a position but no pro_id, and must still be listed by its name.
        TestSupport.server().records("data/epcModelPartItem").get(0).getAsJsonObject().getAsJsonObject("_data").getAsJsonArray("item")
                .add(com.google.gson.JsonParser.parseString("{\"ppm_pos_id\": \"02\", \"ppm_pos_name\": \"2\", \"pro_name\": \"密封垫\"}"));
        CarPartRelateActivity parts = Robolectric.buildActivity(CarPartRelateActivity.class, group("1151")).setup().get();
        waitFor(root(parts), "06A115561B", "密封垫");
    }

    @Test
    public void tappedPartTurnsThePagerToTheImageThatMarksIt() throws IOException {
        File file = new File(App.getAppContext().getCacheDir(), "epc-group.jpg");
        // A 400x300 white JPEG in the cache dir serves as the image file for the part's main
        // picture and for the three extra pictures.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // four images; only the last one marks the part's position 01
        com.google.gson.JsonObject data = TestSupport.server().records("data/epcModelPartItem").get(0).getAsJsonObject().getAsJsonObject("_data");
        data.getAsJsonObject("part").addProperty("pic", file.getPath());
        // Three picoth entries with width 400 and rate 1 are added; only i == 2 carries a wz entry
        // for position 01. Together with the main picture that makes four images, and only the
        // last, index 3, marks the part.
        for (int i = 0; i < 3; i++) {
            data.getAsJsonArray("picoth").add(com.google.gson.JsonParser.parseString("{\"pic\": \"" + file.getPath() + "\", \"width\": 400, \"rate\": 1"
                    + (i == 2 ? ", \"wz\": [[\"01\", \"40\", \"30\", \"90\", \"60\"]]}" : "}")));
        }
        CarPartRelateActivity parts = Robolectric.buildActivity(CarPartRelateActivity.class, group("1151")).setup().get();
        View root = root(parts);
        // 1/4 shows the first of the four images.
        waitFor(root, "机油滤清器", "1/4");
        ViewPager pager = parts.binding.j;
        // swiped on to the third image, the pager holds the second, third and fourth
        pager.setCurrentItem(1);
        pager.setCurrentItem(2);
        TestSupport.waitUntil(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                // Every held page must have its progress view GONE, so its image has loaded,
                // before the child count of 3 is accepted.
                if (pager.getChildAt(i).findViewById(R.id.progress).getVisibility() != View.GONE) {
                    return false;
                }
            }
            return pager.getChildCount() == 3;
        });

        tap(root, "机油滤清器");
        // Tapping the part's row turns the pager to index 3, the image whose wz marks position 01,
        // and the indicator reads 4/4.
        assertEquals(3, pager.getCurrentItem());
        waitFor(root, "4/4");
    }

    @Test
    public void unknownGroupTellsTheLoadFailed() {
        // Group 9999 is unknown: the load fails with the toast 获取数据失败 and no part number is shown.
        CarPartRelateActivity parts = Robolectric.buildActivity(CarPartRelateActivity.class, group("9999")).setup().get();
        TestSupport.waitUntil(() -> "获取数据失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(TestSupport.texts(root(parts)).contains("06A115561B"));
    }
}
