/*
 * Hands a single camera preview frame to the Handler that last asked for one. requestPreviewFrame
 * stores the handler and message code; onPreviewFrame sends the frame bytes with the camera
 * resolution as arg1 and arg2, then forgets the handler. Each request therefore yields at most one
 * message, and later frames are only logged until the next request.
 */
package com.belretro.pjl.capture;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public final class CameraPreviewCallback implements Camera.PreviewCallback {

	private static final String TAG = "f";

	private final CameraConfigManager cameraManager;
	private final boolean oneShot;
	private Handler previewHandler;
	private int previewMessage;

	CameraPreviewCallback(CameraConfigManager cameraManager, boolean oneShot) {
		this.cameraManager = cameraManager;
		this.oneShot = oneShot;
	}

	public void requestPreviewFrame(Handler handler, int message) {
		previewHandler = handler;
		previewMessage = message;
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		Point cameraResolution = cameraManager.getCameraResolution();
		// When oneShot is false, the callback is removed from the camera after this frame, so no
		// more frames arrive until one is set again.
		if (!oneShot) {
			camera.setPreviewCallback(null);
		}
		if (previewHandler != null) {
			Message message = previewHandler.obtainMessage(previewMessage, cameraResolution.x, cameraResolution.y, data);
			message.sendToTarget();
			previewHandler = null;
		} else {
			Log.d(TAG, "Got preview callback, but no handler for it");
		}
	}

}
