/*
 * Shows a live camera preview on a SurfaceView and takes a picture when the camera image is
 * tapped. onResume opens the camera, and the surface callbacks start, restart or stop the preview.
 * startPreview sets canCapture, and each tap clears it, so a second tap does nothing until the
 * preview is started again. A tap either captures at once or starts a background countdown thread
 * that posts ticks to the main-thread handler, which captures when the count reaches zero. The
 * picture callback decodes, rotates and scales the JPEG to the screen width by previewHeight.
 */
package com.belretro.pjl.activity.connectcar.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.belretro.binding.R;
import com.belretro.pjl.base.BaseFragment;
import com.belretro.pjl.databinding.FragmentWordCemeraBinding;
import com.belretro.pjl.utils.CameraHelper;
import com.belretro.pjl.utils.DensityUtils;

import java.io.IOException;
import java.util.List;

/**
 * The fragment is its own surface callback and click listener, so the surface lifecycle and taps
 * read and write the same camera, canCapture and countdown fields directly.
 */
public class CarVinFragment1 extends BaseFragment<FragmentWordCemeraBinding> implements SurfaceHolder.Callback, View.OnClickListener {
    /**
     * The same id goes to Camera.open, to the display-orientation call and to the bitmap rotation,
     * so the preview and the captured image use one camera's orientation.
     */
    private int cameraId = 0;
    /**
     * 0, 1 and 2 choose which CameraHelper torch call runs just before a capture; any other value
     * runs none.
     */
    private int flashMode = 0;
    /**
     * Becomes true only after startPreview gets through every step, and each accepted tap sets it
     * back to false.
     */
    private boolean canCapture = false;
    private Camera camera;
    private int screenWidth;
    private int screenHeight;
    private int previewTop;
    private int previewGap; //预览上下两边的间距
    /**
     * Set in configureCamera to the surface view's height and used as the target height when the
     * captured bitmap is scaled.
     */
    private int previewHeight;
    private int countdown; //倒计时
    private TextView countdownText; //倒计时文字
    private boolean countingDown; //正在倒计时
    private Context context;
    private SurfaceHolder surfaceHolder;

    private SurfaceView surfaceView;


    @Override
    protected void initView() {
        context = getContext();
        // bindViews registers the surface callback, so surfaceCreated can start the preview once
        // onResume has opened the camera.
        bindViews();
        computeLayout();
    }

    private void bindViews() {
        surfaceView = binding.surfaceView;

        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        binding.imgCamera.setOnClickListener(this);
    }

    /**
     * Computes a top offset that centres a square as wide as the screen, plus a 100 px gap and a
     * 44 dp bar, in the screen height. For example, 1080x1920 with dp2px returning 132 gives
     * (1920-1080-100-132)/2 = 304.
     */
    private void computeLayout() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        previewGap = 100;
        previewTop = (screenHeight - screenWidth - previewGap - DensityUtils.dp2px(context, 44.0F)) / 2;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_camera:
                if (canCapture) {
                    // With no countdown, the torch is set for flashMode and the picture is taken
                    // at once; otherwise the count is shown and handed to a thread.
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
                        // The thread sleeps one second per step, decrements countdown and posts
                        // message 0 so the text and the capture happen on the main thread.
                        // Starting from 3, ticks arrive after about 1, 2 and 3 s, and the third
                        // finds 0 and takes the photo. If the thread is interrupted, it posts 2
                        // and stops.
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
                    // Cleared in both branches, so repeated taps neither capture twice nor start a
                    // second countdown thread.
                    canCapture = false;
                }
                break;
            default:
                break;
        }
    }


    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment. Message
     * 0 is a countdown tick, 2 means the countdown thread was interrupted, and 120 restarts the
     * preview.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (countdown > 0) {
                        countdownText.setText(countdown + "");
                    }
                    // Any exception from takePhoto is caught and dropped, so countingDown and the
                    // countdown text then keep their old state.
                    try {
                        if (countdown == 0) {
                            takePhoto();
                            countingDown = false;
                            countdownText.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {

                    }
                    break;
                case 2:
                    countingDown = false;
                    break;
                case 120:
                    // stopPreview followed by startPreview reconfigures the camera and sets
                    // canCapture again, then message 100 is queued for 2.5 s later.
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
        System.out.println("CarVinFragment1走了没有");
        // releaseCamera sets camera to null on pause, so each resume reopens it. If the surface
        // does not exist yet, surfaceCreated starts the preview instead.
        if (camera == null) {
            camera = openCamera(cameraId);

            if (camera != null && surfaceHolder != null) {
                startPreview(camera, surfaceHolder);
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();

        // The camera device is given up whenever the fragment pauses, and onResume opens it again.
        releaseCamera();
    }

    /**
     * Returns null when Camera.open throws, for example if the camera is busy or the id does not
     * exist, and callers test for null.
     */
    private Camera openCamera(int id) {
        Camera result = null;

        try {
            result = Camera.open(id);
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * Parameters are applied before the display is attached and the preview started. canCapture is
     * set only if no step throws, and only IOException is caught.
     */
    private void startPreview(Camera camera, SurfaceHolder surfaceHolder) {
        try {
            configureCamera(camera);
            camera.setPreviewDisplay(surfaceHolder);
            CameraHelper.getInstance().setCameraDisplayOrientation(getActivity(), cameraId, camera);
            camera.startPreview();

            canCapture = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void takePhoto() {
        // Only the JPEG callback is given. Under the Camera API the preview stops after
        // takePicture, so it must be restarted before the next capture.
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                canCapture = false;
                //生成图片
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                // The decoded image is rotated for cameraId and then scaled to exactly screenWidth
                // x previewHeight, which can change its aspect ratio.
                Bitmap rotatedBitmap = CameraHelper.getInstance().rotateBitmapForCamera(cameraId, bitmap);
                Bitmap previewBitmap = Bitmap.createScaledBitmap(rotatedBitmap, screenWidth, previewHeight, true);
            }
        });
    }


    /**
     * Continuous-picture focus is chosen only when the device lists it. Preview and picture sizes
     * both come from getOptimalSize with an 800 limit, and all of these go to the camera in one
     * setParameters call.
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
        // This later assignment wins, so previewHeight ends up as the surface view's current
        // height in pixels.
        previewHeight = surfaceView.getHeight();
    }

    /**
     * The preview callback is cleared, then the preview is stopped before release, and the field
     * is set to null so onResume knows to reopen.
     */
    private void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        System.out.println("CarVinFragment1走了没有2");
        // If the camera is not open yet, the preview is left to onResume, which starts it because
        // the holder is already set.
        if (camera == null) {
            return;
        }
        startPreview(camera, holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        System.out.println("CarVinFragment1走了没有3");
        if (camera == null) {
            return;
        }
        // The preview is stopped and started again so it is reconfigured for the surface's new
        // size.
        camera.stopPreview();
        startPreview(camera, holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Releasing here means the camera is never held once its surface is gone.
        releaseCamera();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_word_cemera;
    }

}
