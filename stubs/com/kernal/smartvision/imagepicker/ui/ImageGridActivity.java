/* Stand-in for ImagePicker as repackaged inside the Kernal SmartVision module: the com.imagepicker screen, with the Kernal settings, handing the first pick back under "selectPath". */
package com.kernal.smartvision.imagepicker.ui;

import android.content.Intent;

import com.imagepicker.bean.ImageItem;
import com.kernal.smartvision.imagepicker.ImagePicker;

import java.util.ArrayList;

public class ImageGridActivity extends com.imagepicker.ui.ImageGridActivity {
    @Override
    protected void readSettings() {
        ImagePicker picker = ImagePicker.getInstance();
        multiMode = picker.isMultiMode();
        limit = picker.getSelectLimit();
        showCamera = picker.isShowCamera();
        crop = picker.isCrop();
        loader = picker.getImageLoader();
    }

    @Override
    protected void deliver(ArrayList<ImageItem> items) {
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
        data.putExtra("selectPath", items.get(0).path);
        data.putExtra("from_activity", getIntent().getStringExtra("from_activity"));
        setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        finish();
    }
}
