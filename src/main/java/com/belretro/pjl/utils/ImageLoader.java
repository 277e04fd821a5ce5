package com.belretro.pjl.utils;

import com.belretro.binding.R;

public class ImageLoader {

    /**
     * Default placeholder, and the failure image when the load fails.
     */
    public static ImageOptions getDefaultOptions() {
        return new ImageOptions().defaultOptions().errorImage(R.drawable.fail_img);
    }
}
