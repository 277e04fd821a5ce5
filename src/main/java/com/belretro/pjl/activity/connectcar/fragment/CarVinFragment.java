/*
 * Runs a camera page that photographs a vehicle and sends the picture, with the type argument, to
 * the ocrVehicle service. The camera is opened only while the page is visible and is released on
 * pause, on hiding and when the surface is destroyed. startPreview alone sets canCapture, and each
 * shot clears it. A shot is rotated, scaled, saved as a JPEG and passed by path to recognizeImage,
 * as is a picker image from request 999. A parsed result finishes the host activity with code
 * 2222; an empty one shows a retry dialog.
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

import com.google.gson.reflect.TypeToken;
import com.kernal.smartvision.imagepicker.GlideImageLoader;
import com.kernal.smartvision.imagepicker.ImagePicker;
import com.kernal.smartvision.imagepicker.ui.ImageGridActivity;
import com.belretro.binding.R;
import com.belretro.pjl.base.BaseFragment;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.OcrVehicleBean;
import com.belretro.pjl.databinding.FragmentWordCemeraBinding;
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

/**
 * des:VIN识别
 */
public class CarVinFragment extends BaseFragment<FragmentWordCemeraBinding> implements SurfaceHolder.Callback, View.OnClickListener {
    /**
     * Null until opened and again after releaseCamera; startPreview does nothing while it is null.
     */
    private Camera camera;
    private SurfaceHolder surfaceHolder;
    private Context context;
    private int screenWidth, screenHeight;
    private TextView countdownText;
    private int countdown;

    /**
     * previewHeight is the height of the saved image, set from the surface view in
     * configureCamera; previewTop and offset describe a square frame one screen width tall.
     */
    private int offset, previewTop, previewHeight;
    private boolean countingDown;

    /**
     * Passed to Camera.open and to the orientation and rotation helpers, so the preview and the
     * saved photo follow the same camera.
     */
    private int cameraId = 0;
    /**
     * 0 is off, 1 torch, 2 auto; the flash control cycles in that order, and the shutter buttons
     * reapply the stored mode before each shot.
     */
    private int FlashMode = 0;

    /**
     * Capture gate: set only after a preview starts, cleared when a shutter is pressed and again
     * in the picture callback.
     */
    private boolean canCapture = false;
    private boolean surfaceReady = false;
    private boolean previewing = false;
    /**
     * Mirrors setUserVisibleHint, so onResume does not open the camera for a page that resumes
     * while hidden.
     */
    private boolean visibleToUser = false;
    /**
     * Sent with the image to ocrVehicle and returned with the result, so the caller can tell which
     * field was read.
     */
    private String type;

    public static CarVinFragment newInstance(String type) {
        CarVinFragment fragment = new CarVinFragment();
        Bundle bundle = new Bundle();
        // Stored as a Serializable but is a String, so getString in initView reads it back.
        bundle.putSerializable("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_word_cemera;
    }

    @Override
    protected void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getString("type");
        }
        // Captured before initScreenSize, which reads display metrics through it.
        context = getContext();
        initViews();
        initScreenSize();
    }

    private void initViews() {
        surfaceHolder = binding.surfaceView.getHolder();
        // From here on, the surface callbacks below start, restart and release the preview.
        surfaceHolder.addCallback(this);
        System.out.println("走了没有6");
        binding.imgCamera.setOnClickListener(this);
        binding.takeBt.setOnClickListener(this);
        binding.btnPhoto.setOnClickListener(this);
        binding.albumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImagePicker();
            }
        });
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    private void initScreenSize() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        offset = 100;
        int rectHeight = screenWidth;
        // Centres a square of screen width, plus the 100 px offset and a 44 dp bar, in the screen
        // height. Example: 1080×1920 with 44 dp giving 132 px yields (1920 − 1080 − 100 − 132) / 2
        // = 304.
        previewTop = (screenHeight - rectHeight - offset - DensityUtils.dp2px(context, 44.0F)) / 2;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.take_bt:
            // These buttons apply the stored flash mode and shoot only when a capture is allowed.
            case R.id.btn_photo:
                // Both shutter buttons need an open camera and an open capture gate; otherwise the
                // press does nothing.
                if (camera == null || !canCapture) {
                    break;
                }
                // Cleared before the shot, so a second press before the picture callback is
                // ignored.
                canCapture = false;
                int flashMode = FlashMode;
                switch (flashMode) {
                    case 0:
                        CameraHelper.getInstance().setFlashOff(camera);
                        break;
                    case 1:
                        CameraHelper.getInstance().setFlashTorch(camera);
                        break;
                    case 2:
                        CameraHelper.getInstance().setFlashAuto(camera);
                        break;
                    default:
                        break;
                }
                takePhoto();
                break;
            case R.id.img_camera:
                if (camera != null && canCapture) {
                    // countdown starts at 0, so this button shoots at once with the stored flash
                    // mode, like the two above.
                    if (countdown == 0) {
                        switch (FlashMode) {
                            case 0:
                                CameraHelper.getInstance().setFlashOff(camera);
                                break;
                            case 1:
                                CameraHelper.getInstance().setFlashTorch(camera);
                                break;
                            case 2:
                                CameraHelper.getInstance().setFlashAuto(camera);
                                break;
                            default:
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
                    canCapture = false;
                }
                break;
            case R.id.ll_flash:
                // Each press moves to the next flash mode and applies it to the open camera at
                // once.
                Camera.Parameters parameters = camera.getParameters();
                switch (FlashMode) {
                    case 0:
                        FlashMode = 1;
                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                        camera.setParameters(parameters);
                        break;
                    case 1:
                        FlashMode = 2;
                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                        camera.setParameters(parameters);
                        break;
                    case 2:
                        FlashMode = 0;
                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                        camera.setParameters(parameters);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        System.out.println("走了没有===" + surfaceReady + "==" + visibleToUser);
        // Only a visible page opens the camera, and an already open one is kept. startPreview is
        // skipped when there is no holder, and does nothing when opening failed.
        if (visibleToUser) {
            System.out.println("走了没有");
            if (camera == null) {
                camera = openCamera(cameraId);
                if (surfaceHolder != null)
                    startPreview(camera, surfaceHolder);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        System.out.println("走了没有4");
        // Released on each pause; onResume reopens it if the page is visible.
        releaseCamera();
    }

    private Camera openCamera(int id) {
        Camera camera = null;
        // Any failure to open yields null, which the callers pass on to startPreview.
        try {
            camera = Camera.open(id);
        } catch (Exception e) {
        }
        return camera;
    }

    private void startPreview(Camera camera, SurfaceHolder holder) {
        if (camera == null) {
            return;
        }
        // Parameters are set before the display is attached and the preview started. canCapture
        // and previewing become true only when every step succeeds, so an IOException leaves the
        // shutter disabled.
        try {
            configureCamera(camera);
            camera.setPreviewDisplay(holder);
            CameraHelper.getInstance().setCameraDisplayOrientation(getActivity(), cameraId, camera);
            camera.startPreview();
            canCapture = true;
            previewing = true;
        } catch (
                IOException e) {
            e.printStackTrace();
        }
    }

    private void takePhoto() {
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                canCapture = false;
                // The JPEG bytes are decoded, turned upright for cameraId and scaled to
                // screenWidth × previewHeight, e.g. 1080 × 1440 for a 1440 px tall surface. The
                // result is then saved at quality 100 under a millisecond-timestamp name.
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                Bitmap resultBitmap = CameraHelper.getInstance().rotateBitmap(cameraId, bitmap);
                Bitmap cropBitmap = Bitmap.createScaledBitmap(resultBitmap, screenWidth, previewHeight, true);
                String tempPath = getContext().getFilesDir().getPath() + File.separator + System.currentTimeMillis() + ".jpeg";
                ImageSaver.saveBitmap(context, cropBitmap, tempPath, 100);
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                if (!cropBitmap.isRecycled()) {
                    cropBitmap.recycle();
                }
                Log.d("bitmapHeight==", tempPath);
                // The saved file's path, not the bitmap, is handed on; recognizeImage decodes it
                // again.
                recognizeImage(tempPath);
                Log.d("bitmapWidth==", bitmap.getWidth() + "");
                Log.d("bitmapHeight==", bitmap.getHeight() + "");
                Log.d("bitmapHeight==", tempPath);
            }
        });
    }

    private void configureCamera(Camera camera) {
        Camera.Parameters params = camera.getParameters();
        // Continuous picture focus is used only where the camera lists it; otherwise the default
        // focus mode stays.
        if (params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        // Preview and picture sizes are both picked by getOptimalSize with 800 as its target.
        Camera.Size prevSize = CameraHelper.getInstance().getOptimalSize(params.getSupportedPreviewSizes(), 800);
        params.setPreviewSize(prevSize.width, prevSize.height);

        Camera.Size pictureSize = CameraHelper.getInstance().getOptimalSize(params.getSupportedPictureSizes(), 800);
        params.setPictureSize(pictureSize.width, pictureSize.height);
        camera.setParameters(params);

        previewHeight = screenWidth * pictureSize.width / pictureSize.height;

        // The saved image height ends up as the surface view's current height, which takePhoto
        // uses when scaling.
        previewHeight = binding.surfaceView.getHeight();
    }

    private void releaseCamera() {
        // The null check makes repeated calls from onPause, surfaceDestroyed and
        // setUserVisibleHint do nothing after the first.
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
            previewing = false;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        System.out.println("走了没有2");
        surfaceReady = true;
        // Starts only for the visible page; camera may still be null here, and startPreview then
        // returns.
        if (getUserVisibleHint()) {
            startPreview(camera, surfaceHolder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        System.out.println("走了没有3");
        // The preview of an open camera is restarted so the new surface size and orientation take
        // effect. A hidden page gets its surface before it opens its camera.
        if (camera == null) {
            return;
        }
        camera.stopPreview();
        startPreview(camera, surfaceHolder);
    }


    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        surfaceReady = false;
        // The preview display is gone, so the camera is released too; a later onResume or a true
        // visibility hint reopens it.
        releaseCamera();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // A true hint opens the camera if none is open and starts its preview once a holder
        // exists; a false hint releases it.
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        System.out.println("走了没有5");
        if (isVisibleToUser && visibleToUser) {
            System.out.println("走了没有5");
            if (camera == null) {
                camera = openCamera(cameraId);
                if (surfaceHolder != null)
                    startPreview(camera, surfaceHolder);
            }

        } else {
            releaseCamera();
        }
    }

    /**
     * Created with the fragment, so messages run on that thread's looper. Message 2 clears the
     * countdown state after an interrupt; message 120 restarts the preview and queues message 100
     * after 2.5 s.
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
                default:
                    break;
            }
        }
    };


    private void openImagePicker() {
        System.out.println("ShowResultActivity===7");
        // Sets the shared picker to one cropped, rectangular image with no camera tile. The grid
        // is then started for request 999 from this fragment, so this fragment's own
        // onActivityResult receives the pick.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setCrop(true);
        imagePicker.setMultiMode(false);
        imagePicker.setShowCamera(false);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(1);
        imagePicker.setImageLoader(new GlideImageLoader());
        Intent intent1 = new Intent();
        intent1.putExtra("CropType", "VinCameraActivity");
        intent1.setClass(getActivity(), ImageGridActivity.class);
        startActivityForResult(intent1, 999);
    }

    /**
     * 识别图片
     */
    private void recognizeImage(String path) {
        showProgress();
        // The image is read back sampled from the path, base64-encoded and sent with type; results
        // arrive on the schedulers set by composeSchedulers.
        String base64 = BitmapUtils3.bitmapToBase64(BitmapUtils3.decodeSampledBitmap(path));
        RemoteServer.get().ocrVehicle(type, base64)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<Object>>(this) {
                    @Override
                    public void onSuccess(Bean<Object> objectBean) {
                        handleBean(objectBean);
                    }

                    public void handleBean(Bean<Object> ocrVehicleBeanBean) {
                        // A data value that prints as "[]" means nothing was recognised. The
                        // dialog's OK reopens the camera if it was released and restarts the
                        // preview, which also opens the capture gate again.
                        if (ocrVehicleBeanBean.getData().toString().equals("[]")) {
                            new AlertDialog.Builder(getContext())
                                    .setMessage("图片识别失败,请重新识别")
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (camera == null) {
                                                camera = openCamera(cameraId);
                                                if (surfaceHolder != null)
                                                    startPreview(camera, surfaceHolder);
                                            } else {
                                                if (surfaceHolder != null)
                                                    startPreview(camera, surfaceHolder);
                                            }
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                        } else {
                            System.out.println("ocrVehicle===" + ocrVehicleBeanBean.getData().toString());
                            // Otherwise Gson parses the data's string form into an OcrVehicleBean.
                            OcrVehicleBean ocrVehicleBean = GsonUtils.getGson().fromJson(ocrVehicleBeanBean.getData().toString(), new TypeToken<OcrVehicleBean>() {
                            }.getType());
                            if (ocrVehicleBean != null) {
                                Intent intent = new Intent();
                                // The "type" and "OcrVehicleBean" keys match those that
                                // WordOrderListActivity reads in its own result handler.
                                intent.putExtra("type", CarVinFragment.this.type);
                                intent.putExtra("OcrVehicleBean", ocrVehicleBean);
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
        // Only a picker result with ImagePicker.RESULT_CODE_ITEMS is handled. The chosen path
        // comes in the "selectPath" extra and goes through the same recognition as a photo.
        if (requestCode == 999) {
            if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                if (data == null) {
                    return;
                }
                System.out.println("ShowResultActivity===12");
                String path = data.getStringExtra("selectPath");
                System.out.println("ShowResultActivity===" + path);
                recognizeImage(path);
            }
        }
    }
}
