/*
 * Runs a screen for building a parts purchase request: a car brand, an address, a remark, an
 * optional 17-character VIN and up to eight photos. The brand can come from a brand picker, from a
 * VIN lookup or from the brand search on the remark field. The address comes from the server's
 * saved user area or from a city dialog. Photo paths from the camera or gallery collect in one
 * list that is drawn as thumbnails in picGroup, with a take-photo button at index 0 while fewer
 * than eight are held. Submitting checks the inputs, asks the phone-authorization question,
 * uploads each photo as base64, then sends the save request with the returned file names.
 */
package com.belretro.pjl.activity.order;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.LayoutAnimationController;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.flexbox.FlexboxLayout;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.kernal.smartvision.activity.SmartvisionCameraActivity;
import com.kernal.smartvision.view.SafeKeyboard;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.view.ScreenUtils;
import com.selnovio.takephoto.TakePhotoHelper;
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.activity.ImageListActivity;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.AreaBean;
import com.belretro.pjl.bean.Band;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.CityTextBean;
import com.belretro.pjl.bean.PhotoUpload;
import com.belretro.pjl.bean.PjlNads;
import com.belretro.pjl.databinding.ActivityRepairBuyBinding;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.AuthorityDialog;
import com.belretro.pjl.utils.BitmapUtils3;
import com.belretro.pjl.utils.BrandRepository;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.KeyValuePair;
import com.belretro.pjl.utils.PrefsUtils;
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
import java.util.concurrent.TimeUnit;

/**
 * 维修求购页面
 */
public class RepairBuyActivity extends BaseActivity<ActivityRepairBuyBinding> implements View.OnClickListener {
    /**
     * Created in initData, and onResume calls hideKeyboard on it without a null check, so initData
     * has to run before the first onResume.
     */
    private SafeKeyboard keyboard;
    /**
     * Set only from the "show_keyboard" extra in onNewIntent; while false, onResume hides the
     * keyboard.
     */
    private boolean showKeyboard;
    /**
     * Comma-joined province, city and optional area ids, filled by handleUserArea or the city
     * dialog; submit refuses to run while it is empty.
     */
    private String addressIds;
    /**
     * Holds the VIN passed in the intent; the lookup and the submit read vinEdit's text instead of
     * this field.
     */
    private String vin;
    /**
     * Replaced by whichever brand source answers last: the picker result (code 12), the VIN lookup
     * or the brand search listener; submit needs it non-null.
     */
    private Band selectedBand;
    private AreaBean userArea;
    /**
     * Latest ad from loadAds; it stays null until that request succeeds, and the ad image click
     * passes it on as it is.
     */
    private PjlNads adsData;
    /**
     * 待发送的图片路径
     */
    private ArrayList<String> photoPaths = new ArrayList<>();
    /**
     * 已展示在UI上的图片
     */
    private ArrayList<String> displayedPhotos = new ArrayList<>();
    /**
     * 已上传的图片, key是图片名, value是对象
     */
    private Map<String, PhotoUpload> photoUploads = new HashMap<>();

    /**
     * Stores the VIN under "const.KEY", the key that initData and onNewIntent read back.
     */
    public static void launch(final Activity activity, String vin) {
        Intent intent = new Intent(activity, RepairBuyActivity.class);
        intent.putExtra("const.KEY", vin);
        activity.startActivity(intent);
    }

    /**
     * Runs when this activity is reused for a new intent; it re-reads the VIN and the keyboard
     * flag and writes the VIN into vinEdit, which feeds the debounced lookup set up in initData.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        vin = "";
        if (intent != null) {
            vin = intent.getStringExtra("const.KEY");
            showKeyboard = intent.getBooleanExtra("show_keyboard", false);
        }
        if (showKeyboard) {
            showKeyboardDelayed();
        }
        binding.vinEdit.setText(vin);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repair_buy;
    }

    /**
     * Wires the screen once: shows the one-time VIN tip, fills vinEdit, attaches listeners and the
     * custom keyboard, then starts the user-area and ad requests, which run independently.
     */
    @Override
    protected void initData() {
        vin = "";
        if (getIntent() != null) {
            vin = getIntent().getStringExtra("const.KEY");
        }
        showVinTipDialog();
        binding.vinEdit.setText(vin);
        // Tag "1" marks the take-photo button; removePhoto checks this tag on child 0 to know
        // whether thumbnails are offset by one.
        binding.addPic.setTag("1");//设置照相标识
        binding.addBrand.setOnClickListener(this);
        binding.addPic.setOnClickListener(this);
        binding.locationGroup.setOnClickListener(this);
        //扫描车架号
        binding.scan.setOnClickListener(this);
        binding.toolbar.setRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RepairBuyActivity.this, OrderMenuActivity.class);
                startActivity(intent);
            }
        });
        binding.vinEdit.clearFocus();
        keyboard = new SafeKeyboard(getApplicationContext(), binding.keyboardViewPlace,
                binding.vinEdit, 1, false);
        // RxBinding's textChanges also emits the current text on subscribe, so a 17-character VIN
        // passed in the intent is looked up at once; typing 17 characters quickly yields one
        // lookup 500 ms after the last keystroke.
        addDisposable(RxTextView.textChanges(binding.vinEdit)
                .debounce(500, TimeUnit.MILLISECONDS)
                .map(new Function<CharSequence, String>() {
                    @Override
                    public String apply(CharSequence charSequence) throws Exception {
                        return charSequence.toString();
                    }
                })
                .compose(RxSchedulers.<String>composeSchedulers())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String vin) throws Exception {
                        searchBrandByVin();
                    }
                }));
        // Only the first tap in each 3-second window reaches validateAndSubmit; taps that follow
        // within those 3 seconds are dropped.
        addDisposable(RxView.clicks(binding.post)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        validateAndSubmit();
                    }
                }));
        // A brand chosen from the search on editMsg replaces any brand set earlier by the picker
        // or the VIN lookup.
        BrandRepository.getInstance().bindBrandSearch(this, binding.editMsg, new BrandRepository
                .OnBandSelectedListener() {
            @Override
            public void onBandSelected(Band band) {
                selectedBand = band;
                showBrand(selectedBand.getBrand_code(), selectedBand.getBrand_name());
            }
        });
        // Uses the ad slot 91, the same slot that loadAds requests and handleAds reports.
        binding.orderMenuImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAdClick(adsData, 91);
            }
        });

        loadUserArea();
        loadAds();
    }

    /**
     * Sends an empty parameter map; the server decides which area belongs to the user.
     */
    private void loadUserArea() {
        HashMap<String, Object> map = new HashMap<>();
        RemoteServer.get()
                .getUserArea(map)
                .compose(RxSchedulers.<Bean<AreaBean>>composeSchedulers())
                .subscribe(new TObserver<Bean<AreaBean>>(this) {
                    @Override
                    public void onSuccess(Bean<AreaBean> bean) {
                        handleUserArea(bean);
                    }
                });
    }

    /**
     * Applies the area only when data is present; otherwise addressIds and the location text keep
     * their earlier values.
     */
    private void handleUserArea(Bean<AreaBean> bean) {
        if (bean != null && bean.getData() != null) {
            userArea = bean.getData();
            addressIds = userArea.getPu_pct_ids();
            binding.location.setText(userArea.getAddr());
        }
    }

    /**
     * Looks up a brand only when vinEdit holds exactly 17 characters; for example, 16 characters
     * return here and send no request.
     */
    private void searchBrandByVin() {
        if (TextUtils.isEmpty(binding.vinEdit.getText().toString())
                || binding.vinEdit.getText().length() != 17) {
            return;
        }
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("vin", binding.vinEdit.getText().toString());
        RemoteServer.get()
                .getBrandByVin(map)
                .compose(RxSchedulers.<Bean<Band>>composeSchedulers())
                .subscribe(new TObserver<Bean<Band>>(this) {
                    @Override
                    public void onSuccess(Bean<Band> bean) {
                        handleBrandByVin(bean);
                    }
                });
    }

    /**
     * Ignores a result whose brand id is empty or "0", or whose name is empty, so a failed lookup
     * keeps the brand chosen before.
     */
    private void handleBrandByVin(Bean<Band> bean) {
        if (bean != null && bean.getData() != null) {
            Band band = bean.getData();
            if (TextUtils.isEmpty(band.getBrand_id()) || TextUtils.equals(band.getBrand_id(), "0") || TextUtils.isEmpty(band
                    .getBrand_name())) {
                return;
            }
            selectedBand = bean.getData();
            showBrand(selectedBand.getBrand_code(), selectedBand.getBrand_name());
        }
    }

    /**
     * 展示 VIN 提示
     */
    private void showVinTipDialog() {
        // The preference defaults to true, so the tip shows on first use; the flag is cleared
        // before the dialog opens, so the tip never shows again even if the dialog is not
        // dismissed.
        boolean b = (boolean) PrefsUtils.getPreference(App.getAppContext(), "repair_first_buy_vin_tip", true);
        if (!b) {
            return;
        }
        PrefsUtils.putPreference(App.getAppContext(), "repair_first_buy_vin_tip", false);
        // Builds a full-screen, top-aligned dialog with no dim; a tap anywhere on its view
        // dismisses it.
        final Dialog dialog = new Dialog(this, R.style.dialog_style);
        final View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_buy_vin_tip, null, false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.getDecorView().setPadding(0, 0, 0, 0);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.TOP;
        window.setAttributes(lp);
        dialog.setContentView(dialogView);
        window.setDimAmount(0);
        dialogView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 12 is the brand picker, 333 a gallery pick whose paths arrive under
        // "file_pic", and 222 a camera shot whose path TakePhotoHelper holds.
        if (requestCode == 12) {
            if (data == null) {
                return;
            }
            selectedBand = data.getParcelableExtra("brand");
            if (selectedBand == null) {
                return;
            }
            showBrand(selectedBand.getBrand_code(), selectedBand.getBrand_name());
        } else if (requestCode == 333) {
            if (null == data) {
                return;
            }
            ArrayList<String> list = (ArrayList<String>) data.getSerializableExtra("file_pic");
            // A null list or a null first path leaves the photos unchanged.
            if ((null == list) || (null == list.get(0))) {
                return;
            }
            // New paths are appended after the existing ones, and the whole thumbnail row is
            // rebuilt from photoPaths.
            photoPaths.addAll(list);
            refreshPhotoViews();
        } else if (requestCode == 222) {
            String path = TakePhotoHelper.getPhotoPath();
            if (TextUtils.isEmpty(path)) {
                return;
            }
            photoPaths.add(path);
            refreshPhotoViews();
        }
    }

    /**
     * Focuses vinEdit and opens the custom keyboard 500 ms later through a Handler on the current
     * thread's looper.
     */
    private void showKeyboardDelayed() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.vinEdit.requestFocus();
                if (keyboard != null) {
                    keyboard.showKeyboard();
                }
            }
        }, 500);
    }

    /**
     * Copies the layout params of picGroup's current first child before clearing it, so picGroup
     * must hold at least one child and every new view takes that size; for example, three photos
     * give four children with the button at index 0, while eight photos give eight thumbnails and
     * no button.
     */
    private void refreshPhotoViews() {
        FlexboxLayout.LayoutParams layoutParams = (FlexboxLayout.LayoutParams) binding.picGroup.getChildAt(0).getLayoutParams();
        binding.picGroup.removeAllViews();

        if (photoPaths.size() == 8) {
            addPhotoViews(layoutParams);
        } else {
            addTakePhotoButton(layoutParams);
            addPhotoViews(layoutParams);
        }
        // From here on both fields name the same list, so removing from displayedPhotos also
        // shrinks photoPaths and the remaining-count limit passed to the photo picker.
        displayedPhotos = photoPaths;
    }

    /**
     * 添加拍照按钮
     */
    private void addTakePhotoButton(FlexboxLayout.LayoutParams layoutParams) {
        // The new button carries tag "1" and is inserted at index 0, in front of the thumbnails.
        View photoButton = getLayoutInflater().inflate(R.layout.view_take_photo, null);
        photoButton.setTag("1");//设置照相标识
        photoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button exists only while fewer than eight photos are held, so the child
                // count here stays below 9; the picker limit is 8 minus the photos held, for
                // example 5 photos allow 3 more.
                if (binding.picGroup.getChildCount() < 9) {
                    // The permission explanation shows only until a grant has been stored under
                    // "startScan_state".
                    boolean isScan = (boolean) PrefsUtils.getPreference(App.getAppContext(), "startScan_state", false);
                    if (!isScan) {
                        AuthorityDialog.show(RepairBuyActivity.this, "相机和存储权限说明:", "用于拍照和获取图片");
                    }
                    //1.获取相机权限 2.获取读写内存的权限
                    RxPermissions rxPermissions = new RxPermissions(RepairBuyActivity.this);
                    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission
                            .READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean returnValue) throws Exception {
                                    // On a grant the flag is stored and the picker opens; on a
                                    // denial only the explanation dialog is closed.
                                    if (returnValue) {
                                        PrefsUtils.putPreference(App.getAppContext(), "startScan_state", true);
                                        AuthorityDialog.dismiss();
                                        //设置最大上传size
                                        TakePhotoHelper.startTakePhotoWithLimit(RepairBuyActivity.this, "local", 800, 8 - photoPaths.size(), 8);
                                    } else {
                                        AuthorityDialog.dismiss();
                                    }
                                }
                            });
                } else {
                    Toast.makeText(RepairBuyActivity.this, "最多只支持上传8张图片", Toast.LENGTH_SHORT).show();
                }
            }
        });
        binding.picGroup.addView(photoButton, 0, layoutParams);
    }

    /**
     * Appends one thumbnail per path after any button; the delete button and the frame are both
     * tagged with the path, so clicks look up the current index at click time, which stays correct
     * after earlier removals shift positions.
     */
    private void addPhotoViews(FlexboxLayout.LayoutParams layoutParams) {
        for (int i = 0; i < photoPaths.size(); i++) {
            final String path = photoPaths.get(i);
            FrameLayout frameLayout = (FrameLayout) getLayoutInflater().inflate(R.layout.image_delete, null);
            frameLayout.setLayoutParams(new FlexboxLayout.LayoutParams(layoutParams));
            ImageView img = (ImageView) frameLayout.findViewById(R.id.image);
            Glide.with(this).load(path).into(img);
            frameLayout.findViewById(R.id.delete).setTag(path);
            frameLayout.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With photos a, b and c, deleting b after a was removed finds index 0 in the
                    // list as it is now, not the index b had when drawn.
                    removePhoto(displayedPhotos.indexOf(v.getTag().toString()));
                }
            });

            frameLayout.setTag(path);
            frameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the full viewer over all displayed photos, starting at the tapped one.
                    ImageListActivity.startWithUrls(RepairBuyActivity.this, displayedPhotos, displayedPhotos.indexOf(v
                            .getTag().toString()));
                }
            });
            binding.picGroup.addView(frameLayout);
        }
    }

    /**
     * The list index maps to view index plus one when the button is at 0; with eight photos and no
     * button, the view at the same index is removed and the button is re-added, since the count
     * drops to seven.
     */
    private void removePhoto(int indexOf) {
        String path = displayedPhotos.remove(indexOf);
        if ("1".equals(binding.picGroup.getChildAt(0).getTag())) {
            binding.picGroup.removeViewAt(indexOf + 1);
        } else {
            binding.picGroup.removeViewAt(indexOf);
            // Takes the layout params from the new first child, a thumbnail, so the restored
            // button matches the thumbnail size.
            addTakePhotoButton((FlexboxLayout.LayoutParams) binding.picGroup.getChildAt(0).getLayoutParams());
        }

        // Sets a fade-in animation for later layout changes of picGroup.
        binding.picGroup.setLayoutAnimation(new LayoutAnimationController(new AlphaAnimation(0, 1)));

        String imageName = extractImageName(path);
        // Drops any cached upload entry keyed by the image name derived from the path.
        photoUploads.remove(imageName);
    }

    /**
     * 取路径中最后一个"/"之后到第一个"."之前的部分作为图片名, 取不到时返回原路径
     */
    private String extractImageName(String path) {
        // Null, empty and one-character paths are returned unchanged.
        if (TextUtils.isEmpty(path) || path.length() < 2) {
            return path;
        }

        try {
            // For "/sdcard/DCIM/a1.jpg", start is 13 and end 15, which gives "a1"; with no dot the
            // whole path is returned, and when the first dot comes before the last slash,
            // substring throws and the catch returns the path.
            int start = path.lastIndexOf("/") + 1;
            int end = path.indexOf(".");
            if (TextUtils.equals(end + "", "-1")) {
                return path;
            }
            return path.substring(start, end);
        } catch (Exception e) {
            e.printStackTrace();
            return path;
        }
    }

    /**
     * Builds the logo address from the brand code plus ".png"; each part applies only when
     * non-empty, so an empty name keeps the previous brand text.
     */
    private void showBrand(String carCode, String carName) {
        if (!TextUtils.isEmpty(carCode)) {
            String image = "https://www.brand-logos.example/static/images/chebiao/70/" + carCode + ".png";
            Glide.with(this).load(image).into(binding.bandIcon);
        }
        if (!TextUtils.isEmpty(carName)) {
            binding.brandName.setText(carName);
        }
    }

    /**
     * 显示城市选择Dialog
     */
    private void showCityDialog() {
        // Pre-selects the dialog with the current ids when present, so reopening starts at the
        // last choice.
        SelectorCityDialog cityDialog = new SelectorCityDialog(RepairBuyActivity.this);
        cityDialog.show();
        if (!TextUtils.isEmpty(addressIds)) {
            cityDialog.setFirstCity(addressIds);
        }
        cityDialog.setmCityDialogListener(new SelectorCityDialog.CityDialogListener() {
            @Override
            public void onCityDialogListener(CityTextBean provice, CityTextBean city, CityTextBean area) {
                // The label is "province city " plus the area text; for example, ids 11, 1101 and
                // 110105 become "11,1101,110105", and the area id is left out when the area is
                // null or has empty text.
                String text = provice.getText() + " " + city.getText() + " ";
                if (area != null) {
                    text += area.getText();
                }
                binding.location.setText(text);

                StringBuilder sb = new StringBuilder();
                sb.append(provice.getValue());
                sb.append(",");
                sb.append(city.getValue());
                if (area != null && !TextUtils.isEmpty(area.text)) {
                    sb.append(',');
                    sb.append(area.getValue());
                }
                addressIds = sb.toString();
            }
        });
    }

    /**
     * Hides the custom keyboard on each resume unless the last new intent asked for it to be
     * shown.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!showKeyboard) {
            keyboard.hideKeyboard();
        }
    }

    /**
     * Checks, in order, brand, address, a remark or at least one photo, and a VIN that is either
     * empty or exactly 17 characters; the first failure shows a toast and stops.
     */
    private void validateAndSubmit() {
        if (null == selectedBand) {
            showToast2("请选择汽车品牌");
            return;
        }
        if (TextUtils.isEmpty(addressIds)) {
            showToast2("请选择地址");
            return;
        }
        if (TextUtils.isEmpty(binding.editMsg.getText().toString()) && displayedPhotos.size() <= 0) {
            showToast2("图片信息和配件说明不能都为空");
            return;
        }
        if (!TextUtils.isEmpty(binding.vinEdit.getText().toString()) && binding.vinEdit.getText().length() != 17) {
            showToast2("请输入17位数的VIN");
            return;
        }
        // The answer from the phone-authorization dialog becomes the call permission flag sent
        // with the request.
        showPhoneAuthorizeDialog(new BaseActivity.PhoneAuthCallback() {
            @Override
            public void onResult(boolean agree) {
                submitPurchase(agree);
            }
        });

    }

    /**
     * Repeats the same checks, because it runs later from the dialog callback and the inputs may
     * have changed in between.
     */
    private void submitPurchase(boolean isCall) {
        if (null == selectedBand) {
            showToast2("请选择汽车品牌");
            return;
        }
        if (TextUtils.isEmpty(addressIds)) {
            showToast2("请选择地址");
            return;
        }
        if (TextUtils.isEmpty(binding.editMsg.getText().toString()) && displayedPhotos.size() <= 0) {
            showToast2("图片信息和配件说明不能都为空");
            return;
        }
        if (!TextUtils.isEmpty(binding.vinEdit.getText().toString()) && binding.vinEdit.getText().length() != 17) {
            showToast2("请输入17位数的VIN");
            return;
        }

        final Map<String, Object> params = new HashMap<>();
        //求购车型
        params.put("pur_model", binding.brandName.getText().toString());
        if (null != selectedBand) {
            //求购品牌
            params.put("pur_brand_id", selectedBand.getBrand_id());
        }
        if (!TextUtils.isEmpty(binding.vinEdit.getText().toString())) {
            //vin
            params.put("pur_vin", binding.vinEdit.getText().toString());
        }
        if (!TextUtils.isEmpty(binding.editMsg.getText().toString())) {
            //配件说明
            params.put("remark", binding.editMsg.getText().toString());
        }
        //省市区
        params.put("address", binding.location.getText().toString
                ());
        params.put("address_ids", addressIds);

        // 是否 允许 授权
        params.put("pur_iscall", isCall ? 1 : 0);

        showLoading();
        // Builds one upload observable per displayed photo, in display order.
        List<ObservableSource<Bean<PhotoUpload>>> list = new ArrayList<>();

        for (String path : displayedPhotos) {

            // Decoding and base64 encoding run here for every photo before any upload is
            // subscribed.
            Bitmap bitmap = BitmapUtils3.decodeSampledBitmap(path);
            String base64 = BitmapUtils3.bitmapToBase64(bitmap);
            // Each upload sends category "purchase", the full path as imgName and a JPEG data URL;
            // retry(3) resubscribes up to three times after an error.
            list.add(Observable.just(new KeyValuePair(path, base64))
                    .flatMap(new Function<KeyValuePair, ObservableSource<Bean<PhotoUpload>>>() {
                        @Override
                        public ObservableSource<Bean<PhotoUpload>> apply(KeyValuePair pair) throws Exception {
                            Map<String, String> params = new HashMap<>();
                            params.put("cate", "purchase");
                            params.put("imgName", pair.key);
                            params.put("imgurl", "data:image/jpeg;base64," + pair.value);
                            return RemoteServer.get().uploadImg(params).retry(3);
                        }
                    }));
        }
        // concatEager starts all uploads together but emits their results in list order, so
        // pur_imgs[i] matches the i-th photo; with no photos the list is empty and the save goes
        // out without image keys.
        Observable.concatEager(list)
                .toList()
                .flatMap(new Function<List<Bean<PhotoUpload>>, SingleSource<Map<String, Object>>>() {
                    @Override
                    public SingleSource<Map<String, Object>> apply(List<Bean<PhotoUpload>> beanList) throws Exception {
                        Map<String, Object> map = new HashMap<>();
                        for (int i = 0; i < beanList.size(); i++) {
                            // Each key takes the stored file name from that upload's response
                            // data.
                            map.put("pur_imgs[" + i + "]", beanList.get(i).getData().getSfile());
                        }
                        return Single.just(map);
                    }
                })
                .toObservable()
                .flatMap(new Function<Map<String, Object>, ObservableSource<Bean<String>>>() {

                    @Override
                    public ObservableSource<Bean<String>> apply(Map<String, Object> imgParams) throws Exception {
                        // Merges the image keys into the form fields built above, then sends the
                        // save request.
                        params.putAll(imgParams);
                        return RemoteServer.get().ajaxSavePurchase(params);
                    }
                })
                .compose(RxSchedulers.<Bean<String>>composeSchedulers())
                .subscribe(new BeanObserver<String>(this) {
                    @Override
                    public void onSuccess(Bean<String> bean) {
                        // Shows the success dialog with the string the save returned.
                        showOrderSuccessDialog(bean.getData());
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_pic:
                // Same flow as the take-photo button, except that only write-storage and camera
                // permission are requested here.
                if (binding.picGroup.getChildCount() < 9) {
                    boolean isScan = (boolean) PrefsUtils.getPreference(App.getAppContext(), "startScan_state", false);
                    if (!isScan) {
                        AuthorityDialog.show(RepairBuyActivity.this, "相机和存储权限说明:", "用于拍照和获取图片");
                    }
                    //1.获取相机权限 2.获取读写内存的权限
                    RxPermissions rxPermissions = new RxPermissions(RepairBuyActivity.this);
                    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission
                            .CAMERA)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean returnValue) throws Exception {
                                    if (returnValue) {
                                        PrefsUtils.putPreference(App.getAppContext(), "startScan_state", true);
                                        AuthorityDialog.dismiss();
                                        //设置最大上传size
                                        TakePhotoHelper.startTakePhotoWithLimit(RepairBuyActivity.this, "local", 800, 8 - photoPaths.size(), 8);
                                    } else {
                                        AuthorityDialog.dismiss();
                                    }
                                }
                            });
                } else {
                    Toast.makeText(RepairBuyActivity.this, "最多只支持上传8张图片", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.add_brand:
                // Opens the brand picker tagged "buy_fast"; its result comes back under request
                // code 12.
                Intent brandIntent = new Intent();
                brandIntent.setClass(this, CarBandActivity1.class);
                brandIntent.putExtra("const.string1", "buy_fast");
                startActivityForResult(brandIntent, 12);
                break;
            case R.id.location_group:
                showCityDialog();
                break;
            case R.id.scan:
                // Shares the "startScan_state" flag with the photo buttons, so a grant in either
                // place skips the explanation in both.
                boolean isScan = (boolean) PrefsUtils.getPreference(App.getAppContext(), "startScan_state", false);
                if (!isScan) {
                    AuthorityDialog.show(RepairBuyActivity.this, "相机和存储权限说明:", "用于扫描车架号以及获取图片扫描车架号");
                }
                //1.获取相机权限 2.获取读写内存的权限
                RxPermissions rxPermissions = new RxPermissions(RepairBuyActivity.this);
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission
                        .READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean returnValue) throws Exception {
                                if (returnValue) {
                                    PrefsUtils.putPreference(App.getAppContext(), "startScan_state", true);
                                    AuthorityDialog.dismiss();
                                    // Starts the VIN camera for a result with request code 1523.
                                    SmartvisionCameraActivity.startMyCameraForResult(RepairBuyActivity.this, "RepairBuyActivity", 1523);
                                } else {
                                    AuthorityDialog.dismiss();
                                }
                            }
                        });
                break;
        }
    }

    /**
     * Requests ad slot 91 for a screen size formatted as "width*height", for example "1080*1920",
     * and adds the saved province id only when it is non-empty.
     */
    private void loadAds() {
        String province = (String) PrefsUtils.getPreference(App.getAppContext(), "location_province_id", "");
        Map<String, Object> map = new HashMap<>();
        map.put("paId", 91);
        map.put("size", ScreenUtils.getScreenWidth(this) + "*" + ScreenUtils.getScreenHeight(this));
        if (!TextUtils.isEmpty(province)) {
            map.put("pctIds", province);
        }
        RemoteServer.get()
                .pjlNads(map)
                .compose(RxSchedulers.<Bean<PjlNads>>composeSchedulers())
                .subscribe(new TObserver<Bean<PjlNads>>(this) {
                    @Override
                    public void onSuccess(Bean<PjlNads> bean) {
                        handleAds(bean);
                    }
                });
    }

    /**
     * Keeps the ad for clicks, shows its image with 6 dp rounded corners only when an image
     * address is present, and reports an impression whenever data arrives, even with no image.
     */
    private void handleAds(Bean<PjlNads> bean) {
        if (bean != null && bean.getData() != null) {
            adsData = bean.getData();

            if (!TextUtils.isEmpty(bean.getData().getAds_img())) {
                binding.orderMenuImage.setVisibility(View.VISIBLE);
                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(CommonUtils.dp2px(RepairBuyActivity
                        .this, 6)));
                Glide.with(this).load(bean.getData().getAds_img()).apply(options).into(binding.orderMenuImage);
            }

            reportAdShow(adsData.getAds_id(), 91, "", "", "");
        }
    }
}
