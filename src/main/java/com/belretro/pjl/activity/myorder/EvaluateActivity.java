/*
 * Shows and submits a star rating, text review and up to eight photos for one order. initData
 * reads the order id and wires the rating bar, photo area and post button, then loadEvaluate
 * fetches any existing evaluation, and showEvaluate fills the form from it. When that evaluation
 * has a time, showEvaluate locks the form read-only. Picked photos go into imagePaths, which
 * refreshImageViews draws as tiles in picGroup and then assigns to selectedImages, so from then on
 * both names point at one list. submitEvaluate base64-encodes and uploads every selected photo,
 * then posts the score, text and returned file paths in one request and closes the screen on
 * success.
 */
package com.belretro.pjl.activity.myorder;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.imagepicker.ImagePicker;
import com.imagepicker.bean.ImageItem;
import com.imagepicker.ui.ImageGridActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.selnovio.takephoto.GlideImageLoader2;
import com.belretro.binding.R;
import com.belretro.pjl.activity.ImageListActivity;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.Evaluate;
import com.belretro.pjl.bean.PhotoUpload;
import com.belretro.pjl.databinding.ActivityEvaluateBinding;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.BitmapUtils3;
import com.belretro.pjl.utils.ImageLoader2;
import com.belretro.pjl.utils.KeyValuePair;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.json.GsonUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 评价
 */
public class EvaluateActivity extends BaseActivity<ActivityEvaluateBinding> {

    /**
     * Order id from the "const.KEY" extra; submitEvaluate does nothing while it is null or empty.
     */
    private String orderId;
    /**
     * Current star count, 5 by default; it is always a whole number because the rating listener
     * rounds it.
     */
    private int score;
    /**
     * Set to true once a loaded evaluation carries a time; it blocks picking, drops the take-photo
     * tile and hides delete buttons.
     */
    private boolean readOnly;

    @Override
    protected void initData() {
        if (getIntent() != null) {
            orderId = getIntent().getStringExtra("const.KEY");
        }
        // score and the bar start out equal, so submitEvaluate passes its score check even if the
        // user never touches the bar.
        score = 5;
        binding.ratingBar.setRating(5);//默认5星
        binding.ratingBar.setOnRatingBarChangeListener((ratingBar, v, b) -> {
            // Half-star input is rounded to a whole star and written back to the bar, e.g. 3.5
            // becomes 4 and 2.4 becomes 2, so score, bar and label stay in step.
            int i = Math.round(v);
            score = i;
            binding.ratingBar.setRating(i);
            showScoreText(score);
        });

        binding.picGroup.setOnClickListener(view -> {
            // The whole area opens the picker only while the form is editable and holds fewer than
            // eight photos; with eight shown it does nothing.
            if (!readOnly && imagePaths.size() < 8) {
                pickImages();
            }
        });
        binding.post.setOnClickListener(view -> submitEvaluate());
        // Loading runs after the listeners and the default are set, so a loaded score can
        // overwrite the default.
        loadEvaluate();
    }

    private void pickImages() {
        // All three permissions are requested together, and the picker opens only if every one is
        // granted.
        RxPermissions rxPermissions = new RxPermissions(EvaluateActivity.this);
        rxPermissions
                .request("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.CAMERA")
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        ImagePicker imagePicker = ImagePicker.getInstance();
                        imagePicker.setImageLoader(new GlideImageLoader2());
                        imagePicker.setCrop(false);
                        imagePicker.setMultiMode(true);
                        imagePicker.setShowCamera(true);
                        imagePicker.setSaveRectangle(true);
                        // The limit is whatever is left of eight, e.g. 3 photos already shown
                        // allow 5 more.
                        imagePicker.setSelectLimit(8 - imagePaths.size());//选择数量
                        Intent intent = new Intent(EvaluateActivity.this, ImageGridActivity.class);
                        // 999 equals REQ_SELECT_IMAGE, the request code onActivityResult checks
                        // for.
                        startActivityForResult(intent, 999);
                    }
                });
    }

    private void loadEvaluate() {
        showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("ordid", orderId);
        // Adds isfrom=shop when MyOrderActivity was last opened in seller mode.
        if (MyOrderActivity.isSeller) {
            params.put("isfrom", "shop");
        }
        RemoteServer.get().getUserEvaluate(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Object>(this) {
                    @Override
                    public void onSuccess(Object b) {
                        // The response arrives untyped and is cast to Bean<Evaluate>; a null data
                        // field makes showEvaluate return without changing anything.
                        handleEvaluate((Bean<Evaluate>) b);
                    }

                    public void handleEvaluate(Bean<Evaluate> b) {
                        showEvaluate(b.getData());
                    }
                });
    }

    private void showEvaluate(Evaluate e) {
        if (e == null) {
            return;
        }
        // A non-empty eva_atime makes the screen read-only; readOnly must be set here, before
        // refreshImageViews runs below, so the tiles are drawn without delete buttons or a
        // take-photo tile.
        if (!TextUtils.isEmpty(e.getEva_atime())) {
            readOnly = true;
            binding.post.setVisibility(View.GONE);
            binding.ratingBar.setEnabled(false);
            binding.editEvaluate.setEnabled(false);
        } else {
            readOnly = false;
            binding.post.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(e.getEva_score())) {
            // An unparseable score is ignored, and the current score and label are kept.
            try {
                int score = Integer.valueOf(e.getEva_score());
                this.score = score;
                showScoreText(score);
                binding.ratingBar.setRating(score);
            } catch (Exception ex) {

            }
        }
        // The photo area is hidden only for a read-only evaluation with no images; an editable one
        // stays visible so photos can be picked.
        if ((e.getEva_img() == null || TextUtils.isEmpty(e.getEva_img()))
                && !TextUtils.isEmpty(e.getEva_atime())) {
            binding.picGroup.setVisibility(View.GONE);
        } else {
            binding.picGroup.setVisibility(View.VISIBLE);
        }
        // Any loaded text also hides the post button and retitles the screen, even when eva_atime
        // is empty.
        if (!TextUtils.isEmpty(e.getEva_txt())) {
            binding.editEvaluate.setText(e.getEva_txt());
            binding.toolbar.setTitle("查看评价");
            binding.post.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(e.getEva_img())) {
            List<String> urls = new ArrayList<>();

            // eva_img is first read as a JSON array of URLs; if that throws, it is read as a JSON
            // object instead, and its values are taken as URLs in the map's iteration order.
            try {
                List<String> urls2 = GsonUtils.parseList(e.getEva_img());
                urls.addAll(urls2);
            } catch (Exception ex2) {
                Map<String, Object> urlMap = GsonUtils.parseMap(e.getEva_img());
                for (Map.Entry<String, Object> entry : urlMap.entrySet()) {
                    urls.add((String) entry.getValue());
                }
            }

            // Loaded URLs are appended to imagePaths and drawn as tiles; readOnly decides whether
            // those tiles get delete buttons.
            imagePaths.addAll(urls);
            refreshImageViews();
        }
    }

    private void submitEvaluate() {
        // Checks run in order: order id, then score, then text. Each failure returns before
        // showLoading, so no loading indicator is left showing.
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        if (score <= 0) {

            Toast.makeText(this, "请为订单打分", Toast.LENGTH_SHORT).show();
            return;
        }
        // Text made only of whitespace counts as empty, e.g. "   " trims to "" and is rejected.
        if (TextUtils.isEmpty(binding.editEvaluate.getText().toString())
                || TextUtils.isEmpty(binding.editEvaluate.getText().toString().trim())) {
            Toast.makeText(this, "订单的评价内容不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        showLoading();
        //提交图片，获得图片url
        //提交评价
        Map<String, Object> params = new HashMap<>();
        params.put("eva_ord_id", orderId);
        params.put("eva_score", score);
        // eva_txt is sent untrimmed; only the check above uses the trimmed text.
        params.put("eva_txt", binding.editEvaluate.getText().toString());

        List<Observable<Bean<PhotoUpload>>> uploads = new ArrayList<>();
        for (String url : selectedImages) {
            // Observable.just evaluates its argument at once, so every photo is decoded and
            // base64-encoded here on the calling thread while the list is built, before any
            // scheduler applies. The key is the local path, which is sent as imgName.
            Observable<Bean<PhotoUpload>> flowable = Observable.just(new KeyValuePair(url,
                    BitmapUtils3.bitmapToBase64(BitmapUtils3.decodeSampledBitmap(url)))).flatMap(new Function<KeyValuePair,
                    ObservableSource<Bean<PhotoUpload>>>() {
                @Override
                public ObservableSource<Bean<PhotoUpload>> apply(KeyValuePair keyValuePair) throws Exception {
                    Map<String, String> base64Params = new HashMap<>();
                    base64Params.put("cate", "evaluate");
                    base64Params.put("imgName", keyValuePair.key);
                    base64Params.put("imgurl", "data:image/jpeg;base64," + keyValuePair.value);

                    // On error, each upload is resubscribed up to 3 more times before the whole
                    // submit fails.
                    return RemoteServer.get().uploadImg(base64Params).retry(3);
                }
            });
            uploads.add(flowable);
        }

        // concatEager subscribes to all uploads at once but emits the results in list order, so
        // the i in eva_img[i] matches position i in selectedImages. With no photos, toList yields
        // an empty list and the evaluation is posted with no eva_img keys.
        Observable.concatEager(uploads)
                .toList()
                .flatMap(new Function<List<Bean<PhotoUpload>>, SingleSource<Map<String, Object>>>() {
                    @Override
                    public SingleSource<Map<String, Object>> apply(List<Bean<PhotoUpload>> beans) throws Exception {
                        Map<String, Object> map = new HashMap<>();
                        for (int i = 0; i < beans.size(); i++) {
                            Bean<PhotoUpload> b = beans.get(i);

                            // Two uploads give eva_img[0] and eva_img[1], each holding the
                            // server's sfile path.
                            map.put("eva_img[" + i + "]", b.getData().getSfile());
                        }
                        return Single.just(map);
                    }
                }).toObservable()
                .flatMap(new Function<Map<String, Object>, ObservableSource<Bean<Object>>>() {
                    @Override
                    public ObservableSource<Bean<Object>> apply(Map<String, Object> map) throws Exception {
                        // The upload paths are merged into the same params map that already holds
                        // the order id, score and text, so one save request sends them all.
                        params.putAll(map);
                        return RemoteServer.get().saveUserEvaluate(params);
                    }
                })
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<Object>(this) {
                    @Override
                    public void onSuccess(Bean<Object> bean) {
                        Toast.makeText(EvaluateActivity.this, "评价成功", Toast.LENGTH_SHORT).show();
                        // finish runs only on the success callback; errors are handled by
                        // BeanObserver.
                        finish();
                    }
                });
    }


    private static final int REQ_SELECT_IMAGE = 999;
    /**
     * The order of this list sets both tile order and upload order. After refreshImageViews it is
     * the same list object as selectedImages, so a removal through either name shows in both.
     */
    ArrayList<String> imagePaths = new ArrayList<>();//当前显示的照片
    /**
     * Starts as its own empty list and is replaced by imagePaths on every refresh; submit, delete
     * and preview all read it.
     */
    private ArrayList<String> selectedImages = new ArrayList<>();

    /**
     * Keyed by the original name each upload reports; removeImage drops the entry whose key equals
     * the removed path's file name without its extension.
     */
    Map<String, PhotoUpload> uploadedPhotos = new HashMap<>();//已经上传的照片


    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker request is handled, and resultCode is not checked, so any result that
        // carries items is used.
        if (requestCode == REQ_SELECT_IMAGE) {
            if (data != null) {
                // Picked items come under "extra_result_items"; only their local paths are kept,
                // appended after the photos already shown.
                ArrayList<ImageItem> items = (ArrayList<ImageItem>)
                        data.getSerializableExtra("extra_result_items");
                if (items != null) {
                    ArrayList<String> urls = new ArrayList<>();
                    for (int i = 0; i < items.size(); i++) {
                        urls.add(items.get(i).path);
                    }
                    imagePaths.addAll(urls);
                    refreshImageViews();

                    // The upload starts after the tiles are redrawn, so the screen updates without
                    // waiting for the network.
                    uploadPurchaseImages();
                }

            }
        }
    }


    /**
     * 上传采购的照片
     */
    private void uploadPurchaseImages() {
        // Uploads every path in imagePaths, not only the new ones, under category "purchase" and
        // with no retry. flatMap lets the uploads finish in any order, and each result is stored
        // in uploadedPhotos under its original name. An error is only logged, and it ends the
        // stream, so no later results are stored.
        Observable.fromIterable(imagePaths)
                .flatMap(new Function<String, ObservableSource<KeyValuePair>>() {
                    @Override
                    public ObservableSource<KeyValuePair> apply(String s) throws Exception {
                        return Observable.just(new KeyValuePair(s, BitmapUtils3.bitmapToBase64(BitmapUtils3.decodeSampledBitmap(s))));

                    }
                })
                .flatMap(new Function<KeyValuePair, ObservableSource<Bean<PhotoUpload>>>() {
                    @Override
                    public ObservableSource<Bean<PhotoUpload>> apply(KeyValuePair keyValuePair) throws Exception {
                        Map<String, String> base64Params = new HashMap<>();
                        base64Params.put("cate", "purchase");
                        base64Params.put("imgName", keyValuePair.key);
                        base64Params.put("imgurl", "data:image/jpeg;base64," + keyValuePair.value);
                        return RemoteServer.get().uploadImg(base64Params);
                    }
                })
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Object o) {
                        Bean<PhotoUpload> bean = (Bean<PhotoUpload>) o;

                        handleUpload(bean);
                    }

                    public void handleUpload(Bean<PhotoUpload> bean) {
                        // A later upload with the same original name replaces the earlier entry.
                        uploadedPhotos.put(bean.getData().getOriname(), bean.getData());

                    }

                    @Override
                    public void onError(Throwable t) {
                        Log.e("EvaluateActivity", "onFail: ", t);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void removeImage(int i) {
        // Removing from selectedImages also removes from imagePaths, because refreshImageViews
        // made them one list.
        String removed = selectedImages.remove(i);
        // When a take-photo tile sits at index 0, image i is child i+1. Without one (eight
        // photos), image i is child i, and a take-photo tile is added back because a slot is now
        // free.
        if ("1".equals(binding.picGroup.getChildAt(0).getTag())) {//拍照按钮
            binding.picGroup.removeViewAt(i + 1);
        } else {
            binding.picGroup.removeViewAt(i);
            //加上拍照
            addTakePhotoView((FlexboxLayout.LayoutParams) binding.picGroup.getChildAt(0).getLayoutParams());
        }
        Animation animation = new AlphaAnimation(0.0f, 1.0f);

        binding.picGroup.setLayoutAnimation(new LayoutAnimationController(animation));

        // The path is reduced to its file name to find the matching uploaded entry.
        String name = getFileName(removed);

        uploadedPhotos.remove(name);
    }

    private String getFileName(String url) {
        // Takes the text between the last slash and the last dot, e.g. "/sdcard/DCIM/a.jpg" gives
        // "a". For "/dir.v2/file" the dot comes before the slash, so end becomes the length and
        // "file" is returned; with no slash, start is -1 and the name begins at index 0.
        int start = url.lastIndexOf("/");
        int end = url.lastIndexOf(".");
        // no extension in the last path segment
        if (end <= start) {
            end = url.length();
        }
        return url.substring(start + 1, end);
    }


    /**
     * 刷新采购照片
     */
    private void refreshImageViews() {
        // The first child's layout params are read before clearing and reused for every tile, so
        // picGroup must hold at least one child at this point.
        FlexboxLayout.LayoutParams flexboxLayoutParams = (FlexboxLayout.LayoutParams) binding.picGroup.getChildAt(0).getLayoutParams();
        binding.picGroup.removeAllViews();
        // The take-photo tile goes first only when the form is editable and holds fewer or more
        // than eight photos; read-only screens show just the images.
        if (imagePaths.size() != 8 && !readOnly) {
            addTakePhotoView(flexboxLayoutParams);
            //  所有的图片
            addImageViews(flexboxLayoutParams);

        } else {
            addImageViews(flexboxLayoutParams);
        }
        // From here on, selectedImages and imagePaths are the same list object.
        selectedImages = imagePaths;
    }

    private void addImageViews(FlexboxLayout.LayoutParams flexboxLayoutParams) {
        for (int i = 0; i < imagePaths.size(); i++) {
            String url = imagePaths.get(i);
            View deleteView = getLayoutInflater().inflate(R.layout.image_delete, null);
            // Each tile gets its own copy of the shared params instead of sharing one params
            // object.
            deleteView.setLayoutParams(new FlexboxLayout.LayoutParams(flexboxLayoutParams));

            Glide.with(this)
                    .load(url)
                    .apply(ImageLoader2.getDefaultOptions())
                    .into((ImageView) deleteView.findViewById(R.id.image));

            ImageView deleteImg = (ImageView) deleteView.findViewById(R.id.delete);
            // The URL is stored as a tag and looked up with indexOf at click time, because earlier
            // removals shift positions; with duplicate paths, the first match wins.
            deleteImg.setTag(url);
            deleteImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    removeImage(selectedImages.indexOf(view.getTag().toString()));
                }
            });
            if (readOnly) {
                deleteImg.setVisibility(View.GONE);
            }
            deleteView.setTag(url);
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The preview opens on the full selectedImages list, starting at the clicked
                    // photo's position.
                    ImageListActivity.startWithUrls(EvaluateActivity.this, selectedImages, selectedImages.indexOf(view.getTag().toString()));
                }
            });
            binding.picGroup.addView(deleteView);
        }

    }

    private void addTakePhotoView(FlexboxLayout.LayoutParams flexboxLayoutParams) {
        //拍照 input
        View takephoView = getLayoutInflater().inflate(R.layout.view_take_photo, null);
        // Tag "1" marks this tile; removeImage checks it to tell whether the image tiles are
        // shifted by one.
        takephoView.setTag("1");
        takephoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //选择图片
                if (binding.picGroup.getChildCount() < 9) {
                    pickImages();
                } else {
                    Toast.makeText(EvaluateActivity.this, "最多只支持上传8张图片", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Inserted at index 0 so it always comes before the image tiles.
        binding.picGroup.addView(takephoView, 0, flexboxLayoutParams);//加上头位置
    }

    private void showScoreText(int score) {
        // 0 and 1 share the lowest label; values outside 0..5 leave the text unchanged.
        if (score == 0) {
            binding.status.setText("非常差");
        } else if (score == 1) {
            binding.status.setText("非常差");
        } else if (score == 2) {
            binding.status.setText("差");
        } else if (score == 3) {
            binding.status.setText("一般");
        } else if (score == 4) {
            binding.status.setText("好");
        } else if (score == 5) {
            binding.status.setText("非常好");
        }

    }

}
