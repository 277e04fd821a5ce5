/*
 * Opens the image picker for a single cropped picture as soon as it starts. It then hands the
 * chosen path to ShowResultActivity and closes itself, whatever the picker returned.
 */
package com.kernal.smartvision.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.kernal.smartvision.imagepicker.GlideImageLoader;
import com.kernal.smartvision.imagepicker.ImagePicker;
import com.kernal.smartvision.imagepicker.ui.ImageGridActivity;
import com.kernal.smartvision.ocr.ShowResultActivity;

/**
 * 导入图片识别：从相册选一张图片，交给结果界面联网识别
 */
public class PictureRecogActivity extends Activity {
    private static final int REQUEST_PICK = 102;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the earlier picker request is still pending and its result still reaches
        // onActivityResult, so the picker is not launched a second time.
        if (savedInstanceState != null) {
            return;
        }
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setCrop(true);
        imagePicker.setMultiMode(false);
        imagePicker.setShowCamera(false);
        imagePicker.setSelectLimit(1);
        imagePicker.setImageLoader(new GlideImageLoader());
        startActivityForResult(new Intent(this, ImageGridActivity.class), REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code with RESULT_CODE_ITEMS and a non-null intent counts; a cancel or
        // an empty path just closes the screen.
        if (requestCode == REQUEST_PICK && resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            String path = data.getStringExtra("selectPath");
            if (!TextUtils.isEmpty(path)) {
                Intent intent = new Intent(this, ShowResultActivity.class);
                // The same path goes into both extras.
                intent.putExtra("recogImagePath", path);
                intent.putExtra("selectPath", path);
                startActivity(intent);
            }
        }
        finish();
    }
}
