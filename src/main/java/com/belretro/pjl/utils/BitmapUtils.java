/*
 * Saves a Bitmap to a file path, making the parent folder first. It reports success as a boolean
 * and can optionally recycle the bitmap after the attempt. saveBitmapToFile and save both call
 * saveBitmap unchanged.
 */
package com.belretro.pjl.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapUtils {

    /**
     * Writes the bitmap at full quality, creating the folder; recycle frees the bitmap afterwards.
     * False when the file could not be written.
     */
    public static boolean saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format, boolean recycle) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            // The result of mkdirs is ignored. If the folder still cannot be made, opening the
            // stream fails with an IOException and the method returns false.
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // The quality value of 100 applies to JPEG and WEBP; PNG is lossless and ignores it.
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // The finally block runs after try-with-resources has closed the stream, on both
            // success and IOException. A recycled bitmap can no longer be drawn, so pass true only
            // when the caller is finished with it.
            if (recycle) {
                bitmap.recycle();
            }
        }
    }

    public static boolean saveBitmapToFile(Bitmap bitmap, String path, Bitmap.CompressFormat format, boolean recycle) {
        return saveBitmap(bitmap, path, format, recycle);
    }

    public static boolean save(Bitmap bitmap, String path, Bitmap.CompressFormat format, boolean recycle) {
        return saveBitmap(bitmap, path, format, recycle);
    }
}
