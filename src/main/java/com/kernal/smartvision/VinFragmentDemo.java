/*
 * Runs a camera recognition screen inside a fragment: a VinCameraPreView2 preview is embedded in a
 * container, a RectFindView frame is sized from an OcrTypeHelper, and a scan line is animated over
 * that frame. Results arrive as local broadcasts with action "custom-action", and button presses
 * are handled in onClick; both are forwarded to the host as "event" maps through vin.sendEvent.
 * onCreate must run before onCreateView, because it sets context and broadcastManager, which
 * initView, layoutView and the receiver depend on. The receiver is registered in onResume and
 * unregistered in onPause, so results reach the host only while the fragment is resumed.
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

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class VinFragmentDemo extends Fragment implements View.OnClickListener, ActivityCompat.OnRequestPermissionsResultCallback {
    private static final int ScreentVertical = 1;//竖屏
    private static final int ScreenHorizontal = 2;//横屏
    private int defaultTextSize = 12;
    boolean isResmue = false;

    private RectFindView rectFindView;
    LocalBroadcastManager  broadcastManager;
    Context context;

    private RelativeLayout rl_bottom_menu;
    int statusHeight;

    private ImageView iv_camera_back;
    private ImageView scanHorizontalLineImageView;//扫描线
    private Animation verticalAnimation; //竖直方向运动的移动


    private DisplayMetrics dm;
    private LinearLayout ll_history, ll_write, ll_pic, ll_camera_flash, linearLayout_bg;//底部按钮

    private FrameLayout surfaceContainer;//包裹预览view的framelayout
    private RelativeLayout relativeLayout;
    private View fragmentView;
    private LinearLayout ll_orientation;

    private int scan_line_width;

    /**
     * Real display size in pixels from setScreenSize; the scan line animation scales its start and
     * end positions by these, not by screenWidth/screenHeight.
     */
    private int srcWidth;
    private int srcHeight;

    private boolean isScreenPortrait = true;

    private int screenWidth;//屏幕的宽度
    private int screenHeight;//屏幕的高度

    /**
     * Recognition type handed to the preview and to OcrTypeHelper; a nonzero OCRConfigParams type
     * wins, otherwise it comes from the stored "currentType" preference, which defaults to 1.
     */
    private int currentType;
    private OcrTypeHelper ocrTypeHelper;

    VinCameraPreView2 vinCameraPreView;
    private boolean isOpenFlash = false;

    private int OcrType;


    Vin vin;

    /**
     * Returns a new fragment with an empty arguments Bundle attached.
     */
    public static VinFragmentDemo newInstance(String param1, String param2) {
        VinFragmentDemo fragment = new VinFragmentDemo();

        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getContext is used from API 23 on and getActivity below it; either way the hosting
        // context is stored here, because later code reuses it for preferences, views and
        // permission checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            context = getContext();
            broadcastManager = LocalBroadcastManager.getInstance(context);
        } else {
            context = getActivity();
            broadcastManager = LocalBroadcastManager.getInstance(context);
        }
        getArguments();

        // Permissions are only checked at runtime from API 23; below that they are granted at
        // install time.
        if (Build.VERSION.SDK_INT >= 23) {
            permission();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        fragmentView = inflater.inflate(R.layout.fragment_vin_demo, container, false);

        // vin must exist before any broadcast or click reaches it, and initView must precede
        // layoutView, which adds the frame to relativeLayout and reads currentType.
        vin = new Vin();
        initView();
        layoutView();
        Utills.initImageLoader(context);
        return fragmentView;
    }

    private void initView() {
        relativeLayout = fragmentView.findViewById(R.id.camera_re);
        rl_bottom_menu = fragmentView.findViewById(R.id.rl_bottom_menu);
        scanHorizontalLineImageView = fragmentView.findViewById(R.id.camera_scanHorizontalLineImageView);


        iv_camera_back = fragmentView.findViewById(R.id.iv_camera_back);

        iv_camera_back.setOnClickListener(this);


        ll_camera_flash = fragmentView.findViewById(R.id.ll_flash);
        ll_camera_flash.setOnClickListener(this);
        surfaceContainer = fragmentView.findViewById(R.id.camera_container);//包裹VinCameraPreView的framelayout
        vinCameraPreView = new VinCameraPreView2(context);//实例化VinCameraPreView
        surfaceContainer.addView(vinCameraPreView);//将vinCameraPreView加入包裹的framelayout中
        ll_write = fragmentView.findViewById(R.id.ll_write);//手动输入按钮
        ll_pic = fragmentView.findViewById(R.id.ll_pic);//选择图片按钮
        ll_history = fragmentView.findViewById(R.id.history);
        ll_orientation = fragmentView.findViewById(R.id.ll_orientation);
        ll_write.setOnClickListener(this);
        ll_pic.setOnClickListener(this);
        ll_history.setOnClickListener(this);
        ll_orientation.setOnClickListener(this);
        rl_bottom_menu.setOnClickListener(this);

        // An OcrType of 0 falls back to the stored preference; any other value overrides it and is
        // written back, so later reads agree. For example, OcrType 3 gives currentType 3 and
        // stores 3 under "currentType".
        OcrType = OCRConfigParams.getOcrType(context);

        currentType = SharedPreferencesHelper.getInt(context, "currentType", 1);
        if (OcrType == 0) {
            currentType = SharedPreferencesHelper.getInt(context, "currentType", 1);

        } else {
            currentType = OcrType;
            SharedPreferencesHelper.putInt(context, "currentType", OcrType);
        }

        vinCameraPreView.setCurrentType(currentType);
    }


    /**
     * Two sizes are kept: srcWidth/srcHeight hold the real display size, while
     * screenWidth/screenHeight come from getMetrics and exclude system decorations. Rotation 0 or
     * 2 (0° or 180°) counts as portrait; 1 or 3 counts as landscape.
     */
    private void layoutView() {
        setScreenSize(context);

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        statusHeight = getStatusBarHeight();
        int getDisplayRotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();

        if (getDisplayRotation == 0 || getDisplayRotation == 2) {
            //portrait
            isScreenPortrait = true;
        } else {
            //landscape
            isScreenPortrait = false;
        }
        layoutRectAndScanLineView();

    }

    public void setScreenSize(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int realWidth = 0, realHeight = 0;
        // From API 17, getRealSize includes system bars. From 13 to 16, getSize gives the app
        // area. Older devices use the deprecated getWidth/getHeight.
        if (Build.VERSION.SDK_INT >= 13) {
            Point size = new Point();
            if (Build.VERSION.SDK_INT >= 17) {
                display.getRealSize(size);
                realWidth = size.x;
                realHeight = size.y;
            } else {
                display.getSize(size);
                realWidth = size.x;
                realHeight = size.y;
            }
        } else {
            realWidth = display.getWidth();
            realHeight = display.getHeight();
        }

        srcWidth = realWidth;
        srcHeight = realHeight;

    }


    /**
     * Detaches the frame and stops the scan line; it does nothing when no frame exists. Nulling
     * the field is how layoutRectAndScanLineView knows whether a frame is present.
     */
    private void RemoveView() {
        if (rectFindView != null) {

            rectFindView.destroyDrawingCache();

            relativeLayout.removeView(rectFindView);
            scanHorizontalLineImageView.clearAnimation();
            rectFindView = null;


        }
    }

    /**
     * Rebuilds the frame on each call, so it matches the current type and orientation; any earlier
     * frame and its animation are removed first.
     */
    private void layoutRectAndScanLineView() {


        if (rectFindView != null) {

            RemoveView();
        }

        ocrTypeHelper = new OcrTypeHelper(currentType, 1).getOcr();

        rectFindView = new RectFindView(context, ocrTypeHelper, isScreenPortrait);

        relativeLayout.addView(rectFindView);
        // The helper's width is a fraction of the screen width. With width 0.8 and screenWidth
        // 1080, the line is 864 px wide.
        scan_line_width = (int) (ocrTypeHelper.width * screenWidth);
        RelativeLayout.LayoutParams para2 = new RelativeLayout.LayoutParams(scan_line_width, RelativeLayout.LayoutParams.WRAP_CONTENT);
        para2.leftMargin = 0;

        scanHorizontalLineImageView.setLayoutParams(para2);


        startAnimation();
    }

    private void startAnimation() {
        try {
            // fromX equals toX, so the line moves only vertically, from leftPointY*srcHeight to
            // (leftPointY + 0.93*height)*srcHeight. With leftPointY 0.3, height 0.2 and srcHeight
            // 2000, it runs from 600 to 972 px every 1500 ms, without end. Any exception is
            // printed and the line is left unanimated.
            verticalAnimation = new TranslateAnimation(ocrTypeHelper.leftPointX * srcWidth, ocrTypeHelper.leftPointX * srcWidth, ocrTypeHelper.leftPointY * srcHeight, (ocrTypeHelper.leftPointY + ocrTypeHelper.height * 0.93f) * (srcHeight));
            verticalAnimation.setDuration(1500);
            verticalAnimation.setRepeatCount(Animation.INFINITE);//动画的重复次数
            scanHorizontalLineImageView.startAnimation(verticalAnimation);


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Sends the value under key "vin" as an "event".
     */
    public void getVin(String value) {
        Map<String, Object> map = new HashMap<>();
        map.put("vin", value);

        vin.sendEvent("event", map);

    }

    /**
     * Uses the name itself as the key, with an empty value. For example, sendEvent("back") sends
     * {"back": ""}.
     */
    public void sendEvent(String name) {
        Map<String, Object> map = new HashMap<>();
        map.put(name, "");

        vin.sendEvent("event", map);
    }

    /**
     * 重置识别完成标志，使相机页面可以再次识别
     */
    public void allowScan() {

        if (vinCameraPreView.finishRecog == true) {

            vinCameraPreView.finishRecog = false;
        }

        Log.i("info1", "allowScan: "+vinCameraPreView.finishRecog);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so each resume/pause pair leaves exactly
        // one registration.
        IntentFilter filter = new IntentFilter();
        filter.addAction("custom-action");
        broadcastManager.registerReceiver(receiver, filter);
    }

    @Override
    public void onPause() {
        super.onPause();
        broadcastManager.unregisterReceiver(receiver);


    }

    /**
     * Forwards only "custom-action" broadcasts whose "result" extra is non-null. "resultPic" and
     * "uploadPicPath" are put into the map as received, which may be null.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction() != null) {
                if (intent.getAction().equals("custom-action")) {

                    String vinToTextValue = intent.getStringExtra("result");
                    String imgBae64 = intent.getStringExtra("resultPic");
                    String originPicPath = intent.getStringExtra("uploadPicPath");

                    if (vinToTextValue != null) {
                        Log.i("info1", "getVin: " + vinToTextValue);
                        Map<String, Object> map = new HashMap<>();
                        map.put("vin", vinToTextValue);
                        map.put("imgSrc", imgBae64);
                        map.put("uploadPicPath", originPicPath);
                        vin.sendEvent("event", map);
                    }


                }
            }
        }
    };


    /**
     * Storage and camera permissions; permission() requests them as a group if any one of them is
     * missing.
     */
    public final static String[] PERMISSION = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    /**
     * Stops checking at the first missing permission and then asks for all of them through
     * PermissionUtils. The cast requires the stored context to be an Activity.
     */
    private void permission() {
        boolean result = true;
        for (String str : PERMISSION) {
            if (ContextCompat.checkSelfPermission(context, str) != PackageManager.PERMISSION_GRANTED) {
                result = false;
                break;
            }
        }
        if (!result) {

            PermissionUtils.requestMultiPermissions((Activity) context, mPermissionGrant);
        }


    }

    /**
     * Only logs the granted request code; nothing else depends on the grant.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            Log.i("info1", "onPermissionGranted: "+requestCode);

        }
    };


    /**
     * The "back", album, edit and history buttons only notify the host through sendEvent; flash
     * and orientation are handled here.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_camera_back) {
            sendEvent("back");

        } else if (id == R.id.ll_flash) {
            // Flash state is read from and written to the "isOpenFlash" preference, not the
            // isOpenFlash field, so the toggle carries over between sessions.
            if (SharedPreferencesHelper.getBoolean(context, "isOpenFlash", false)) {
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
            // The flag is flipped before the new orientation is requested. layoutView later
            // derives it again from the display rotation when the view is built.
            if (isScreenPortrait == true) {
                isScreenPortrait = false;
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                isScreenPortrait = true;
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

    }

    /**
     * Looks up the internal status_bar_height resource id through reflection and converts it to
     * pixels; any failure is printed and 0 is returned.
     */
    private int getStatusBarHeight() {
        int result = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(o).toString());
            result = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Configures the shared ImagePicker for a single cropped image without a camera tile, then
     * opens ImageGridActivity. Because the picker is a single shared instance, these settings stay
     * in place for later users.
     */
    private void selectPic() {


        ImagePicker imagePicker = ImagePicker.getInstance();


        imagePicker.setCrop(true);
        imagePicker.setMultiMode(false);
        imagePicker.setShowCamera(false);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(1);
        imagePicker.setImageLoader(new GlideImageLoader());

        Intent intent = new Intent();
        intent.putExtra("CropType", "VinCameraActivity");
        intent.putExtra("from_activity", "form");
        intent.setClass(context, ImageGridActivity.class);

        startActivity(intent);

    }


    private void layoutNormalView() {
    }


}
