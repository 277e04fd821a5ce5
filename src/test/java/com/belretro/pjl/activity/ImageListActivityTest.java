/*
 * Tests ImageListActivity launched through startWithUrls from a blank caller activity. Local JPEG
 * files written into the cache directory serve as the image addresses. One test opens two pictures
 * on index 1, waits for that page to finish loading and saves it, then checks that the toast names
 * a non-empty file. The other passes a server URL with no file behind it and expects the
 * load-failure toast.
 */
package com.belretro.pjl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.TestSupport;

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

/** The full-screen image pager, opened as a work order, a purchase or a chat opens it on the tapped picture. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageListActivityTest {

    @Before
    public void startServer() {
        TestSupport.server();
    }

    /**
     * Writes a single-colour 120×90 JPEG at quality 90 into the cache directory and returns its
     * path, which the pager accepts in place of a URL.
     */
    private static String picture(String name, int color) throws IOException {
        File file = new File(App.getAppContext().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    /**
     * A plain Activity acts as the caller; TestSupport.next hands back the ImageListActivity it
     * started.
     */
    private static ImageListActivity open(ArrayList<String> urls, int position) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ImageListActivity.startWithUrls(caller, urls, position);
        return TestSupport.next(caller);
    }

    @Test
    public void opensOnTheTappedPictureAndSavesIt() throws IOException {
        ArrayList<String> urls = new ArrayList<>();
        urls.add(picture("a.jpg", Color.RED));
        urls.add(picture("b.jpg", Color.GREEN));
        ImageListActivity viewer = open(urls, 1);
        ViewPager pager = viewer.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // Pages are tagged with their position, so tag 1 is the second picture; its loading
        // indicator goes GONE once the file is decoded.
        TestSupport.waitUntil(() -> pager.findViewWithTag(1) != null
                && pager.findViewWithTag(1).findViewById(R.id.loading_progress).getVisibility() == View.GONE);
        TestSupport.show(viewer.getWindow().getDecorView(), "image-list");

        pager.findViewWithTag(1).findViewById(R.id.save_img).performClick();
        TestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        String saved = ShadowToast.getTextOfLatestToast().toString();
        assertTrue(saved, saved.startsWith("图片已保存至"));
        // The toast is a fixed prefix followed by the saved path, so stripping the prefix leaves
        // the file to check.
        assertTrue(new File(saved.substring("图片已保存至".length())).length() > 0);
    }

    @Test
    public void pictureThatCannotBeLoadedSaysSo() {
        ArrayList<String> urls = new ArrayList<>();
        urls.add(TestSupport.server().getUrl() + "files/240/missing.jpg");
        open(urls, 0);
        TestSupport.waitUntil(() -> "加载图片失败".equals(ShadowToast.getTextOfLatestToast()));
        // The list passed in is expected to be rewritten in place, with the 240 size segment
        // becoming 800.
        assertTrue(urls.get(0).endsWith("files/800/missing.jpg"));
    }
}
