/*
 * Tests the ad dialog shown over a registration screen under Robolectric with native graphics. The
 * first test seeds an ad the way the cache stores it: a JSON list in preferences that points at a
 * file holding the image as a data URI. It then checks that the image appears, the countdown reads
 * 3s and a show record with the ad's id reaches the test server. It also checks that a tap
 * dismisses the dialog, starts WebActivity on the ad URL and records a click. The other two tests
 * seed no ad and check the default image with skip, and the self-closing countdown.
 */
package com.belretro.pjl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.activity.register.RegisterTypeActivity;
import com.belretro.pjl.utils.BitmapUtils3;
import com.belretro.pjl.utils.PrefsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileWriter;

/** The full-screen ad dialog: the cached ad image with a 3 s countdown, skip, and a tap that opens the ad. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdDialogTest {

    /**
     * The dialog's owner; activities the dialog starts are read back from this screen's shadow, so
     * tap and skip outcomes are checked here.
     */
    private RegisterTypeActivity host;

    @Before
    public void openHost() {
        // The test server is obtained before the host is set up, so requests made during setup and
        // by the dialog land in the records the tests read later.
        TestSupport.server();
        host = Robolectric.buildActivity(RegisterTypeActivity.class).setup().get();
    }

    @Test
    public void cachedAdShowsAndATapOpensItsPage() throws Exception {
        // an ad as AdCacheManager keeps it: the list in ad_all_save_json, the image as base64 in its file
        Bitmap image = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.BLUE);
        // The save_file entry below points at this path, so the dialog takes its image from this
        // file.
        File file = new File(App.getAppContext().getCacheDir(), "MD57pjlad.txt");
        try (FileWriter out = new FileWriter(file)) {
            out.write(BitmapUtils3.bitmapToDataUri(image, 100));
        }
        PrefsUtils.putPreference(App.getAppContext(), "ad_all_save_json",
                "[{\"ads_id\":\"7\",\"ads_url\":\"http://127.0.0.1/ad7\",\"save_file\":\"" + file.getPath() + "\"}]");

        AdDialog ad = new AdDialog(host, R.style.dialog_style);
        ad.show();
        ImageView picture = ad.findViewById(R.id.container);
        // The image loads asynchronously and only becomes a BitmapDrawable once the cached file
        // has been decoded.
        TestSupport.waitUntil(() -> picture.getDrawable() instanceof BitmapDrawable);
        TestSupport.show(ad.getWindow().getDecorView(), "ad-dialog");
        assertEquals("3s", ((android.widget.TextView) ad.findViewById(R.id.time)).getText().toString());
        // The wait passes once any recorded pjlNaShow body carries ads_id 7, the id seeded above.
        TestSupport.waitUntil(() -> TestSupport.server().records("na/pjlNaShow").stream()
                .anyMatch(r -> "7".equals(r.getAsJsonObject().get("ads_id").getAsString())));

        picture.performClick();
        assertFalse(ad.isShowing());
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1/ad7", page.getStringExtra("const.url"));
        TestSupport.waitUntil(() -> TestSupport.server().records("na/pjlNaClick").stream()
                .anyMatch(r -> "7".equals(r.getAsJsonObject().get("ads_id").getAsString())));
    }

    @Test
    public void withoutAnAdItShowsTheDefaultAndSkipCloses() {
        AdDialog ad = new AdDialog(host, R.style.dialog_style);
        ad.show();
        ImageView picture = ad.findViewById(R.id.container);
        // With no ad listed, the default image is set as the background rather than as the
        // drawable, so the wait watches the background.
        TestSupport.waitUntil(() -> picture.getBackground() != null);
        assertTrue(ad.isShowing());
        ad.findViewById(R.id.go_to_main).performClick();
        assertFalse(ad.isShowing());
        // Skipping only dismisses the dialog; nothing is started on the host.
        assertEquals(null, shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void closesItselfWhenTheCountdownEnds() {
        AdDialog ad = new AdDialog(host, R.style.dialog_style);
        ad.show();
        TestSupport.waitUntil(() -> !ad.isShowing());
        assertNotNull(ad.findViewById(R.id.time));
        // The dialog closes while the label still reads 1s, so the countdown from 3s never shows
        // 0s.
        assertEquals("1s", ((android.widget.TextView) ad.findViewById(R.id.time)).getText().toString());
    }
}
