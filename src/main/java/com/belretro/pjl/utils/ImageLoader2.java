/*
 * Loads a Drawable through Glide and sets the result as a View's background, sized to the view's
 * measured width and height. If the view has not been measured yet (width and height both 0), each
 * method waits for the first layout change, removes that listener so it fires only once, and loads
 * from there; otherwise it loads at once. loadBackground center-crops and can ask for a scaled
 * thumbnail first. loadRoundedBackground either loads without a transform or applies
 * RoundedCornerTransform. The four getters build RequestOptions on their first call and return
 * that same instance afterwards.
 */
package com.belretro.pjl.utils;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.belretro.binding.R;

public class ImageLoader2 {

    /**
     * Caches all data on disk and shows default_noimg when loading fails; built by the first
     * getDefaultOptions call.
     */
    static RequestOptions defaultOptions;

    /**
     * Center-crops the image and shows default_noimg when loading fails.
     */
    static RequestOptions centerCropOptions;

    /**
     * Skips transformations and animations, so the image is shown as decoded.
     */
    static RequestOptions noTransformOptions;

    /**
     * Only sets fail_img as the error image.
     */
    static RequestOptions failOptions;

    public static RequestOptions getDefaultOptions() {
        // The first call builds the options, and every later call returns the same instance.
        if (defaultOptions == null) {
            defaultOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.default_noimg);
        }
        return defaultOptions;
    }

    /**
     * Uses the same lazy pattern as getDefaultOptions, with center crop instead of a disk cache
     * setting.
     */
    public static RequestOptions getCenterCropOptions() {
        if (centerCropOptions == null) {
            centerCropOptions = new RequestOptions()
                    .error(R.drawable.default_noimg)
                    .centerCrop();
        }
        return centerCropOptions;
    }

    /**
     * Builds options that turn off both transforms and the fade animation on first use.
     */
    public static RequestOptions getNoTransformOptions() {
        if (noTransformOptions == null) {
            noTransformOptions = new RequestOptions()
                    .dontTransform()
                    .dontAnimate();
        }
        return noTransformOptions;
    }

    /**
     * Built on first use with only an error drawable, so every other setting stays at Glide's
     * default.
     */
    public static RequestOptions getFailOptions() {
        if (failOptions == null) {
            failOptions = new RequestOptions()
                    .error(R.drawable.fail_img);
        }
        return failOptions;
    }

    /**
     * <p>加载资源图片，设置View背景</p>
     */
    public static void loadBackground(final View view, final Drawable drawable, final float thumbSizeMultiplier) {
        // A multiplier of 0 means no thumbnail. Any other value goes to Glide's thumbnail(float),
        // which accepts values from 0 to 1; for example, 0.25 first shows a quarter-size version.
        if (thumbSizeMultiplier == 0) {
            // The view counts as unmeasured only when both sizes are 0; a view with one zero
            // dimension loads right away with that size.
            if (view.getMeasuredWidth() == 0 && view.getMeasuredHeight() == 0) {
                view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        // Removed first so that later layout passes do not start the load again.
                        view.removeOnLayoutChangeListener(this);
                        // The measured size is read inside the callback, after layout has set it,
                        // and passed to override so Glide produces the image at the view's size.
                        Glide.with(view)
                                .asDrawable()
                                .load(drawable)
                                .apply(new ImageOptions()
                                        .transform(new CenterCrop())
                                        .override(view.getMeasuredWidth(), view.getMeasuredHeight()))
                                .into(new SimpleTarget<Drawable>() {

                                    // Receives the center-cropped drawable and makes it the view's
                                    // background.
                                    @Override
                                    public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                                        setBackgroundFrom(drawable, transition);
                                    }

                                    // Left empty, so when Glide clears the request the current
                                    // background stays on the view.
                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {
                                    }

                                    public void setBackgroundFrom(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        // API 16 and lower use setBackgroundDrawable; later levels
                                        // use setBackground, which was added in API 16.
                                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                                            view.setBackgroundDrawable(resource);
                                        } else {
                                            view.setBackground(resource);
                                        }
                                    }
                                });
                    }
                });
            } else {
                // The view is already measured, so the load starts now with its current size.
                Glide.with(view)
                        .asDrawable()
                        .load(drawable)
                        .apply(new ImageOptions()
                                .transform((new CenterCrop()))
                                .override(view.getMeasuredWidth(), view.getMeasuredHeight()))
                        .into(new SimpleTarget<Drawable>() {

                            // The annotation only informs lint; the SDK check in setBackgroundFrom
                            // still handles older levels at run time.
                            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                            @Override
                            public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                                setBackgroundFrom(drawable, transition);
                            }

                            // Clearing the request leaves the background in place, as in the
                            // branch above.
                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }

                            // Sets the background with the same version switch as the unmeasured
                            // branch.
                            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                            public void setBackgroundFrom(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                                    view.setBackgroundDrawable(resource);
                                } else {
                                    view.setBackground(resource);
                                }
                            }
                        });
            }

        } else {
            // Thumbnail path: the same measurement check applies, but Glide also loads a
            // scaled-down copy and shows it until the full image is ready.
            if (view.getMeasuredWidth() == 0 && view.getMeasuredHeight() == 0) {
                view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        // Runs once, on the first layout change, then loads with the thumbnail and
                        // center crop.
                        view.removeOnLayoutChangeListener(this);
                        // load on the request manager already returns a Drawable request, which is
                        // the same as the asDrawable call in the branch above.
                        Glide.with(view)
                                .load(drawable)
                                .thumbnail(thumbSizeMultiplier)
                                .apply(new ImageOptions()
                                        .transform((new CenterCrop()))
                                        .override(view.getMeasuredWidth(), view.getMeasuredHeight()))
                                .into(new SimpleTarget<Drawable>() {

                                    // The result is the full center-cropped image, which replaces
                                    // the thumbnail as the background.
                                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                                    @Override
                                    public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                                        setBackgroundFrom(drawable, transition);
                                    }

                                    // Nothing is done with the placeholder when the request is
                                    // cleared.
                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }

                                    // Uses the same SDK switch between setBackgroundDrawable and
                                    // setBackground.
                                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                                    public void setBackgroundFrom(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                                            view.setBackgroundDrawable(resource);
                                        } else {
                                            view.setBackground(resource);
                                        }
                                    }
                                });
                    }
                });
            } else {
                // The view is measured and a multiplier is set, so the thumbnail request starts
                // immediately.
                Glide.with(view)
                        .load(drawable)
                        .thumbnail(thumbSizeMultiplier)
                        .apply(new ImageOptions()
                                .transform((new CenterCrop()))
                                .override(view.getMeasuredWidth(), view.getMeasuredHeight()))
                        .into(new SimpleTarget<Drawable>() {

                            // Either the thumbnail or the full image comes through this callback,
                            // and each one becomes the background when it arrives.
                            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                            @Override
                            public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                                setBackgroundFrom(drawable, transition);
                            }

                            // The background is not reset when the request is cleared.
                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }

                            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                            public void setBackgroundFrom(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                                    view.setBackgroundDrawable(resource);
                                } else {
                                    view.setBackground(resource);
                                }
                            }
                        });
            }
        }

    }

    /**
     * The radii arrive in the order topLeft, bottomLeft, topRight, bottomRight and go to
     * RoundedCornerTransform in that same order. Unlike loadBackground, this method applies no
     * center crop.
     */
    public static void loadRoundedBackground(final View view, final Drawable drawable, final float topLeftRadius, final float bottomLeftRadius,
                                             final float topRightRadius, final float bottomRightRadius) {
        // If all four radii are 0, no transform is applied and the image is only resized to the
        // view.
        if (topLeftRadius == 0 && bottomLeftRadius == 0 && topRightRadius == 0 && bottomRightRadius == 0) {
            if (view.getMeasuredWidth() == 0 && view.getMeasuredHeight() == 0) {
                // When the view is unmeasured, the load waits for the first layout change and then
                // runs once.
                view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        // Unregisters first so that only the first layout change triggers a load.
                        view.removeOnLayoutChangeListener(this);
                        // No transform is applied here; only the override size changes the result.
                        Glide.with(view)
                                .load(drawable)
                                .apply(new ImageOptions()
                                        .override(view.getMeasuredWidth(), view.getMeasuredHeight()))
                                .into(new SimpleTarget<Drawable>() {

                                    // The loaded drawable becomes the background without further
                                    // changes.
                                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                                    @Override
                                    public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                                        setBackgroundFrom(drawable, transition);
                                    }

                                    // Clearing leaves the current background untouched.
                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }

                                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                                    public void setBackgroundFrom(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                                            view.setBackgroundDrawable(resource);
                                        } else {
                                            view.setBackground(resource);
                                        }
                                    }
                                });
                    }
                });
            } else {
                // The view is already measured, so the untransformed load starts at its current
                // size.
                Glide.with(view)
                        .load(drawable)
                        .apply(new ImageOptions()
                                .override(view.getMeasuredWidth(), view.getMeasuredHeight()))
                        .into(new SimpleTarget<Drawable>() {

                            // Sets the loaded drawable as the background.
                            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                            @Override
                            public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                                setBackgroundFrom(drawable, transition);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }

                            // Chooses between the two background setters by SDK level.
                            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                            public void setBackgroundFrom(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                                    view.setBackgroundDrawable(resource);
                                } else {
                                    view.setBackground(resource);
                                }
                            }
                        });
            }
        } else {
            // Any nonzero radius selects the rounded path.
            if (view.getMeasuredWidth() == 0 && view.getMeasuredHeight() == 0) {
                // When the view is unmeasured, the rounded load is postponed until its first
                // layout change.
                view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        view.removeOnLayoutChangeListener(this);

                        // Built inside the callback from the view's context, once the view has
                        // been laid out.
                        RoundedCornerTransform cornerTransform = new RoundedCornerTransform(view.getContext(),
                                topLeftRadius, bottomLeftRadius, topRightRadius, bottomRightRadius);
                        // Only the corner transform is applied, with no center crop as in
                        // loadBackground.
                        Glide.with(view)
                                .load(drawable)
                                .apply(new ImageOptions()
                                        .transform(cornerTransform)
                                        .override(view.getMeasuredWidth(), view.getMeasuredHeight()))
                                .into(new SimpleTarget<Drawable>() {

                                    // The rounded drawable is set as the background.
                                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                                    @Override
                                    public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                                        setBackgroundFrom(drawable, transition);
                                    }

                                    // Clearing the request does not touch the background.
                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }

                                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                                    public void setBackgroundFrom(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                                            view.setBackgroundDrawable(resource);
                                        } else {
                                            view.setBackground(resource);
                                        }
                                    }
                                });
                    }
                });
            } else {
                // The view is already measured, so the transform is built and the load starts
                // immediately.
                RoundedCornerTransform cornerTransform = new RoundedCornerTransform(view.getContext(),
                        topLeftRadius, bottomLeftRadius, topRightRadius, bottomRightRadius);
                Glide.with(view)
                        .load(drawable)
                        .apply(new ImageOptions()
                                .transform(cornerTransform)
                                .override(view.getMeasuredWidth(), view.getMeasuredHeight()))
                        .into(new SimpleTarget<Drawable>() {

                            // Receives the drawable with rounded corners and sets it as the
                            // background.
                            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                            @Override
                            public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                                setBackgroundFrom(drawable, transition);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }

                            // Uses the same version switch as the other targets.
                            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                            public void setBackgroundFrom(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                                    view.setBackgroundDrawable(resource);
                                } else {
                                    view.setBackground(resource);
                                }
                            }
                        });
            }
        }
    }
}
