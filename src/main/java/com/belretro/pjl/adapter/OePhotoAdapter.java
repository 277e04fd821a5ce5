/*
 * Pages through a list of image URLs, one page per URL. Each page inflates item_oe_img and shows a
 * loading indicator while Glide loads the image with center-crop options. On success it shows the
 * drawable; on failure it sets the placeholder as the background; either way it hides the
 * indicator. Each page is identified by its root view, which is added in instantiateItem and
 * removed in destroyItem.
 */
package com.belretro.pjl.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.belretro.binding.R;
import com.belretro.pjl.utils.ImageLoader2;

import java.util.List;

public class OePhotoAdapter extends PagerAdapter {
    private Activity activity;
    private List<String> images;
    private List<List<String>> imageGroups;
    private int currentIndex;

    /**
     * With only images given, imageGroups stays null and currentIndex stays 0.
     */
    public OePhotoAdapter(Activity activity, List<String> images) {
        this.activity = activity;
        this.images = images;
    }

    public OePhotoAdapter(Activity activity, List<String> images, List<List<String>> imageGroups, int currentIndex) {
        this.activity = activity;
        this.images = images;
        this.imageGroups = imageGroups;
        this.currentIndex = currentIndex;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages rather than an exception.
        return images == null ? 0 : images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated without a parent; the view is attached by the addView call below.
        final View rootView = LayoutInflater.from(activity).inflate(R.layout.item_oe_img, null);
        final ImageView photoView = rootView.findViewById(R.id.photo_view);
        final QMUILoadingView loadingView = rootView.findViewById(R.id.loading_progress);
        // A null or empty URL skips loading and leaves the page's views as inflated.
        if (images != null && !TextUtils.isEmpty(images.get(position))) {
            loadingView.setVisibility(View.VISIBLE);
            Glide.with(activity).load(images.get(position)).apply(ImageLoader2.getCenterCropOptions()).into(new SimpleTarget() {
                @Override
                public void onResourceReady(@NonNull Object model, @Nullable Transition transition) {
                    // The raw SimpleTarget hands back an Object, so the resource is cast to a
                    // Drawable before display.
                    showImage((Drawable) model, transition);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    loadingView.setVisibility(View.GONE);
                    // Failure sets the placeholder as the background, not as the image drawable.
                    photoView.setBackgroundResource(R.drawable.default_noimg);
                }

                public void showImage(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                    photoView.setImageDrawable(drawable);
                    loadingView.setVisibility(View.GONE);
                }
            });
        }
        container.addView(rootView);
        return rootView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page's root view, so the key object and the view are the
        // same instance.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the root view added in instantiateItem.
        container.removeView((View) object);
    }

}
