/*
 * Builds and submits a purchase request for car parts. The request carries a car model, a list of
 * parts, a delivery address, an optional VIN, a remark and up to eight photos. initData seeds
 * state from intent extras, which may be a map, a parcelable part list, a single part, or a site
 * and product id pair. It then starts several independent requests whose callbacks fill purchase,
 * partList, intentParams and the views in whatever order they return. partList drives both the
 * part rows and the submitted pup_* fields, and photoPaths and photoUrls back the photo grid.
 * Submitting validates the form, asks for phone authorization, uploads every photo, then saves the
 * order with the file names the server returns.
 */
package com.belretro.pjl.activity.order;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.LayoutAnimationController;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.flexbox.FlexboxLayout;
import com.jakewharton.rxbinding2.view.RxView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.view.ScreenUtils;
import com.selnovio.takephoto.TakePhotoHelper;
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.activity.ImageListActivity;
import com.belretro.pjl.activity.shop.ShopActivity;
import com.belretro.pjl.activity.vin.VinSourceHolder;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Band;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.BrandOrder;
import com.belretro.pjl.bean.CityTextBean;
import com.belretro.pjl.bean.InitPurchase;
import com.belretro.pjl.bean.ModelDes;
import com.belretro.pjl.bean.PartSearch;
import com.belretro.pjl.bean.PhotoUpload;
import com.belretro.pjl.bean.PjlNads;
import com.belretro.pjl.databinding.ActivityNewOrderBinding;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.BitmapUtils;
import com.belretro.pjl.utils.BitmapUtils3;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.DialogUtils;
import com.belretro.pjl.utils.GlideHelper;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.KeyValuePair;
import com.belretro.pjl.utils.PrefsUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.view.AmountView;
import com.belretro.pjl.view.SelectorCityDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds all form state in fields shared by the network callbacks, the list builders and
 * onActivityResult, so any of them may overwrite what another set earlier.
 */
public class NewOrderActivity extends BaseActivity<ActivityNewOrderBinding> {
    /**
     * Starts as the intent's map or an empty map, and later gains mod3Id, brandId and pur_brand_id
     * from callbacks and results. submitPurchase reads those keys, and loadCartData and
     * loadModelInfo do nothing while it is empty.
     */
    Map<String, Object> intentParams;
    /**
     * Replaced wholesale when the cart request succeeds, so an address or cart array set on the
     * earlier object does not carry over.
     */
    InitPurchase purchase;
    /**
     * Default address from the parameterless init request; showCitySelector falls back to its ids
     * when purchase has none.
     */
    InitPurchase.AddrBean addr;
    private LinearLayout keyboardContainer;
    /**
     * Ad data from the last successful loadAds call; it stays null until then and is handed to
     * onAdClick as it is.
     */
    private PjlNads ads;
    //选中的图片
    ArrayList<String> photoPaths = new ArrayList<>();
    /**
     * Upload results keyed by the server's original name for the file; removePhoto deletes entries
     * by the file name stripped of folder and extension.
     */
    Map<String, PhotoUpload> uploadedPhotos = new HashMap<>();
    /**
     * After refreshPhotoList this refers to the same list object as photoPaths, because it is a
     * plain reference assignment, so removing from one also removes from the other.
     */
    private ArrayList<String> photoUrls = new ArrayList<>();

    /**
     * Source of truth for the parts shown and submitted; row editors write straight into these
     * objects.
     */
    private List<PartSearch> partList = new ArrayList<>();

    /**
     * Both extras must be non-empty for loadPurchaseFromSite to import anything.
     */
    public static void start(Activity activity, String site, String proId) {
        Intent intent = new Intent(activity, NewOrderActivity.class);
        intent.putExtra("const.string", site);
        intent.putExtra("const.string1", proId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_order;
    }

    /**
     * Runs the initial setup: seeds purchase and partList from the intent, then fires the site
     * import, model, cart, default-address and ad requests without waiting on one another.
     */
    @Override
    protected void initData() {
        purchase = new InitPurchase();
        keyboardContainer = findViewById(R.id.ll_keyboard_contain);
        boolean hasCartParts = false;
        // A map extra means the caller supplied car context, and a parcelable car_list alongside
        // it pre-fills the parts.
        if (IntentMapUtils.getMapFromIntent(getIntent()) != null) {
            intentParams = IntentMapUtils.getMapFromIntent(getIntent());
            ArrayList<PartSearch> list = getIntent().getParcelableArrayListExtra("car_list");
            if (list != null && list.size() > 0) {
                hasCartParts = true;
                setCartParts(list);
            }
        } else {
            // Without a map, intentParams stays empty, so the later loadCartData and loadModelInfo
            // calls return at once.
            intentParams = new HashMap<>();
            purchase.setAddr(new InitPurchase.AddrBean());
            purchase.setCartArr(new ArrayList<>());
            //从配件查询来的，使用Key
            PartSearch part = getIntent().getParcelableExtra("const.KEY");
            // A single part from the key extra becomes both a partList entry and a matching cart
            // entry, with the count stored as text.
            if (part != null) {
                partList.add(part);
                InitPurchase.CartArrBean cartArrBean = new InitPurchase.CartArrBean();
                cartArrBean.setPuc_name(part.getPart_name());
                cartArrBean.setPuc_number(part.getOe_num());
                cartArrBean.setPuc_count(part.getCount() + "");
                purchase.getCartArr().add(cartArrBean);
                refreshPartList();
            }
        }

        // Runs only when both site and product id extras are present.
        loadPurchaseFromSite();

        loadModelInfo();
        // When intent parts were already loaded, the cart response must not append its entries a
        // second time.
        loadCartData(hasCartParts);
        // Tag "1" marks the take-photo view; removePhoto checks the first grid child for this tag
        // to know whether the grid is shifted by one.
        binding.takePhoto.setTag("1");

        // An empty parameter map fetches only the default address; the result is applied to
        // whatever purchase object exists when the response arrives.
        Map<String, Object> map = new HashMap<>();
        RemoteServer.get().ajaxInitPurchase(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(NewOrderActivity.this) {
                    @Override
                    public void onSuccess(Object t) {
                        onInitPurchase((Bean<InitPurchase>) t);
                    }

                    @Override
                    public boolean onFail() {
                        return true;
                    }

                    public void onInitPurchase(Bean<InitPurchase> bean) {
                        // The address is shown and copied into purchase only when the response
                        // carries one.
                        addr = bean.getData().getAddr();
                        if (addr != null) {
                            showAddr(addr);
                        }
                    }
                });

        LinearLayout llVin = findViewById(R.id.ll_vin);
        // The VIN row is visible only for a non-empty vin string in the map; the cast means a
        // non-String value there would throw.
        if (intentParams != null
                && intentParams.get("vin") != null
                && !TextUtils.isEmpty((String) intentParams.get("vin"))) {
            llVin.setVisibility(View.VISIBLE);
            binding.vin.setText((String) intentParams.get("vin"));
        } else {
            llVin.setVisibility(View.GONE);
        }

        bindListeners();
        loadAds();
    }

    /**
     * Wires the add-part, shop, choose-car, address, submit, photo and ad controls; the request
     * codes 13 and 12 used here are matched in onActivityResult.
     */
    private void bindListeners() {
        binding.addPart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewOrderActivity.this, AddPartActivity.class);
                // Publishes the current parts to AddPartActivity's shared selection holder before
                // that screen opens, so it can show them as chosen.
                groupCartParts();
                intent.putExtra("const.bool", true);
                intent.putExtra("const.bool.1", true);
                startActivityForResult(intent, 13);
            }
        });
        binding.shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the shop needs a non-empty mod3Id; otherwise the user is asked to pick a
                // car model first.
                if (intentParams != null && !TextUtils.isEmpty((String) intentParams.get("mod3Id"))) {
                    Intent intent = new Intent(NewOrderActivity.this, ShopActivity.class);
                    Map<String, Object> map = new HashMap<>();
                    map.put("mod3Id", intentParams.get("mod3Id"));
                    IntentMapUtils.putMapInIntent(intent, map);
                    startActivity(intent);
                } else {
                    showToast2("请您先选择车型");
                }
            }
        });
        binding.chooseCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择车品牌
                Intent intent = new Intent(NewOrderActivity.this, CarBandActivity.class);
                startActivityForResult(intent, 12);
            }
        });
        binding.chooseAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCitySelector();
            }
        });
        // throttleFirst drops taps for 3 seconds after an accepted one, so a quick double tap
        // submits only once; the subscription is disposed with the activity.
        addDisposable(RxView.clicks(binding.submit)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        submitOrder();
                    }
                }));

        binding.takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The child count includes the take-photo button, so photos plus button must be
                // under 9. With 3 photos there are 4 children and the picker is allowed 8 − 3 = 5
                // more.
                if (binding.photoFlex.getChildCount() < 9) {
                    RxPermissions rxPermissions = new RxPermissions(NewOrderActivity.this);
                    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    onPermissionResult(aBoolean);
                                }

                                public void onPermissionResult(Boolean granted) throws Exception {
                                    if (granted) {
                                        // Nothing happens when permission is denied; the remaining
                                        // slots are computed from photoPaths at the moment
                                        // permission is granted.
                                        TakePhotoHelper.startTakePhotoWithLimit(NewOrderActivity.this, "local", 800, 8 - photoPaths.size(), 8);
                                    }
                                }
                            });
                } else {
                    Toast.makeText(NewOrderActivity.this, "最多只支持上传8张图片", Toast.LENGTH_SHORT).show();
                }
            }
        });
        binding.adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAdClick(ads, 91);
            }
        });
    }

    /**
     * Updates the text and, when purchase exists, stores the same address object into it.
     */
    private void showAddr(InitPurchase.AddrBean addr) {
        binding.address.setText(addr.getName());
        if (purchase != null) {
            purchase.setAddr(addr);
        }
    }

    /**
     * Replaces the cart array but appends to partList without clearing it, then redraws the rows.
     */
    private void setCartParts(ArrayList<PartSearch> list) {
        purchase.setCartArr(new ArrayList<InitPurchase.CartArrBean>());
        partList.addAll(list);
        for (PartSearch part : list) {
            InitPurchase.CartArrBean cartArrBean = new InitPurchase.CartArrBean();
            cartArrBean.setPuc_name(part.getPart_name());
            cartArrBean.setPuc_number(part.getOe_num());
            cartArrBean.setPuc_count(part.getCount() + "");
            purchase.getCartArr().add(cartArrBean);
        }
        refreshPartList();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static selection map so selections from this screen do not reach a later one.
        AddPartActivity.SelectionHolder.setSelections(null);
    }


    /**
     * 按购物车类型加载求购初始数据，没有mod3Id时用brandId代替
     */
    private void loadCartData(final boolean hasCarList) {
        // Does nothing when the screen had no map extra. When mod3Id is absent, brandId is sent
        // under the mod3Id key, and when both are absent only the type is sent.
        if (intentParams.isEmpty()) {
            return;
        }

        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("type", "cart");
        if (intentParams.get("mod3Id") != null) {
            params.put("mod3Id", intentParams.get("mod3Id"));
        } else if (intentParams.get("brandId") != null) {
            params.put("mod3Id", intentParams.get("brandId"));
        }

        RemoteServer.get().ajaxInitPurchase(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<InitPurchase>(this) {

                    @Override
                    public void onSuccess(Bean<InitPurchase> bean) {
                        // Replaces purchase entirely, including any address the user picked or
                        // cart array built from intent parts before the response arrived.
                        purchase = bean.getData();
                        // The server address is shown only when it has a non-empty name.
                        if (purchase.getAddr() != null && !TextUtils.isEmpty(purchase.getAddr().getName())) {
                            binding.address.setText(purchase.getAddr().getName());
                        }
                        // When parts were already passed in, the response only supplies purchase
                        // and address; otherwise every cart entry becomes a chosen part. Here
                        // puc_count must be an integer string, because Integer.valueOf parses it.
                        if (!hasCarList) {
                            //没有传入配件列表时，用购物车数据填充
                            if (purchase.getCartArr() != null) {
                                for (InitPurchase.CartArrBean cartArrBean : purchase.getCartArr()) {
                                    PartSearch part = new PartSearch();
                                    part.setChoice(true);
                                    part.setCount(Integer.valueOf(cartArrBean.getPuc_count()));
                                    part.setOe_num(cartArrBean.getPuc_number());
                                    part.setPart_name(cartArrBean.getPuc_name());
                                    partList.add(part);
                                }
                            }
                            // Called even when the cart array is null, so the header visibility
                            // still follows the current partList.
                            refreshPartList();
                        }
                    }

                });
    }

    /**
     * Preselects the province and city from purchase's address ids, or else from the default
     * address.
     */
    private void showCitySelector() {
        SelectorCityDialog cityDialog = new SelectorCityDialog(this);
        cityDialog.show();
        if (purchase != null && purchase.getAddr() != null && !TextUtils.isEmpty(purchase.getAddr().getIds())) {
            cityDialog.setFirstCity(purchase.getAddr().getIds());
        } else {
            if (addr != null && addr.getIds() != null) {
                cityDialog.setFirstCity(addr.getIds());
            }
        }
        cityDialog.setmCityDialogListener(new SelectorCityDialog.CityDialogListener() {
            @Override
            public void onCityDialogListener(CityTextBean mProvinceText, CityTextBean mCityText, CityTextBean mAreaText) {
                // With province value 11 and city value 1101 the ids become "11,1101". A non-empty
                // area text then adds ",110101". A non-null area always appends its text to the
                // display name after a trailing space.
                String addressId = mProvinceText.getValue() + "," + mCityText.getValue();
                String address = mProvinceText.getText() + " " + mCityText.getText() + " ";
                if (mAreaText != null) {
                    address += mAreaText.getText();
                }
                if (mAreaText != null && !TextUtils.isEmpty(mAreaText.text)) {
                    addressId += "," + mAreaText.getValue();
                }
                binding.address.setText(address);
                // A fresh address object replaces the old one, so only the name and ids chosen
                // here survive.
                InitPurchase.AddrBean bean = new InitPurchase.AddrBean();
                purchase.setAddr(bean);
                if (purchase.getAddr() != null) {
                    purchase.getAddr().setName(address);
                    purchase.getAddr().setIds(addressId);
                }
            }
        });
    }

    /**
     * Validates the form before showing the authorization dialog; submitPurchase repeats the
     * checks because it runs later, from the dialog callback.
     */
    private void submitOrder() {
        if (TextUtils.isEmpty(binding.carModel.getText().toString())) {
            showToast2("请选择车型");
            return;
        }
        // Both a non-null cart array and a non-empty partList are required, although only partList
        // is sent.
        if (purchase.getCartArr() == null || partList.isEmpty()) {
            showToast2("请选择配件");
            return;
        }
        if (purchase.getAddr() == null) {
            showToast2("请选择地址");
            return;
        }
        if (TextUtils.isEmpty(purchase.getAddr().getName())) {
            showToast2("请选择地址");
            return;
        }

        //需要电话授权
        showPhoneAuthorizeDialog(new PhoneAuthCallback() {
            @Override
            public void onResult(boolean doAuth) {
                submitPurchase(doAuth);
            }
        });

    }

    /**
     * Builds the form parameters, uploads every photo in order, then saves the purchase with the
     * returned image names.
     */
    private void submitPurchase(final boolean allowCall) {
        String carType = binding.carModel.getText().toString();
        if (TextUtils.isEmpty(carType)) {
            showToast2("请选择车型");
            return;
        }
        if (purchase.getCartArr() == null || partList.isEmpty()) {
            showToast2("请选择配件");
            return;
        }
        if (purchase.getAddr() == null) {
            showToast2("请选择地址");
            return;
        }
        String address = purchase.getAddr().getName();
        if (TextUtils.isEmpty(address)) {
            showToast2("请选择地址");
            return;
        }
        final Map<String, Object> params = new HashMap<>();
        params.put("pur_model", carType);
        String vin = binding.vin.getText().toString();
        if (!TextUtils.isEmpty(vin)) {
            // Requires exactly 17 letters, digits or underscores that are neither all digits nor
            // all letters. "ABC12345678901234" passes and "12345678901234567" fails. An empty VIN
            // skips the check and is not sent.
            String regex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z_]{17}$";
            java.util.regex.Pattern p = java.util.regex.Pattern.compile(regex);
            Matcher m = p.matcher(vin);
            if (m.matches()) {
                params.put("pur_vin", vin);
            } else {
                showToast2("请输入正确17位车架号");
                return;
            }
        }
        if (!partList.isEmpty()) {
            // Parts are sent as indexed fields pup_name[0], pup_count[0] and so on, in partList
            // order; index + 0 equals i.
            for (int i = 0, length = partList.size(); i < length; i++) {
                int index = i;
                PartSearch part = partList.get(i);
                params.put("pup_name[" + (index + 0) + "]", part.getPart_name());
                // The OE number field is left out for parts without one, while name, count and
                // part id are always sent.
                if (!TextUtils.isEmpty(part.getOe_num())) {
                    params.put("pup_number[" + (index + 0) + "]", part.getOe_num());
                }
                params.put("pup_count[" + (index + 0) + "]", part.getCount());
                params.put("pup_part_id[" + (index + 0) + "]", part.getPart_id());
            }
        }


        params.put("address", address);
        params.put("address_ids", purchase.getAddr().getIds());
        if (!TextUtils.isEmpty(binding.remark.getText().toString())) {
            params.put("remark", binding.remark.getText().toString());
        }

        // A brand id from the intent or the site import takes priority over pur_brand_id, which
        // loadModelInfo stores.
        if (intentParams.get("brandId") != null) {
            params.put("pur_brand_id", intentParams.get("brandId"));
        } else if (intentParams.get("pur_brand_id") != null) {
            params.put("pur_brand_id", intentParams.get("pur_brand_id"));
        }
        if (intentParams.get("mod3Id") != null) {
            params.put("pur_mod3_id", intentParams.get("mod3Id"));
        }
        // Only the presence of orderList matters; a fixed marker string is sent in its place.
        if (intentParams.get("orderList") != null) {
            params.put("orderList", "orderList");
        }
        params.put("pur_iscall", allowCall ? 1 : 0);
        showLoading();
        //每张图片先转成base64上传，全部上传完成后再保存求购单
        List<ObservableSource<Bean<PhotoUpload>>> observables = new ArrayList<>();
        // Observable.just evaluates its argument right away, so each photo is decoded and
        // base64-encoded while this loop runs. Each upload is retried up to 3 times on error.
        for (String photoUrl : photoUrls) {
            ObservableSource<Bean<PhotoUpload>> observable = Observable.just(new KeyValuePair(
                    photoUrl, BitmapUtils3.bitmapToBase64(BitmapUtils3.decodeSampledBitmap(photoUrl))))
                    .flatMap(new Function<KeyValuePair, ObservableSource<Bean<PhotoUpload>>>() {
                        @Override
                        public ObservableSource<Bean<PhotoUpload>> apply(KeyValuePair kv) throws Exception {
                            return uploadImage(kv);
                        }

                        private ObservableSource<Bean<PhotoUpload>> uploadImage(KeyValuePair kv) throws Exception {
                            Map<String, String> params = new HashMap<>();
                            params.put("cate", "purchase");
                            params.put("imgName", kv.key);
                            params.put("imgurl", "data:image/jpeg;base64," + kv.value);
                            return RemoteServer.get().uploadImg(params).retry(3);
                        }
                    });
            observables.add(observable);
        }
        // concatEager subscribes to all uploads at once but emits results in photoUrls order, so
        // pur_imgs[i] matches photo i. With no photos the list is empty and the save still runs
        // without image fields.
        Observable.concatEager(observables)
                .toList()
                .flatMap(new Function<List<Bean<PhotoUpload>>, SingleSource<Map<String, Object>>>() {
                    @Override
                    public SingleSource<Map<String, Object>> apply(List<Bean<PhotoUpload>> list) throws Exception {
                        return buildPhotoParams(list);
                    }

                    private SingleSource<Map<String, Object>> buildPhotoParams(List<Bean<PhotoUpload>> uploadResults) throws Exception {
                        //定义参数返回
                        Map<String, Object> photoParams = new HashMap<>();
                        for (int i = 0; i < uploadResults.size(); i++) {
                            // Each result's stored file name becomes one indexed pur_imgs entry.
                            photoParams.put("pur_imgs[" + i + "]", uploadResults.get(i).getData().getSfile());
                        }
                        return Single.just(photoParams);
                    }
                })
                .toObservable()
                .flatMap(new Function<Map<String, Object>, ObservableSource<Bean<String>>>() {
                    @Override
                    public ObservableSource<Bean<String>> apply(Map<String, Object> map) throws Exception {
                        return savePurchase(map);
                    }

                    private ObservableSource<Bean<String>> savePurchase(Map<String, Object> map) throws Exception {
                        // Merges the image fields into the captured form map just before the save
                        // request.
                        params.putAll(map);
                        // Writes the full request map, including address and remark, to standard
                        // output.
                        System.out.println("RemoteServer.get().ajaxSavePurchase===" + params.toString());
                        return RemoteServer.get().ajaxSavePurchase(params);
                    }
                })
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<String>(NewOrderActivity.this) {
                    @Override
                    public void onSuccess(Bean<String> bean) {
                        // The server's returned string is handed to the success dialog.
                        showOrderSuccessDialog(bean.getData());
                    }
                });
    }

    /**
     * Position is an index into photoUrls. When the first grid child has tag "1", the take-photo
     * button sits before the photos, so the view index is position + 1.
     */
    private void removePhoto(int position) {
        String photoUrl = photoUrls.remove(position);
        //拍照按钮的位置
        boolean takePage = "1".equals(binding.photoFlex.getChildAt(0).getTag());
        if (takePage) {
            binding.photoFlex.removeViewAt(position + 1);
        } else {
            // Without the button, the grid was full at 8 photos. Removing one frees a slot, so the
            // button is re-added at index 0 with layout params copied from the first remaining
            // child.
            binding.photoFlex.removeViewAt(position);
            FlexboxLayout.LayoutParams lp = (FlexboxLayout.LayoutParams) binding.photoFlex.getChildAt(0)
                    .getLayoutParams();
            addTakePhotoButton(lp);
        }
        // Sets a fade-in that applies the next time the grid lays out its children.
        LayoutAnimationController lac = new LayoutAnimationController(new AlphaAnimation(0, 1));
        binding.photoFlex.setLayoutAnimation(lac);
        // Drops the upload record for the removed photo, keyed by file name without folder or
        // extension.
        String url = stripFileName(photoUrl);
        uploadedPhotos.remove(url);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results marked OK are used for the picker (233), car model (12) and part (13)
        // codes.
        if (resultCode == RESULT_OK) {
            if (requestCode == 233) {
                if (data != null) {
                    // The picker's list replaces photoPaths outright; the grid is then rebuilt and
                    // the photos uploaded in the background.
                    photoPaths = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    refreshPhotoList();
                    uploadPhotos();
                }
            } else if (requestCode == 12) {
                // Storing mod3Id makes intentParams non-empty, so loadModelInfo runs even if the
                // screen started without a map.
                String mod_id = data.getStringExtra("const.KEY");
                intentParams.put("mod3Id", mod_id);
                loadModelInfo();
            } else if (requestCode == 13) {
                // partList is rebuilt from the returned parts, and then every cart entry is
                // appended again as a chosen part with a count parsed from its text.
                List<PartSearch> dataParts = data.getParcelableArrayListExtra("const.KEY");
                partList.clear();
                if (dataParts != null) {
                    for (int i = 0; i < dataParts.size(); i++) {
                        partList.add(dataParts.get(i));
                    }
                }
                if (purchase.getCartArr() != null) {
                    for (InitPurchase.CartArrBean cartArrBean : purchase.getCartArr()) {
                        PartSearch part = new PartSearch();
                        part.setChoice(true);
                        part.setChoseCount(1);
                        part.setCount(Integer.valueOf(cartArrBean.getPuc_count()));
                        part.setOe_num(cartArrBean.getPuc_number());
                        part.setPart_name(cartArrBean.getPuc_name());
                        partList.add(part);
                    }
                }
                refreshPartList();
            }
        }

        //拍照
        if (requestCode == 222) {
            String filePath = TakePhotoHelper.getPhotoPath();
            if (!TextUtils.isEmpty(filePath)) {
                photoPaths.add(filePath);
                refreshPhotoList();
            }
        } else if (requestCode == 333) {
            if (data != null) {
                // Only the first returned path is checked for null before the whole list is
                // appended.
                ArrayList<String> remainingList = (ArrayList<String>) data.getSerializableExtra("file_pic");
                if (remainingList != null) {
                    String filePath = remainingList.get(0);
                    if (filePath != null) {
                        photoPaths.addAll(remainingList);
                        refreshPhotoList();
                    }
                }
            }
        }
    }

    /**
     * Rebuilds every part row from partList. Each row's listeners close over that row's
     * PartSearch, so edits write directly into the objects submitPurchase reads.
     */
    private void refreshPartList() {
        binding.partContainer.removeAllViews();
        if (partList != null && partList.size() > 0) {
            binding.partTitle.setVisibility(View.VISIBLE);
            binding.partDivider.setVisibility(View.VISIBLE);
            for (final PartSearch part : partList) {
                final View itemView = getLayoutInflater().inflate(R.layout.item_purchase_part, null);
                ImageView delete = itemView.findViewById(R.id.delete);
                delete.setTag(part);
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the row and the part, then the first cart entry with the same
                        // name and OE number. Because of the return, the selection holder is
                        // updated only when no cart entry matched.
                        binding.partContainer.removeView(itemView);
                        //清空已经选择的配件
                        PartSearch pp = (PartSearch) v.getTag();
                        partList.remove(pp);

                        if (purchase.getCartArr() != null) {
                            for (InitPurchase.CartArrBean cartArrBean : purchase.getCartArr()) {
                                if (cartArrBean.getPuc_name() != null && cartArrBean.getPuc_name().equals(pp.getPart_name())
                                        && TextUtils.equals(cartArrBean.getPuc_number(), pp.getOe_num())) {
                                    // Returning right after the removal stops the loop before it
                                    // touches the modified list again.
                                    purchase.getCartArr().remove(cartArrBean);
                                    return;
                                }
                            }
                        }

                        //移除
                        for (Map.Entry<PartSearch, Set<PartSearch>> entry : AddPartActivity.SelectionHolder.getSelections().entrySet()) {
                            Set<PartSearch> childList = entry.getValue();
                            for (PartSearch p : childList) {
                                if (p.isChoice() && p.equals(pp)) {
                                    p.setChoice(false);
                                }
                            }
                        }
                    }
                });

                final TextView name = itemView.findViewById(R.id.name);
                final LinearLayout llName = itemView.findViewById(R.id.name_content);
                name.setText(part.getPart_name());
                llName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        name.requestFocus();
                        // The edited name goes into both the part object and the row text, so the
                        // submit sends the new name.
                        DialogUtils.showAddPartDialog(NewOrderActivity.this, "修改配件名称", name.getText().toString(), new DialogUtils.OnConfirmListener() {
                            @Override
                            public void onConfirm(View btn, String content) {
                                part.setPart_name(content);
                                name.setText(content);
                            }

                        });
                    }
                });

                final TextView oeNum = itemView.findViewById(R.id.oe_num);
                oeNum.setText(part.getOe_num());
                LinearLayout llOeContent = itemView.findViewById(R.id.ll_oe_content);
                llOeContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        oeNum.requestFocus();
                        // The edited OE number is stored on the part, and submitPurchase sends it
                        // when it is non-empty.
                        DialogUtils.showOeAddDialog(NewOrderActivity.this, oeNum.getText().toString(), new DialogUtils.OnConfirmListener() {
                            @Override
                            public void onConfirm(View btn, String content) {
                                oeNum.setText(content);
                                part.setOe_num(content);
                            }
                        });
                    }
                });
                final AmountView countView = itemView.findViewById(R.id.count);
                countView.setCount("" + part.getCount());
                // The amount field cannot take focus; a touch release opens a dialog instead, and
                // its value is written back into the counter.
                countView.getEtAmount().setFocusable(false);
                countView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
                    @Override
                    public void onAmountChange(View view, int amount) {
                        // Each counter change is stored as the part's count, which submitPurchase
                        // sends.
                        part.setCount(amount);
                    }
                });

                countView.setmEditTouchListener(new AmountView.EditTouchListener() {
                    @Override
                    public void onEditTouchListener(MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            DialogUtils.showPurchaseDialog(NewOrderActivity.this, countView.getCount().toString(), new DialogUtils.OnConfirmListener() {
                                @Override
                                public void onConfirm(View btn, String content) {
                                    countView.setCount(content);
                                }
                            });
                        }
                    }
                });
                binding.partContainer.addView(itemView);
                // Clears focus from the remark field after each row is added.
                binding.remark.clearFocus();
            }
        } else {
            // An empty partList hides the header and divider.
            binding.partTitle.setVisibility(View.GONE);
            binding.partDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the layout params from the current first child before clearing, so the grid must hold
     * at least one child when this runs. With exactly 8 photos the take-photo button is left out.
     */
    private void refreshPhotoList() {
        FlexboxLayout.LayoutParams lp = (FlexboxLayout.LayoutParams) binding.photoFlex
                .getChildAt(0).getLayoutParams();
        binding.photoFlex.removeAllViews();
        if (photoPaths.size() == 8) {
            addPhotoViews(lp);
        } else {
            addTakePhotoButton(lp);
            addPhotoViews(lp);
        }
        // photoUrls now points at the same list as photoPaths.
        photoUrls = photoPaths;
    }

    /**
     * Inserts the take-photo button at index 0 with tag "1" and the same permission and slot-limit
     * flow as the button in the layout.
     */
    private void addTakePhotoButton(FlexboxLayout.LayoutParams lp) {
        View takePhotoView = getLayoutInflater().inflate(R.layout.view_take_photo, null);
        takePhotoView.setTag("1");
        takePhotoView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (binding.photoFlex.getChildCount() < 9) {
                    RxPermissions rxPermissions = new RxPermissions(NewOrderActivity.this);
                    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    onPermissionResult(aBoolean);
                                }

                                public void onPermissionResult(Boolean granted) throws Exception {
                                    if (granted) {
                                        TakePhotoHelper.startTakePhotoWithLimit(NewOrderActivity.this, "local", 800, 8 - photoPaths.size(), 8);
                                    }
                                }
                            });
                } else {
                    Toast.makeText(NewOrderActivity.this, "最多只支持上传8张图片", Toast.LENGTH_SHORT).show();
                }
            }
        });

        binding.photoFlex.addView(takePhotoView, 0, lp);
    }

    /**
     * Each thumbnail gets its own copy of the shared layout params. Delete and preview look up the
     * path in photoUrls, so a path that appears twice resolves to its first position.
     */
    private void addPhotoViews(FlexboxLayout.LayoutParams lp) {
        for (int i = 0; i < photoPaths.size(); i++) {
            String url = photoPaths.get(i);
            FrameLayout imageView = (FrameLayout) getLayoutInflater()
                    .inflate(R.layout.image_delete, null);
            imageView.setLayoutParams(new FlexboxLayout.LayoutParams(lp));
            //加载小图
            ImageView ivSingle = imageView.findViewById(R.id.image);
            Glide.with(this)
                    .load(url)
                    .into(ivSingle);
            imageView.findViewById(R.id.delete).setTag(url);
            imageView.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String url = v.getTag().toString();
                    int position = photoUrls.indexOf(url);
                    removePhoto(position);
                }
            });
            imageView.setTag(url);
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String url = v.getTag().toString();
                    int position = photoUrls.indexOf(url);
                    ImageListActivity.startWithUrls(NewOrderActivity.this, photoUrls, position);
                }
            });

            binding.photoFlex.addView(imageView);
        }

    }

    /**
     * 去掉路径名和后缀
     */
    private String stripFileName(String imagePath) {
        // Returns the text between the last slash and the first dot. "/sdcard/PJL/3.jpg" gives
        // start 12 and dot 13, so the result is "3", and "x.jpg" gives "x". A dot only in a folder
        // name, as in "/a.b/c.jpg", makes start ≥ dot, so the path is returned unchanged.
        if (TextUtils.isEmpty(imagePath)) {
            return "";
        }
        int start = imagePath.lastIndexOf("/") + 1;
        int dotIndex = imagePath.indexOf(".");
        if (start == -1 || dotIndex == -1 || start >= dotIndex) {
            return imagePath;
        }
        if (imagePath.length() <= dotIndex) {
            return imagePath;
        }
        imagePath = imagePath.substring(start, dotIndex);
        return imagePath;
    }

    /**
     * 上传选中的图片，并记录上传结果
     */
    private void uploadPhotos() {
        // Encodes each path as base64 and uploads it with no retry. flatMap lets uploads finish in
        // any order, so results are stored by the name the server returns. An error ends the
        // stream, and the observer takes no action on it.
        Observable.fromIterable(photoPaths)
                .flatMap(new Function<String, ObservableSource<KeyValuePair>>() {
                    public ObservableSource<KeyValuePair> toKeyValuePair(String path) throws Exception {
                        return Observable.just(new KeyValuePair(path, BitmapUtils3.bitmapToBase64(BitmapUtils3.decodeSampledBitmap(path))));
                    }

                    @Override
                    public ObservableSource<KeyValuePair> apply(String s) throws Exception {
                        return toKeyValuePair(s);
                    }
                })
                .flatMap(new Function<KeyValuePair, ObservableSource<Bean<PhotoUpload>>>() {
                    public ObservableSource<Bean<PhotoUpload>> uploadImage(KeyValuePair kv) throws Exception {
                        Map<String, String> params = new HashMap<>();
                        params.put("cate", "purchase");
                        params.put("imgName", kv.key);
                        params.put("imgurl", "data:image/jpeg;base64," + kv.value);
                        return RemoteServer.get().uploadImg(params);
                    }

                    @Override
                    public ObservableSource<Bean<PhotoUpload>> apply(KeyValuePair keyValuePair) throws Exception {
                        return uploadImage(keyValuePair);
                    }
                })
                .compose(RxSchedulers.<Bean<PhotoUpload>>composeSchedulers())
                .subscribe(new Observer<Bean<PhotoUpload>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Bean<PhotoUpload> uploadBean) {
                        onPhotoUploaded(uploadBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }

                    private void onPhotoUploaded(Bean<PhotoUpload> uploadBean) {
                        // Keyed by getOriname from the response, overwriting any earlier entry
                        // with the same name.
                        uploadedPhotos.put(uploadBean.getData().getOriname(),
                                uploadBean.getData());
                    }
                });
    }

    /**
     * 做个对应 part_id ==> Set<PartSearch>
     */
    private void groupCartParts() {
        // Groups the parts under fresh PartSearch keys that carry only a part id, so grouping
        // relies on PartSearch's equals and hashCode. Parent −1 with id 0 groups by name, and any
        // other non-zero parent groups by parent. Otherwise a non-zero id groups by id, and a part
        // with neither groups by name. With parent "12" and id "340" the key is "12", and with
        // parent "0" it is "340".
        if (partList != null && partList.size() > 0) {
            Map<PartSearch, Set<PartSearch>> map = new HashMap<>();
            for (PartSearch part : partList) {
                // Every current part is marked chosen before it is handed to AddPartActivity.
                part.setChoice(true);
                PartSearch temp = new PartSearch();
                if (CommonUtils.parseInt(part.getPart_parent()) == -1
                        && CommonUtils.parseInt(part.getPart_id()) == 0) {
                    temp.setPart_id(part.getPart_name());
                } else if (CommonUtils.parseInt(part.getPart_parent()) != 0) {
                    temp.setPart_id(part.getPart_parent());
                } else if (CommonUtils.parseInt(part.getPart_id()) != 0) {
                    temp.setPart_id(part.getPart_id());
                } else {
                    temp.setPart_id(part.getPart_name());
                }
                Set<PartSearch> childList = map.get(temp);
                if (!map.containsKey(temp) || childList == null) {
                    childList = new HashSet<>();
                    map.put(temp, childList);
                }
                childList.add(part);
            }
            // Published only for a non-empty list; otherwise the holder keeps its previous value.
            AddPartActivity.SelectionHolder.setSelections(map);
        }
    }

    /**
     * 车型信息
     */
    private void loadModelInfo() {
        // Does nothing while intentParams is empty; if mod3Id is absent, the request sends it as
        // null.
        if (intentParams.isEmpty()) {
            return;
        }
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("mod3Id", intentParams.get("mod3Id"));

        RemoteServer.get().modelDes(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<ModelDes>(this) {
                    @Override
                    public void onSuccess(Bean<ModelDes> bean) {
                        // The model's brand id is saved as pur_brand_id, which submitPurchase uses
                        // when no brandId is set.
                        intentParams.put("pur_brand_id", bean.getData().getMod3_brand_id());
                        // A make_show_brand of 1 shows the brand name, and any other value shows
                        // the make name. The text reads like "Brand Series Model 2015 -".
                        String brandName = bean.getData().getMake_show_brand() == 1 ? bean.getData().getBrand_name() : bean.getData().getMake_name();
                        binding.carModel.setText(brandName + " " + bean.getData().getMod2_name() + " "
                                + bean.getData().getMod3_name() + " "
                                + bean.getData().getMod3_start_year() + " -");
                        // The logo image address is built from the brand code plus a .png suffix.
                        String brandImgUrl = "https://img.example/static/images/chebiao/70/" + bean.getData().getBrand_code() + ".png";
                        Glide.with(NewOrderActivity.this).load(brandImgUrl).into(binding.brandLogo);
                        // A VIN left in VinSourceHolder fills the field once and is then cleared
                        // so it is not applied again.
                        if (!TextUtils.isEmpty(VinSourceHolder.source)) {
                            binding.vin.setText(VinSourceHolder.source);
                            VinSourceHolder.source = null;
                        }
                    }
                });

    }

    /**
     * Imports a purchase from another site when both extras are non-empty. The response can set
     * the brand, one part, the remark and photos.
     */
    private void loadPurchaseFromSite() {
        if (getIntent() != null
                && !TextUtils.isEmpty(getIntent().getStringExtra("const.string"))
                && !TextUtils.isEmpty(getIntent().getStringExtra("const.string1"))) {
            Map<String, Object> params = new HashMap<>();
            params.put("site", getIntent().getStringExtra("const.string"));
            params.put("proId", getIntent().getStringExtra("const.string1"));
            RemoteServer.get().addPurchaseByOthSite(params)
                    .compose(RxSchedulers.composeSchedulers())
                    .subscribe(new TObserver(this) {
                        @Override
                        public void onSuccess(Object t) {
                            onBrandOrder((Bean<BrandOrder>) t);
                        }

                        public void onBrandOrder(Bean<BrandOrder> bdOrderBean) {
                            BrandOrder bdOrder = bdOrderBean.getData();
                            // The brand is applied only for a non-zero id; it is stored as
                            // brandId, shown as the car model text, and its logo is fetched.
                            if (bdOrder.getBrand_id() != 0
                                    && !TextUtils.isEmpty(bdOrder.getBrand_id() + "")) {
                                intentParams.put("brandId", bdOrder.getBrand_id());
                                binding.carModel.setText(bdOrder.getBrand_name());
                                loadBrandLogo(bdOrder.getBrand_id() + "");
                            }
                            // A part with count 1 is added when either the product name or number
                            // is present, and it is appended to any parts already listed.
                            if (!TextUtils.isEmpty(bdOrder.getPro_name()) || !TextUtils.isEmpty(bdOrder.getPro_number())) {
                                PartSearch partSearch = new PartSearch();
                                partSearch.setPart_name(bdOrder.getPro_name());
                                partSearch.setOe_num(bdOrder.getPro_number());
                                partSearch.setCount(1);
                                partList.add(partSearch);
                                refreshPartList();
                            }
                            if (!TextUtils.isEmpty(bdOrder.getRemark())) {
                                binding.remark.setText(bdOrder.getRemark());
                            }
                            // The product's image URLs replace the current photos once they are
                            // downloaded.
                            if (bdOrder.getPics() != null && bdOrder.getPics().size() > 0) {
                                loadPhotosFromUrls(bdOrder.getPics());
                            }
                        }
                    });
        }


    }

    /**
     * Looks up the brand by id only to build and load its logo; the brand code gives the image
     * name.
     */
    private void loadBrandLogo(String brandId) {
        showLoading();
        RemoteServer.get().modelBrand(brandId)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object t) {
                        onBrandLoaded((Bean<Band>) t);
                    }

                    public void onBrandLoaded(Bean<Band> bdBean) {
                        Band band = bdBean.getData();
                        String brandImgUrl = "https://img.example/static/images/chebiao/70/" + band.getBrand_code() + ".png";
                        Glide.with(NewOrderActivity.this).load(brandImgUrl).into(binding.brandLogo);
                    }
                });

    }

    /**
     * Clears photoPaths, then downloads each URL as a bitmap and saves it to a PJL folder under
     * the storage directory. The grid is rebuilt after every successful save, and a failed load is
     * skipped.
     */
    private void loadPhotosFromUrls(List<String> picsUrl) {
        if (picsUrl != null && picsUrl.size() > 0) {
            photoPaths.clear();
            // A one-element array lets the anonymous targets share and increment a counter, since
            // captured locals must be effectively final.
            final int[] index = {0};
            for (final String url : picsUrl) {
                GlideHelper.getRequestManager(App.getAppContext())
                        .asBitmap()
                        .load(url)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                savePhoto(resource, transition);
                            }

                            public void savePhoto(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                try {
                                    index[0]++;
                                    // The file number counts completed loads starting at 1, so
                                    // files are numbered in arrival order, not URL order.
                                    String filePath = CommonUtils.getStorageDir() + "/PJL/" + index[0] + ".jpg";
                                    if (BitmapUtils.saveBitmap(resource, filePath, Bitmap.CompressFormat.JPEG, false)) {
                                        photoPaths.add(filePath);
                                        refreshPhotoList();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                            }
                        });
            }
        }
    }

    private void loadAds() {
        // An empty string is the default when no province id was stored, and in that case pctIds
        // is left out.
        String city = (String) PrefsUtils.getPreference(App.getAppContext(), "location_province_id", "");
        Map<String, Object> params = new HashMap<>();
        params.put("paId", 91);
        int width = ScreenUtils.getScreenWidth(this);
        int height = ScreenUtils.getScreenHeight(this);
        // The screen size is sent as width*height in pixels, for example "1080*2340".
        params.put("size", width + "*" + height);
        // Reads the brand_id key, which none of the code shown here writes; brandId and
        // pur_brand_id are separate keys.
        final String brandId = (String) intentParams.get("brand_id");
        if (!TextUtils.isEmpty(brandId)) {
            params.put("word", brandId);
        }
        if (!TextUtils.isEmpty(city)) {
            params.put("pctIds", city);
        }
        RemoteServer.get().pjlNads(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object t) {
                        onPjlNads((Bean<PjlNads>) t);
                    }

                    public void onPjlNads(Bean<PjlNads> pjlNads) {
                        if (pjlNads != null && pjlNads.getData() != null) {
                            ads = pjlNads.getData();
                            // The ad image is shown with 6dp rounded corners only when its URL is
                            // non-empty.
                            if (!TextUtils.isEmpty(pjlNads.getData().getAds_img())) {
                                binding.adImage.setVisibility(View.VISIBLE);
                                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(CommonUtils.dp2px(NewOrderActivity.this, 6)));
                                Glide.with(NewOrderActivity.this)
                                        .load(pjlNads.getData().getAds_img())
                                        .apply(options)
                                        .into(binding.adImage);
                            }
                            // The show is reported whenever ad data arrives, even without an
                            // image, with the brand id or an empty word.
                            if (!TextUtils.isEmpty(brandId)) {
                                reportAdShow(ads.getAds_id(), 91, brandId, "", "");
                            } else {
                                reportAdShow(ads.getAds_id(), 91, "", "", "");
                            }
                        }
                    }
                });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
