/*
 * Round-trips a file through the server. Ten thousand generated bytes are base64-encoded into a
 * data URI and sent with RemoteServer.uploadImg. The URL in the answer goes to DownloadFacade, and
 * the downloaded file must equal the original bytes, with progress reaching the full length.
 * callback() stores each outcome in atomics that the test thread polls. A second download, of a
 * file the server lacks, must end in onFailure with a message and with no file delivered.
 */
package com.belretro.pjl.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.belretro.binding.App;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.PhotoUpload;
import com.belretro.pjl.repository.RemoteServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * An image goes up through data/uploadImg as the screens send it (a data URI), its answer URL comes back, and the
 * downloader (as ApkUpdater drives it) fetches that URL in three byte ranges into one whole file.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DownloadFacadeTest {

    @Test
    public void anUploadedFileComesBackWholeThroughTheRangedDownload() throws Exception {
        TestSupport.server();
        byte[] content = new byte[10_000];
        for (int i = 0; i < content.length; i++) {
            // Each byte is the low 8 bits of i*31 + i/256. For example, i = 300 gives 9300 + 1 =
            // 9301, and 9301 mod 256 = 85. Because the values vary across the array, a dropped or
            // reordered range would change the downloaded bytes.
            content[i] = (byte) (i * 31 + i / 256);
        }
        Map<String, String> map = new HashMap<>();
        map.put("site", "yp");
        // The image goes inline as a data URI, next to the site key. The answer's URL must lie
        // under the server's files/ path and end in .png.
        map.put("imgurl", "data:image/png;base64," + Base64.getEncoder().encodeToString(content));
        Bean<PhotoUpload> answer = RemoteServer.get().uploadImg(map).blockingFirst();
        String url = answer.getData().getUrl();
        assertTrue(url, url.startsWith(TestSupport.server().getUrl() + "files/") && url.endsWith(".png"));

        DownloadFacade.getFacade().init(App.getAppContext());
        DownloadFacade.getFacade().deleteDaoUrl(url);
        // Atomic holders let the callbacks store results that the waiting test thread then reads.
        AtomicReference<File> done = new AtomicReference<>();
        AtomicReference<Exception> failed = new AtomicReference<>();
        AtomicLong progress = new AtomicLong();
        DownloadFacade.getFacade().startDownload("pjl_version.apk", url, callback(done, failed, progress));
        // The wait ends on either outcome. Waiting on success alone would hang until the timeout
        // if the download failed.
        TestSupport.waitUntil(() -> done.get() != null || failed.get() != null);

        assertEquals(null, failed.get());
        assertArrayEquals(content, Files.readAllBytes(done.get().toPath()));
        // The last completed count reported through onProgress must equal 10,000, the whole file.
        assertEquals(content.length, progress.get());

        // a file the server does not have ends in onFailure, as ApkUpdater's retry expects
        done.set(null);
        DownloadFacade.getFacade().startDownload("pjl_version.apk", TestSupport.server().getUrl() + "files/0.apk",
                callback(done, failed, progress));
        TestSupport.waitUntil(() -> failed.get() != null);
        assertNotNull(failed.get().getMessage());
        assertEquals(null, done.get());
    }

    /**
     * Each callback method only stores what it receives. onProgress keeps the latest completed
     * count, overwriting earlier ones, and onPause records nothing.
     */
    private static DownloadCallback callback(AtomicReference<File> done, AtomicReference<Exception> failed, AtomicLong progress) {
        return new DownloadCallback() {
            @Override
            public void onFailure(Exception e) {
                failed.set(e);
            }

            @Override
            public void onSuccess(File file) {
                done.set(file);
            }

            @Override
            public void onProgress(long completed, long total) {
                progress.set(completed);
            }

            @Override
            public void onPause(long completed, long total) {
            }
        };
    }
}
