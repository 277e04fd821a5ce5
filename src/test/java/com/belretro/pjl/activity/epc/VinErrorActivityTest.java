/*
 * Tests VinErrorActivity opened with a VIN in its intent map. A helper grants storage and camera
 * permissions, clicks the photo row, and checks that ImageGridActivity was started for a result.
 * It then returns a small gray JPEG as that picker's result. The tests submit a note with the
 * photo, submit without a photo, or first take a VIN from VinErrorHistoryActivity's result. Each
 * check reads the last record under user/getVinErrHistory, and each successful test removes the
 * report it added.
 */
package com.belretro.pjl.activity.epc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belretro.binding.R;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.activity.vin.UserActions;
import com.belretro.pjl.activity.vin.VinErrorHistoryActivity;
import com.belretro.pjl.utils.IntentMapUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.imagepicker.bean.ImageItem;
import com.imagepicker.ui.ImageGridActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Reporting a wrong VIN decode with a photo of the nameplate. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VinErrorActivityTest {
    /**
     * A 17-character VIN; the first test checks that the saved ve_vin equals it.
     */
    private static final String VIN = "LSVAU2180N2183901";

    @Before
    public void setUp() {
        TestSupport.server();
    }

    /** Opened as the reports list does: the VIN in the intent's map. */
    private static VinErrorActivity open() {
        // The intent names VinErrorActivity explicitly, and buildActivity uses it as the launch
        // intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VinErrorActivity.class);
        Map<String, Object> params = new HashMap<>();
        params.put("vin", VIN);
        IntentMapUtils.putMapInIntent(intent, params);
        return Robolectric.buildActivity(VinErrorActivity.class, intent).setup().get();
    }

    /** Picks a photo as the gallery would; the nameplate row hides once it is attached. */
    private static void attachPhoto(VinErrorActivity screen) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the click; after it, the next activity started for a result is expected
        // to be ImageGridActivity.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        screen.findViewById(R.id.a).performClick();
        // getNextStartedActivityForResult takes the entry off Robolectric's queue, along with the
        // request code that receiveResult needs below.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ImageGridActivity.class.getName(), pick.intent.getComponent().getClassName());

        // A real 64x48 gray JPEG is written, so the path handed back points at a readable file.
        File photo = new File(app.getCacheDir(), "nameplate.jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ImageItem item = new ImageItem();
        item.path = photo.getPath();
        // extra_result_items carries an ArrayList holding one ImageItem with only its path set.
        Intent picked = new Intent().putExtra("extra_result_items", new ArrayList<>(Collections.singletonList(item)));
        // receiveResult matches pick.intent to its request code and delivers RESULT_OK with the
        // picked item.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        // The nameplate row R.id.d turning GONE shows the photo was taken in.
        TestSupport.waitUntil(() -> screen.findViewById(R.id.d).getVisibility() == View.GONE);
    }

    @Test
    public void reportWithANameplatePhotoIsSaved() throws Exception {
        VinErrorActivity screen = open();
        attachPhoto(screen);

        ((EditText) screen.findViewById(R.id.h)).setText("查不到车型");
        // R.id.g submits. Success is read from the latest dialog's text and polled, since the
        // dialog appears only after the save.
        screen.findViewById(R.id.g).performClick();
        TestSupport.waitUntil(() -> TestSupport.texts(TestSupport.latestDialog().getWindow().getDecorView()).contains("提交成功"));

        List<JsonElement> reports = TestSupport.server().records("user/getVinErrHistory");
        // The new report is the last record of user/getVinErrHistory.
        JsonObject saved = reports.get(reports.size() - 1).getAsJsonObject();
        assertEquals(VIN, saved.get("ve_vin").getAsString());
        assertEquals("查不到车型", saved.get("ve_notice").getAsString());
        // ve_imgs begins with files/, not with the local cache path given to the picker.
        assertTrue(saved.get("ve_imgs").getAsString().startsWith("files/"));
        TestSupport.latestDialog().findViewById(R.id.ok).performClick();
        // Confirming the success dialog finishes the screen.
        assertTrue(screen.isFinishing());
        // Removing the saved report returns the record list to its earlier length.
        reports.remove(saved);
    }

    @Test
    public void reportWithoutAPhotoAsksForOne() {
        // The count is taken before the screen opens, so any save would show as a larger size.
        int before = TestSupport.server().records("user/getVinErrHistory").size();
        open().findViewById(R.id.g).performClick();
        // Without a photo, the submit stops at the 请选择图片 toast, and the count stays the same.
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        assertEquals(before, TestSupport.server().records("user/getVinErrHistory").size());
    }

    @Test
    public void reportPickedFromTheRecordsTakesItsVin() throws Exception {
        VinErrorActivity screen = open();
        screen.findViewById(R.id.toolbar_right).performClick();
        // peekNextStartedActivityForResult leaves the intent queued, so TestSupport.next can still
        // take it. The peeked request is kept to route the result back.
        ShadowActivity.IntentForResult request = shadowOf(screen).peekNextStartedActivityForResult();
        VinErrorHistoryActivity records = TestSupport.next(screen);
        RecyclerView rows = records.findViewById(R.id.recyclerview);
        // Waits until a row holding 重新纠错 is shown before tapping it.
        TestSupport.waitUntil(() -> TestSupport.texts(rows).contains("重新纠错"));
        UserActions.tap(rows, "重新纠错");

        // The records screen sets result code 200, not RESULT_OK, and that same code is passed
        // back below.
        assertEquals(200, shadowOf(records).getResultCode());
        // The records screen's result intent is delivered to the screen under the request peeked
        // above.
        shadowOf(screen).receiveResult(request.intent, 200, shadowOf(records).getResultIntent());
        // R.id.i now shows the picked record's VIN in place of the one from the intent.
        assertEquals("LGBH52E0XHY000003", ((TextView) screen.findViewById(R.id.i)).getText().toString());

        // A photo is still required, as reportWithoutAPhotoAsksForOne shows, so one is attached
        // before submitting.
        attachPhoto(screen);
        screen.findViewById(R.id.g).performClick();
        TestSupport.waitUntil(() -> TestSupport.texts(TestSupport.latestDialog().getWindow().getDecorView()).contains("提交成功"));
        List<JsonElement> reports = TestSupport.server().records("user/getVinErrHistory");
        JsonObject saved = reports.get(reports.size() - 1).getAsJsonObject();
        // The saved report carries the picked VIN, not VIN.
        assertEquals("LGBH52E0XHY000003", saved.get("ve_vin").getAsString());
        reports.remove(saved);
    }
}
