/*
 * Runs the camera screen for OCR capture. It shows a live preview, hands preview frames one at a
 * time to OcrManager on a single worker thread, and opens ShowResultActivity once a non-empty
 * result comes back. onCreate measures the screen, creates the recognizer and its two templates,
 * picks the menu set and overlays for the current rotation, and registers for surface callbacks.
 * The surface callbacks set up the camera and start a repeating autofocus. Each preview frame
 * checks the display rotation and posts layout messages to uiHandler, which rebuilds the
 * viewfinder on the main thread. resultOverlay.stopped, the static regionItems and
 * ViewfinderView.currentRegionIndex are shared between the preview thread, the worker and the UI.
 */
package com.kernal.smartvision.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.MediaStore;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.kernal.smartvision.overlay.PreviewOverlay;
import com.kernal.smartvision.overlay.ResultOverlay;
import com.kernal.smartvision.utils.CameraController;
import com.kernal.smartvision.utils.FrameData;
import com.kernal.smartvision.utils.OcrManager;
import com.kernal.smartvision.utils.RecognitionResult;
import com.kernal.smartvision.utils.ScreenMetrics;
import com.kernal.smartvision.utils.Utills;
import com.kernal.smartvision.ocr.PermissionActivity;
import com.kernal.smartvision.ocr.PermissionChecker;
import com.kernal.smartvision.ocr.ShowResultActivity;
import com.kernal.smartvision.view.ViewfinderView;
import com.kernal.smartvisionocr.model.RegionItem;
import com.kernal.smartvisionocr.utils.PrefsHelper;
import com.kernal.smartvisionocr.utils.TemplateConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 相机界面
 */
public class MyCameraActivity extends Activity implements Camera.PreviewCallback, SurfaceHolder.Callback, View.OnClickListener {
    /**
     * Created in onCreate. Frames are recognized only while its initCode is 0, and its errorCode
     * is the number shown in the error toast.
     */
    private OcrManager ocrManager;                                          // 识别类
    /**
     * Passed unchanged to setCameraParameters on both setup paths: surfaceCreated and any later
     * openCamera.
     */
    private List<Integer> regionIds = new ArrayList<>();                    // 需要识别的区域ID集合
    /**
     * A Surface.ROTATION_* value. It is read in onCreate and again on every preview frame, where
     * it is compared with lastRotation.
     */
    private int rotation;// 屏幕方向
    /**
     * 周期性对焦：收到消息后对焦，并每隔2.5秒再次发送消息
     */
    private Handler cameraHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                CameraController.getInstance(MyCameraActivity.this).autoFocus(camera);
                // Each message 100 re-posts itself, so one send from surfaceChanged starts a focus
                // chain that runs until onDestroy removes message 100.
                cameraHandler.sendEmptyMessageDelayed(100, 2500);
            }
        }
    };
    private Camera camera;                                                  // 相机实体类
    public ViewfinderView viewfinder;                                       // 扫描框
    private PreviewOverlay previewOverlay;                                  // 预览区域蒙板
    private SurfaceView surfaceView;                                        // 预览View
    private SurfaceHolder surfaceHolder;                                    // 主要用于控制SurfaceView
    private Camera.Size previewSize;                                        // 预览的宽、高
    private Vibrator vibrator;                                              // 震动
    /**
     * One thread and a queue of one. With the default abort policy, execute throws
     * RejectedExecutionException when both are taken; onPreviewFrame catches it and drops that
     * frame.
     */
    private ThreadPoolExecutor recognitionExecutor = new ThreadPoolExecutor(1, 1, 3, TimeUnit
            .MILLISECONDS, new ArrayBlockingQueue<Runnable>(1));           // 识别线程池
    /**
     * One shared instance. The worker overwrites its fields for each submitted frame, so after a
     * success it still holds the recognized frame, which showResultRunnable reads.
     */
    private FrameData frameData = new FrameData();                          // 当前帧数据，当达到识别条件的时候，用此实体类传递到识别线程
    /**
     * Raised at the start of each worker task and lowered at its end. onPreviewFrame submits a new
     * task only while this reads 0.
     */
    private volatile int pendingFrames = 0;                                     // 正在等待处理的帧数
    /**
     * Posted from surfaceCreated. Portrait passes height/width as the aspect ratio and landscape
     * passes width/height, so the long side is divided by the short side; for example, width 1080
     * and height 2160 in portrait gives 2.0.
     */
    private Runnable cameraSetupRunnable = new Runnable() {
        @Override
        public void run() {
            if (camera != null) {
                if (isLandscape) {
                    CameraController.getInstance(MyCameraActivity.this).setCameraParameters(MyCameraActivity.this, surfaceHolder, MyCameraActivity.this, camera, previewWidth / (float) previewHeight, regionIds, false, cameraOrientation, isMobilePhone);
                } else {
                    CameraController.getInstance(MyCameraActivity.this).setCameraParameters(MyCameraActivity.this, surfaceHolder, MyCameraActivity.this, camera, previewHeight / (float) previewWidth, regionIds, false, cameraOrientation, isMobilePhone);
                }
                // The size the camera actually accepted is read back here; each worker task copies
                // it into frameData.previewSize.
                previewSize = camera.getParameters().getPreviewSize();
            }
            // Restores the torch from the persisted "isOpenFlash" flag, so the flash state the
            // user chose carries over each time the camera is set up.
            if (PrefsHelper.getBoolean(MyCameraActivity.this, "isOpenFlash", false)) {
                CameraController.getInstance(MyCameraActivity.this).openFlash(camera);
            } else {
                CameraController.getInstance(MyCameraActivity.this).closeFlash(camera);
            }
        }
    };
    /**
     * 展示识别结果的runnable
     */
    public Runnable showResultRunnable = new Runnable() {
        @Override
        public void run() {
            // Both argument values release the camera before the result screen starts.
            setCameraActive(1);
            String RecogImageHttpPath;              // 识别服务器上的http路径
            // Forwarded to the result screen as the "regionPos" extra.
            regionBounds = ocrManager.regionPos;                // 识别区域坐标
            // Cleared first, so exactly one entry, the current region's text, is passed on.
            recogResults.clear();
            // The text is read from the current region index, where the worker stores the result.
            recogResults.add(regionItems.get(ViewfinderView.currentRegionIndex).text);
            camera = null;
            if (camera == null) {
                // If the camera permission is not granted, it is requested and the runnable
                // returns before the result screen is started.
                if (ContextCompat.checkSelfPermission(MyCameraActivity.this, Manifest.permission
                        .CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(MyCameraActivity.this, new String[] {Manifest.permission
                                    .CAMERA},
                            1);
                    return;
                }
                camera = CameraController.getInstance(MyCameraActivity.this).openCamera(0, camera);
            }
            // Builds the path from the frame last handed to the recognizer, using the preview size
            // stored with that frame.
            RecogImageHttpPath = ocrManager.getRecogImageHttpPath(frameData.data,
                    0,
                    frameData.previewSize,
                    cameraOrientation);                                                   // 获取http路径
            // Bundles the recognized text, image paths, template name, server path, display
            // rotation, region bounds and the two caller markers read in onCreate.
            Intent i = new Intent(MyCameraActivity.this, ShowResultActivity.class);
            i.putStringArrayListExtra("recogResult", recogResults);                             // 识别结果
            i.putStringArrayListExtra("savePath", savePaths);                                   // 图像存储路径
            // templateIndex indexes the template list of whichever template config is current for
            // this orientation.
            i.putExtra("templateName", currentTemplate.templates.get(templateIndex).name);      // 识别模板名称
            i.putExtra("httpPath", RecogImageHttpPath);                                         // 服务器识别图片Http路径
            i.putExtra("rotation", cameraOrientation);                                          // 相机显示方向
            i.putExtra("regionPos", regionBounds);                                              // 识别区域坐标
            i.putExtra("main", mainFragment);                                                   // 从主页哪个Fragment进入相机
            i.putExtra("from", fromSource);                                                     // 从哪里进入相机
            startActivity(i);
            // Animation resources are looked up by name. getIdentifier returns 0 for a missing
            // name, and 0 means no animation for that side of the transition.
            overridePendingTransition(getResources().getIdentifier("zoom_enter", "anim",
                    getPackageName()),
                    getResources().getIdentifier("push_down_out", "anim", getPackageName()));
            // Finishing removes the camera screen, so going back from the result screen does not
            // return to it.
            finish();
        }
    };
    /**
     * Run on the UI thread, either from the back key or button via exitWithAnimation, or from the
     * worker when exitRequested is set. It releases the camera and closes with the same transition
     * as a successful result.
     */
    public Runnable exitRunnable = new Runnable() {
        @Override
        public void run() {
            setCameraActive(0);
            overridePendingTransition(getResources().getIdentifier("zoom_enter", "anim",
                    getPackageName()),
                    getResources().getIdentifier("push_down_out", "anim", getPackageName()));
            finish();
        }
    };
    /**
     * Each control has a portrait and a "Horizontal" twin. updateMenuVisibility shows one set and
     * hides the other, and onClick treats each pair as one action.
     */
    private ImageView backButton;                                           // 返回按钮
    private ImageView backButtonHorizontal;
    private LinearLayout flashButton;                                       // 闪光灯按钮
    private LinearLayout flashButtonHorizontal;
    private LinearLayout picButton;                                         // 图册按钮
    private LinearLayout picButtonHorizontal;
    private LinearLayout orientationButton;                                 // 方向按钮
    private LinearLayout orientationButtonHorizontal;
    private LinearLayout historyButton;                                     // vin码历史按钮
    private LinearLayout historyButtonHorizontal;
    private LinearLayout writeButton;                                       // vin码手动按钮
    private LinearLayout writeButtonHorizontal;
    private RelativeLayout topMenu;
    private RelativeLayout topMenuHorizontal;
    private RelativeLayout bottomMenu;
    private RelativeLayout bottomMenuHorizontal;
    private LinearLayout bottomMenuLayout;
    private LinearLayout bottomMenuLayoutHorizontal;

    private ImageView scanLine;                                             // 进度扫描线
    private Animation scanAnimation;                                // 进度扫描线动画
    /**
     * Four ints taken from ocrManager.regionPos when a result is shown.
     */
    private int[] regionBounds = new int[4];                        // 识别区域坐标
    private int[] viewSize = new int[2];
    private int[] previewBounds = new int[2];
    private int[] screenBounds = new int[2];
    private DisplayMetrics displayMetrics = new DisplayMetrics();
    /**
     * Recreated in every onStart, and cleared again just before a result is sent.
     */
    private ArrayList<String> recogResults;                                 // 识别结果
    private String[] resultPaths;
    /**
     * Replaced by the worker with recogResult.savePaths on a successful recognition.
     */
    private ArrayList<String> savePaths;                                    // 图片存储路径
    private RecognitionResult recogResult;                              // 单次识别结果信息
    /**
     * Copied from ShowResultActivity.selectedTemplateTypePosition in initOverlays. It indexes
     * currentTemplate.templates in every layout and overlay method.
     */
    private int templateIndex = 0;
    private ScreenMetrics screenMetrics;
    private RelativeLayout.LayoutParams layoutParams;
    /**
     * Checked before the gallery picker opens on Android 6.0 and later. If any is missing,
     * PermissionActivity is launched instead of the picker.
     */
    static final String[] requiredPermissions = new String[] {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.VIBRATE,
            Manifest.permission.INTERNET,
    };
    private TemplateConfig portraitTemplate;
    private TemplateConfig landscapeTemplate;
    /**
     * Set in configureOrientation: rotations 0 and 180 select landscapeTemplate, and rotations 90
     * and 270 select portraitTemplate.
     */
    private TemplateConfig currentTemplate;
    /**
     * Read by the worker right after each recognize call. When true, the worker stops further
     * frames and closes the screen instead of handling the result.
     */
    private boolean exitRequested = false;
    private String mainFragment;
    private String fromSource;
    private int lastRotation = 0;                                           // 上次方向
    /**
     * These are static, so they are shared across instances and outlive this one. The worker sets
     * resultOverlay.stopped, and the preview callback and uiHandler read it.
     */
    public static RelativeLayout previewContainer;                          // 预览区域控件
    public static ResultOverlay resultOverlay;                              // 识别结果蒙板
    public static List<RegionItem> regionItems = new ArrayList<>();         // 识别区域信息
    /**
     * Set true by a successful camera recognition and false whenever any activity result returns.
     */
    public static boolean isRecognized = true;
    /**
     * Kept and reused, so repeated errors update one toast instead of stacking several.
     */
    Toast toast = null;                                                     // 显示识别错误信息的提示框
    /**
     * what 101 shows the recognizer error. what 5 comes from the layout-change listener. Any other
     * value is a rotation constant (0 to 3) posted by onPreviewFrame, and it falls through to the
     * full reconfigure branch.
     */
    public Handler uiHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 101) { // 错误提示
                if (toast != null) {
                    toast.setText("识别错误，错误码：" + ocrManager.errorCode);
                } else {
                    toast = Toast.makeText(MyCameraActivity.this,
                            "识别错误，错误码：" + ocrManager.errorCode, Toast.LENGTH_LONG);
                }
                toast.show();
            } else { // 更新预览区域样式
                refreshScreenSize();                // 更新屏幕宽高
                // After a result has stopped scanning, the region index is reset so the rebuilt
                // viewfinder starts at the first region.
                if (resultOverlay.stopped) {
                    ViewfinderView.currentRegionIndex = 0;
                }
                removeViewfinder();                 // 移除预览区域扫描框
                // Set after every layout change, as onStart also does, so the next frame handed to
                // the recognizer carries the flag.
                frameData.refresh = true;         //更新界面
                if (msg.what == 5) {
                    // Mirrors configureOrientation's pairing: landscape state uses layoutPortrait,
                    // and portrait state uses layoutLandscape.
                    if (isLandscape) {
                        layoutPortrait();
                    } else {
                        layoutLandscape();
                    }
                    if (!resultOverlay.stopped) {
                        addViewfinder();
                    }
                } else {
                    configureOrientation();         // 配置方向，设置一系列控件样式
                    initPreviewOverlay();          // 初始化预览区域控件
                    if (!resultOverlay.stopped) {
                        addViewfinder();            // 添加预览区域
                    }
                    if (camera != null) {
                        // The display orientation is recomputed from the new rotation and applied,
                        // so the preview keeps matching the screen after a turn.
                        cameraOrientation = CameraController.getInstance(MyCameraActivity.this).computeDisplayOrientation(rotation); // 相机摆放方向换算
                        camera.setDisplayOrientation(cameraOrientation);
                    }
                }
            }
        }
    };
    /**
     * previewWidth and previewHeight come from ScreenMetrics, while screenWidth and screenHeight
     * come from DisplayMetrics. The layout methods branch on how these pairs compare.
     */
    private int previewWidth;                                               // 预览宽
    private int previewHeight;                                              // 预览高
    private int screenWidth;
    private int screenHeight;
    /**
     * Degrees from computeDisplayOrientation. They go to setCameraParameters, into each frame, and
     * to the result screen as "rotation".
     */
    private int cameraOrientation = 0;
    private int regionIndex = -1;
    private boolean cameraReady = false;
    private RegionItem regionItem;
    /**
     * On the first open, openCamera skips parameter setup, because cameraSetupRunnable does it
     * once the surface exists.
     */
    private boolean firstOpen = true;                                       // 相机是否第一次打开
    private boolean isLandscape = false;                                    // 横屏状态标记，默认不是横屏
    private boolean pendingFlag = false;
    /**
     * Set in each onResume from the current region's ocrId and passed through to
     * setCameraParameters.
     */
    private boolean isMobilePhone = false;
    private final int pickImageRequestCode = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow()
                .setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The layout is resolved by resource name at runtime rather than through a generated R
        // constant.
        setContentView(getResources().getIdentifier("activity_pj_camera", "layout", getPackageName()));

        if (getIntent() != null) {
            // Keys match those written by launchCamera and launchCameraWithMain.
            fromSource = getIntent().getStringExtra("from");
            mainFragment = getIntent().getStringExtra("MainFragment");
        }

        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenMetrics = new ScreenMetrics(this);

        // lastRotation starts at 0. If the screen opens already rotated, the first preview frame
        // sees a change and posts a full reconfigure.
        rotation = this.getWindowManager().getDefaultDisplay().getRotation();
        refreshScreenSize();
        // 初始化识别类并初始化模板配置
        ocrManager = new OcrManager(this);                          // 创建识别类和申请识别
        // Must run before the templates are read on the next two lines.
        ocrManager.initOcr();
        portraitTemplate = ocrManager.getPortraitTemplate();             // 竖屏模板
        landscapeTemplate = ocrManager.getLandscapeTemplate();             // 横屏模板

        selectedIndex = -1; // 先设置一个无效值方便对比

        // Order matters here. findViews sets previewContainer and the menus, configureOrientation
        // sets isLandscape and currentTemplate, and only then can initOverlays and addViewfinder
        // read them.
        findViews();                                                // 获取页面控件
        bindClickListeners();                                       // 绑定控件点击监听

        configureOrientation();        // 方向配置并设置相关控件样式
        initOverlays();              // 创建预览区域和结果的OverlayView对象
        addViewfinder();                                   // 添加预览区域

        // Registering the callback makes surfaceCreated and surfaceChanged drive camera setup and
        // focus. The push-buffers type is ignored on newer platform versions.
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    /**
     * 刷新屏幕尺寸,包括预览view的尺寸和整个屏幕尺寸
     */
    public void refreshScreenSize() {
        // Preview size comes from ScreenMetrics and screen size from the default display. The two
        // can differ, and that difference is what the layout branches test.
        screenMetrics.update(this);
        previewWidth = screenMetrics.width;
        previewHeight = screenMetrics.height;

        // 更新屏幕尺寸
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
    }

    /**
     * 配置方向，以及重新设置该方向下相机对应的一些控件样式
     */
    private void configureOrientation() {
        // 横竖屏判断
        if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) {   // 竖屏
            isLandscape = false;
            currentTemplate = landscapeTemplate;
            layoutLandscape();
        } else {                                                    // 横屏
            isLandscape = true;
            currentTemplate = portraitTemplate;
            layoutPortrait();
        }
    }

    /**
     * 预览view和结果呈现view赋值/加载，识别框显示等
     */
    private void initOverlays() {
        // 创建新的对象
        if (isLandscape) {
            // In landscape state, screenWidth is passed for both dimensions.
            previewOverlay = new PreviewOverlay(this, currentTemplate.templates, screenWidth, screenWidth);
        } else {
            previewOverlay = new PreviewOverlay(this, currentTemplate.templates, screenWidth, screenHeight);
        }

        // 设置调用哪个模板
        templateIndex = ShowResultActivity.selectedTemplateTypePosition;
        previewOverlay.templateIndex = templateIndex;

        // Rebuilt from scratch for the chosen template type. Each item's text starts as label plus
        // ":" (a label "Name" gives "Name:"), and a successful recognition overwrites the current
        // item's text.
        regionItems.clear();
        // 根据识别模板，生成识别区域信息
        for (int i = 0; i < currentTemplate.regionMap.get(currentTemplate.templates.get(templateIndex).type).size(); i++) {
            regionItem = new RegionItem();
            regionItem.text = currentTemplate.regionMap.get(currentTemplate.templates.get(templateIndex).type).get(i).label + ":";
            regionItem.fieldName = currentTemplate.regionMap.get(currentTemplate.templates.get(templateIndex).type).get(i).fieldName;
            regionItems.add(regionItem);
        }

        if (isLandscape) {
            resultOverlay = new ResultOverlay(this, regionItems, screenWidth, screenWidth);
        } else {
            resultOverlay = new ResultOverlay(this, regionItems, screenWidth, screenHeight);
        }

        // A fresh, empty list. The worker later replaces it with the recognizer's paths.
        savePaths = new ArrayList<String>();
    }

    /**
     * 重新创建预览区域蒙板
     */
    public void initPreviewOverlay() {
        // Called after a rotation, so the new overlay uses the new currentTemplate while keeping
        // the same templateIndex.
        if (isLandscape) {
            previewOverlay = new PreviewOverlay(this, currentTemplate.templates, screenWidth, screenWidth);
        } else {
            previewOverlay = new PreviewOverlay(this, currentTemplate.templates, screenWidth, screenHeight);
        }
        previewOverlay.templateIndex = templateIndex;
    }

    @Override
    protected void onStart() {
        super.onStart();
        recogResults = new ArrayList();
        // Flagged so the first frame after a (re)start is marked as refreshed.
        frameData.refresh = true;
    }
    /**
     * 初始化 布局UI组件
     */
    private void findViews() {
        // 预览相关
        surfaceView = (SurfaceView) findViewById(getResources().getIdentifier("surfaceview_camera", "id", getPackageName()));
        // 竖屏状态下的布局根节点
        backButton = (ImageView) findViewById(getResources().getIdentifier("iv_camera_back", "id", getPackageName()));
        flashButton = (LinearLayout) findViewById(getResources().getIdentifier("ll_flash", "id", getPackageName()));
        picButton = (LinearLayout) findViewById(getResources().getIdentifier("ll_pic", "id", getPackageName()));
        orientationButton = (LinearLayout) findViewById(getResources().getIdentifier("ll_orientation", "id", getPackageName()));
        scanLine = (ImageView) findViewById(getResources().getIdentifier("scanHorizontalLineImageView", "id", getPackageName()));
        topMenu = (RelativeLayout) findViewById(getResources().getIdentifier("rl_top_menu", "id", getPackageName()));
        bottomMenu = (RelativeLayout) findViewById(getResources().getIdentifier("rl_bottom_menu", "id", getPackageName()));
        historyButton = (LinearLayout) findViewById(getResources().getIdentifier("history", "id", getPackageName()));
        bottomMenuLayout = (LinearLayout) findViewById(getResources().getIdentifier("ll_bottom_menu", "id", getPackageName()));
        writeButton = (LinearLayout) findViewById(getResources().getIdentifier("ll_write", "id", getPackageName()));


        // 横屏状态下的布局根节点
        topMenuHorizontal = (RelativeLayout) findViewById(getResources().getIdentifier("rl_top_menu_horizontal", "id", getPackageName()));
        bottomMenuHorizontal = (RelativeLayout) findViewById(getResources().getIdentifier("rl_bottom_menu_horizontal", "id",
                getPackageName()));

        picButtonHorizontal = (LinearLayout) findViewById(getResources().getIdentifier("ll_pic_horizontal", "id", getPackageName()));
        orientationButtonHorizontal = (LinearLayout) findViewById(getResources().getIdentifier("ll_orientation_horizontal", "id",
                getPackageName()));
        backButtonHorizontal = (ImageView) findViewById(getResources().getIdentifier("iv_camera_back_horizontal", "id", getPackageName()));
        flashButtonHorizontal = (LinearLayout) findViewById(getResources().getIdentifier("ll_flash_horizontal", "id", getPackageName()));
        historyButtonHorizontal = (LinearLayout) findViewById(getResources().getIdentifier("history_horizontal", "id", getPackageName()));
        bottomMenuLayoutHorizontal = (LinearLayout) findViewById(getResources().getIdentifier("ll_bottom_menu_horizontal", "id",
                getPackageName()));
        writeButtonHorizontal = (LinearLayout) findViewById(getResources().getIdentifier("write_horizontal", "id", getPackageName()));

        //设置横竖屏状态下根节点的可见性
        updateMenuVisibility();

        // Stored in a static field, and also the parent that addViewfinder and removeViewfinder
        // use.
        previewContainer = (RelativeLayout) findViewById(getResources().getIdentifier("re", "id", getPackageName()));
        // 布局尺寸变化时通知界面重新布局
        previewContainer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right,
                                       int bottom, int oldLeft, int oldTop, int oldRight,
                                       int oldBottom) {
                // Fires only when exactly one of the bottom or right edges moved. For example,
                // bottom 1920 to 1800 with right unchanged posts message 5, while a change that
                // moves both edges posts nothing here.
                if (((bottom != oldBottom) && (right == oldRight)) || ((bottom == oldBottom)
                        && (right != oldRight))) {
                    Message msg = new Message();
                    msg.what = 5;
                    uiHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * When preview and screen widths match, the surface fills the width at previewHeight. When the
     * preview is wider, it is scaled to the screen width and centred vertically. If the preview is
     * narrower, neither branch runs and the surface keeps its previous params.
     */
    public void layoutPortrait() {
        if (previewWidth == screenWidth) {  //控件宽度正好全屏
            layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, previewHeight);
            surfaceView.setLayoutParams(layoutParams);
            layoutParams = new RelativeLayout.LayoutParams((int) (previewWidth * 0.15), previewHeight);
            layoutParams.leftMargin = (int) (previewWidth * 0.85);
            layoutParams.topMargin = 0;
            layoutParams = new RelativeLayout.LayoutParams(
                    (int) (previewWidth * 0.15), (int) (previewHeight * 0.95));
            layoutParams.leftMargin = (int) (previewWidth * 0.85);
            layoutParams.topMargin = (int) (previewHeight * 0.05);
            layoutParams = new RelativeLayout.LayoutParams(
                    (int) (previewWidth * 0.05), (int) (previewWidth * 0.05));
            layoutParams.leftMargin = (int) (previewWidth * 0.75);
            layoutParams.topMargin = (int) (previewHeight * 0.05);
            layoutParams = new RelativeLayout.LayoutParams(
                    (int) (previewWidth * 0.05), (int) (previewWidth * 0.05));
            layoutParams.leftMargin = (int) (previewWidth * 0.05);
            layoutParams.topMargin = (int) (previewHeight * 0.05);

        } else if (previewWidth > screenWidth) { //预览宽度超出屏幕
            // How far the preview overhangs the screen horizontally.
            int diff = previewWidth - screenWidth;

            // Keeps the aspect ratio: previewWidth 2400, previewHeight 1080 and screenWidth 2160
            // give height 972 and a top margin of (1080 - 972) / 2 = 54.
            int height = screenWidth * previewHeight / previewWidth;
            layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, height);
            layoutParams.topMargin = (previewHeight - height) / 2;
            surfaceView.setLayoutParams(layoutParams);


            layoutParams = new RelativeLayout.LayoutParams((int) (previewWidth * 0.15), previewHeight);
            layoutParams.leftMargin = (int) (previewWidth * 0.85) - diff;
            layoutParams.topMargin = 0;

            layoutParams = new RelativeLayout.LayoutParams((int) (previewWidth * 0.15), previewHeight);
            layoutParams.leftMargin = (int) (previewWidth * 0.85) - diff;
            layoutParams.topMargin = 0;

            layoutParams = new RelativeLayout.LayoutParams((int) (previewWidth * 0.05), (int) (previewWidth * 0.05));
            layoutParams.leftMargin = (int) (previewWidth * 0.75) - diff;
            layoutParams.topMargin = (int) (previewHeight * 0.05);

            layoutParams = new RelativeLayout.LayoutParams((int) (previewWidth * 0.05), (int) (previewWidth * 0.05));
            layoutParams.leftMargin = (int) (previewWidth * 0.05);
            layoutParams.topMargin = (int) (previewHeight * 0.05);
        }
        // The scan line is placed from the current region after every portrait-path layout.
        positionScanLinePortrait();
    }

    /**
     * The vertical counterpart of layoutPortrait. It compares heights, scales the surface to the
     * screen height and centres it horizontally, and leaves the surface unchanged when the preview
     * is shorter than the screen.
     */
    public void layoutLandscape() {
        if (previewHeight == screenHeight) {    //控件的高度正好全屏
            layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, previewHeight);
            surfaceView.setLayoutParams(layoutParams);
            layoutParams = new RelativeLayout.LayoutParams(
                    previewWidth, (int) (previewHeight * 0.085));
            layoutParams.topMargin = (int) (previewHeight * 0.93);

            layoutParams = new RelativeLayout.LayoutParams(
                    previewWidth, (int) (previewHeight * 0.085));
            layoutParams.topMargin = (int) (previewHeight * 0.95);
            layoutParams = new RelativeLayout.LayoutParams(
                    (int) (previewHeight * 0.05), (int) (previewHeight * 0.05));
            layoutParams.leftMargin = (int) (previewWidth * 0.8);
            layoutParams.topMargin = (int) (previewHeight * 0.05);

            layoutParams = new RelativeLayout.LayoutParams(
                    (int) (previewHeight * 0.05), (int) (previewHeight * 0.05));
            layoutParams.leftMargin = (int) (previewWidth * 0.1);
            layoutParams.topMargin = (int) (previewHeight * 0.05);

        } else if (previewHeight > screenHeight) { //预览高度超出屏幕
            // How far the preview overhangs the screen vertically.
            int diff = previewHeight - screenHeight;

            // previewWidth 1080, previewHeight 2400 and screenHeight 2160 give width 2160 * 1080 /
            // 2400 = 972 and a left margin of (1080 - 972) / 2 = 54.
            int width = screenHeight * previewWidth / previewHeight;
            layoutParams = new RelativeLayout.LayoutParams(
                    width, RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.leftMargin = (previewWidth - width) / 2;
            surfaceView.setLayoutParams(layoutParams);

            layoutParams = new RelativeLayout.LayoutParams(
                    previewWidth, (int) (previewHeight * 0.085));
            layoutParams.topMargin = (int) (previewHeight * 0.93) - diff;
            layoutParams.leftMargin = (previewWidth - width) / 2;

            layoutParams = new RelativeLayout.LayoutParams(
                    previewWidth, (int) (previewHeight * 0.085));
            layoutParams.topMargin = (int) (previewHeight * 0.95) - diff;
            layoutParams.leftMargin = (previewWidth - width) / 2;

            layoutParams = new RelativeLayout.LayoutParams(
                    (int) (previewHeight * 0.05), (int) (previewHeight * 0.05));
            layoutParams.leftMargin = (int) (previewWidth * 0.8);
            layoutParams.topMargin = (int) (previewHeight * 0.05);

            layoutParams = new RelativeLayout.LayoutParams(
                    (int) (previewHeight * 0.05), (int) (previewHeight * 0.05));
            layoutParams.leftMargin = (int) (previewWidth * 0.1);
            layoutParams.topMargin = (int) (previewHeight * 0.05);
        }
        // The scan line is placed from the current region after every landscape-path layout.
        positionScanLineLandscape();
    }

    /**
     * 为 UI 布局中的按钮、ImageView、LinearLayout 等控件绑定点击事件监听器
     * 让用户点击这些控件的时候能触发相应的操作
     */
    public void bindClickListeners() {
        // All controls share this activity as listener, and onClick tells them apart by view
        // identity.
        backButton.setOnClickListener(this);                    // 竖屏状态----返回
        flashButton.setOnClickListener(this);                   // 竖屏状态----闪光灯
        picButton.setOnClickListener(this);                     // 竖屏状态----图册按钮
        orientationButton.setOnClickListener(this);             // 竖屏状态----方向切换
        historyButton.setOnClickListener(this);
        bottomMenuLayout.setOnClickListener(this);
        writeButton.setOnClickListener(this);
        backButtonHorizontal.setOnClickListener(this);          // 横屏状态----返回
        flashButtonHorizontal.setOnClickListener(this);         // 横屏状态----闪光灯
        picButtonHorizontal.setOnClickListener(this);           // 横屏状态----图册按钮
        orientationButtonHorizontal.setOnClickListener(this);
        historyButtonHorizontal.setOnClickListener(this);
        bottomMenuLayoutHorizontal.setOnClickListener(this);
        writeButtonHorizontal.setOnClickListener(this);
    }

    /**
     * 移除预览区域扫描框
     */
    public void removeViewfinder() {
        // Null-safe. Clearing the field lets addViewfinder create a fresh view and lets onDestroy
        // skip removal.
        if (viewfinder != null) {
            viewfinder.destroyDrawingCache();
            previewContainer.removeView(viewfinder);
            viewfinder = null;
        }
    }

    /**
     * 添加预览区域扫描框
     */
    public void addViewfinder() {
        // A new view is created on every call, so callers other than onCreate remove the old one
        // first, as uiHandler does.
        if (isLandscape) {
            viewfinder = new ViewfinderView(this, currentTemplate, currentTemplate.templates.get(templateIndex).type, true);
        } else {
            viewfinder = new ViewfinderView(this, currentTemplate, currentTemplate.templates.get(templateIndex).type, false);
        }
        previewContainer.addView(viewfinder);
    }

    private int selectedIndex = -1;
    private int previousIndex = -1;
    private boolean initialized = false;

    /**
     * 设置扫描线的位置和动画(上下移动)
     */
    public void positionScanLinePortrait() {
        if (previewWidth == screenWidth) {
            layoutParams = new RelativeLayout.LayoutParams(
                    (int) (previewWidth * 0.05), (int) (previewWidth * 0.05));
            layoutParams.leftMargin =
                    (int) (previewWidth * 0.7);
            layoutParams.topMargin = (int) (previewHeight * 0.43);
        } else if (previewWidth > screenWidth) {
            layoutParams = new RelativeLayout.LayoutParams(
                    (int) (previewWidth * 0.05), (int) (previewWidth * 0.05));
            layoutParams.leftMargin =
                    (int) (previewWidth * 0.66);
            layoutParams.topMargin = (int) (previewHeight * 0.43);
        }

        // Throws if ViewfinderView.currentRegionIndex is not a valid index into this template
        // type's region list.
        int toplayout = (int) (currentTemplate.regionMap.get(currentTemplate.templates.get(templateIndex).type).get(ViewfinderView.currentRegionIndex).left * screenWidth);
        int top = (int) (currentTemplate.regionMap.get(currentTemplate.templates.get(templateIndex).type).get(ViewfinderView.currentRegionIndex).top * screenHeight);
        int toplayout_end = (int) ((currentTemplate.regionMap.get(currentTemplate.templates.get(templateIndex).type).get(ViewfinderView.currentRegionIndex).left + currentTemplate.regionMap.get(currentTemplate.templates.get(templateIndex).type).get(ViewfinderView.currentRegionIndex).width) * screenWidth);
        int top_end = (int) ((currentTemplate.regionMap.get(currentTemplate.templates.get(templateIndex).type).get(ViewfinderView.currentRegionIndex).top + currentTemplate.regionMap.get(currentTemplate.templates.get(templateIndex).type).get(ViewfinderView.currentRegionIndex).height) * screenHeight);
        layoutParams = new RelativeLayout.LayoutParams(toplayout_end - toplayout, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = 0;
        scanLine.setLayoutParams(layoutParams);  //上下移动
        // Screens at or above this height shift the sweep up by 30 pixels, and smaller screens by
        // 15.
        if (screenHeight >= 0x438) {
            // From-X and to-X are equal, so the line only moves vertically, sweeping from the
            // region's top to its bottom.
            scanAnimation = new TranslateAnimation(toplayout, toplayout, top - 30, top_end - 30);
        } else {
            scanAnimation =
                    new TranslateAnimation(toplayout, toplayout, top - 15, top_end - 15);
        }
        // Each sweep takes 1.5 seconds and repeats until onDestroy clears the animation.
        scanAnimation.setDuration(1500);
        scanAnimation.setRepeatCount(Animation.INFINITE);
        scanLine.startAnimation(scanAnimation);

    }

    /**
     * 设置扫描线的位置和动画(上下移动)
     */
    public void positionScanLineLandscape() {
        if (previewHeight == screenHeight) {
            layoutParams = new RelativeLayout.LayoutParams(
                    (int) (previewHeight * 0.05), (int) (previewHeight * 0.05));
            layoutParams.leftMargin =
                    (int) (previewWidth * 0.86);
            layoutParams.topMargin = (int) (previewHeight * 0.415);
        } else if (previewHeight > screenHeight) {
            layoutParams = new RelativeLayout.LayoutParams(
                    (int) (previewHeight * 0.05), (int) (previewHeight * 0.05));
            layoutParams.leftMargin =
                    (int) (previewWidth * 0.86);
            layoutParams.topMargin = (int) (previewHeight * 0.39);
        }

        int toplayout = (int) (currentTemplate.regionMap.get(currentTemplate.templates.get(templateIndex).type).get(ViewfinderView.currentRegionIndex).left * screenWidth);
        int top = (int) (currentTemplate.regionMap.get(currentTemplate.templates.get(templateIndex).type).get(ViewfinderView.currentRegionIndex).top * screenHeight);
        int toplayout_end = (int) ((currentTemplate.regionMap.get(currentTemplate.templates.get(templateIndex).type).get(ViewfinderView.currentRegionIndex).left + currentTemplate.regionMap.get(currentTemplate.templates.get(templateIndex).type).get(ViewfinderView.currentRegionIndex).width) * screenWidth);
        int top_end = (int) ((currentTemplate.regionMap.get(currentTemplate.templates.get(templateIndex).type).get(ViewfinderView.currentRegionIndex).top + currentTemplate.regionMap.get(currentTemplate.templates.get(templateIndex).type).get(ViewfinderView.currentRegionIndex).height) * screenHeight);
        layoutParams = new RelativeLayout.LayoutParams(toplayout_end - toplayout, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = 0;
        scanLine.setLayoutParams(layoutParams);  //上下移动
        // The same height threshold and offsets as the portrait sweep.
        if (screenHeight >= 0x438) {
            scanAnimation = new TranslateAnimation(toplayout, toplayout, top - 30, top_end - 30);
        } else {
            scanAnimation =
                    new TranslateAnimation(toplayout, toplayout, top - 15, top_end - 15);
        }
        scanAnimation.setDuration(1500);
        scanAnimation.setRepeatCount(Animation.INFINITE);
        scanLine.startAnimation(scanAnimation);
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // The callback already runs on the UI thread, so runOnUiThread executes the setup
        // immediately rather than queueing it.
        runOnUiThread(cameraSetupRunnable);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Starts the autofocus chain. Each surface change sends another message 100.
        Message msg = new Message();
        msg.what = 100;
        cameraHandler.sendMessage(msg);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // The field takes whatever releaseCamera returns, so later null checks see the released
        // state.
        camera = CameraController.getInstance(this).releaseCamera(camera);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Looks at the current region of the current template, so currentTemplate must already be
        // set, which onCreate ensures.
        if (currentTemplate.regionMap.get
                (currentTemplate.templates.get(templateIndex).type).get
                (ViewfinderView.currentRegionIndex).ocrId.equals("SV_ID_YYZZ_MOBILEPHONE")) {
            isMobilePhone = true;
        } else {
            isMobilePhone = false;
        }
        // Called on every resume. It does nothing if a camera is still held.
        openCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The camera is released whenever the screen leaves the foreground, and onResume reopens
        // it.
        setCameraActive(0);
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        // Rotation is polled on every frame. The rotation constant itself becomes the message's
        // what, so uiHandler takes its reconfigure branch.
        rotation = this.getWindowManager().getDefaultDisplay().getRotation();
        if (rotation != lastRotation) {
            Message msg = new Message();
            msg.what = rotation;
            uiHandler.sendMessage(msg);
            lastRotation = rotation;
        }

        // Once a result or exit has set stopped, remaining frames are dropped before any work is
        // queued.
        if (resultOverlay.stopped) { // 禁止预览
            return;
        }
        try {
            if (ocrManager.initCode == 0) {
                // Submits only when no task is counted as pending. A frame that arrives before the
                // worker raises the count can still reach execute and be rejected.
                if (pendingFrames == 0) {
                    recognitionExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Frame fields are snapshotted into the shared frameData before
                                // the blocking recognize call.
                                pendingFrames++;
                                frameData.data = data;
                                frameData.landscape = isLandscape;
                                frameData.rotation = cameraOrientation;
                                frameData.templateIndex = templateIndex;
                                frameData.template = currentTemplate;
                                frameData.previewSize = previewSize;


                                // Runs off the UI thread, and may return null or a null result.
                                recogResult = ocrManager.recognize(frameData);
                                if (exitRequested) {
                                    resultOverlay.stopped = true;
                                    runOnUiThread(exitRunnable);
                                } else if (
                                        recogResult == null ||
                                                recogResult.result == null) {
                                    // An errorCode of -1 means no error to show, so only other
                                    // codes raise the toast.
                                    if (ocrManager.errorCode != -1) {
                                        Message msg = new Message();
                                        msg.what = 101; // 显示识别错误信息
                                        uiHandler.sendMessage(msg);
                                    }

                                } else {
                                    String result = recogResult.result;
                                    // An empty string counts as no result, and scanning continues
                                    // with later frames.
                                    if (result != null && !"".equals(result)) {
                                        isRecognized = true;
                                        // Stopping is set before the UI work is posted, so frames
                                        // arriving meanwhile return early.
                                        resultOverlay.stopped = true;
                                        vibrator = (Vibrator) getApplication().getSystemService(Context.
                                                VIBRATOR_SERVICE);
                                        // Vibrates for 200 ms. VIBRATE is among the listed
                                        // permissions.
                                        vibrator.vibrate(200);

                                        savePaths = recogResult.savePaths;
                                        resultPaths = recogResult.resultPaths;
                                        // The text goes into the static region item, where
                                        // showResultRunnable reads it back by the same index.
                                        regionItems.get(ViewfinderView.currentRegionIndex).text = result;
                                        runOnUiThread(showResultRunnable);
                                    }
                                }
                                // The count is lowered on the normal path and in the catch below,
                                // so a failed recognition does not block later frames.
                                pendingFrames--;
                            } catch (Exception e) {
                                pendingFrames--;
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        } catch (Exception ex) {
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // Releases the recognizer, stops the animation and the focus chain, drops the
            // viewfinder, then shuts down the worker. The try block ensures super.onDestroy still
            // runs if any step throws.
            ocrManager.release(MyCameraActivity.this); // 释放识别
            scanLine.clearAnimation();  //释放动画
            cameraHandler.removeMessages(100); //停止对焦消息
            if (viewfinder != null) {
                previewContainer.removeView(viewfinder);
                viewfinder.destroyDrawingCache();
                // The static index is reset so the next camera screen starts at the first region.
                ViewfinderView.currentRegionIndex = 0;
                viewfinder = null;
            }

            if (recognitionExecutor != null) {
                // shutdown lets a running task finish but rejects new ones.
                recognitionExecutor.shutdown();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) { // 处理Activity的按键事件
        // Only the first press counts. Held-key repeats do nothing.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            exitWithAnimation();
            return true;
        }

        // Every other key is also reported as handled, so none reach the default handling.
        return true;
    }

    public void exitWithAnimation() {
        // Setting stopped first makes later preview frames return before queueing work.
        resultOverlay.stopped = true;
        runOnUiThread(exitRunnable);
    }

    /**
     * 打开相机，先判断权限，然后再打开相机
     */
    public void openCamera() {
        try {
            // Only opens when no camera is held.
            if (camera == null) {
                // Without the camera permission, it requests it and returns with no camera. The
                // next onResume tries again.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission
                        .CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[] {Manifest.permission
                                    .CAMERA},
                            1);
                    return;
                }
                camera = CameraController.getInstance(this).openCamera(0, camera);
                // The orientation is recomputed on each open from the rotation last read.
                cameraOrientation = CameraController.getInstance(this).computeDisplayOrientation(rotation); // 相机摆放方向换算
                // Later opens, such as after onPause, must reapply parameters themselves, because
                // surfaceCreated will not fire again while the surface survives.
                if (!firstOpen) { // 第一次打开从surfaceCreated启动
                    if (isLandscape) {
                        CameraController.getInstance(this).setCameraParameters(this, surfaceHolder, this, camera, previewWidth / (float)
                                previewHeight, regionIds, false, cameraOrientation, isMobilePhone);
                    } else {
                        CameraController.getInstance(this).setCameraParameters(this, surfaceHolder, this, camera, previewHeight / (float)
                                previewWidth, regionIds, false, cameraOrientation, isMobilePhone);
                    }

                }
                firstOpen = false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Both argument values release the camera, and the field takes releaseCamera's return value.
     */
    public void setCameraActive(int active) {       // 释放相机
        if (camera != null) {
            if (active == 1) {
                camera = CameraController.getInstance(this).releaseCamera(camera);
            } else {
                camera = CameraController.getInstance(this).releaseCamera(camera);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == picButton || v == picButtonHorizontal) {
            pickImageFromGallery();

        } else if (v == backButton || v == backButtonHorizontal) {   // 返回
            exitWithAnimation();

        } else if (v == flashButton || v == flashButtonHorizontal) {
            // The preference is flipped first, then the torch is switched to match, so
            // cameraSetupRunnable restores the same state later.
            if (PrefsHelper.getBoolean(this, "isOpenFlash", false)) {
                PrefsHelper.putBoolean(this, "isOpenFlash", false);  // 设置当前相机状态为灭灯
                CameraController.getInstance(this).closeFlash(camera);                     // 相机灭灯
            } else {
                PrefsHelper.putBoolean(this, "isOpenFlash", true);   // 设置当前相机状态为亮灯
                CameraController.getInstance(this).openFlash(camera);                     // 相机亮灯
            }
        } else if (v == orientationButton || v == orientationButtonHorizontal) {  // 切换（横屏）竖屏
            // Requests a fixed orientation and flips isLandscape at once so the menus switch now.
            // The preview layout follows when the new rotation shows up in onPreviewFrame.
            if (!isLandscape) {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);    //让这个Activity横向显示
                isLandscape = true;
            } else {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //让这个Activity竖向显示
                isLandscape = false;
            }
            updateMenuVisibility();
        } else if (v == historyButtonHorizontal || v == historyButton) {
            // Passes the caller marker on to the history screen.
            openVinHistory(fromSource);
        } else if (v == writeButton || v == writeButtonHorizontal) {
            openOrderOrVin();
        }
    }

    /**
     * 从图库选择图片进行识别
     */
    private void pickImageFromGallery() {
        // 选择图片
        Intent innerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // A chooser is shown over the ACTION_PICK gallery intent.
        String title = "请选择一张图片";
        Intent wrapperIntent = Intent.createChooser(innerIntent, title);

        // Runtime permissions apply from Android 6.0 on. Below that, the picker opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionChecker permissionChecker = new PermissionChecker(MyCameraActivity.this);
            if (permissionChecker.lacksPermissions(requiredPermissions)) {
                PermissionActivity.start(MyCameraActivity.this, 0, "choice",
                        requiredPermissions);
            } else {
                try {
                    // Request code 3 is what onActivityResult checks for the picked image.
                    startActivityForResult(wrapperIntent, 3);
                } catch (Exception e) {
                    // If no activity can handle the picker, startActivityForResult throws and a
                    // toast is shown instead.
                    Toast.makeText(MyCameraActivity.this, "请安装文件管理器", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            try {
                startActivityForResult(wrapperIntent, 3);
            } catch (Exception e) {
                Toast.makeText(MyCameraActivity.this, "请安装文件管理器", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cleared for any returning result, including a cancelled pick.
        isRecognized = false;                                               // 标记相机识别结果
        Intent recogIntent;
        if (requestCode == 3 && resultCode == RESULT_OK) {                  // 从图库选择图片返回
            Uri uri = data.getData();
            // Utills.getPath turns the content URI into a file path, and the checks below cover
            // its empty-looking results.
            String path = Utills.getPath(getApplicationContext(), uri);
            // Rejects null, "", " " and the literal "null" before any extension check.
            if (path != null && !path.equals("") && !path.equals(" ") && !path.equals("null")) {
                // The suffix match is case-sensitive per listed form: "a.jpg" and "a.PNG" pass,
                // while "a.Jpg" or "a.jpeg" get the error toast.
                if (path.endsWith(".jpg") || path.endsWith(".JPG") || path.endsWith(".png") || path
                        .endsWith(".PNG")) {        // 仅支持jpg、png图片
                    recogIntent = new Intent(this, ShowResultActivity.class);
                    recogIntent.putExtra("recogImagePath", path);
                    recogIntent.putExtra("main", mainFragment);
                    recogIntent.putExtra("from", fromSource);
                    // Starts the result screen without finishing this one, so the camera screen
                    // stays underneath.
                    startActivity(recogIntent);
                } else {
                    Toast.makeText(MyCameraActivity.this, "请选择一张正确的图片", Toast.LENGTH_SHORT).show();
                }

            }

        }

    }

    /**
     * Shows exactly one of the two menu sets based on isLandscape.
     */
    private void updateMenuVisibility() {
        if (!isLandscape) {
            // 竖屏时，显示竖屏的标题栏与工具栏，隐藏横屏的
            topMenu.setVisibility(View.VISIBLE);
            bottomMenu.setVisibility(View.VISIBLE);
            bottomMenuLayout.setVisibility(View.VISIBLE);

            bottomMenuHorizontal.setVisibility(View.GONE);
            topMenuHorizontal.setVisibility(View.GONE);
            bottomMenuLayoutHorizontal.setVisibility(View.GONE);
        } else {
            // 横屏时，隐藏竖屏的标题栏与工具栏，显示横屏的
            topMenu.setVisibility(View.GONE);
            bottomMenu.setVisibility(View.GONE);
            bottomMenuLayout.setVisibility(View.GONE);

            bottomMenuLayoutHorizontal.setVisibility(View.VISIBLE);
            bottomMenuHorizontal.setVisibility(View.VISIBLE);
            topMenuHorizontal.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 识别组件的引导启动
     *
     * @param mActivity 启动该识别组件的Activity
     * @param from      来源
     */
    public static void launchCamera(Activity mActivity, String from) {

        Intent launchIntent = new Intent();
        launchIntent.putExtra("from", from);
        launchIntent.setClass(mActivity, MyCameraActivity.class);
        if (mActivity instanceof ShowResultActivity) {
            ShowResultActivity activity = (ShowResultActivity) mActivity;
            // The cast assumes the calling ShowResultActivity implements ResultCallback.
            ShowResultActivity.setListener((ShowResultActivity.ResultCallback) mActivity);
        }
        // 启动识别功能页面
        mActivity.startActivity(launchIntent);
    }


    /**
     * 识别入口函数
     *
     * @param mActivity     启动该识别组件的Activity
     * @param from          记录从单据或车辆过来的类别
     * @param mainFragment  记录从主页哪个Fragment过来
     */
    public static void launchCameraWithMain(Activity mActivity, String from, String mainFragment) {
        Intent launchIntent = new Intent();
        launchIntent.putExtra("from", from);
        launchIntent.putExtra("MainFragment", mainFragment);
        launchIntent.setClass(mActivity, MyCameraActivity.class);
        if (mActivity instanceof ShowResultActivity) {
            ShowResultActivity activity = (ShowResultActivity) mActivity;
            ShowResultActivity.setListener((ShowResultActivity.ResultCallback) mActivity);
        }
        // 启动识别功能页面
        mActivity.startActivity(launchIntent);
    }

    /**
     * Opens another screen through an explicit component name and passes on the caller marker.
     */
    private void openVinHistory(String source) {
        Intent intent1 = new Intent();
        ComponentName component1 = new ComponentName("com.belretro.pjl",
                "com.belretro.pjl.activity.vin.VINHistoryActiviy");
        intent1.setComponent(component1);
        intent1.putExtra("from",source);
        startActivity(intent1);
    }

    private void openOrderOrVin(){
        Intent intent = new Intent();
        ComponentName component;
        // TextUtils.equals accepts null, so a missing "from" extra simply selects the VIN screen.
        if(TextUtils.equals(fromSource,"OrderCarActivity")){
            component = new ComponentName("com.belretro.pjl",
                    "com.belretro.pjl.activity.order.OrderCarActivity");
        }else {
            component = new ComponentName("com.belretro.pjl",
                    "com.belretro.pjl.activity.vin.VINActivity");
        }

        intent.setComponent(component);
        startActivity(intent);
    }

}
