/*
 * Implements ImageEngine with Picasso. Thumbnails are resized to a square and center-cropped
 * behind a placeholder, while full images are scaled to fit inside the given box at high priority.
 * GIF requests reuse these static paths, and supportAnimatedGif reports false.
 */
package com.tencent.qcloud.uikit.common.component.picture.imageEngine.impl;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.tencent.qcloud.uikit.common.component.picture.imageEngine.ImageEngine;

/**
 * Picasso的加载引擎
 */

public class PicassoEngine implements ImageEngine {
    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // Example: resize 200 gives a 200 by 200 crop taken from the image's center, whatever its
        // aspect ratio.
        Picasso.with(context).load(uri).placeholder(placeholder).resize(resize, resize).centerCrop().into(imageView);
    }

    @Override
    public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        loadThumbnail(context,resize,placeholder,imageView,uri);
    }

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // centerInside keeps the aspect ratio, so one side may be smaller than the requested box.
        Picasso.with(context).load(uri).resize(resizeX, resizeY).priority(Picasso.Priority.HIGH).centerInside().into(imageView);
    }

    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        loadImage(context,resizeX,resizeY,imageView,uri);
    }

    @Override
    public boolean supportAnimatedGif() {
        return false;
    }
}
