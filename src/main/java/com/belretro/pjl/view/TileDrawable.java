/*
 * Draws a wrapped drawable repeatedly across its bounds, scaling the canvas so each copy fills the
 * full height, then either laying copies edge to edge or centring a fixed number of them in equal
 * slots.
 */
package com.belretro.pjl.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

/**
 * 名称：瓷砖样式的drawable
 **/
public class TileDrawable extends BaseDrawable {

    private Drawable mDrawable;
    /**
     * Below zero fills the width edge to edge, the last tile possibly overhanging the right side;
     * zero draws nothing.
     */
    private int mTileCount = -1;

    public TileDrawable(Drawable drawable){
        this.mDrawable = drawable;
    }

    public Drawable getDrawable() {
        return mDrawable;
    }

    public int getTileCount() {
        return mTileCount;
    }

    public void setTileCount(int tileCount) {
        mTileCount = tileCount;
        invalidateSelf();
    }

    @NonNull
    @Override
    public Drawable mutate() {
        mDrawable = mDrawable.mutate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas, int width, int height) {
        mDrawable.setAlpha(mAlpha);
        ColorFilter colorFilter = getColorFilterForDrawing();
        if (colorFilter != null) {
            mDrawable.setColorFilter(colorFilter);
        }

        int intrinsicHeight = mDrawable.getIntrinsicHeight();

        // Scale so that one tile fills the full height
        float yScale = (float) height / intrinsicHeight;
        canvas.scale(yScale, yScale);
        // Width in scaled units: height 100 and intrinsic height 50 give yScale 2, so a width of
        // 300 becomes 150.
        float scaledWidth = width / yScale;

        if (mTileCount < 0) {
            int intrinsicWidth = mDrawable.getIntrinsicWidth();
            for (int x = 0; x < scaledWidth; x += intrinsicWidth) {
                mDrawable.setBounds(x, 0, x + intrinsicWidth, intrinsicHeight);
                mDrawable.draw(canvas);
            }
        } else {
            float widthPerTile = scaledWidth / mTileCount;
            for (int i = 0; i < mTileCount; i++) {
                int intrinsicWidth = mDrawable.getIntrinsicWidth();
                // Centre of slot i: scaledWidth 150 and 3 tiles give slots of 50 and centres 25,
                // 75, 125; intrinsic width 20 then yields bounds 15–35, 65–85 and 115–135.
                float x = (i + 0.5f) * widthPerTile;
                float left = x - intrinsicWidth / 2f;
                float right = x + intrinsicWidth / 2f;

                mDrawable.setBounds(Math.round(left), 0, Math.round(right), intrinsicHeight);
                mDrawable.draw(canvas);
            }
        }
    }
}
