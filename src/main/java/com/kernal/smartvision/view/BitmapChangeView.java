/*
 * An AppCompatImageView with no added behavior; its two constructors allow creation from code and
 * from layout XML.
 */
package com.kernal.smartvision.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 显示待识别图片的视图
 */
public class BitmapChangeView extends AppCompatImageView {
    public BitmapChangeView(Context context) {
        super(context);
    }

    public BitmapChangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
