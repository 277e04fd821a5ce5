/*
 * An image view that fits its drawable into the view on a global layout pass, then lets the user
 * pinch-zoom, double-tap zoom and drag the image. All of these edit one shared Matrix in place and
 * then push it with setImageMatrix. Touch events go first to a GestureDetector for double taps,
 * then to a ScaleGestureDetector, then to panning driven by the average finger position. Anchors
 * are rectangles in image pixel coordinates. Drawing and tap hit-testing map them to the screen
 * with the matrix scale and translation and pad them to at least 23dp, so a tap on a drawn box
 * selects it and notifies a listener.
 */
package com.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatImageView;

import com.selnovio.takephoto.BitmapUtils;

import java.util.List;

//实现的多点触控缩放
public class AnchorImageView extends AppCompatImageView implements ScaleGestureDetector.OnScaleGestureListener,
    View.OnTouchListener ,ViewTreeObserver.OnGlobalLayoutListener{
    /**
     * Lowest scale allowed for pinch-out and the target of the double-tap zoom-out. onGlobalLayout
     * sets it to the fit scale; it is 1 until then.
     */
    private float minScale = 1;
    /**
     * Scratch buffer for Matrix.getValues, shared by getScale, getTransX and getTransY, so each of
     * those reads overwrites it.
     */
    private final float[] mValues = new float[9];

    private ScaleGestureDetector scaleDetector = null;
    /**
     * The only record of zoom and pan. Gestures change it and then call setImageMatrix, and every
     * scale and translation read comes from this object.
     */
    private final Matrix imageMatrix = new Matrix();

    //将图片向下移动可移动的Y轴距离（是否能向垂直方向滚动）
    private boolean canScrollVertical = true;
    //将图片向下移动可移动的X轴距离（是否能向水平平方向滚动）
    private boolean canScrollHorizontal = true;
    /**
     * True while a ZoomAnimator is running. Double taps are ignored until its last step clears the
     * flag.
     */
    private boolean animating;
    // 是否需要设置默认的缩放
    private boolean pendingFit = false;

    //在图像的宽，高“无效或未知”时有条件的延迟移动处理
    private Runnable pendingLayoutAction = null;

    //绘制矩形和文字的画笔
    private Paint paint;
    //点位矩形区域及文字边界
    private RectF anchorRect;
    private Rect textBounds;

    /**
     * Held by reference and read on every draw and tap.
     */
    private List<AnchorInfo> anchors;
    /**
     * Drawn only while no anchor is selected.
     */
    private AnchorInfo anchorToDraw;
    /**
     * Set by a tap. onDraw then highlights every anchor whose text equals this one's text.
     */
    private AnchorInfo selectedAnchor;

    private GestureDetector gestureDetector;
    private ZoomAnimator zoomOutAnimator;
    /**
     * Last snapshot taken by getCurrentBitmap. It is returned again when the drawing cache gives
     * nothing.
     */
    private Bitmap mCurrentBitmap;

    public ReloadListener reloadListener;
    /**
     * Centroid of the fingers at the previous event. The pan delta is the current centroid minus
     * this point.
     */
    private float lastFocusX, lastFocusY;
    /**
     * Adding or lifting a finger moves the centroid suddenly, so a change in this count resets
     * lastFocusX and lastFocusY.
     */
    private int lastPointerCount;
    public AnchorImageView(Context context) {
        this(context, null);
    }

    public AnchorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        //图片显示的是缩放，这里设置为Matrix,否则无法进行缩放等相关设置。
        super.setScaleType(ScaleType.MATRIX);
        if (paint==null){
            paint = new Paint();
        }
        if (anchorRect==null){
            anchorRect = new RectF();
        }
        if (textBounds==null){
            textBounds = new Rect();
        }

        //初始化多点缩放监听器
        scaleDetector = new ScaleGestureDetector(context, this);
        //初始化手势检测器,为了实现双击图片缩小和放大
        gestureDetector = new GestureDetector(context,
            new GestureDetector.SimpleOnGestureListener() {
                // A double tap that arrives during a running zoom is consumed without effect.
                public boolean onDoubleTap(MotionEvent e) {
                    if (animating) {
                        return true;
                    }
                    float x = e.getX(), y = e.getY();
                    Log.e("DoubleTap",getScale() +" , "+minScale);
                    // Any scale below 2 zooms in; otherwise it zooms out to minScale.
                    if (getScale() < 2) {
                        // The first step runs after 16 ms, about one frame. From scale 1 it steps
                        // toward 2.
                        postDelayed(new ZoomAnimator(2, x, y), 16);
                        // post runs later on this same thread, so the flag is always set before
                        // the animator's first step.
                        animating = true;
                    } else {
                        zoomOutAnimator = new ZoomAnimator(minScale, x, y);
                        postDelayed(zoomOutAnimator, 16);
                        animating = true;

                    }
                    postInvalidate();
                    return true;
                }
            });
        setOnTouchListener(this);
    }
    
    /**
     * Only flags a refit. Scale and position stay as they are until the next onGlobalLayout call
     * does the fit.
     */
    public void setImageBitmap(Bitmap bm){
        pendingFit = true;
        super.setImageBitmap(bm);
    }
    
    public void  setImageDrawable(Drawable drawable){
        pendingFit = true;
        super.setImageDrawable(drawable);

    }
    /**
     * When the scale changes
     */
    @SuppressLint("NewApi")
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Pinch-in is applied only while the scale is below 2, and pinch-out only while it is
        // above minScale. A factor that would drop below minScale is cut to land exactly on it:
        // with minScale 0.5, scale 0.6 and factor 0.5, the result 0.3 becomes factor 0.5/0.6 ≈
        // 0.833. One step can pass 2: at 1.9 × 1.2 the scale becomes 2.28, and after that further
        // zoom-in is ignored.
        final float mScale = getScale(); // 缩放值
        float scaleFactor = detector.getScaleFactor(); // 缩放因子
        if (getDrawable() == null) {
            return true;
        }
        Log.e("onScale"," scale, "+mScale+",scaleFactor,"+scaleFactor);
        /** 放大时：
         * mScale < 2
         * scaleFactor > 1
         * 缩小时：
         * mScale > minScale
         * scaleFactor < 1
         * 缩放后不小于 minScale
         */
        if (mScale < 2 && scaleFactor > 1 || mScale > minScale && scaleFactor < 1) {
            float scaleTo = mScale * scaleFactor;
            if (scaleTo < minScale) {
                scaleFactor = minScale / mScale;
            }

            // Scales about the pinch focus, then recentres before the matrix is pushed.
            imageMatrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
            centerImage();
            setImageMatrix(imageMatrix);
        }
        //返回值true,表示一直涨缩放手势处理，一直到结束，不需要返回值false再次判断。
        return true;
    }

    /**
     * 缩放开始时调用，返回true表示继续处理该缩放手势
     */
    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true keeps onScale calls coming for this gesture.
        return true;
    }

    /**
     * 缩放结束时调用
     */
    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    /**
     * 缩放后居中显示
     */
    private void centerImage() {
        // On each axis where the image is at least as large as the view, any gap at an edge is
        // closed. Where the image is smaller, it is centred. Example: view width 1000 and image
        // spanning 100..700 gives deltaX = 500 − 700 + 300 = 100, so the image moves to 200..800.
        // Only imageMatrix changes here; callers must still call setImageMatrix.
        RectF rect = getMatrixRectF();
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        float deltaX = 0, deltaY = 0;

        if (rect.width() >= viewWidth) {
            if (rect.left > 0) {
                deltaX = -rect.left;
            }
            if (rect.right < viewWidth) {
                deltaX = viewWidth - rect.right;
            }
        }
        if (rect.height() >= viewHeight) {
            if (rect.top > 0) {
                deltaY = -rect.top;
            }
            if (rect.bottom < viewHeight) {
                deltaY = viewHeight - rect.bottom;
            }
        }
        // View centre minus image centre. This overrides any edge correction set above for the
        // same axis.
        if (rect.width() < viewWidth) {
            deltaX = viewWidth * 0.5f - rect.right + 0.5f * rect.width();
        }
        if (rect.height() < viewHeight) {
            deltaY = viewHeight * 0.5f - rect.bottom + 0.5f * rect.height();
        }
        imageMatrix.postTranslate(deltaX, deltaY);
    }


   //获取缩放和移动后的渲染边框
    private RectF getMatrixRectF() {
        // Maps the drawable's intrinsic bounds through imageMatrix into view coordinates. With no
        // drawable it returns an empty rect at the origin.
        Matrix matrix = imageMatrix;
        RectF rect = new RectF();
        try {
            Drawable d = getDrawable();
            if (null != d) {
                rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                matrix.mapRect(rect);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return rect;
    }

    //实现双击和双指缩放操作,注意页面嵌套的滑动
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // When the gesture detector consumes an event, such as the double tap, scaling and panning
        // skip that event.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        //多手势缩放
        scaleDetector.onTouchEvent(event);

        // 计算出这时多个手指之间的中心点
        int pointerCount = event.getPointerCount();
        // Average position of all pointers. With two fingers the pan follows their midpoint.
        float x = 0, y = 0;
        for (int i = 0; i < pointerCount; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x = x / pointerCount;
        y = y / pointerCount;

        /** 每当触摸点发生变化时，重置lastFocusX , lastFocusY */
        if (pointerCount != lastPointerCount) {
            // Resetting here keeps a finger change from turning the centroid jump into a pan.
            lastFocusX = x;
            lastFocusY = y;
        }
        lastPointerCount = pointerCount;
        RectF rectF = getMatrixRectF();


        // getAction is not masked, so secondary pointer down and up events match no case. The
        // pointer-count reset above covers those events.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The parent may intercept only when the image fits inside the view, so a fitted
                // image still lets a scrolling container scroll.
                if (rectF.width() > getWidth() || rectF.height() > getHeight()) {
                    // 计算 控件移动
                    getParent().requestDisallowInterceptTouchEvent(true); // 阻止父控件拦截事件
                }
                lastFocusX = x;
                lastFocusY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (rectF.width() > getWidth() || rectF.height() > getHeight()) {
                    // 计算 控件移动
                    getParent().requestDisallowInterceptTouchEvent(true); // 阻止父控件拦截事件
                }
                float dx = x - lastFocusX;
                float dy = y - lastFocusY;
                if (getDrawable() != null) {
                    canScrollVertical = true;
                    canScrollHorizontal = true;

                    // An axis on which the image is smaller than the view is locked. Its flag
                    // tells clampTranslation not to pin that axis, which keeps the centring from
                    // centerImage or the fit.
                    if (rectF.width() < getWidth()) {
                        canScrollHorizontal = false;
                        dx = 0;
                    }
                    if (rectF.height() < getHeight()) {
                        canScrollVertical = false;
                        dy = 0;
                    }
                    imageMatrix.postTranslate(dx, dy);
                    clampTranslation();  //移动距离控制
                    setImageMatrix(imageMatrix);
                    postInvalidate();
                }
                lastFocusX = x;
                lastFocusY = y;
                break;
            case MotionEvent.ACTION_UP:
                // Every release, including the end of a drag, is hit-tested against the anchors.
                selectAnchor(event);
                break;
            case MotionEvent.ACTION_CANCEL:
                Log.e("AnchorImageView", "ACTION_UP");
                // Clears the count so the next event resets the focus point.
                lastPointerCount = 0;
                break;
        }

        // Always consumes the event, so the view keeps receiving the rest of the gesture.
        return true;
    }

    /**
     *   选择点位,点位是可以多个重叠的
     * @param event
     */
    private void selectAnchor(MotionEvent event) {
        // Maps each anchor to screen coordinates with the current scale and translation. Any side
        // shorter than 23dp is padded evenly, and the first anchor in list order that contains the
        // touch wins. Example: at density 3, 23dp is 69 px, so a 10 px wide anchor gets margin (69
        // − 10)/2 = 29 by integer division and becomes 68 px wide.
        float tx = event.getX();
        float ty = event.getY();
        if (anchors != null && anchors.size() > 0) {
            for (AnchorInfo anchor : anchors) {
                float minX = 0.0f + anchor.left * this.getScale() + this.getTransX();
                float maxX = 0.0f + anchor.right * this.getScale() + this.getTransX();
                float minY = 0.0f + anchor.top * this.getScale() + this.getTransY();
                float maxY = 0.0f + anchor.bottom * this.getScale() + this.getTransY();
                int defaultSize = BitmapUtils.dpToPx(getContext(), 23);
                if (Math.abs(maxX - minX) < defaultSize) {
                    int margin = (int) (defaultSize - Math.abs(maxX - minX)) / 2;
                    minX = minX - margin;
                    maxX = maxX + margin;
                }
                if (Math.abs(maxY - minY) < defaultSize) {
                    int margin = (int) (defaultSize - Math.abs(maxY - minY)) / 2;
                    minY = minY - margin;
                    maxY = maxY + margin;
                }
                RectF rect = new RectF(minX, minY, maxX, maxY);
                if (rect.contains(tx, ty)) {
                    this.selectedAnchor = anchor;
                    this.postInvalidate();
                    // The listener is called after the selection is stored and a redraw is posted.
                    if (anchorClickListener != null) {
                        anchorClickListener.onAnchorClick(anchor);
                    }
                    break;
                }
            }
        }
    }

    //从矩阵中取出缩放与平移值
    public final float getScale() {
        // Reading only MSCALE_X is enough because this code applies only uniform scales and
        // translations to the matrix.
        imageMatrix.getValues(mValues);
        return mValues[Matrix.MSCALE_X];
    }

    public final float getTransX() {
        imageMatrix.getValues(mValues);
        return mValues[Matrix.MTRANS_X];
    }

    public final float getTransY() {
        imageMatrix.getValues(mValues);
        return mValues[Matrix.MTRANS_Y];
    }



    @Override
    protected void onAttachedToWindow() {
        // Registers for global layout callbacks, which drive the initial fit. onDetachedFromWindow
        // removes the registration.
        super.onAttachedToWindow();
        //监听显示view
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Any exception from detaching or unregistering is swallowed.
        try {
            super.onDetachedFromWindow();
            getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } catch (Exception ex) {}
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The superclass draws the image through the matrix first, so anchors are overlaid on top.
        super.onDraw(canvas);
        canvas.save();

        float scale = getScale();
        float transX = getTransX();
        float transY = getTransY();

        // A selection takes precedence over anchorToDraw. All anchors sharing the selected text
        // are drawn, so duplicates highlight together.
        if (this.selectedAnchor != null && anchors != null) {
            for (AnchorInfo anchor : anchors) {
                if(TextUtils.equals(selectedAnchor.getText(),anchor.getText()))
                    drawAnchor(anchor,scale, transX, transY, canvas);
            }
        } else if (anchorToDraw != null) {
            drawAnchor(anchorToDraw,scale, transX, transY, canvas);
        }
    }

    //绘制点位
    private void drawAnchor(AnchorInfo anchorToDraw,float scale, float transX, float transY, Canvas canvas) {
        // Uses the same mapping and 23dp padding as selectAnchor, so the drawn box matches the tap
        // target.
        float minX = 0.0f + anchorToDraw.left * scale + transX;
        float minY = 0.0f + anchorToDraw.top * scale + transY;
        float maxX = 0.0f + anchorToDraw.right * scale + transX;
        float maxY = 0.0f + anchorToDraw.bottom * scale + transY;

        int defaultSize = BitmapUtils.dpToPx(getContext(), 23);
        if (Math.abs(maxX - minX) < defaultSize) {
            int margin = (int) (defaultSize - Math.abs(maxX - minX)) / 2;
            minX = minX - margin;
            maxX = maxX + margin;
        }
        if (Math.abs(maxY - minY) < defaultSize) {
            int margin = (int) (defaultSize - Math.abs(maxY - minY)) / 2;
            minY = minY - margin;
            maxY = maxY + margin;
        }

        anchorRect.left = 0.0f + minX - 0.0f;
        anchorRect.top = 0.0f + minY - 0.0f;
        anchorRect.bottom = 0.0f + maxY + 0.0f;
        anchorRect.right = 0.0f + maxX + 0.0f;

        //点渲染
        float fontSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
            getContext().getResources().getDisplayMetrics());
        // The text grows with zoom: 12sp times scale, clamped to 36–70 px. At density 3, 12sp is
        // 36 px; scale 1.5 gives 54, and scale 2.5 gives 90, which is clamped to 70.
        fontSize = fontSize * scale;
        paint.setTextAlign(Paint.Align.CENTER);
        if (fontSize >= 70) {
            paint.setTextSize(70);
        } else if (fontSize <= 36) {
            paint.setTextSize(36);
        } else {
            paint.setTextSize(fontSize);
        }

        paint.setColor(Color.parseColor("#f40000"));
        // The anchor text must not be null, since its length is read here.
        paint.getTextBounds(anchorToDraw.getText(), 0, anchorToDraw.getText().length(), textBounds);
        textBounds.left = (int) (textBounds.left - 0.0f);
        textBounds.top = (int) (textBounds.top - 0.0f);
        textBounds.bottom = (int) (textBounds.bottom + 0.0f);
        textBounds.right = (int) (textBounds.right + 0.0f);

        // When the box is not wider than the text, each side grows by the difference plus 2. A 69
        // px box with 100 px text becomes 69 + 2 × 33 = 135 px.
        if (Math.abs(anchorRect.right - anchorRect.left) <= Math.abs(textBounds.right - textBounds.left)) {
            float textMargin = Math.abs(textBounds.right - textBounds.left) - Math.abs(anchorRect.right - anchorRect.left);
            this.anchorRect.left = this.anchorRect.left - (textMargin + 2);
            this.anchorRect.right = this.anchorRect.right + (textMargin + 2);
        }
        canvas.drawRect(anchorRect, paint);
        paint.setColor(Color.parseColor("#ffffff"));
        Paint.FontMetrics fm = paint.getFontMetrics();
        // FontMetrics top is negative and bottom is positive, so subtracting their mean from
        // centerY centres the glyphs vertically.
        int baseline = (int) (anchorRect.centerY() - fm.top / 2 - fm.bottom / 2);
        canvas.drawText(anchorToDraw.getText(), anchorRect.centerX(), baseline, paint);

    }


    //布局完成后执行延迟的操作
     @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The action is cleared before it runs, so a layout it triggers does not run it again.
        if (pendingLayoutAction != null) {
            Runnable r = pendingLayoutAction;
            pendingLayoutAction = null;
            r.run();
        }
    }

    public void setReloadListener(ReloadListener listener) {
        this.reloadListener = listener;
    }

    public interface ReloadListener{
        void onReloadRequest();
    }

    /**
     * 当View中的ViewTreeObserver树发生改变时，会调用这个方法，
     * 比如View布局的变化、View的可视状态的变化、View的enable状态的变化等；
     */
    @Override
    public void onGlobalLayout() {
        // pendingFit stays set until a fit completes, so each global layout retries. With zero
        // width, a reload request is queued for the next onLayout instead.
        if (pendingFit) {
            try {
                Drawable drawable = getDrawable();
                if (drawable == null)
                    return;

                int viewWidth = getWidth();
                int viewHeight = getHeight();
                if (viewWidth <= 0) {
                    pendingLayoutAction = new Runnable() {
                        public void run() {
                            if(reloadListener != null) {
                                reloadListener.onReloadRequest();
                            }
                        }
                    };
                    return;
                }
                int intrinsicWidth = drawable.getIntrinsicWidth();
                int intrinsicHeight = drawable.getIntrinsicHeight();

                //初始化时，调整到适应view的大小
                float mScale = 1f;
                // Only shrinks to fit; an image smaller than the view in both sizes keeps scale 1.
                // Example: a 1080×1920 view with a 2160×1000 image is too wide but not too tall,
                // so it gets 1080/2160 = 0.5.
                if (intrinsicWidth > viewWidth && intrinsicHeight <= viewHeight) {
                    mScale = 1f * viewWidth / intrinsicWidth;
                }
                if (intrinsicHeight > viewHeight && intrinsicWidth <= viewWidth) {
                    mScale = 1f * viewHeight / intrinsicHeight;
                }
                if (intrinsicWidth > viewWidth && intrinsicHeight > viewHeight) {
                    mScale = Math.min(1f*viewWidth/intrinsicWidth, 1f*viewHeight/intrinsicHeight);
                }

                minScale = mScale;

                imageMatrix.reset();
                // Centres the image at its natural size first (integer division), then scales
                // about the view centre so it stays centred.
                imageMatrix.postTranslate((viewWidth - intrinsicWidth) / 2, (viewHeight - intrinsicHeight) / 2);
                imageMatrix.postScale(mScale, mScale, getWidth() / 2, getHeight() / 2);
                setImageMatrix(imageMatrix);

                pendingFit = false;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * 移动距离控制
     */
    private void clampTranslation() {
        // Pins the image edges to the view edges on the axes the last move allowed. Example: a
        // drag that leaves the left edge at 40 shifts the image by −40.
        RectF rectF = getMatrixRectF();
        int width = getWidth();
        int height = getHeight();
        float deltaX = 0, deltaY = 0;

        if (rectF.top > 0 && canScrollVertical) {
            deltaY = -rectF.top;
        }
        if(rectF.bottom < height && canScrollVertical) {
            deltaY = height - rectF.bottom;
        }
        if (rectF.left > 0 && canScrollHorizontal) {
            deltaX = -rectF.left;
        }
        if (rectF.right < width && canScrollHorizontal) {
            deltaX = width - rectF.right;
        }

        imageMatrix.postTranslate(deltaX, deltaY);
    }

    /**
     * Keeps the list by reference. No redraw is requested here.
     */
    public void setAnchor(List<AnchorInfo> anchors){
        this.anchors = anchors;

    }

    /**
     *  设置点位的点击监听器
     * @param anchorClickListener
     */
    public void setOnAnchorClickListener(AnchorClickListener anchorClickListener) {
        this.anchorClickListener = anchorClickListener;
    }

    /**
     * Called from selectAnchor when a tap hits an anchor.
     */
    private AnchorClickListener anchorClickListener;

    /***
     *   回调监控
     */
    public interface AnchorClickListener {
        void onAnchorClick(AnchorInfo anchor);
    }

    /**
     *  返回当前显示的bitmap
     * @return
     */
    public Bitmap getCurrentBitmap(){
        // Captures what is drawn on screen through the drawing cache, cropping off the bottom
        // padding. The cache is enabled only for the capture and destroyed afterwards.
        this.setDrawingCacheEnabled(true);
        if (this.getDrawingCache() != null) {
            mCurrentBitmap = Bitmap.createBitmap(this.getDrawingCache(),
            0,
            0,
            this.getMeasuredWidth(),
            this.getMeasuredHeight() - this.getPaddingBottom());
        }

        this.setDrawingCacheEnabled(false);
        this.destroyDrawingCache();
        if(mCurrentBitmap!=null){
            return mCurrentBitmap;
        }
        return null;
    }

    public AnchorInfo getmDrawAnchor() {
        return anchorToDraw;
    }

    public void setmDrawAnchor(AnchorInfo mDrawAnchor) {
        this.anchorToDraw = mDrawAnchor;
        // Posts a redraw so the new anchor shows when nothing is selected.
        postInvalidate();
    }

    /**
     * Zooms toward a target by multiplying the scale by 1.07 or 0.93 every 16 ms about the tap
     * point, recentring at each step. After the step that reaches or passes the target, it applies
     * the exact ratio. Example: from 1 toward 2, 1.07^10 ≈ 1.967 and 1.07^11 ≈ 2.105, so the final
     * correction is 2/2.105 ≈ 0.95.
     */
    private class ZoomAnimator implements Runnable {

        /**
         * mTargetScale holds the per-step factor; tmpScale holds the final scale.
         */
        private float mTargetScale;
        private float tmpScale;
        private float x, y;

        /**
         * Instantiates a new zoom animator.
         *
         * @param targetScale the target scale
         * @param focusX      the focus x
         * @param focusY      the focus y
         */
        public ZoomAnimator(float targetScale, float focusX, float focusY) {
            tmpScale = targetScale;
            x = focusX;
            y = focusY;
            if (getScale() < targetScale) {
                mTargetScale = 1.07f;// 放大
            } else {
                mTargetScale = 0.93f;// 缩小
            }
        }

        @Override
        public void run() {
            imageMatrix.postScale(mTargetScale, mTargetScale, x, y);
            centerImage();
            setImageMatrix(imageMatrix);
            final float currentScale = getScale();
            // Keeps stepping while the target is not yet reached in the chosen direction.
            if ((mTargetScale > 1.0f && currentScale < tmpScale)
                || (mTargetScale < 1.0f && tmpScale < currentScale)) {
                postDelayed(this, 16);
            } else {
                final float deltaScale = tmpScale / currentScale;
                imageMatrix.postScale(deltaScale, deltaScale, x, y);
                centerImage();
                setImageMatrix(imageMatrix);
                animating = false;
            }
        }
    }

}
