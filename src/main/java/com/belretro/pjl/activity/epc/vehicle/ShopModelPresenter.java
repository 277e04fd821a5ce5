/*
 * Presents a vehicle-model screen: it fetches model details, bottom-menu flags, a nearby shop
 * service count, brand lists and ads from RemoteServer, and passes each result to whichever
 * attached fragment or activity implements ShopModelView. Each load method needs the inherited
 * activity field, because its TObserver is built with it, and returns early without one. Each then
 * builds a parameter map, applies RxSchedulers and forwards the data from onSuccess. The open
 * methods turn a VinShopMore, as loaded by loadModelDesShop, into Intent extras (mostly through
 * IntentMapUtils) and start the next screen. openVinItemH5 first has the server encode its query,
 * then shares a link with the brand logo.
 */
package com.belretro.pjl.activity.epc.vehicle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.view.ScreenUtils;
import com.belretro.binding.App;
import com.belretro.pjl.activity.epc.CarPartDetailActivity;
import com.belretro.pjl.activity.epc.EpcBrandDetailActivity;
import com.belretro.pjl.activity.epc.EpcCyjActivity;
import com.belretro.pjl.activity.epc.EpcShopImageActivity;
import com.belretro.pjl.activity.epc.EpcSpecialTypeActivity;
import com.belretro.pjl.activity.fac.CollSuperB2cListActivity;
import com.belretro.pjl.activity.find.ShopRenMainActivity;
import com.belretro.pjl.activity.order.NewOrderActivity;
import com.belretro.pjl.activity.shop.ShopActivity;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.base.BaseFragment;
import com.belretro.pjl.base.BasePresenter;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.BrandSuper;
import com.belretro.pjl.bean.CheckShopService;
import com.belretro.pjl.bean.EnCode;
import com.belretro.pjl.bean.EpcBottomMenu;
import com.belretro.pjl.bean.PjlNads;
import com.belretro.pjl.bean.VinShopMore;
import com.belretro.pjl.session.UserRepository;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.ShareUtils;
import com.belretro.pjl.utils.PrefsUtils;
import com.belretro.pjl.utils.ImageLoader2;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopModelPresenter extends BasePresenter {
    /**
     * Set only by the attach hooks, and only when the host implements ShopModelView, so the last
     * such host wins. It stays null otherwise, so every callback checks it before use.
     */
    private ShopModelView view;

    /**
     * Some callbacks also receive "nothing" values: showServiceCount can get 0 and
     * showBrandSuperList can get a null list. Implementations must handle both.
     */
    public interface ShopModelView {
        void showServiceCount(int count);

        void showBottomMenu(EpcBottomMenu data);

        void showNads(PjlNads data);

        void showModelInfo(VinShopMore vinShopBean, String modelName, String name);

        void showBrandSuperList(String type, List<BrandSuper> data);
    }

    @Override
    public void onFragmentAttached(BaseFragment fragment) {
        // A host that does not implement the interface leaves any earlier view in place rather
        // than clearing it.
        if (fragment instanceof ShopModelView) {
            view = (ShopModelView) fragment;
        }
    }

    @Override
    public void onActivityAttached(BaseActivity activity) {
        if (activity instanceof ShopModelView) {
            view = (ShopModelView) activity;
        }
    }

    /***
     * 加载车型匹配类别信息
     * @param mod3Id
     */
    public void loadModelDesShop(String mod3Id, String vin) {
        if (activity == null) return;
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("mod3Id", mod3Id);
        // The VIN is optional and is sent only when non-empty; mod3Id is always put, even if null.
        if(!TextUtils.isEmpty(vin)){
            map.put("vin", vin);
        }
        RemoteServer.get().modelDesShop(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<VinShopMore>>(activity) {
                    @Override
                    public void onSuccess(Bean<VinShopMore> vinShopBeanBean) {
                        handleResult(vinShopBeanBean);
                    }

                    public void handleResult(Bean<VinShopMore> vinShopBeanBean) {
                        if (vinShopBeanBean != null && vinShopBeanBean.getData() != null) {
                            VinShopMore vinShopBean = vinShopBeanBean.getData();
                            // The request's VIN is stored on the returned bean, so the bean
                            // carries it when later passed to the open methods.
                            if(!TextUtils.isEmpty(vin)){
                                vinShopBean.setVin(vin);
                            }
                            // Builds the year range; an end year of "0" leaves it open. For
                            // example, start 2015 and end 0 give "2015 - ", while start 2015 and
                            // end 2019 give "2015 - 2019".
                            StringBuilder year = new StringBuilder();
                            if ("0".equals(vinShopBean.getMod3_end_year())) {
                                year.append(vinShopBean.getMod3_start_year());
                                year.append(" - ");
                            } else {
                                year.append(vinShopBean.getMod3_start_year());
                                year.append(" - ");
                                year.append(vinShopBean.getMod3_end_year());
                            }
                            vinShopBean.setYear(year.toString());

                            // The display name joins make, mod2 and mod3 names with spaces,
                            // keeping a trailing space. It then adds the VIN year if present,
                            // otherwise the range just built. With no VIN year and an open range,
                            // it ends in "2015 - ".
                            StringBuilder name = new StringBuilder();
                            name.append(vinShopBean.getMake_name());
                            name.append(" ");
                            name.append(vinShopBean.getMod2_name());
                            name.append(" ");
                            name.append(vinShopBean.getMod3_name());
                            name.append(" ");
                            if(!TextUtils.isEmpty(vinShopBean.getVin_year())){
                                name.append(vinShopBean.getVin_year());
                            }else if(!TextUtils.isEmpty(vinShopBean.getYear())){
                                name.append(vinShopBean.getYear());
                            }
                            if (view != null) {
                                // The third argument is always an empty string from this path.
                                view.showModelInfo(vinShopBean, name.toString(), "");
                            }
                        }
                    }
                });
    }


    /***
     * 加载是否显示底部菜单按钮
     * @param modelId
     */
    public void loadBottomMenu(String modelId) {
        if (activity == null) return;
        Map<String, Object> map = new HashMap<>();
        showLoading();
        // The model id is sent under the key "m3Id", unlike the "mod3Id"/"mod3_id" keys used
        // elsewhere.
        map.put("m3Id", modelId);
        RemoteServer.get().checkShowItem(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<EpcBottomMenu>>(activity) {
                    @Override
                    public void onSuccess(Bean<EpcBottomMenu> EpcBottomMenuBean) {
                        handleResult(EpcBottomMenuBean);
                    }

                    public void handleResult(Bean<EpcBottomMenu> EpcBottomMenuBean) {
                        // A null response or null data sends nothing to the view, so the menu
                        // keeps whatever state it already had.
                        if (EpcBottomMenuBean != null && EpcBottomMenuBean.getData() != null) {
                            if (view != null) {
                                view.showBottomMenu(EpcBottomMenuBean.getData());
                            }
                        }
                    }
                });
    }


    /***
     * 根据车型匹配 获取服务的车店数量
     * @param brandId
     * @param vin
     * @param mod3Id
     */
    public void loadShopServiceCount(String brandId, String vin, String mod3Id) {
        // An empty mod3Id returns before anything else, so no request is made and showServiceCount
        // is not called at all; the view keeps its previous count.
        if (TextUtils.isEmpty(mod3Id)) return;
        if (activity == null) return;
        Map<String, Object> map = new HashMap<>();
        map.put("brand_id", brandId);
        if (!TextUtils.isEmpty(vin)) {
            map.put("vin", vin);
        }
        map.put("mod3_id", mod3Id);
        // Location comes from saved preferences. pctIds is sent only when both ids are present, as
        // "province,city"; for example "p" and "c" give "p,c".
        String provinceId = (String) PrefsUtils.getPreference(App.getAppContext(), "location_province_id", "");
        String cityId = (String) PrefsUtils.getPreference(App.getAppContext(), "location_city_id", "");
        if (!TextUtils.isEmpty(provinceId) && !TextUtils.isEmpty(cityId)) {
            map.put("pctIds", provinceId + "," + cityId);
        }
        RemoteServer.get().checkShopServiceByVinModel(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<CheckShopService>>(activity) {
                    @Override
                    public void onSuccess(Bean<CheckShopService> checkShopServiceBean) {
                        handleResult(checkShopServiceBean);
                    }

                    public void handleResult(Bean<CheckShopService> checkShopServiceBean) {
                        // Null data, or a count of zero or below, reports 0, so the view always
                        // receives a non-negative count when present.
                        if (checkShopServiceBean != null && checkShopServiceBean.getData() != null
                                && checkShopServiceBean.getData().getCount() > 0 && view != null) {
                            view.showServiceCount(checkShopServiceBean.getData().getCount());
                        } else if (view != null) {
                            view.showServiceCount(0);
                        }
                    }
                });
    }


    /***
     * 加载车型对应专业品牌或者直名厂家数据
     * @param mod3Id
     * @param type
     */
    public void loadBrandSuperList(String mod3Id, String type) {
        if (activity == null) return;
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(mod3Id)) {
            map.put("mod3_id", mod3Id);
        }
        // "tcdcn" is sent to the server as "zhiming"; any other value, including null, is sent as
        // "super". The caller's original type, not the mapped one, is handed back to
        // showBrandSuperList.
        if (TextUtils.equals(type, "tcdcn")) {
            map.put("type", "zhiming");
        } else {
            map.put("type", "super");
        }
        // The user id is added only when a user is present in UserRepository.
        if (UserRepository.getInstance().getUser() != null) {
            map.put("uid", UserRepository.getInstance().getUser().getU_id());
        }
        RemoteServer.get().getModelBrandSuperList(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<List<BrandSuper>>>(activity) { //专业品牌首
                    @Override
                    public void onSuccess(Bean<List<BrandSuper>> listBean) {
                        handleResult(listBean);
                    }

                    public void handleResult(Bean<List<BrandSuper>> listBean) {
                        // An empty list is treated like a missing one: the view gets null, so it
                        // can tell that no list is available.
                        if (listBean != null && listBean.getData() != null && listBean.getData().size() > 0) { //可以跳转到精品品牌列表
                            if (view != null) {
                                view.showBrandSuperList(type, listBean.getData());
                            }
                        } else { //不可以跳转到精品品牌列表
                            if (view != null) {
                                view.showBrandSuperList(type, null);
                            }
                        }
                    }
                });
    }

    /***
     * 查询广告
     * @param word
     * @param modType
     * @param mod3Id
     */
    public void loadNads(String word, String modType, String mod3Id) {
        // Without a search word no ad request is made and nothing reaches the view.
        if (TextUtils.isEmpty(word)) return;
        if (activity == null) return;
        // Only the province is used here, while the service count needs both province and city.
        String provinceId = (String) PrefsUtils.getPreference(App.getAppContext(), "location_province_id", "");
        Map<String, Object> map = new HashMap<>();
        // The same constant is passed to reportAdShow below; keep the two values in step.
        map.put("paId", 86);
        // The size is sent as width "*" height in pixels, so a 1080 by 1920 screen gives
        // "1080*1920".
        map.put("size", ScreenUtils.getScreenWidth(App.getAppContext()) + "*" + ScreenUtils.getScreenHeight(App.getAppContext()));
        map.put("word", word);
        map.put("mod3_id", mod3Id);
        if (!TextUtils.isEmpty(provinceId)) {
            map.put("pctIds", provinceId);
        }
        if (!TextUtils.isEmpty(modType)) {
            map.put("modtype", modType);
        }
        RemoteServer.get().pjlNads(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<PjlNads>>(activity) {
                    @Override
                    public void onSuccess(Bean<PjlNads> pjlNadsBean) {
                        handleResult(pjlNadsBean);
                    }

                    public void handleResult(Bean<PjlNads> pjlNadsBean) {
                        if (pjlNadsBean == null || pjlNadsBean.getData() == null) return;
                        if (view != null) {
                            view.showNads(pjlNadsBean.getData());
                        }
                        // The impression is reported even when no view is attached, using the ad
                        // id from the same response.
                        activity.reportAdShow(pjlNadsBean.getData().getAds_id(), 86, word, modType, mod3Id);
                    }
                });
    }

    /**
     * Null data and missing or empty mod3 images each give their own toast instead of opening the
     * gallery. "pic" is added only when the list is non-empty.
     */
    public void openShopImages(Activity activity, VinShopMore vinShopMore, String name, String subName) {
        if (vinShopMore == null) {
            showToast("获取图片信息失败，请重试");
            return;
        }
        if (vinShopMore.getMod3_imgs() == null || vinShopMore.getMod3_imgs().length() <= 0) {
            showToast("无图片信息");
            return;
        }
        Intent intent = new Intent(activity, EpcShopImageActivity.class);
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("subName", subName);
        if (vinShopMore.getPic() != null && vinShopMore.getPic().size() > 0) {
            map.put("pic", vinShopMore.getPic());
        }
        map.put("imgs", vinShopMore.getMod3_imgs());
        IntentMapUtils.putMapInIntent(intent, map);
        activity.startActivity(intent);
    }

    /**
     * Missing brand id or mod3 id returns silently, with no toast.
     */
    public void openNewOrder(Activity activity, VinShopMore vinShopMore, String vin) {
        if (vinShopMore == null) return;
        if (TextUtils.isEmpty(vinShopMore.getBrand_id()) || TextUtils.isEmpty(vinShopMore.getMod3_id()))
            return;
        Intent intent = new Intent(activity, NewOrderActivity.class);
        Map<String, Object> map = new HashMap<>();
        map.put("brandId", vinShopMore.getBrand_id());
        map.put("mod3Id", vinShopMore.getMod3_id());
        if (!TextUtils.isEmpty(vin)) {
            map.put("vin", vin);
        }
        IntentMapUtils.putMapInIntent(intent, map);
        activity.startActivity(intent);
    }

    /**
     * Needs both the bean and an attached presenter activity. The query starts with the VIN only
     * when one is given and adds year only when the VIN year is set. For example,
     * "vin=V&mod3Id=M&year=Y" with everything present, or just "mod3Id=M" with neither.
     */
    public void openVinItemH5(Activity activity, VinShopMore vinShopMore, String vin, String name, String mName) {
        if (vinShopMore == null) return;
        if (this.activity == null) return;
        showLoading();
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(vin)) {
            builder.append("vin=");
            builder.append(vin);
            builder.append("&");
        }
        builder.append("mod3Id=");
        builder.append(vinShopMore.getMod3_id());
        if (!TextUtils.isEmpty(vinShopMore.getVin_year())) {
            builder.append("&");
            builder.append("year=");
            builder.append(vinShopMore.getVin_year());
        }
        Map<String, String> map = new HashMap<>();
        map.put("str", builder.toString());
        RemoteServer.get().encode(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<EnCode>>(this.activity) {
                    @Override
                    public void onSuccess(Bean<EnCode> encodeBeanBean) {
                        handleResult(encodeBeanBean);
                    }

                    public void handleResult(Bean<EnCode> encodeBeanBean) {
                        if (encodeBeanBean == null || encodeBeanBean.getData() == null) return;
                        // The server-encoded string is URL-encoded again so it can travel as the
                        // single data parameter of the H5 item/vin page.
                        String urlString = RemoteServer.getH5Url() + "item/vin?data=" + URLEncoder.encode(encodeBeanBean.getData().getStr());
                        // The share uses the activity passed to this method, while the observer is
                        // bound to the presenter's own activity.
                        showVinDialog(activity, vinShopMore, urlString, vin, name, mName);
                    }
                });
    }

    /**
     * Loads the brand logo by brand_code as a bitmap and shares only once it has loaded. The share
     * receives the logo URL, not the loaded bitmap, so a failed load means no share.
     */
    private void showVinDialog(Activity activity, VinShopMore vinShopMore, String link, String vin, String name, String subName) {
        if (vinShopMore == null) {
            showToast("获取到的数据为空");
            return;
        }
        final String imageUrl = "https://www.autoparts.example/static/images/chebiao/70/" + vinShopMore.getBrand_code() + ".png";
        Glide.with(activity)
                .asBitmap()
                .apply(ImageLoader2.getDefaultOptions())
                .load(imageUrl)
                .into(new SimpleTarget() {
                    @Override
                    public void onResourceReady(@NonNull Object o, @Nullable Transition transition) {
                        Bitmap bitmap = (Bitmap) o;
                        showBitmap(bitmap, transition);
                    }


                    public void showBitmap(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        String title = name;
                        String description = subName;
                        // With a VIN, the title shows the VIN, and the name moves into the
                        // description above subName. Without one, the name is the title and
                        // subName is the description.
                        if (!TextUtils.isEmpty(vin)) {
                            title = "车架号：" + vin;
                            description = name + "\n" + subName;
                        }
                        // The activity is cast to BaseActivity, so callers must pass one.
                        ShareUtils.shareSmallImage(((BaseActivity) activity), title, description, link, imageUrl);
                    }
                });
    }

    /**
     * Type "super" is kept; any other value is sent on as "tcdcn". Both branches start the list
     * for a result with request code 0.
     */
    public void openSuperB2cList(Activity activity, String mod3Id, String type, String name, String subName, String brandCode) {
        Intent intent = new Intent(activity, CollSuperB2cListActivity.class);
        Map<String, Object> map = new HashMap<>();
        map.put("mod3_id", mod3Id);
        map.put("name", name);
        map.put("subName", subName);
        map.put("brand_code", brandCode);
        if (TextUtils.equals(type, "super")) { //跳转精品品牌列表【专业品牌】
            map.put("type", "super");
            IntentMapUtils.putMapInIntent(intent, map);
            activity.startActivityForResult(intent, 0);
        } else { //跳转到地点车牛列表【直名厂家】
            map.put("type", "tcdcn");
            IntentMapUtils.putMapInIntent(intent, map);
            activity.startActivityForResult(intent, 0);
        }
    }

    public void openBrandDetail(Activity activity, VinShopMore vinShopMore, String vin, String name, String subName) {
        if (vinShopMore == null) return;
        Intent intent = new Intent(activity, EpcBrandDetailActivity.class);
        // The bean goes in as a single extra, so VinShopMore must be an Intent-compatible type;
        // this differs from the map-based extras used elsewhere.
        intent.putExtra("shop_more", vinShopMore);
        intent.putExtra("vin", vin);
        intent.putExtra("name", name);
        intent.putExtra("subName", subName);
        activity.startActivity(intent);
    }

    public void openShopRen(Activity activity, VinShopMore vinShopMore) {
        if (vinShopMore == null) return;
        Intent intent = new Intent(activity, ShopRenMainActivity.class);
        // The receiving screen reads the bean under the key "const.obj".
        intent.putExtra("const.obj", vinShopMore);
        activity.startActivity(intent);
    }

    /**
     * When type is not "byj", this opens CarPartDetailActivity with the brand etk id. For "byj" it
     * opens EpcCyjActivity if the bottom menu's cyj count is above zero, otherwise
     * EpcSpecialTypeActivity. A null menu also falls to the special-type screen.
     */
    public void openPartDetail(Activity activity, VinShopMore vinShopMore, EpcBottomMenu epcBottomMenu, String type, String vin) {
        if (vinShopMore == null) return;
        if (TextUtils.isEmpty(vinShopMore.getBrand_id()) || TextUtils.isEmpty(vinShopMore.getMod3_id()))
            return;
        Map<String, Object> map = new HashMap<>();
        map.put("mod3Id", vinShopMore.getMod3_id());
        map.put("brandId", vinShopMore.getBrand_id());
        Intent intent;
        if(!TextUtils.equals(type, "byj")){
            intent = new Intent(activity, CarPartDetailActivity.class);
            intent.putExtra("const.string", vinShopMore.getBrand_etk_id());
        }else {
            if (epcBottomMenu != null && epcBottomMenu.getCyj() > 0 ) {
                intent = new Intent(activity, EpcCyjActivity.class);
            } else {
                intent = new Intent(activity, EpcSpecialTypeActivity.class);
            }
        }
        IntentMapUtils.putMapInIntent(intent, map);
        // The label follows the same open-range rule as loadModelDesShop but never adds the VIN
        // year. That year is passed separately as "year", so for example "Make A B 2015 - " with
        // year "2016" as a second extra.
        if ("0".equals(vinShopMore.getMod3_end_year())) {
            intent.putExtra("const.KEY", vinShopMore.getMake_name() + " " + vinShopMore.getMod2_name() + " " + vinShopMore.getMod3_name() + " " + vinShopMore.getMod3_start_year() + " - ");
        } else {
            intent.putExtra("const.KEY", vinShopMore.getMake_name() + " " + vinShopMore.getMod2_name() + " " + vinShopMore.getMod3_name() + " " + vinShopMore.getMod3_start_year() + " - " + vinShopMore.getMod3_end_year());
        }
        if (!TextUtils.isEmpty(vinShopMore.getVin_year())) {
            intent.putExtra("year", vinShopMore.getVin_year());
        }
        if (!TextUtils.isEmpty(vin)) {
            intent.putExtra("vin", vin);
        }
        activity.startActivity(intent);
    }

    public void openShop(Activity activity, VinShopMore vinShopMore, String modelId) {
        if (vinShopMore == null) {
            showToast("数据加载失败");
            return;
        }
        Intent intent = new Intent(activity, ShopActivity.class);
        // The model id comes from the modelId argument, not from the bean's mod3 id, so the two
        // can differ.
        Map map = new HashMap();
        map.put("mod3Id", modelId);
        map.put("brandCode", vinShopMore.getBrand_code());
        // Make and mod2 names are joined with two spaces here, unlike the single spaces used for
        // other labels.
        map.put("name", vinShopMore.getMake_name() + "  " + vinShopMore.getMod2_name());
        map.put("subName", vinShopMore.getMod3_name());
        IntentMapUtils.putMapInIntent(intent, map);
        activity.startActivity(intent);
    }
}
