/*
 * Pages a list of drawable resource ids as a banner, inflating one image page per position and
 * reporting taps through an optional listener. instantiateItem adds each inflated view to the
 * container and returns that view as the page key. isViewFromObject matches the key by identity,
 * and destroyItem removes it. The listener is read on each click, so it can be set or replaced at
 * any time.
 */
package com.belretro.pjl.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.belretro.binding.R;

import java.util.List;

/**
 * 首页banner的pagerAdapter
 */
public class ImgIndexPagerAdapter extends PagerAdapter {
    private Activity activity;
    private List<Integer> images;
    private OnImageClickListener listener;

    public ImgIndexPagerAdapter(Activity activity, List<Integer> images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the pager shows no pages.
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflating with no parent means the root's XML layout params are not applied; the view is
        // attached by the addView call below.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_img_index, null);
        ImageView imageView = view.findViewById(R.id.photo_view);
        Glide.with(activity).load(images.get(position)).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onImageClick(position);
                }
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    public interface OnImageClickListener {
        void onImageClick(int position);
    }
}
