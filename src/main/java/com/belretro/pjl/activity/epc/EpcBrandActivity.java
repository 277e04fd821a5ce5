/*
 * Shows one vehicle model and sends each tap on it to ShopModelPresenter, which does the loading
 * and the navigation. initData reads the model id and VIN, wires the clicks, then starts four
 * loads. The presenter answers through the ShopModelView callbacks, which fill the views and keep
 * the results in fields. showModelInfo in turn starts two more loads, the nearby-shop count and
 * the ad, so those answers can only come after the model's own data. The click handlers pass the
 * presenter whatever the fields hold at that moment, which is null until the matching answer has
 * come in.
 */
package com.belretro.pjl.activity.epc;

import android.text.TextUtils;
import android.view.View;

import com.belretro.binding.R;
import com.belretro.pjl.activity.epc.vehicle.ShopModelPresenter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.BrandSuper;
import com.belretro.pjl.bean.EpcBottomMenu;
import com.belretro.pjl.bean.PjlNads;
import com.belretro.pjl.bean.VinShopMore;
import com.belretro.pjl.databinding.ActivityEpcBrandBinding;
import com.belretro.pjl.utils.ImageLoader2;
import com.belretro.pjl.utils.IntentMapUtils;
import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Map;

/**
 * One model's page, opened with "mod3Id" (and "vin" when the model came from a VIN) in the intent
 * map and an optional "const.KEY" title: the model's name, logo and pictures, and the ways on from
 * it that ShopModelPresenter offers (parts catalogue, maintenance or option parts, purchase
 * request, shops, brand suppliers, model details, share).
 */
public class EpcBrandActivity extends BaseActivity<ActivityEpcBrandBinding> implements ShopModelPresenter.ShopModelView, View.OnClickListener {
    private ShopModelPresenter presenter;
    private String mod3Id;
    private String vin;
    /**
     * The model record from showModelInfo; most open actions and the share button pass it on.
     */
    private VinShopMore shopMore;
    /**
     * Set by showBottomMenu; the catalogue and maintenance-part entries hand it to openPartDetail.
     */
    private EpcBottomMenu bottomMenu;
    /**
     * The ad shown in iconImage, kept for the ad tap.
     */
    private PjlNads nads;
    /**
     * The model name from showModelInfo, while subName is the page title: the intent's title, or
     * the model name when the intent gave none.
     */
    private String name;
    private String subName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_epc_brand;
    }

    @Override
    protected void initData() {
        Map<String, Object> map = IntentMapUtils.getMapFromIntent(getIntent());
        if (map != null) {
            mod3Id = (String) map.get("mod3Id");
            vin = (String) map.get("vin");
        }
        // A missing extra leaves the title empty until showModelInfo fills it.
        subName = getIntent().getStringExtra("const.KEY");
        binding.secondText.setText(subName);
        binding.twentyFifthText.setText(vin);
        // The VIN label and its value show only when the model was reached by VIN.
        binding.twentyFourthText.setVisibility(TextUtils.isEmpty(vin) ? View.GONE : View.VISIBLE);
        binding.twentyFifthText.setVisibility(TextUtils.isEmpty(vin) ? View.GONE : View.VISIBLE);
        // The lambda reads the fields when tapped, not now, so sharing uses whatever model data
        // has loaded by then.
        binding.toolbar.setRightText("分享", v -> presenter.openVinItemH5(this, shopMore, vin, name, subName));
        // Every view here goes to onClick, which tells them apart by id.
        for (View view : new View[]{binding.topRelativeLayout, binding.secondRelativeLayout, binding.seventhCardLayout,
                binding.thirdCompatLayout, binding.firstCardLayout, binding.firstCompatLayout, binding.sixthCardLayout,
                binding.secondCompatLayout, binding.contentCardLayout, binding.contentCompatLayout,
                binding.sectionCardLayoutThree, binding.sectionCardLayoutFour, binding.sectionCompatLayout,
                binding.ninthCardLayout, binding.eighthCardLayout, binding.iconImage}) {
            view.setOnClickListener(this);
        }
        // The presenter is attached before any load so its answers reach this view.
        presenter = new ShopModelPresenter();
        presenter.attachActivity(this);
        presenter.loadModelDesShop(mod3Id, vin);
        presenter.loadBottomMenu(mod3Id);
        // The two supplier lists are fetched separately; showBrandSuperList tells them apart by
        // the type string it gets back.
        presenter.loadBrandSuperList(mod3Id, "super");
        presenter.loadBrandSuperList(mod3Id, "tcdcn");
    }

    @Override
    public void onClick(View v) {
        // Paired ids, such as epc_contain and epc_contain1, lead to the same action.
        switch (v.getId()) {
            case R.id.rc_brand:
                presenter.openBrandDetail(this, shopMore, vin, name, subName);
                break;
            case R.id.rv_img:
                presenter.openShopImages(this, shopMore, name, subName);
                break;
            case R.id.epc_contain:
            case R.id.epc_contain1:
                presenter.openPartDetail(this, shopMore, bottomMenu, "epc", vin);
                break;
            case R.id.byj_contain:
            case R.id.byj_contain1:
                presenter.openPartDetail(this, shopMore, bottomMenu, "byj", vin);
                break;
            case R.id.epc_buy_contain:
            case R.id.epc_buy_contain1:
                presenter.openNewOrder(this, shopMore, vin);
                break;
            case R.id.shop_contain:
            case R.id.shop_contain2:
                presenter.openShop(this, shopMore, mod3Id);
                break;
            case R.id.near_shop_contain:
            case R.id.near_shop_contain1:
            case R.id.near_shop_contain3:
                presenter.openShopRen(this, shopMore);
                break;
            case R.id.epc_super_contain:
                // The brand code goes along only once the model record has loaded; before that
                // null is passed.
                presenter.openSuperB2cList(this, mod3Id, "super", name, subName, shopMore == null ? null : shopMore.getBrand_code());
                break;
            case R.id.epc_fac_contain:
                presenter.openSuperB2cList(this, mod3Id, "tcdcn", name, subName, shopMore == null ? null : shopMore.getBrand_code());
                break;
            case R.id.ad_img1:
                onAdClick(nads, 86);
                break;
        }
    }

    @Override
    public void showModelInfo(VinShopMore vinShopBean, String modelName, String name) {
        shopMore = vinShopBean;
        this.name = modelName;
        // Only an empty title is replaced by the model name; a title from the intent is kept.
        if (TextUtils.isEmpty(subName)) {
            subName = modelName;
        }
        binding.thirdText.setText(modelName);
        binding.secondText.setText(subName);
        binding.firstText.setText(vinShopBean.getMod3_engine());
        // The brand logo is looked up by the brand code, while the model picture below is loaded
        // only when its address is not empty.
        String logo = "https://www.carparts.example/static/images/chebiao/70/" + vinShopBean.getBrand_code() + ".png";
        Glide.with(this).load(logo).apply(ImageLoader2.getDefaultOptions()).into(binding.logoImageSeventeen);
        if (!TextUtils.isEmpty(vinShopBean.getMod_pic())) {
            Glide.with(this).load(vinShopBean.getMod_pic()).apply(ImageLoader2.getDefaultOptions()).into(binding.logoImageOne);
        }
        // These two loads need the brand id and the model name, so they start here rather than in
        // initData.
        presenter.loadShopServiceCount(vinShopBean.getBrand_id(), vin, mod3Id);
        presenter.loadNads(modelName, null, mod3Id);
    }

    @Override
    public void showBottomMenu(EpcBottomMenu data) {
        bottomMenu = data;
        // The maintenance-part entries show when either the byj or the cyj count is positive, e.g.
        // byj 0 and cyj 3 shows them; the shop entries need a positive b2c count.
        int byj = data.getByj() > 0 || data.getCyj() > 0 ? View.VISIBLE : View.GONE;
        binding.firstCardLayout.setVisibility(byj);
        binding.firstCompatLayout.setVisibility(byj);
        int shop = data.getB2c() > 0 ? View.VISIBLE : View.GONE;
        binding.contentCardLayout.setVisibility(shop);
        binding.contentCompatLayout.setVisibility(shop);
    }

    @Override
    public void showServiceCount(int count) {
        // A count of 3 reads 附近3家门店; zero or less drops the number.
        String text = count > 0 ? "附近" + count + "家门店" : "附近门店";
        binding.sixteenthText.setText(text);
        binding.seventeenthText.setText(text);
        binding.fifteenthText.setText(text);
    }

    @Override
    public void showNads(PjlNads data) {
        nads = data;
        // The ad image turns visible only once an ad has arrived.
        binding.iconImage.setVisibility(View.VISIBLE);
        Glide.with(this).load(data.getAds_img()).apply(ImageLoader2.getDefaultOptions()).into(binding.iconImage);
    }

    @Override
    public void showBrandSuperList(String type, List<BrandSuper> data) {
        // Any type other than tcdcn, super included, controls the ninth card layout.
        View entry = TextUtils.equals(type, "tcdcn") ? binding.eighthCardLayout : binding.ninthCardLayout;
        // Only a null list hides the entry; an empty list leaves it shown.
        entry.setVisibility(data == null ? View.GONE : View.VISIBLE);
    }
}
