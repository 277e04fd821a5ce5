/*
 * Adds pinch zoom, panning, flinging and double-tap zoom to a zoomable image view, and marks
 * labelled regions on the bitmap when they are tapped. onTouchEvent passes each event to a
 * ScaleGestureDetector and, unless a pinch is in progress, to a GestureDetector whose listener
 * pans, flings, toggles zoom or maps a single tap back to bitmap coordinates. When an
 * OnTuchCoordinate callback is set, a confirmed tap is reported to it and handed to showMask,
 * which finds the point under the tap, collects every point with a matching index and has
 * drawListIndex paint red labels onto a copy of the bitmap. showIndex does the same for an index
 * the caller supplies. setXYData must be called before either of them runs, because xyPoints is
 * iterated without a null check.
 */
package com.belretro.pjl.view.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.belretro.binding.R;
import com.belretro.pjl.entity.XYPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * A zoomable image view which supports multi-touch zooming and panning.
 */
public class MultiTouchZoomableImageView extends BaseZoomableImageView {

    /**
     * When true, onScroll pans the image even at or below the default zoom.
     */
    protected boolean transIgnoreScale = false;
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;
    /**
     * Set by ScaleListener.onScale; reset on ACTION_UP and ACTION_CANCEL, but only when mViewPager
     * is non-null.
     */
    private boolean scaleRecognized = false;
    /**
     * Regions searched by showMask and showIndex, in the coordinate space described at scaleWidth.
     */
    private List<XYPoint> xyPoints;
    private OnTuchCoordinate onTuchCoordinate;

    public MultiTouchZoomableImageView(Context context) {
        super(context);
        initMultiTouchZoomableImageView(context);
    }

    public MultiTouchZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMultiTouchZoomableImageView(context);
    }

    /**
     * Initialize multi touch zoomable image view
     */
    protected void initMultiTouchZoomableImageView(Context context) {
        mScaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        mGestureDetector = new GestureDetector(context, new MyGestureListener());
    }


    public OnTuchCoordinate getOnTuchCoordinate() {
        return onTuchCoordinate;
    }

    public void setOnTuchCoordinate(OnTuchCoordinate onTuchCoordinate) {
        this.onTuchCoordinate = onTuchCoordinate;
    }

    /**
     * Width of the space the XYPoint coordinates use; 0 means they are already bitmap pixels. For
     * example, scaleWidth 1000 on a 500-pixel-wide bitmap gives a scale of 2.
     */
    private int scaleWidth;

    public int getScaleWidth() {
        return scaleWidth;
    }

    public void setXYData(List<XYPoint> points) {
        this.xyPoints = points;
    }


    public void setScaleWidth(int scaleWidth) {
        this.scaleWidth = scaleWidth;
    }

    // Marks every point sharing the index of the tapped point
    private void showMask(float x, float y) {
        float scale = 1;// ratio of scaleWidth to the bitmap width
        if (scaleWidth != 0 && getImageBitmap() != null) {
            scale = scaleWidth * 1.0f / getImageBitmap().getWidth();
        }
        // Converts bitmap coordinates into point coordinates, so with scale 2 a tap at x 100 is
        // tested against x 200.
        x = x * scale;
        y = y * scale;

        List<XYPoint> xyPointList = new ArrayList<>();
        XYPoint xyPoint = null;
        // If regions overlap, the last containing point in the list wins.
        for (XYPoint xyPoint1 : xyPoints) {
            if (xyPoint1.contain(x, y)) {
                xyPoint = xyPoint1;
            }
        }
        if (xyPoint != null) {
            for (XYPoint xyPoint1 : xyPoints) {
                // Indexes match when the strings are equal, when the tapped index equals "0" plus
                // this index ("07" matches "7"), or when both parse to the same integer ("007"
                // matches "7"). A non-numeric index throws NumberFormatException, which is
                // swallowed, so that point is skipped.
                if (xyPoint1.index.equals(xyPoint.index) || TextUtils.equals("0" + xyPoint1.index, xyPoint.index)) {
                    xyPointList.add(xyPoint1);
                } else {
                    if (!xyPointList.contains(xyPoint1)) {
                        try {
                            if (Integer.valueOf(xyPoint1.index).intValue() == Integer.valueOf(xyPoint.index).intValue()) {
                                xyPointList.add(xyPoint1);
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }
            // Nothing is drawn or zoomed when the tap hits no region.
            drawListIndex(xyPointList, scale);
            zoomBack();
        }
    }

    /**
     * Base image for labels. drawListIndex resets it to null after each copy, so its next call
     * copies getImageBitmap() again, while drawTextAtBitmap keeps it set.
     */
    Bitmap originBitmap;

    private void drawListIndex(List<XYPoint> list, float scale) {
        try {


            if (originBitmap == null) {
                if (mBitmap == null) {
                    return;
                }
                originBitmap = Bitmap.createBitmap(getImageBitmap());
            }
            // Canvas needs a mutable bitmap, so the base is copied as mutable ARGB_8888 rather
            // than drawn into directly.
            Bitmap pressBitmap = originBitmap.copy(Bitmap.Config.ARGB_8888, true);
            // The base is recycled only when it is a separate object from the displayed image, so
            // the bitmap on screen is never recycled here.
            if (originBitmap != null && originBitmap != getImageBitmap()) {
                originBitmap.recycle();
            }
            originBitmap = null;

            Canvas canvas = new Canvas(pressBitmap);

            Paint paint = new Paint();
            paint.setColor(getResources().getColor(R.color.white));

            Rect bounds = new Rect();
            // padding (a base-class field) becomes 1 whenever the point coordinates are scaled.
            if (scale != 1) {
                padding = 1;
            } else {
                padding = padding * scale;
            }

            for (XYPoint xyPoint : list) {
                String index = xyPoint.index;
                // Label size is the point's height, converted to bitmap pixels, plus 2. For
                // example, a height of 40 at scale 2 gives text size 22.
                float textSize = xyPoint.bottomRight.second - xyPoint.topLeft.second;
                paint.setTextSize(Math.abs(textSize) / scale + 2);
                float x = xyPoint.topLeft.first / scale;
                // The baseline sits 10 point units above the region's bottom edge: a bottom of 300
                // at scale 2 puts y at 145 pixels.
                float y = (xyPoint.bottomRight.second - 10) / scale;
                paint.getTextBounds(index, 0, index.length(), bounds);
                paint.setColor(Color.RED);
                paint.setStyle(Paint.Style.FILL);

                // getTextBounds returns bounds relative to the baseline origin (top is negative),
                // so offsetting them by x and y boxes the drawn text with a 5-pixel margin.
                canvas.drawRect(x - 5 + bounds.left, y - 5 + bounds.top, bounds.right + x + 5, y + bounds.bottom + 5, paint);
                paint.setColor(Color.WHITE);
                canvas.drawText(index, x, y, paint);
                canvas.save();
                canvas.restore();
            }
            // mBitmap is replaced only after every label is drawn, so an exception leaves the
            // displayed image unchanged.
            mBitmap = pressBitmap;
            invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void drawIndex(XYPoint xyPoint, float scale) {
        drawTextAtBitmap(xyPoint.index, xyPoint, scale);
        zoomBack();
    }

    /**
     * Draws a single label with its baseline 20 units above the bottom edge. Because originBitmap
     * is kept, each call starts from the same base, so the new label replaces the previous one
     * instead of adding to it.
     */
    private void drawTextAtBitmap(String index, XYPoint xyPoint, float scale) {
        if (originBitmap == null) {
            originBitmap = Bitmap.createBitmap(getImageBitmap());
        }
        Bitmap pressBitmap = Bitmap.createBitmap(originBitmap);

        Canvas canvas = new Canvas(pressBitmap);

        Paint paint = new Paint();
        paint.setColor(getResources().getColor(R.color.white));
        float textSize = xyPoint.bottomRight.second - xyPoint.topLeft.second;
        paint.setTextSize(Math.abs(textSize) / scale + 2);
        if (scale != 1) {
            padding = 1;
        } else {
            padding = padding * scale;
        }
        Rect bounds = new Rect();
        float x = xyPoint.topLeft.first / scale;
        float y = (xyPoint.bottomRight.second - 20) / scale;
        paint.getTextBounds(index, 0, index.length(), bounds);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.FILL);

        canvas.drawRect(x - 5 + bounds.left, y - 5 + bounds.top, bounds.right + x + 5, y + bounds.bottom + 5, paint);
        paint.setColor(Color.WHITE);
        canvas.drawText(index, x, y, paint);
        canvas.save();
        canvas.restore();

        mBitmap = pressBitmap;
        invalidate();
    }

    /**
     * Zoom in to three times the default zoom
     */
    public void zoomIn(int x, int y) {
        // Zooms around view point (x, y); onDoubleTap makes the same call when the image is at the
        // default zoom.
        zoomTo(zoomDefault() * 3, x, y, 200.0F);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {


            // During a move the parent pager is told not to intercept, so drags stay with the
            // image; up and cancel hand control back. onScroll can release it again during a move.
            if (mViewPager != null) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        mViewPager.requestDisallowInterceptTouchEvent(true);
                        break;

                    case MotionEvent.ACTION_UP:
                        mViewPager.requestDisallowInterceptTouchEvent(false);
                        scaleRecognized = false;
                        break;

                    case MotionEvent.ACTION_CANCEL:
                        mViewPager.requestDisallowInterceptTouchEvent(false);
                        scaleRecognized = false;
                        break;
                }
            }

            // Gestures are ignored until a bitmap is set. The gesture detector is skipped while a
            // pinch is in progress, so two-finger scaling does not also pan. Returning true keeps
            // the rest of the gesture coming to this view.
            if (mBitmap != null) {
                mScaleDetector.onTouchEvent(event);

                if (!mScaleDetector.isInProgress())
                    mGestureDetector.onTouchEvent(event);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }


    /**
     * Labels every point matching index, using the same three-way match as showMask. Unlike
     * showMask, it calls no zoomBack. When nothing matches, drawListIndex still redraws the base
     * with no labels.
     */
    public void showIndex(String index) {
        if (getImageBitmap() == null) {
            return;
        }
        float scale = 1;// ratio of scaleWidth to the bitmap width
        if (scaleWidth != 0) {
            scale = scaleWidth * 1.0f / getImageBitmap().getWidth();
        }
        List<XYPoint> xyPointList = new ArrayList<>();
        for (XYPoint xyPoint1 : xyPoints) {
            if (xyPoint1.index.equals(index) || TextUtils.equals("0" + xyPoint1.index, index)) {
                xyPointList.add(xyPoint1);
            } else {
                if (!xyPointList.contains(xyPoint1)) {
                    try {
                        if (Integer.valueOf(xyPoint1.index).intValue() == Integer.valueOf(index).intValue()) {
                            xyPointList.add(xyPoint1);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
        drawListIndex(xyPointList, scale);
    }

    /**
     * Receives a tap in bitmap pixel coordinates together with the bitmap width, so the receiver
     * can rescale it to its own coordinate space.
     */
    public interface OnTuchCoordinate {
        void onTouch(float x, float y, int bitmapW);
    }

    /**
     * Captures what the view currently shows from its drawing cache, cropped to exclude the bottom
     * padding, or returns null when no cache is produced. The cache is disabled and destroyed
     * afterwards.
     */
    public Bitmap getCurrentBitmap() {
        setDrawingCacheEnabled(true);
        Bitmap frameBitmap = null;
        if (getDrawingCache() != null) {
            frameBitmap = Bitmap.createBitmap(getDrawingCache(), 0, 0, getMeasuredWidth(), getMeasuredHeight() - getPaddingBottom());
        }
        setDrawingCacheEnabled(false);
        destroyDrawingCache();
        if (frameBitmap != null) {
            return frameBitmap;
        }
        return null;
    }

    /**
     * ScaleGestureDetector.SimpleOnScaleGestureListener implementation
     */
    class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {

            // Only scale while the detector reports a scale gesture in progress
            if (detector == null || !detector.isInProgress()) {
                return false;
            }

            try {

                // The detector's factor is relative to the previous event, so it multiplies the
                // current scale, which is then clamped to between 1 and maxZoom. For example,
                // scale 2 × 1.1 gives 2.2, while 2 × 0.4 = 0.8 is clamped to 1.
                float scale = getScale() * detector.getScaleFactor();
                scale = Math.min(maxZoom(), Math.max(scale, 1.0f));
                zoomTo(scale, detector.getFocusX(), detector.getFocusY());

                invalidate();

                // Set the flag to identify the two-finger scaling event
                scaleRecognized = true;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                return false;
            }

            return true;
        }

    }

    /**
     * The listener for drag and double-click event
     */
    private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (onTuchCoordinate != null) {
                float x = e.getX();
                float y = e.getY();
                Log.d("", "onSingleTapConfirmed() called with: event = [" + x + "," + y + "]");


                float[] f = new float[2];
                Matrix downMatrix = getImageViewMatrix();

                // Inverting the view matrix maps view points back to bitmap pixels. If the matrix
                // scales by 2 and translates by 100, view x 300 maps to (300 − 100) / 2 = 100.
                Matrix inverse = new Matrix();
                downMatrix.invert(inverse);


                // Map the view coordinates back to image coordinates
                inverse.mapPoints(f, new float[]{x, y});

                float imagex = f[0];
                float imagey = f[1];

                // The callback needs the bitmap width, so it is skipped when no bitmap is set, but
                // showMask still runs.
                if (getImageBitmap() != null) {
                    onTuchCoordinate.onTouch(imagex, imagey, getImageBitmap().getWidth());
                }

                showMask(imagex, imagey);
            }
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            try {


                // Not respond to scroll when multi-touch
                if ((e1 != null && e1.getPointerCount() > 1)
                        || (e2 != null && e2.getPointerCount() > 1)
                        || (mScaleDetector != null && mScaleDetector.isInProgress())) {
                    return false;
                }

                // Panning only happens when zoomed past the default (or when transIgnoreScale is
                // set); otherwise the pager may intercept so horizontal swipes change pages.
                if (transIgnoreScale || getScale() > zoomDefault()) {
                    // Stop fling first
                    stopFling();
                    postTranslate(-distanceX, -distanceY);

                    // Disallow intercept event if scroll not over
                    if (!isScrollOver(distanceX)) {
                        if (mViewPager != null) {
                            mViewPager.requestDisallowInterceptTouchEvent(true);
                        }
                    }
                    // But if scroll over, pass the event to ViewPager
                    else {
                        if (mViewPager != null) {
                            mViewPager.requestDisallowInterceptTouchEvent(false);
                        }
                    }

                    center(true, true, false);
                } else {
                    if (mViewPager != null) {
                        mViewPager.requestDisallowInterceptTouchEvent(false);
                    }
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            return true;

        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Exact comparison: any scale other than the default returns to the default, and only
            // the default zooms to three times around the tap.
            if (getScale() != zoomDefault()) {
                zoomTo(zoomDefault());
            } else {
                zoomTo(zoomDefault() * 3, e.getX(), e.getY(), 200.0F);
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Not respond to fling when multi-touch
            if ((e1 != null && e1.getPointerCount() > 1)
                    || (e2 != null && e2.getPointerCount() > 1)) {
                return false;
            }

            // Not respond to fling while scaling
            if (mScaleDetector.isInProgress())
                return false;

            try {

                // A fast fling (over 800 pixels per second on either axis) scrolls by half the
                // finger's total displacement; a 400-pixel drag to the right scrolls 200. A null
                // start event throws NullPointerException, which is caught, so nothing scrolls.
                float diffX = e2.getX() - e1.getX();
                float diffY = e2.getY() - e1.getY();

                float absVelocityX = Math.abs(velocityX);
                float absVelocityY = Math.abs(velocityY);

                if (absVelocityX > 800 || absVelocityY > 800) {
                    scrollBy(diffX / 2, diffY / 2, 300);
                    invalidate();
                }
            } catch (NullPointerException e) {

            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            return super.onFling(e1, e2, velocityX, velocityY);
        }

    }

}
