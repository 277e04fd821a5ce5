/*
 * Shrinks bitmaps to a size limit, names capture files from the clock, reads screen size and
 * density, and turns an image file into a base64 data URI string. encodeFileToBase64 ties these
 * together: it takes the extension from the path, decodes the file, fits it inside the
 * PhotoConfig.width by PhotoConfig.height box with fitBitmapInside, then compresses and encodes it
 * with encodeBitmapToBase64. Every scaling method ends in the four-argument scaleBitmap, which
 * builds a scale Matrix and returns a new bitmap from it.
 */
package com.selnovio.takephoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.WindowManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Bitmap公共工具类
 */
public class BitmapUtils {

    /**
     * 缩放Bitmap
     *
     * @param inBitmap
     * @param maxWidth
     * @param maxHeight
     * @return
     */
    public static Bitmap fitBitmap(Bitmap inBitmap, int maxWidth, int maxHeight) {
        // The input is returned unchanged only when both sides are strictly below their limits; a
        // side equal to its limit still goes through scaling.
        if (inBitmap.getWidth() < maxWidth && inBitmap.getHeight() < maxHeight) {
            return inBitmap;
        }
        // Each axis gets its own ratio, so the result is stretched to maxWidth by maxHeight and
        // the aspect ratio can change; e.g. 1600x1200 into 800x800 gives sx 0.5 and sy 0.667,
        // producing 800x800.
        return scaleBitmap(inBitmap, maxWidth / (float) inBitmap.getWidth(), maxHeight / (float) inBitmap.getHeight());
    }

    /**
     * 适合内部缩放，能使全部图片都能显示出来
     *
     * @param inBitmap
     * @param maxWidth
     * @param maxHeight
     * @return
     */
    public static Bitmap fitBitmapInside(Bitmap inBitmap, int maxWidth, int maxHeight) {
        if (inBitmap.getWidth() < maxWidth && inBitmap.getHeight() < maxHeight) {
            return inBitmap;
        }
        // The smaller ratio keeps the aspect ratio and makes the limiting side fit; e.g. 1600x1200
        // into 800x800 gives min(0.5, 0.667) = 0.5, so 800x600. Because the early return failed,
        // at least one side reached its limit, so the chosen ratio is at most 1 and never
        // enlarges.
        float scaleRatio = Math.min(maxWidth / (float) inBitmap.getWidth(), maxHeight / (float) inBitmap.getHeight());
        return scaleBitmap(inBitmap, scaleRatio, scaleRatio);
    }

    /**
     * 缩放Bitmap
     *
     * @param bitmap
     * @param sx     水平缩放比例
     * @param sy     垂直缩放比例
     * @return
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float sx, float sy) {
        // Passes false for recycling, so the caller keeps ownership of the source bitmap.
        return scaleBitmap(bitmap, sx, sy, false);
    }

    /**
     * 判断bitmap对象是否为空
     *
     * @param src 源图片
     * @return 是否为空
     */
    private static boolean isBitmapEmpty(Bitmap src) {
        // A null bitmap or one with a zero side counts as empty, which makes scaleBitmap return
        // null instead of building a scaled copy.
        return src == null || src.getWidth() == 0 || src.getHeight() == 0;
    }

    /**
     * 缩放Bitmap
     *
     * @param bitmap
     * @param sx          水平缩放比例
     * @param sy          垂直缩放比例
     * @param isRecycleSrc 是否回收源bitmap对象
     * @return
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float sx, float sy, boolean isRecycleSrc) {
        if (isBitmapEmpty(bitmap)) {
            return null;
        }

        Matrix matrix = new Matrix();
        matrix.setScale(sx, sy);
        // The last argument turns on filtering, so the scaled pixels are smoothed rather than
        // sampled.
        Bitmap scaleBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        // Recycling happens only after the copy exists, because createBitmap reads the source
        // pixels; the isRecycled check avoids recycling the same bitmap twice.
        if (isRecycleSrc && !(bitmap.isRecycled())) {
            bitmap.recycle();
        }

        return scaleBitmap;
    }

    /**
     * 使用当前时间戳拼接一个唯一的文件名
     *
     * @return
     */
    public static String getPhotoFileName() {
        // Names differ only down to the millisecond, so two calls within the same millisecond
        // produce the same file name.
        Date date = new Date(System.currentTimeMillis());
        // 'IMG' is a quoted literal. "ss" is seconds and "SSS" is milliseconds.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmssSSS");
        return dateFormat.format(date) + ".jpg";
    }

    /**
     * 编码bitmap
     *
     * @param bitmap
     * @param extesion 文件后綴名
     * @return
     */
    public static String encodeBitmapToBase64(Bitmap bitmap, String extesion) {
        // The MIME subtype comes from the caller's extension while compress below always writes
        // JPEG; with a null bitmap only this prefix is returned, with no payload.
        String result = "data:image/" + extesion + ";base64,";
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // Quality 40 out of 100 trades detail for a shorter string; the bytes go into the
                // in-memory stream.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 40, baos);
                baos.flush();
                baos.close();
                byte[] bitmapBytes = baos.toByteArray();
                // Base64.DEFAULT wraps the output with newline characters, so the payload is split
                // across lines.
                result += Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is flushed and closed again here; closing a ByteArrayOutputStream has no
            // effect, so repeating it changes nothing.
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 返回屏幕的宽
     *
     * @return
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point outSize = new Point();
        // From API 17, getRealSize reports the full display including areas such as the navigation
        // bar; older versions use getSize, which leaves those areas out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            wm.getDefaultDisplay().getRealSize(outSize);
        } else{
            wm.getDefaultDisplay().getSize(outSize);
        }
        return outSize.x;
    }

    /**
     * 返回屏幕的高
     *
     * @return
     */
    public static int getScreenHeight(Context context) {
        // Same measurement as getScreenWidth, returning the vertical size instead.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point outSize = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            wm.getDefaultDisplay().getRealSize(outSize);
        } else{
            wm.getDefaultDisplay().getSize(outSize);
        }

        return outSize.y;
    }


    /**
     * dp 转 px
     *
     * @param context
     * @param dpValue
     * @return
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel for non-negative values; e.g.
        // 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 返回路径的文件后綴名
     *
     * @param path
     * @return
     */
    public static String getFileExtension(String path) {
        String extension = "";
        if (TextUtils.isEmpty(path)) {
            return extension;
        }
        // The dot only counts when it comes after the last separator, so dots in folder names are
        // ignored; "/dir/photo.jpg" gives "jpg", "/a.b/photo" gives "", and a trailing dot gives
        // "".
        int i = path.lastIndexOf('.');
        int p = path.lastIndexOf(File.separator);
        if (i != -1 && p < i) {
            extension = path.substring(i + 1);
        }

        return extension;
    }

    /**
     * 通过路径将文件转换成字符串
     *
     * @param path
     * @return
     */
    public static String encodeFileToBase64(String path) {
        String extension = BitmapUtils.getFileExtension(path);
        Bitmap takePhotoBitmap = BitmapFactory.decodeFile(path); // 根据路径解码图片
        if (takePhotoBitmap == null) { // 图片解码失败，跳过处理
            Log.i("upLoadPic", "takePhotoBitmap == null");
            return null;
        }
        // The limits are whatever PhotoConfig holds at call time, which TakePhotoHelper overwrites
        // whenever it is given a nonzero size.
        takePhotoBitmap = BitmapUtils.fitBitmapInside(takePhotoBitmap, PhotoConfig.width, PhotoConfig.height);
        return BitmapUtils.encodeBitmapToBase64(takePhotoBitmap, extension);
    }
}
