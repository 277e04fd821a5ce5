/*
 * Tests the parts shop application and its fee against the test server. open() logs a shop user
 * in, stores the city list, grants the camera and storage permissions and waits for step 1.
 * pickPhoto feeds a generated JPEG back through the picker's result, and pickRow taps a row in a
 * list dialog. The main test fills the three steps and checks the data/openShop request. It then
 * follows the fee and payment screens and reopens the form for editing. Finally it marks the shop
 * approved and finds it among the nearby shops and on its home page. Other tests cover a reopened
 * unpaid application, the toasts for missing fields and the prompt on leaving the fee screen.
 */
package com.belretro.pjl.activity.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.ShopTestSupport;
import com.belretro.pjl.ScreenSupport;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.activity.message.ShopDetailActivity;
import com.belretro.pjl.activity.oe.NearShopActivity;
import com.belretro.pjl.activity.order.PayShopActivity;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.PrefsUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Opening a parts shop: the three-step application, then the entry fee, which the payment stand-in leaves unpaid. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RegisterShopActivityTest {

    /**
     * Login, the city list and the permissions must be in place before the activity is built,
     * because setup() runs its create, start and resume at once. The wait for textView50 marks
     * step 1 as ready.
     */
    private static RegisterShopActivity open() {
        ShopTestSupport.logIn();
        // the city list that the app keeps from data/getPCT at its start
        PrefsUtils.putPreference(App.getAppContext(), "city", TestSupport.server().records("data/getPCT").get(0).toString());
        // The permissions are granted up front, so the photo boxes can go straight to the picker.
        shadowOf(App.getApp()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        RegisterShopActivity form = Robolectric.buildActivity(RegisterShopActivity.class, new Intent()).setup().get();
        TestSupport.waitUntil(() -> form.findViewById(R.id.textView50).isShown());
        return form;
    }

    /** Taps a photo box and hands back a picture as the photo picker does; waits until its hint gives way to it. */
    private static void pickPhoto(RegisterShopActivity form, int box, int hint) throws IOException {
        form.findViewById(box).performClick();
        // Taking the picker intent consumes it, so later checks of started screens do not see it,
        // and the result is then delivered against that same intent.
        Intent picker = shadowOf(form).getNextStartedActivity();
        // The file holds a real 40x40 gray JPEG, so whatever reads the path gets an image it can
        // decode.
        File photo = File.createTempFile("shop", ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> photos = new ArrayList<>();
        photos.add(photo.getPath());
        // RESULT_OK with a list of paths under SELECTED_PHOTOS is the reply that the form reads.
        // The hint view going GONE shows that the photo has taken its place.
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos));
        TestSupport.waitUntil(() -> form.findViewById(hint).getVisibility() == View.GONE);
    }

    /**
     * Taps the row with the given text inside the dialog's recyclerView.
     */
    private static void pickRow(Dialog dialog, String text) {
        ScreenSupport.tapText(dialog.findViewById(R.id.recyclerView), text);
    }

    @Test
    public void appliesInThreeStepsAndReachesTheUnpaidFee() throws IOException {
        RegisterShopActivity form = open();
        TestSupport.show(form.getWindow().getDecorView(), "register-shop");
        ((EditText) form.findViewById(R.id.editText64)).setText("朝阳新开配件店");
        ((EditText) form.findViewById(R.id.editText1)).setText("朝阳路2号");
        form.findViewById(R.id.textView68).performClick();
        // The type dialog is found by one of its rows (维修厂), and 门店 is picked; the same value
        // comes back later as shop_style.
        pickRow(TestSupport.dialogWith("维修厂"), "门店");
        form.findViewById(R.id.constraintLayout59).performClick();
        // One dialog serves all three levels: tapping 北京市 twice picks the province and then the
        // city, and 东城区 picks the district.
        Dialog cities = TestSupport.dialogWith("广东省");
        pickRow(cities, "北京市");
        pickRow(cities, "北京市");
        pickRow(cities, "东城区");
        assertEquals("北京市 北京市 东城区", ShopTestSupport.text(form, R.id.textView9));
        pickPhoto(form, R.id.frameLayout35, R.id.imageView33);
        // textView50 moves to step 2 only when step 1 is complete, and the wait for textView5
        // confirms the move.
        form.findViewById(R.id.textView50).performClick();
        TestSupport.waitUntil(() -> form.findViewById(R.id.textView5).isShown());

        pickPhoto(form, R.id.frameLayout28, R.id.imageView27);
        pickPhoto(form, R.id.frameLayout25, R.id.imageView24);
        form.findViewById(R.id.textView5).performClick();
        TestSupport.waitUntil(() -> form.findViewById(R.id.textView53).isShown());
        // Step 3 takes one photo, the invitation code 8888 and the ticked checkbox. Tapping
        // textView53 then sends the application and finishes the form.
        pickPhoto(form, R.id.frameLayout62, R.id.imageView61);
        ((EditText) form.findViewById(R.id.editText30)).setText("8888");
        ((CheckBox) form.findViewById(R.id.checkBox7)).setChecked(true);
        form.findViewById(R.id.textView53).performClick();
        TestSupport.waitUntil(form::isFinishing);

        // shop_pct_ids holds the ids of the three picked areas. shop-pic holds a server path under
        // files/, not the local temp path, so the photo was uploaded before the application was
        // sent.
        List<com.google.gson.JsonElement> sent = TestSupport.server().records("data/openShop");
        JsonObject application = sent.get(sent.size() - 1).getAsJsonObject();
        assertEquals("朝阳新开配件店", application.get("shop_name").getAsString());
        assertEquals("门店", application.get("shop_style").getAsString());
        assertEquals("110000,110100,110101", application.get("shop_pct_ids").getAsString());
        assertTrue(application.get("shop-pic").getAsString().startsWith("files/"));

        // The finishing form has started the fee screen, and its amount loads asynchronously.
        RegisterMoneyActivity fee = TestSupport.next(form);
        TestSupport.waitUntil(() -> ShopTestSupport.text(fee, R.id.money).length() > 0);
        String texts = TestSupport.show(fee.getWindow().getDecorView(), "register-money");
        assertTrue(texts.contains("朝阳新开配件店"));
        assertEquals("880", ShopTestSupport.text(fee, R.id.money));
        fee.findViewById(R.id.go_to_money).performClick();
        // The payment screen starts only after a server reply, hence the peek first and then
        // next().
        TestSupport.waitUntil(() -> shadowOf(fee).peekNextStartedActivity() != null);
        PayShopActivity pay = TestSupport.next(fee);
        TestSupport.show(pay.getWindow().getDecorView(), "pay-shop");
        pay.findViewById(R.id.alipay_layout).performClick();
        pay.findViewById(R.id.pay_button).performClick();
        // Payment ends in an error toast, and the pay screen neither starts another screen nor
        // finishes.
        TestSupport.waitUntil(() -> "支付错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertTrue(!pay.isFinishing());
        // the order is for the fee that the invitation code gives
        assertEquals("支付宝支付：880元", ShopTestSupport.text(pay, R.id.pay_button));

        // the form, opened again to edit, holds what was sent
        fee.findViewById(R.id.edit_msg).performClick();
        // The edit link opens a new form filled from the server. The test checks it by the name,
        // the area text and each of the four photo views receiving a drawable.
        RegisterShopActivity again = TestSupport.next(fee);
        TestSupport.waitUntil(() -> ShopTestSupport.text(again, R.id.editText64).equals("朝阳新开配件店"));
        assertEquals("北京市 北京市 东城区", ShopTestSupport.text(again, R.id.textView9));
        // and shows the photos sent
        for (int photo : new int[] {R.id.imageView32, R.id.imageView26, R.id.imageView23, R.id.imageView60}) {
            // The loop variable is effectively final in each pass, so each wait checks its own
            // view.
            TestSupport.waitUntil(() -> ((ImageView) again.findViewById(photo)).getDrawable() != null);
        }

        // approved (as a back office would) under the shop id that its application got, the shop with a part of an OE number
        // is among 附近商家 of its own area, with its area and type, and opens its home page
        ShopTestSupport.userData().addProperty("shop_status", "2");
        // shop_status 2 and the application's shop_id are written into the logged-in user's data,
        // so the calls below act as the approved shop. blockingFirst waits for each reply before
        // the next step.
        ShopTestSupport.userData().add("shop_id", application.get("shop_id"));
        Map<String, Object> part = new HashMap<>();
        part.put("pro_display", "06A115561B");
        RemoteServer.get().addShopPro(part).blockingFirst();
        // 店铺信息 reads the application's name; then what the owner saves there (name, address, 主营信息) is what shows
        assertEquals("朝阳新开配件店", RemoteServer.get().userData().blockingFirst().getData().getShop_name());
        Map<String, Object> own = new HashMap<>();
        own.put("shop_name", "朝阳配件新店");
        // The bracketed keys set fields of the shop address. The new area ids replace the
        // application's ids, which is why the list row shows a different area from the form's 东城区.
        own.put("shop_addr[shop_pct_ids]", "110000,110100,110105");
        own.put("shop_addr[shop_addr]", "建国路5号");
        RemoteServer.get().setUserInfo(own).blockingFirst();
        RemoteServer.get().setShopInfo(Collections.singletonMap("shop_scope", "丰田 易损件")).blockingFirst();
        shadowOf(App.getApp()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Location permission and a stored location id equal to the shop's new area come before
        // the list opens, and the OE number goes in as a map in the intent.
        PrefsUtils.putPreference(App.getAppContext(), "get_location_id", "110000,110100,110105");
        Intent near = new Intent();
        IntentMapUtils.putMapInIntent(near, Collections.singletonMap("oe", "06A115561B"));
        NearShopActivity shops = Robolectric.buildActivity(NearShopActivity.class, near).setup().get();
        ScreenSupport.waitForText(shops, "朝阳配件新店");
        // rowOf picks the list row that holds the shop name, so the area and type are read from
        // that row only.
        View row = ScreenSupport.rowOf(shops.findViewById(R.id.recycler_view), "朝阳配件新店");
        assertEquals("北京市朝阳区", ((TextView) row.findViewById(R.id.location)).getText().toString());
        assertEquals("门店", ((TextView) row.findViewById(R.id.repair)).getText().toString());
        row.findViewById(R.id.container).performClick();
        ShopDetailActivity home = TestSupport.next(shops);
        TestSupport.waitUntil(() -> ShopTestSupport.text(home, R.id.shop_adr).equals("北京市朝阳区建国路5号"));
        assertEquals("朝阳配件新店", ShopTestSupport.text(home, R.id.shopr_name));
        assertEquals("丰田 易损件", ShopTestSupport.text(home, R.id.shop_ads));
        // The latest toast must not be the user-data failure, which shows that the home page
        // loaded without that error.
        assertTrue(!"获取用户数据失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anUnpaidShopReopensAtItsFee() {
        ShopTestSupport.logIn();
        PrefsUtils.putPreference(App.getAppContext(), "city", TestSupport.server().records("data/getPCT").get(0).toString());
        Map<String, String> application = new HashMap<>();
        application.put("shop_name", "朝阳新开配件店");
        application.put("shop_dwi_invcode", "8888");
        // The application is sent directly with code 8888, without the form, and afterwards the
        // user's shop_status reads 1.
        RemoteServer.get().openShop(application).blockingFirst();
        // the mine page's data follows the application
        assertEquals("1", RemoteServer.get().userData().blockingFirst().getData().getShop_status());

        RegisterShopActivity form = Robolectric.buildActivity(RegisterShopActivity.class, new Intent()).setup().get();
        // For an unpaid application the form shows this label in textView16 and starts the fee
        // screen on its own, and next() takes that screen.
        TestSupport.waitUntil(() -> "(待缴费)".equals(ShopTestSupport.text(form, R.id.textView16)));
        RegisterMoneyActivity fee = TestSupport.next(form);
        TestSupport.waitUntil(() -> ShopTestSupport.text(fee, R.id.money).length() > 0);
        assertEquals("880", ShopTestSupport.text(fee, R.id.money));
    }

    @Test
    public void eachStepNamesWhatIsMissing() {
        RegisterShopActivity form = open();
        // With nothing filled in, the name is the first thing checked, and constraintLayout34
        // stays visible because the step does not advance.
        form.findViewById(R.id.textView50).performClick();
        assertEquals("请输入公司名", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, form.findViewById(R.id.constraintLayout34).getVisibility());

        // A fresh form keeps the earlier toast and state out of the second check. With only the
        // name filled, the type is the next missing item.
        RegisterShopActivity next = Robolectric.buildActivity(RegisterShopActivity.class, new Intent()).setup().get();
        TestSupport.waitUntil(() -> next.findViewById(R.id.textView50).isShown());
        ((EditText) next.findViewById(R.id.editText64)).setText("朝阳新开配件店");
        next.findViewById(R.id.textView50).performClick();
        assertEquals("请选择类型", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingTheFeeUnpaidAsksFirst() {
        ShopTestSupport.logIn();
        // Built directly with an empty intent, the fee screen still loads an amount for the
        // logged-in user.
        RegisterMoneyActivity fee = Robolectric.buildActivity(RegisterMoneyActivity.class, new Intent()).setup().get();
        TestSupport.waitUntil(() -> ShopTestSupport.text(fee, R.id.money).length() > 0);
        // Back on an unpaid fee brings a dialog, found here by its text, and leaves the screen
        // open.
        fee.onBackPressed();
        TestSupport.dialogWith("亲，您还没有缴费入驻哦，快快缴费成为商家吧!");
        assertTrue(!fee.isFinishing());
    }
}
