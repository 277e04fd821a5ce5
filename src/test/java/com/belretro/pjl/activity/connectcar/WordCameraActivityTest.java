package com.belretro.pjl.activity.connectcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.activity.connectcar.fragment.CarVinFragment2;
import com.belretro.pjl.bean.OcrVehicleBean;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/** The work-order OCR camera: the number-plate tab reads a picked picture through repairBao/ocrVehicle. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WordCameraActivityTest {

    @Before
    public void startServer() {
        TestSupport.server();
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
    }

    /** As NewWordOrderDetailActivity opens it for the plate ("current" 1), then a picture picked on that tab. */
    private static WordCameraActivity pickPlatePicture() throws IOException {
        Intent intent = new Intent(App.getAppContext(), WordCameraActivity.class).putExtra("current", 1);
        WordCameraActivity camera = Robolectric.buildActivity(WordCameraActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, ((ViewPager) camera.findViewById(R.id.view_pager)).getCurrentItem());
        String tabs = TestSupport.show(camera.getWindow().getDecorView(), "p7-word-camera");
        assertTrue(tabs.contains("车牌识别") && tabs.contains("VIN码"));

        Fragment plate = null;
        for (Fragment f : camera.getSupportFragmentManager().getFragments()) {
            plate = f instanceof CarVinFragment2 ? f : plate;
        }
        plate.getView().findViewById(R.id.img_pic).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(camera).getNextStartedActivityForResult();
        shadowOf(camera).getNextStartedActivity();
        File photo = new File(App.getAppContext().getCacheDir(), "plate.jpg");
        Bitmap bitmap = Bitmap.createBitmap(200, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(camera).receiveResult(pick.intent, 1004, new Intent().putExtra("selectPath", photo.getPath()));
        return camera;
    }

    @Test
    public void platePictureIsReadAndReturnedToTheWorkOrder() throws IOException {
        WordCameraActivity camera = pickPlatePicture();
        TestSupport.waitUntil(camera::isFinishing);
        assertEquals(2222, shadowOf(camera).getResultCode());
        Intent result = shadowOf(camera).getResultIntent();
        assertEquals("numplate", result.getStringExtra("type"));
        assertEquals("京A12345", ((OcrVehicleBean) result.getSerializableExtra("OcrVehicleBean")).getNumplate());
    }

    @Test
    public void unreadPictureShowsTheRetryDialogAndKeepsTheCamera() throws IOException {
        TestSupport.server().records("repairBao/ocrVehicle").clear();
        TestSupport.server().records("repairBao/ocrVehicle").add(JsonParser.parseString("{\"_data\": []}"));
        WordCameraActivity camera = pickPlatePicture();
        TestSupport.dialogWith("图片识别失败,请重新识别");
        assertFalse(camera.isFinishing());
    }
}
