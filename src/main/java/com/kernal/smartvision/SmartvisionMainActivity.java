/*
 * Runs the app's entry screen, which lays out four image buttons in code as fractions of the
 * screen size and starts the camera scan, image import or settings screen. The scan and import
 * screens are started for a result, and any OK result is copied into a new intent, returned to
 * whoever started this activity, and the activity then finishes. `initView` both sets the content
 * view and wires the listeners, so it runs on create and again whenever the back key dismisses a
 * result view. `showResultView` is the shared state: `gotoResultPage` creates it lazily and the
 * back key clears it.
 */
package com.kernal.smartvision;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.kernal.smartvision.activity.PictureRecogActivity;
import com.kernal.smartvision.activity.SmartvisionCameraActivity;
import com.kernal.smartvision.activity.SmartvisionSettingActivity;
import com.kernal.smartvision.utils.Utills;

/**
 * className:SmartvisionMainActivity
 * @description:app入口主界面，主要包括拍照扫描识别按钮，图库导入识别按钮，logo显示，设置按钮
 */
public class SmartvisionMainActivity extends AppCompatActivity {

    //-------主界面控件---------
    ImageButton btn_set, btn_app_logo, btn_scanRecog, btn_import;

    //-----屏幕宽高-------------
    private int width, height;

    //--------界面跳转requesetCode---------
    private static final int SCAN_REQUEST_CODE = 101;
    /**
     * Request codes tell the two launched screens apart; `gotoResultPage` maps them to display
     * modes, though `onActivityResult` does not check them.
     */
    private static final int IMPORT_REQUSET_CODE = 102;

    //--------传给结果界面的数据-----------
    private String uploadPicPath;
    /**
     * These values are handed unchanged to `ShowResultView` by `gotoResultPage`; only
     * `recogResult` is assigned in this class.
     */
    private String recogResult;
    private String resultPic;
    private int ocrType;//识别模式
    private ShowResultView showResultView;

    //--------调试相关---------
    private String TAG = "info";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The image loader gets the application context, so it is not tied to this activity's
        // lifetime, and it is set up before any view is built.
        Utills.initImageLoader(getApplicationContext());
        initView();
    }


    /**
     * 结果界面点击重新识别回到该页面：回传识别结果
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every OK result is forwarded the same way whatever its request code; other result codes
        // leave the main screen open.
        if (resultCode == RESULT_OK) {
            // 点击重新识别回到该页面，回传识别结果
            recogResult = data.getStringExtra("RecogResult");
            Intent mIntent = new Intent();
            mIntent.putExtra("RecogResult", recogResult);
            setResult(RESULT_OK, mIntent);
            finish();
        }
    }


    /**
     * 去结果界面
     *
     * @param requestCode
     */
    private void gotoResultPage(int requestCode) {
        // One result view is built and then reused until the back key sets the field to null.
        if (showResultView == null) {
            showResultView = new ShowResultView(this);
        }

        // Scan results use mode 0 and imports use mode 1; any other request code shows nothing.
        if (SCAN_REQUEST_CODE == requestCode) {
            //扫描识别
            showResultView.showResultlayoutView(0, recogResult, ocrType, resultPic, uploadPicPath);
        } else if (IMPORT_REQUSET_CODE == requestCode) {
            //图片影像识别
            showResultView.showResultlayoutView(1, recogResult, ocrType, resultPic, uploadPicPath);

        }
    }

    /**
     * 设置按键监听，显示结果界面时点击返回键回到主界面
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While a result view exists, back rebuilds the main layout and skips `super`, so this
            // press does not close the activity.
            if (showResultView != null) {
                //恢复主界面
                initView();
                showResultView = null;
                return false;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 点击拍照扫描识别，进入摄像机界面
     * */
    private View.OnClickListener scanRecogOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            //拍照扫描识别
            Log.d("info", "拍照扫描识别");
            Intent intent = new Intent(getApplicationContext(), SmartvisionCameraActivity.class);
            // The result returns through `onActivityResult` with `SCAN_REQUEST_CODE`.
            startActivityForResult(intent, SCAN_REQUEST_CODE);

        }
    };

    /**
     * 跳转到图库识别界面
     * **/
    private View.OnClickListener importRecogOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Log.d("info", "导入图片识别");
            Intent intent = new Intent(getApplicationContext(), PictureRecogActivity.class);
            startActivityForResult(intent, IMPORT_REQUSET_CODE);
        }
    };


    /**
     * 初始界面布局，按钮监听
     */
    public void initView() {
        // Replacing the content view drops whatever was shown before, which is why every listener
        // below is attached again.
        setContentView(R.layout.activity_smartvision);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //获取屏幕宽高
        DisplayMetrics dm = new DisplayMetrics();
        // Metrics are read on each call, so sizes follow the current display width and height.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;// 获取屏幕的像素宽度
        height = dm.heightPixels;// 获取屏幕的像素高度

        btn_set = (ImageButton) findViewById(R.id.smartvision_btn_set);// 右上角设置
        btn_app_logo = (ImageButton) findViewById(R.id.smartvision_btn_app_logo);// logo
        btn_scanRecog = (ImageButton) findViewById(R.id.smartvision_btn_scanRecog);// 拍照扫描识别
        btn_import = (ImageButton) findViewById(R.id.smartvision_btn_import);// 导入识别
        //右上角设置点击事件
        btn_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), SmartvisionSettingActivity.class);
                startActivity(intent);

            }
        });
        //扫描识别控件高与宽，位置
        RelativeLayout.LayoutParams btn_scanRecogParams = new RelativeLayout.LayoutParams(
                (int)(this.width * 0.2), (int)(this.width * 0.2));
        // The scan button is a square 20% of the width; at 1080×1920 that is 216 px, centred, with
        // its top at 1344 px (70% of the height).
        btn_scanRecogParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        btn_scanRecogParams.topMargin = (int)((this.height * 0.7));
        btn_scanRecog.setLayoutParams(btn_scanRecogParams);

        //导入识别控件高，宽，位置
        RelativeLayout.LayoutParams btn_importParams = new RelativeLayout.LayoutParams(
                (int)(this.width * 0.15), (int)(this.width * 0.15));
        // The import button is a square 15% of the width (162 px at 1080 wide), placed 756 px from
        // the left and 85% down.
        btn_importParams.leftMargin = (int)(this.width * 0.7);
        btn_importParams.topMargin =(int)((this.height * 0.85));
        btn_import.setLayoutParams(btn_importParams);

        //logo控件高与宽，位置
        RelativeLayout.LayoutParams btn_app_logoParams = new RelativeLayout.LayoutParams(
                (int)(this.width * 0.4), (int)(this.height * 0.18));
        // The logo is 40% of the width by 18% of the height, centred and starting 20% down.
        btn_app_logoParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        btn_app_logoParams.topMargin = (int)((this.height * 0.2));
        btn_app_logo.setLayoutParams(btn_app_logoParams);

        //右上角设置高宽，位置
        RelativeLayout.LayoutParams btn_setParams = new RelativeLayout.LayoutParams(
                (int)(this.width * 0.1), (int)(this.width * 0.1));
        // The settings button is a square 10% of the width, near the top-right at 75% across and
        // 2% down.
        btn_setParams.leftMargin = (int)((this.width * 0.75));
        btn_setParams.topMargin = (int)((this.height * 0.02));
        btn_set.setLayoutParams(btn_setParams);

        //扫描识别按钮点击事件
        btn_scanRecog.setOnClickListener(scanRecogOnClickListener);
        //导入识别按钮点击事件
        btn_import.setOnClickListener(importRecogOnClickListener);

    }/**
     * 隐藏虚拟按键
     **/
    @Override
    protected void onResume() {
        super.onResume();
        // Immersive sticky needs API 19 or higher, and the cutout mode field exists only from API
        // 28. The flags are applied again on every resume because the system can clear them while
        // the activity is away.
        if (Build.VERSION.SDK_INT > 18) {
            //隐藏底部虚拟按键
            //隐藏刘海部分
            if(Build.VERSION.SDK_INT >= 28){
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                getWindow().setAttributes(lp);
            }
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
