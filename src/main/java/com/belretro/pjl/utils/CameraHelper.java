/*
 * Lazily created singleton holding the Camera helpers. getOptimalSize picks a preview or picture
 * size, and setCameraDisplayOrientation turns the preview to match the screen and camera mounting.
 * The flash setters all go through setFlashMode, which only changes a mode the device supports and
 * is not already set. rotateBitmap turns a captured picture upright using the same camera info.
 */
package com.belretro.pjl.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.view.Surface;

import java.util.List;

/**
 * Camera helpers for the photo-recognition screens: preview/picture size, display orientation, flash
 * and turning the taken picture upright.
 */
public class CameraHelper {
    private static CameraHelper instance;

    public static CameraHelper getInstance() {
        if (instance == null) {
            instance = new CameraHelper();
        }
        return instance;
    }

    /**
     * The largest size whose longer side is at most maxSize, or the smallest size when all are larger.
     */
    public Camera.Size getOptimalSize(List<Camera.Size> sizes, int maxSize) {
        Camera.Size best = null;
        Camera.Size smallest = null;
        for (Camera.Size size : sizes) {
            int longer = Math.max(size.width, size.height);
            // Among sizes whose longer side fits, the one with the largest area is kept. Example:
            // sizes 1920x1080, 1280x720 and 640x480 with maxSize 1280 give 1280x720, because 1920
            // is over the limit.
            if (longer <= maxSize && (best == null || size.width * size.height > best.width * best.height)) {
                best = size;
            }
            // The smallest area is tracked as the fallback. With maxSize 600 none of the example
            // sizes fit, and 640x480 is returned. An empty list returns null.
            if (smallest == null || size.width * size.height < smallest.width * smallest.height) {
                smallest = size;
            }
        }
        return best != null ? best : smallest;
    }

    public void setCameraDisplayOrientation(Activity activity, int cameraId, Camera camera) {
        camera.setDisplayOrientation(getRotation(activity, cameraId));
    }

    private int getRotation(Activity activity, int cameraId) {
        int degrees = 0;
        // The screen's rotation constant is turned into degrees; ROTATION_0 and unknown values
        // stay 0.
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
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
        Camera.getCameraInfo(cameraId, info);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // The front camera's preview is mirrored, so the angle is taken back from 360.
            // Example: orientation 270 with the screen at 0 gives 270 % 360 = 270, then (360 -
            // 270) % 360 = 90.
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        // Adding 360 keeps the value non-negative before the modulo. Example: a back camera at 90
        // with the screen at 270 gives (90 - 270 + 360) % 360 = 180.
        return (info.orientation - degrees + 360) % 360;
    }

    public void setFlashOff(Camera camera) {
        setFlashMode(camera, Camera.Parameters.FLASH_MODE_OFF);
    }

    public void setFlashTorch(Camera camera) {
        setFlashMode(camera, Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void setFlashAuto(Camera camera) {
        setFlashMode(camera, Camera.Parameters.FLASH_MODE_AUTO);
    }

    /** Switches the flash off unless it already is. */
    public void setTorchUnlessOff(Camera camera) {
        setFlashMode(camera, Camera.Parameters.FLASH_MODE_OFF);
    }

    public void turnOnTorch(Camera camera) {
        setFlashMode(camera, Camera.Parameters.FLASH_MODE_TORCH);
    }

    /** Switches the flash to auto unless it already is. */
    public void setTorchUnlessAuto(Camera camera) {
        setFlashMode(camera, Camera.Parameters.FLASH_MODE_AUTO);
    }

    private void setFlashMode(Camera camera, String mode) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        // The mode is only applied when the device lists it. When getSupportedFlashModes returns
        // null, as on a device without a flash, or the mode is already current, setParameters is
        // not called at all.
        if (modes != null && modes.contains(mode) && !mode.equals(parameters.getFlashMode())) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    /**
     * Turns a picture from the camera upright, as the camera's sensor is mounted (the front camera's
     * picture is also mirrored back).
     */
    public Bitmap rotateBitmap(int cameraId, Bitmap bitmap) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        Matrix matrix = new Matrix();
        // Only the sensor's mounting angle is used here, not the screen rotation, so the picture
        // is turned as if the device were held in its natural orientation.
        matrix.postRotate(info.orientation);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // The mirror is applied after the rotation, flipping horizontally in the
            // already-rotated frame.
            matrix.postScale(-1, 1);
        }
        // The original bitmap is left as it is, not recycled. The last argument turns on
        // filtering, so the rotated result is smoothed.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public Bitmap rotateBitmapForCamera(int cameraId, Bitmap bitmap) {
        return rotateBitmap(cameraId, bitmap);
    }
}
