/*
 * Supplies the picker's ImageLoader interface with Glide, loading a local file path into an
 * ImageView. Both methods do the same thing and ignore width and height; thumbnail(0.1f) shows a
 * tenth-size version first while the full image loads.
 */
package com.selnovio.takephoto;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * 基于Glide加载本地图片
 */
public class GlideImageLoader2 implements ImageLoader {

    @Override
    public void loadImage(Activity activity, String imagePath, ImageView imageView, int width, int height) {
        Glide.with(activity).load(Uri.fromFile(new File(imagePath)))
                .thumbnail(0.1f)
                .into(imageView);
    }


    @Override
    public void loadThumbnail(Activity activity, String imagePath, ImageView imageView, int width, int height) {
        Glide.with(activity).load(Uri.fromFile(new File(imagePath)))
                .thumbnail(0.1f)
                .into(imageView);
    }
}
