/*
 * Draws the scan frame described by an OcrTypeHelper over the camera preview. On each draw the
 * frame's fractions are scaled to the view size, the area around the frame is darkened, and a hint
 * is written below it. The view fills its parent and reads the helper on every draw, so changed
 * helper values appear on the next redraw.
 */
package com.kernal.smartvision.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import com.kernal.smartvision.ocr.OcrTypeHelper;

/**
 * 扫描框：框外半透明遮罩，框线与提示文字。框的位置与大小是本视图宽高的比例。
 */
public class RectFindView extends View {
    private final OcrTypeHelper ocrTypeHelper;
    private final boolean isPortrait;
    private final Paint maskPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF frame = new RectF();

    public RectFindView(Context context, OcrTypeHelper ocrTypeHelper, boolean isPortrait) {
        super(context);
        this.ocrTypeHelper = ocrTypeHelper;
        this.isPortrait = isPortrait;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Black with alpha 0x99, about 60 percent opaque.
        maskPaint.setColor(0x99000000);
        framePaint.setColor(Color.GREEN);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // For the portrait VIN frame on a 1080x1920 view: left 108, top 672, right 972, bottom
        // 864.
        frame.set(ocrTypeHelper.leftPointX * w, ocrTypeHelper.leftPointY * h,
                (ocrTypeHelper.leftPointX + ocrTypeHelper.width) * w, (ocrTypeHelper.leftPointY + ocrTypeHelper.height) * h);
        // The top and bottom bands span the full width, and the side pieces cover only the frame's
        // height, so the four rectangles do not overlap.
        canvas.drawRect(0, 0, w, frame.top, maskPaint);
        canvas.drawRect(0, frame.bottom, w, h, maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
        canvas.drawRect(frame.right, frame.top, w, frame.bottom, maskPaint);
        canvas.drawRect(frame, framePaint);
        String tip = isPortrait ? "请将VIN码置于框内" : "请横向将VIN码置于框内";
        // The text baseline sits two text sizes below the frame, centered on it.
        canvas.drawText(tip, frame.centerX(), frame.bottom + textPaint.getTextSize() * 2, textPaint);
    }
}
