/*
 * Pages through part-diagram images for a ViewPager, one inflated page per PicothBean. Each page
 * shows a spinner while Glide loads the picture into a custom target. Once the image is ready, the
 * page overlays clickable anchors built from the bean's width, rate and wz data, and can add a
 * footnote. Tapping an anchor reports its text and the page position to wzClickListener. When
 * clickable is set, tapping the picture opens PrePhotoEpcActivity with the whole list. A failed
 * load, or any error while attaching anchors, shows a default image instead.
 */
package com.belretro.pjl.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.view.AnchorInfo;
import com.view.photoview.AnchorAttacher;
import com.view.photoview.AnchorPhotoView;
import com.belretro.binding.R;
import com.belretro.pjl.activity.epc.PrePhotoEpcActivity;
import com.belretro.pjl.bean.CarRelatation;
import com.belretro.pjl.utils.ImageLoader2;
import com.belretro.pjl.utils.IntentMapUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EpcImgPagerAdapter extends PagerAdapter {

    private List<CarRelatation.PicothBean> picList;
    private Activity activity;
    private boolean clickable = false;
    private boolean showIndex = false;
    private boolean showLabel = false;

    /**
     * The footnote text. Only the constructor taking a String sets it; the other constructors
     * leave it null.
     */
    private String title;

    public EpcImgPagerAdapter(Activity activity, List<CarRelatation.PicothBean> list, boolean clickable, boolean showIndex) {
        this(activity, list, clickable, showIndex, null);
    }

    public EpcImgPagerAdapter(Activity activity, List<CarRelatation.PicothBean> list, boolean clickable, boolean showIndex, String title) {
        this.activity = activity;
        this.picList = list;
        this.showIndex = showIndex;
        this.clickable = clickable;
        this.title = title;
    }

    public EpcImgPagerAdapter(Activity activity, List<CarRelatation.PicothBean> list, boolean clickable, boolean showIndex, boolean showLabel) {
        this.activity = activity;
        this.picList = list;
        this.showIndex = showIndex;
        this.clickable = clickable;
        this.showLabel = showLabel;
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so the key and the view are
        // compared by identity.
        return view == object;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so instantiateItem is never called in that case.
        return picList == null ? 0 : picList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RelativeLayout itemView = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.item_epc_img, null);
        // Stores the page position on the view as its tag.
        itemView.setTag(position);
        AnchorPhotoView photoView = (AnchorPhotoView) itemView.findViewById(R.id.epc_pic);
        QMUILoadingView progressBar = (QMUILoadingView) itemView.findViewById(R.id.progress);
        progressBar.setVisibility(View.VISIBLE);
        if (clickable) {
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The full-screen viewer gets the start position, the entire list and the
                    // index flag through IntentMapUtils.
                    Intent data = new Intent(activity, PrePhotoEpcActivity.class);
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("position", position);
                    map.put("list", picList);
                    map.put("show_index", showIndex);
                    IntentMapUtils.putMapInIntent(data, map);
                    activity.startActivity(data);
                }
            });
        }

        Glide.with(activity).load(picList.get(position).getPic()).apply(ImageLoader2.getDefaultOptions()).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                progressBar.setVisibility(View.GONE);
                try {

                    // Width and rate from the bean are passed along with the wz anchor data.
                    // showIndex is also passed, and it controls the footnote below.
                    photoView.setImageWithAnchors(activity, resource, picList.get(position).getWidth(),
                            picList.get(position).getRate(), picList.get(position).getWz(), showIndex);

                    //索引注脚：优先用 title，否则用第一个 wz
                    if (showIndex) {
                        if (!TextUtils.isEmpty(title)) {
                            photoView.showNote(title);
                        } else {
                            if (picList.get(position).getWz() != null && picList.get(position).getWz().size() > 0 && picList.get(position).getWz().get(0) != null) {
                                photoView.showNote(picList.get(position).getWz().get(0).get(0));
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception while attaching anchors or the note replaces the picture with
                    // the center-cropped default image.
                    Glide.with(activity).load(R.drawable.default_noimg).apply(ImageLoader2.getCenterCropOptions()).into(photoView);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                progressBar.setVisibility(View.GONE);
                Glide.with(activity).load(R.drawable.default_noimg).apply(ImageLoader2.getCenterCropOptions()).into(photoView);
                // The spinner is hidden before the fallback image loads, so a failed page never
                // keeps spinning.
                super.onLoadFailed(errorDrawable);
            }
        });


        photoView.setOnAnchorClickListener(new AnchorAttacher.OnAnchorClickListener() {
            @Override
            public void onAnchorClick(AnchorInfo anchorInfo) {
                // The listener is read when the tap happens, so one set after the pages were
                // created still receives clicks.
                if (wzClickListener != null) {
                    wzClickListener.onWzClick(anchorInfo.getText(), position);
                }
            }
        });

        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page view was returned as its own key, so it can be removed directly.
        container.removeView((View) object);
    }

    public void setWzClickListener(OnWzClickListener wzClickListener) {
        this.wzClickListener = wzClickListener;
    }

    public interface OnWzClickListener {
        public void onWzClick(String id, int position);
    }

    /**
     * Can be null. Taps on anchors are then ignored.
     */
    public OnWzClickListener wzClickListener;
}
