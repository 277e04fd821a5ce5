/*
 * Captures a photo, or takes one picked from the gallery, and sends it to a remote OCR call, then
 * returns the parsed OcrVehicleBean to the hosting activity. The camera is opened and released by
 * page visibility (setUserVisibleHint), onResume and onPause, and by the surface callbacks.
 * startPreview sets canCapture and previewing. A shutter tap checks previewing, and takePhoto
 * clears it, so only one capture runs per preview. A captured frame is scaled, saved as a JPEG in
 * the app files folder and passed to recognizeVin. A gallery pick returns through onActivityResult
 * with request 999. recognizeVin encodes the image as base64 and calls ocrVehicle with type. If
 * the data is "[]", a dialog restarts the camera; otherwise the activity finishes with result
 * 2222.
 */
package com.belretro.pjl.activity.connectcar.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kernal.smartvision.imagepicker.GlideImageLoader;
import com.kernal.smartvision.imagepicker.ImagePicker;
import com.kernal.smartvision.imagepicker.ui.ImageGridActivity;
import com.belretro.binding.R;
import com.belretro.pjl.base.BaseFragment;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.OcrVehicleBean;
import com.belretro.pjl.databinding.FragmentWordCemera1Binding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.BitmapUtils3;
import com.belretro.pjl.utils.CameraHelper;
import com.belretro.pjl.utils.DensityUtils;
import com.belretro.pjl.utils.ImageSaver;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.json.GsonUtils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

/**
 * One instance serves as surface callback, click listener and OCR result handler, and all of them
 * share the camera and the flags below.
 */
public class CarVinFragment2 extends BaseFragment<FragmentWordCemera1Binding> implements SurfaceHolder.Callback, View.OnClickListener {
    private int cameraId = 0;
    private int flashMode = 0;
    /**
     * Read from the "type" argument, sent with every ocrVehicle request and copied back into the
     * result intent. It stays null if no arguments were given.
     */
    private String type;

    private boolean canCapture = false;
    private boolean surfaceReady = false;
    /**
     * True only between a successful startPreview and the next takePhoto or releaseCamera. The
     * shutter buttons require it, so a capture cannot start on a stopped preview.
     */
    private boolean previewing = false;

    private Camera camera;
    private int screenWidth;
    private int screenHeight;
    private int previewTop;
    private int countdownGap;
    private int previewHeight;
    private int countdown; //倒计时
    private TextView countdownText; //倒计时文字
    private boolean countingDown; //正在倒计时
    private Context context;
    private SurfaceHolder surfaceHolder;
    /**
     * Mirrors setUserVisibleHint, so onResume opens the camera only for the page that is showing.
     */
    private boolean visibleToUser = false;

    /**
     * The String goes in with putSerializable under "type" and is read back with getString under
     * the same key in initView.
     */
    public static CarVinFragment2 newInstance(String type) {
        CarVinFragment2 fragment = new CarVinFragment2();

        Bundle args = new Bundle();
        //传递String类型参数
        args.putSerializable("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        //获取Fragment中传递过来的数据
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getString("type");
        }

        context = getContext();
        bindViews();
        computeLayout();
    }

    private void bindViews() {
        // Registering this fragment as the callback lets surfaceCreated start the preview as soon
        // as the surface exists and the page is visible.
        surfaceHolder = binding.surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        System.out.println("走了没有6");
        binding.llFlash.setOnClickListener(this);
        binding.takeBt.setOnClickListener(this);
        binding.btnPhoto.setOnClickListener(this);
        binding.imgPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开照片选择界面
                openImagePicker();
            }
        });
        //进行返回点击事件
        binding.ivCameraBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进行返回操作
                getActivity().finish();
            }
        });
    }

    /**
     * Centres a square as wide as the screen, plus the 100 px countdownGap and a 44 dp bar, in the
     * screen height. For example, 1080x1920 with dp2px returning 132 gives (1920-1080-100-132)/2 =
     * 304.
     */
    private void computeLayout() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        countdownGap = 100;
        previewTop = (screenHeight - screenWidth - countdownGap - DensityUtils.dp2px(context, 44.0F)) / 2;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.take_bt:
            case R.id.btn_photo: //照相按钮
                // Ignores the tap while no camera is open or while a capture is under way, since
                // takePhoto clears previewing until startPreview runs again.
                if (camera == null || !previewing) {
                    break;
                }
                // Mode 0 calls setTorchUnlessOff, 1 calls turnOnTorch and 2 calls
                // setTorchUnlessAuto before the picture is taken.
                switch (flashMode) {
                    case 0:
                        CameraHelper.getInstance().setTorchUnlessOff(camera);
                        break;
                    case 1:
                        CameraHelper.getInstance().turnOnTorch(camera);
                        break;
                    case 2:
                        CameraHelper.getInstance().setTorchUnlessAuto(camera);
                        break;
                }
                takePhoto();
                break;
            case R.id.img_camera:
                if (camera != null && canCapture) {
                    // With countdown at zero, this branch captures at once. Otherwise a background
                    // thread counts down one second per step and posts messages to the handler,
                    // posting 2 if it is interrupted.
                    if (countdown == 0) {
                        switch (flashMode) {
                            case 0:
                                CameraHelper.getInstance().setTorchUnlessOff(camera);
                                break;
                            case 1:
                                CameraHelper.getInstance().turnOnTorch(camera);
                                break;
                            case 2:
                                CameraHelper.getInstance().setTorchUnlessAuto(camera);
                                break;
                        }
                        takePhoto();
                    } else {
                        countdownText.setVisibility(View.VISIBLE);
                        countdownText.setText(String.valueOf(countdown));
                        countingDown = true;
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                while (countdown > 0) {
                                    try {
                                        Thread.sleep(1000);
                                    } catch (InterruptedException e) {
                                        handler.sendEmptyMessage(2);
                                        return;
                                    }
                                    countdown--;

                                    handler.sendEmptyMessage(0);
                                }
                            }
                        }).start();
                    }
                    // Cleared in both branches, so this button must wait for the next startPreview
                    // before it can act again.
                    canCapture = false;
                }
                break;
            case R.id.ll_flash: //闪光灯
                Camera.Parameters parameters = camera.getParameters();
                // Each tap moves one step around the cycle off (0) → torch (1) → auto (2) → off
                // and applies the matching flash mode at once. The case then falls into default,
                // which only breaks.
                switch (flashMode) {
                    case 0:
                        flashMode = 1;
                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                        camera.setParameters(parameters);
                        break;
                    case 1:
                        flashMode = 2;
                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                        camera.setParameters(parameters);
                        break;
                    case 2:
                        flashMode = 0;
                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                        camera.setParameters(parameters);
                        break;
                }
            default:
                break;
        }
    }

    /**
     * Message 2 marks an interrupted countdown. Message 120 restarts the preview and then queues
     * message 100 after 2.5 s.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    countingDown = false;
                    break;
                case 120:
                    camera.stopPreview();
                    startPreview(camera, surfaceHolder);
                    handler.sendEmptyMessageDelayed(100, 2500);
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        //进行判断是否显示
        if (visibleToUser) {
            System.out.println("走了没有");
            if (camera == null) {
                camera = openCamera(cameraId);

                // startPreview returns at once on a null camera, so a failed open here just leaves
                // no preview.
                if (surfaceHolder != null) {
                    startPreview(camera, surfaceHolder);
                }
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        System.out.println("走了没有4");
        // Releasing on every pause frees the device. onResume or setUserVisibleHint reopens it
        // because camera becomes null.
        releaseCamera();
    }

    private Camera openCamera(int id) {
        Camera result = null;

        try {
            result = Camera.open(id);
        } catch (Exception e) {
            // Logs the failure and returns null, and startPreview ignores a null camera.
            Log.e("CarVinFragment2", "openCamera failed", e);
        }

        return result;
    }

    private void startPreview(Camera camera, SurfaceHolder surfaceHolder) {
        if (camera == null) {
            return;
        }
        try {
            configureCamera(camera);
            camera.setPreviewDisplay(surfaceHolder);
            CameraHelper.getInstance().setCameraDisplayOrientation(getActivity(), cameraId, camera);
            camera.startPreview();

            // Both flags are set only when configuration, display attachment and preview start all
            // succeed.
            canCapture = true;
            previewing = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void takePhoto() {
        // Cleared before takePicture, so a second tap that arrives before the callback is ignored.
        previewing = false;
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                canCapture = false;
                //生成图片
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                Bitmap rotatedBitmap = CameraHelper.getInstance().rotateBitmapForCamera(cameraId, bitmap);
                Bitmap previewBitmap = Bitmap.createScaledBitmap(rotatedBitmap, screenWidth, previewHeight, true);
                // The file is named by the current time in milliseconds under the app's private
                // files folder and is saved at quality 100.
                String previewBitmapPath = getContext().getFilesDir().getPath() + File.separator + System.currentTimeMillis() + ".jpeg";
                ImageSaver.saveBitmap(context, previewBitmap, previewBitmapPath, 100);
                // Both bitmaps are recycled once the scaled copy is on disk, since recognizeVin
                // decodes again from the file path.
                if (!bitmap.isRecycled()) {
                    //回收bitmap空间
                    bitmap.recycle();
                }
                if (!previewBitmap.isRecycled()) {
                    //回收bitmap空间
                    previewBitmap.recycle();
                }
                Log.d("bitmapHeight==", previewBitmapPath);
                //进行识别
                recognizeVin(previewBitmapPath);
                Log.d("bitmapWidth==", bitmap.getWidth() + "");
                Log.d("bitmapHeight==", bitmap.getHeight() + "");
                Log.d("bitmapHeight==", previewBitmapPath);
            }
        });
    }


    /**
     * Continuous-picture focus is used only if the device supports it. Preview and picture sizes
     * both come from getOptimalSize with an 800 limit, applied in one setParameters call.
     */
    private void configureCamera(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();

        // 设置聚焦模式
        List<String> focus = parameters.getSupportedFocusModes();
        if (focus.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }


        // 设置预览质量
        int maxSize = 800;
        List<Camera.Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();
        Camera.Size optimalPreviewSize = CameraHelper.getInstance().getOptimalSize(supportedPreviewSizes, maxSize);
        parameters.setPreviewSize(optimalPreviewSize.width, optimalPreviewSize.height);

        // 设置拍照质量
        List<Camera.Size> supportedPictureSizes = parameters.getSupportedPictureSizes();
        Camera.Size optimalPictureSize = CameraHelper.getInstance().getOptimalSize(supportedPictureSizes, maxSize);
        parameters.setPictureSize(optimalPictureSize.width, optimalPictureSize.height);

        camera.setParameters(parameters);

        previewHeight = screenWidth * optimalPictureSize.width / optimalPictureSize.height;
        // This later assignment wins, so the captured bitmap is scaled to the surface view's
        // height in pixels.
        previewHeight = binding.surfaceView.getHeight();
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
            // Clearing previewing here makes the shutter buttons ignore taps until a new preview
            // is running.
            previewing = false;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        System.out.println("走了没有2");
        // The preview starts only for the visible page. If the camera is not open yet,
        // startPreview returns and a later open starts it.
        if (getUserVisibleHint()) {
            startPreview(camera, holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        System.out.println("走了没有3");
        // A hidden page gets its surface before it opens its camera.
        if (camera == null) {
            return;
        }
        // A size change restarts the preview so it is reconfigured for the new surface.
        camera.stopPreview();
        startPreview(camera, holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        // The camera is given up with the surface, and it must be reopened before a preview can
        // run again.
        releaseCamera();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_word_cemera1;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;


        System.out.println("走了没有5");
        if (isVisibleToUser && visibleToUser) {
            System.out.println("走了没有5");
            if (camera == null) {
                camera = openCamera(cameraId);

                if (surfaceHolder != null) {
                    startPreview(camera, surfaceHolder);
                }
            }
        } else {
            // A hidden page releases the camera, so only the visible page holds it.
            releaseCamera();
        }
    }


    /**
     * 打开照片选择界面
     */
    private void openImagePicker() {
        System.out.println("ShowResultActivity===7");

        // The picker is set up for one image with cropping, a rectangular save and no camera
        // button.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setCrop(true);        //允许裁剪
        imagePicker.setMultiMode(false);
        imagePicker.setShowCamera(false);  //不显示拍照按钮
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(1);    //选中数量限制
        imagePicker.setImageLoader(new GlideImageLoader());   //设置标准图片加载器

        Intent intent = new Intent();

        intent.putExtra("CropType", "VinCameraActivity");

        intent.setClass(getActivity(), ImageGridActivity.class);

        // Request code 999 is what onActivityResult checks for before it reads "selectPath".
        startActivityForResult(intent, 999);
    }

    /**
     * 上传图片进行识别
     */
    private void recognizeVin(String imgPath) {
        // Loading is shown before the file is decoded with sampling and encoded as base64. The
        // request goes through RxSchedulers.composeSchedulers and reports back through TObserver
        // bound to this fragment.
        showLoading();
        Bitmap bitmap = BitmapUtils3.decodeSampledBitmap(imgPath);
        String base64 = BitmapUtils3.bitmapToBase64(bitmap);
        RemoteServer.get().ocrVehicle(type, base64)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<Object>>(this) {
                    @Override
                    public void onSuccess(Bean<Object> result) {
                        // Data whose text is "[]" counts as a failed recognition. The dialog's OK
                        // button brings the camera back because takePicture left the preview
                        // stopped.
                        if (result.getData().toString().equals("[]")) {   //识别失败
                            //弹出提示框
                            new AlertDialog.Builder(getContext())
                                    .setMessage("图片识别失败,请重新识别")
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        //重新开启
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The camera is reopened if it was released in the
                                            // meantime, for example on pause. Otherwise the
                                            // preview is restarted on the open camera.
                                            if (camera == null) {
                                                camera = openCamera(cameraId);

                                                if (surfaceHolder != null) {
                                                    startPreview(camera, surfaceHolder);
                                                }
                                            } else if (surfaceHolder != null) {
                                                startPreview(camera, surfaceHolder);
                                            }
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                        } else {
                            System.out.println("ocrVehicle===" + result.getData().toString());
                            //将获取到的vin进行解析
                            Gson gson = GsonUtils.getGson();
                            Type beanType = new TypeToken<OcrVehicleBean>() {
                            }.getType();
                            // The data's string form is parsed with Gson into OcrVehicleBean. The
                            // activity finishes only if the result is not null.
                            OcrVehicleBean ocrVehicleBean = gson.fromJson(result.getData().toString(), beanType);
                            if (ocrVehicleBean != null) {
                                //关闭当前的界面
                                Intent intent = new Intent();
                                intent.putExtra("type", type);
                                intent.putExtra("OcrVehicleBean", ocrVehicleBean);
                                // Result code 2222 carries type and the parsed bean back to
                                // whoever started the hosting activity.
                                getActivity().setResult(2222, intent);
                                getActivity().finish();
                            }
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("onActivityResult");
        // Coming back from the picker always restarts the preview, whatever the result, because
        // the camera may have been released while the picker was open.
        if (camera == null) {
            camera = openCamera(cameraId);

            if (surfaceHolder != null) {
                startPreview(camera, surfaceHolder);
            }
        } else if (surfaceHolder != null) {
            startPreview(camera, surfaceHolder);
        }

        // Only a 999 request that returns the picker's items code with data sends the chosen path
        // to recognizeVin. A null intent returns once the preview has been restarted.
        if (requestCode == 999 && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data == null) {
                return;
            } else {
                System.out.println("ShowResultActivity===12");
                String selectPath = data.getStringExtra("selectPath");
                System.out.println("ShowResultActivity===" + selectPath);

                //解析图片
                recognizeVin(selectPath);
            }
        }
    }
}
