/*
 * Hosts the camera preview for VIN scanning, with a scan frame and an animated scan line placed
 * over it, and turns user actions and recognition results into maps passed to
 * `vin.sendEvent("event", ...)`. `onCreate` sets `context` and the broadcast manager first,
 * because `onCreateView` and every later step use them. `onCreateView` then runs `initView`, which
 * picks `currentType`, before `layoutView`, which needs that type and the frame's parent layout.
 * Results arrive as local `custom-action` broadcasts, received only between `onResume` and
 * `onPause`. The flash state and the last OCR type are kept in shared preferences, so they persist
 * beyond this fragment.
 */
package com.kernal.smartvision;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.kernal.smartvision.imagepicker.GlideImageLoader;
import com.kernal.smartvision.imagepicker.ImagePicker;
import com.kernal.smartvision.imagepicker.ui.ImageGridActivity;
import com.kernal.smartvision.ocr.OCRConfigParams;
import com.kernal.smartvision.ocr.OcrTypeHelper;
import com.kernal.smartvision.utils.PermissionUtils;
import com.kernal.smartvision.utils.Utills;
import com.kernal.smartvision.view.RectFindView;
import com.kernal.smartvision.view.VinCameraPreView2;
import com.kernal.smartvisionocr.utils.SharedPreferencesHelper;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * description:VIN扫描识别fragment
 */
public class VinFragmentCarDemoSS extends Fragment implements View.OnClickListener, ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * `currentType` is the OCR type given to the preview and to `OcrTypeHelper`; it comes from the
     * configured type, or else from the stored preference, which defaults to 1.
     */
    private int currentType;
    // android 6.0 动态权限申请，全部权限变量
    public static final String[] PERMISSION = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    /**
     * A value of 0 means no type is configured, and `initView` then falls back to the stored type.
     */
    private int OcrType;
    private View fragmentView;

    private FrameLayout surfaceContainer;
    private RectFindView rectFindView;          //扫描框view
    private ImageView scanHorizontalLineImageView;  //扫描线

    private RelativeLayout relativeLayout;
    private RelativeLayout rl_bottom_menu;

    private OcrTypeHelper ocrTypeHelper;

    /**
     * `screenWidth` and `screenHeight` come from `getMetrics` and size the scan line, while
     * `srcWidth` and `srcHeight` hold the full display size used to place the animation.
     */
    private int screenHeight, screenWidth;      //屏幕的高&宽
    private int srcHeight;
    private int srcWidth;
    /**
     * This is the frame's width fraction times `screenWidth`, worked out in
     * `layoutRectAndScanLineView`.
     */
    private int scan_line_width;                //横向扫描线的宽
    private boolean isScreenPortrait = true;    //是否为竖屏
    private boolean isOpenFlash = false;        //闪光灯默认关，false关，true开
    private int defaultTextSize = 12;           //默认textsize
    private DisplayMetrics dm;                  //获取分辨率的类:用来设置控件长宽
    private Animation verticalAnimation;        //竖直方向位移动画

    private LinearLayout ll_write, ll_pic, ll_history, ll_orientation,ll_camera_flash;
    private ImageView iv_camera_back;
    Vin vin;
    private LinearLayout linearLayout_bg;
    VinCameraPreView2 vinCameraPreView;
    /**
     * Only `ScreentVertical` is passed to `OcrTypeHelper` in this class.
     */
    private final static int ScreentVertical = 1;//竖屏
    private final static int ScreenHorizontal = 2;//横屏
    LocalBroadcastManager broadcastManager;
    Context context;
    int statusHeight;
    boolean isResmue = false;

    /**
     * 接收字符识别结果
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Checking for null first keeps `equals` off a missing action. Broadcasts without a
            // result string are ignored, but the two paths may be null and are passed through as
            // they are.
            if (intent.getAction() != null && intent.getAction().equals("custom-action")) {
                //回传识别结果
                String result = intent.getStringExtra("result");
                //回传原图片路径
                String picPath = intent.getStringExtra("resultPic");
                //回传上传图片路径
                String scannerPicPath = intent.getStringExtra("uploadPicPath");
                if (result != null){
                    Log.i("info1", "getVin: " + result);
                    // Keys sent upward are `vin`, `imgSrc` and `uploadPicPath`, all under the
                    // event name `event`.
                    Map<String, Object> map = new HashMap<>();
                    map.put("vin",result);
                    map.put("imgSrc",picPath);
                    map.put("uploadPicPath",scannerPicPath);
                    vin.sendEvent("event",map);
                }
            }
        }
    };
    //权限
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            // A grant is only logged; nothing here restarts the camera or the layout afterwards.
            Log.i("info1", "onPermissionGranted: " + requestCode);
        }
    };

    /**
     * Returns a new fragment carrying an empty arguments bundle; neither parameter is put into it.
     */
    public static VinFragmentCarDemoSS newInstance(String param1, String param2) {
        VinFragmentCarDemoSS activity = new VinFragmentCarDemoSS();
        Bundle args = new Bundle();
        activity.setArguments(args);
        return activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // `Fragment.getContext` exists only from API 23, so older versions use the host activity
        // as the context.
        if (Build.VERSION.SDK_INT >= 23) {
            context = getContext();
            broadcastManager = LocalBroadcastManager.getInstance(context);
        } else {
            context = getActivity();
            broadcastManager = LocalBroadcastManager.getInstance(context);
        }
        getArguments();
        if (Build.VERSION.SDK_INT >= 23) {
            // Runtime permission requests apply only from API 23; earlier versions grant manifest
            // permissions at install.
            permission();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_vin_demo, container, false);
        vin = new Vin();
        initView();
        layoutView();
        Utills.initImageLoader(context);


        return fragmentView;
    }

    /**
     * 获取权限
     */
    private void permission() {
        // 检查是否已经授予权限集合中的所有权限
        boolean isAllGranted = true;
        // The loop stops at the first permission not granted, and one request then asks for the
        // whole set through `PermissionUtils`.
        for (String permission : PERMISSION) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                // 只要有一个权限没有被授予, 则向用户申请
                isAllGranted = false;
                break;
            }
        }
        // 如果全部权限都已拥有, 则不再申请
        if (isAllGranted) {
            return;
        }
        // 如果有一个或多个权限没有被授予, 则向用户申请授予权限.
        PermissionUtils.requestMultiPermissions((Activity) context, mPermissionGrant);
    }

    /**
     * Finds the controls, sends their clicks to `onClick`, creates a new preview inside the
     * container, and settles `currentType` before the layout is built.
     */
    private void initView() {
        relativeLayout = (RelativeLayout) fragmentView.findViewById(R.id.camera_re);
        rl_bottom_menu = (RelativeLayout) fragmentView.findViewById(R.id.rl_bottom_menu);
        scanHorizontalLineImageView = (ImageView) fragmentView.findViewById(R.id.camera_scanHorizontalLineImageView);
        iv_camera_back = (ImageView) fragmentView.findViewById(R.id.iv_camera_back);
        iv_camera_back.setOnClickListener(this);
        ll_camera_flash = (LinearLayout) fragmentView.findViewById(R.id.ll_flash);
        ll_camera_flash.setOnClickListener(this);
        surfaceContainer = (FrameLayout) fragmentView.findViewById(R.id.camera_container);
        // Each `onCreateView` builds a fresh preview and adds it to the container.
        vinCameraPreView = new VinCameraPreView2(context);
        surfaceContainer.addView(vinCameraPreView);

        ll_write = (LinearLayout) fragmentView.findViewById(R.id.ll_write);
        ll_pic = (LinearLayout) fragmentView.findViewById(R.id.ll_pic);
        ll_history = (LinearLayout) fragmentView.findViewById(R.id.history);
        ll_orientation = (LinearLayout) fragmentView.findViewById(R.id.ll_orientation);

        ll_write.setOnClickListener(this);
        ll_pic.setOnClickListener(this);
        ll_history.setOnClickListener(this);
        ll_orientation.setOnClickListener(this);
        rl_bottom_menu.setOnClickListener(this);

        // For example, a configured type of 3 becomes `currentType` and is stored; a configured 0
        // reads the stored value instead, which is 1 on first run.
        OcrType = OCRConfigParams.getOcrType(context);
        currentType = SharedPreferencesHelper.getInt(context, "currentType", 1);
        if (OcrType != 0) {
            currentType = OcrType;
            SharedPreferencesHelper.putInt(context, "currentType", OcrType);
        } else {
            currentType = SharedPreferencesHelper.getInt(context, "currentType", 1);
        }
        vinCameraPreView.setCurrentType(currentType);
    }

    /* 布局view*/
    private void layoutView() {
        // Fills `srcWidth` and `srcHeight` before the animation in `startAnimation` reads them.
        setScreenSize(context);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        statusHeight = getStatusBarHeight();

        // Rotation 0 or 180 counts as portrait and any other as landscape; the result is passed to
        // `RectFindView` and read by the orientation button.
        int ori = getActivity().getWindowManager().getDefaultDisplay().getRotation();
        // 获取屏幕朝向,ROTATION_0和ROTATION_180为竖屏，否则为横屏
        if (ori == Surface.ROTATION_0 || ori == Surface.ROTATION_180) {
            isScreenPortrait = true;
        } else {
            isScreenPortrait = false;
        }
        layoutRectAndScanLineView();

    }

    public void setScreenSize(Context context) {
        Display display = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        // API 17 and up use `getRealSize`, which includes areas such as the navigation bar; API
        // 13–16 use `getSize`, and older versions use the deprecated `getWidth` and `getHeight`.
        if (currentapiVersion >= 13) {// API13以上
            Point point = new Point();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                display.getRealSize(point);
                srcWidth = point.x;
                srcHeight = point.y;
            } else {
                display.getSize(point);
                srcWidth = point.x;
                srcHeight = point.y;
            }
        } else {
            srcWidth = display.getWidth();
            srcHeight = display.getHeight();
        }
    }

    /**
     * 移除扫描框并停止扫描线动画
     */
    private void RemoveView() {
        // The null check makes repeat calls harmless. Clearing the animation stops the scan line
        // along with removing the frame.
        if (rectFindView != null) {
            rectFindView.destroyDrawingCache();
            relativeLayout.removeView(rectFindView);
            scanHorizontalLineImageView.clearAnimation();
            rectFindView = null;
        }
    }


    /**
     * 布局扫描线
     */
    private void layoutRectAndScanLineView() {
        // Removing the old frame first means a rebuild never stacks two frames in the layout.
        if (rectFindView != null) {
            RemoveView();
        }
        // The helper always gets the vertical constant, while `RectFindView` is given the
        // `isScreenPortrait` value detected in `layoutView`.
        ocrTypeHelper = new OcrTypeHelper(currentType, ScreentVertical).getOcr();
        rectFindView = new RectFindView(context,ocrTypeHelper,isScreenPortrait);
        relativeLayout.addView(rectFindView);
        // For example, a frame width of 0.8 on a 1080 px wide screen gives an 864 px line.
        scan_line_width = (int) (ocrTypeHelper.width * screenWidth);
        RelativeLayout.LayoutParams scan_line_params = new RelativeLayout.LayoutParams(scan_line_width,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The left margin is zero because the animation supplies the horizontal offset.
        scan_line_params.leftMargin = 0;
        scanHorizontalLineImageView.setLayoutParams(scan_line_params);
        startAnimation();
    }

    /**
     * 开始动画
     */
    private void startAnimation() {
        try {
            // X stays at `leftPointX*srcWidth`, and Y moves from the frame's top to 93% of its
            // height. With `leftPointY` 0.3, `height` 0.2 and `srcHeight` 2000, the line runs from
            // 600 to 972 px.
            verticalAnimation = new TranslateAnimation(ocrTypeHelper.leftPointX * srcWidth,
                    ocrTypeHelper.leftPointX * srcWidth,
                    ocrTypeHelper.leftPointY * srcHeight,
                    (ocrTypeHelper.leftPointY + ocrTypeHelper.height * 0.93f ) * srcHeight);
            // One pass takes 1.5 s and restarts from the top without end until `RemoveView` clears
            // it.
            verticalAnimation.setDuration(1500);
            verticalAnimation.setRepeatCount(Animation.INFINITE);
            scanHorizontalLineImageView.startAnimation(verticalAnimation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends a VIN supplied from outside in the same event shape the receiver uses, but with only
     * the `vin` key.
     */
    public void getVin(String vin1) {
        Map<String, Object> map = new HashMap<>();
        map.put("vin", vin1);
        vin.sendEvent("event", map);
    }

    /**
     * The action name becomes the map key with an empty value, so "back" sends {back=""}.
     */
    public void sendEvent(String str) {
        Map<String, Object> map = new HashMap<>();
        map.put(str, "");
        vin.sendEvent("event", map);
    }

    /**
     * Sets the preview's `finishRecog` flag back to false; the log shows the value after the
     * reset.
     */
    public void allowScan() {
        if (vinCameraPreView.finishRecog) {
            vinCameraPreView.finishRecog = false;
        }
        Log.i("info1", "allowScan: " + vinCameraPreView.finishRecog);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in `onPause` keeps the receiver active only while the
        // fragment is resumed, and each unregister follows a matching register.
        IntentFilter intentFilter = new IntentFilter("custom-action");
        broadcastManager.registerReceiver(receiver, intentFilter);

    }

    @Override
    public void onPause() {
        super.onPause();
        broadcastManager.unregisterReceiver(receiver);

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_camera_back) {
            sendEvent("back");
        } else if(i==R.id.ll_flash){
            // This local value is read from preferences, not from the field of the same name, so
            // the stored state decides the toggle and is saved before the preview is told.
            boolean isOpenFlash = SharedPreferencesHelper.getBoolean(context, "isOpenFlash", false);
            if (isOpenFlash) {
                SharedPreferencesHelper.putBoolean(context,"isOpenFlash", false);
                vinCameraPreView.operateFlash(false);
            } else {
                SharedPreferencesHelper.putBoolean(context,"isOpenFlash", true);
                vinCameraPreView.operateFlash(true);
            }

        } else if (i == R.id.ll_pic) {
            sendEvent("album");
        } else if (i == R.id.ll_write) {
            sendEvent("edit");
        } else if (i == R.id.history) {
            sendEvent("history");
        } else if (i == R.id.ll_orientation) {
            // Toggles the field and asks the activity for the other orientation.
            if (isScreenPortrait) {
                isScreenPortrait = false;
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                isScreenPortrait = true;
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }
    /**
     * 获取通知栏高度
     *
     * @return
     */
    @SuppressLint("PrivateApi")
    private int getStatusBarHeight() {
        // Looks up the platform's internal status bar dimension through reflection; any failure is
        // printed and leaves the height at 0.
        int statusHeight = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            // The field holds a resource id, which `getDimensionPixelSize` then turns into pixels.
            int x = Integer.parseInt(field.get(obj).toString());
            statusHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return statusHeight;
    }

    /**
     * Sets up the shared picker for one cropped image with no camera tile, then opens the grid
     * with extras that name the calling screen.
     */
    private void selectPic(){
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setCrop(true);                              //开启裁剪
        imagePicker.setMultiMode(false);                        //单选
        imagePicker.setShowCamera(false);                       //不显示照相机
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(1);                          //最多选中1张 (如果单选可以省略)
        imagePicker.setImageLoader(new GlideImageLoader());     //设置自定义图片加载器
        Intent intent = new Intent();
        intent.putExtra("CropType", "VinCameraActivity");
        intent.putExtra("from_activity","form");
        intent.setClass(context, ImageGridActivity.class);
        startActivity(intent);
    }

    private void layoutNormalView() {}
}
