/*
 * Screen for a quick purchase request: the user picks a vehicle brand or model, a region address
 * and one or more parts, then submits. initData reads a starting map from the intent, may seed one
 * part passed in as a parcelable, and fills the brand header from either a mod3Id (model lookup)
 * or a brandId. Later choices arrive through onActivityResult, the city dialog and the part rows,
 * and are kept in the shared params map, purchase, band and partList. On submit, validation runs
 * before and after a phone-authorization dialog. saveOrder then uploads the first part's bitmap if
 * it has one, adds the returned file names to params and posts the order.
 */
package com.belretro.pjl.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.JsonParseException;
import com.view.ScreenUtils;
import com.selnovio.takephoto.BitmapUtils;
import com.selnovio.takephoto.PhotoConfig;
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Band;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.CityTextBean;
import com.belretro.pjl.bean.InitPurchase;
import com.belretro.pjl.bean.ModelDes;
import com.belretro.pjl.bean.PartSearch;
import com.belretro.pjl.bean.PhotoUpload;
import com.belretro.pjl.bean.PjlNads;
import com.belretro.pjl.databinding.ActivityNewOrderFastBinding;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.BitmapUtils3;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.DialogUtils;
import com.belretro.pjl.utils.ImageLoader2;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.KeyValuePair;
import com.belretro.pjl.utils.PrefsUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.view.AmountView;
import com.belretro.pjl.view.SelectorCityDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 *   快速下单
 *
 *
 **/
public class NewFastOrderActivity extends BaseActivity<ActivityNewOrderFastBinding> {

    /**
     * Holds the address and cart list. It is replaced entirely when the loadPurchaseInfo response
     * arrives, so fields set on the earlier object do not carry over.
     */
    InitPurchase purchase;
    /**
     * Set only from the CarBandActivity result. When non-null it takes precedence over brandId for
     * pur_brand_id in saveOrder.
     */
    Band band;
    /**
     * Starts as the intent's map, or an empty map. It then collects mod3Id, pur_brand_id, the
     * indexed part fields and image names, and is sent whole as the body of ajaxSavePurchase.
     */
    Map<String, Object> params;
    private LinearLayout keyboardContain;
    private ArrayList<String> brandNames = new ArrayList<>();
    /**
     * Parts shown in partContainer and sent with the order. Only the bitmap of entry 0 is
     * uploaded.
     */
    private List<PartSearch> partList = new ArrayList<>();
    /**
     * Default address from the parameterless init request in initData.
     */
    InitPurchase.AddrBean addr;
    private PjlNads ads;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_order_fast;
    }

    @Override
    protected void initData() {
        purchase = new InitPurchase();
        keyboardContain = (LinearLayout) findViewById(R.id.ll_keyboard_contain);
        // Falls back to an empty map so the later params.get and put calls never run on null.
        if (IntentMapUtils.getMapFromIntent(getIntent()) != null) {
            params = IntentMapUtils.getMapFromIntent(getIntent());
        } else {
            params = new HashMap<>();
        }

        // A parcelable under "const.KEY" means a part was passed in. The address and cart list
        // must exist before loadIntentPart, because its callbacks append to purchase.getCartArr().
        if (getIntent() != null && getIntent().getParcelableExtra("const.KEY") != null) {
            purchase.setAddr(new InitPurchase.AddrBean());
            purchase.setCartArr(new ArrayList<InitPurchase.CartArrBean>());
            loadIntentPart();

        }

        // With neither mod3Id nor brandId the header shows the select-brand prompt. When both are
        // present, mod3Id wins and only the model is loaded.
        if (params.isEmpty() || (params.get("mod3Id") == null && params.get("brandId") == null)) {
            binding.selectBrand.setVisibility(View.VISIBLE);
            binding.brandContent.setVisibility(View.GONE);
        } else {
            if (params.get("mod3Id") != null) {//获取车标
                loadModel();
            } else {
                loadBrand();
            }
        }

        // Returns at once unless params holds a mod3Id.
        loadPurchaseInfo();
        // Both header views open CarBandActivity with request code 12, and onActivityResult
        // handles what it returns.
        binding.selectBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(NewFastOrderActivity.this, CarBandActivity.class);
                intent.putExtra("const.string1", "buy_fast");
                startActivityForResult(intent, 12);
            }
        });
        binding.brandContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(NewFastOrderActivity.this, CarBandActivity.class);
                intent.putExtra("const.string1", "buy_fast");
                startActivityForResult(intent, 12);
            }
        });
        binding.addressContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCity();
            }
        });
        binding.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitOrder();
            }
        });
        // A second init request with an empty map fetches the default address. It and
        // loadPurchaseInfo run concurrently, and loadPurchaseInfo replaces purchase, so the final
        // address depends on which response lands last.
        Map<String, Object> params2 = new HashMap<>();
        RemoteServer.get().ajaxInitPurchase(params2)
                .compose(RxSchedulers.<Bean<InitPurchase>>composeSchedulers())
                .subscribe(new TObserver(this) {

                    // TObserver hands back a raw Object, so it is cast to Bean here. The address
                    // is applied only when data and addr are both non-null.
                    @Override
                    public void onSuccess(Object o) {
                        applyAddress((Bean) o);
                    }

                    public void applyAddress(Bean<InitPurchase> bean) {
                        if (bean != null && bean.getData() != null && bean.getData().getAddr() != null) {
                            addr = bean.getData().getAddr();
                            binding.addressText.setText(addr.getName());
                            purchase.setAddr(addr);
                        }

                    }
                });

        // ads stays null until loadAds succeeds. 91 is the same ad position id used for the
        // request and the impression report.
        binding.adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAdClick(ads, 91);
            }
        });
        loadAds();
    }


    /**
     * Rejects a missing brand text, a missing address or address name, and an empty part list.
     * Only then does it ask for phone authorization, whose boolean outcome saveOrder stores as
     * pur_iscall.
     */
    private void submitOrder() {
        if (TextUtils.isEmpty(binding.brandText.getText().toString())) {
            showToast2("请选择品牌");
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
        if (partList.isEmpty()) {
            showToast2("请选择配件");
            return;
        }

        showPhoneAuthorizeDialog(new PhoneAuthCallback() {
            @Override
            public void onResult(boolean success) {
                saveOrder(success);
            }
        });
    }

    /**
     * Looks up the model for params' mod3Id and stores mod3_brand_id as pur_brand_id, which
     * saveOrder keeps unless band or brandId overrides it.
     */
    private void loadModel() {
        if (params.isEmpty() || params.get("mod3Id") == null) {
            return;
        }
        showLoading();
        Map<String, Object> params1 = new HashMap<String, Object>();
        params1.put("mod3Id", params.get("mod3Id"));
        RemoteServer.get().modelDes(params1).compose(RxSchedulers.<Bean<ModelDes>>composeSchedulers()).subscribe(new BeanObserver<ModelDes>(this) {
            @Override
            public void onSuccess(Bean<ModelDes> b) {
                params.put("pur_brand_id", b.getData().getMod3_brand_id());
                String brandName = "";//品牌名
                // make_show_brand == 1 selects brand_name; any other value selects make_name. The
                // header then reads e.g. "Name Mod2 Mod3 2010 -".
                if (b.getData().getMake_show_brand() == 1) {
                    brandName = b.getData().getBrand_name();
                } else {
                    brandName = b.getData().getMake_name();
                }
                String WEB_ASSETS_URL = "https://www.autoparts.example/static/images/chebiao/70/";
                // The logo path is the base URL plus brand_code plus ".png", so code "ab" gives
                // ".../chebiao/70/ab.png".
                String bpic = WEB_ASSETS_URL + b.getData().getBrand_code() + ".png";
                Glide.with(NewFastOrderActivity.this).
                        load(bpic).
                        into(binding.brandLogo);
                binding.brandText.setText(brandName + " " + b.getData().getMod2_name() + " " + b.getData().getMod3_name() + " " + b.getData().getMod3_start_year() + " -");
                binding.selectBrand.setVisibility(View.GONE);
                binding.brandContent.setVisibility(View.VISIBLE);
            }

            // A JsonParseException skips the base error handling, but the header still falls back
            // to the select-brand prompt.
            @Override
            public void onError(Throwable e) {
                if (!(e instanceof JsonParseException)) {
                    super.onError(e);
                }
                binding.selectBrand.setVisibility(View.VISIBLE);
                binding.brandContent.setVisibility(View.GONE);
            }
        });
    }

    private void loadBrand() {
        // A brandId whose string form is "0" counts as no brand.
        if (params.isEmpty() || params.get("brandId") == null || TextUtils.equals(String.valueOf(params.get("brandId")), "0")) {
            binding.selectBrand.setVisibility(View.VISIBLE);
            binding.brandContent.setVisibility(View.GONE);
            return;
        }
        showLoading();
        // The cast requires brandId to be stored as a String.
        RemoteServer.get().modelBrand((String) params.get("brandId"))
                .compose(RxSchedulers.<Bean<Band>>composeSchedulers())
                .subscribe(new TObserver(this) {

                    @Override
                    public void onSuccess(Object o) {
                        applyBrand((Bean) o);
                    }

                    public void applyBrand(Bean<Band> bean) {
                        String WEB_ASSETS_URL = "https://www.autoparts.example/static/images/chebiao/70/";
                        String bpic = WEB_ASSETS_URL + bean.getData().getBrand_code() + ".png";
                        Glide.with(NewFastOrderActivity.this).
                                load(bpic).
                                into(binding.brandLogo);
                        binding.brandText.setText(bean.getData().getBrand_name());
                        binding.selectBrand.setVisibility(View.GONE);
                        binding.brandContent.setVisibility(View.VISIBLE);
                    }

                    // On failure the header goes back to the select-brand prompt.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        binding.selectBrand.setVisibility(View.VISIBLE);
                        binding.brandContent.setVisibility(View.GONE);
                    }
                });


    }

    /**
     * Requests cart-type purchase data for the current model. The local map shadows the field, so
     * this.params is the intent-derived field.
     */
    private void loadPurchaseInfo() {
        if (params.isEmpty() || params.get("mod3Id") == null) {
            return;
        }
        showLoading();
        Map<String, Object> params = new HashMap<>();
        if (band != null) {
            params.put("brandId ", band.getBrand_id());
        } else if (this.params.get("mod3Id") != null) {
            params.put("mod3Id", this.params.get("mod3Id"));
        } else if (this.params.get("brandId") != null) {
            params.put("brandId", this.params.get("brandId"));
        }
        params.put("type", "cart");
        RemoteServer.get().ajaxInitPurchase(params)
                .compose(RxSchedulers.<Bean<InitPurchase>>composeSchedulers())
                .subscribe(new BeanObserver<InitPurchase>(this) {
                    // Replaces purchase with the server's object, cart list included. The address
                    // label changes only when the returned name is non-empty.
                    @Override
                    public void onSuccess(Bean<InitPurchase> bean) {
                        purchase = bean.getData();
                        if (purchase.getAddr() != null && !TextUtils.isEmpty(purchase.getAddr().getName())) {
                            binding.addressText.setText(purchase.getAddr().getName());
                        }
                    }
                });
    }

    /**
     * The dialog is preselected with the stored ids when an address already has them.
     */
    private void selectCity() {
        SelectorCityDialog dialog = new SelectorCityDialog(this);
        dialog.show();
        if (purchase.getAddr() != null && purchase.getAddr().getIds() != null) {
            dialog.setFirstCity(purchase.getAddr().getIds());
        }
        dialog.setmCityDialogListener(new SelectorCityDialog.CityDialogListener() {
            @Override
            public void onCityDialogListener(CityTextBean provinceBean, CityTextBean cityBean, CityTextBean districtBean) {
                // Label text joins the display names with spaces, e.g. "P C D". The district is
                // added whenever districtBean is non-null.
                String cityText = provinceBean.getText() + " " + cityBean.getText() + " ";
                if (districtBean != null) {
                    cityText += districtBean.getText();
                }
                binding.addressText.setText(cityText);
                // ids join the values with commas, e.g. values 1, 2, 3 give "1,2,3". The district
                // is dropped when it is null or its text is empty.
                StringBuilder address = new StringBuilder();
                address.append(provinceBean.getValue());
                address.append(",");
                address.append(cityBean.getValue());
                if (districtBean != null && !TextUtils.isEmpty(districtBean.text)) {
                    address.append(',');
                    address.append(districtBean.getValue());
                }
                // A fresh AddrBean replaces any previous address, so only name and ids survive a
                // reselection.
                InitPurchase.AddrBean addr = new InitPurchase.AddrBean();
                purchase.setAddr(addr);
                if (purchase.getAddr() != null) {//地址
                    purchase.getAddr().setName(cityText);
                    purchase.getAddr().setIds(address.toString());
                }

            }
        });
    }

    /**
     * Repeats the checks from submitOrder, then fills params. Because params is a field, keys
     * written here stay in the map across repeated submissions.
     */
    private void saveOrder(boolean isPermissionGranted) {
        String model = binding.brandText.getText().toString();
        if (TextUtils.isEmpty(model)) {
            showToast2("请选择品牌");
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
        if (partList.isEmpty()) {
            showToast2("请选择配件");
            return;
        }
        params.put("pur_model", model);
        if (!partList.isEmpty()) {
            // Each part i gets indexed keys, e.g. two parts give pup_name[0] and pup_name[1].
            // pup_number is written only when the OE number is non-empty.
            for (int i = 0, count = partList.size(); i < count; i++) {
                PartSearch part = partList.get(i);
                params.put("pup_name[" + (i + 0) + "]", part.getPart_name());
                if (!TextUtils.isEmpty(part.getOe_num())) {
                    params.put("pup_number[" + (i + 0) + "]", part.getOe_num());
                }
                params.put("pup_count[" + (i + 0) + "]", part.getCount());
                params.put("pup_part_id[" + (i + 0) + "]", part.getPart_id());

            }
        }
        params.put("address", address);
        params.put("address_ids", purchase.getAddr().getIds());
        // Brand id precedence: the selected band, then the intent's brandId, otherwise whatever
        // loadModel already stored as pur_brand_id.
        if (band != null) {
            params.put("pur_brand_id", band.getBrand_id());
        } else if (params.get("brandId") != null) {
            params.put("pur_brand_id", params.get("brandId"));
        }
        // pur_mod3_id is changed to "0" only when a band was picked and the key already exists. It
        // is never added here.
        if (this.band != null) {
            if (this.params.get("pur_mod3_id") != null) {
                this.params.put("pur_mod3_id", "0");
            }
        }
        // The phone-authorization result is sent as 1 or 0.
        params.put("pur_iscall", isPermissionGranted ? 1 : 0);
        showLoading();
        List<Observable<Bean<PhotoUpload>>> photoUploadObservable = new ArrayList<>();
        if (partList != null && partList.size() > 0) {
            if (partList.get(0) != null && partList.get(0).getBitmap() != null) {
                Bitmap bitmap = partList.get(0).getBitmap();
                // The first part's bitmap is Base64-encoded and paired with a generated file name
                // under PhotoConfig.saveDir. The upload sends it as a JPEG data URL with category
                // "purchase".
                Observable<Bean<PhotoUpload>> observable = Observable.just(new KeyValuePair(PhotoConfig.saveDir + BitmapUtils.getPhotoFileName(), BitmapUtils3.bitmapToBase64(bitmap)))
                        .flatMap(new Function<KeyValuePair, ObservableSource<Bean<PhotoUpload>>>() {
                            @Override
                            public ObservableSource<Bean<PhotoUpload>> apply(KeyValuePair keyValuePair) throws Exception {
                                Map<String, String> photoParmas = new HashMap<>();
                                photoParmas.put("cate", "purchase");
                                photoParmas.put("imgName", keyValuePair.key);
                                photoParmas.put("imgurl", "data:image/jpeg;base64," + keyValuePair.value);
                                return RemoteServer.get().uploadImg(photoParmas);
                            }
                        });
                photoUploadObservable.add(observable);
            }
        }

        // With no bitmap the list is empty, concatEager completes at once, toList yields an empty
        // list, and the order is still saved without images. concatEager keeps results in source
        // order.
        Observable.concatEager(photoUploadObservable)
                .toList()
                .flatMap(new Function<List<Bean<PhotoUpload>>, SingleSource<Map<String, Object>>>() {
                    @Override
                    public SingleSource<Map<String, Object>> apply(final List<Bean<PhotoUpload>> uploadList) throws Exception {
                        Map<String, Object> map = new HashMap<String, Object>();
                        // Keys use the upload's index, so a skipped null or nameless result leaves
                        // a gap in the pur_imgs indices.
                        for (int i = 0; i < uploadList.size(); i++) {
                            if (uploadList.get(i) == null || uploadList.get(i).getData() == null) {
                                continue;
                            }
                            if (TextUtils.isEmpty(uploadList.get(i).getData().getSfile())) {
                                continue;
                            }
                            map.put("pur_imgs[" + i + "]", uploadList.get(i).getData().getSfile());
                        }
                        return Single.just(map);
                    }
                })
                .toObservable()
                .flatMap(new Function<Map<String, Object>, ObservableSource<Bean<String>>>() {
                    // The image names are merged into params before saving. If an upload fails,
                    // the error ends the chain and ajaxSavePurchase is never called.
                    @Override
                    public ObservableSource<Bean<String>> apply(final Map<String, Object> stringObjectMap) throws Exception {
                        params.putAll(stringObjectMap);
                        return RemoteServer.get().ajaxSavePurchase(params);
                    }
                })
                .compose(RxSchedulers.<Bean<String>>composeSchedulers())
                .subscribe(new BeanObserver<String>(this) {
                    // The returned data string is passed to the success dialog.
                    @Override
                    public void onSuccess(Bean<String> stringBean) {
                        showOrderSuccessDialog(stringBean.getData());
                    }
                });
    }


    /**
     * Request code 12 is the CarBandActivity selection. It may return a mod3Id string under
     * "const.KEY", which reloads the model, and a Band under "brand". Each present value is
     * applied. data is assumed non-null when the result is RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && requestCode == 12) {
            String mod3Id = data.getStringExtra("const.KEY");
            if (!TextUtils.isEmpty(mod3Id)) {
                params.put("mod3Id", mod3Id);
                loadModel();
            }
            Band brandBean = data.getParcelableExtra("brand");
            if (brandBean != null) {
                band = brandBean;
                showBrand(band);

            }
        }

    }

    /**
     * Uses the same logo URL pattern as loadModel but shows only the brand name.
     */
    private void showBrand(Band band) {
        if (band == null) {
            return;
        }

        String WEB_ASSETS_URL = "https://www.autoparts.example/static/images/chebiao/70/";
        String bpic = WEB_ASSETS_URL + band.getBrand_code() + ".png";
        Glide.with(NewFastOrderActivity.this).
                load(bpic).
                into(binding.brandLogo);
        binding.brandText.setText(band.getBrand_name());
        binding.selectBrand.setVisibility(View.GONE);
        binding.brandContent.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds every row from partList on each call. Row listeners write edits straight into the
     * same PartSearch objects, so saveOrder reads the edited name, OE number and count.
     */
    private void renderParts() {
        binding.partContainer.removeAllViews();
        if (partList != null && partList.size() > 0) {
            for (final PartSearch part : partList) {
                View view = getLayoutInflater().inflate(R.layout.item_fast_purchase_part, null);
                //配件图片
                final ImageView partImg = (ImageView) view.findViewById(R.id.car_part_img);
                final TextView nameView = (TextView) view.findViewById(R.id.name);
                LinearLayout nameContent = (LinearLayout) view.findViewById(R.id.name_content);
                if (part.getBitmap() != null) {
                    partImg.setImageBitmap(part.getBitmap());
                } else {
                    // Parts without a bitmap get the placeholder as a background rather than an
                    // image.
                    partImg.setBackgroundResource(R.drawable.default_noimg);
                }
                nameView.setText(part.getPart_name());
                nameContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.showAddPartDialog(NewFastOrderActivity.this, "修改配件名称", nameView.getText().toString(), new DialogUtils.OnConfirmListener() {
                            @Override
                            public void onConfirm(View v, String text) {
                                nameView.setText(text);
                                part.setPart_name(text);
                            }
                        });
                    }
                });


                final TextView oeView = (TextView) view.findViewById(R.id.oe_num);
                oeView.setText(part.getOe_num());
                LinearLayout ll_oe_content = (LinearLayout) view.findViewById(R.id.ll_oe_content);
                ll_oe_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.showOeAddDialog(NewFastOrderActivity.this, oeView.getText().toString(), new DialogUtils.OnConfirmListener() {
                            @Override
                            public void onConfirm(View v, String text) {
                                oeView.setText(text);
                                part.setOe_num(text);
                            }
                        });
                    }
                });

                //配件数量
                final AmountView countView = (AmountView) view.findViewById(R.id.count);
                countView.setCount("" + part.getCount());
                // The amount field cannot be focused, so typing goes through the dialog opened on
                // touch-up, whose confirmed text is passed to countView.
                countView.getEtAmount().setFocusable(false);
                countView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
                    @Override
                    public void onAmountChange(View view, int amount) {
                        part.setCount(amount);
                    }
                });
                countView.setmEditTouchListener(new AmountView.EditTouchListener() {
                    @Override
                    public void onEditTouchListener(MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            DialogUtils.showPurchaseDialog(NewFastOrderActivity.this, countView.getCount().toString(), new DialogUtils.OnConfirmListener() {
                                @Override
                                public void onConfirm(View v, String text) {
                                    countView.setCount(text);
                                }
                            });
                        }
                    }
                });
                binding.partContainer.addView(view);
            }
        }
    }

    /**
     * Seeds one part from the intent. With an image URL the part is added only after Glide
     * finishes: with the bitmap on success, without it on failure. A null part adds nothing.
     */
    private void loadIntentPart() {
        PartSearch part = getIntent().getParcelableExtra("const.KEY");
        String bitmapUrl = getIntent().getStringExtra("const.bitmap");
        if (!TextUtils.isEmpty(bitmapUrl)) {
            Glide.with(this).asBitmap().apply(ImageLoader2.getDefaultOptions()).load(bitmapUrl).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    // partList and the cart list grow together. The cart entry copies the name, OE
                    // number and count, the count converted to a string.
                    if (part != null) {
                        part.setBitmap(resource);
                        partList.add(part);
                        InitPurchase.CartArrBean cart = new InitPurchase.CartArrBean();
                        cart.setPuc_name(part.getPart_name());
                        cart.setPuc_number(part.getOe_num());
                        cart.setPuc_count(part.getCount() + "");
                        cart.setBitmap(resource);
                        purchase.getCartArr().add(cart);
                        renderParts();
                    }
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    if (part != null) {
                        partList.add(part);
                        InitPurchase.CartArrBean cart = new InitPurchase.CartArrBean();
                        cart.setPuc_name(part.getPart_name());
                        cart.setPuc_number(part.getOe_num());
                        cart.setPuc_count(part.getCount() + "");
                        purchase.getCartArr().add(cart);
                        renderParts();
                    }
                }
            });
        } else if (part != null) {
            partList.add(part);
            InitPurchase.CartArrBean cart = new InitPurchase.CartArrBean();
            cart.setPuc_name(part.getPart_name());
            cart.setPuc_number(part.getOe_num());
            cart.setPuc_count(part.getCount() + "");
            purchase.getCartArr().add(cart);
            renderParts();
        }
    }


    /**
     * Requests the ad for position 91. The size is sent as width*height, e.g. "1080*1920", and the
     * region id comes from the stored preference when one is set.
     */
    private void loadAds() {

        String locationLonStr = (String) PrefsUtils.getPreference(App.getAppContext(), "location_province_id", "");

        Map<String, Object> map = new HashMap<>();
        map.put("paId", 91);
        map.put("size", ScreenUtils.getScreenWidth(this) + "*" + ScreenUtils.getScreenHeight(this));
        // The keyword comes from the "brand_id" entry of params and is sent only when non-empty.
        String brand_name = (String) params.get("brand_id");
        if (!TextUtils.isEmpty(brand_name)) {
            map.put("word", brand_name);
        }
        if (!TextUtils.isEmpty(locationLonStr)) {
            map.put("pctIds", locationLonStr);
        }
        RemoteServer.get()
                .pjlNads(map)
                .compose(RxSchedulers.<Bean<PjlNads>>composeSchedulers())
                .subscribe(new TObserver(this) {

                    @Override
                    public void onSuccess(Object o) {
                        applyAds((Bean) o);
                    }

                    // Stores the ad for the click handler. The image, with 6 dp rounded corners,
                    // is shown only when its URL is non-empty, but the impression is reported in
                    // either case, with the keyword or an empty string.
                    public void applyAds(Bean<PjlNads> bean) {
                        if (bean == null || bean.getData() == null) {
                            return;
                        }

                        ads = bean.getData();
                        if (!TextUtils.isEmpty(bean.getData().getAds_img())) {
                            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(CommonUtils.dp2px(NewFastOrderActivity.this, 6.0F)));
                            Glide.with(NewFastOrderActivity.this).load(bean.getData().getAds_img()).apply(options).into(binding.adImage);
                            binding.adImage.setVisibility(View.VISIBLE);
                        }
                        if (!TextUtils.isEmpty(brand_name)) {
                            reportAdShow(ads.getAds_id(), 91, brand_name, "", "");
                        } else {
                            reportAdShow(ads.getAds_id(), 91, "", "", "");
                        }
                    }
                });

    }


    /**
     * Does nothing beyond the base class teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
