/*
 * PhotoView is extended here, and all anchor state and drawing go to one AnchorAttacher. A photo
 * tap is turned into view pixels and tested against the anchors. A hit selects that anchor's text
 * and notifies the anchor listener; a miss goes to the click listener kept by the overridden
 * setOnClickListener. onDraw paints anchors over the image with the current display matrix, so
 * they follow zoom and pan.
 */
package com.view.photoview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.chrisbanes.photoview.PhotoView;
import com.view.AnchorInfo;

import java.util.List;

/**
 * 可缩放的配件图，图上带点位：点击点位时选中并回调，点击别处时按普通点击处理；
 * 可高亮指定点位，可在左下角显示注脚。
 */
public class AnchorPhotoView extends PhotoView {
    private AnchorAttacher attacher;
    private AnchorAttacher.OnAnchorClickListener anchorClickListener;
    /**
     * Held here instead of being passed to View, so plain clicks reach it only through the tap
     * callbacks.
     */
    private OnClickListener clickListener;

    public AnchorPhotoView(Context context) {
        this(context, null);
    }

    public AnchorPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attacher = new AnchorAttacher(context);
        setOnPhotoTapListener((view, x, y) -> onTap(x, y));
        // View taps also go to the stored click listener.
        setOnViewTapListener((view, x, y) -> performTapClick());
    }

    /** 点击位置是图片宽高的比例 */
    private void onTap(float x, float y) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // Fractions become drawable pixels and then view pixels, the same space mapAnchor
            // gives; x 0.5 on a 1000px-wide drawable is 500 before mapping.
            float[] point = {x * drawable.getIntrinsicWidth(), y * drawable.getIntrinsicHeight()};
            getDisplayMatrix().mapPoints(point);
            AnchorInfo anchor = attacher.findAnchor(getDisplayMatrix(), point[0], point[1]);
            if (anchor != null) {
                // Selection is by text, so other anchors with the same text are highlighted as
                // well.
                attacher.select(anchor.getText());
                invalidate();
                if (anchorClickListener != null) {
                    anchorClickListener.onAnchorClick(anchor);
                }
                return;
            }
        }
        performTapClick();
    }

    private void performTapClick() {
        if (clickListener != null) {
            clickListener.onClick(this);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // super is not called, so the listener is only stored and clicks reach it through the tap
        // listeners.
        clickListener = listener;
    }

    public void setOnAnchorClickListener(AnchorAttacher.OnAnchorClickListener listener) {
        anchorClickListener = listener;
    }

    /**
     * 生成点位，不改变图片
     *
     * @param width 点位坐标所在原图的宽度，0 表示与图片相同
     * @param rate  原图的缩放比，点位位置只按宽度换算
     */
    public void initAnchors(Activity activity, Drawable drawable, int width, int rate, List<List<String>> points) {
        // Anchors are scaled to the drawable's intrinsic width; with no drawable the scale stays
        // 1.
        attacher.setAnchors(points, width, drawable == null ? 0 : drawable.getIntrinsicWidth());
        invalidate();
    }

    /**
     * 显示图片并生成点位
     *
     * @param showIndex 为 true 时标出全部点位，否则只标出选中的点位
     */
    public void setImageWithAnchors(Activity activity, Drawable drawable, int width, int rate, List<List<String>> points, boolean showIndex) {
        setImageDrawable(drawable);
        // True marks every anchor; false marks only the selected ones.
        attacher.setShowAll(showIndex);
        initAnchors(activity, drawable, width, rate, points);
    }

    public void selectAnchor(String text) {
        attacher.select(text);
        invalidate();
    }

    /** 高亮文字相同的点位，没有时返回 false */
    public boolean highlightAnchor(String text) {
        // When no anchor matches, the previous selection stays; the view is redrawn either way.
        boolean found = attacher.select(text);
        invalidate();
        return found;
    }

    public void resetAnchor() {
        attacher.clearSelection();
        invalidate();
    }

    public void showNote(String note) {
        attacher.setNote(note);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (attacher != null) {
            // Drawn after super so the anchors sit on top of the image.
            attacher.draw(canvas, getDisplayMatrix(), getHeight());
        }
    }
}
