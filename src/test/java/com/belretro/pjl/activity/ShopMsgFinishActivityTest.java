/*
 * Tests the screen where a newly entered shop fills in its missing profile fields. open turns a
 * JSON profile into UserData and passes it under const.obj, with const.bool set. One test drops
 * shop_style, sees the incomplete marker and the prompt on submit, then picks a type on
 * PostSelectionActivity and feeds that result back. The other test fills every field and expects
 * submit to reach MainActivity.
 */
package com.belretro.pjl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.belretro.binding.R;
import com.belretro.pjl.ShopTestSupport;
import com.belretro.pjl.ScreenSupport;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.activity.main.MainActivity;
import com.belretro.pjl.activity.mine.PostSelectionActivity;
import com.belretro.pjl.bean.UserData;
import com.belretro.pjl.utils.json.GsonUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Completing the new shop's required profile, opened after the shop entry succeeds (as RegisterSuccessActivity does). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopMsgFinishActivityTest {

    /**
     * The profile goes through the app's own Gson instance, so its JSON field names map onto
     * UserData the way the app maps them.
     */
    private static ShopMsgFinishActivity open(JsonObject profile) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("const.obj", GsonUtils.getGson().fromJson(profile, UserData.class));
        bundle.putBoolean("const.bool", true);
        return Robolectric.buildActivity(ShopMsgFinishActivity.class, new Intent().putExtras(bundle)).setup().get();
    }

    @Test
    public void asksForTheMissingPostAndSavesIt() {
        JsonObject profile = ShopTestSupport.logInWithShop("2");
        // Removing shop_style leaves the enterprise type unset, which is what the submit check
        // below rejects.
        profile.remove("shop_style");
        ShopMsgFinishActivity finish = open(profile);
        String texts = TestSupport.show(finish.getWindow().getDecorView(), "shop-msg-finish");
        assertTrue(texts.contains("未完善"));
        finish.findViewById(R.id.post).performClick();
        assertEquals("请选择工作企业类型", ShadowToast.getTextOfLatestToast());

        finish.findViewById(R.id.sale_type).performClick();
        // Peeking keeps the original request intent, which receiveResult below needs so the result
        // is matched to this request.
        Intent request = shadowOf(finish).peekNextStartedActivity();
        PostSelectionActivity posts = TestSupport.next(finish);
        ScreenSupport.waitForText(posts, "贸易");
        ScreenSupport.tapText(posts, "贸易");
        TestSupport.waitUntil(posts::isFinishing);
        // The choice is saved to the server before the result returns, so the stored user data
        // already holds it.
        assertEquals("贸易", ShopTestSupport.userData().get("shop_style").getAsString());
        shadowOf(finish).receiveResult(request, shadowOf(posts).getResultCode(), shadowOf(posts).getResultIntent());
        TestSupport.waitUntil(() -> ShopTestSupport.text(finish, R.id.sale_type_msg).equals("贸易"));
    }

    @Test
    public void aCompleteProfileGoesOnToTheHomeScreen() {
        JsonObject profile = ShopTestSupport.logInWithShop("2");
        profile.addProperty("pu_info", "大众原厂配件");
        profile.addProperty("pu_all_brands", "1");
        JsonArray parts = new JsonArray();
        // The main part is the first entry the test server holds for shop/getMainPart, so it is a
        // part the server knows.
        parts.add(TestSupport.server().records("shop/getMainPart").get(0));
        profile.add("main_part", parts);
        ShopMsgFinishActivity finish = open(profile);
        finish.findViewById(R.id.post).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(finish).getNextStartedActivity().getComponent().getClassName());
    }
}
