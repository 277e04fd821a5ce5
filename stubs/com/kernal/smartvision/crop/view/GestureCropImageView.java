/* Stand-in for uCrop as repackaged inside the Kernal SmartVision module: the picture view of the cut screen; fits the picture, pinch scales it, turns it. */
package com.kernal.smartvision.crop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

public class GestureCropImageView extends AppCompatImageView {
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private boolean scaleEnabled = true;
    private boolean rotateEnabled = true;
    private float rotation;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setRotateEnabled(boolean enabled) {
        rotateEnabled = enabled;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        rotation = 0;
        setImageToWrapCropBounds();
    }

    /** Turns the picture by the given degrees about the view's centre. */
    public void postRotate(float degrees) {
        if (!rotateEnabled) {
            return;
        }
        rotation = (rotation + degrees) % 360;
        matrix.postRotate(degrees, getWidth() / 2f, getHeight() / 2f);
        setImageMatrix(matrix);
    }

    /** Fits the (turned) picture inside the view, centred. */
    public void setImageToWrapCropBounds() {
        if (getDrawable() == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        RectF bounds = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
        matrix.reset();
        matrix.postRotate(rotation, bounds.centerX(), bounds.centerY());
        RectF turned = new RectF();
        matrix.mapRect(turned, bounds);
        float scale = Math.min(getWidth() / turned.width(), getHeight() / turned.height());
        matrix.postTranslate(-turned.left, -turned.top);
        matrix.postScale(scale, scale);
        matrix.postTranslate((getWidth() - turned.width() * scale) / 2f, (getHeight() - turned.height() * scale) / 2f);
        setImageMatrix(matrix);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setImageToWrapCropBounds();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scaleEnabled) {
            scaleDetector.onTouchEvent(event);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
