/*
 * Covers the photo flow for forms under Robolectric: TakePhotoHelper starts MyTakePhotoActivity
 * for a result, its album button hands off to ImagePicker2, and the picked paths come back to the
 * opener under "file_pic". It also checks that WebActivity turns a returned picture into a
 * javascript call on its page, that the camera source asks the system camera to write into a file
 * under the app's provider authority, and that a back camera without flash modes still starts its
 * preview. Each test begins from a bare Activity standing in as the form, which only starts the
 * photo screen and receives its result.
 */
package com.selnovio.takephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.belretro.binding.R;
import com.belretro.pjl.TestSupport;
import com.imagepicker.ImagePicker2;
import com.imagepicker.bean.ImageItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Photos for a form (a purchase request, a work order): the album pick through TakePhotoHelper, or the phone's camera. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyTakePhotoActivityTest {

    /**
     * Rebuilt before each test, so no started intents or results carry over between tests.
     */
    private Activity form;

    @Before
    public void openForm() {
        TestSupport.server();
        form = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void picturesPickedFromTheAlbumGoBackToTheForm() {
        // The source "local" and the 6 are what the assertions below check: request code 333 and a
        // multi-select picker limited to 6.
        TakePhotoHelper.startTakePhotoWithLimit(form, "local", 800, 6, 8);
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(333, started.requestCode);
        // The photo screen is built from the very intent the form started, so it reads the same
        // extras it would on a device.
        ActivityController<MyTakePhotoActivity> controller = Robolectric.buildActivity(MyTakePhotoActivity.class, started.intent).setup();
        MyTakePhotoActivity camera = controller.get();
        TestSupport.show(camera.getWindow().getDecorView(), "take-photo");

        // After the album button is clicked, the picker settings are read back from the shared
        // ImagePicker2 instance.
        camera.findViewById(R.id.img_pic).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(camera).getNextStartedActivityForResult();
        assertTrue(ImagePicker2.getInstance().isMultiMode());
        assertEquals(6, ImagePicker2.getInstance().getSelectLimit());
        ArrayList<ImageItem> items = new ArrayList<>();
        for (String path : new String[]{"/sdcard/DCIM/a.jpg", "/sdcard/DCIM/b.jpg"}) {
            ImageItem item = new ImageItem();
            item.path = path;
            items.add(item);
        }
        // The picker is answered with result code 1004 and two chosen items under
        // "extra_result_items"; both paths must come back in "file_pic" with RESULT_OK, and the
        // screen must close.
        shadowOf(camera).receiveResult(picker.intent, 1004, new Intent().putExtra("extra_result_items", items));

        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        assertEquals(2, shadowOf(camera).getResultIntent().getStringArrayListExtra("file_pic").size());
    }

    @Test
    public void aPictureReturnedToTheWebScreenReachesItsPage() throws Exception {
        // A real JPEG is written to disk, since WebActivity is handed only the picture's path.
        File photo = new File(form.getCacheDir(), "pick.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        WebActivity web = Robolectric.buildActivity(WebActivity.class).setup().get();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        // Called directly with request code 333 and RESULT_OK, as the photo screen's result would
        // arrive.
        web.onActivityResult(333, Activity.RESULT_OK, new Intent().putExtra("file_pic", picked));
        // The WebView is the first child of the content view; its last loaded URL shows what was
        // passed to the page.
        WebView view = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(shadowOf(view).getLastLoadedUrl().startsWith("javascript:receiveBase64StrData([\""));
    }

    @Test
    public void theCameraSourceAsksThePhoneCameraForAFileOfTheApp() {
        // as on a phone, the public Pictures folder lies in the external storage
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        // The "camera" source skips the photo screen and starts the system capture straight from
        // the form, with request code 222.
        TakePhotoHelper.startTakePhoto(form, "camera");
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(222, started.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
        Uri output = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.belretro.pjl.provider", output.getAuthority());
        // The output URI must end in the file name of TakePhotoHelper.getPhotoPath(), the text
        // from its last slash, so the camera writes to the helper's photo file.
        assertTrue(output.getPath().endsWith(TakePhotoHelper.getPhotoPath().substring(TakePhotoHelper.getPhotoPath().lastIndexOf('/'))));
    }

    @Test
    public void aBackCameraWithoutFlashShowsItsPreview() {
        // a phone whose back camera has no flash
        Camera.open(0).getParameters().remove("flash-mode-values");
        // The one-argument call starts the photo screen for a result, and the screen is built here
        // from that intent.
        TakePhotoHelper.startTakePhoto(form);
        MyTakePhotoActivity screen = Robolectric.buildActivity(MyTakePhotoActivity.class,
                shadowOf(form).getNextStartedActivityForResult().intent).setup().get();
        // as a phone does once the preview surface exists
        screen.surfaceCreated(((SurfaceView) screen.findViewById(R.id.preview_sv)).getHolder());
        // The screen keeps its Camera in a field named camera, which is read here by reflection.
        Camera camera = ReflectionHelpers.getField(screen, "camera");
        assertTrue(shadowOf(camera).isPreviewing());
    }
}
