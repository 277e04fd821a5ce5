/*
 * Loads and shrinks images and converts them to and from Base64 text. decodeSampledBitmap reads
 * only the file's size first, then decodes it again at a power-of-two sample size and passes the
 * result to compressToLimit, which re-encodes it as JPEG at falling quality until it is near 100
 * KB. The Base64 helpers work on their own, and the data URI prefix written by bitmapToDataUri is
 * stripped again by base64ToBitmap.
 */
package com.belretro.pjl.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class BitmapUtils3 {

    public static Bitmap decodeSampledBitmap(String srcPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode only fills outWidth and outHeight; the bitmap it returns is null and
        // is replaced by the second decode.
        options.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        options.inJustDecodeBounds = false;
        int w = options.outWidth;
        int h = options.outHeight;
        int size = 0;
        int ww = 1600;
        size = (w > h ? w : h);

        // The longer side is divided by 1600 and stepped up to 2, 4 or 8; for example a 5000 px
        // side gives 3.125, so the sample size is 4 and each side is a quarter as long.
        float be = (float) size / (float)ww;
        if (be > 4.0f) {
            be = 8.0f;
        } else if (be > 2.0f) {
            be = 4.0f;
        } else if (be > 1.0f) {
            be = 2.0f;
        } else if (be <= 0) {
            be = 1.0f;
        }

        options.inSampleSize = (int) be;
        bitmap = BitmapFactory.decodeFile(srcPath, options);

        return compressToLimit(bitmap);
    }

    /**
     * Returns a new bitmap decoded from the compressed JPEG bytes, or null when anything throws,
     * for instance on a null image.
     */
    public static Bitmap compressToLimit(Bitmap image) {
        try {
            int limit = 100;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            int options = 90;
            // Because of integer division the loop runs while the data is at least 101 whole
            // kilobytes; quality goes 90, 80 down to 0, and after the quality-0 pass options is
            // -10, so the loop ends even if the data is still too large.
            while (baos.toByteArray().length / 1024 > limit && options >= 0) {  // 循环判断如果压缩后图片是否大于 limit kb, 大于继续压缩
                baos.reset();   // 重置baos即清空 baos
                image.compress(Bitmap.CompressFormat.JPEG, options, baos);
                options -= 10;  // 每次都减少10
            }
            ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());  // 把压缩后的数据 baos 存放到ByteArrayInputStream
            image = BitmapFactory.decodeStream(isBm, null, null);  // 把ByteArrayInputStream 数据生成图片
            return image;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }



    public static String bitmapToBase64(Bitmap bitmap) {
        // A null bitmap gives an empty string instead of an exception; other bitmaps are encoded
        // as JPEG at quality 60 with Base64.DEFAULT line wrapping.
        if(bitmap==null) return "";
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, bos);
        byte[] bytes = bos.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * base64转为bitmap
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        if(TextUtils.isEmpty(base64Data)) return null;
        // Everything up to and including the first comma is dropped, so a data URI prefix is
        // removed; with no comma indexOf gives -1 and the whole string is decoded.
        byte[] bytes = Base64.decode(base64Data.substring(base64Data.indexOf(",")+1), Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Output such as "data:image/jpeg;base64,..." can be passed back to base64ToBitmap.
     */
    public static String bitmapToDataUri(Bitmap bitmap, int quality) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
        StringBuilder builder = new StringBuilder();
        builder.append("data:image/jpeg;base64,").append(
                Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT));
        return builder.toString();
    }

}
