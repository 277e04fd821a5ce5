/*
 * Tests the QR scanner with a logged-in user and with camera and storage permissions granted. pick
 * opens the scanner, taps the album button, draws the given text as a QR code into a PNG and
 * returns it as the picker's result, so decoding runs on a still picture. A login URL leads to
 * ScanLoginActivity after the code is sent to user/setLoginEwmOk. A blank picture gives the
 * parse-failure toast. Destroying the scanner must stop its inactivity timer's executor.
 */
package com.belretro.pjl.activity.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.activity.login.AccountScreens;
import com.google.gson.JsonElement;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.imagepicker.bean.ImageItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/** The QR scan job (home tab's scan button, logged in): a QR picture from the album with a web-login code. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanCameraActivityTest {

    @Before
    public void logIn() {
        TestSupport.server();
        AccountScreens.logIn();
        // Granted up front so the scanner and the album picker open without permission prompts.
        shadowOf(App.getApp()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Opens the scanner as MainFragment does and picks a picture holding the given QR text (none when null). */
    private static ScanCameraActivity pick(String qrText) throws Exception {
        ScanCameraActivity scan = Robolectric.buildActivity(ScanCameraActivity.class,
                new Intent(App.getAppContext(), ScanCameraActivity.class)).setup().get();
        TestSupport.show(scan.getWindow().getDecorView(), "scan-camera");
        scan.findViewById(R.id.img_pic).performClick();
        // The picker is started for a result; its intent is kept so the result below can be
        // matched to it.
        ShadowActivity.IntentForResult picker = shadowOf(scan).getNextStartedActivityForResult();
        // Also takes the picker off the plain started queue, so later checks of started activities
        // only see what the scan result leads to.
        shadowOf(scan).getNextStartedActivity();

        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        if (qrText != null) {
            // Encoding at the bitmap's own 200×200 size maps each matrix cell to one pixel; with
            // qrText null the bitmap stays all white and holds no code.
            BitMatrix matrix = new QRCodeWriter().encode(qrText, BarcodeFormat.QR_CODE, 200, 200);
            for (int y = 0; y < 200; y++) {
                for (int x = 0; x < 200; x++) {
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
        }
        File file = new File(App.getAppContext().getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem item = new ImageItem();
        item.path = file.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // The picked file goes back as a one-item list of ImageItem under extra_result_items, the
        // form in which the scanner reads the picker's result.
        shadowOf(scan).receiveResult(picker.intent, 1004, new Intent().putExtra("extra_result_items", items));
        return scan;
    }

    @Test
    public void loginCodeIsSentThenTheLoginIsConfirmed() throws Exception {
        // The scanner takes the code from the URL's code parameter, here ewm-42, and passes it on
        // under const.string.
        ScanCameraActivity scan = pick("https://m.shop.example/ewm/login?code=ewm-42");
        Intent next = AccountScreens.started(scan);
        assertEquals(ScanLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ewm-42", next.getStringExtra("const.string"));
        List<JsonElement> sent = TestSupport.server().records("user/setLoginEwmOk");
        // The last recorded setLoginEwmOk body is checked, since the list may also hold requests
        // from earlier tests.
        assertEquals("ewm-42", sent.get(sent.size() - 1).getAsJsonObject().get("code").getAsString());
    }

    @Test
    public void pictureWithoutACodeSaysSo() throws Exception {
        ScanCameraActivity scan = pick(null);
        assertEquals("解析二维码失败", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(scan).peekNextStartedActivity() == null);
    }

    @Test
    public void closingTheScannerEndsItsInactivityTimer() throws Exception {
        ActivityController<ScanCameraActivity> scan = Robolectric.buildActivity(ScanCameraActivity.class,
                new Intent(App.getAppContext(), ScanCameraActivity.class)).setup();
        // Reflection reaches the private inactivityTimer and its executor so the shutdown can be
        // observed directly.
        Field timer = ScanCameraActivity.class.getDeclaredField("inactivityTimer");
        timer.setAccessible(true);
        Object inactivityTimer = timer.get(scan.get());
        Field executor = inactivityTimer.getClass().getDeclaredField("executor");
        executor.setAccessible(true);
        scan.pause().stop().destroy();
        // awaitTermination returns true only once the executor has been shut down and its tasks
        // have ended, so the test fails if destroy leaves it running.
        assertTrue(((ExecutorService) executor.get(inactivityTimer)).awaitTermination(5, TimeUnit.SECONDS));
    }
}
