/*
 * Decodes a barcode from an image file on the calling thread. It first reads only the image bounds
 * and picks a power-of-two sample size so that the longer side is at most MAX_SIDE. It then
 * decodes the scaled bitmap, copies its pixels into a ZXing luminance source and runs
 * MultiFormatReader with the TRY_HARDER and UTF-8 hints. The outcome goes to DecodeCallback:
 * onSuccess with the bitmap and the decoded text, or onFailure.
 */
package com.belretro.pjl.utils.barcode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * Reads a QR code (or other barcode) from an image file.
 */
public class BarcodeDecoder {
    /** Longer side the picture is scaled down to before decoding. */
    private static final int MAX_SIDE = 1024;

    /**
     * Decodes the picture at path on the calling thread and answers through the callback.
     */
    public static void decodeBarcode(String path, DecodeCallback callback) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // sample doubles until the longer side fits. For a 4000×3000 photo, 4000/1 and 4000/2 are
        // too large, and 4000/4 = 1000 ≤ 1024, so sample is 4.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // An unreadable or missing file yields no bitmap and goes straight to onFailure.
        if (bitmap == null) {
            callback.onFailure();
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
            callback.onSuccess(bitmap, result.getText());
        } catch (Exception e) {
            callback.onFailure();
        }
    }

    public interface DecodeCallback {
        void onSuccess(Bitmap barcodeImage, String barcodeContent);

        void onFailure();
    }
}
