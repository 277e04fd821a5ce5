/*
 * Hosts a camera screen for VIN recognition inside a fragment: it embeds a VinCameraPreView2 in
 * the layout and overlays a RectFindView frame plus an endlessly sliding scan line, both placed
 * from OcrTypeHelper ratios multiplied by screen sizes. Recognition results arrive as local
 * broadcasts with action "custom-action" while the fragment is resumed and are forwarded as maps
 * through VinCar.sendEvent under the name "event". Button taps either send the same kind of event
 * or toggle flash and orientation. onCreate must set context and broadcastManager before
 * onCreateView, onResume or onPause run, because all three use them.
 */
package com.kernal.smartvision;

import android.Manifest;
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

import java.util.HashMap;
import java.util.Map;

public class VinFragmentCartDemo extends Fragment implements View.OnClickListener, ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Receives every outgoing event map; it is created in onCreateView, so getVin, sendEvent and
     * the receiver must not run before the view exists.
     */
    VinCar vin;
    private View fragmentView;
    private LinearLayout linearLayout_bg;
    private RelativeLayout rl_bottom_menu;
    private RelativeLayout relativeLayout;
    private RectFindView rectFindView;
    private ImageView scanHorizontalLineImageView;
    private FrameLayout surfaceContainer;
    private LinearLayout ll_camera_flash;
    private ImageView iv_camera_back;
    private LinearLayout ll_write;
    private LinearLayout ll_pic;
    private LinearLayout ll_history;
    private LinearLayout ll_orientation;
    private DisplayMetrics dm;
    private Animation verticalAnimation;
    int statusHeight;
    /**
     * Full physical display size filled by setScreenSize; startAnimation scales the scan line's
     * start and end positions by these values.
     */
    private int srcWidth;
    private int srcHeight;
    /**
     * Window metrics from layoutView, which may be smaller than srcWidth/srcHeight when system
     * bars are excluded; only screenWidth is used, for the scan line width.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * permission() requests the whole set as soon as any one of these is not granted.
     */
    public static final String[] PERMISSION = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};
    Context context;
    private int OcrType;
    private OcrTypeHelper ocrTypeHelper;
    private int scan_line_width;
    VinCameraPreView2 vinCameraPreView;
    private int currentType;
    /**
     * Set from the display rotation in layoutView, flipped by the orientation button, and passed
     * to RectFindView when the frame is built.
     */
    private boolean isScreenPortrait = true;
    private static final int ScreenHorizontal = 2;
    private static final int ScreentVertical = 1;
    private boolean isOpenFlash = false;
    private int defaultTextSize = 12;
    boolean isResmue = false;


    public VinFragmentCartDemo() {
        // Required empty public constructor
    }

    /**
     * Both parameters are ignored; the fragment gets an empty argument Bundle.
     */
    public static VinFragmentCartDemo newInstance(String param1, String param2) {
        VinFragmentCartDemo fragment = new VinFragmentCartDemo();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both branches leave context set before the broadcast manager is obtained; on API 23 and
        // up it comes from getContext(), below that from the host activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            broadcastManager = LocalBroadcastManager.getInstance(context=getContext());
        }else {
            context = this.getActivity();
            broadcastManager = LocalBroadcastManager.getInstance(context);
        }

        // Runtime permission checks only exist from API 23, so older versions skip the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permission();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        fragmentView = inflater.inflate(R.layout.fragment_vin_car_demo, container, false);
        vin = new VinCar();
        initView();
        layoutView();
        Utills.initImageLoader(context);
        return fragmentView;
    }

    private void initView() {

        relativeLayout = (RelativeLayout) fragmentView.findViewById(R.id.camera_re);
        rl_bottom_menu = (RelativeLayout) fragmentView.findViewById(R.id.rl_bottom_menu);
        scanHorizontalLineImageView = fragmentView.findViewById(R.id.camera_scanHorizontalLineImageView);
        iv_camera_back = (ImageView) fragmentView.findViewById(R.id.iv_camera_back);
        iv_camera_back.setOnClickListener(this);
        ll_camera_flash = (LinearLayout) fragmentView.findViewById(R.id.ll_flash);
        ll_camera_flash.setOnClickListener(this);
        surfaceContainer = (FrameLayout) fragmentView.findViewById(R.id.camera_container);
        // The camera preview is built in code and inserted into the layout's container, so it sits
        // beneath the overlay views in relativeLayout.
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

        OcrType = OCRConfigParams.getOcrType(context);


        currentType = SharedPreferencesHelper.getInt(context, "currentType", 1);

        // A nonzero type from OCRConfigParams wins and is stored for later runs; 0 falls back to
        // the stored type, default 1. Example: config 3 gives currentType 3 and saves 3; config 0
        // with nothing saved gives 1.
        if (OcrType != 0) {
            currentType = OcrType;
            SharedPreferencesHelper.putInt(context, "currentType", currentType);
        } else {
            currentType = SharedPreferencesHelper.getInt(context, "currentType", 1);
        }
        // The preview and the frame overlay built later both use this same type.
        vinCameraPreView.setCurrentType(currentType);
    }


    private void layoutView() {
        // Must run before layoutRectAndScanLineView, which reads srcWidth and srcHeight through
        // startAnimation.
        setScreenSize(context);
        DisplayMetrics outDisplayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(outDisplayMetrics);
        screenWidth = outDisplayMetrics.widthPixels;
        screenHeight = outDisplayMetrics.heightPixels;
        statusHeight = getStatusBarHeight();

        int screenSet = getActivity().getWindowManager().getDefaultDisplay().getRotation();
        // Rotations 0 and 180 count as portrait, 90 and 270 as landscape.
        if (screenSet == Surface.ROTATION_0 || screenSet == Surface.ROTATION_180) {
            isScreenPortrait = true;
        } else {
            isScreenPortrait = false;
        }
        // Runs last because it needs screenWidth, srcWidth, srcHeight and isScreenPortrait, all
        // set above.
        layoutRectAndScanLineView();

    }

    /**
     * 设置屏幕的宽和高
     *
     * @param context 上下文
     */
    public void setScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int screenWidth;
        int screenHeight;
        // From API 17 getRealSize includes system bars; API 13 to 16 uses getSize; older versions
        // use getWidth/getHeight. The locals shadow the fields, so only srcWidth/srcHeight receive
        // the result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point point = new Point();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                display.getRealSize(point);
                screenWidth = point.x;
                screenHeight = point.y;
            } else {
                display.getSize(point);
                screenWidth = point.x;
                screenHeight = point.y;
            }
        } else {
            screenWidth = display.getWidth();
            screenHeight = display.getHeight();
        }
        srcWidth = screenWidth;
        srcHeight = screenHeight;
    }


    private void layoutNormalView() {
    }

    /**
     * Removes the frame view and stops the scan line; the null check makes a second call do
     * nothing.
     */
    private void RemoveView() {
        if (rectFindView != null) {
            rectFindView.destroyDrawingCache();
            relativeLayout.removeView(rectFindView);
            scanHorizontalLineImageView.clearAnimation();
            rectFindView = null;
        }
    }

    private void layoutRectAndScanLineView() {
        // Clearing the previous overlay first keeps a single RectFindView in relativeLayout when
        // the layout is rebuilt.
        if (rectFindView != null) {
            RemoveView();
        }
        // The helper's width, height, leftPointX and leftPointY are used below as fractions of the
        // screen size.
        ocrTypeHelper = new OcrTypeHelper(currentType, 1).getOcr();
        rectFindView = new RectFindView(context, ocrTypeHelper, isScreenPortrait);
        relativeLayout.addView(rectFindView);
        //根据所设置的宽度 动态设置布局
        float scaleW = ocrTypeHelper.width;
        scan_line_width = (int) (scaleW * screenWidth);
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(scan_line_width,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        // The margin stays 0 because the animation supplies the horizontal offset through its
        // fixed X of leftPointX times srcWidth.
        layoutParams.leftMargin = 0;
        scanHorizontalLineImageView.setLayoutParams(layoutParams);
        startAnimation();
    }

    private void startAnimation() {
        try {
            // The line travels 93% of the frame height. Example: leftPointY 0.2, height 0.3,
            // srcHeight 2000 moves Y from 400 to (0.2 + 0.279) × 2000 = 958 while X stays fixed.
            float height = ocrTypeHelper.height * 0.93f;
            verticalAnimation = new TranslateAnimation(
                    Animation.ABSOLUTE, ocrTypeHelper.leftPointX * srcWidth,
                    Animation.ABSOLUTE, ocrTypeHelper.leftPointX * srcWidth,
                    Animation.ABSOLUTE, ocrTypeHelper.leftPointY * srcHeight,
                    Animation.ABSOLUTE, (ocrTypeHelper.leftPointY + height) * srcHeight);
            // Each pass takes 1.5 s and repeats forever; with the default restart mode the line
            // jumps back to the top after each pass.
            verticalAnimation.setDuration(1500);
            verticalAnimation.setRepeatCount(Animation.INFINITE);
            scanHorizontalLineImageView.startAnimation(verticalAnimation);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the recognized code under the key "vin", the same key the broadcast receiver uses.
     */
    public void getVin(String vin) {
        Map<String, Object> event = new HashMap<>();
        event.put("vin", vin);
        this.vin.sendEvent("event", event);
    }

    /**
     * The given value becomes the map key with an empty string value. Example: "back" sends
     * {"back": ""}.
     */
    public void sendEvent(String value) {
        Map<String, Object> event = new HashMap<>();
        event.put(value, "");
        this.vin.sendEvent("event", event);
    }

    /**
     * Clearing finishRecog lets the preview recognize again after a finished result; calling it
     * while already false changes nothing.
     */
    public void allowScan() {
        if (vinCameraPreView.finishRecog) {
            vinCameraPreView.finishRecog = false;
        }
        Log.i("info1", "allowScan: " + vinCameraPreView.finishRecog);
    }

    LocalBroadcastManager broadcastManager;
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only "custom-action" broadcasts whose "result" extra is non-null produce an event;
            // "resultPic" and "uploadPicPath" are forwarded even when null.
            if (intent.getAction() != null && intent.getAction().equals("custom-action")) {
                // 从Intent中获取传递过来的数据
                String value = intent.getStringExtra("result");
                String base64Image = intent.getStringExtra("resultPic");
                String uploadPicPath;
                uploadPicPath = intent.getStringExtra("uploadPicPath");
                // 处理接收到的广播信息
                if (value != null) {
                    Log.i("info1", "getVin: " + value);
                    Map<String, Object> event = new HashMap<>();
                    event.put("vin", value);
                    event.put("imgSrc", base64Image);
                    event.put("uploadPicPath", uploadPicPath);
                    vin.sendEvent("event", event);
                }
            }
        }
    };


    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause keeps the calls paired, so results are
        // delivered only while the fragment is resumed.
        IntentFilter filter = new IntentFilter("custom-action");
        broadcastManager.registerReceiver(receiver, filter);
    }

    @Override
    public void onPause() {
        super.onPause();
        broadcastManager.unregisterReceiver(receiver);
    }


    private void permission() {
        boolean getPermission = true;
        // Stops at the first permission not granted, since one missing permission is enough to
        // request all.
        for (int i = 0; i < PERMISSION.length; i++) {
            int checkPermission = ContextCompat.checkSelfPermission(context, PERMISSION[i]);
            if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                getPermission = false;
                break;
            }
        }
        if (!getPermission) {
            PermissionUtils.requestMultiPermissions((Activity) context, mPermissionGrant);
        }

    }

    /**
     * The grant callback only logs the request code; nothing is re-initialized after a grant.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            Log.i("info1", "onPermissionGranted: " + requestCode);
        }
    };


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_camera_back) {
            sendEvent("back");
        } else if (id == R.id.ll_flash) {
            // The flash state is read from and written to preferences rather than the isOpenFlash
            // field, so the toggle persists across fragment instances.
            boolean state = SharedPreferencesHelper.getBoolean(context, "isOpenFlash", false);
            if (state) {
                SharedPreferencesHelper.putBoolean(context, "isOpenFlash", false);
                vinCameraPreView.operateFlash(false);
            } else {
                SharedPreferencesHelper.putBoolean(context, "isOpenFlash", true);
                vinCameraPreView.operateFlash(true);
            }
        } else if (id == R.id.ll_pic) {
            sendEvent("album");
        } else if (id == R.id.ll_write) {
            sendEvent("edit");
        } else if (id == R.id.history) {
            sendEvent("history");
        } else if (id == R.id.ll_orientation) {
            // Only the flag and the requested orientation change here; layoutView derives
            // isScreenPortrait again from the display rotation when the view is built.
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
     * Reads the status bar dimension id by reflection from com.android.internal.R$dimen; any
     * failure returns 0.
     */
    private int getStatusBarHeight() {
        Class<?> c;
        Object obj;
        java.lang.reflect.Field field;
        int x;
        int statusBarHeigh = 0;
        try {
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            statusBarHeigh = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeigh;
    }

    private void selectPic() {
        // Configures the ImagePicker from getInstance() to pick one image without a camera button,
        // cropped and saved as a rectangle, then opens the grid screen with crop type
        // "VinCameraActivity".
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setCrop(true);                    //允许裁剪（单选才有效）
        imagePicker.setMultiMode(false);//多选模式
        imagePicker.setShowCamera(false);                  //显示拍照按钮
        imagePicker.setSaveRectangle(true);    //是否按矩形区域保存
        imagePicker.setSelectLimit(1);                    //选中数量限制
        imagePicker.setImageLoader(new GlideImageLoader());
        Intent intent = new Intent();
        intent.putExtra("CropType","VinCameraActivity");
        intent.putExtra("from_activity", "form");
        intent.setClass(context, ImageGridActivity.class);
        startActivity(intent);
    }
}
