/*
 * Builds a white 400x300 JPEG in the app cache and describes it as two diagram pictures, the first
 * with two index-mark rows, then hands them to PrePhotoEpcActivity as one IntentMapUtils map
 * holding position, list and show_index. The test checks the page counter and the pager's page
 * count. It then waits until the first page's progress view is hidden and captures the screen as
 * "epc-photo".
 */
package com.belretro.pjl.activity.epc;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.bean.CarRelatation;
import com.belretro.pjl.utils.IntentMapUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** An EPC diagram full screen, opened as the part detail opens it, with its index marks. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrePhotoEpcActivityTest {

    @Before
    public void startServer() {
        TestSupport.server();
    }

    @Test
    public void showsTheDiagramWithItsPageCount() throws IOException {
        // The diagram's picture path is this cache file's path, so the page shows exactly the
        // bitmap drawn below.
        File file = new File(App.getAppContext().getCacheDir(), "epc.jpg");
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        // A new ARGB_8888 bitmap starts fully transparent, and JPEG stores no alpha, so the bitmap
        // is filled white first.
        bitmap.eraseColor(Color.WHITE);
        // Try-with-resources closes the stream, so the JPEG is complete on disk before the
        // activity is built.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        List<CarRelatation.PicothBean> pictures = new ArrayList<>();
        CarRelatation.PicothBean diagram = new CarRelatation.PicothBean();
        diagram.setPic(file.getPath());
        diagram.setWidth(400);
        // Each wz row is five strings: a label ("1", "2") followed by four numbers.
        diagram.setWz(Arrays.asList(Arrays.asList("1", "40", "30", "90", "60"), Arrays.asList("2", "250", "200", "300", "230")));
        pictures.add(diagram);
        // The second picture uses the same file but sets no width and no wz rows; it only adds a
        // second page.
        CarRelatation.PicothBean other = new CarRelatation.PicothBean();
        other.setPic(file.getPath());
        pictures.add(other);
        Intent intent = new Intent(App.getAppContext(), PrePhotoEpcActivity.class);
        Map<String, Object> map = new HashMap<>();
        // Position 0 over a list of two pictures gives the counter "1/2": index 0 plus one, over
        // two entries.
        map.put("position", 0);
        map.put("list", pictures);
        map.put("show_index", true);
        // All three keys travel together as one map through IntentMapUtils rather than as separate
        // extras.
        IntentMapUtils.putMapInIntent(intent, map);

        // setup() runs create, start, resume and visible, so findViewById below finds inflated
        // views.
        PrePhotoEpcActivity viewer = Robolectric.buildActivity(PrePhotoEpcActivity.class, intent).setup().get();
        assertEquals("1/2", ((TextView) viewer.findViewById(R.id.first_text)).getText().toString());
        ViewPager pager = viewer.findViewById(R.id.image_pager);
        // The adapter counts both PicothBean entries, including the second one with no width or
        // marks.
        assertEquals(2, pager.getAdapter().getCount());
        // The page is not loaded when setup returns, so the test polls. The child-count check
        // comes first, so getChildAt(0) is never read on an empty pager.
        TestSupport.waitUntil(() -> pager.getChildCount() > 0
                && pager.getChildAt(0).findViewById(R.id.progress).getVisibility() == View.GONE);
        // The capture runs after the wait, so it shows the loaded diagram and not the progress
        // view.
        TestSupport.show(viewer.getWindow().getDecorView(), "epc-photo");
    }
}
