/*
 * A Robolectric test, logged in as account "0", that starts the model pick from an empty
 * NewOrderActivity and steps through brand, series and year in CarBandActivity.
 * EpcModelAnyActivity is never run: its result is fed to CarBandActivity by hand, and
 * CarBandActivity's own result is then fed to NewOrderActivity, which must show the model's name.
 */
package com.belretro.pjl.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belretro.binding.R;
import com.belretro.pjl.PurchaseTestSupport;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.activity.epc.EpcModelAnyActivity;
import com.belretro.pjl.utils.IntentMapUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

/**
 * The model of a new request (发布求购 on the home tab opens NewOrderActivity empty): brand, series and
 * year are picked in CarBandActivity, the model in EpcModelAnyActivity, and the request shows it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CarBandActivityTest {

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
    public void picksBrandSeriesAndYearThenTheModelComesBackToTheRequest() {
        NewOrderActivity order = Robolectric.buildActivity(NewOrderActivity.class).setup().get();
        order.findViewById(R.id.choose_car).performClick();
        // The request intent is kept so that the CarBandActivity result can be matched to it at
        // the end.
        ShadowActivity.IntentForResult pick = shadowOf(order).peekNextStartedActivityForResult();
        CarBandActivity brands = TestSupport.next(order);
        View root = brands.getWindow().getDecorView();
        TestSupport.waitUntil(() -> TestSupport.findText(root, "大众") != null);
        TestSupport.show(root, "car-brands");
        PurchaseTestSupport.clickText(root, "大众");
        // Clicking the brand loads its series, both 迈腾 and 帕萨特; clicking a series then loads its
        // years.
        TestSupport.waitUntil(() -> TestSupport.findText(root, "迈腾") != null);
        assertTrue(TestSupport.texts(root).contains("帕萨特"));
        PurchaseTestSupport.clickText(root, "迈腾");
        TestSupport.waitUntil(() -> TestSupport.findText(root, "2014") != null);
        TestSupport.show(root, "car-params");
        PurchaseTestSupport.clickText(root, "2014");

        // Picking the year makes CarBandActivity start EpcModelAnyActivity for a result, with the
        // brand, series and year chosen in the intent map.
        ShadowActivity.IntentForResult models = shadowOf(brands).getNextStartedActivityForResult();
        assertEquals(EpcModelAnyActivity.class.getName(), models.intent.getComponent().getClassName());
        Map<String, Object> query = IntentMapUtils.getMapFromIntent(models.intent);
        assertEquals("12", query.get("brandId"));
        assertEquals("121", query.get("mod1_id"));
        assertEquals("2014", query.get("year"));
        // result_type is data, so the model screen is asked to hand back data rather than open a
        // screen of its own.
        assertEquals("data", query.get("result_type"));

        // EpcModelAnyActivity hands the picked model back as it does in returnModelResult
        shadowOf(brands).receiveResult(models.intent, Activity.RESULT_OK, new Intent().putExtra("const.KEY", "30001"));
        assertTrue(brands.isFinishing());
        // CarBandActivity's recorded result code and intent are passed on unchanged, just as the
        // system would hand them over.
        shadowOf(order).receiveResult(pick.intent, shadowOf(brands).getResultCode(), shadowOf(brands).getResultIntent());
        TextView model = order.findViewById(R.id.car_model);
        TestSupport.waitUntil(() -> model.getText().length() > 0);
        // The model id resolves to this full model name, the same one NewOrderActivityTest expects
        // for 30001.
        assertEquals("一汽-大众 迈腾 1.8TSI 豪华型 2013 -", model.getText().toString());
    }
}
