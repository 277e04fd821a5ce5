/*
 * Pages through full-size images for a list of URLs; each page is inflated with a zoomable
 * PhotoView, a loading spinner and a clickable frame. instantiateItem starts a Glide load whose
 * callbacks hide the spinner and show either the image or a placeholder background. It then adds
 * the page to the container and returns the page view itself as the page key, which
 * isViewFromObject and destroyItem rely on. Taps on a page are passed to the public listener field
 * with the view, URL and position.
 */
package com.belretro.pjl.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoView;
import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.belretro.binding.R;
import com.belretro.pjl.utils.ImageLoader2;

import java.util.List;

public class EpcShopPagerAdapter extends PagerAdapter {
    private Activity activity;
    private List<String> imageUrls;
    public OnPageClickListener listener;


    public EpcShopPagerAdapter(Activity activity, List<String> imageUrls) {
        this.activity = activity;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        // A null URL list yields zero pages instead of failing.
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page view itself, so an identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_epc_shop_img,null);
        PhotoView photoView = view.findViewById(R.id.photo_view);
        QMUILoadingView loadingView = view.findViewById(R.id.loading_progress);
        FrameLayout frameLayout = view.findViewById(R.id.photo_content);
        // An empty or null URL skips loading entirely, which leaves the spinner and the image in
        // their layout defaults.
        if (!TextUtils.isEmpty(imageUrls.get(position))) {
            loadingView.setVisibility(View.VISIBLE);
            Glide.with(activity).load(imageUrls.get(position)).apply(ImageLoader2.getCenterCropOptions()).into(new SimpleTarget() {
                @Override
                public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                    // The target is declared raw, so the resource arrives as an Object and is cast
                    // to Drawable before it is shown.
                    showImage((Drawable) resource, transition);
                }

                public void showImage(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    photoView.setImageDrawable(resource);
                    loadingView.setVisibility(View.GONE);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    loadingView.setVisibility(View.GONE);
                    photoView.setBackgroundResource(R.drawable.default_noimg);
                }
            });
        }

        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so a listener assigned after the page was
                // created still receives taps.
                if (listener != null) {
                    listener.onPageClick(photoView, imageUrls.get(position), position);
                }
            }
        });
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added, since that view was returned as the
        // key.
        container.removeView((View) object);
    }

    public interface OnPageClickListener {
        void onPageClick(View view, String imgUrl, int position);
    }
}
