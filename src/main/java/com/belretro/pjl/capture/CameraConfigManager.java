/*
 * Works out the camera's preview settings and applies them in two steps that must run in order.
 * initFromCameraParameters picks a preview size and stores it in cameraResolution.
 * setDesiredCameraParameters then writes that size, auto focus where the camera offers it, and a
 * 90-degree display rotation to the camera.
 */
package com.belretro.pjl.capture;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.DisplayMetrics;

import java.util.List;

/**
 * Picks the preview size closest to the screen's proportions and sets the camera up for scanning.
 */
final class CameraConfigManager {
    private final Context context;
    /**
     * Null until initFromCameraParameters runs; setDesiredCameraParameters reads it, so calling
     * that method first throws.
     */
    private Point cameraResolution;

    CameraConfigManager(Context context) {
        this.context = context;
    }

    /**
     * Chooses the preview size whose proportions (long side over short side) are closest to the
     * screen's, preferring the larger one on a tie.
     */
    void initFromCameraParameters(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Takes the long side over the short side, so screen orientation does not matter; max(1,
        // ...) keeps the divisor from being zero.
        float screenRatio = Math.max(metrics.widthPixels, metrics.heightPixels)
                / (float) Math.max(1, Math.min(metrics.widthPixels, metrics.heightPixels));
        // Starts from the current preview size, which is kept when the camera lists no supported
        // sizes.
        Camera.Size best = parameters.getPreviewSize();
        float bestDiff = Float.MAX_VALUE;
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                float diff = Math.abs(Math.max(size.width, size.height) / (float) Math.min(size.width, size.height) - screenRatio);
                // Example: a 2160x1080 screen gives 2.0; 1920x1080 and 1280x720 both differ from
                // it by about 0.222, and the tie goes to 1920x1080 for its larger area.
                if (diff < bestDiff || (diff == bestDiff && size.width * size.height > best.width * best.height)) {
                    best = size;
                    bestDiff = diff;
                }
            }
        }
        cameraResolution = new Point(best.width, best.height);
    }

    void setDesiredCameraParameters(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        camera.setParameters(parameters);
        // Rotates only what is drawn on screen; the preview frame bytes stay in the sensor's
        // orientation.
        camera.setDisplayOrientation(90);
    }

    Point getCameraResolution() {
        return cameraResolution;
    }
}
