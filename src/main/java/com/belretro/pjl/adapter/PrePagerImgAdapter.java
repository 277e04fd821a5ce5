/*
 * Supplies ViewPager pages, one per URL, each inflating a photo view with a loading indicator and
 * loading its image asynchronously. When anchor groups are passed to the four-argument
 * constructor, each loaded image also gets anchors set up from those groups at the stored index,
 * and the first URL of the first group is selected. Pages are the inflated views themselves, so
 * isViewFromObject compares identity and destroyItem removes the view that was returned.
 */
package com.belretro.pjl.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.view.photoview.AnchorPhotoView;
import com.belretro.binding.R;
import com.belretro.pjl.utils.ImageLoader2;

import java.util.List;

public class PrePagerImgAdapter extends PagerAdapter {
    private List<String> imageUrls;
    /**
     * Optional; when null, pages show the image without anchors.
     */
    private List<List<String>> extraUrlGroups;

    private Activity activity;

    /**
     * Passed to initAnchors for every page; it is not tied to the page position.
     */
    private int currentIndex;

    /**
     * Leaves extraUrlGroups null and currentIndex at 0, so no anchors are set up.
     */
    public PrePagerImgAdapter(Activity activity, List<String> imageUrls) {
        this.activity = activity;
        this.imageUrls = imageUrls;
    }

    public PrePagerImgAdapter(Activity activity, List<String> imageUrls, List<List<String>> extraUrlGroups, int currentIndex) {
        this.activity = activity;
        this.imageUrls = imageUrls;
        this.extraUrlGroups = extraUrlGroups;
        this.currentIndex = currentIndex;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages rather than failing.
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view = LayoutInflater.from(activity).inflate(R.layout.item_pre_img, null);
        final AnchorPhotoView photoView = (AnchorPhotoView) view.findViewById(R.id.photo_view);
        final QMUILoadingView loadingProgress = (QMUILoadingView) view.findViewById(R.id.loading_progress);

        // With an empty URL no request starts, and the page is added just as it was inflated.
        if (imageUrls != null && !TextUtils.isEmpty(imageUrls.get(position))) {
            loadingProgress.setVisibility(View.VISIBLE);
            Glide.with(activity).load(imageUrls.get(position))
                    .apply(ImageLoader2.getCenterCropOptions())
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // On failure the spinner is hidden and the placeholder is shown as the
                            // background; the image drawable stays unset.
                            super.onLoadFailed(errorDrawable);
                            loadingProgress.setVisibility(View.GONE);
                            photoView.setBackgroundResource(R.drawable.default_noimg);
                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            try {
                                photoView.setImageDrawable(resource);
                                if (extraUrlGroups != null) {
                                    // The loaded drawable is passed along with the groups, so
                                    // anchors can only be set up here, once the image has arrived.
                                    photoView.initAnchors(activity, resource, currentIndex, 0, extraUrlGroups);
                                    // Example: groups [[a, b], [c]] select a; an empty or null
                                    // first group selects nothing.
                                    if (extraUrlGroups.size() > 0) {
                                        if (extraUrlGroups.get(0) != null && extraUrlGroups.get(0).size() > 0) {
                                            photoView.selectAnchor(extraUrlGroups.get(0).get(0));
                                        }
                                    }
                                }

                                loadingProgress.setVisibility(View.GONE);
                            } catch (Exception e) {
                                // If anchor setup throws, the placeholder goes in as the
                                // background and the hide call above is skipped, so the spinner
                                // stays visible.
                                photoView.setBackgroundResource(R.drawable.default_noimg);
                            }
                        }
                    });
        }

        // The view is added before being returned because the pager uses the returned object as
        // the page key.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view that instantiateItem returned for this page.
        container.removeView((View) object);
    }
}
