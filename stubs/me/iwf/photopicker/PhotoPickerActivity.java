/* Stand-in for PhotoPicker (me.iwf.photopicker): its picker screen, the image grid of the ImagePicker stand-in returning paths. */
package me.iwf.photopicker;

import android.content.Intent;

import com.imagepicker.bean.ImageItem;
import com.imagepicker.ui.ImageGridActivity;

import java.util.ArrayList;

/**
 * This stub has no full-screen preview of a tapped photo, unlike the library's picker; it only
 * returns the chosen paths.
 */
public class PhotoPickerActivity extends ImageGridActivity {

    @Override
    protected void readSettings() {
        limit = getIntent().getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, 9);
        multiMode = limit > 1;
        showCamera = getIntent().getBooleanExtra(PhotoPicker.EXTRA_SHOW_CAMERA, true);
        showGif = getIntent().getBooleanExtra(PhotoPicker.EXTRA_SHOW_GIF, false);
        crop = false;
        loader = null;
    }

    @Override
    protected void deliver(ArrayList<ImageItem> items) {
        ArrayList<String> paths = new ArrayList<>();
        for (ImageItem item : items) {
            paths.add(item.path);
        }
        Intent data = new Intent();
        data.putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, paths);
        setResult(RESULT_OK, data);
        finish();
    }
}
