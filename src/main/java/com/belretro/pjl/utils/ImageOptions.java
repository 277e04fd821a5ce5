/*
 * Subclasses Glide's RequestOptions so the app's chained option calls can stay typed as
 * ImageOptions. Each setter calls the matching RequestOptions method and casts the result back.
 * withDefaults and withErrorImage are other names for defaultOptions and errorImage.
 */
package com.belretro.pjl.utils;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.belretro.binding.R;
import com.bumptech.glide.request.RequestOptions;

/**
 * The app's Glide request options: the default placeholder, the error image, and merging.
 */
public class ImageOptions extends RequestOptions {

    public ImageOptions defaultOptions() {
        return (ImageOptions) placeholder(R.drawable.default_noimg);
    }

    public ImageOptions withDefaults() {
        return defaultOptions();
    }

    public ImageOptions errorImage(@DrawableRes int resId) {
        return (ImageOptions) error(resId);
    }

    public ImageOptions withErrorImage(@DrawableRes int resId) {
        return errorImage(resId);
    }

    public ImageOptions applyOptions(@NonNull RequestOptions options) {
        return (ImageOptions) apply(options);
    }
}
