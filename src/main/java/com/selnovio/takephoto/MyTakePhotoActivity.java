/*
 * Runs a full-screen camera screen on the legacy android.hardware.Camera API. It previews into a
 * square-cropped FocusSurfaceView, captures a JPEG, saves it twice under the public Pictures
 * directory and returns the file path to the caller through setResult. The SurfaceHolder callbacks
 * drive the camera's life: surfaceCreated opens and configures the camera and restores the flash
 * mode, surfaceChanged starts a handler loop that keeps requesting focus, and surfaceDestroyed
 * releases the camera. The camera facing and the flash choice are stored through SpUtils, so they
 * carry over to the next launch. A gallery path through ImagePicker2 leaves through the same
 * returnResult exit, and a boolean extra tells the two sources apart.
 */
package com.selnovio.takephoto;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.chad.library.R;
import com.imagepicker.ImagePicker2;
import com.imagepicker.bean.ImageItem;
import com.imagepicker.ui.ImageGridActivity;
import com.imagepicker.view.CropImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own surface callback, click listener and touch listener, so every registered view
 * sends its clicks to onClick, which dispatches by view id.
 */
public class MyTakePhotoActivity extends AppCompatActivity implements SurfaceHolder.Callback, View.OnClickListener, View.OnTouchListener {
    FocusSurfaceView previewSurface;
    private TextView switchPhotoView;
    Button takeButton;
    TextView picView;
    ImageView flashIcon;
    private PopupHelper flashPopup;
    LinearLayout contentLayout;
    private PopupHelper.Position popupSize;
    private Camera camera;
    private SurfaceHolder surfaceHolder;
    /**
     * Camera facing code: 1 selects the front camera and 2 the back one, the same values stored
     * under camera_front; openCamera overwrites it with the requested code.
     */
    private int cameraFacing;
    /**
     * Gate that stops a second takePicture while one is in progress; takePhoto clears it and the
     * picture callback sets it again.
     */
    private boolean canTakePhoto;
    /**
     * Chosen picture size, recorded in configureCamera and passed to decodeBitmap when the saved
     * capture is read back.
     */
    private int pictureHeight;
    private int pictureWidth;
    /**
     * Screen size from BitmapUtils, taken once in initPreviewSize and used both for the preview
     * layout and as the target ratio when picking sizes.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Display size refreshed by measureDisplay before each focus pass; which side is longer
     * decides how the focus centre is mapped.
     */
    public int displayWidth;
    public int displayHeight;
    /**
     * Selection limit for the gallery picker, read from the num extra and kept within 1 to 9.
     */
    private int maxPhotos = 1;
    private int mostCount = 0;
    /**
     * Set back to false in returnResult.
     */
    private boolean busy = false;
    /**
     * Enabled in initViews and disabled in onDestroy.
     */
    private OrientationListener orientationListener;
    // Re-triggers auto focus every 2.5 seconds while the preview surface exists
    private Handler messageHandler = new Handler() {
        // Each message with what 100 runs one focus pass and schedules the next one, so the loop
        // that surfaceChanged starts keeps running until onDestroy removes the pending messages
        // with what 100.
        public void handleMessage(Message message) {
            if (message.what == 100) {
                MyTakePhotoActivity.this.tryAutoFocus(MyTakePhotoActivity.this.camera);
                MyTakePhotoActivity.this.messageHandler.sendEmptyMessageDelayed(100, 2500);
            }
        }
    };

    /**
     * Defaults to the back camera (2) with capture allowed; initViews then replaces the facing
     * with the stored value.
     */
    public MyTakePhotoActivity() {
        cameraFacing = 2;
        canTakePhoto = true;
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initViews();
    }

    /**
     * Binds the views, registers this activity as click, touch and surface listener, restores the
     * facing, starts orientation tracking and reads the picker limits; the camera itself opens
     * later, in surfaceCreated.
     */
    protected void initViews() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_take_photo);
        previewSurface = (FocusSurfaceView) findViewById(R.id.preview_sv);
        previewSurface.setOnClickListener(this);
        takeButton = (Button) findViewById(R.id.take_bt);
        takeButton.setOnClickListener(this);
        picView = (TextView) findViewById(R.id.img_pic);
        picView.setOnClickListener(this);
        flashIcon = (ImageView) findViewById(R.id.img_flash);
        contentLayout = (LinearLayout) findViewById(R.id.fl_content);
        contentLayout.setOnClickListener(this);
        switchPhotoView = (TextView) findViewById(R.id.tv_switch_photo);
        switchPhotoView.setOnClickListener(this);
        surfaceHolder = previewSurface.getHolder();
        surfaceHolder.addCallback(this);
        // Older Android versions need push buffers for a camera preview surface.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // The square crop is sized in initPreviewSize.
        previewSurface.setCropMode(FocusSurfaceView.CropMode.SQUARE);
        previewSurface.setOnTouchListener(this);
        // Restores the last facing used; 2, the back camera, when nothing is stored yet.
        cameraFacing = SpUtils.getInstance(this).getInt("camera_front", 2);
        orientationListener = new OrientationListener(this);
        orientationListener.enable();
        initFlashPopup();
        // Must run after previewSurface is looked up, since it reads and rewrites that view's
        // layout params.
        initPreviewSize();
        // Clamps the picker limit: a num of 0, or no num extra, gives 1, a num of 12 gives 9, and
        // a num of 4 stays 4.
        if (getIntent() != null) {
            maxPhotos = getIntent().getIntExtra("num", 1);
            mostCount = getIntent().getIntExtra("most", 0);
            if (maxPhotos <= 1) {
                maxPhotos = 1;
            } else if (maxPhotos >= 9) {
                maxPhotos = 9;
            }

        }
    }

    /**
     * Builds the flash menu popup, 80 dp wide with wrapping height, and sends its four options to
     * onClick, which both applies and stores the chosen mode.
     */
    private void initFlashPopup() {
        flashPopup = new PopupHelper(this, R.layout.popup_flash_menu, BitmapUtils.dpToPx(this, 80.0f), ViewGroup.LayoutParams.WRAP_CONTENT);
        View contentView = flashPopup.getContentView();
        ((TextView) contentView.findViewById(R.id.tv_flash_auto)).setOnClickListener(this);
        ((TextView) contentView.findViewById(R.id.tv_flash_always)).setOnClickListener(this);
        ((TextView) contentView.findViewById(R.id.tv_flash_open)).setOnClickListener(this);
        ((TextView) contentView.findViewById(R.id.tv_flash_close)).setOnClickListener(this);
        // This position object is reused by every showAt call in onClick.
        popupSize = new PopupHelper.Position(32);
    }

    /**
     * Sizes the preview to the full screen with the width always the shorter side, and sets the
     * square crop to that shorter side. For example, a 1080 x 2340 screen gives a 1080 x 2340
     * preview and a 1080 x 1080 crop, and the same screen reported as 2340 x 1080 gives the same
     * result.
     */
    private void initPreviewSize() {
        screenWidth = BitmapUtils.getScreenWidth(this);
        screenHeight = BitmapUtils.getScreenHeight(this);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) previewSurface.getLayoutParams();
        if (screenWidth <= screenHeight) {
            layoutParams.height = screenHeight;
            layoutParams.width = screenWidth;
        } else {
            layoutParams.height = screenWidth;
            layoutParams.width = screenHeight;
        }
        System.out.println("initData");
        previewSurface.setLayoutParams(layoutParams);
        if (screenWidth < screenHeight) {
            previewSurface.setCropSize(screenWidth, screenWidth);
        } else {
            previewSurface.setCropSize(screenHeight, screenHeight);
        }
    }

    /**
     * Opening waits for the surface because configureCamera attaches the preview to surfaceHolder.
     * The flash is restored after opening because setFlashMode does nothing while camera is null.
     */
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        openCamera(cameraFacing);
        restoreFlashMode();
    }

    /**
     * Starts the focus loop; the format and size arguments are not used.
     */
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        Message message = new Message();
        message.what = 100;
        messageHandler.sendMessage(message);
    }

    /**
     * Frees the camera whenever the surface goes away; surfaceCreated reopens it with the current
     * facing.
     */
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        releaseCamera();
    }

    /**
     * Maps the stored flash key to a Camera flash mode and icon; flash_always uses torch mode,
     * which keeps the light on continuously. With no stored key it falls back to flash_close, and
     * an unknown key changes nothing.
     */
    private void restoreFlashMode() {
        String flashType = SpUtils.getInstance(this).getString("flash_type", "flash_close");
        if (TextUtils.equals(flashType, "flash_always")) {
            setFlashMode("torch", R.drawable.fight);
        } else if (TextUtils.equals(flashType, "flash_auto")) {
            setFlashMode("auto", R.drawable.icon_flash_auto);
        } else if (TextUtils.equals(flashType, "flash_open")) {
            setFlashMode("on", R.drawable.icon_flash_open);
        } else if (TextUtils.equals(flashType, "flash_close")) {
            setFlashMode("off", R.drawable.icon_flash_close);
        }
    }

    /**
     * Applies the immersive sticky fullscreen flags again on every change of window focus, so the
     * system bars stay hidden.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * Handles only the gallery picker started with request code 999 and returns the picked paths
     * with fromGallery true. With no result intent, or no item list in it, this screen stays open.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 999 && intent != null) {
            ArrayList<ImageItem> arrayList = (ArrayList) intent.getSerializableExtra("extra_result_items");
            if (arrayList != null) {
                ArrayList paths = new ArrayList();
                for (int i = 0; i < arrayList.size(); i++) {
                    paths.add(arrayList.get(i).path);
                }
                returnResult(paths, true);
            }
        }
    }

    /**
     * Clears the preview callback and stops the preview before release, then nulls the field so
     * the null checks in setFlashMode, configureCamera and takePhoto see no camera. Exceptions are
     * only logged, and if release throws, the field keeps its old value.
     */
    private void releaseCamera() {
        if (camera != null) {
            try {
                camera.setPreviewCallback(null);
                camera.stopPreview();
                camera.release();
                camera = null;
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Scans all cameras for a front id and a back id, then opens the one that matches facing (1
     * front, 2 back). If that facing has no camera, or the code is neither value, it falls back to
     * the no-argument Camera.open(). Any exception here finishes the activity.
     */
    private void openCamera(int facing) {
        try {
            int numberOfCameras = Camera.getNumberOfCameras();
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            int backCameraId = -1;
            int frontCameraId = -1;
            for (int cameraId = 0; cameraId < numberOfCameras; cameraId++) {
                Camera.getCameraInfo(cameraId, cameraInfo);
                // With several cameras of one facing, the highest index wins.
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    frontCameraId = cameraId;
                } else if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    backCameraId = cameraId;
                }
            }
            // Stored before opening, so switchCamera toggles from the requested facing even when
            // the fallback camera was opened.
            cameraFacing = facing;
            if (facing == 1 && frontCameraId != -1) {
                camera = Camera.open(frontCameraId);
            } else if (facing == 2 && backCameraId != -1) {
                camera = Camera.open(backCameraId);
            } else {
                camera = Camera.open();
            }
            configureCamera();
        } catch (Exception exception) {
            finish();
            exception.printStackTrace();
        }
    }

    /**
     * Sets orientation, flash off, JPEG format, focus mode and the picture and preview sizes, then
     * attaches the preview to surfaceHolder and starts it. OrientationListener runs it again
     * whenever the device nears landscape, and each run applies flash off to the camera again.
     */
    private void configureCamera() {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            // Display rotation 0 gives 90 degrees for both the preview and the saved JPEG, 1 gives
            // 0, and both 2 and 3 give 180.
            int rotation = getWindowManager().getDefaultDisplay().getRotation();
            if (rotation == 0) {
                parameters.setRotation(90);
                camera.setDisplayOrientation(90);
            } else if (1 == rotation) {
                camera.setDisplayOrientation(0);
                parameters.setRotation(0);
            } else if (2 == rotation) {
                camera.setDisplayOrientation(180);
                parameters.setRotation(180);
            } else if (3 == rotation) {
                camera.setDisplayOrientation(180);
                parameters.setRotation(180);
            }
            parameters.setFlashMode("off");
            // JPEG is the format that the PictureCallback bytes are decoded from.
            parameters.setPictureFormat(ImageFormat.JPEG);
            // Prefers continuous-picture, except on one device model matched through Build.MODEL,
            // and falls back to auto; if the camera supports neither, the focus mode is left as it
            // was.
            List supportedFocusModes = parameters.getSupportedFocusModes();
            if (supportedFocusModes != null) {
                if (!Build.MODEL.equals("KORIDY H30") && supportedFocusModes.contains("continuous-picture")) {
                    parameters.setFocusMode("continuous-picture");
                } else if (supportedFocusModes.contains("auto")) {
                    parameters.setFocusMode("auto");
                }
            }
            // Repeats the sizing from initPreviewSize, so the surface keeps its full-screen
            // portrait size after each reconfigure.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) previewSurface.getLayoutParams();
            if (screenWidth <= screenHeight) {
                layoutParams.height = screenHeight;
                layoutParams.width = screenWidth;
            } else {
                layoutParams.height = screenWidth;
                layoutParams.width = screenHeight;
            }
            previewSurface.setLayoutParams(layoutParams);
            Log.i("MyTakePhotoActivity", "mPreviewSv ==" + screenWidth + " " + screenHeight);
            Log.i("MyTakePhotoActivity", "PreviewSize ==" + parameters.getPreviewSize().width + " " + parameters.getPreviewSize().height);
            // The picture size is picked before the preview size; pictureWidth and pictureHeight
            // keep it for decodeBitmap in saveCapturedPhoto.
            Camera.Size optimalPictureSize = getOptimalPictureSize(parameters);
            parameters.setPictureSize(optimalPictureSize.width, optimalPictureSize.height);
            Log.i("MyTakePhotoActivity", "setPictureSize == " + optimalPictureSize.width + " " + optimalPictureSize.height);
            pictureHeight = optimalPictureSize.height;
            pictureWidth = optimalPictureSize.width;
            Camera.Size optimalPreviewSize = getOptimalPreviewSize(parameters);
            parameters.setPreviewSize(optimalPreviewSize.width, optimalPreviewSize.height);
            // All parameters go to the camera in one setParameters call before the preview is
            // attached and started; an exception anywhere in this block leaves the preview
            // unstarted and is only logged.
            camera.setParameters(parameters);
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Returns a supported size equal to the screen size with the long side as width, if one
     * exists. Otherwise it returns the size whose width/height ratio is closest to the screen's
     * long/short ratio. For a 1080 x 2340 screen the target is 2340/1080 ≈ 2.17, so a 2340 x 1080
     * size is returned at once; without it, 1920 x 1080 (1.78) beats 1280 x 960 (1.33).
     */
    private Camera.Size getOptimalPictureSize (Camera.Parameters parameters) {
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        List<Camera.Size> supportedPictureSizes = parameters.getSupportedPictureSizes();
        // The target depends only on the screen. An empty size list leaves it at 0 and makes the
        // method return null, and configureCamera's catch then absorbs the failure when it reads
        // the size.
        float targetRatio = 0;
        for (Camera.Size size : supportedPictureSizes) {
            if (screenWidth < screenHeight) {
                if (size.width == screenHeight && size.height == screenWidth) {
                    return size;
                }
                targetRatio = (float)screenHeight / (float)screenWidth;
            } else {
                if (size.width == screenWidth && size.height == screenHeight) {
                    return size;
                }
                targetRatio = (float)screenWidth / (float)screenHeight;
            }
        }

        float mDiffRatio = Float.MAX_VALUE;
        Camera.Size optimalSize = null;
        for (Camera.Size size : supportedPictureSizes) {
            float newDiffRatio = Math.abs(targetRatio - (float)size.width/size.height);
            // Only sizes whose ratio is at least as close are considered. A strictly closer ratio
            // always replaces the choice, while a tie replaces it only if the new size is at least
            // as large in both sides. With a target of 1.78: 1280 x 720 is taken first, 1920 x
            // 1080 ties and is larger so it wins, and 960 x 540 ties but is smaller so 1920 x 1080
            // stays.
            if (newDiffRatio <= mDiffRatio) {
                if (optimalSize == null) {
                    optimalSize = size;
                }
                if (size.width >= optimalSize.width && size.height >= optimalSize.height || newDiffRatio != mDiffRatio) {
                    optimalSize = size;
                }
                mDiffRatio = newDiffRatio;
            }
        }

        return optimalSize;
    }

    /**
     * Uses the same exact-match rule, then the closest-ratio rule, as getOptimalPictureSize,
     * applied to the supported preview sizes, so the preview and the picture both follow the
     * screen's aspect ratio where the camera allows.
     */
    private Camera.Size getOptimalPreviewSize (Camera.Parameters parameters) {
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        List<Camera.Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();
        float targetRatio = 0;
        for (Camera.Size size : supportedPreviewSizes) {
            if (screenWidth < screenHeight) {
                if (size.width == screenHeight && size.height == screenWidth) {
                    return size;
                }
                targetRatio = (float)screenHeight / (float)screenWidth;
            } else {
                if (size.width == screenWidth && size.height == screenHeight) {
                    return size;
                }
                targetRatio = (float)screenWidth / (float)screenHeight;
            }
        }

        float mDiffRatio = Float.MAX_VALUE;
        Camera.Size optimalSize = null;
        for (Camera.Size size : supportedPreviewSizes) {
            float newDiffRatio = Math.abs(targetRatio - (float)size.width / (float)size.height);
            if (newDiffRatio <= mDiffRatio) {
                if (optimalSize == null) {
                    optimalSize = size;
                }
                if (size.width >= optimalSize.width && size.height >= optimalSize.height || newDiffRatio != mDiffRatio) {
                    optimalSize = size;
                }
                mDiffRatio = newDiffRatio;
            }
        }

        return optimalSize;
    }

    /**
     * Dispatches by view id: the four flash options apply a mode and store its key, take_bt
     * captures, img_pic opens the gallery picker, fl_content shows the flash popup and
     * tv_switch_photo toggles the camera.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_flash_always) {
            setFlashMode("torch", R.drawable.fight);
            // restoreFlashMode reads this stored key back the next time the surface is created.
            SpUtils.getInstance(this).putString3("flash_type", "flash_always");
        } else if (id == R.id.tv_flash_auto) {
            setFlashMode("auto", R.drawable.icon_flash_auto);
            SpUtils.getInstance(this).putString3("flash_type", "flash_auto");
        } else if (id == R.id.tv_flash_close) {
            setFlashMode("off", R.drawable.icon_flash_close);
            SpUtils.getInstance(this).putString3("flash_type", "flash_close");
        } else if (id == R.id.tv_flash_open) {
            setFlashMode("on", R.drawable.icon_flash_open);
            SpUtils.getInstance(this).putString3("flash_type", "flash_open");
        } else if (id == R.id.take_bt) {
            if (!busy) {
                takePhoto();
            } else {
                takePhoto();
            }
        } else if (id == R.id.img_pic) {
            ImagePicker2 imagePicker = ImagePicker2.getInstance();
            imagePicker.setImageLoader(new GlideImageLoader2());
            // A single-photo request with most below 2 opens the picker in single-select cropping
            // mode; any other request opens multi-select without cropping, limited to maxPhotos.
            if (maxPhotos == 1 && mostCount < 2) {
                imagePicker.setCrop(true);
                imagePicker.setMultiMode(false);
            } else {
                imagePicker.setCrop(false);
                imagePicker.setMultiMode(true);
            }
            imagePicker.setShowCamera(false);
            imagePicker.setSaveRectangle(true);
            imagePicker.setSelectLimit(maxPhotos);
            imagePicker.setMostCount(mostCount);
            // Crop settings: a 300 dp focus frame and a 400 x 400 output, which matter only when
            // cropping was turned on above.
            imagePicker.setStyle(CropImageView.Style.RECTANGLE);
            imagePicker.setFocusWidth(BitmapUtils.dpToPx(this, 300.0f));
            imagePicker.setFocusHeight(BitmapUtils.dpToPx(this, 300.0f));
            imagePicker.setOutPutX(400);
            imagePicker.setOutPutY(400);
            // Request code 999 is the one that onActivityResult checks for.
            startActivityForResult(new Intent(this, ImageGridActivity.class), 999);
        } else if (id == R.id.fl_content) {
            flashPopup.showAt(contentLayout, popupSize, 0, 0);
        } else if (id == R.id.tv_switch_photo) {
            switchCamera();
        }
    }

    /**
     * Applies a Camera flash mode string, and only after setParameters succeeds does it change the
     * icon and close the popup. With no open camera nothing changes; if the camera rejects the
     * mode, the exception is logged and the icon stays as it was.
     */
    private void setFlashMode(String flashMode, int iconResId) {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            if (parameters != null) {
                parameters.setFlashMode(flashMode);
                camera.setParameters(parameters);
                flashIcon.setBackgroundResource(iconResId);
                if (flashPopup != null) {
                    flashPopup.dismiss();
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void onStart() {
        super.onStart();
    }

    public void onStop() {
        super.onStop();
    }

    /**
     * Returning false leaves the event unconsumed, so the preview's own touch handling and its
     * click listener still run.
     */
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int i = motionEvent.getAction() & MotionEvent.ACTION_MASK;
        return false;
    }

    /**
     * Opens the default camera if none is open. canTakePhoto stays false until the picture
     * callback runs, so taps during a capture are ignored.
     */
    private void takePhoto() {
        if (camera == null) {
            camera = Camera.open();
        }
        if (canTakePhoto) {
            canTakePhoto = false;
            try {
                // Only the JPEG callback is given; the shutter, raw and postview callbacks are
                // null. The preview stops after a capture, so the callback restarts it before
                // clearing the gate.
                camera.takePicture(null, null, null, new Camera.PictureCallback() {
                    public void onPictureTaken(byte[] data, Camera camera) {
                        // saveCapturedPhoto ends in returnResult, which finishes the activity.
                        MyTakePhotoActivity.this.saveCapturedPhoto(BitmapFactory.decodeByteArray(data, 0, data.length));
                        if (MyTakePhotoActivity.this.camera != null) {
                            MyTakePhotoActivity.this.camera.startPreview();
                        }
                        MyTakePhotoActivity.this.canTakePhoto = true;
                    }
                });
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Writes the bitmap as a quality-100 JPEG straight into the public Pictures directory, under a
     * name from BitmapUtils. It then broadcasts a media scan for the file and returns its path
     * with fromGallery false. The bitmap is recycled afterwards, so callers must not use it again.
     */
    private void savePhoto(Context context, Bitmap bitmap) {

        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + BitmapUtils.getPhotoFileName();
        File file = new File(path);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException iOException) {
                iOException.printStackTrace();
            }
        }
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            // The scan broadcast lets media apps index the new file.
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            intent.setData(Uri.fromFile(file));
            context.sendBroadcast(intent);
            ArrayList arrayList = new ArrayList();
            arrayList.add(path);
            // Runs before the recycle below, so the activity is already finishing when the bitmap
            // is released.
            returnResult(arrayList, false);
            if (bitmap == null) {
                return;
            }
        } catch (FileNotFoundException fileNotFoundException) {
            fileNotFoundException.printStackTrace();
            if (bitmap == null) {
                return;
            }
        } catch (IOException iOException) {
            iOException.printStackTrace();
            if (bitmap == null) {
                return;
            }
        } catch (Throwable th) {
            if (bitmap != null) {
                bitmap.recycle();
            }
            throw th;
        }
        bitmap.recycle();
    }

    /**
     * Single exit for both sources: file_pic carries the paths, and photo is true for gallery
     * picks and false for a capture.
     */
    private void returnResult(ArrayList<String> paths, boolean fromGallery) {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("file_pic", paths);
        intent.putExtra("photo", fromGallery);
        // The result is set before finish so the caller receives it, and the camera is released
        // before the activity ends.
        setResult(RESULT_OK, intent);
        releaseCamera();
        finish();
        busy = false;
    }

    /**
     * Consumes every touch that reaches the activity unhandled by its views, without acting on it.
     */
    public boolean onTouchEvent(MotionEvent motionEvent) {
        int i = motionEvent.getAction() & MotionEvent.ACTION_MASK;
        return true;
    }

    /**
     * Saves the full-size capture under Pictures/PjPic. It then decodes that file again at the
     * recorded picture size, scales it to PhotoConfig.photoSize in both dimensions and passes the
     * result to savePhoto, which writes the copy whose path is returned.
     */
    private void saveCapturedPhoto(Bitmap bitmap) {
        // Front camera pictures are mirrored and rotated before saving
        if (SpUtils.getInstance(this).getInt("camera_front", 2) == 1) {
            // The facing is read from the stored value, which switchCamera updates each time it
            // toggles.
            bitmap = mirrorBitmap(bitmap);
            bitmap = FocusSurfaceView.rotateBitmap(180, bitmap);
        }
        String absolutePath =  Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/PjPic/";
        File file = new File(absolutePath);
        if (!file.exists()) {
            // mkdir creates only the last directory level, so the Pictures directory must already
            // exist.
            file.mkdir();
        }
        File photoFile = new File(file, BitmapUtils.getPhotoFileName());
        try {
            photoFile.createNewFile();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(photoFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            savePhoto(this, BitmapUtils.scaleBitmap(previewSurface.decodeBitmap(photoFile.getPath(), pictureHeight, pictureWidth), PhotoConfig.photoSize, PhotoConfig.photoSize));
            if (bitmap == null) {
                return;
            }
        } catch (FileNotFoundException fileNotFoundException) {
            fileNotFoundException.printStackTrace();
            if (bitmap == null) {
                return;
            }
        } catch (IOException iOException) {
            iOException.printStackTrace();
            if (bitmap == null) {
                return;
            }
        } catch (Throwable th) {
            if (bitmap != null) {
                bitmap.recycle();
            }
            throw th;
        }
        // The original capture is recycled once the scaled copy has been saved.
        bitmap.recycle();
    }

    /**
     * Flips the image horizontally with a -1 x scale and returns the bitmap built by createBitmap
     * with filtering on.
     */
    public Bitmap mirrorBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(-1.0f, 1.0f);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * Releases the current camera in place, stores the opposite facing and opens it, so the next
     * launch starts on the same camera. With a facing value other than 1 or 2, nothing is opened
     * after the release.
     */
    private void switchCamera() {
        try {
            if (camera != null) {
                camera.setPreviewCallback(null);
                camera.stopPreview();
                camera.release();
                camera = null;
            }
            if (cameraFacing == 1) {
                SpUtils.getInstance(this).putInt3("camera_front", 2);
                openCamera(2);
            } else if (cameraFacing == 2) {
                SpUtils.getInstance(this).putInt3("camera_front", 1);
                openCamera(1);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Runs one focus pass when the camera lists auto among its focus modes; otherwise it shows a
     * short toast. Exceptions are only logged.
     */
    public void tryAutoFocus(Camera camera) {
        if (camera != null) {
            try {
                if (camera.getParameters().getSupportedFocusModes() == null || !camera.getParameters().getSupportedFocusModes().contains("auto")) {
                    Toast.makeText(this, "不支持自动对焦", Toast.LENGTH_SHORT).show();
                } else {
                    applyFocus(camera);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Without focus-area support it just starts autoFocus. Otherwise it builds a focus rect, and a
     * metering rect 1.5 times larger, around the centre of the preview. It then switches to auto
     * focus mode, applies the areas and starts a focus pass with no callback.
     */
    public void applyFocus(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        if (parameters.getMaxNumFocusAreas() <= 0) {
            camera.autoFocus(null);
            return;
        }
        measureDisplay(this);
        Rect focusRect = null;
        Rect meteringRect = null;
        // Focus and metering areas are centred on the preview
        if (displayWidth > displayHeight) {
            // In landscape the centre is passed as (width/2, height/2). In portrait the axes are
            // swapped and isBack makes calculateTapArea divide by the swapped sides, so both cases
            // map to about 0,0.
            focusRect = calculateTapArea(camera, (float) (getPreviewSize2(camera).width / 2), (float) (getPreviewSize2(camera).height / 2), 1.0f, false);
            meteringRect = calculateTapArea(camera, (float) (getPreviewSize2(camera).width / 2), (float) (getPreviewSize2(camera).height / 2), 1.5f, false);
        } else {
            focusRect = calculateTapArea(camera, (float) (getPreviewSize2(camera).height / 2), (float) (getPreviewSize2(camera).width / 2), 1.0f, true);
            meteringRect = calculateTapArea(camera, (float) (getPreviewSize2(camera).height / 2), (float) (getPreviewSize2(camera).width / 2), 1.5f, true);
        }
        parameters.setFocusMode("auto");
        if (parameters.getMaxNumFocusAreas() > 0) {
            List focusAreas = new ArrayList();
            // 1000 is the highest area weight the Camera API accepts.
            focusAreas.add(new Camera.Area(focusRect, 1000));
            parameters.setFocusAreas(focusAreas);
        }
        if (parameters.getMaxNumMeteringAreas() > 0) {
            List meteringAreas = new ArrayList();
            meteringAreas.add(new Camera.Area(meteringRect, 1000));
            parameters.setMeteringAreas(meteringAreas);
        }
        // Any running focus is cancelled before the new areas are applied. If setParameters
        // throws, the failure is swallowed and autoFocus below still runs with the previous
        // parameters.
        try {
            camera.cancelAutoFocus();
            camera.setParameters(parameters);
        } catch (Exception e) {
        }
        camera.autoFocus(null);
    }

    /**
     * Fills displayWidth and displayHeight with the real size, system bars included, on API 17 and
     * up; with the usable size on API 13 to 16; and with getWidth and getHeight before that.
     */
    @SuppressLint("NewApi")
    private void measureDisplay(Context context) {
        Display defaultDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        if (Build.VERSION.SDK_INT >= 13) {
            Point point = new Point();
            if (Build.VERSION.SDK_INT >= 17) {
                defaultDisplay.getRealSize(point);
                this.displayWidth = point.x;
                this.displayHeight = point.y;
                return;
            }
            defaultDisplay.getSize(point);
            this.displayWidth = point.x;
            this.displayHeight = point.y;
            return;
        }
        this.displayWidth = defaultDisplay.getWidth();
        this.displayHeight = defaultDisplay.getHeight();
    }

    // Maps a preview point to the camera's -1000..1000 area coordinates
    public Rect calculateTapArea(Camera camera, float x, float y, float coefficient, boolean isBack) {
        // The area is 400 x 200 times coefficient, capped at the preview size: 400 x 200 for focus
        // (1.0) and 600 x 300 for metering (1.5). When isBack is set, width and height swap roles
        // both when normalising the centre and when building the rect.
        Camera.Size previewSize = getPreviewSize2(camera);
        int areaWidth = Float.valueOf(400.0f * coefficient).intValue();
        int areaHeight = Float.valueOf(200.0f * coefficient).intValue();
        if (previewSize.width < areaWidth) {
            areaWidth = previewSize.width;
        }
        if (previewSize.height < areaHeight) {
            areaHeight = previewSize.height;
        }
        Log.i("calculateTapArea", "areaSize--->" + areaWidth);
        Log.i("calculateTapArea", "x--->" + x + ",,,y--->" + y);
        int centerX = 0;
        int centerY = 0;
        // Example with a 1920 x 1080 preview in portrait: x = 540, y = 960 and isBack true give
        // centerX = 540/1080*2000-1000 = 0 and centerY = 960/1920*2000-1000 = 0.
        if (isBack) {
            centerX = Float.valueOf(x / ((float) previewSize.height) * 2000.0f - 1000.0f).intValue();
            centerY = Float.valueOf(y / ((float) previewSize.width) * 2000.0f - 1000.0f).intValue();
        } else {
            centerX = Float.valueOf(x / ((float) previewSize.width) * 2000.0f - 1000.0f).intValue();
            centerY = Float.valueOf(y / ((float) previewSize.height) * 2000.0f - 1000.0f).intValue();
        }
        Log.i("calculateTapArea", "getResolution().width--->" + previewSize.width + ",,,,getResolution().height--->" + previewSize.height);
       int left = 0;
       int top = 0;
       RectF rectF = null;
        // With centre 0,0 and coefficient 1.0 in portrait, left = clamp(0-100) = -100 and top =
        // clamp(0-200) = -200, so the rect is (-100, -200, 100, 200). Only left and top pass
        // through clamp.
        if (isBack) {
            left = clamp(centerX - (areaHeight / 2), -1000, 1000);
            top = clamp(centerY - (areaWidth / 2), -1000, 1000);
            rectF = new RectF(left, top, left + areaHeight, top + areaWidth);
        } else {
            left = clamp(centerX - (areaWidth / 2), -1000, 1000);
            top = clamp(centerY - (areaHeight / 2), -1000, 1000);
            rectF = new RectF(left, top, left + areaWidth, top + areaHeight);
        }
        Log.i("calculateTapArea", "left--->" + left + ",,,top--->" + top + ",,,right--->" + (left + areaWidth) + ",,,bottom--->" + (top + areaHeight));
        Log.i("calculateTapArea", "centerX--->" + centerX + ",,,centerY--->" + centerY);
        // The RectF is rounded back to whole coordinates, since Camera.Area takes a Rect.
        return new Rect(Math.round(rectF.left), Math.round(rectF.top), Math.round(rectF.right), Math.round(rectF.bottom));
    }

    /**
     * Reads the size through a fresh getParameters call each time, so it reflects the preview size
     * set in configureCamera.
     */
    public Camera.Size getPreviewSize2(Camera camera) {
        return camera.getParameters().getPreviewSize();
    }

    /**
     * Stops the focus loop by removing pending messages with what 100, disables the orientation
     * listener and releases the camera if it is still open; release errors are swallowed.
     */
    protected void onDestroy() {
        if (messageHandler != null) {
            messageHandler.removeMessages(100);
        }
        if (orientationListener != null) {
            orientationListener.disable();
        }
        if (camera != null) {
            try {
                camera.setPreviewCallback(null);
                camera.stopPreview();
                camera.release();
                camera = null;
            } catch (Exception e) {
            }
        }
        super.onDestroy();
    }

    private int clamp(int value, int min, int max) {
        // This returns value limited to the range min to max, checking the upper bound first.
        if (value > max) {
            return max;
        }
        if (value < min) {
            return min;
        }
        return value;
    }

    /**
     * Reconfigures the camera only inside the 261 to 289 and 81 to 99 degree bands, near the two
     * landscape positions. Other angles, including ORIENTATION_UNKNOWN (-1), do nothing. The
     * callback fires on each sensor update, so configureCamera can run many times while the device
     * stays inside a band.
     */
    private class OrientationListener extends OrientationEventListener {
        OrientationListener(Context context) {
            super(context);
        }

        public void onOrientationChanged(int orientation) {
            if (260 < orientation && orientation < 290) {
                configureCamera();
            } else if (80 < orientation && orientation < 100) {
                configureCamera();
            }
        }
    }
}
