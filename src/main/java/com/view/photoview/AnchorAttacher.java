/*
 * Anchors built by setAnchors are stored in drawable pixels. findAnchor and draw both pass them
 * through mapAnchor with the caller's display matrix, so hit tests and drawing agree at any zoom
 * or pan. The selection is held as text, so every anchor sharing that text is drawn filled.
 * setAnchors also clears the selection, while showAll and note only change what draw paints.
 */
package com.view.photoview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.TypedValue;

import com.view.AnchorInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片上的点位：由接口的点位坐标生成，按图片的显示矩阵画出，并判断点击落在哪个点位上。
 * 点位坐标是原图像素（左、上、右、下），原图宽度给出时按显示图片的宽度换算。
 */
public class AnchorAttacher {
    private final Context context;
    private final List<AnchorInfo> anchors = new ArrayList<>();
    private String selectedText;
    private boolean showAll;
    private String note;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One RectF is reused by every mapAnchor call, so a returned rectangle is valid only until the
     * next call.
     */
    private final RectF rect = new RectF();
    /**
     * 23dp in pixels, used as the smallest tap box and as the note's margin.
     */
    private final int minSize;

    public AnchorAttacher(Context context) {
        this.context = context;
        minSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 23, context.getResources().getDisplayMetrics());
    }

    /**
     * @param points    每个点位为 [文字, 左, 上, 右, 下]，少于5项的忽略
     * @param imgWidth  坐标所在原图的宽度，0 表示与显示图片相同
     * @param drawWidth 显示图片的宽度
     */
    void setAnchors(List<List<String>> points, int imgWidth, int drawWidth) {
        anchors.clear();
        selectedText = null;
        if (points == null) {
            return;
        }
        // Maps source pixels to drawable pixels: imgWidth 2000 with drawWidth 1000 gives 0.5, so
        // left 400 becomes 200. Heights use the same width factor. Either width at 0 gives 1.
        float scale = imgWidth > 0 && drawWidth > 0 ? drawWidth / (float) imgWidth : 1f;
        for (List<String> point : points) {
            if (point == null || point.size() < 5) {
                continue;
            }
            try {
                AnchorInfo anchor = new AnchorInfo();
                anchor.setText(point.get(0));
                // The int casts truncate toward zero.
                anchor.setLeft((int) (Float.parseFloat(point.get(1)) * scale));
                anchor.setTop((int) (Float.parseFloat(point.get(2)) * scale));
                anchor.setRight((int) (Float.parseFloat(point.get(3)) * scale));
                anchor.setBottom((int) (Float.parseFloat(point.get(4)) * scale));
                anchors.add(anchor);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    void setNote(String note) {
        this.note = note;
    }

    /** 选中文字相同的点位，没有这样的点位时返回 false */
    boolean select(String text) {
        for (AnchorInfo anchor : anchors) {
            if (TextUtils.equals(anchor.getText(), text)) {
                selectedText = text;
                return true;
            }
        }
        return false;
    }

    void clearSelection() {
        selectedText = null;
    }

    /** 显示坐标 (x, y) 处的点位，没有时返回 null */
    AnchorInfo findAnchor(Matrix matrix, float x, float y) {
        for (AnchorInfo anchor : anchors) {
            if (mapAnchor(matrix, anchor).contains(x, y)) {
                return anchor;
            }
        }
        return null;
    }

    /** 点位在屏幕上的区域，至少 23dp 见方 */
    private RectF mapAnchor(Matrix matrix, AnchorInfo anchor) {
        rect.set(anchor.left, anchor.top, anchor.right, anchor.bottom);
        // The display matrix carries drawable pixels to view pixels, applying the current zoom and
        // pan.
        matrix.mapRect(rect);
        if (rect.width() < minSize) {
            // A negative inset grows the box equally on both sides: with minSize 69, a 9px-wide
            // box is inset by -30 and becomes 69 wide around the same centre.
            rect.inset((rect.width() - minSize) / 2, 0);
        }
        if (rect.height() < minSize) {
            rect.inset(0, (rect.height() - minSize) / 2);
        }
        return rect;
    }

    void draw(Canvas canvas, Matrix matrix, int viewHeight) {
        paint.setTextAlign(Paint.Align.CENTER);
        // The paint is shared and its align and colour change below, so the text setup is reset at
        // the start of every draw.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, context.getResources().getDisplayMetrics()));
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (AnchorInfo anchor : anchors) {
            boolean selected = TextUtils.equals(anchor.getText(), selectedText);
            if (!selected && !showAll) {
                continue;
            }
            RectF box = mapAnchor(matrix, anchor);
            // Selected anchors are filled red with white text; the others are outlined red with
            // red text.
            paint.setStyle(selected ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(Color.parseColor("#f40000"));
            canvas.drawRect(box, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(selected ? Color.WHITE : Color.parseColor("#f40000"));
            // Subtracting half of the top and bottom metrics centres the glyphs vertically on the
            // box's centre.
            canvas.drawText(anchor.getText() == null ? "" : anchor.getText(), box.centerX(),
                    box.centerY() - fm.top / 2 - fm.bottom / 2, paint);
        }
        if (!TextUtils.isEmpty(note)) {
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setColor(Color.parseColor("#333333"));
            // The note uses view coordinates, not the matrix, so it stays in the bottom-left
            // corner at any zoom and is drawn whether or not showAll is set.
            canvas.drawText(note, minSize / 2f, viewHeight - minSize / 2f, paint);
        }
    }

    public interface OnAnchorClickListener {
        void onAnchorClick(AnchorInfo anchorInfo);
    }
}
