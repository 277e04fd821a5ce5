/*
 * The frame wraps a SurfaceView whose callbacks open the legacy Camera when the surface appears
 * and release it when it goes. Each preview frame reaches onPreviewFrame. There a tap-requested
 * frame is saved for the listener. Otherwise, when SDK init returned 0, the frame is cropped to
 * the ocrTypeHelper region and recognized. The first non-empty result sets finishRecog and saves
 * the frame as JPEG in the cache directory. cameraOnResume reopens the camera only while the
 * surface exists; cameraOnPause, surfaceDestroyed and finishRecognize release it.
 */
package com.kernal.smartvision.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.kernal.smartvision.ocr.Devcode;
import com.kernal.smartvision.ocr.OcrTypeHelper;
import com.kernal.smartvisionocr.RecogService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * VIN码扫描预览：打开相机，把扫描框内的预览帧交给识别引擎。
 * 识别出VIN码后发出本地广播 "custom-action"（result、resultPic、uploadPicPath），
 * 设置了 OnRecognitionListener 时改为把该帧图片交给监听者联网识别；点击预览也会拍下当前画面交给监听者。
 * finishRecog 为 true 时不再识别。
 */
public class VinCameraPreView2 extends FrameLayout implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /**
     * Once true, onPreviewFrame returns at once; nothing in this class sets it back to false.
     */
    public boolean finishRecog = false;
    private final SurfaceView surfaceView;
    private Camera camera;
    /**
     * Lets cameraOnResume skip opening a camera while there is no surface to show the preview on.
     */
    private boolean surfaceReady;
    /**
     * Remembered so that openCamera can reapply the torch after the camera is reopened.
     */
    private boolean flashOn;
    private OcrTypeHelper ocrTypeHelper = new OcrTypeHelper(1, 1);
    private RecogService.MyBinder recogBinder;
    /**
     * Recognition runs only when this equals 0; -1 stays until the constructor's init call
     * returns.
     */
    private int initCode = -1;
    private OnRecognitionListener listener;
    private String from;
    /**
     * Set by a tap and consumed by the next preview frame.
     */
    private boolean captureNext;

    public VinCameraPreView2(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        surfaceView.getHolder().addCallback(this);
        surfaceView.setOnClickListener(v -> capture());
        recogBinder = new RecogService.MyBinder(context);
        initCode = recogBinder.InitSmartVisionSDK(Devcode.devcode);
    }

    public void setListener(OnRecognitionListener listener) {
        this.listener = listener;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    /** 识别类型，见 OcrTypeHelper */
    public void setCurrentType(int type) {
        // Every later frame reads its crop fractions and ocrId from this helper, so a new type
        // applies from the next frame.
        ocrTypeHelper = new OcrTypeHelper(type, 1).getOcr();
    }

    public void operateFlash(boolean open) {
        flashOn = open;
        // With no open camera only the wish is stored; openCamera applies it later.
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            String mode = open ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
            // A mode the device does not list is skipped, so the flash mode stays as it was.
            if (parameters.getSupportedFlashModes() != null && parameters.getSupportedFlashModes().contains(mode)) {
                parameters.setFlashMode(mode);
                camera.setParameters(parameters);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cameraOnResume() {
        if (surfaceReady) {
            openCamera(surfaceView.getHolder());
        }
    }

    public void cameraOnPause() {
        releaseCamera();
    }

    /** 结束识别并关闭相机 */
    public void finishRecognize() {
        finishRecog = true;
        releaseCamera();
    }

    private void openCamera(SurfaceHolder holder) {
        // Keeps surfaceCreated and cameraOnResume from opening the camera a second time.
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
            if (camera == null) {
                return;
            }
            // Rotates only the on-screen preview; frames given to onPreviewFrame keep sensor
            // orientation, which the ROI maths below accounts for.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
            operateFlash(flashOn);
        } catch (Exception e) {
            e.printStackTrace();
            // Releasing on failure leaves camera null, so a later surfaceCreated or cameraOnResume
            // can try again.
            releaseCamera();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            try {
                // The callback is cleared before stopping so that no further frame is delivered to
                // this view.
                camera.setPreviewCallback(null);
                camera.stopPreview();
                camera.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cleared even if release threw, so openCamera is not blocked by a stale reference.
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        openCamera(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        releaseCamera();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (finishRecog || data == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        // A tap capture comes before recognition and does not depend on the SDK init code.
        if (captureNext) {
            captureNext = false;
            String path = saveFrame(data, size);
            // If saving fails or there is no listener, finishRecog stays false and recognition
            // resumes with the next frame.
            if (path != null && listener != null) {
                finishRecog = true;
                listener.onRecogConnResult(path);
            }
            return;
        }
        if (initCode != 0) {
            return;
        }
        // The frame comes in landscape, so the frame's x runs along the screen's height.
        int[] region = {
                (int) (ocrTypeHelper.leftPointY * size.width),
                (int) ((1 - ocrTypeHelper.leftPointX - ocrTypeHelper.width) * size.height),
                (int) ((ocrTypeHelper.leftPointY + ocrTypeHelper.height) * size.width),
                (int) ((1 - ocrTypeHelper.leftPointX) * size.height)};
        // Template, ROI and frame are set again on every frame. With leftPointX 0.1, width 0.8,
        // leftPointY 0.4, height 0.2 and a 1920x1080 frame, the ROI above is left 768, top 108,
        // right 1152, bottom 972.
        recogBinder.SetCurrentTemplate(ocrTypeHelper.ocrId);
        recogBinder.SetROI(region, size.width, size.height);
        recogBinder.LoadStreamNV21(data, size.width, size.height, 1);
        // A non-zero return skips this frame; the next one is tried.
        if (recogBinder.Recognize(Devcode.devcode, ocrTypeHelper.ocrId) != 0) {
            return;
        }
        String result = recogBinder.GetResults(new int[1]);
        if (result == null || result.isEmpty()) {
            return;
        }
        // Set before the slow JPEG save so that later frames stop at the first check.
        finishRecog = true;
        String path = saveFrame(data, size);
        // A listener gets only the image path, not the recognized text.
        if (listener != null) {
            listener.onRecogConnResult(path);
            return;
        }
        // Receivers get the text, the same JPEG path under two keys, and the tag set by setFrom.
        Intent intent = new Intent("custom-action");
        intent.putExtra("result", result);
        intent.putExtra("resultPic", path);
        intent.putExtra("uploadPicPath", path);
        intent.putExtra("from", from);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    /** 拍下下一帧画面交给监听者 */
    private void capture() {
        // Ignored without a camera or listener, or after recognition has finished, since only the
        // listener receives captured frames.
        if (camera != null && listener != null && !finishRecog) {
            captureNext = true;
        }
    }

    private String saveFrame(byte[] data, Camera.Size size) {
        // Each save writes a new millisecond-stamped file in the app cache directory.
        File file = new File(getContext().getCacheDir(), "vin_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            YuvImage image = new YuvImage(data, ImageFormat.NV21, size.width, size.height, null);
            // The whole frame is compressed at quality 90 with no rotation, so the JPEG keeps
            // sensor orientation.
            image.compressToJpeg(new Rect(0, 0, size.width, size.height), 90, out);
            return file.getAbsolutePath();
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    public interface OnRecognitionListener {
        void onRecogConnResult(String imgPath);
    }
}
