/*
 * Shows one vehicle model's details and lets the user open its part structure, start an order, or
 * share it. The model comes either as a parcelable extra from the launching intent or, when none
 * is passed, from the modelDes2 request keyed by the mod3Id in the intent's map. That same request
 * also loads the brand logo bitmap used for sharing. The structure and buy buttons first fetch the
 * brand id through modelDes and only then launch a screen. Sharing requests an encoded string,
 * builds shareUrl from it, then shows a bottom dialog whose buttons route back to onClick, which
 * reads vin, title, detail, brandLogo and shareUrl.
 */
package com.belretro.pjl.activity.vin;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.belretro.pjl.R;
import com.belretro.pjl.activity.epc.CarPartDetailActivity;
import com.belretro.pjl.activity.epc.EpcSpecialTypeActivity;
import com.belretro.pjl.activity.order.NewOrderActivity;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.EnCode;
import com.belretro.pjl.bean.ModelDes;
import com.belretro.pjl.bean.VinSearch;
import com.belretro.pjl.databinding.ActivityVinDetailBinding;
import com.belretro.pjl.net.ApiClient;
import com.belretro.pjl.net.ResultObserver;
import com.belretro.pjl.utils.DensityUtils;
import com.belretro.pjl.utils.ImageLoader2;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.ShareUtils;
import com.belretro.pjl.view.CusToolbar;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述：车型信息详情
 */
public class VinDetailActivity extends BaseActivity<ActivityVinDetailBinding> implements View.OnClickListener {

    /**
     * vin, title and detail come from intent extras, and the three together form the share text.
     * title and detail are rebuilt from the fetched model when no model was passed. shareUrl is
     * set only once the encode request succeeds.
     */
    String vin, title, detail, shareUrl;
    /**
     * The model shown on screen. It stays null until the intent carries one or the modelDes2
     * response fills it.
     */
    VinSearch vinSearch;
    /**
     * Built on the first share and reused afterwards.
     */
    private Dialog shareDialog;

    /**
     * Filled asynchronously when Glide finishes loading the logo, and passed as-is to the chat
     * share calls.
     */
    private Bitmap brandLogo;

    /**
     * The same view as binding.cusToolbar, looked up by id.
     */
    CusToolbar toolbar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vin_detail;
    }

    /**
     * Reads the extras first so showVinInfo can fill the labels at once when a model was passed.
     * loadVinInfo then runs in every case.
     */
    @Override
    protected void initView() {
        binding.cusToolbar.setMenuVisibility(View.VISIBLE);
        Intent intent = getIntent();
        vinSearch = intent.getParcelableExtra("const.obj");
        title = intent.getStringExtra("const.string");
        detail = intent.getStringExtra("const.string1");
        vin = intent.getStringExtra("const.vin");

        toolbar = findViewById(R.id.cus_toolbar);
        toolbar.setTitle(title);


        // Does nothing while vinSearch is null; loadVinInfo's callback calls it again once data
        // arrives.
        showVinInfo();

        binding.epcStructure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateBrand(1);
            }
        });

        binding.buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateBrand(2);
            }
        });

        // The request is sent even when a model was passed, because its response is the only
        // source of the brand logo.
        loadVinInfo();
    }

    /**
     * A type of 1 opens the part list and any other value opens a new order. Both need the brand
     * id from the model description request, so nothing opens until that request returns.
     * Does nothing while vinSearch is still null.
     */
    void navigateBrand(int type) {
        if (vinSearch == null) return;
        Map<String, Object> params = new HashMap<>();
        params.put("mod3Id", vinSearch.getMod3_id());

        ApiClient.getApi()
                .modelDes(params)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ResultObserver(this) {
                    @Override
                    public void onSuccess(Object bean) {
                        onData((Bean<ModelDes>) bean);
                    }

                    public void onData(Bean<ModelDes> bean) {
                        // The brand id is taken from the modelDes response rather than from
                        // vinSearch; type is captured by this anonymous observer.
                        if (type == 1) openPartList(bean.getData().getBrand_id());
                        else openNewOrder(bean.getData().getBrand_id());
                    }
                });
    }

    /**
     * The mod3Id from the intent's map is used only when no parcelable model was passed; otherwise
     * the passed model's id is sent. For example, with no model and a map holding mod3Id "123",
     * the request carries "123".
     */
    private void loadVinInfo() {
        String mod3Id = null;
        Intent intent = getIntent();
        if (intent != null) {
            Map<String, Object> params = IntentMapUtils.getMapFromIntent(intent);
            if (params != null) mod3Id = (String) params.get("mod3Id");
        }

        Map<String, Object> params = new HashMap<>();
        if (vinSearch == null && !TextUtils.isEmpty(mod3Id))
            params.put("mod3Id", mod3Id);
        else
            params.put("mod3Id", vinSearch.getMod3_id());

        ApiClient.getApi()
                .modelDes2(params)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ResultObserver(this) {
                    @Override
                    public void onSuccess(Object bean) {
                        onData((Bean<VinSearch>) bean);
                    }

                    public void onData(Bean<VinSearch> bean) {
                        // The logo URL is keyed by brand_code, and Glide loads it as a Bitmap so
                        // it can serve as the share thumbnail.
                        String logo = "https://www.carparts.example/static/images/chebiao/70/" + bean.getData().getBrand_code() + ".png";
                        Glide.with(VinDetailActivity.this).asBitmap()
                                .apply(ImageLoader2.getDefaultOptions())
                                .load(logo)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        brandLogo = resource;
                                    }
                                });
                        // Only fills in data when nothing was passed, so a model from the intent
                        // is never overwritten.
                        if (vinSearch == null) {
                            vinSearch = bean.getData();
                            try {
                                // Reparses the end year into vin_year. A value such as "2015"
                                // gives "2015". A non-numeric or null value throws, is swallowed,
                                // and leaves vin_year as the response held it.
                                int vinYear = Integer.valueOf(vinSearch.getMod3_end_year());
                                vinSearch.setVin_year(String.valueOf(vinYear));
                            } catch (Exception e) {
                            }
                            // With make "A", series "B", model "C" and year "2015", the title
                            // becomes "A B C 2015". In detail, power gets a "kw" suffix and
                            // displacement a "cc" suffix.
                            title = vinSearch.getMake_name() + " " + vinSearch.getMod2_name() + " " + vinSearch.getMod3_name() + " " + vinSearch.getVin_year();
                            detail = vinSearch.getMod3_engine() + " " + vinSearch.getMod3_kw() + "kw " + vinSearch.getMod3_cc() + "cc " + vinSearch.getMod3_transmission() + " " + vinSearch.getMod3_fuel();
                            toolbar.setTitle(title);
                            showVinInfo();
                        }
                    }
                });
    }

    /**
     * Copies the model's fields into the labels. The share button only gains a listener once a
     * model is present, and each call replaces the previous listener.
     */
    private void showVinInfo() {
        if (vinSearch != null) {
            binding.brand.setText(vinSearch.getBrand_name());
            binding.factory.setText(vinSearch.getMake_name());
            binding.carSet.setText(vinSearch.getMod2_name());
            binding.carType.setText(vinSearch.getMod3_name());
            binding.year.setText(vinSearch.getVin_year() + "年");
            binding.engine.setText(vinSearch.getMod3_engine());
            binding.power.setText(vinSearch.getMod3_kw());
            binding.cc.setText(vinSearch.getMod3_cc()+"cc");
            binding.fuel.setText(vinSearch.getMod3_fuel());
            binding.fuel.setText(vinSearch.getMod3_fuel());
            binding.transmission.setText(vinSearch.getMod3_transmission());
            binding.carStructure.setText(vinSearch.getMod3_body());
            binding.frontBreak.setText(vinSearch.getMod3_front_brake());
            binding.backBreak.setText(vinSearch.getMod3_rear_brake());
            binding.pauseType.setText(vinSearch.getMod3_parking_brake());
            binding.motionType.setText(vinSearch.getMod3_drive());

            binding.oeShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestShareUrl();
                }
            });

            // The structure button is shown only when brand_etk_id parses to a positive integer:
            // "12" shows it and "0" hides it. A non-numeric id throws and leaves the visibility
            // unchanged.
            try {
                int brand = Integer.valueOf(vinSearch.getBrand_etk_id());
                if (brand > 0) binding.epcStructure.setVisibility(View.VISIBLE);
                else binding.epcStructure.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Picks the target screen by brand_etk_id: "999" opens EpcSpecialTypeActivity and any other
     * value opens CarPartDetailActivity. Both receive mod3Id and brandId through the intent map.
     */
    void openPartList(String brandId) {
        Map<String, Object> params = new HashMap<>();
        params.put("mod3Id", vinSearch.getMod3_id());
        params.put("brandId", brandId);

        Intent intent = null;
        if (!TextUtils.equals(vinSearch.getBrand_etk_id(), "999"))
            intent = new Intent(VinDetailActivity.this, CarPartDetailActivity.class);
        else
            intent = new Intent(VinDetailActivity.this, EpcSpecialTypeActivity.class);

        IntentMapUtils.putMapInIntent(intent, params);
        // An end year of "0" leaves the range open. Start 2010 with end 0 gives "... 2010 - ",
        // while end 2015 gives "... 2010 - 2015".
        if ("0".equals(vinSearch.getMod3_end_year()))
            intent.putExtra("const.KEY", vinSearch.getMake_name() + " " + vinSearch.getMod2_name() + " " + vinSearch.getMod3_name() + " " + vinSearch.getMod3_start_year() + " - " );
        else
            intent.putExtra("const.KEY", vinSearch.getMake_name() + " " + vinSearch.getMod2_name() + " " + vinSearch.getMod3_name() + " " + vinSearch.getMod3_start_year() + " - " + vinSearch.getMod3_end_year());
        startActivity(intent);
    }

    void openNewOrder(String brandId) {
        Intent intent = new Intent(this, NewOrderActivity.class);
        Map<String, Object> params = new HashMap<>();
        params.put("brandId", brandId);
        params.put("mod3Id", vinSearch.getMod3_id());
        // vin is added only when non-empty, so an order started from a model without a VIN carries
        // just brandId and mod3Id.
        if (!TextUtils.isEmpty(vin)) params.put("vin", vin);

        IntentMapUtils.putMapInIntent(intent, params);
        startActivity(intent);
    }

    /**
     * Serves the share dialog's five buttons, which showShareDialog registers with this activity.
     * Each share text puts vin, title and detail on separate lines. The two chat shares pass that
     * text in swapped argument positions, leaving the other slot empty.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.weixin_share:
                ShareUtils.shareWebpageToWeixin(WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false),
                        ShareUtils.sceneSession, brandLogo, "", vin + "\n" + title + "\n" + detail, shareUrl);
                break;
            case R.id.weixin_pyq_share:
                ShareUtils.shareWebpageToWeixin(WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false),
                        ShareUtils.sceneTimeline, brandLogo, vin + "\n" + title + "\n" + detail, "", shareUrl);
                break;
            case R.id.qq_share:
                // The QQ and system shares also append shareUrl to the text.
                ShareUtils.shareToQq(VinDetailActivity.this, "", vin + "\n" + title + "\n" + detail + "\n" + shareUrl, shareUrl, null, 1);
                break;
            case R.id.system_share:
                ShareUtils.shareTextIntent(VinDetailActivity.this, vin, "2", vin + "\n" + title + "\n" + detail + "\n" + shareUrl);
                break;
            case R.id.cancel:
                if (shareDialog != null) shareDialog.dismiss();
                break;

        }
    }

    /**
     * Builds a query such as "vin=X&mod3Id=5&year=2015" and sends it to the encode endpoint. The
     * returned string is URL-encoded onto the base URL to form shareUrl, and only then does the
     * dialog open.
     */
    private void requestShareUrl() {
        showLoading();
        if (vinSearch == null) return;
        String vin = this.vin;
        String mod3Id = vinSearch.getMod3_id();
        String year = vinSearch.getVin_year();
        Map<String, String> params = new HashMap<>();
        params.put("str", "vin=" + vin + "&mod3Id=" + mod3Id + "&year=" + year);
        ApiClient.getApi()
                .encode(params)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ResultObserver(this) {
                    @Override
                    public void onSuccess(Object bean) {
                        onData((Bean<EnCode>) bean);
                    }

                    public void onData(Bean<EnCode> bean) {
                        // The one-argument URLEncoder.encode uses the platform default charset and
                        // percent-escapes characters such as '+', '/' and '='.
                        shareUrl = ApiClient.getBaseUrl() + "item/vin?data=" + URLEncoder.encode(bean.getData().getStr());
                        showShareDialog();
                    }
                });
    }

    /**
     * Returning to this screen, for example after a share app closes, dismisses any open share
     * dialog.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }

    private void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new Dialog(this, R.style.dialog_style);

            // The root view fills the whole window through the MATCH_PARENT sizes set below, with
            // 16dp of side padding on the decor view.
            View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_share, null, false);
            Window dialogWindow = shareDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            dialogWindow.getDecorView().setPadding(DensityUtils.dp2px(this, 16.0F), 0, DensityUtils.dp2px(this, 16.0F), 0);

            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
            dialogWindow.setAttributes(lp);
            shareDialog.setContentView(contentView);

            // Because the root covers the window, tapping anywhere outside the inner panel closes
            // the dialog.
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareDialog.dismiss();
                }
            });

            // 拦截内容区域的点击，避免关闭对话框
            LinearLayout shareContent = (LinearLayout) contentView.findViewById(R.id.share_content);
            shareContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            // All five buttons route to this activity's onClick, which reads the current fields at
            // click time.
            contentView.findViewById(R.id.qq_share).setOnClickListener(this);
            contentView.findViewById(R.id.weixin_share).setOnClickListener(this);
            contentView.findViewById(R.id.weixin_pyq_share).setOnClickListener(this);
            contentView.findViewById(R.id.system_share).setOnClickListener(this);
            contentView.findViewById(R.id.cancel).setOnClickListener(this);
        }
        // Shown on every call, including when the dialog is reused; the fresh shareUrl is picked
        // up when a button is clicked.
        shareDialog.show();
    }
}
