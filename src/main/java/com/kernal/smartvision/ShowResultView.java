/*
 * Replaces the activity's whole content with a vertical screen built in code: a title chosen by
 * mode, the result picture when either path is set, and the recognised text.
 */
package com.kernal.smartvision;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 主界面上的识别结果：识别图片与识别结果文字
 */
public class ShowResultView {
    private final Activity activity;

    public ShowResultView(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param mode 0 扫描识别，1 导入图片识别
     */
    public void showResultlayoutView(int mode, String recogResult, int ocrType, String resultPic, String uploadPicPath) {
        // Converts 16dp to pixels; at a density of 2.0 this gives 32.
        int pad = Math.round(16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(activity);
        // Any mode other than 0 gets the import title.
        title.setText(mode == 0 ? "扫描识别结果" : "导入识别结果");
        root.addView(title);
        // resultPic wins, and uploadPicPath is used only when resultPic is null or empty.
        String picture = TextUtils.isEmpty(resultPic) ? uploadPicPath : resultPic;
        if (!TextUtils.isEmpty(picture)) {
            ImageView image = new ImageView(activity);
            image.setAdjustViewBounds(true);
            // If the file cannot be decoded, decodeFile returns null and the image stays empty.
            image.setImageBitmap(BitmapFactory.decodeFile(picture));
            root.addView(image);
        }
        TextView result = new TextView(activity);
        result.setTextSize(20);
        result.setText(TextUtils.isEmpty(recogResult) ? "未识别" : recogResult);
        root.addView(result);
        activity.setContentView(root);
    }
}
