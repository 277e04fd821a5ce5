/*
 * Drives the quick parts request screen for one VIN against the test server with a logged-in user.
 * It waits until the brand and area are filled in, then checks that a post with neither note nor
 * photo is refused by a toast. It then types a note, waits out the post button's guard and
 * confirms the dialog. Last, it checks the request recorded for data/ajaxGetPurchase field by
 * field.
 */
package com.belretro.pjl.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.belretro.binding.R;
import com.belretro.pjl.PurchaseTestSupport;
import com.belretro.pjl.TestSupport;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The repair shop's quick request (OrderMenuActivity's fast menu with the decoded VIN): the brand comes
 * from the VIN, the area from the user's profile; a note or a photo is required.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RepairBuyActivityTest {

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
    public void postsAQuickRequestWithTheBrandOfTheVin() {
        RepairBuyActivity screen = Robolectric.buildActivity(RepairBuyActivity.class,
                new Intent().putExtra("const.KEY", "LVGBE40K8KG000001")).setup().get();
        TextView brand = screen.findViewById(R.id.brand_name);
        TextView area = screen.findViewById(R.id.location);
        // Both fields fill in asynchronously, the brand from the VIN and the area from the
        // profile, so the test waits for both before it posts.
        TestSupport.waitUntil(() -> "丰田".equals(brand.getText().toString()) && area.getText().length() > 0);

        screen.findViewById(R.id.post).performClick();
        // The first tap comes with an empty note and no photo, and it must end in this toast.
        assertEquals("图片信息和配件说明不能都为空", ShadowToast.getTextOfLatestToast());

        ((TextView) screen.findViewById(R.id.edit_msg)).setText("左前大灯总成 一个");
        TestSupport.show(screen.getWindow().getDecorView(), "repair-buy");
        try {
            Thread.sleep(3100); // the post button takes one tap in 3 seconds
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // The count is taken before the second tap, so the wait below passes only once a new
        // request is recorded, and the last entry is then that request.
        List<JsonElement> saved = TestSupport.server().records("data/ajaxGetPurchase");
        int before = saved.size();
        screen.findViewById(R.id.post).performClick();
        ((AlertDialog) TestSupport.latestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(() -> saved.size() > before);
        JsonObject request = saved.get(saved.size() - 1).getAsJsonObject();
        assertEquals("丰田", request.get("pur_model").getAsString());
        // The brand id is sent along with the brand name that came from the VIN.
        assertEquals("2", request.get("pur_brand_id").getAsString());
        assertEquals("LVGBE40K8KG000001", request.get("pur_vin").getAsString());
        assertEquals("左前大灯总成 一个", request.get("remark").getAsString());
        // address_ids is the comma-joined area chain from the user's profile, since nothing on
        // this screen sets it.
        assertEquals("110000,110100,110105", request.get("address_ids").getAsString());
        // The whole request is the failure message, so a mismatch shows every field that was sent.
        assertTrue(request.toString(), request.get("pur_iscall").getAsString().equals("1"));
    }
}
