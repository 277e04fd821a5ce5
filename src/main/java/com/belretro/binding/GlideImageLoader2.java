/*
 * Implements the image picker library's loader interface with Glide, so the home banners can hand
 * over an image address and a target view; both methods ignore the width and height they receive.
 */
package com.belretro.binding;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.imagepicker.loader.ImageLoader;

/**
 * Loads the banners' images, given as addresses, with Glide.
 */
public class GlideImageLoader2 implements ImageLoader {

    @Override
    public void loadImage(Activity activity, String imagePath, ImageView imageView, int width, int height) {
        Glide.with(activity).load(imagePath).into(imageView);
    }

    @Override
    public void loadThumbnail(Activity activity, String imagePath, ImageView imageView, int width, int height) {
        // Glide first shows a tenth-size version of the same image while the full one loads.
        Glide.with(activity).load(imagePath).thumbnail(0.1f).into(imageView);
    }
}
