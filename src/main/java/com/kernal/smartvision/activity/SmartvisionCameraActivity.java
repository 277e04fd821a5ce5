/*
 * Runs the VIN scan screen and routes its results by the "from" source. A scan result arrives as a
 * local broadcast, a picture path through the preview's listener, and a gallery pick through
 * onActivityResult; with a source, each of these goes on to ShowResultActivity, while the input
 * and history buttons open other screens in this package. Without a source, the screen only sets a
 * result and closes. The frame and its moving line are placed from the OcrTypeHelper chosen in
 * onCreate, and the receiver and camera start in onResume and stop in onPause.
 */
package com.kernal.smartvision.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.kernal.smartvision.R;
import com.kernal.smartvision.imagepicker.GlideImageLoader;
import com.kernal.smartvision.imagepicker.ImagePicker;
import com.kernal.smartvision.imagepicker.ui.ImageGridActivity;
import com.kernal.smartvision.ocr.OCRConfigParams;
import com.kernal.smartvision.ocr.OcrTypeHelper;
import com.kernal.smartvision.ocr.ShowResultActivity;
import com.kernal.smartvision.view.RectFindView;
import com.kernal.smartvision.view.VinCameraPreView2;
import com.kernal.smartvisionocr.utils.SharedPreferencesHelper;

/**
 * VIN码扫描界面。由 startMyCameraActivity 带来源 "from" 打开时，扫描或拍下的图片交给 ShowResultActivity 确认；
 * 不带来源（插件、演示界面）打开时，结果回传给调用方：RESULT_OK 带 "RecogResult"，
 * 手动输入、相册、历史分别以结果码 1、2、3 返回。
 */
public class SmartvisionCameraActivity extends Activity implements View.OnClickListener {
    /**
     * Request code for the gallery picker opened from ll_pic; onActivityResult ignores any other
     * code.
     */
    private static final int REQUEST_PICK = 999;
    /**
     * Codes 1 to 3 stay clear of RESULT_OK (-1) and RESULT_CANCELED (0), so a caller can tell a
     * scan, a cancel and each of these buttons apart.
     */
    private static final int RESULT_EDIT = 1;
    private static final int RESULT_ALBUM = 2;
    private static final int RESULT_HISTORY = 3;

    /**
     * Null when the screen is started without a "from" extra; that null puts the album, input and
     * history buttons and the receiver into result mode.
     */
    private String from;
    private VinCameraPreView2 cameraPreView;
    private ImageView scanLine;

    public static void startMyCameraActivity(Activity activity, String from) {
        Intent intent = new Intent(activity, SmartvisionCameraActivity.class);
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }

    public static void startMyCameraForResult(Activity activity, String from, int requestCode) {
        Intent intent = new Intent(activity, SmartvisionCameraActivity.class);
        intent.putExtra("from", from);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.fragment_vin_demo);
        from = getIntent().getStringExtra("from");

        findViewById(R.id.iv_camera_back).setOnClickListener(this);
        findViewById(R.id.ll_flash).setOnClickListener(this);
        findViewById(R.id.ll_pic).setOnClickListener(this);
        findViewById(R.id.ll_write).setOnClickListener(this);
        findViewById(R.id.history).setOnClickListener(this);
        findViewById(R.id.ll_orientation).setOnClickListener(this);

        int ocrType = OCRConfigParams.getOcrType(this);
        // An ocrType of 0 falls back to the saved "currentType", which itself defaults to 1.
        if (ocrType == 0) {
            ocrType = SharedPreferencesHelper.getInt(this, "currentType", 1);
        }
        // Anything but an explicit landscape request counts as portrait, including unspecified.
        boolean portrait = getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        OcrTypeHelper ocrTypeHelper = new OcrTypeHelper(ocrType, portrait ? 1 : 0).getOcr();
        RelativeLayout cameraRe = findViewById(R.id.camera_re);
        // Index 1 draws the frame above the first child of camera_re and below the rest.
        cameraRe.addView(new RectFindView(this, ocrTypeHelper, portrait), 1);
        scanLine = findViewById(R.id.camera_scanHorizontalLineImageView);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        // The line's width is the frame width times the screen width; for example, a width of 0.8
        // on a 1080 px screen gives an 864 px line.
        scanLine.setLayoutParams(new RelativeLayout.LayoutParams((int) (ocrTypeHelper.width * screenWidth), RelativeLayout.LayoutParams.WRAP_CONTENT));
        // The line stays at the frame's left x and slides from the frame's top to its bottom; with
        // leftPointY 0.2 and height 0.3 on a 2000 px screen, it moves from y 400 to y 1000.
        Animation animation = new TranslateAnimation(ocrTypeHelper.leftPointX * screenWidth, ocrTypeHelper.leftPointX * screenWidth,
                ocrTypeHelper.leftPointY * screenHeight, (ocrTypeHelper.leftPointY + ocrTypeHelper.height) * screenHeight);
        animation.setDuration(1500);
        // The animation repeats every 1.5 s until onDestroy clears it.
        animation.setRepeatCount(Animation.INFINITE);
        scanLine.startAnimation(animation);

        cameraPreView = new VinCameraPreView2(this);
        cameraPreView.setCurrentType(ocrType);
        cameraPreView.setFrom(from);
        // Preview pictures are routed here only when there is a source; without one, no listener
        // is set.
        if (from != null) {
            // A picture taken on the preview is sent for recognition from the result screen.
            cameraPreView.setListener(imgPath -> showPicture(imgPath, imgPath));
        }
        FrameLayout container = findViewById(R.id.camera_container);
        container.addView(cameraPreView);
        // The flash state is kept in preferences, so it carries over from the last visit and from
        // the flash button.
        cameraPreView.operateFlash(SharedPreferencesHelper.getBoolean(this, "isOpenFlash", false));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is registered only while the screen is resumed, paired with onPause, so a
        // result broadcast sent while paused is not received.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("custom-action"));
        cameraPreView.cameraOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        cameraPreView.cameraOnPause();
    }

    @Override
    protected void onDestroy() {
        scanLine.clearAnimation();
        super.onDestroy();
    }

    /** 扫描识别出VIN码 */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String result = intent.getStringExtra("result");
            // In result mode the caller gets RESULT_OK with the text under both "RecogResult" and
            // "result", plus both picture paths.
            if (from == null) {
                Intent data = new Intent();
                data.putExtra("RecogResult", result);
                data.putExtra("result", result);
                data.putExtra("resultPic", intent.getStringExtra("resultPic"));
                data.putExtra("uploadPicPath", intent.getStringExtra("uploadPicPath"));
                SmartvisionCameraActivity.this.setResult(RESULT_OK, data);
                finish();
                return;
            }
            // With a source, the result goes to ShowResultActivity flagged as a scan result, and
            // this screen closes.
            Intent show = new Intent(SmartvisionCameraActivity.this, ShowResultActivity.class);
            show.putExtra("from", from);
            show.putExtra("scan_result", true);
            show.putExtra("RecogResult", result);
            show.putExtra("resultPic", intent.getStringExtra("resultPic"));
            show.putExtra("uploadPicPath", intent.getStringExtra("uploadPicPath"));
            startActivity(show);
            finish();
        }
    };

    /** 拍下或选出的图片交给结果界面联网识别 */
    private void showPicture(String recogImagePath, String selectPath) {
        // Both callers, the preview listener and a gallery pick, pass the same path for both
        // arguments.
        Intent show = new Intent(this, ShowResultActivity.class);
        show.putExtra("from", from);
        show.putExtra("recogImagePath", recogImagePath);
        show.putExtra("selectPath", selectPath);
        startActivity(show);
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_camera_back) {
            // Recognition is stopped before finishing, as finishWith also does.
            cameraPreView.finishRecognize();
            finish();
        } else if (id == R.id.ll_flash) {
            boolean open = !SharedPreferencesHelper.getBoolean(this, "isOpenFlash", false);
            SharedPreferencesHelper.putBoolean(this, "isOpenFlash", open);
            cameraPreView.operateFlash(open);
        } else if (id == R.id.ll_pic) {
            // In result mode no picker opens here; the caller gets result code 2 instead.
            if (from == null) {
                finishWith(RESULT_ALBUM);
                return;
            }
            ImagePicker imagePicker = ImagePicker.getInstance();
            imagePicker.setCrop(true);
            imagePicker.setMultiMode(false);
            imagePicker.setShowCamera(false);
            // Uses the same picker settings as PictureRecogActivity plus setSaveRectangle; the
            // extras carry this screen's crop type and the source.
            imagePicker.setSaveRectangle(true);
            imagePicker.setSelectLimit(1);
            imagePicker.setImageLoader(new GlideImageLoader());
            Intent intent = new Intent(this, ImageGridActivity.class);
            intent.putExtra("CropType", "VinCameraActivity");
            intent.putExtra("from_activity", from);
            startActivityForResult(intent, REQUEST_PICK);
        } else if (id == R.id.ll_write) {
            if (from == null) {
                finishWith(RESULT_EDIT);
                return;
            }
            // The input screen comes from manualInputScreen and gets no "from" extra, unlike
            // history, which gets the source passed on.
            startComponent(manualInputScreen(), null);
        } else if (id == R.id.history) {
            if (from == null) {
                finishWith(RESULT_HISTORY);
                return;
            }
            startComponent("com.belretro.pjl.activity.vin.VINHistoryActiviy", from);
        } else if (id == R.id.ll_orientation) {
            // Any orientation other than landscape, including unspecified, switches to landscape.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }

    /** 手动输入VIN码的界面，按来源选择 */
    private String manualInputScreen() {
        // Reached only with a non-null source; for example, "RepairBuyActivity" opens
        // order.RepairBuyActivity, and any unknown source falls back to vin.VINActivity.
        if (TextUtils.equals(from, "OrderMenuActivity")) {
            return "com.belretro.pjl.activity.order.OrderMenuActivity";
        } else if (TextUtils.equals(from, "RepairBuyActivity")) {
            return "com.belretro.pjl.activity.order.RepairBuyActivity";
        } else if (TextUtils.equals(from, "VinDecodeActivity")) {
            return "com.belretro.pjl.activity.fac.supershop.VinDecodeActivity";
        }
        return "com.belretro.pjl.activity.vin.VINActivity";
    }

    private void startComponent(String className, String fromExtra) {
        Intent intent = new Intent();
        // Targets a class by name inside this app's own package; if no activity of that name is
        // declared, startActivity throws ActivityNotFoundException.
        intent.setComponent(new ComponentName(getPackageName(), className));
        if (fromExtra != null) {
            intent.putExtra("from", fromExtra);
        }
        startActivity(intent);
        finish();
    }

    private void finishWith(int resultCode) {
        // Recognition is stopped as the back button does, then a bare result code is set with no
        // data intent.
        cameraPreView.finishRecognize();
        setResult(resultCode);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Unlike PictureRecogActivity, a cancelled or empty pick leaves this screen open.
        if (requestCode == REQUEST_PICK && resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            String path = data.getStringExtra("selectPath");
            if (!TextUtils.isEmpty(path)) {
                showPicture(path, path);
            }
        }
    }
}
