/*
 * Subclasses Glide's RequestBuilder so each chained call returns this subtype instead of the base
 * type, keeping a fluent chain typed as GlideRequestBuilder. Each public method forwards to the
 * matching base method and casts the result back, relying on the base handing back this builder or
 * a copy with the same runtime class. Instances come from the package-private constructors: one is
 * called by GlideRequestManager.asType, the other copies an existing builder when switching to
 * File output for download-only requests.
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
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Builds a new File-typed builder through the copy constructor, so this builder's settings
     * carry over, then applies the base class's DOWNLOAD_ONLY_OPTIONS to that copy.
     */
    @CheckResult
    @NonNull
    protected GlideRequestBuilder<File> asDownloadOnly() {
        return new GlideRequestBuilder<File>(File.class, this).applyOptions(DOWNLOAD_ONLY_OPTIONS);
    }

    // Keeps download-only requests typed as this builder class.
    @Override
    @CheckResult
    @NonNull
    protected RequestBuilder<File> getDownloadOnlyRequest() {
        return asDownloadOnly();
    }

    /**
     * Called by GlideRequestManager.asType with the manager itself, which is how builders for any
     * resource class come back as this subtype.
     */
    GlideRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Copy constructor used by asDownloadOnly to bring another builder's settings across while
     * changing the output class to transcodeClass.
     */
    GlideRequestBuilder(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /**
     * Every override below follows one pattern: call the base method and cast its result back so
     * the chain keeps this type.
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }
    /**
     * Named applyOptions rather than overriding apply, but it still delegates to apply, so the
     * given options are layered onto this builder's existing ones instead of replacing them.
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> applyOptions(@NonNull RequestOptions options) {
        return (GlideRequestBuilder<TranscodeType>) super.apply(options);
    }

    @SafeVarargs
    @CheckResult
    @NonNull
    public final GlideRequestBuilder<TranscodeType> setThumbnailBuilders(
            @Nullable RequestBuilder<TranscodeType>... requests) {
        return (GlideRequestBuilder<TranscodeType>) super.thumbnail(requests);
    }
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> setThumbnailBuilder(
            @Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
        return (GlideRequestBuilder<TranscodeType>) super.thumbnail(thumbnailRequest);
    }
    /**
     * The named load methods let callers pick the model kind explicitly; each resolves to the base
     * load overload of the same parameter type, so a null model still reaches that specific
     * overload.
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> loadBitmap(@Nullable Bitmap bitmap) {
        return (GlideRequestBuilder<TranscodeType>) super.load(bitmap);
    }
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType>  loadDrawable(@Nullable Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.load(drawable);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType>  loadString(@Nullable String string) {
        return (GlideRequestBuilder<TranscodeType>) super.load(string);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType>  loadUri(@Nullable Uri uri) {
        return (GlideRequestBuilder<TranscodeType>) super.load(uri);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> loadFile(@Nullable File file) {
        return (GlideRequestBuilder<TranscodeType>) super.load(file);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType>  loadResId(
            @DrawableRes @RawRes @Nullable Integer resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    @Deprecated
    @CheckResult
    @SuppressWarnings("unchecked")
    public GlideRequestBuilder<TranscodeType>  loadUrl(@Nullable URL url) {
        return (GlideRequestBuilder<TranscodeType>) super.load(url);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType>  loadBytes(@Nullable byte[] model) {
        return (GlideRequestBuilder<TranscodeType>) super.load(model);
    }

    /**
     * Accepts any model type, so which loader handles it is decided by Glide's registry at runtime
     * rather than by the compiler.
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType>  loadObject(@Nullable Object model) {
        return (GlideRequestBuilder<TranscodeType>) super.load(model);
    }

    /**
     * listener replaces any listeners already set on this builder, while addRequestListener below
     * appends one to them.
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> setListener(
            @Nullable RequestListener<TranscodeType> requestListener) {
        return (GlideRequestBuilder<TranscodeType>) super.listener(requestListener);
    }
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> addRequestListener(
            @Nullable RequestListener<TranscodeType> requestListener) {
        return (GlideRequestBuilder<TranscodeType>) super.addListener(requestListener);
    }
    /**
     * The error builder is started only if this request fails, and it is passed through exactly as
     * given, null included.
     */
    @NonNull
    public GlideRequestBuilder<TranscodeType> setErrorBuilder(
            @Nullable RequestBuilder<TranscodeType> errorBuilder) {
        return (GlideRequestBuilder<TranscodeType>) super.error(errorBuilder);
    }

    /**
     * The multiplier scales this request's own target size for the thumbnail and is expected
     * between 0 and 1; for example 0.25f on a 400 by 400 target first loads a 100 by 100 version.
     */
    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    public GlideRequestBuilder<TranscodeType> setThumbnail(float sizeMultiplier) {
        return (GlideRequestBuilder<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    /**
     * The cast back holds because clone keeps the runtime class of the builder being copied.
     */
    @CheckResult
    public GlideRequestBuilder<TranscodeType> cloneBuilder() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }
}
