/*
 * Adapts a cropped area of a YUV preview frame for ZXing decoding by passing row, matrix and crop
 * calls to ZXing's own PlanarYUVLuminanceSource. It can also turn the cropped luminance into an
 * opaque grey ARGB bitmap.
 */
package com.belretro.pjl.capture;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;

/**
 * The luminance of a cropped area of a YUV preview frame, for the QR reader, which can also render
 * that area as a grey bitmap.
 */
public final class PlanarYuvLuminanceSource extends LuminanceSource {
    private final PlanarYUVLuminanceSource source;

    public PlanarYuvLuminanceSource(byte[] yuvData, int dataWidth, int dataHeight, int left, int top, int width, int height) {
        super(width, height);
        // false leaves the image unmirrored.
        source = new PlanarYUVLuminanceSource(yuvData, dataWidth, dataHeight, left, top, width, height, false);
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        return source.getRow(y, row);
    }

    @Override
    public byte[] getMatrix() {
        return source.getMatrix();
    }

    @Override
    public boolean isCropSupported() {
        return true;
    }

    @Override
    public LuminanceSource crop(int left, int top, int width, int height) {
        // Returns the inner ZXing source's crop, not an instance of this class, so
        // renderCroppedGreyscaleBitmap cannot be called on the result.
        return source.crop(left, top, width, height);
    }

    public Bitmap renderCroppedGreyscaleBitmap() {
        int width = getWidth();
        int height = getHeight();
        byte[] luminance = getMatrix();
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int grey = luminance[i] & 0xff;
            // Copies the luminance byte into red, green and blue with full alpha: grey 0x80 gives
            // 0xFF808080.
            pixels[i] = 0xFF000000 | (grey * 0x00010101);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
