/*
 * Robolectric tests open a model's page, EpcBrandActivity, from the intent modelPage builds, then
 * its vehicle information screen EpcBrandDetailActivity. One test follows the buy button to
 * NewOrderActivity with the model's ids. The other passes VIN, taps change_vin and follows the
 * dialog's confirm view to VINActivity. Screens are reached by clicks and TestSupport.next and
 * checked by waiting for shown texts.
 */
package com.belretro.pjl.activity.epc;

import static com.belretro.pjl.activity.epc.EpcSteps.root;
import static com.belretro.pjl.activity.epc.EpcSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.belretro.binding.R;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.session.UserRepository;
import com.belretro.pjl.activity.order.NewOrderActivity;
import com.belretro.pjl.activity.vin.VINActivity;
import com.belretro.pjl.utils.IntentMapUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashMap;
import java.util.Map;

/** A model's page and its vehicle information: purchase request and VIN correction. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EpcModelPageTest {
    /**
     * A 17-character VIN that the page and the information screen both show when the intent
     * carries it.
     */
    static final String VIN = "LFV3A23C8D3000001";

    @Before
    public void start() {
        TestSupport.server();
        EpcSteps.login();
    }

    @After
    public void logOut() {
        UserRepository.getInstance().clearUser();
    }

    /** The intent EpcModelAnyActivity sends for a tapped model, with the VIN that VIN screens add. */
    static Intent modelPage(String vin) {
        Intent intent = new Intent();
        Map<String, Object> map = new HashMap<>();
        map.put("mod3Id", "30001");
        map.put("brandId", "12");
        // A null vin leaves the "vin" key out, as for a model tapped in the model list.
        if (vin != null) {
            map.put("vin", vin);
        }
        IntentMapUtils.putMapInIntent(intent, map);
        intent.putExtra("const.KEY", "一汽-大众 迈腾 1.8TSI 豪华型 2013 - 2016");
        return intent;
    }

    @Test
    public void modelPageShowsVehicleInfoAndStartsAPurchaseRequest() {
        EpcBrandActivity page = Robolectric.buildActivity(EpcBrandActivity.class, modelPage(null)).setup().get();
        // The title comes from "const.KEY"; "CEA" and "结构图" show once the model's data has loaded.
        waitFor(root(page), "一汽-大众 迈腾 1.8TSI 豪华型 2013 - 2016", "CEA", "结构图");
        TestSupport.show(root(page), "epc-model-page");
        // rc_brand opens the vehicle information screen.
        page.findViewById(R.id.rc_brand).performClick();

        EpcBrandDetailActivity info = TestSupport.next(page);
        waitFor(root(info), "大众", "一汽-大众", "迈腾", "1.8TSI 豪华型", "CEA", "7挡双离合", "118kw", "1798cc");
        TestSupport.show(root(info), "epc-model-info");
        // The purchase request must carry the same mod3Id and brandId the page got.
        info.findViewById(R.id.buy).performClick();
        Intent order = shadowOf(info).getNextStartedActivity();
        assertEquals(NewOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("30001", EpcSteps.map(order).get("mod3Id"));
        assertEquals("12", EpcSteps.map(order).get("brandId"));
    }

    @Test
    public void vinCorrectionOffersASecondLookUp() {
        EpcBrandActivity page = Robolectric.buildActivity(EpcBrandActivity.class, modelPage(VIN)).setup().get();
        // With "vin" in the map, the page shows it next to the model data.
        waitFor(root(page), VIN, "CEA");
        page.findViewById(R.id.rc_brand).performClick();
        EpcBrandDetailActivity info = TestSupport.next(page);
        waitFor(root(info), VIN);

        info.findViewById(R.id.change_vin).performClick();
        // Waits for a dialog that both holds tx_config and is showing, so the click below never
        // hits a dialog not yet built or shown.
        TestSupport.waitUntil(() -> TestSupport.latestDialog().findViewById(R.id.tx_config) != null
                && TestSupport.latestDialog().isShowing());
        TestSupport.show(TestSupport.latestDialog().getWindow().getDecorView(), "epc-vin-corrected");
        // Confirming in the dialog starts VINActivity for a second look-up.
        TestSupport.latestDialog().findViewById(R.id.tx_config).performClick();
        Intent again = shadowOf(info).getNextStartedActivity();
        assertEquals(VINActivity.class.getName(), again.getComponent().getClassName());
    }
}
