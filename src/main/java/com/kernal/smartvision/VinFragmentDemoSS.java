/*
 * Runs a camera VIN scanning screen as a Fragment. It embeds a VinCameraPreView2, lays a
 * RectFindView frame sized from an OcrTypeHelper over it, and passes user actions and recognition
 * results outward as maps through VinCar.sendEvent under the name "event". onCreate picks the
 * context and the LocalBroadcastManager, and on API 23+ it checks permissions. onCreateView then
 * runs initView before layoutView, because layoutView needs the bound views and the chosen type.
 * Results arrive as "custom-action" local broadcasts, and the receiver is registered only from
 * onResume until onPause.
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

public class VinFragmentDemoSS extends Fragment implements View.OnClickListener, ActivityCompat.OnRequestPermissionsResultCallback {
    Context context;
    private View fragmentView;
    private static final int ScreentVertical = 1;
    private static final int ScreenHorizontal = 2;
    private LinearLayout ll_history,linearLayout_bg,ll_write,ll_camera_flash,ll_pic, ll_orientation;
    private RelativeLayout rl_bottom_menu,relativeLayout;

    int statusHeight;
    private ImageView scanHorizontalLineImageView, iv_camera_back,img_pic;

    private RectFindView rectFindView;
    private OcrTypeHelper ocrTypeHelper;

    private DisplayMetrics dm;
    /**
     * Set by setScreenSize. On API 17+ this is the full display size including system bars, and
     * startAnimation scales the scan line's travel by it.
     */
    private int srcWidth,  srcHeight;//屏幕真实分辨率
    /**
     * Taken from the window's DisplayMetrics. It scales the scan line width, unlike srcWidth,
     * which is used for the animation offsets.
     */
    private int screenWidth, screenHeight;
    private Animation verticalAnimation;
    LocalBroadcastManager broadcastManager;
    private int scan_line_width;//扫描线的宽度

    private boolean isScreenPortrait = true;
    private boolean isOpenFlash = false;
    private int defaultTextSize = 12;
    private int currentType;
    private int OcrType;
    private FrameLayout surfaceContainer;
    VinCameraPreView2 vinCameraPreView;//显示相机预览的view

    VinCar vin;
    boolean isResmue = false;
    /**
     * permission() checks all three entries, and a single missing one is enough to request the
     * whole set.
     */
    public static final String[] PERMISSION = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
           Manifest.permission.CAMERA,
    };
    /**
     * Returns a fragment with an empty arguments Bundle; neither parameter is stored in it.
     */
    public static VinFragmentDemoSS newInstance(String param1, String param2) {
        VinFragmentDemoSS fragment = new VinFragmentDemoSS();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public VinFragmentDemoSS() {
        // Required empty public constructor
    }

    /**
     * Forwards recognition results sent as local broadcasts. It acts only when the "result" extra
     * is non-null. The picture extras are put in the map even when they are null. It uses vin,
     * which onCreateView sets before onResume can register this receiver.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Checks the action for null before calling equals, so a broadcast without an action
            // is ignored instead of throwing.
            if (intent.getAction() != null && intent.getAction().equals("custom-action")) {
                String result = intent.getStringExtra("result");
                String resultPic = intent.getStringExtra("resultPic");
                String uploadPicPath = intent.getStringExtra("uploadPicPath");

                if (result != null) {
                   //返回给uniapp
                    Log.i("info1", "getVin: "+result);

                    Map<String, Object> map = new HashMap<>();
                    //返回类型有 1.vin  2.rectPic   3.uploadPicPath
                    map.put("vin",result);
                    map.put("imgSrc",resultPic);
                    map.put("uploadPicPath",uploadPicPath);

                    vin.sendEvent("event",map);
                }
            }


        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The broadcast manager is created on every API level, and onResume and onPause use
        // it without a null check.
        if (Build.VERSION.SDK_INT >= 23) {
            // On API 23+ the fragment's own getContext() is used, and older levels fall back to
            // the host Activity.
            context=getContext();
            broadcastManager=LocalBroadcastManager.getInstance(context);

        }else {
            context=getActivity();
            broadcastManager=LocalBroadcastManager.getInstance(context);
        }
        getArguments();
        // Runtime permission checks exist only from API 23. Below that, permissions are granted at
        // install, so no request is made.
        if (Build.VERSION.SDK_INT >= 23) {
            permission();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        fragmentView= inflater.inflate(R.layout.fragment_vin_car_demo, container, false);
        // vin is created before the views so that click and broadcast handlers always have an
        // event sink.
        vin=new VinCar();
        initView();
        layoutView();
        Utills.initImageLoader(context);

        return fragmentView;
    }
    private void initView(){
        relativeLayout=(RelativeLayout) fragmentView.findViewById(R.id.camera_re);
        rl_bottom_menu=(RelativeLayout) fragmentView.findViewById(R.id.rl_bottom_menu);

        scanHorizontalLineImageView = fragmentView.findViewById(R.id.camera_scanHorizontalLineImageView);
        iv_camera_back = fragmentView.findViewById(R.id.iv_camera_back);
        iv_camera_back.setOnClickListener(this);
        ll_camera_flash = fragmentView.findViewById(R.id.ll_flash);
        ll_camera_flash.setOnClickListener(this);
        //layout中的view
        surfaceContainer = fragmentView.findViewById(R.id.camera_container);
        vinCameraPreView = new VinCameraPreView2(context);

        surfaceContainer.addView(vinCameraPreView);

        ll_write=fragmentView.findViewById(R.id.ll_write);
        ll_pic=fragmentView.findViewById(R.id.ll_pic);

        ll_history = fragmentView.findViewById(R.id.history);
        ll_orientation=fragmentView.findViewById(R.id.ll_orientation);
        img_pic=fragmentView.findViewById(R.id.img_pic);

        ll_write.setOnClickListener(this);
        ll_pic.setOnClickListener(this);
        ll_history.setOnClickListener(this);
        ll_orientation.setOnClickListener(this);
        rl_bottom_menu.setOnClickListener(this);
        img_pic.setOnClickListener(this);

        OcrType= OCRConfigParams.getOcrType(context);
        // Both branches below assign currentType again, so this read only seeds the value.
        currentType= SharedPreferencesHelper.getInt(context,"currentType",1);

        // A nonzero type from OCRConfigParams wins and is saved. For example, OcrType 3 gives
        // currentType 3 and stores 3. With OcrType 0, the saved value is used, or 1 if none is
        // saved.
        if(OcrType!=0){
            currentType=OcrType;
            SharedPreferencesHelper.putInt(context,"currentType",OcrType);
        }else {
            currentType=SharedPreferencesHelper.getInt(context,"currentType",1);
        }
        // The preview must know the type before layoutView builds the overlay from the same
        // currentType.
        vinCameraPreView.setCurrentType(currentType);
    }

    private void layoutView() {
        //获取显示屏幕的宽高;
        setScreenSize(context);
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        statusHeight=getStatusBarHeight();
        int screenOrientation = getActivity().getWindowManager().getDefaultDisplay().getRotation();//获取屏幕方向

        // Rotation 0 or 180 counts as portrait and 90 or 270 as landscape. This flag is passed to
        // RectFindView and flipped by the orientation button.
        if (screenOrientation == Surface.ROTATION_0 || screenOrientation == Surface.ROTATION_180) {//竖屏
            isScreenPortrait = true;

        } else {//横屏
            isScreenPortrait = false;

        }
        //初始化UI放置界面层代码
        layoutRectAndScanLineView();
    }
    /**
     * Chooses the most exact size API the platform offers. API 17+ uses getRealSize, which
     * includes decorations, 13–16 uses getSize, and older levels use getWidth/getHeight.
     */
    public void setScreenSize(Context context) {
        int realHeight=0,realWidth=0;

        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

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
    private void layoutNormalView() {
    }
    /**
     * Does nothing when no overlay exists. Otherwise it also stops the scan line animation, so the
     * line does not keep moving over a removed frame.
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

        // 删除 View
        if (rectFindView != null) {
            RemoveView();
        }
        ocrTypeHelper=new OcrTypeHelper(currentType,1);
        // The helper returned by getOcr replaces the constructed one. Its fractional
        // leftPointX/leftPointY/width/height values drive both the overlay and the scan line.
        ocrTypeHelper = ocrTypeHelper.getOcr();
        rectFindView = new RectFindView(context, ocrTypeHelper, isScreenPortrait);

        relativeLayout.addView(rectFindView);

        scan_line_width = (int) (ocrTypeHelper.width * screenWidth);//扫描线的宽度
        RelativeLayout.LayoutParams linelp = new RelativeLayout.LayoutParams(scan_line_width, RelativeLayout.LayoutParams.WRAP_CONTENT);//扫描线的LayoutParam
        linelp.leftMargin = 0;
        scanHorizontalLineImageView.setLayoutParams(linelp);//设置扫描线的LayoutParam
    }


    /**
     * Slides the scan line straight down from the frame's top edge to 93% of its height, taking
     * 1500 ms per pass and repeating forever. For example, with leftPointY 0.2, height 0.3 and
     * srcHeight 2000, it runs from y 400 to y 958. Any exception is printed and the line stays
     * still.
     */
    private void startAnimation() {
        try {

            verticalAnimation = new TranslateAnimation(
                    ocrTypeHelper.leftPointX * srcWidth, ocrTypeHelper.leftPointX * srcWidth,
                    ocrTypeHelper.leftPointY * srcHeight, (ocrTypeHelper.leftPointY + ocrTypeHelper.height * 0.93f) * srcHeight);

            verticalAnimation.setDuration(1500);//设置动画
            verticalAnimation.setRepeatCount(Animation.INFINITE);//设置重复次

            scanHorizontalLineImageView.startAnimation(verticalAnimation);//开始动画
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //基本识别功能代码
    public void getVin(String vinCode) {
       //返回给uniapp
       Map<String, Object> map = new HashMap<>();
       // This path sends only the "vin" key, while the broadcast path also adds imgSrc and
       // uploadPicPath.
       map.put("vin",vinCode);
       vin.sendEvent("event",map);


   }

    /**
     * The event name becomes the map key with an empty string value, so sendEvent("back") sends
     * {"back": ""} under "event".
     */
    public void sendEvent(String eventName){
        Map<String,Object> map=new HashMap<>();
        map.put(eventName,"");
        vin.sendEvent("event",map);
    }


    //允许扫描
    public void allowScan(){
        // Sets the preview's finishRecog flag back to false. The check means the field is written
        // only when it is currently true.
        if (vinCameraPreView.finishRecog) {
            vinCameraPreView.finishRecog = false;
        }
        Log.i("info1", "allowScan: "+vinCameraPreView.finishRecog);
    }


    @Override
    public void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter("custom-action");
        // Registered here and unregistered in onPause, so the receiver is registered at most once
        // and only while the fragment is resumed.
        broadcastManager.registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onPause() {

        super.onPause();
        broadcastManager.unregisterReceiver(receiver);
    }

    /**
     * Stops at the first permission that is not granted. The request call casts context to
     * Activity, so it needs an Activity-backed context.
     */
    private void permission(){
        boolean isGranted = true;
        for (int i = 0; i < PERMISSION.length; i++) {

            if (ContextCompat.checkSelfPermission(context, PERMISSION[i])
                    != PackageManager.PERMISSION_GRANTED) {
                isGranted = false;
                break;
            }
        }

        //如果未授权认证
        if (!isGranted) {
            PermissionUtils.requestMultiPermissions((Activity) context, mPermissionGrant);
        }
    }
    /**
     * The callback only logs the granted request code.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            Log.i("info1", "onPermissionGranted: " + requestCode);
        }
    };

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.iv_camera_back) {
            sendEvent("back");
        } else if (i == R.id.ll_flash) {
            // The flash state lives in the "isOpenFlash" preference and not in a field, so each
            // tap flips the stored value and the toggle lasts across instances.
            boolean flashOpen = SharedPreferencesHelper.getBoolean(context, "isOpenFlash", false);
            if (flashOpen) {
                SharedPreferencesHelper.putBoolean(context, "isOpenFlash", false);
                vinCameraPreView.operateFlash(false);

            } else {
                SharedPreferencesHelper.putBoolean(context, "isOpenFlash", true);
                vinCameraPreView.operateFlash(true);

            }

        } else if (i == R.id.ll_pic) {
            sendEvent("album");
        } else if (i == R.id.ll_write) {
            sendEvent("edit");
        } else if (i == R.id.history) {
            sendEvent("history");
        } else if (i == R.id.ll_orientation) {
            // Flips the flag first, then asks for the opposite fixed orientation. For example,
            // portrait becomes SCREEN_ORIENTATION_LANDSCAPE.
            if (isScreenPortrait) {
                isScreenPortrait = false;
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            } else {
                isScreenPortrait = true;
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

        } else if (i == R.id.img_pic) {
            sendEvent("album");
        }
    }


    /**
     * Reads the internal status_bar_height resource id by reflection and turns it into pixels. Any
     * failure along the way is printed and 0 is returned.
     */
    private int getStatusBarHeight() {
        int statusBarHeight = 0;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            statusBarHeight = context.getResources()
                    .getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }
    /**
     * Sets up the singleton ImagePicker for one cropped image without a camera button, then starts
     * ImageGridActivity with the extras it reads.
     */
    private void selectPic(){


        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setCrop(true);//设置是否裁剪
        imagePicker.setMultiMode(false);//设置是否是多选模式
        imagePicker.setShowCamera(false);//是否显示拍照按钮
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(1);//设置可选取的图片数量

        imagePicker.setImageLoader(new GlideImageLoader());//设置图片加载器
        Intent intent = new Intent();
        intent.putExtra("CropType", "VinCameraActivity");
        intent.putExtra("from_activity","form");
        intent.setClass(context, ImageGridActivity.class);

        startActivity(intent);
    }
}
