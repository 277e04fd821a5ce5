/*
 * The region list for the given type is looked up once in the constructor, and every onDraw draws
 * all of it against the view's current size. currentRegionIndex is static, so the camera screen
 * can change the highlight, but the change only shows once the view is redrawn. With region.left
 * 0.1 on a 1080px-wide view, a box starts at x 108.
 */
package com.kernal.smartvision.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import com.kernal.smartvisionocr.utils.TemplateConfig;

import java.util.List;

/**
 * 预览区域扫描框：画出模板中各识别区域，当前区域高亮。区域位置是本视图宽高的比例。
 */
public class ViewfinderView extends View {
    /** 当前识别的区域下标，由相机界面与本视图共用 */
    public static int currentRegionIndex = 0;
    private final List<TemplateConfig.Region> regions;
    private final boolean isLandscape;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ViewfinderView(Context context, TemplateConfig template, String type, boolean isLandscape) {
        super(context);
        // onDraw draws nothing when this lookup gives null.
        this.regions = template.regionMap.get(type);
        this.isLandscape = isLandscape;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        textPaint.setColor(Color.WHITE);
        // 14 scaled pixels, so the label size follows the user's font scale.
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (regions == null) {
            return;
        }
        int w = getWidth();
        int h = getHeight();
        for (int i = 0; i < regions.size(); i++) {
            TemplateConfig.Region region = regions.get(i);
            // Only the region whose index equals the shared index is green; all others are white.
            paint.setColor(i == currentRegionIndex ? Color.GREEN : Color.WHITE);
            float left = region.left * w;
            float top = region.top * h;
            canvas.drawRect(left, top, left + region.width * w, top + region.height * h, paint);
            // The label baseline sits half a text size above the box's top: with a 42px text size
            // and top 300, the baseline is at y 279.
            canvas.drawText(region.label, left, top - textPaint.getTextSize() / 2, textPaint);
        }
    }
}
