/*
 * Pages through a list of image URLs in a ViewPager, one inflated photo view per page.
 * instantiateItem shows a spinner, then loads the image through Glide into a custom target. On
 * success the target swaps the spinner for the image; on failure it shows a fallback picture. The
 * page is then added to the container, and destroyItem later removes the same view. Taps on a
 * photo go to the optional OnImageClickListener with the URL and page index.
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

/**
 * 显示图片的ViewPager适配器
 */
public class CommonImgPagerAdapter extends PagerAdapter {

    private Activity activity;
    private List<String> urls;

    public interface OnImageClickListener {
        void onImageClick(View view, String url, int position);
    }

    public OnImageClickListener listener;

    /**
     * ViewPager适配器的构造函数
     *
     * @param activity 当前Activity
     * @param urls     需要展示的图片的url集合
     */
    public CommonImgPagerAdapter(Activity activity, List<String> urls) {
        this.activity = activity;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so instantiateItem is never called.
        return urls == null ? 0 : urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough.
        return view == object;
    }

    /**
     * 初始化一个条目
     *
     * @param container ViewPager
     * @param i         条目在ViewPager中的坐标
     */
    @Override
    public Object instantiateItem(ViewGroup container, final int i) {
        // Inflated without a parent; the view is attached to the container explicitly below.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_imagview, null);
        final ImageView photoView = (ImageView) itemView.findViewById(R.id.photo_view);
        final QMUILoadingView loading = (QMUILoadingView) itemView.findViewById(R.id.loading_progress);
        // An empty URL skips loading entirely; this code then neither shows the spinner nor sets
        // an image.
        if (!TextUtils.isEmpty(urls.get(i))) {
            loading.setVisibility(View.VISIBLE);
            // A custom target handles both outcomes, so the spinner is hidden whether the load
            // succeeds or fails.
            Glide.with(activity).load(urls.get(i)).apply(ImageLoader2.getCenterCropOptions()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    photoView.setImageDrawable(resource);
                    loading.setVisibility(View.GONE);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    loading.setVisibility(View.GONE);
                    photoView.setImageResource(R.drawable.default_noimg);
                }
            });
        }
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // i is captured per page, so each page reports its own index and URL.
                    listener.onImageClick(photoView, urls.get(i), i);
                }
            }
        });
        // The ViewPager needs the page added to the container before it is returned.
        container.addView(itemView);

        return itemView;
    }

    /**
     * 销毁一个条目
     *
     * @param container ViewPager
     * @param i         条目在ViewPager中的坐标
     * @param object    需要销毁的条目View
     */
    @Override
    public void destroyItem(ViewGroup container, int i, Object object) {
        // object is the itemView that instantiateItem returned for this position.
        container.removeView((View) object);
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }
}
