/*
 * Runs a quick-purchase form where the user picks a car brand on another screen, picks or accepts
 * a default region, adds photos, writes a remark and submits. Photo paths arriving through
 * onActivityResult are kept in picPaths and redrawn into a flexbox grid whose first child, tagged
 * "1", is the add-photo tile unless eight photos are present. Deleting a photo removes its view
 * and list entry in place instead of redrawing. On submit, brand and address are checked, each
 * photo is read, Base64-encoded and uploaded, the returned file references become indexed pur_imgs
 * fields, and the order is posted; the returned order number opens a status screen.
 */
package com.belretro.pjl.activity.order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.LayoutAnimationController;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.belretro.pjl.R;
import com.belretro.pjl.activity.ImageListActivity;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.AreaBean;
import com.belretro.pjl.bean.Band;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.CityTextBean;
import com.belretro.pjl.bean.PhotoUpload;
import com.belretro.pjl.databinding.SimpleOrderBinding;
import com.belretro.pjl.net.ApiClient;
import com.belretro.pjl.net.BaseBeanObserver;
import com.belretro.pjl.net.ResultObserver;
import com.belretro.pjl.utils.FileUtils;
import com.belretro.pjl.utils.ImageUploadData;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.view.SelectorCityDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 快捷采购页面
 */
public class SimpleOrderActivity extends BaseActivity<SimpleOrderBinding> {
    private ArrayList<String> picPaths = new ArrayList<>(); // 已添加的图片路径
    private ArrayList<String> picList = new ArrayList<>(); // 页面显示的图片顺序列表
    /**
     * Keyed by file name without path or extension, as produced by getFileName; removePhoto drops
     * the entry for a deleted picture.
     */
    private Map<String, PhotoUpload> uploadedPhotos = new HashMap<>();
    private Band brand; // 品牌对象
    /**
     * Default area from loadDefaultArea; its id string preselects the region when the city dialog
     * opens.
     */
    private AreaBean area;
    /**
     * Comma-joined region ids, either province,city or province,city,district; submitOrder refuses
     * to post while it is empty.
     */
    private String addressIds;
    private String orderKey;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_order;
    }

    @Override
    protected void initView() {
        // A key passed in under "const.KEY" is put into the remark field near the end of initView.
        if (getIntent() != null) {
            orderKey = getIntent().getStringExtra("const.KEY");
        }
        mBinding.selectBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(SimpleOrderActivity.this, CarBandActivity.class);
                // Request code 12 is matched in onActivityResult, which reads the chosen Band back
                // from the "brand" extra.
                intent.putExtra("const.string1", "buy_fast");
                startActivityForResult(intent, 12);
            }
        });
        // Tag "1" marks the add-photo tile; removePhoto checks this tag on child 0 to know whether
        // photo views are shifted by one.
        mBinding.takePhoto.setTag("1");
        mBinding.takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The grid holds the add-photo tile plus the photos, so the check is against 9
                // children; the picker is asked for 8 minus the photos already added, e.g. 5 when
                // 3 are present.
                if (mBinding.photoLayout.getChildCount() < 9) {
                    new RxPermissions(SimpleOrderActivity.this)
                            .request(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    if (aBoolean) {
                                        com.selnovio.takephoto.TakePhotoUtils.openPicker(SimpleOrderActivity.this, "local", 800, 8 - picPaths.size(), 8);
                                    }
                                }
                            });
                } else {
                    Toast.makeText(SimpleOrderActivity.this, "最多只支持上传8张图片", Toast.LENGTH_SHORT).show();
                }
            }
        });
        mBinding.selectAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCityDialog();
            }
        });
        mBinding.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitOrder();
            }
        });
        if (!TextUtils.isEmpty(orderKey)) {
            mBinding.remark.setText(orderKey);
        }
        // Runs after the listeners are set, so a later manual region choice overwrites the default
        // address text and ids.
        loadDefaultArea();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 12) {
            if (data != null) {
                Band band = data.getParcelableExtra("brand");
                if (band != null) {
                    showBrand(band);
                }
            }
        } else if (requestCode == 333) {
            if (data != null) {
                // Picker results are added only when the list is non-null and its first element is
                // non-null; an empty list here would throw on get(0).
                ArrayList<String> filePics = (ArrayList<String>) data.getSerializableExtra("file_pic");
                if (filePics != null && filePics.get(0) != null) {
                    picPaths.addAll(filePics);
                    refreshPhotoGrid();
                }
            }
        } else if (requestCode == 222) {
            // The camera branch reads no extras; it takes the path stored by TakePhotoUtils and
            // ignores an empty one.
            String path = com.selnovio.takephoto.TakePhotoUtils.getCameraPhotoPath();
            if (!TextUtils.isEmpty(path)) {
                picPaths.add(path);
                refreshPhotoGrid();
            }
        }
    }

    /**
     * 刷新图片网格
     */
    private void refreshPhotoGrid() {
        // Layout params are copied from child 0 before removeAllViews, because afterwards there is
        // no child left to copy them from; the grid must therefore hold at least one view when
        // this runs.
        FlexboxLayout.LayoutParams param = (FlexboxLayout.LayoutParams) mBinding.photoLayout.getChildAt(0).getLayoutParams();
        mBinding.photoLayout.removeAllViews();
        // With exactly 8 pictures the add-photo tile is left out, so child 0 is then a photo and
        // not tagged "1".
        if (picPaths.size() == 8) {
            addPhotoViews(param);
        } else {
            addTakePhotoView(param);
            addPhotoViews(param);
        }
        // After this assignment picList and picPaths are the same list object, so removals through
        // picList also shrink picPaths and change the count given to the picker.
        picList = picPaths;
    }

    /**
     * 添加拍照按钮
     */
    private void addTakePhotoView(FlexboxLayout.LayoutParams param) {
        // Gives the rebuilt tile the same "1" tag and click handling as the tile from the layout,
        // so removePhoto and the size checks treat both alike.
        View view = getLayoutInflater().inflate(R.layout.view_take_photo, null);
        view.setTag("1");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBinding.photoLayout.getChildCount() < 9) {
                    new RxPermissions(SimpleOrderActivity.this)
                            .request(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    if (aBoolean) {
                                        com.selnovio.takephoto.TakePhotoUtils.openPicker(SimpleOrderActivity.this, "local", 800, 8 - picPaths.size(), 8);
                                    }
                                }
                            });
                } else {
                    Toast.makeText(SimpleOrderActivity.this, "最多只支持上传8张图片", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Inserted at index 0 so photo views keep their positions shifted by exactly one behind
        // the tile.
        mBinding.photoLayout.addView(view, 0, param);
    }

    /**
     * 添加图片
     */
    private void addPhotoViews(FlexboxLayout.LayoutParams param) {
        for (int i = 0; i < picPaths.size(); i++) {
            String path = picPaths.get(i);
            FrameLayout frameLayout = (FrameLayout) getLayoutInflater().inflate(R.layout.image_delete, null);
            // Each photo gets its own copy of the params so views do not share one LayoutParams
            // instance.
            frameLayout.setLayoutParams(new FlexboxLayout.LayoutParams(param));
            Glide.with(this).load(path).into((ImageView) frameLayout.findViewById(R.id.image));
            // Both the delete button and the frame carry the path as tag, and the index is looked
            // up at click time, so positions stay right after earlier deletions shift the list.
            frameLayout.findViewById(R.id.delete).setTag(path);
            frameLayout.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removePhoto(picList.indexOf(v.getTag().toString()));
                }
            });
            frameLayout.setTag(path);
            frameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the viewer on the whole current list, starting at this photo's present
                    // index.
                    ImageListActivity.start(SimpleOrderActivity.this, picList, picList.indexOf(view.getTag().toString()));
                }
            });
            mBinding.photoLayout.addView(frameLayout);
        }
    }

    /**
     * 删除图片
     *
     * @param position 删除的图片所在列表的位置
     */
    private void removePhoto(int position) {
        String path = picList.remove(position);
        // With the tile present, photo at list index 2 is child 3, hence position + 1; without it
        // the grid was full, so the tile is put back at index 0 after the photo is removed.
        if ("1".equals(mBinding.photoLayout.getChildAt(0).getTag())) {
            mBinding.photoLayout.removeViewAt(position + 1); // 第一个是拍照按钮
        } else {
            mBinding.photoLayout.removeViewAt(position);
            // Params are taken from the new child 0, which is a photo view, since the grid held 8
            // photos and still holds 7.
            addTakePhotoView((FlexboxLayout.LayoutParams) mBinding.photoLayout.getChildAt(0).getLayoutParams());
        }
        mBinding.photoLayout.setLayoutAnimation(new LayoutAnimationController(new AlphaAnimation(0, 1)));
        // 取出文件名
        String fileName = getFileName(path);
        uploadedPhotos.remove(fileName);
    }

    // 从图片完整路径中获取文件名(不带扩展名)
    private String getFileName(String path) {
        // Takes text after the last slash, then cuts at the first dot, so "/a/b/img.2.jpg" gives
        // "img"; a path with no slash uses the whole string.
        String name = path.substring(path.lastIndexOf("/") + 1);
        int dot = name.indexOf(".");
        return dot >= 0 ? name.substring(0, dot) : name;
    }

    /**
     * 显示已选品牌
     */
    private void showBrand(Band band) {
        if (band == null) {
            return;
        }
        brand = band;
        // The logo URL is built from the brand code with a fixed prefix and a .png suffix.
        String url = "https://www.carlogo.example/static/images/chebiao/70/" + band.getBrand_code() + ".png";
        Glide.with(this).load(url).into(mBinding.brandLogo);
        mBinding.brandName.setText(band.getBrand_name());
    }

    private void showCityDialog() {
        SelectorCityDialog selectorCityDialog = new SelectorCityDialog(this);
        selectorCityDialog.show();
        // Preselection is applied after show(); with no default area loaded the dialog opens
        // without a first choice.
        if (area != null) {
            selectorCityDialog.setFirstCity(area.getPu_pct_ids());
        }
        selectorCityDialog.setmCityDialogListener(new SelectorCityDialog.CityDialogListener() {
            @Override
            public void onCityDialogListener(CityTextBean provinceTextBean,
                                             CityTextBean cityTextBean, CityTextBean cantonTextBean) {
                // The display text always has a trailing space after the city, even when no
                // district is chosen.
                String text = provinceTextBean.getText() + " " + cityTextBean.getText() + " ";
                if (cantonTextBean != null) {
                    text += cantonTextBean.getText();
                }
                mBinding.address.setText(text);
                StringBuilder builder = new StringBuilder();
                builder.append(provinceTextBean.getValue()).append(",").append(cityTextBean.getValue());
                // The district id is added only when the district has non-empty text, so the ids
                // hold two or three parts.
                if (cantonTextBean != null && !TextUtils.isEmpty(cantonTextBean.text)){
                    builder.append(',').append(cantonTextBean.getValue());
                }
                addressIds = builder.toString();
            }
        });
    }

    private void loadDefaultArea() {
        // The default-area request is sent with an empty parameter map.
        Map<String, Object> params = new HashMap<>();
        ApiClient.getService().getDefaultArea(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResultObserver(this) {
                    @Override
                    public void onSuccess(Object o) {
                        // The raw result is cast to Bean<AreaBean>; a null bean or null data
                        // leaves the area and address unchanged.
                        onAreaLoaded((Bean<AreaBean>) o);
                    }

                    public void onAreaLoaded(Bean<AreaBean> o) {
                        if (o != null && o.getData() != null) {
                            area = o.getData();
                            addressIds = area.getPu_pct_ids();
                            mBinding.address.setText(area.getAddr());
                        }
                    }
                });
    }

    /**
     * 提交订单
     */
    private void submitOrder() {
        // Brand is checked before address, so with neither chosen only the brand message is shown.
        if (brand == null) {
            showMessage("请选择品牌");
            return;
        }
        if (TextUtils.isEmpty(addressIds)) {
            showMessage("请选择地址");
            return;
        }
        final Map<String, Object> params = new HashMap<>();
        // The model sent is whatever the brand name field shows, not a value read from the Band
        // object.
        params.put("pur_model", mBinding.brandName.getText().toString());
        if (brand != null) {
            params.put("pur_brand_id", brand.getBrand_id());
        }
        if (!TextUtils.isEmpty(mBinding.remark.getText().toString())){
            params.put("remark", mBinding.remark.getText().toString());
        }
        params.put("address", mBinding.address.getText().toString());
        params.put("address_ids", addressIds);
        // The call-permission flag is always sent, as "1" when checked and "0" otherwise.
        if (mBinding.allowCall.isChecked()) {
            params.put("pur_iscall", "1");
        } else {
            params.put("pur_iscall", "0");
        }
        // Loading is shown before photos are read, because encoding happens inside the upload
        // chain and not here.
        showLoading();
        List<Observable<Bean<PhotoUpload>>> observableList = new ArrayList<>();
        for (String path : picList) {
            // The file is read and encoded when the upload is subscribed, not while this list is
            // built inside the loop.
            Observable<Bean<PhotoUpload>> observable =
                    Observable.just(path).flatMap(new Function<String, ObservableSource<Bean<PhotoUpload>>>() {
                        @Override
                        public ObservableSource<Bean<PhotoUpload>> apply(String imagePath) throws Exception {
                            ImageUploadData data = new ImageUploadData(imagePath, FileUtils.toBase64(FileUtils.loadImage(imagePath)));
                            Map<String, Object> map = new HashMap<>();
                            map.put("cate", "purchase");
                            map.put("imgName", data.path);
                            map.put("imgurl", "data:image/jpeg;base64," + data.base64);
                            // retry(3) resubscribes to the upload call up to three more times
                            // after an error before the error reaches the chain.
                            return ApiClient.getService().uploadImage(map).retry(3L);
                        }
                    });
            observableList.add(observable);
        }
        // concatEager subscribes to all uploads at once but emits results in list order, so
        // pur_imgs[i] matches the i-th picture shown; with no pictures toList emits an empty list
        // and the order is posted with no image fields.
        Observable.concatEager(observableList).toList()
                .flatMap(new Function<List<Bean<PhotoUpload>>, SingleSource<Map<String, Object>>>() {
                    @Override
                    public SingleSource<Map<String, Object>> apply(List<Bean<PhotoUpload>> list) throws Exception {
                        Map<String, Object> photos = new HashMap<>();
                        for (int i = 0; i < list.size(); i++) {
                            Bean<PhotoUpload> bean = list.get(i);
                            // Each upload's data must be present here; the file reference is
                            // stored as pur_imgs[0], pur_imgs[1] and so on.
                            photos.put("pur_imgs[" + i + "]", bean.getData().getSfile());
                        }
                        return Single.just(photos);
                    }
                }).toObservable()
                .flatMap(new Function<Map<String, Object>, ObservableSource<Bean<String>>>() {
                    @Override
                    public ObservableSource<Bean<String>> apply(Map<String, Object> map) throws Exception {
                        // Image fields are merged into the form parameters only after every upload
                        // has finished.
                        params.putAll(map);
                        return ApiClient.getService().submitPurchase(params);
                    }
                })
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseBeanObserver<String>(this) {
                    @Override
                    public void onSuccess(Bean<String> bean) {
                        // 跳转到成功页面
                        openStatusPage(bean.getData());
                    }
                });

    }

    // 打开提交成功的页面
    private void openStatusPage(String orderNo) {
        Intent intent = new Intent(this, FastBuyStatusActivity.class);
        // The order number is passed under "const.KEY", and finish() removes the form so going
        // back does not reach a submitted order.
        intent.putExtra("const.KEY", orderNo);
        startActivity(intent);
        finish();
    }
}
