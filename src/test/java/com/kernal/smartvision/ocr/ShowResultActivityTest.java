/*
 * Drives the scan flow under Robolectric: pickFromAlbum opens the scan screen, answers its album
 * request with a JPEG written to the cache folder and returns the ShowResultActivity that follows.
 * One test waits for the recognized VIN to fill the input box and submits it; the other clears the
 * test server's records for data/vinOcr, so the box stays empty and submitting is refused.
 * TestSupport.server() runs before each test because the recognition request goes to that server.
 */
package com.kernal.smartvision.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.TestSupport;
import com.kernal.smartvision.activity.SmartvisionCameraActivity;
import com.kernal.smartvision.imagepicker.ImagePicker;
import com.kernal.smartvision.view.InputBoxLayout;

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

/**
 * The VIN scan job: the scan screen opened by VINActivity's camera button, a picture from the album, its VIN read by
 * the server (data/vinOcr), confirmed on ShowResultActivity and handed back to VINActivity.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowResultActivityTest {

    @Before
    public void startServer() {
        TestSupport.server();
    }

    /** As VINActivity opens it: the scan screen, from which the album pick goes to the result screen. */
    private static ShowResultActivity pickFromAlbum() throws IOException {
        Intent intent = new Intent(App.getAppContext(), SmartvisionCameraActivity.class).putExtra("from", "VINActivity");
        SmartvisionCameraActivity camera = Robolectric.buildActivity(SmartvisionCameraActivity.class, intent).setup().get();
        TestSupport.show(camera.getWindow().getDecorView(), "vin-camera");
        camera.findViewById(R.id.ll_pic).performClick();
        // The album button must have started an activity for a result; its intent is kept so that
        // the very same request can be answered below.
        Intent pick = shadowOf(camera).getNextStartedActivityForResult().intent;
        File photo = new File(App.getAppContext().getCacheDir(), "vin-photo.jpg");
        // A plain dark picture is enough, since the expected VIN depends on the test server's
        // recorded answer, as the second test shows by clearing it.
        Bitmap bitmap = Bitmap.createBitmap(320, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.DKGRAY);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The pick comes back with RESULT_CODE_ITEMS and the file's path under "selectPath".
        shadowOf(camera).receiveResult(pick, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra("selectPath", photo.getPath()));
        ShowResultActivity result = TestSupport.next(camera);
        while (shadowOf(camera).getNextStartedActivity() != null) {
            // the picker's intent stays on the started list
        }
        return result;
    }

    @Test
    public void albumPictureIsReadOnlineAndTheVinGoesToVinSearch() throws IOException {
        ShowResultActivity result = pickFromAlbum();
        InputBoxLayout box = result.findViewById(R.id.input_code_txt);
        // The reply arrives asynchronously, so the test waits until the box holds text before
        // comparing it.
        TestSupport.waitUntil(() -> box.getText().length() > 0);
        assertEquals("LSVAU2180N2183294", box.getText());
        // the picked picture is shown above the VIN
        TestSupport.waitUntil(() -> ((ImageView) result.findViewById(R.id.image_FieldName)).getDrawable() != null);
        TestSupport.show(result.getWindow().getDecorView(), "vin-result");

        // Submitting starts VINActivity with the VIN under "const.KEY" and finishes this screen,
        // so the VIN is handed over rather than kept here.
        result.findViewById(R.id.imbtn_submit).performClick();
        Intent search = shadowOf(result).getNextStartedActivity();
        assertEquals("com.belretro.pjl.activity.vin.VINActivity", search.getComponent().getClassName());
        assertEquals("LSVAU2180N2183294", search.getStringExtra("const.KEY"));
        assertTrue(result.isFinishing());
    }

    @Test
    public void unreadPictureLeavesTheBoxEmptyAndAShortVinIsRefused() throws IOException {
        // With the records for data/vinOcr cleared, the server gives back no VIN for the picture.
        TestSupport.server().records("data/vinOcr").clear();
        ShowResultActivity result = pickFromAlbum();
        // The bg_re_showResult view turning visible marks that the reply was handled; an empty box
        // alone would also hold before any reply arrived.
        TestSupport.waitUntil(() -> result.findViewById(R.id.bg_re_showResult).getVisibility() == android.view.View.VISIBLE);
        assertEquals("", ((InputBoxLayout) result.findViewById(R.id.input_code_txt)).getText());

        result.findViewById(R.id.imbtn_submit).performClick();
        // A VIN has 17 characters, so the empty box fails that check, shows this toast and starts
        // no activity.
        assertEquals("VIN车架号不能小于17个", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(result).getNextStartedActivity());
    }
}
