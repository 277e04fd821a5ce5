/*
 * Subclasses Glide's RequestManager so the builders it hands out are GlideRequestBuilder instances
 * and options stored through setRequestOptions are ImageOptions. Overriding as routes typed
 * builder creation through asType; the typed wrappers for bitmap, gif, drawable, file, load and
 * download call base methods that build through as, which the casts back to GlideRequestBuilder
 * rely on. The load wrappers all return Drawable builders, matching the base load methods' return
 * type.
 */
package com.belretro.pjl.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class GlideRequestManager extends RequestManager {
    public GlideRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull
            Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    // Options that are not already ImageOptions get wrapped so the typed options class is kept.
    @Override
    protected void setRequestOptions(@NonNull RequestOptions toSet) {
        // The instanceof check keeps an ImageOptions that is passed in from being wrapped a second
        // time.
        if (toSet instanceof ImageOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions(new ImageOptions().applyOptions(toSet));
        }
    }
    /**
     * applyDefaultRequestOptions layers the given options over the current defaults, whereas
     * setOptions below replaces the defaults outright.
     */
    @NonNull
    public GlideRequestManager applyOptions(@NonNull RequestOptions requestOptions) {
        return (GlideRequestManager) super.applyDefaultRequestOptions(requestOptions);
    }

    @NonNull
    public GlideRequestManager setOptions(@NonNull RequestOptions requestOptions) {
        return (GlideRequestManager) super.setDefaultRequestOptions(requestOptions);
    }

    /**
     * Builds the subtype directly from this manager's glide and context fields, so it makes no
     * base as call and cannot loop back into the override below.
     */
    @CheckResult
    @NonNull
    public <ResourceType> GlideRequestBuilder<ResourceType> asType(@NonNull Class<ResourceType> resourceClass) {
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }

    // Makes every builder created by this manager a GlideRequestBuilder.
    @Override
    @CheckResult
    @NonNull
    public <ResourceType> RequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        return asType(resourceClass);
    }
    /**
     * These three typed builders come from base calls that build through as, which is what makes
     * each cast hold.
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<Bitmap> asBitmapBuilder() {
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }
    @CheckResult
    @NonNull
    public GlideRequestBuilder<GifDrawable> asGifBuilder() {
        return (GlideRequestBuilder<GifDrawable>) super.asGif();
    }
    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> asDrawableBuilder() {
        return (GlideRequestBuilder<Drawable>) super.asDrawable();
    }
    /**
     * The base load methods start from a Drawable builder, hence the Drawable result type whatever
     * the model is.
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> loadBitmap(@Nullable Bitmap bitmap) {
        return (GlideRequestBuilder<Drawable>) super.load(bitmap);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> loadDrawable(@Nullable Drawable drawable) {
        return (GlideRequestBuilder<Drawable>) super.load(drawable);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> loadString(@Nullable String string) {
        return (GlideRequestBuilder<Drawable>) super.load(string);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> loadUri(@Nullable Uri uri) {
        return (GlideRequestBuilder<Drawable>) super.load(uri);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> loadFile(@Nullable File file) {
        return (GlideRequestBuilder<Drawable>) super.load(file);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable>  loadResId(@DrawableRes @RawRes @Nullable Integer resourceId) {
        return (GlideRequestBuilder<Drawable>) super.load(resourceId);
    }
    @Deprecated
    @CheckResult
    public GlideRequestBuilder<Drawable> loadUrl(@Nullable URL url) {
        return (GlideRequestBuilder<Drawable>) super.load(url);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> loadBytes(@Nullable byte[] model) {
        return (GlideRequestBuilder<Drawable>) super.load(model);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> loadObject(@Nullable Object model) {
        return (GlideRequestBuilder<Drawable>) super.load(model);
    }

    /**
     * Both download forms return File builders; downloadBuilder also sets object as the model on
     * the builder it returns.
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<File> downloadOnlyBuilder() {
        return (GlideRequestBuilder<File>) super.downloadOnly();
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<File> downloadBuilder(@Nullable Object object) {
        return (GlideRequestBuilder<File>) super.download(object);
    }
    /**
     * Unlike downloadOnlyBuilder, this asks the base for a plain File builder rather than the
     * download-only one.
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<File> asFileBuilder() {
        return (GlideRequestBuilder<File>) super.asFile();
    }

}
