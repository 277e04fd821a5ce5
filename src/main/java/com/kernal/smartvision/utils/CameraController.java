/*
 * Wraps the legacy android.hardware.Camera API behind one shared instance. It opens a camera,
 * computes the display orientation, chooses the preview size and focus mode, and starts the
 * preview with a frame callback; later it switches the torch, triggers focus and releases the
 * camera. The instance holds no camera itself: each method takes the Camera from the caller, and
 * open and release return the value the caller should store. Most camera calls catch and log their
 * exceptions, so failures show up as a null camera or as a preview that never starts.
 */
package com.kernal.smartvision.utils;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.List;

/**
 * 相机的打开、参数设置、闪光灯、对焦与释放
 */
public class CameraController {
    private static CameraController instance;

    private CameraController() {
    }

    public static CameraController getInstance(Context context) {
        if (instance == null) {
            // Created on first use and then kept for the life of the process.
            instance = new CameraController();
        }
        return instance;
    }

    /**
     * 没有相机时打开指定相机，打不开时返回 null
     */
    public Camera openCamera(int cameraId, Camera camera) {
        // A camera that is already open is returned untouched, so calling again does not reopen
        // it.
        if (camera != null) {
            return camera;
        }
        try {
            // Opening fails when the camera is busy or access is refused; the caught exception
            // becomes a null return.
            return Camera.open(cameraId);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 释放相机，返回 null 供调用方置空
     */
    public Camera releaseCamera(Camera camera) {
        if (camera != null) {
            try {
                // Clears the frame callback first, so no frame arrives after the camera is
                // released.
                camera.setPreviewCallback(null);
                camera.stopPreview();
                camera.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Always returns null, so callers can write camera = releaseCamera(camera).
        return null;
    }

    /**
     * 后置相机在当前屏幕方向下的显示角度
     */
    public int computeDisplayOrientation(int rotation) {
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(0, info);
        // Adds 360 before the modulo to keep the result non-negative; with a sensor orientation of
        // 90, ROTATION_0 gives 90 and ROTATION_90 gives 0.
        return (info.orientation - degrees + 360) % 360;
    }

    /**
     * 选取与预览区域比例最接近的预览尺寸（识别手机号时取最大尺寸），设置对焦、方向与预览回调并开始预览。
     *
     * @param continuousFocus 为 true 时连续对焦，否则由调用方定时对焦
     */
    public void setCameraParameters(Activity activity, SurfaceHolder holder, Camera.PreviewCallback callback,
                                    Camera camera, float ratio, List<Integer> regionIds, boolean continuousFocus,
                                    int displayOrientation, boolean isMobilePhone) {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size best = null;
            // The first size seeds the choice; later sizes win only when strictly better, so ties
            // keep the earlier size.
            for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
                if (best == null) {
                    best = size;
                } else if (isMobilePhone) {
                    // Phone-number mode ignores the ratio and keeps the size with the most pixels.
                    if (size.width * size.height > best.width * best.height) {
                        best = size;
                    }
                } else if (Math.abs(size.width / (float) size.height - ratio) < Math.abs(best.width / (float) best.height - ratio)) {
                    best = size;
                }
            }
            if (best != null) {
                parameters.setPreviewSize(best.width, best.height);
            }
            String focusMode = continuousFocus ? Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE : Camera.Parameters.FOCUS_MODE_AUTO;
            // If the chosen focus mode is not supported, the camera keeps its default.
            if (parameters.getSupportedFocusModes() != null && parameters.getSupportedFocusModes().contains(focusMode)) {
                parameters.setFocusMode(focusMode);
            }
            // The parameters are applied before the surface, orientation and callback are set and
            // the preview starts.
            camera.setParameters(parameters);
            camera.setPreviewDisplay(holder);
            camera.setDisplayOrientation(displayOrientation);
            camera.setPreviewCallback(callback);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openFlash(Camera camera) {
        setFlashMode(camera, Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void closeFlash(Camera camera) {
        setFlashMode(camera, Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setFlashMode(Camera camera, String mode) {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> modes = parameters.getSupportedFlashModes();
            // Devices without a flash report no flash modes, so the call does nothing on them.
            if (modes != null && modes.contains(mode)) {
                parameters.setFlashMode(mode);
                camera.setParameters(parameters);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void autoFocus(Camera camera) {
        if (camera == null) {
            return;
        }
        try {
            // Runs one focus pass with no completion callback; when continuous focus is off, the
            // caller repeats it.
            camera.autoFocus(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
