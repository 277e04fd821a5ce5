/*
 * Lets the user replace either their own avatar or the shop logo, chosen once from the launching
 * intent's "key" value. It first fetches and shows the current image, then after camera and
 * storage permissions are granted starts a photo picker whose result arrives in onActivityResult.
 * The chosen file is decoded, Base64-encoded and uploaded at once, which stores the server file
 * name and URL in two fields. Only the save button commits that file name to the user or shop
 * record and pushes the URL to the IM profile, so the steps run pick, upload, then save.
 */
package com.belretro.pjl.activity.mine;

import android.Manifest.permission;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.selnovio.takephoto.TakePhotoHelper;
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.MineUser;
import com.belretro.pjl.bean.PhotoUpload;
import com.belretro.pjl.databinding.ActivityChangeUserImgBinding;
import com.belretro.pjl.im.ImProfileManager;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.AuthorityDialog;
import com.belretro.pjl.utils.BitmapUtils3;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.ImageLoader2;
import com.belretro.pjl.utils.PrefsUtils;
import com.belretro.pjl.utils.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ChangeUserImgActivity extends BaseActivity<ActivityChangeUserImgBinding> {
    /**
     * Set in initData before any request; it picks the field fetched, the upload site and
     * category, the save endpoint and the IM profile update.
     */
    private boolean isShopLogo = false;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_user_img;
    }


    @Override
    protected void initData() {
        Map<String, Object> intentMap = IntentMapUtils.getMapFromIntent(getIntent());
        // Only a "key" equal to "shop" selects logo mode; any other non-null value selects avatar
        // mode, and with no map or no key the flag stays false and the toolbar keeps its layout
        // title.
        if(intentMap != null) {
            if(intentMap.get("key") != null) {
                if (TextUtils.equals((CharSequence) intentMap.get("key"), "shop")) {
                    isShopLogo = true;
                    binding.toolbar.setTitle("修改商铺LOGO");
                } else {
                    isShopLogo = false;
                    binding.toolbar.setTitle("修改用戶头像");
                }
            }
        }
        // Runs after the flag is set because the fetched field name depends on it.
        loadCurrentImage();
        binding.uploadPicText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The explanation dialog appears only while the "startScan_state" preference is
                // still false; it turns true after the first full grant, so later taps skip the
                // dialog.
                if (!(boolean) PrefsUtils.getPreference(App.getAppContext(), "startScan_state", false)) {
                    AuthorityDialog.show(ChangeUserImgActivity.this, "相机和存储权限说明:", "用于拍照更换头像以及获取图片更换头像");
                }
                // RxPermissions emits true here only when all three permissions are granted.
                new RxPermissions(ChangeUserImgActivity.this)
                        .request(permission.CAMERA, permission.WRITE_EXTERNAL_STORAGE, permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) {
                                    PrefsUtils.putPreference(App.getAppContext(), "startScan_state", true);
                                    AuthorityDialog.dismiss();
                                    TakePhotoHelper.startTakePhoto(ChangeUserImgActivity.this);
                                } else {
                                    //未获得权限
                                    AuthorityDialog.dismiss();
                                    // This button tells the user how to enable the permissions on
                                    // denial; the image tap below only dismisses the dialog.
                                    showToast2("为了给您提供更好的服务，需要获取您的相机和存储权限，请在应用管理->应用权限中打开");
                                }
                            }
                        });
            }
        });
        // Same permission and photo flow as the upload button, started by tapping the image
        // itself.
        binding.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!(boolean) PrefsUtils.getPreference(App.getAppContext(), "startScan_state", false)) {
                    AuthorityDialog.show(ChangeUserImgActivity.this, "相机和存储权限说明:", "用于拍照更换头像以及获取图片更换头像");
                }
                new RxPermissions(ChangeUserImgActivity.this)
                        .request(permission.CAMERA, permission.WRITE_EXTERNAL_STORAGE, permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) {
                                    PrefsUtils.putPreference(App.getAppContext(), "startScan_state", true);
                                    AuthorityDialog.dismiss();
                                    TakePhotoHelper.startTakePhoto(ChangeUserImgActivity.this);
                                } else {
                                    //未获得权限
                                    AuthorityDialog.dismiss();
                                }
                            }
                        });
            }
        });
        binding.saveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitImage();
            }
        });
    }




    /**
     * Requests "shop_logo" or "u_logo" by mode and shows whichever of those is non-empty in the
     * reply, falling back to the default_noimg drawable.
     */
    private void loadCurrentImage() {
        showLoading();
        Map<String, Object> map = new HashMap<String, Object>();
        if(isShopLogo) {
            map.put("name", "shop_logo");
        } else {
            map.put("name", "u_logo");
        }
        RemoteServer.get().getShopInfoByfield(map)
                .compose(RxSchedulers.<Bean<MineUser>>composeSchedulers())
                .subscribe(new BeanObserver<MineUser>(ChangeUserImgActivity.this) {
                    @Override
                    public void onSuccess(Bean<MineUser> bean) {
                        // Each branch also checks the mode, so a u_logo in the reply is ignored in
                        // shop mode and a shop_logo in avatar mode; a null data object goes to the
                        // fallback.
                        if (bean.getData() != null && !TextUtils.isEmpty(bean.getData().getU_logo()) && !isShopLogo) {
                            String u_logo = bean.getData().getU_logo();
                            // Every "120/" segment is removed from the avatar URL, e.g.
                            // "a/120/b.jpg" becomes "a/b.jpg"; shop logos are loaded unchanged.
                            if (u_logo.contains("120/")) {
                                u_logo = bean.getData().getU_logo().replace("120/", "");
                            }
                            Glide.with(ChangeUserImgActivity.this).load(u_logo)
                                    .apply(ImageLoader2.getDefaultOptions())
                                    .into(binding.imageView);
                        } else if (bean.getData() != null && !TextUtils.isEmpty(bean.getData().getShop_logo()) && isShopLogo) {
                            String shop_logo = bean.getData().getShop_logo();
                            Glide.with(ChangeUserImgActivity.this).load(shop_logo)
                                    .apply(ImageLoader2.getDefaultOptions())
                                    .into(binding.imageView);
                        } else {
                            Glide.with(ChangeUserImgActivity.this).load(R.drawable.default_noimg)
                                    .apply(ImageLoader2.getDefaultOptions())
                                    .into(binding.imageView);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 333 and non-null data are handled, and only the first
        // path in the "file_pic" list is uploaded.
        if(requestCode == 333 && data != null) {
            ArrayList<String> files = (ArrayList<String>) data.getSerializableExtra("file_pic");
            if(files != null && files.get(0) != null) {
                uploadImage(files.get(0));
            }
        }
    }

    /**
     * Picking a file uploads it at once but does not save it; uploadImage and submitImage share
     * state only through uploadedFileName and uploadedUrl.
     */
    private void uploadImage(final String path) {
        if (TextUtils.isEmpty(path)) {
            Toast.makeText(this, "请选择保存的图片", Toast.LENGTH_SHORT).show();
            return;
        }
        showLoading();
        // Calling build inside flatMap defers decoding and encoding until subscription, and an
        // exception from build reaches the observer as an error instead of leaving uploadImage.
        Observable.just(path).flatMap(new Function<String, ObservableSource<Bean<PhotoUpload>>>() {
            @Override
            public ObservableSource<Bean<PhotoUpload>> apply(String s) throws Exception {
                return build(s);
            }
        }).compose(RxSchedulers.<Bean<PhotoUpload>>composeSchedulers())
                .subscribe(new TObserver<Bean<PhotoUpload>>(ChangeUserImgActivity.this) {
                    @Override
                    public void onSuccess(Bean<PhotoUpload> bean) {
                        // The server file name is what submitImage later saves; a newer upload
                        // overwrites it, so the last uploaded picture is the one saved.
                        uploadedFileName = bean.getData().getSfile();
                        // The preview shows the local file, not the uploaded copy.
                        Glide.with(ChangeUserImgActivity.this).load(path)
                                .apply(ImageLoader2.getDefaultOptions())
                                .into(binding.imageView);

                        uploadedUrl = bean.getData().getUrl();
                    }
                });
    }

    //读取图片转为base64后上传
    private ObservableSource<Bean<PhotoUpload>> build(String path) throws Exception {
        // Site and category values differ by mode: "pjl"/"logos" for a shop logo, "yp"/"yp_logo"
        // for an avatar.
        Map<String, String> map = new HashMap<>();
        if(isShopLogo) {
            map.put("site", "pjl");
            map.put("cate", "logos");
        } else {
            map.put("site", "yp");
            map.put("cate", "yp_logo");
        }
        // imgName carries the full local path as chosen, not just the file name.
        map.put("imgName", path);

        Bitmap bitmap = BitmapUtils3.decodeSampledBitmap(path);
        // The data URI prefix is fixed to image/jpeg regardless of the source file.
        String bitmapString = "data:image/jpeg;base64," + BitmapUtils3.bitmapToBase64(bitmap);
        map.put("imgurl", bitmapString);
        return RemoteServer.get().uploadImg(map);
    }


    //保存已上传的图片
    private void submitImage() {
        // Saving needs a finished upload; before one succeeds the file name is null and only a
        // toast is shown.
        if(TextUtils.isEmpty(uploadedFileName)) {
            Toast.makeText(this, "请先上传图片", Toast.LENGTH_SHORT).show();
            return;
        }
        showLoading();
        Map<String, Object> map = new HashMap<>();
        // Shop mode writes shop_logo via setShopInfo, avatar mode writes u_logo via setUserInfo;
        // both return RESULT_OK with no extras and close on success.
        if(isShopLogo) {
            map.put("shop_logo", uploadedFileName);
            RemoteServer.get().setShopInfo(map)
                    .compose(RxSchedulers.<Bean<Object>>composeSchedulers())
                    .subscribe(new BeanObserver<Object>(ChangeUserImgActivity.this) {
                        @Override
                        public void onSuccess(Bean<Object> bean) {
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            Toast.makeText(ChangeUserImgActivity.this, "保存图片成功", Toast.LENGTH_SHORT).show();
                            //更新最新的商铺图片
                            if (!TextUtils.isEmpty(uploadedUrl)) {
                                // The IM profile update is skipped when the upload returned no
                                // URL; the record was already saved by then.
                                ImProfileManager.getInstance().updateCustomField("Tag_Profile_Custom_shoplogo", uploadedUrl);
                            }
                            ChangeUserImgActivity.this.finish();
                        }
                    });
        } else {
            map.put("u_logo", uploadedFileName);
            RemoteServer.get().setUserInfo(map)
                    .compose(RxSchedulers.<Bean<String>>composeSchedulers())
                    .subscribe(new BeanObserver<String>(ChangeUserImgActivity.this) {
                        @Override
                        public void onSuccess(Bean<String> bean) {
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            //更新当前登录用户最新的头像
                            if (!TextUtils.isEmpty(uploadedUrl)) {
                                ImProfileManager.getInstance().updateFaceUrl(uploadedUrl);
                            }
                            Toast.makeText(ChangeUserImgActivity.this, "保存图片成功", Toast.LENGTH_SHORT).show();
                            ChangeUserImgActivity.this.finish();
                        }
                    });
        }

    }

    /**
     * Both stay null until an upload succeeds and are never cleared, so a failed later upload
     * leaves the previous values in place.
     */
    private String uploadedFileName;
    private String uploadedUrl;
}
