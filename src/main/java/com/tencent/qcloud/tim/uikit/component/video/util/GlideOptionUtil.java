/*
 * Lazily builds and caches Glide RequestOptions presets for image loading. Each preset lives in
 * its own static field, is created on the first call to its getter, and the same object is
 * returned on every later call. The presets differ in error drawable, loading placeholder, crop
 * transform (center or circle), animation, load priority and cache use.
 */
package com.tencent.qcloud.tim.uikit.component.video.util;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.qcloud.tim.uikit.R;

public class GlideOptionUtil {

    /**
     * Every field starts null and is filled by its getter on first use: sRequestOptions backs
     * error(), sRequestFailOptions backs fail(), scenter backs center(), and noCacheLoadOptions
     * backs noCacheOptions().
     */
    static   RequestOptions sRequestOptions;
    static   RequestOptions sRequestFailOptions;
    static   RequestOptions scenter;
    static   RequestOptions scenterLoading;
    static   RequestOptions round;
    static   RequestOptions defaultStyle;
    static   RequestOptions highLoadOptions;
    static   RequestOptions noCacheLoadOptions;

    public static   RequestOptions error(){
        if(sRequestOptions==null){
            // DiskCacheStrategy.ALL keeps both the source data and the transformed result on disk,
            // and default_noimg is shown when the load fails.
            sRequestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                   .error(com.tencent.qcloud.tim.uikit.R.drawable.default_noimg);
        }
        return sRequestOptions;
    }

    public static   RequestOptions center(){
        if(scenter==null){
            scenter = new RequestOptions()
                    .error(com.tencent.qcloud.tim.uikit.R.drawable.default_noimg)
                    .centerCrop();
        }
        return scenter;
    }

    public static   RequestOptions centerLoading(){
        if(scenterLoading==null){
            // While the load runs, default_noimg is shown as a placeholder; fail_img replaces it
            // on failure, unlike center(), which has no placeholder and uses default_noimg for
            // errors.
            scenterLoading = new RequestOptions()
                    .placeholder(R.drawable.default_noimg)
                    .error(com.tencent.qcloud.tim.uikit.R.drawable.fail_img)
                    .centerCrop();
        }
        return scenterLoading;
    }

    public static   RequestOptions defaultStyle(){
        if(defaultStyle==null){
            // No scale transform and no fade-in are applied, so the image is drawn as decoded and
            // appears at once.
            defaultStyle = new RequestOptions()
                    .dontTransform()
                    .dontAnimate();
        }
        return defaultStyle;
    }

    public static   RequestOptions round(){
        if(round==null){
            round = new RequestOptions().
                    error(R.drawable.default_noimg).
                    circleCrop();
        }
        return round;
    }

    public static RequestOptions fail(){
        if(sRequestFailOptions==null){
            sRequestFailOptions =new  RequestOptions().error(R.drawable.fail_img);
        }
        return sRequestFailOptions;
    }


    public static RequestOptions highLoadOptions(){
        if(highLoadOptions==null){
            // Priority.HIGH asks Glide to start this request ahead of normal-priority ones queued
            // with it.
            highLoadOptions = new RequestOptions().dontAnimate().priority(Priority.HIGH).error(R.drawable.default_noimg);
        }
        return highLoadOptions;
    }

    public static RequestOptions noCacheOptions(){
        if (noCacheLoadOptions==null){
            // Skips both the memory and the disk cache, so each load with these options fetches
            // from the source again and stores nothing.
            noCacheLoadOptions = new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        return noCacheLoadOptions;
    }


}
