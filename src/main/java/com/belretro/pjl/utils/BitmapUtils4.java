/*
 * Decodes image streams into RGB_565 bitmaps and converts bitmaps to opaque grayscale by reading
 * all pixels into an int array, rewriting each one and writing the array into a new bitmap.
 */
package com.belretro.pjl.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils4 {

    /**
     * Returns null when the stream cannot be decoded or memory runs out. RGB_565 uses two bytes
     * per pixel and keeps no alpha.
     */
    public static Bitmap decodeStreamRgb565(InputStream inputStream) {
        Bitmap result = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        try {
            // Rewinds to the stream's mark so that bytes read earlier are decoded too. If the
            // reset fails, the error is printed and decoding starts from the current position.
            if (inputStream.markSupported()) {
                inputStream.reset();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            result = BitmapFactory.decodeStream(inputStream,null, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * 将彩色图转换为灰度图
     * @param img 位图
     * @return  返回转换好的位图
     */
    public static Bitmap toGrayscale(Bitmap img) {
        if (img == null) return null;
        int width, height;
        height = img.getHeight();
        width = img.getWidth();

        Bitmap bmpGrayscale = null;
        // RGB_565 stores the gray with 5 bits for red and blue and 6 for green, so a gray level
        // can come out with slightly different channel values.
        bmpGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565 );

        int[] bmpArray = new int[width*height];
        img.getPixels(bmpArray,0,width,0,0,width,height);

        for(int i=0; i<height; i++) {
            for(int j=0; j<width; j++) {
                int color = bmpArray[i*width+j] ;
                int red = (color & 0x00FF0000) >> 16;// 取高两位
                int green = (color & 0x0000FF00) >> 8;// 取中两位
                int blue = color & 0x000000FF;// 取低两位
                // The weights sum to 1.0, so gray stays within 0 to 255. Pure red (255, 0, 0)
                // gives (int) 76.5 = 76. Alpha is never read, so every output pixel is opaque.
                int gray = (int) ( red * 0.3 + green * 0.59 + blue * 0.11);
                color = Color.argb(0xff, gray, gray, gray);
                bmpArray[i*width+j] =color;
            }
        }
        bmpGrayscale.setPixels(bmpArray, 0, width, 0, 0, width, height);
        return  bmpGrayscale;
    }
    /**
     * Same conversion as toGrayscale without the null check; a null bitmap throws
     * NullPointerException.
     */
    public static Bitmap toGrayscaleNoNullCheck(Bitmap img) {
        int width, height;
        height = img.getHeight();
        width = img.getWidth();

        Bitmap bmpGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565 );

        int[] bmpArray = new int[width*height];
        img.getPixels(bmpArray,0,width,0,0,width,height);

        for(int i=0; i<height; i++) {
            for(int j=0; j<width; j++) {
                int color = bmpArray[i*width+j] ;
                int red = (color & 0x00FF0000) >> 16;// 取高两位
                int green = (color & 0x0000FF00) >> 8;// 取中两位
                int blue = color & 0x000000FF;// 取低两位
                int gray = (int) ( red * 0.3 + green * 0.59 + blue * 0.11);
                color = Color.argb(0xff, gray, gray, gray);
                bmpArray[i*width+j] =color;
            }
        }
        bmpGrayscale.setPixels(bmpArray, 0, width, 0, 0, width, height);
        return  bmpGrayscale;
    }
}
