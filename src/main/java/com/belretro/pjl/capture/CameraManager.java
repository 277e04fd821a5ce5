package com.belretro.pjl.capture;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The camera of the QR scanner: opens it on a surface, hands single preview frames and auto-focus
 * results to handlers, and cuts the scan frame out of a preview frame.
 */
public final class CameraManager {
    /** Size of the scan frame on screen, in pixels; set by the scanning screen. */
    public static int frameWidth;
    public static int frameHeight;
    private static final long AUTO_FOCUS_INTERVAL_MS = 1500L;
    private static CameraManager cameraManager;

    private final Context context;
    private final CameraConfigManager configManager;
    private final CameraPreviewCallback previewCallback;
    private Camera camera;
    private boolean previewing;
    private Handler autoFocusHandler;
    private int autoFocusMessage;

    private CameraManager(Context context) {
        this.context = context.getApplicationContext();
        configManager = new CameraConfigManager(this.context);
        previewCallback = new CameraPreviewCallback(configManager, true);
    }

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(context);
        }
    }

    public static CameraManager getInstance() {
        return cameraManager;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
            camera.setPreviewDisplay(holder);
            configManager.initFromCameraParameters(camera);
            configManager.setDesiredCameraParameters(camera);
        }
    }

    public void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    public Point getCameraResolution() {
        return configManager.getCameraResolution();
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            previewCallback.requestPreviewFrame(null, 0);
            autoFocusHandler = null;
            previewing = false;
        }
    }

    /**
     * The next preview frame goes to handler as message, with the resolution in arg1/arg2 and the
     * bytes as obj.
     */
    public void requestPreviewFrame(Handler handler, int message) {
        if (camera != null && previewing) {
            previewCallback.requestPreviewFrame(handler, message);
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    /**
     * Focuses once; the handler gets message (with the success in obj) a little later, so that it can
     * ask again.
     */
    public void requestAutoFocus(Handler handler, int message) {
        if (camera != null && previewing) {
            autoFocusHandler = handler;
            autoFocusMessage = message;
            try {
                camera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera camera) {
                        if (autoFocusHandler != null) {
                            autoFocusHandler.sendMessageDelayed(
                                    autoFocusHandler.obtainMessage(autoFocusMessage, success), AUTO_FOCUS_INTERVAL_MS);
                            autoFocusHandler = null;
                        }
                    }
                });
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The scan frame, centred, cut out of a (portrait) frame of the given size: the frame's size on
     * screen scaled to the frame.
     */
    public PlanarYuvLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int cropWidth = frameWidth > 0 ? Math.min(width, frameWidth * width / Math.max(1, metrics.widthPixels)) : width;
        int cropHeight = frameHeight > 0 ? Math.min(height, frameHeight * height / Math.max(1, metrics.heightPixels)) : height;
        Rect rect = new Rect((width - cropWidth) / 2, (height - cropHeight) / 2,
                (width + cropWidth) / 2, (height + cropHeight) / 2);
        return new PlanarYuvLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height());
    }
}
