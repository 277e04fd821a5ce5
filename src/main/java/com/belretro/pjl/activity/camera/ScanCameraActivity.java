/*
 * Scans QR codes from the camera preview or from a picked image, and turns the text into a login,
 * a shop registration or a tip dialog. Camera setup waits for the preview surface. Then a
 * main-thread CaptureHandler and a background DecodeThread exchange messages: the capture side
 * asks the camera for a frame aimed at the decode handler, which rotates and decodes it and posts
 * success or failure back. A failure requests the next frame at once, while a success leaves
 * scanning paused until restartPreview posts restart_preview. onPause stops the handler and closes
 * the camera, and the next camera setup builds a fresh handler.
 */
package com.belretro.pjl.activity.camera;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.imagepicker.ImagePicker2;
import com.imagepicker.bean.ImageItem;
import com.imagepicker.ui.ImageGridActivity;
import com.imagepicker.view.CropImageView;
import com.view.ScreenUtils;
import com.selnovio.takephoto.GlideImageLoader2;
import com.belretro.binding.R;
import com.belretro.pjl.capture.CameraManager;
import com.belretro.pjl.capture.DecodeState;
import com.belretro.pjl.capture.PlanarYuvLuminanceSource;
import com.belretro.pjl.capture.VibrateUtil;
import com.belretro.pjl.capture.timeout.InactivityTimer;
import com.belretro.pjl.activity.register.RegisterShopActivity;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.databinding.ActivityScanCameraBinding;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.ResultException;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.ToolbarUtils;
import com.belretro.pjl.utils.ViewUtils;
import com.belretro.pjl.utils.barcode.BarcodeDecoder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

public class ScanCameraActivity extends BaseActivity<ActivityScanCameraBinding> {

    /**
     * True once the preview surface exists. It lets onResume open the camera at once instead of
     * waiting for surfaceCreated.
     */
    private boolean hasSurface;
    /**
     * Crop size in pixels. The setters mirror it into CameraManager's static frame size.
     */
    private int cropWidth = 0;
    private int cropHeight = 0;
    private boolean beepEnabled = true;
    private boolean vibrateEnabled = true;
    /**
     * Told of activity on each scanned result and shut down in onDestroy.
     */
    private InactivityTimer inactivityTimer;


    @Override
    protected void initData() {

        // A 250dp square is the default crop, pushed to CameraManager before the camera opens.
        // initCamera later replaces it with the measured or computed size.
        cropWidth = CommonUtils.dp2px(this, 250);
        cropHeight = CommonUtils.dp2px(this, 250);
        setCropWidth(cropWidth);
        setCropHeight(cropHeight);

        // The reader must be configured before any frame can reach decodeFrame.
        initQrReader();
        // Requests camera and storage access together, with request code 1, when either one is
        // missing.
        checkPermissions();
        ViewUtils.animateScanLine(binding.captureScanLine);
        CameraManager.init(this);
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        // Opens the picker with request 999 without setting any ImagePicker2 options first, unlike
        // the imgPic button.
        binding.topOpenPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ScanCameraActivity.this, ImageGridActivity.class);
                startActivityForResult(intent, 999);
            }
        });
        binding.topBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.imgPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets up the shared picker for one cropped rectangular image. onActivityResult
                // reads the pick under request 999.
                ImagePicker2 imagePicker = ImagePicker2.getInstance();
                imagePicker.setImageLoader(new GlideImageLoader2());
                //是否裁切
                imagePicker.setCrop(true);
                //支持图片数量
                imagePicker.setSelectLimit(1);
                //裁切样式
                imagePicker.setStyle(CropImageView.Style.RECTANGLE);
                Intent intent = new Intent(ScanCameraActivity.this, ImageGridActivity.class);
                startActivityForResult(intent, 999);
            }
        });

    }

    /**
     * ZXING的多种扫描类型可选，暂时只支持二维码的扫描
     */
    MultiFormatReader multiFormatReader;

    private void initQrReader() {
        multiFormatReader = new MultiFormatReader();
        Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>(2);
        // decodeFormats starts null, so the branch always runs and the reader accepts only
        // QR_CODE.
        Vector<BarcodeFormat> decodeFormats = null;
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            decodeFormats = new Vector<BarcodeFormat>();
            Vector<BarcodeFormat> PRODUCT_FORMATS = new Vector<BarcodeFormat>(1);
            PRODUCT_FORMATS.add(BarcodeFormat.QR_CODE);
            decodeFormats.addAll(PRODUCT_FORMATS);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        multiFormatReader.setHints(hints);
    }

    private void checkPermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA
                    , Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceHolder surfaceHolder = binding.capturePreview.getHolder();

        // If the surface survived the pause, the camera opens right away; otherwise surfaceCreated
        // does it.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            // Install the callback and wait for surfaceCreated() to init the camera.
            surfaceHolder.addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {

                    // Each onResume without a surface adds another callback. The flag makes only
                    // the first surfaceCreated open the camera.
                    if (!hasSurface) {
                        hasSurface = true;
                        initCamera(holder);
                    }
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    // Cleared so the next onResume waits for a new surface.
                    hasSurface = false;
                }
            });

            // Push-buffer surfaces are what camera preview needed on older Android versions; newer
            // ones ignore setType.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Decoding stops and queued messages are dropped before the camera driver closes. Nulling
        // the handler makes initCamera build a new one later, and posts from the decode thread
        // then throw inside their try blocks.
        if (captureHandler != null) {
            captureHandler.quitSynchronously();
            captureHandler.removeCallbacksAndMessages(null);
            captureHandler = null;
        }
        CameraManager.getInstance().closeDriver();
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            // If opening fails with an IOException or RuntimeException, the method returns before
            // the handler is created, so no decoding starts.
            CameraManager.getInstance().openDriver(surfaceHolder);
            Point cameraResolution = CameraManager.getInstance().getCameraResolution();

            new AtomicInteger(cameraResolution.y);
            new AtomicInteger(cameraResolution.x);

            // Uses the crop layout's measured size when it has one. Before layout, either value
            // can be 0.
            int width = binding.captureCropLayout.getWidth();
            int height = binding.captureCropLayout.getHeight();

            // Fallback: each screen dimension is scaled by the crop-to-container ratio, using
            // 250dp, the screen size, or the screen height minus the toolbar wherever a view is
            // unmeasured. Example: a 1080x1920 screen, a 750x750 crop and a 1080x1752 container
            // give 1080*750/1080 = 750 and 1920*750/1752 = 821 after integer division.
            if (width == 0 || height == 0) {
                DisplayMetrics dm = getResources().getDisplayMetrics();
                int screenWidth = dm.widthPixels;
                int screenHeight = dm.heightPixels;
                if (screenWidth == 0) {
                    screenWidth = ScreenUtils.getScreenWidth(this);
                }
                if (screenHeight == 0) {
                    screenHeight = ScreenUtils.getScreenHeight(this);
                }

                int captureCropWidth = binding.captureCropLayout.getWidth();
                int captureCropHeight = binding.captureCropLayout.getHeight();
                if (captureCropWidth == 0) {
                    captureCropWidth = CommonUtils.dp2px(this, 250);
                }
                if (captureCropHeight == 0) {
                    captureCropHeight = CommonUtils.dp2px(this, 250);
                }

                int captureContainerWidth = binding.captureContainer.getWidth();
                int captureContainerHeight = binding.captureContainer.getHeight();
                if (captureContainerWidth == 0) {
                    captureContainerWidth = screenWidth;
                }
                if (captureContainerHeight == 0) {
                    captureContainerHeight = screenHeight - ToolbarUtils.getToolbarHeight(this);
                }

                // Multiplying before dividing keeps integer precision.
                width = screenWidth * captureCropWidth / captureContainerWidth;
                height = screenHeight * captureCropHeight / captureContainerHeight;
            }

            setCropWidth(width);
            setCropHeight(height);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }

        // Built only when absent. Constructing it starts the decode thread, the preview and the
        // first frame request.
        if (captureHandler == null) {
            captureHandler = new CaptureHandler();
        }
    }

    /**
     * Keeps this field and CameraManager's static frameWidth in step; setCropHeight does the same
     * for the height.
     */
    public void setCropWidth(int cropWidth) {
        this.cropWidth = cropWidth;
        CameraManager.frameWidth = cropWidth;
    }

    public void setCropHeight(int cropHeight) {
        this.cropHeight = cropHeight;
        CameraManager.frameHeight = cropHeight;
    }


    /**
     * A background thread with its own Looper, so frame decoding runs off the main thread.
     */
    final class DecodeThread extends Thread {

        private Handler handler;
        private final CountDownLatch handlerLatch = new CountDownLatch(1);

        /**
         * Blocks the caller until run() has created the handler. An interrupted wait is swallowed,
         * and the method can then return null if the handler is not set yet.
         */
        Handler getHandler() {
            try {
                handlerLatch.await();
            } catch (InterruptedException ie) {
            }
            return handler;
        }

        @Override
        public void run() {
            // Looper.prepare must come before the Handler is built, because the Handler binds to
            // this thread's looper. The latch is released only after that, and loop() then handles
            // messages until quit.
            Looper.prepare();
            handler = new DecodeHandler();
            handlerLatch.countDown();
            Looper.loop();
        }

    }

    /**
     * Runs on the decode thread. A decode message carries the frame bytes in obj, the width in
     * arg1 and the height in arg2.
     */
    final class DecodeHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            if (message.what == R.id.decode) {
                decodeFrame((byte[]) message.obj, message.arg1, message.arg2);
            } else if (message.what == R.id.quit) {
                // Quitting the looper ends loop() and so the thread.
                Looper.myLooper().quit();
            }
        }
    }


    /**
     * Bound to the looper of the thread that constructs it, which is the main thread through
     * initCamera. Its state is PREVIEW while a frame decode is pending, SUCCESS after a result
     * until a restart, and DONE after quit.
     */
    final class CaptureHandler extends Handler {

        private DecodeState state;
        DecodeThread decodeThread = null;

        public CaptureHandler() {
            decodeThread = new DecodeThread();
            decodeThread.start();
            // Starting in SUCCESS lets restartPreviewAndDecode's guard pass, so the first frame
            // and focus requests are sent.
            state = DecodeState.SUCCESS;
            CameraManager.getInstance().startPreview();
            restartPreviewAndDecode();
        }

        @Override
        public void handleMessage(Message message) {
            if (message.what == R.id.auto_focus) {
                // When one auto focus pass finishes, start another.
                if (state == DecodeState.PREVIEW) {
                    CameraManager.getInstance().requestAutoFocus(this, R.id.auto_focus);
                }
            } else if (message.what == R.id.restart_preview) {
                restartPreviewAndDecode();
            } else if (message.what == R.id.decode_succeeded) {
                // SUCCESS stops the auto-focus loop and new frame requests. Decoding resumes only
                // on restart_preview.
                state = DecodeState.SUCCESS;
                handleResult((Result) message.obj);
            } else if (message.what == R.id.decode_failed) {
                // We're decoding as fast as possible, so when one decode fails, start another.
                state = DecodeState.PREVIEW;
                // getHandler can block until the decode thread's handler exists.
                CameraManager.getInstance().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
            }
        }

        /**
         * Does not wait for the thread to end. It marks DONE so later focus and restart messages
         * do nothing, posts quit to the decode looper, stops the preview and removes queued
         * results so a pending success or failure can't restart work after a pause.
         */
        public void quitSynchronously() {
            state = DecodeState.DONE;
            decodeThread.interrupt();
            Message.obtain(decodeThread.getHandler(), R.id.quit).sendToTarget();
            CameraManager.getInstance().stopPreview();
            removeMessages(R.id.decode_succeeded);
            removeMessages(R.id.decode_failed);
            removeMessages(R.id.decode);
            removeMessages(R.id.auto_focus);
        }

        /**
         * Acts only from SUCCESS, so extra restart messages during PREVIEW don't request more
         * frames.
         */
        private void restartPreviewAndDecode() {
            if (state == DecodeState.SUCCESS) {
                state = DecodeState.PREVIEW;
                CameraManager.getInstance().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
                CameraManager.getInstance().requestAutoFocus(this, R.id.auto_focus);
            }
        }
    }

    /**
     * Null while paused. decodeFrame reads it from the decode thread.
     */
    private CaptureHandler captureHandler;

    private void decodeFrame(byte[] data, int width, int height) {
        System.currentTimeMillis();
        // 将预览帧旋转90度
        byte[] rotatedData = new byte[data.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                rotatedData[x * height + height - y - 1] = data[x + y * width];
            }
        }
        // Width and height are swapped because the rotated image is height wide and width tall.
        PlanarYuvLuminanceSource source = CameraManager.getInstance().buildLuminanceSource(rotatedData, height, width);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
        Result res = null;
        try {
            try {
                res = multiFormatReader.decodeWithState(binaryBitmap);
            } catch (NotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            // Resetting in finally clears the reader's state before the next frame, whether
            // decoding succeeded or threw.
            multiFormatReader.reset();
        }
        if (res != null) {
            System.currentTimeMillis();
            // If onPause has already nulled captureHandler, sendToTarget throws and the catch
            // drops the result.
            Message m = Message.obtain(captureHandler, R.id.decode_succeeded, res);
            if (null != m) {
                Bundle bundle = new Bundle();
                // Attaches a greyscale bitmap of the cropped area under "barcode_bitmap".
                bundle.putParcelable("barcode_bitmap", source.renderCroppedGreyscaleBitmap());
                m.setData(bundle);
                try {
                    m.sendToTarget();
                } catch (Exception e) {

                }
            }
        } else {
            // A failure makes the capture handler request the next frame right away.
            Message m = Message.obtain(captureHandler, R.id.decode_failed);
            if (null != m) {
                try {
                    m.sendToTarget();
                } catch (Exception e) {

                }
            }
        }
    }


    /**
     * 二维码解密
     */
    public void handleResult(Result rawResult) {
        String resultString = rawResult.getText();
        // Empty text restarts scanning instead of being handled.
        if (TextUtils.isEmpty(resultString)) {
            restartPreview();
            return;
        }
        inactivityTimer.onActivity();
        //这里处理解码完成后的结果，此处将参数回传到Activity处理
        handleScannedText(resultString);
    }

    private void loginByCode(final String code) {
        if (TextUtils.isEmpty((code))) return;
        showLoading();
        Map<String, Object> map = new HashMap();
        map.put("code", code);
        // Sends the code to setLoginEwmOk. Scanning stays paused while the request runs.
        RemoteServer.get().setLoginEwmOk(map)
                .compose(RxSchedulers.<Bean<Object>>composeSchedulers())
                .subscribe(new BeanObserver<Object>(this) {
                    @Override
                    public void onSuccess(final Bean<Object> data) {
                        // On success, opens the confirm screen with the code under "const.string".
                        // Scanning is not restarted here.
                        if (inactivityTimer != null) {
                            inactivityTimer.onActivity();
                        }
                        Intent intent = new Intent();
                        intent.setClass(ScanCameraActivity.this, ScanLoginActivity.class);
                        intent.putExtra("const.string", code);
                        startActivity(intent);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        hideLoading();
                        if (throwable instanceof ResultException) {
                            ResultException mResultException = (ResultException) throwable;
                            // An "EXPIRE" code shows the tip dialog, whose dismissal restarts
                            // scanning, and skips the default error handling and the toast.
                            if (TextUtils.equals("EXPIRE", mResultException.getCode())) {
                                showTipsDialog(ScanCameraActivity.this, mResultException.getErrMsg());
                                return;
                            }
                        }
                        // Any other error gets the default handling, then scanning restarts and a
                        // toast shows the code and the error.
                        super.onError(throwable);
                        restartPreview();
                        showToast2("扫描结果错误，重新进行扫描 code == " + code + "  Throwable  " + throwable);
                    }
                });
    }

    /**
     * Dismissing the dialog in any way restarts the preview. It is shown only on an Activity that
     * is neither destroyed nor finishing; otherwise the dismiss listener never runs and scanning
     * stays paused.
     */
    public void showTipsDialog(Context context, String msg) {
        try {
            final Dialog tipsDialog = new Dialog(context, R.style.dialog_style);
            View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_tips_msg, null, false);
            TextView mtvTips = (TextView) contentView.findViewById(R.id.dialog_tip);
            ImageView ivClose = (ImageView) contentView.findViewById(R.id.dialog_close);
            mtvTips.setText(msg);
            ivClose.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (tipsDialog != null) {
                        tipsDialog.dismiss();
                    }
                }
            });
            tipsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    restartPreview();
                }
            });
            tipsDialog.setContentView(contentView);
            if (context instanceof Activity) {
                if (!((Activity) context).isDestroyed() && !((Activity) context).isFinishing()) {
                    tipsDialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts restart_preview, which has effect only while the handler is in SUCCESS. When
     * captureHandler is null, sendToTarget throws and the catch ignores it.
     */
    private void restartPreview() {
        Message m = Message.obtain(captureHandler, R.id.restart_preview);
        if (null != m) {
            try {
                m.sendToTarget();
            } catch (Exception e) {

            }
        }
    }

    private void handleScannedText(String resultString) {
        // All-digit text is ignored and scanning resumes.
        if (CommonUtils.isNumeric(resultString)) {//数字串
            restartPreview();
            return;
        }
        String code;
        try {
            Uri uri = Uri.parse(resultString);
            // A query with inv=7&code=abc opens registration with invcode 7 and ignores the code.
            // code=abc alone leads to a vibration and a login with abc. With neither, the raw text
            // appears in the tip dialog.
            code = uri.getQueryParameter("code");
            String inv = uri.getQueryParameter("inv");
            if (!TextUtils.isEmpty(inv)) {
                Intent intent = new Intent(this, RegisterShopActivity.class);
                intent.putExtra("invcode", inv);
                startActivity(intent);
                return;
            }
            if (TextUtils.isEmpty(code)) {
                showTipsDialog(this, resultString);
                return;
            }
        } catch (Exception e) {
            showTipsDialog(this, resultString);
            return;
        }
        if (TextUtils.isEmpty(code)) return;
        // Vibrates for 200 ms before the login request.
        VibrateUtil.vibrate(this, 200);
        loginByCode(code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 999 && null != data) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (null != images) {
                List<String> mActivityPic = new ArrayList<>();
                for (int i = 0; i < images.size(); i++) {
                    if (null != images.get(i) && !TextUtils.isEmpty(images.get(i).path)) {
                        mActivityPic.add(images.get(i).path);
                    }
                }
                // Only the first valid path is decoded, and a success goes through the same text
                // handling as a camera scan.
                if (mActivityPic.size() > 0) {
                    BarcodeDecoder.decodeBarcode(mActivityPic.get(0), new BarcodeDecoder.DecodeCallback() {
                        @Override
                        public void onSuccess(Bitmap barcodeImage, String barcodeContent) {
                            handleScannedText(barcodeContent);
                        }

                        @Override
                        public void onFailure() {
                            Toast.makeText(ScanCameraActivity.this, "解析二维码失败", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is shut down before the activity's own teardown.
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_camera;
    }

}
