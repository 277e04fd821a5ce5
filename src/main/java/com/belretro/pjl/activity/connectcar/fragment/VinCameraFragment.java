/*
 * Runs a live VIN camera scanner inside a paged fragment. Each time the fragment becomes visible
 * it builds a VinCameraPreView2 in cameraContainer, picks the OCR type from saved settings and
 * draws a RectFindView viewfinder sized from the screen width. Images come from two places: the
 * preview's recognition listener, and a gallery pick returned to onActivityResult under request
 * code 999. Both go through recognizeImage, which uploads the image as Base64 to the remote "vin"
 * OCR call; a usable result is handed back to the host activity, which then finishes. The host
 * intent's "from" extra decides which buttons show and where the write and history buttons lead.
 */
package com.belretro.pjl.activity.connectcar.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.azhon.appupdate.utils.SharePreUtil;
import com.google.gson.reflect.TypeToken;
import com.kernal.smartvision.imagepicker.GlideImageLoader;
import com.kernal.smartvision.imagepicker.ImagePicker;
import com.kernal.smartvision.imagepicker.ui.ImageGridActivity;
import com.kernal.smartvision.ocr.OCRConfigParams;
import com.kernal.smartvision.ocr.OcrTypeHelper;
import com.kernal.smartvision.utils.PermissionUtils;
import com.kernal.smartvision.view.RectFindView;
import com.kernal.smartvision.view.VinCameraPreView2;
import com.belretro.binding.R;
import com.belretro.pjl.base.BaseFragment;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.OcrVehicleBean;
import com.belretro.pjl.databinding.FragmentWordVinCemeraBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.BitmapUtils3;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.json.GsonUtils;

import java.lang.reflect.Field;

/**
 * Acts as the click listener for its own buttons and as the permission-result callback for its
 * host.
 */
public class VinCameraFragment extends BaseFragment<FragmentWordVinCemeraBinding> implements View.OnClickListener, ActivityCompat.OnRequestPermissionsResultCallback {
    public static final String[] PERMISSIONS = new String[]{
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.CAMERA"};
    private RelativeLayout cameraRe;
    /**
     * Null until the first visible hint builds a preview, which is why onResume and onPause test
     * it before use.
     */
    VinCameraPreView2 cameraPreView;
    private RectFindView rectFindView;
    private Animation animation;
    private ImageView scanLineImage;
    /**
     * Status bar height in pixels, or 0 when the reflective lookup in getStatusBarHeight fails.
     */
    int statusBarHeight;
    /**
     * screenWidth and screenHeight come from getMetrics, which can leave out system decorations.
     * displayWidth and displayHeight hold the full display size from readRealScreenSize.
     */
    private int screenWidth;
    private int screenHeight;
    private int displayWidth;
    private int displayHeight;
    private int cameraWidth;
    /**
     * Chosen in setUserVisibleHint before setupCamera runs, then read by setupRectFind and passed
     * to the preview.
     */
    private int ocrType;
    private boolean isPortrait = true;
    private RelativeLayout rlBottomMenu;
    private OcrTypeHelper ocrConfig;
    /**
     * Set true when the preview is started for a visible page and false whenever it is paused.
     */
    boolean recognizing = false;
    private int savedOcrType;
    private ImageView ivCameraBack;
    private LinearLayout llFlash;
    private FrameLayout cameraContainer;
    private LinearLayout llWrite;
    private LinearLayout llPic;
    private LinearLayout history;
    private LinearLayout llOrientation;
    private boolean userVisible = false;
    private boolean initialized = false;
    /**
     * Set when a visible hint arrives before the views are bound; initView clears it and replays
     * the hint.
     */
    private boolean pending = false;
    /**
     * Only request code 100 is acted on: it re-runs initView once the permission is granted. Any
     * other code is ignored.
     */
    private PermissionUtils.PermissionGrant permissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                case 100:
                    initView();
                    break;
            }
        }
    };
    /**
     * Name of the launching screen, taken from the host intent and possibly null; every comparison
     * uses TextUtils.equals, which accepts null.
     */
    private String from;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_word_vin_cemera;
    }

    @Override
    protected void initView() {
        isPortrait = true;
        // Must be read before bindViews, which hides the write button and bottom menu when the
        // caller is VinDecodeActivity.
        from = getActivity().getIntent().getStringExtra("from");
        bindViews();
        // Replaying the saved visible hint here is what finally builds the preview for a page that
        // was shown before its views existed.
        if (pending && userVisible) {
            pending = false;
            setUserVisibleHint(true);
        }
    }

    /**
     * Copies the views from the binding into fields and registers this fragment for their clicks.
     * rlBottomMenu and llOrientation have no branch in onClick, so clicks on them fall through
     * without action.
     */
    private void bindViews() {
        cameraRe = binding.cameraRe;
        rlBottomMenu = binding.rlBottomMenu;
        scanLineImage = binding.scanLineImage;
        ivCameraBack = binding.ivCameraBack;
        ivCameraBack.setOnClickListener(this);
        llFlash = binding.llFlash;
        llFlash.setOnClickListener(this);
        cameraContainer = binding.cameraContainer;
        llWrite = binding.llWrite;
        llPic = binding.llPic;
        history = binding.history;
        llOrientation = binding.llOrientation;
        llWrite.setOnClickListener(this);
        llPic.setOnClickListener(this);
        history.setOnClickListener(this);
        llOrientation.setOnClickListener(this);
        rlBottomMenu.setOnClickListener(this);
        if (TextUtils.equals(from, "VinDecodeActivity")){
            llWrite.setVisibility(View.GONE);
            rlBottomMenu.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Must run after ocrType is set, because setupRectFind builds the viewfinder from it.
     * screenWidth and isPortrait also have to be filled before setupRectFind uses them.
     */
    private void setupCamera() {
        readRealScreenSize(getActivity());
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        statusBarHeight = getStatusBarHeight();
        // 获取横竖屏
        int screenOrientation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
        if (screenOrientation == Surface.ROTATION_0 || screenOrientation == Surface.ROTATION_180) {
            isPortrait = true;       // 竖屏
        } else {
            isPortrait = false;        //横屏
        }
        //绘制取景框
        setupRectFind();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (cameraPreView != null && userVisible) {
            recognizing = true;
            cameraPreView.cameraOnResume();
        }
    }

    @Override
    public void onPause() {
        // Pauses the preview regardless of visibility, since a paused fragment must not hold the
        // running camera.
        super.onPause();
        recognizing = false;
        if (cameraPreView != null) {
            cameraPreView.cameraOnPause();
        }
    }

    /**
     * Removes any previous viewfinder first, so repeated visible hints do not stack views in
     * cameraRe.
     */
    private void setupRectFind() {
        if (rectFindView != null) {
            removeRectFind();
        }
        ocrConfig = new OcrTypeHelper(ocrType, 1).getOcr();
        rectFindView = new RectFindView(getActivity(), ocrConfig, isPortrait);
        cameraRe.addView(rectFindView);
        // The viewfinder width fraction is scaled to pixels and truncated. For example, a width of
        // 0.8 on a 1080-pixel screen gives a 864-pixel scan line.
        cameraWidth = (int) (ocrConfig.width * screenWidth);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(cameraWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = 0;
        scanLineImage.setLayoutParams(params);
    }

    /**
     * Also clears the scan-line animation, and nulls the field so the next setupRectFind sees
     * nothing to remove.
     */
    private void removeRectFind() {
        if (rectFindView != null) {
            rectFindView.destroyDrawingCache();
            cameraRe.removeView(rectFindView);
            scanLineImage.clearAnimation();
            rectFindView = null;
        }
    }

    /**
     * Stores the full display size, including system bars, in displayWidth and displayHeight. API
     * 17 and up uses getRealSize; API 13 to 16 falls back to getSize, which can exclude
     * decorations; older versions use the deprecated getWidth and getHeight.
     */
    public void readRealScreenSize(Context ctx) {
        Display display = ((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getRealMetrics(dm);
        int width;
        int height;
        if (Build.VERSION.SDK_INT >= 13) {
            Point point = new Point();
            if (Build.VERSION.SDK_INT >= 17) {
                display.getRealSize(point);
                width = point.x;
                height = point.y;
            } else {
                display.getSize(point);
                width = point.x;
                height = point.y;
            }
        } else {
            width = display.getWidth();
            height = display.getHeight();
        }
        displayWidth = width;
        displayHeight = height;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        initView();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Back stops recognition on the preview before finishing the host activity.
        if (i == R.id.iv_camera_back) {
            cameraPreView.finishRecognize();
            getActivity().finish();
        } else if (i == R.id.ll_flash) {
            // Flips the stored isOpenFlash flag and passes the new value to the preview, so the
            // saved flag and the actual flash stay in step.
            if (SharePreUtil.getBoolean(getActivity(), "isOpenFlash", false)) {
                SharePreUtil.putBoolean(getActivity(), "isOpenFlash", false);
                cameraPreView.operateFlash(false);
            } else {
                SharePreUtil.putBoolean(getActivity(), "isOpenFlash", true);
                cameraPreView.operateFlash(true);
            }
        } else if (i == R.id.ll_pic) {
            openPicker();
        } else if (i == R.id.ll_write) {
            openWrite();
        } else if (i == R.id.history) {
            openHistory(from);
        }
    }

    /**
     * Sets up the shared ImagePicker for one cropped picture saved as a rectangle, with no camera
     * tile. The chosen path comes back to onActivityResult under request code 999.
     */
    private void openPicker() {
        System.out.println("ShowResultActivity===7");
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setCrop(true);
        imagePicker.setMultiMode(false);
        imagePicker.setShowCamera(false);
        imagePicker.setSaveRectangle(true);//设置是否按矩形区域保存
        imagePicker.setSelectLimit(1);    //选中数量限制
        imagePicker.setImageLoader(new GlideImageLoader());   //设置标准的图片加载器
        Intent intent1 = new Intent();
        intent1.putExtra("CropType", "VinCameraActivity");
        intent1.putExtra("from_activity", from);
        intent1.setClass(getActivity(), ImageGridActivity.class);        //打开图片选择界面
        startActivityForResult(intent1, 999);
    }

    /**
     * Chooses the manual-entry screen from the caller. OrderMenuActivity and RepairBuyActivity
     * return to themselves, and RepairBuyActivity also gets show_keyboard set to true; any other
     * value, null included, opens VINActivity.
     */
    private void openWrite() {
        Intent intent = new Intent();
        ComponentName componentName = null;
        if (TextUtils.equals(from, "OrderMenuActivity")) {
            componentName = new ComponentName("com.belretro.pjl", "com.belretro.pjl.activity.order.OrderMenuActivity");
        } else if (TextUtils.equals(from, "RepairBuyActivity")) {
            componentName = new ComponentName("com.belretro.pjl", "com.belretro.pjl.activity.order.RepairBuyActivity");
            intent.putExtra("show_keyboard", true);
        } else {
            componentName = new ComponentName("com.belretro.pjl", "com.belretro.pjl.activity.vin.VINActivity");
        }
        intent.setComponent(componentName);
        getActivity().startActivity(intent);
    }

    /**
     * Passes the caller name on so the history screen knows where it was opened from.
     */
    private void openHistory(String from) {
        Intent intent = new Intent();
        ComponentName componentName = new ComponentName("com.belretro.pjl", "com.belretro.pjl.activity.vin.VINHistoryActiviy");
        intent.setComponent(componentName);
        intent.putExtra("from", from);
        getActivity().startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the results to PermissionUtils with permissionGrant as the callback.
        PermissionUtils.requestPermissionsResult(getActivity(), requestCode, permissions, grantResults, permissionGrant);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a picker result carrying RESULT_CODE_ITEMS is handled; the picked path is in the
        // selectPath extra.
        if (requestCode == 999 && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data == null) {
                return;
            }
            System.out.println("ShowResultActivity===12");
            String imgPath = data.getStringExtra("selectPath");
            System.out.println("ShowResultActivity===" + imgPath);
            recognizeImage(imgPath);
        }
    }

    @Override
    public void onDestroy() {
        if (animation != null) {
            animation.cancel();
        }
        super.onDestroy();
    }

    /**
     * Resolves the platform's internal status_bar_height dimension by reflection and converts it
     * to pixels. Any failure along the way leaves the result at 0.
     */
    private int getStatusBarHeight() {
        int result = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(o).toString());
            result = getActivity().getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            try {
                e1.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Every time this becomes visible, a new preview replaces the old one in cameraContainer.
     * Before the views are bound, the call waits for initView.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        System.out.println("走了没有5");
        // A visible hint before bindViews finds cameraContainer null and is only recorded.
        if (isVisibleToUser && cameraContainer == null) {
            pending = true;
        } else if (isVisibleToUser && userVisible){
            System.out.println("走了没有5");
            recognizing = true;
            if (cameraPreView != null) {
                cameraContainer.removeView(cameraPreView);
            }
            cameraPreView = new VinCameraPreView2(getActivity());
            cameraPreView.setListener(new VinCameraPreView2.OnRecognitionListener() {
                @Override
                public void onRecogConnResult(String imgPath) {
                    System.out.println("setUserVisibleHint===" + imgPath);
                    recognizeImage(imgPath);
                }
            });
            cameraContainer.addView(cameraPreView);
            cameraPreView.setFrom(from);
            // A non-zero type from OCRConfigParams wins and is saved as currentType. Otherwise the
            // saved currentType is used, defaulting to 1. For example, a stored 0 with a saved
            // currentType of 3 gives 3.
            savedOcrType = OCRConfigParams.getOcrType(getActivity());
            ocrType = SharePreUtil.getInt(getActivity(), "currentType", 1);
            if (savedOcrType != 0) {
                ocrType = savedOcrType;
                SharePreUtil.putInt(getActivity(), "currentType", ocrType);
            } else {
                ocrType = SharePreUtil.getInt(getActivity(), "currentType", 1);
            }
            setupCamera();

            cameraPreView.setCurrentType(ocrType);
            if (cameraPreView != null) {
                cameraPreView.cameraOnResume();
            }
        } else if (!isVisibleToUser && cameraPreView != null) {
            recognizing = false;
            cameraPreView.cameraOnPause();
        }
    }

    /**
     * Decodes a downsampled bitmap from the path, encodes it as Base64 and sends it to the remote
     * OCR call with the type "vin". A progress indicator is shown before the request starts.
     */
    private void recognizeImage(String imgPath){
        showProgress();
        RemoteServer.get().ocrVehicle("vin", BitmapUtils3.bitmapToBase64(BitmapUtils3.decodeSampledBitmap(imgPath)))
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(VinCameraFragment.this) {
                    @Override
                    public void onSuccess(Object o) {
                        handleOcrResult((Bean<Object>) o);
                    }

                    public void handleOcrResult(Bean<Object> bean) {
                        // A data payload that prints as an empty JSON array means nothing was
                        // recognised, so an alert asks the user to try again and the scanner stays
                        // open.
                        if (bean.getData().toString().equals("[]")) {
                            new AlertDialog.Builder(getContext())
                                    .setMessage("图片识别失败,请重新识别")
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).show();
                        } else {
                            System.out.println("ocrVehicle===" + bean.getData().toString());
                            // The payload's string form is parsed as JSON into OcrVehicleBean. A
                            // null result does nothing and leaves the scanner running.
                            OcrVehicleBean ocrVehicleBean = GsonUtils.getGson().fromJson(bean.getData().toString(), new TypeToken<OcrVehicleBean>() {
                            }.getType());
                            if (ocrVehicleBean != null) {
                                Intent intent = new Intent();
                                intent.putExtra("type", "vin");
                                intent.putExtra("OcrVehicleBean", ocrVehicleBean);
                                // The host receives the bean under OcrVehicleBean with type "vin"
                                // and result code 2222, then finishes.
                                getActivity().setResult(2222, intent);
                                getActivity().finish();
                            }
                        }
                    }
                });
    }
}
