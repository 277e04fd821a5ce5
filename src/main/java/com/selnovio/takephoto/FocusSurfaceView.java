/*
 * getCropRect is the one place the crop box is computed. onDraw uses it with the view size to dim
 * the four strips around the box and outline it. decodeBitmap computes it again for the view size
 * and scales it onto the decoded photo, so the cut matches the overlay when the photo covers the
 * preview. setCropSize and setCropMode invalidate so the overlay redraws.
 */
package com.selnovio.takephoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * 拍照预览：在预览上画出裁切框，框外变暗；拍下的照片按裁切框裁出。
 */
public class FocusSurfaceView extends SurfaceView {
    private CropMode cropMode = CropMode.SQUARE;
    private int cropWidth;
    private int cropHeight;
    private final Paint maskPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FocusSurfaceView(Context context) {
        this(context, null);
    }

    public FocusSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // SurfaceView skips onDraw by default; this turns drawing back on so the mask and frame
        // appear.
        setWillNotDraw(false);
        // Semi-transparent black: alpha 0x88 out of 0xFF.
        maskPaint.setColor(0x88000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
    }

    public void setCropMode(CropMode cropMode) {
        this.cropMode = cropMode;
        invalidate();
    }

    /** 裁切框的宽高，单位像素 */
    public void setCropSize(int width, int height) {
        cropWidth = width;
        cropHeight = height;
        invalidate();
    }

    /** 裁切框在给定大小的画面中的位置，居中 */
    private Rect getCropRect(int width, int height) {
        // A size of 0 or less means the full dimension; larger sizes are capped at it. For a
        // 1080x1920 view with no size set, square mode gives a 1080 box at top 420.
        int w = cropWidth > 0 ? Math.min(cropWidth, width) : width;
        int h = cropHeight > 0 ? Math.min(cropHeight, height) : height;
        if (cropMode == CropMode.SQUARE) {
            w = h = Math.min(w, h);
        }
        int left = (width - w) / 2;
        int top = (height - h) / 2;
        return new Rect(left, top, left + w, top + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        Rect crop = getCropRect(width, height);
        // Top, bottom, left and right strips cover everything outside the box without overlapping,
        // so the dimming is even and the box stays clear.
        canvas.drawRect(0, 0, width, crop.top, maskPaint);
        canvas.drawRect(0, crop.bottom, width, height, maskPaint);
        canvas.drawRect(0, crop.top, crop.left, crop.bottom, maskPaint);
        canvas.drawRect(crop.right, crop.top, width, crop.bottom, maskPaint);
        canvas.drawRect(crop, framePaint);
    }

    /**
     * 读取照片并按裁切框裁出。照片的横竖与给定宽高不一致时先旋转90度；
     * 照片铺满预览，所以裁切框按预览与照片的比例换算。
     */
    public Bitmap decodeBitmap(String path, int width, int height) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        // Rotates when the photo's orientation differs from the requested one; a 4000x3000 photo
        // asked for at 1080x1920 becomes 3000x4000.
        if ((bitmap.getWidth() > bitmap.getHeight()) != (width > height)) {
            bitmap = rotateBitmap(90, bitmap);
        }
        // Before layout the view size is 0, so the bitmap's own size is used and both scales
        // become 1.
        int viewWidth = getWidth() > 0 ? getWidth() : bitmap.getWidth();
        int viewHeight = getHeight() > 0 ? getHeight() : bitmap.getHeight();
        Rect crop = getCropRect(viewWidth, viewHeight);
        // X and y scale separately: a 1080x1920 view over a 3000x4000 photo gives about 2.78 and
        // 2.08, turning the 1080 square at top 420 into a 3000x2250 cut at top 875.
        float scaleX = bitmap.getWidth() / (float) viewWidth;
        float scaleY = bitmap.getHeight() / (float) viewHeight;
        int left = Math.round(crop.left * scaleX);
        int top = Math.round(crop.top * scaleY);
        // Clamped so that rounding cannot run past the bitmap's edge, and kept at least 1 below
        // because createBitmap rejects zero sizes.
        int w = Math.min(Math.round(crop.width() * scaleX), bitmap.getWidth() - left);
        int h = Math.min(Math.round(crop.height() * scaleY), bitmap.getHeight() - top);
        return Bitmap.createBitmap(bitmap, left, top, Math.max(1, w), Math.max(1, h));
    }

    public static Bitmap rotateBitmap(int degrees, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The filter flag smooths the rotated pixels; a new bitmap is returned and the source is
        // left as it is.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public enum CropMode {
        SQUARE
    }
}
