/*
 * Manages three photo slots for the shop whose id arrives under "const.KEY"; on start it fetches
 * the shop info and fills the slots from its shop_img list. Tapping a slot or its background opens
 * a one-photo picker with the slot index as the request code, and onActivityResult uploads the
 * chosen file as a base64 data URI. After each successful upload, that slot's entry in images
 * becomes the server's file name, and every non-empty entry is saved again as one comma-joined
 * shop_img value.
 */
package com.belretro.pjl.activity.message;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belretro.binding.R;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.PhotoUpload;
import com.belretro.pjl.bean.ShopSearchInfo;
import com.belretro.pjl.databinding.ActivityShopPostImgBinding;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.BitmapUtils3;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;

/**
 * 门头照片: the shop's three photos. Tapping a slot picks a photo, uploads it and saves the shop's
 * photo list (shop_img, comma-joined) through setShopInfo.
 */
public class ShopPostImgActivity extends BaseActivity<ActivityShopPostImgBinding> implements View.OnClickListener {

    private String shopId;
    /**
     * One entry per slot: the shown image's address, or the uploaded file name; null when empty.
     */
    private final String[] images = new String[3];

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_post_img;
    }

    @Override
    protected void initData() {
        // Read from a string extra; null when the extra is absent.
        shopId = getIntent().getStringExtra("const.KEY");
        binding.img1Background.setOnClickListener(this);
        binding.img2Background.setOnClickListener(this);
        binding.img3Background.setOnClickListener(this);
        binding.img1.setOnClickListener(this);
        binding.img2.setOnClickListener(this);
        binding.img3.setOnClickListener(this);
        loadImages();
    }

    private void loadImages() {
        Map<String, Object> params = new HashMap<>();
        params.put("shop_id", shopId);
        showLoading();
        RemoteServer.get().getShopInfo(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<ShopSearchInfo>>(this) {
                    @Override
                    public void onSuccess(Bean<ShopSearchInfo> bean) {
                        if (bean == null || bean.getData() == null || bean.getData().getShop_img() == null) {
                            return;
                        }
                        List<String> urls = bean.getData().getShop_img();
                        // At most three addresses are used; when fewer arrive, the later slots
                        // stay null and keep whatever the layout shows.
                        for (int i = 0; i < urls.size() && i < images.length; i++) {
                            images[i] = urls.get(i);
                            Glide.with(ShopPostImgActivity.this).load(urls.get(i)).into(slot(i));
                        }
                    }
                });
    }

    private ImageView slot(int index) {
        // Any index other than 0 or 1 maps to the third slot.
        return index == 0 ? binding.img1 : index == 1 ? binding.img2 : binding.img3;
    }

    @Override
    public void onClick(View v) {
        int index;
        // A slot's image and its background map to the same index; any other clicked view falls
        // through to index 2.
        if (v == binding.img1 || v == binding.img1Background) {
            index = 0;
        } else if (v == binding.img2 || v == binding.img2Background) {
            index = 1;
        } else {
            index = 2;
        }
        // The slot index doubles as the request code, which is how onActivityResult knows which
        // slot to fill.
        PhotoPicker.builder().setPhotoCount(1).setShowCamera(true).setPreviewEnabled(false).start(this, index);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and request codes outside 0..2 are ignored, so only results meant for a
        // slot are handled.
        if (resultCode != RESULT_OK || data == null || requestCode < 0 || requestCode >= images.length) {
            return;
        }
        ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
        if (photos != null && !photos.isEmpty()) {
            uploadImage(requestCode, photos.get(0));
        }
    }

    private void uploadImage(final int index, final String path) {
        Map<String, String> params = new HashMap<>();
        params.put("cate", "shop");
        params.put("imgName", path);
        // The picked file is decoded down-sampled and sent inline as a JPEG data URI, while
        // imgName carries the local path.
        params.put("imgurl", "data:image/jpeg;base64," + BitmapUtils3.bitmapToBase64(BitmapUtils3.decodeSampledBitmap(path)));
        showLoading();
        RemoteServer.get().uploadImg(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<PhotoUpload>(this) {
                    @Override
                    public void onSuccess(Bean<PhotoUpload> bean) {
                        if (bean == null || bean.getData() == null) {
                            return;
                        }
                        // images keeps the server's file name for saveImages, while the slot shows
                        // the local file straight away.
                        images[index] = bean.getData().getSfile();
                        Glide.with(ShopPostImgActivity.this).load(path).into(slot(index));
                        saveImages();
                    }
                });
    }

    private void saveImages() {
        // Empty slots are skipped and order follows the slots, so {a, null, c} gives "a,c".
        StringBuilder joined = new StringBuilder();
        for (String image : images) {
            if (!TextUtils.isEmpty(image)) {
                joined.append(joined.length() > 0 ? "," : "").append(image);
            }
        }
        Map<String, Object> params = new HashMap<>();
        params.put("shop_img", joined.toString());
        RemoteServer.get().setShopInfo(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<Object>(this) {
                    @Override
                    public void onSuccess(Bean<Object> bean) {
                        showToast2("保存成功");
                    }
                });
    }
}
