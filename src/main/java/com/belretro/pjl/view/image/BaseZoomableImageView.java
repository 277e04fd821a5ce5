package com.belretro.pjl.view.image;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Draws mBitmap fitted into the view (zoom 1) and then zoomed and moved by a second matrix.
 * Subclasses turn gestures into zoomTo, postTranslate and scrollBy; center keeps the image
 * centred while it is smaller than the view and its edges at the view's edges otherwise.
 */
public class BaseZoomableImageView extends View {
    private static final float MAX_ZOOM = 4f;

    /**
     * The pager this view sits in, told not to take drags while the image pans.
     */
    protected ViewPager mViewPager;
    protected Bitmap mBitmap;
    protected float padding;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix displayMatrix = new Matrix();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private ValueAnimator animator;

    public BaseZoomableImageView(Context context) {
        super(context);
    }

    public BaseZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        suppMatrix.reset();
        invalidate();
    }

    public Bitmap getImageBitmap() {
        return mBitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap != null && !mBitmap.isRecycled()) {
            canvas.drawBitmap(mBitmap, getImageViewMatrix(), paint);
        }
    }

    /**
     * The matrix from bitmap pixels to view coordinates.
     */
    protected Matrix getImageViewMatrix() {
        baseMatrix.reset();
        if (mBitmap != null && getWidth() > 0 && getHeight() > 0) {
            float fit = Math.min((float) getWidth() / mBitmap.getWidth(), (float) getHeight() / mBitmap.getHeight());
            baseMatrix.postScale(fit, fit);
            baseMatrix.postTranslate((getWidth() - mBitmap.getWidth() * fit) / 2, (getHeight() - mBitmap.getHeight() * fit) / 2);
        }
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(suppMatrix);
        return displayMatrix;
    }

    protected float zoomDefault() {
        return 1f;
    }

    protected float maxZoom() {
        return MAX_ZOOM;
    }

    protected float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    protected void zoomTo(float scale) {
        zoomTo(scale, getWidth() / 2f, getHeight() / 2f);
    }

    protected void zoomTo(float scale, float centerX, float centerY) {
        float delta = scale / getScale();
        suppMatrix.postScale(delta, delta, centerX, centerY);
        center(true, true, false);
        invalidate();
    }

    /**
     * Zooms to scale around the point over durationMs.
     */
    protected void zoomTo(float scale, final float centerX, final float centerY, float durationMs) {
        stopFling();
        animator = ValueAnimator.ofFloat(getScale(), scale);
        animator.setDuration((long) durationMs);
        animator.addUpdateListener(a -> zoomTo((Float) a.getAnimatedValue(), centerX, centerY));
        animator.start();
    }

    protected void zoomBack() {
        zoomTo(zoomDefault());
    }

    protected void postTranslate(float dx, float dy) {
        suppMatrix.postTranslate(dx, dy);
        invalidate();
    }

    /**
     * Moves the image by (dx, dy) over durationMs.
     */
    protected void scrollBy(float dx, float dy, int durationMs) {
        stopFling();
        final float[] done = new float[2];
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMs);
        animator.addUpdateListener(a -> {
            float f = (Float) a.getAnimatedValue();
            postTranslate(dx * f - done[0], dy * f - done[1]);
            done[0] = dx * f;
            done[1] = dy * f;
            center(true, true, false);
        });
        animator.start();
    }

    protected void stopFling() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    /**
     * Whether a scroll by distanceX (positive: finger to the left) finds the image already at
     * that edge, so the drag belongs to the pager.
     */
    protected boolean isScrollOver(float distanceX) {
        RectF rect = imageRect();
        if (rect == null) {
            return true;
        }
        return distanceX < 0 ? rect.left >= 0 : rect.right <= getWidth();
    }

    protected void center(boolean horizontal, boolean vertical, boolean animate) {
        RectF rect = imageRect();
        if (rect == null) {
            return;
        }
        float deltaX = horizontal ? delta(rect.left, rect.right, getWidth()) : 0;
        float deltaY = vertical ? delta(rect.top, rect.bottom, getHeight()) : 0;
        if (deltaX != 0 || deltaY != 0) {
            postTranslate(deltaX, deltaY);
        }
    }

    private static float delta(float start, float end, int size) {
        if (end - start < size) {
            return (size - (end - start)) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        return end < size ? size - end : 0;
    }

    private RectF imageRect() {
        if (mBitmap == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        getImageViewMatrix().mapRect(rect);
        return rect;
    }
}
