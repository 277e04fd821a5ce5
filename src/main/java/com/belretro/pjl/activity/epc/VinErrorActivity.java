/*
 * Lets the user report a wrong VIN. The VIN comes from the intent extra "vin" or is picked from
 * VinErrorHistoryActivity, and a single photo is chosen with ImagePicker and uploaded at once as a
 * base64 data URL. The server path returned by the upload is kept, and submitting sends the VIN,
 * that path and an optional note, then shows a dialog that closes the screen. The two activity
 * results are told apart by request codes 200 for the history screen and 999 for the image picker.
 */
package com.belretro.pjl.activity.epc;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.imagepicker.ImagePicker;
import com.imagepicker.bean.ImageItem;
import com.imagepicker.ui.ImageGridActivity;
import com.selnovio.takephoto.BitmapUtils;
import com.selnovio.takephoto.GlideImageLoader2;
import com.view.ScreenUtils;
import com.belretro.binding.R;
import com.belretro.pjl.activity.vin.VinErrorHistoryActivity;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.PhotoUpload;
import com.belretro.pjl.databinding.ActivityChangeVinErrorBinding;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.BitmapUtils3;
import com.belretro.pjl.utils.ImageLoader2;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.view.CusDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * vin码更正
 */
public class VinErrorActivity extends BaseActivity<ActivityChangeVinErrorBinding> {

    /**
     * vin comes from the intent or the history screen. photoUrl holds the server path of the last uploaded image
     * and must be set before submitVinError sends anything.
     */
    private String vin;
    private String photoUrl;
    /**
     * Shared ImagePicker instance; its image loader is set in initData and its pick options just
     * before each pick.
     */
    private ImagePicker imagePicker;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_vin_error;
    }

    @Override
    protected void initData() {
        // A non-null "vin" extra fills both the field and vin; otherwise vin stays null until the
        // history screen returns one.
        Map<String, Object> map = IntentMapUtils.getMapFromIntent(getIntent());
        if (map != null && map.get("vin") != null) {
            vin = (String) map.get("vin");
            binding.i.setText(vin);
        }
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader2());
        binding.g.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitVinError();
            }
        });
        // The right text of f opens the history list with "const.bool" set to true; the chosen VIN
        // comes back under "const.string" with request code 200.
        binding.f.setRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VinErrorActivity.this, VinErrorHistoryActivity.class);
                intent.putExtra("const.bool", true);
                startActivityForResult(intent, 200);
            }
        });
        binding.a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RxPermissions emits one Boolean for the whole request, true only if every
                // storage and camera permission is granted; on false nothing happens.
                new com.tbruyelle.rxpermissions2.RxPermissions(VinErrorActivity.this)
                        .request("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
                                "android.permission.CAMERA")
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                onPermissionResult(aBoolean);
                            }

                            public void onPermissionResult(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    // Sets up a single-image pick with the camera shown and no
                                    // crop; the focus box is the screen width minus 32 dp wide and
                                    // 200 dp high.
                                    imagePicker.setCrop(false);
                                    imagePicker.setMultiMode(false);
                                    imagePicker.setShowCamera(true);
                                    imagePicker.setSaveRectangle(true);
                                    imagePicker.setSelectLimit(1);
                                    imagePicker.setFocusWidth(ScreenUtils.getScreenWidth(VinErrorActivity.this)
                                            - BitmapUtils.dpToPx(VinErrorActivity.this, 32.0F));
                                    imagePicker.setFocusHeight(BitmapUtils.dpToPx(VinErrorActivity.this, 200.0F));
                                    Intent intent = new Intent(VinErrorActivity.this, ImageGridActivity.class);
                                    startActivityForResult(intent, 999);
                                }
                            }
                        });
            }
        });

        // Builds the hint in e as HTML so the two red phrases stand out from the dark middle text.
        StringBuilder sb = new StringBuilder();
        sb.append("<font color='#e7181e'>完整的</font>");
        sb.append("<font color='#2d2d2d'>车辆铭牌或行驶证，否则</font>");
        sb.append("<font color='#e7181e'>无法纠错</font>");
        binding.e.setText(Html.fromHtml(sb.toString()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; each case relies on data being null, or lacking the extra,
        // when the child screen returns nothing.
        switch (requestCode) {
            case 200:
                if (data != null && data.getStringExtra("const.string") != null) {
                    vin = data.getStringExtra("const.string");
                    binding.i.setText(vin);
                }
                break;
            case 999:
                if (data != null) {
                    // Only the first picked image is uploaded, and only if its path is non-empty;
                    // the picker was limited to one image.
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    if (images != null && images.size() > 0 && !TextUtils.isEmpty(images.get(0).path)) {
                        uploadImage(images.get(0).path);
                    }
                }
                break;
        }
    }

    /**
     * 上传图片
     *
     * @param imagePath
     */
    private void uploadImage(String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            Toast.makeText(this, "请选择保存的图片", Toast.LENGTH_SHORT).show();
        } else {
            showLoading();
            // The file is read and encoded inside flatMap, so a decode failure reaches the
            // observer's error path instead of being thrown here.
            Observable.just(imagePath)
                    .flatMap(path -> {
                        return buildUploadRequest(path);
                    })
                    .compose(RxSchedulers.composeSchedulers())
                    .subscribe(new TObserver<Bean<PhotoUpload>>(VinErrorActivity.this) {
                        @Override
                        public void onSuccess(Bean<PhotoUpload> data) {
                            bindUpload(data);
                        }

                        // photoUrl takes the server's sfile, and the local file is shown in c with
                        // the placeholder background and d hidden; a later pick replaces photoUrl.
                        public void bindUpload(Bean<PhotoUpload> data) {
                            photoUrl = data.getData().getSfile();
                            Glide.with(VinErrorActivity.this).load(imagePath).apply(ImageLoader2.getDefaultOptions()).into(binding.c);
                            binding.c.setBackground(null);
                            binding.d.setVisibility(View.GONE);
                        }
                    });
        }
    }

    /**
     * Builds the upload body from site, cate, the local path as imgName, and imgurl as a JPEG data
     * URL of the downsampled bitmap from BitmapUtils3.
     */
    private static ObservableSource<Bean<PhotoUpload>> buildUploadRequest(String imagePath) throws Exception {
        Map<String, String> request = new HashMap<>();
        request.put("site", "pjl");
        request.put("cate", "oth");
        request.put("imgName", imagePath);
        String imgUrl = "data:image/jpeg;base64," + BitmapUtils3.bitmapToBase64(BitmapUtils3.decodeSampledBitmap(imagePath));
        request.put("imgurl", imgUrl);
        return RemoteServer.get().uploadImg(request);
    }

    private void submitVinError() {
        // Without a vin, submitting does nothing and shows no message.
        if (TextUtils.isEmpty(vin)) return;

        // Without an uploaded photo path, a toast is shown and nothing is sent.
        if (TextUtils.isEmpty(photoUrl)) {
            Toast.makeText(this, "请选择图片", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("vin", vin);
        // The photo goes under "imgArr[]" as a single path; notice is trimmed and sent only when
        // non-empty.
        map.put("imgArr[]", photoUrl);
        if (!TextUtils.isEmpty(binding.h.getText().toString().trim())) {
            map.put("notice", binding.h.getText().toString().trim());
        }
        showLoading();
        RemoteServer.get().addErrorVin(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<Object>(this) {
                    @Override
                    public void onSuccess(Bean<Object> bean) {
                        // The OK button of the success dialog dismisses the dialog and finishes
                        // the activity.
                        CusDialog dialog = new CusDialog();
                        dialog.buildDialog(VinErrorActivity.this, R.layout.dialog_single_tip, "提交成功")
                                .setOK("确定", new CusDialog.OnOKCallback() {
                                    @Override
                                    public void onCall() {
                                        dialog.dismiss();
                                        VinErrorActivity.this.finish();
                                    }
                                })
                                .show();
                    }
                });
    }
}
