/*
 * A Robolectric test writes two solid-colour JPEGs to the cache directory and opens
 * OePhotoActivity on them through an IntentMapUtils map. It checks that the title follows the
 * pager, then saves the shown photo through count_text. Only the server is set up; no user logs
 * in.
 */
package com.belretro.pjl.activity.epc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.utils.IntentMapUtils;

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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A part's photos, opened as the part detail opens them: the page count follows the pager and the count saves. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OePhotoActivityTest {

    @Before
    public void startServer() {
        TestSupport.server();
    }

    @Test
    public void pagesThroughThePhotosAndSavesTheShownOne() throws IOException {
        List<String> photos = new ArrayList<>();
        for (int color : new int[]{Color.YELLOW, Color.CYAN}) {
            // photos.size() is read before each add, so the files are "oe0.jpg" then "oe1.jpg".
            File file = new File(App.getAppContext().getCacheDir(), "oe" + photos.size() + ".jpg");
            Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(color);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Written at JPEG quality 90; the try block closes the stream before the path is
                // used.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            photos.add(file.getPath());
        }
        Intent intent = new Intent(App.getAppContext(), OePhotoActivity.class);
        Map<String, Object> map = new HashMap<>();
        // "position" picks the first page, and "list" holds the file paths in page order.
        map.put("position", 0);
        map.put("list", photos);
        IntentMapUtils.putMapInIntent(intent, map);
        OePhotoActivity viewer = Robolectric.buildActivity(OePhotoActivity.class, intent).setup().get();
        TextView title = viewer.findViewById(R.id.title_text);
        // The title is page over count, counting from 1: position 0 of 2 photos gives "1/2".
        assertEquals("1/2", title.getText().toString());
        ((ViewPager) viewer.findViewById(R.id.image_pager)).setCurrentItem(1, false);
        assertEquals("2/2", title.getText().toString());
        TestSupport.show(viewer.getWindow().getDecorView(), "oe-photo");

        viewer.findViewById(R.id.count_text).performClick();
        // Waits for any toast, as none was shown earlier in this test; its text must start with
        // "图片已保存至".
        TestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("图片已保存至"));
    }
}
