/* Stand-in for ImagePicker (repackaged lzy imagepicker, com.imagepicker): how the picker shows an image file in a view. */
package com.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(Activity activity, String path, ImageView imageView, int width, int height);

    void loadThumbnail(Activity activity, String path, ImageView imageView, int width, int height);
}
