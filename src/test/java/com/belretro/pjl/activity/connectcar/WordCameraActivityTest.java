/*
 * Exercises WordCameraActivity, the work-order OCR camera. The camera is reached from a 扫描 button
 * on the work-order editor, or built directly with extras. pickPicture grants permissions, opens
 * the editor and taps the 扫描 of one row. It then checks which pager tab the camera opened on,
 * fires the surface callbacks of each camera page, taps that tab's album button and returns a
 * generated JPEG as the activity result. The tests check that the camera finishes with the read
 * OcrVehicleBean, that it keeps a spaced address, that manual VIN entry starts the calling screen,
 * and that an empty reply from repairBao/ocrVehicle shows a retry dialog instead.
 */
package com.belretro.pjl.activity.connectcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.ScreenSupport;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.activity.connectcar.fragment.CarVinFragment;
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
import java.util.Collections;

/** The work-order OCR camera: the number-plate tab reads a picked picture through repairBao/ocrVehicle. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WordCameraActivityTest {

    @Before
    public void startServer() {
        TestSupport.server();
        // Registers a back-facing camera as id 0 with ShadowCamera before each test, so the camera
        // pages have a camera to open.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
    }

    /** Opened by the work order's 扫描 beside 车牌号, every page getting its surface, then a picture picked on the plate tab. */
    private static WordCameraActivity pickPlatePicture() throws IOException {
        return pickPicture("车牌号", 1, CarVinFragment2.class, R.id.img_pic);
    }

    /** As pickPlatePicture, from the 扫描 beside the given row, to its tab, whose album button picks the picture. */
    private static WordCameraActivity pickPicture(String row, int tab, Class<? extends Fragment> type, int album) throws IOException {
        // Grants camera and storage permissions on the application shadow before any screen
        // starts.
        shadowOf(App.getApp()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        NewWordOrderDetailActivity order = Robolectric.buildActivity(NewWordOrderDetailActivity.class, new Intent()).setup().get();
        // Takes the parent of the row's label and taps 扫描 only inside it, so the 扫描 of that row is
        // tapped and not the one beside another row.
        ScreenSupport.tapText((View) TestSupport.findText(order.getWindow().getDecorView(), row).getParent(), "扫描");
        WordCameraActivity camera = TestSupport.next(order);
        // Runs main-looper work posted up to 100 ms ahead, so the pager has settled before its
        // current item is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The row decides the tab: 车牌号 opens tab 1 and 车型 opens tab 0.
        assertEquals(tab, ((ViewPager) camera.findViewById(R.id.view_pager)).getCurrentItem());
        Fragment plate = null;
        for (Fragment page : camera.getSupportFragmentManager().getFragments()) {
            // Keeps the last page that is an instance of the requested type; if no page matches,
            // plate stays null and the album click below fails.
            plate = type.isInstance(page) ? page : plate;
            // The two fragment types keep their SurfaceView under different ids (surface_view and
            // surfaceView); any other page gets null and is skipped through the empty set.
            SurfaceView surface = page instanceof CarVinFragment ? page.getView().findViewById(R.id.surface_view)
                    : page instanceof CarVinFragment2 ? page.getView().findViewById(R.id.surfaceView) : null;
            for (SurfaceHolder.Callback callback : surface == null ? Collections.<SurfaceHolder.Callback>emptySet()
                    : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
                // Each callback on the view's Robolectric surface holder is told the surface was
                // created and then changed to 720x1280 RGBA_8888, as a real surface would report.
                callback.surfaceCreated(surface.getHolder());
                callback.surfaceChanged(surface.getHolder(), PixelFormat.RGBA_8888, 720, 1280);
            }
        }
        String tabs = TestSupport.show(camera.getWindow().getDecorView(), "word-camera");
        assertTrue(tabs.contains("车牌识别") && tabs.contains("VIN码"));

        plate.getView().findViewById(album).performClick();
        // The album click starts a picker for a result; its intent is kept so the result can be
        // delivered to the same request.
        ShadowActivity.IntentForResult pick = shadowOf(camera).getNextStartedActivityForResult();
        shadowOf(camera).getNextStartedActivity();
        File photo = new File(App.getAppContext().getCacheDir(), "plate.jpg");
        // A 200x60 blue JPEG is written to the cache dir, so the path handed back names a real
        // image file.
        Bitmap bitmap = Bitmap.createBitmap(200, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Delivers the pick as request code 1004 with the file path in selectPath, which starts
        // the OCR request.
        shadowOf(camera).receiveResult(pick.intent, 1004, new Intent().putExtra("selectPath", photo.getPath()));
        return camera;
    }

    @Test
    public void platePictureIsReadAndReturnedToTheWorkOrder() throws IOException {
        WordCameraActivity camera = pickPlatePicture();
        TestSupport.waitUntil(camera::isFinishing);
        // A read plate finishes the camera with result code 2222, type numplate and the bean
        // holding 京A12345.
        assertEquals(2222, shadowOf(camera).getResultCode());
        Intent result = shadowOf(camera).getResultIntent();
        assertEquals("numplate", result.getStringExtra("type"));
        assertEquals("京A12345", ((OcrVehicleBean) result.getSerializableExtra("OcrVehicleBean")).getNumplate());
    }

    @Test
    public void licencePictureIsReadWithItsSpacedAddress() throws IOException {
        // The 车型 row opens tab 0, whose CarVinFragment picks through album_button.
        WordCameraActivity camera = pickPicture("车型", 0, CarVinFragment.class, R.id.album_button);
        TestSupport.waitUntil(camera::isFinishing);
        OcrVehicleBean read = (OcrVehicleBean) shadowOf(camera).getResultIntent().getSerializableExtra("OcrVehicleBean");
        assertEquals("张三", read.getOwner());
        // The address is expected with a space between its two parts.
        assertEquals("北京市朝阳区 建国路1号", read.getAddr());
    }

    @Test
    public void vinManualEntryGoesBackToTheScreenThatOpenedTheCamera() {
        // current 2 opens the camera on page 2, and from names the screen that manual entry should
        // start.
        WordCameraActivity camera = Robolectric.buildActivity(WordCameraActivity.class,
                new Intent().putExtra("current", 2).putExtra("from", "RepairBuyActivity")).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ScreenSupport.tapText(camera, "手动输入");
        Intent write = shadowOf(camera).getNextStartedActivity();
        assertEquals("com.belretro.pjl.activity.order.RepairBuyActivity", write.getComponent().getClassName());
        // That screen is started with show_keyboard set to true.
        assertTrue(write.getBooleanExtra("show_keyboard", false));
    }

    @Test
    public void unreadPictureShowsTheRetryDialogAndKeepsTheCamera() throws IOException {
        // Replaces every ocrVehicle record with one whose _data is an empty array, so the picture
        // cannot be read.
        TestSupport.server().records("repairBao/ocrVehicle").clear();
        TestSupport.server().records("repairBao/ocrVehicle").add(JsonParser.parseString("{\"_data\": []}"));
        WordCameraActivity camera = pickPlatePicture();
        TestSupport.dialogWith("图片识别失败,请重新识别");
        // On failure the retry dialog is shown and the camera stays open.
        assertFalse(camera.isFinishing());
    }
}
