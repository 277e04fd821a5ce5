/* Stand-in for MagicIndicator's LinePagerIndicator (repackaged here as com.view.magicindicator; upstream is JitPack only). */
package com.view.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.view.magicindicator.buildins.UIUtil;
import com.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.view.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/** A rounded line at the bottom, under the selected title, sliding with the pager. */
public class LinePagerIndicator extends View implements IPagerIndicator {
    /** As wide as the title. */
    public static final int MODE_MATCH_EDGE = 0;
    /** As wide as the title's text. */
    public static final int MODE_WRAP_CONTENT = 1;
    /** setLineWidth wide, centred under the title. */
    public static final int MODE_EXACTLY = 2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLine = new RectF();
    private int mMode = MODE_MATCH_EDGE;
    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;
    private float mYOffset;
    private List<PositionData> mPositions;
    private int mPosition;
    private float mOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = UIUtil.dip2px(context, 3);
        mLineWidth = UIUtil.dip2px(context, 10);
        mPaint.setColor(0xffff0000);
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
    }

    /** The first colour is used. */
    public void setColors(Integer... colors) {
        // LinePagerIndicator picks each position's colour from the list, wrapping round, and
        // blends between them while scrolling; this stub paints every position in the first
        // colour.
        if (colors.length > 0) {
            mPaint.setColor(colors[0]);
        }
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositions = dataList;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        if (mOffset == 0) {
            mPosition = position;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private float left(PositionData data) {
        switch (mMode) {
            case MODE_WRAP_CONTENT:
                return data.mContentLeft;
            case MODE_EXACTLY:
                return data.horizontalCenter() - mLineWidth / 2;
            default:
                return data.mLeft;
        }
    }

    private float right(PositionData data) {
        switch (mMode) {
            case MODE_WRAP_CONTENT:
                return data.mContentRight;
            case MODE_EXACTLY:
                return data.horizontalCenter() + mLineWidth / 2;
            default:
                return data.mRight;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPositions == null || mPositions.isEmpty()) {
            return;
        }
        PositionData from = mPositions.get(Math.min(Math.max(mPosition, 0), mPositions.size() - 1));
        PositionData to = mPositions.get(Math.min(Math.max(mPosition + 1, 0), mPositions.size() - 1));
        float left = left(from) + (left(to) - left(from)) * mOffset;
        float right = right(from) + (right(to) - right(from)) * mOffset;
        float bottom = getHeight() - mYOffset;
        mLine.set(left, bottom - mLineHeight, right, bottom);
        canvas.drawRoundRect(mLine, mRoundRadius, mRoundRadius, mPaint);
    }
}
