/*
 * Glide bitmap transformation that centre-crops the loaded image to the requested size and then
 * paints it through a rounded-rectangle path whose four corners each have their own radius. The
 * constructor turns the dp radii into pixels once. transform draws the cropped bitmap as a
 * shader-filled path onto a pooled bitmap. equals, hashCode and updateDiskCacheKey all depend on
 * the same radii array, so Glide treats transforms with equal corners as the same cached result.
 */
package com.belretro.pjl.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Arrays;

/**
 * Centre-crops to the target size and rounds each corner by its own radius in dp.
 */
public class RoundedCornerTransform extends BitmapTransformation {

    private final float[] radii;

    public RoundedCornerTransform(Context context, float topLeft, float bottomLeft, float topRight, float bottomRight) {
        float d = context.getResources().getDisplayMetrics().density;
        // Path.addRoundRect takes eight values, an x and a y radius per corner, clockwise from
        // top-left: top-left, top-right, bottom-right, bottom-left. The constructor's argument
        // order is rearranged to match. With density 2 and topLeft 8, the first pair is 16, 16.
        radii = new float[]{topLeft * d, topLeft * d, topRight * d, topRight * d,
                bottomRight * d, bottomRight * d, bottomLeft * d, bottomLeft * d};
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // ARGB_8888 keeps an alpha channel, so the corner areas left outside the path stay
        // transparent.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The result has the same size as the cropped source, so with CLAMP every source pixel
        // maps to the same spot in the result.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radii, Path.Direction.CW);
        new Canvas(result).drawPath(path, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornerTransform && Arrays.equals(radii, ((RoundedCornerTransform) o).radii);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(radii);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The class name plus the pixel radii form the cache key, so different corner sizes never
        // share a cached bitmap.
        messageDigest.update(("RoundedCornerTransform" + Arrays.toString(radii)).getBytes(Charset.forName("UTF-8")));
    }
}
