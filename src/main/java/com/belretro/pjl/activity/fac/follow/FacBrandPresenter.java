/*
 * Drives the brand-supermarket screens. It loads a supermarket's details and its manufacturer
 * brands from RemoteServer, toggles the user's follow on a supermarket, and builds intents that
 * open catalog, search, supermarket and share pages. Network results reach the screen only through
 * ViewCallback, which is bound when an attached fragment or activity implements it, so results
 * that arrive with no such host are dropped without notice. Each request method first checks the
 * inherited activity, calls showLoading, then hands the outcome to a TObserver. Brand loading
 * rebuilds three shared fields, grouping brands by first initial, and passes those same
 * collections to the callback.
 */
package com.belretro.pjl.activity.fac.follow;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.belretro.binding.App;
import com.belretro.pjl.activity.fac.BrandEpcActivity;
import com.belretro.pjl.activity.fac.FacSearchEngineActivity;
import com.belretro.pjl.activity.fac.FacSearchPartActivity;
import com.belretro.pjl.activity.fac.supershop.EpcItemActivity;
import com.belretro.pjl.activity.fac.supershop.SuperEngineActivity;
import com.belretro.pjl.activity.fac.supershop.SuperSearchActivity;
import com.belretro.pjl.activity.fac.supershop.VinDecodeActivity;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.base.BaseFragment;
import com.belretro.pjl.base.BasePresenter;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.BrandSuperInfo;
import com.belretro.pjl.bean.FacBrand;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.PrefsUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.ShareUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FacBrandPresenter extends BasePresenter {

    /**
     * These three fields are replaced with new instances on every successful brand load. Groups
     * and initials are both kept in first-seen order, so index i of brandGroups, the i-th element
     * of brandInitials and key i of initialIndexes all refer to the same initial.
     */
    private Set<String> brandInitials = new LinkedHashSet<>();
    private Map<Integer, String> initialIndexes = new HashMap<>();
    private List<List<FacBrand>> brandGroups = new ArrayList<>();

    /**
     * Holds whichever attached host implements ViewCallback, and a later attach replaces it. It
     * stays null if no host implements it, and every callback below is skipped in that case.
     */
    private ViewCallback callback;

    public interface ViewCallback{
        void onBrandSuperLoaded(BrandSuperInfo data);
        void onBrandsLoaded(List<List<FacBrand>> brandGroups,
                            Set<String> brandInitials,
                            Map<Integer, String> initialIndexes);
        void onFollowChanged(boolean attention);
    }

    @Override
    public void onFragmentAttached(BaseFragment fragment) {
        // A host that does not implement ViewCallback leaves any earlier callback in place rather
        // than clearing it.
        if (fragment instanceof ViewCallback) {
            this.callback = (ViewCallback) fragment;
        }
    }

    @Override
    public void onActivityAttached(BaseActivity activity) {
        if (activity instanceof ViewCallback) {
            this.callback = (ViewCallback) activity;
        }
    }

    /**
     * attention is the current state, so true unfollows and false follows; passing the displayed
     * state toggles it.
     */
    public void setFollow(String superId, boolean attention) {
        if (attention){
            removeFollow(superId);
        }else {
            addFollow(superId);
        }
    }

    public void addFollow(String superId) {
        if(activity == null){
            return;
        }
        // The supermarket id goes under super_ids. On success a toast is shown and the callback
        // receives the new state, true here. onFail shows its own toast and then returns
        // TObserver's default result unchanged.
        showLoading();
        Map<String,Object> params = new HashMap<>();
        params.put("super_ids",superId);
        RemoteServer
                .get()
                .addMyFollow(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(activity) {
                    @Override
                    public void onSuccess(Object object) {
                        handleResult((Bean<Object>) object);
                    }

                    public void handleResult(Bean<Object> response) {
                        showToast("关注成功");
                        if (callback != null){
                            callback.onFollowChanged(true);
                        }
                    }

                    @Override
                    public boolean onFail() {
                        showToast("关注失败");
                        return super.onFail();
                    }
                });
    }

    /**
     * Mirror of addFollow against delMyFollow; a successful call reports false to the callback.
     */
    public void removeFollow(String superId) {
        if(activity == null){
            return;
        }
        showLoading();
        Map<String,Object> params = new HashMap<>();
        params.put("super_ids",superId);
        RemoteServer
                .get()
                .delMyFollow(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(activity) {
                    @Override
                    public void onSuccess(Object object) {
                        handleResult((Bean<Object>) object);
                    }

                    public void handleResult(Bean<Object> response) {
                        showToast("取消关注成功");
                        if (callback != null){
                            callback.onFollowChanged(false);
                        }
                    }

                    @Override
                    public boolean onFail() {
                        showToast("取消关注失败");
                        return super.onFail();
                    }
                });
    }

    /**
     * These convenience entry points fill one lookup key and leave the others null, so only that
     * key is sent.
     */
    public void loadBrandSuperByShop(String shopId){
        loadBrandSuperInfo(null,shopId,null,null);
    }

    public void loadBrandSuperByTcd(String tcdSupId){
        loadBrandSuperInfo(null,null,tcdSupId,null);
    }

    public void loadBrandSuperInfo(String superId,
                                   String shopId,
                                   String tcdSupId,
                                   String siteName){
        // Returns before showLoading when detached, so no loading state is started.
        if (activity == null){
            return;
        }
        showLoading();
        Map<String, Object> params = new HashMap<>();
        // Only non-empty identifiers are sent, each under its own server key; with all four empty
        // the request goes out with no parameters.
        if (!TextUtils.isEmpty(superId)) params.put("ssu_id", superId);
        if (!TextUtils.isEmpty(shopId)) params.put("shop_id", shopId);
        if (!TextUtils.isEmpty(tcdSupId)) params.put("ssu_tcd_supid", tcdSupId);
        if (!TextUtils.isEmpty(siteName)) params.put("ssu_h5_sitename", siteName);
        RemoteServer
                .get()
                .getBrandSuperInfo(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(activity) {
                    @Override
                    public void onSuccess(Object object) {
                        handleResult((Bean<BrandSuperInfo>) object);
                    }

                    public void handleResult(Bean<BrandSuperInfo> response) {
                        // A response without data triggers no callback, so the screen keeps
                        // whatever it already shows.
                        if (response != null && response.getData() != null) {
                            BrandSuperInfo brandSuperInfo = response.getData();
                            if (callback != null){
                                callback.onBrandSuperLoaded(brandSuperInfo);
                            }
                        }
                    }

                    @Override
                    public boolean onFail() {
                        showToast("获取数据失败，请重试");
                        return super.onFail();
                    }
                });
    }

    public void loadFacBrands(String supId){
        // A missing supId or a detached activity returns before showLoading, and no request is
        // made.
        if (TextUtils.isEmpty(supId) || activity == null)return;
        showLoading();
        Map<String, Object> paramsPost = new HashMap<>();
        paramsPost.put("supid", supId);
        RemoteServer
                .get()
                .getFacBrand(paramsPost)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(activity) {
                    @Override
                    public void onSuccess(Object object) {
                        handleResult((Bean<List<FacBrand>>) object);
                    }

                    public void handleResult(Bean<List<FacBrand>> response) {
                        // A null result means the response had no brands. The callback then gets
                        // three nulls, and the fields keep their earlier contents because grouping
                        // returned before resetting them.
                        List<Map.Entry<String, List<FacBrand>>> entryList = groupBrandsByInitial(response);
                        if (entryList == null) {
                            if (callback != null) {
                                callback.onBrandsLoaded(null, null, null);
                            }
                            return;
                        }
                        // 处理索引
                        List<String> sortKey = new ArrayList<>(brandInitials);
                        Collections.sort(sortKey, (r, r2) -> r.charAt(0) - r2.charAt(0));
                        // The index map follows the first-seen order of brandInitials, which is
                        // also the order in which groups were appended to brandGroups. For
                        // example, brands with initials B, A and Bx give groups [B brands, A
                        // brands] and indexes {0: B, 1: A}.
                        String[] sortKeyNames = brandInitials.toArray(new String[0]);

                        for (int i = 0; i < sortKeyNames.length; i++) {
                            initialIndexes.put(i, sortKeyNames[i]);
                        }
                        if (callback != null) {
                            // The field collections themselves are passed. A later load assigns
                            // new instances instead of clearing these, so collections already held
                            // by the view do not change under it.
                            callback.onBrandsLoaded(brandGroups, brandInitials, initialIndexes);
                        }
                    }

                    @Override
                    public boolean onFail() {
                        showToast("获取数据失败，请重试");
                        return super.onFail();
                    }
                });
    }

    private List<Map.Entry<String, List<FacBrand>>> groupBrandsByInitial(Bean<List<FacBrand>> response) {
        // Null, missing or empty data returns null before any field is touched.
        if (response == null || response.getData() == null || response.getData().size() <= 0) {
            return null;
        }
        List<FacBrand> brands = response.getData();
        // 构造品牌分组
        // 索引具体内容
        brandInitials = new LinkedHashSet<>();
        initialIndexes = new HashMap<>();
        brandGroups = new ArrayList<>();
        // brandMap finds an existing group for an initial. brandGroups receives each group when it
        // is first created, which keeps arrival order that iterating the HashMap would not give.
        Map<String, List<FacBrand>> brandMap = new HashMap<>();
        for (FacBrand item : brands) {
            // Brands with an empty initial are left out of every group. Only the first character
            // is used and case is kept, so a and A form separate groups.
            if (!TextUtils.isEmpty(item.getInitial())) {
                String initial = item.getInitial().substring(0, 1);
                List<FacBrand> initialBrands = brandMap.get(initial);
                if (initialBrands == null) {
                    initialBrands = new ArrayList<>();
                    brandMap.put(initial, initialBrands);
                    brandGroups.add(initialBrands);
                }
                initialBrands.add(item);
                brandInitials.add(initial);
            }
        }
        // The entries come from a HashMap and carry no order; the caller only tests the result for
        // null.
        return new ArrayList<>(brandMap.entrySet());
    }

    /**
     * 打开目录
     * @param activity
     * @param superId    品牌超市ID
     * @param brandSuper    品牌超市信息
     * @param data     选中的品牌
     */
    public void openBrandEpc(Activity activity, String superId, BrandSuperInfo brandSuper, FacBrand data) {
        if (data == null) {
            return;
        }
        Intent intent = new Intent(activity, BrandEpcActivity.class);
        // The supermarket id and the chosen brand's make id travel under the generic keys
        // const.string and const.string1.
        intent.putExtra("const.string", superId);
        intent.putExtra("const.string1", data.getMake_id());

        // When brandSuper is null, neither the title nor the fs_engine extra is put on the intent.
        if (brandSuper != null) {
            intent.putExtra("title", brandSuper.getSsu_name());
            // fs_engine is true only when ssu_engine is exactly "1"; null or any other value gives
            // false.
            if (TextUtils.equals(brandSuper.getSsu_engine(), "1")) {
                // 有引擎
                intent.putExtra("fs_engine", true);
            } else {
                intent.putExtra("fs_engine", false);
            }
        }

        List<String> level = new ArrayList<>();
        level.add("所有品牌");
        level.add(TextUtils.isEmpty(data.getMake_name_cn()) ? data.getMake_name() : data.getMake_name_cn());
        // Two-level breadcrumb: a fixed root label, then the chosen brand's Chinese name, or its
        // make name when that is empty. The ArrayList cast selects the Serializable putExtra overload.
        intent.putExtra("const.list", (ArrayList<String>) level);
        activity.startActivity(intent);
    }

    /**
     *
     * @param activity
     * @param brandSuper  超市信息
     * @param menu_key  oe_search 打开配件搜索，其他打开引擎号搜索
     */
    public void openSearch(Activity activity, BrandSuperInfo brandSuper, String menu_key, String keyword) {
        Intent intent;
        // Only an exact match opens part search; a null menu_key also falls through to engine
        // search.
        if (TextUtils.equals("oe_search", menu_key)) {
            intent = new Intent(activity, FacSearchPartActivity.class);
        } else {
            intent = new Intent(activity, FacSearchEngineActivity.class);
        }
        intent.putExtra("const.KEY", keyword);
        if (brandSuper != null) {
            // Unlike openBrandEpc, the supermarket name goes under const.string here, and title is
            // not set.
            intent.putExtra("const.string", brandSuper.getSsu_name());
            if (TextUtils.equals(brandSuper.getSsu_engine(), "1")) {
                // 有引擎
                intent.putExtra("fs_engine", true);
            } else {
                intent.putExtra("fs_engine", false);
            }
        }
        activity.startActivity(intent);
    }

    public void shareHfacPage(Activity context, BrandSuperInfo brandSuper, String flId, String flTcdSupId) {
        String title = "";
        String logoUrl = "";

        if (brandSuper != null) {
            if (!TextUtils.isEmpty(brandSuper.getSsu_name())) {
                title = brandSuper.getSsu_name();
            }
            if (!TextUtils.isEmpty(brandSuper.getSsu_logo())) {
                logoUrl = brandSuper.getSsu_logo();
            }
        }

        // The default text begins with the supermarket name. A non-empty stored template under
        // share_hfac_text replaces it, with every {1} substituted by the name, which is empty when
        // brandSuper or its name is missing.
        String tip = title + "的在线目录在示例平台上线啦，如有需求请前往查询！";
        Object value = PrefsUtils.getPreference(App.getAppContext(), "share_hfac_text", "");
        if (value != null && !TextUtils.isEmpty((String) value)) {
            tip = ((String) value).replace("{1}", title);
        }
        // context must be a BaseActivity or the cast throws ClassCastException. flId and
        // flTcdSupId are appended to the share link as given.
        ShareUtils.shareSmallImage((BaseActivity) context, tip, "", "https://share.example/s/hfac?fl_id=" + flId + "&" + "fl_tcd_supid=" + flTcdSupId, logoUrl);
    }

    public void shareSuperPage(Activity context, BrandSuperInfo brandSuper, String superId, String shopId) {
        String title = "";
        String logoUrl = "";

        if (brandSuper != null) {
            if (!TextUtils.isEmpty(brandSuper.getSsu_name())) {
                title = brandSuper.getSsu_name();
            }
            if (!TextUtils.isEmpty(brandSuper.getSsu_logo())) {
                logoUrl = brandSuper.getSsu_logo();
            }
        }
        // Same steps as shareHfacPage, but the template comes from share_super_text and the link
        // carries superId and shopId.
        String tip = title + "的在线目录在示例平台上线啦，如有需求请前往查询！";
        Object value = PrefsUtils.getPreference(App.getAppContext(), "share_super_text", "");
        if (value != null && !TextUtils.isEmpty((String) value)) {
            tip = ((String) value).replace("{1}", title);
        }
        ShareUtils.shareSmallImage((BaseActivity) context, tip, "", "https://share.example/s/super?ssu_id=" + superId + "&shop_id=" + shopId, logoUrl);
    }

    /**
     * 打开超市
     * @param activity
     * @param brandSuper
     * @param menu_pos  1：超市搜索 2：按配件查询 3：按车架号查询 4：按引擎号查询
     * @param keyword
     * @param shopId
     */
    public void openSuperShop(Activity activity, BrandSuperInfo brandSuper, int menu_pos, String keyword, String shopId) {
        Intent intent = new Intent();
        Map<String,Object> params = new HashMap<>();
        String ssuName = null;
        if (brandSuper != null){
            ssuName = brandSuper.getSsu_name();
        }
        // Each menu_pos packs its arguments through IntentMapUtils with its own key names. 1 sends
        // shopid and keyword. 2 sends a nested data map of shopid and number, plus title_next and
        // search_type. 3 sends shop_id, with the keyword outside the map as const.KEY. 4 sends
        // word and shop_id.
        if (menu_pos==1){
            intent.setClass(activity, SuperSearchActivity.class);
            params.put("shopid",shopId);
            params.put("keyword",keyword);
            IntentMapUtils.putMapInIntent(intent, params);
        }else if (menu_pos==2){
            intent.setClass(activity, EpcItemActivity.class);
            intent.putExtra("search_type", 1);//搜索
            Map<String,Object> data = new HashMap<>();
            data.put("shopid",shopId);
            data.put("number",keyword);
            params.put("data", data);
            params.put("title_next", ssuName);
            IntentMapUtils.putMapInIntent(intent, params);
        }else if (menu_pos==3){
            intent.setClass(activity, VinDecodeActivity.class);
            params.put("shop_id",shopId);
            IntentMapUtils.putMapInIntent(intent, params);
            intent.putExtra("const.KEY",keyword);
        }else if (menu_pos==4){
            intent.setClass(activity, SuperEngineActivity.class);
            params.put("word",keyword);
            params.put("shop_id",shopId);
            IntentMapUtils.putMapInIntent(intent, params);
        }
        // title is added whatever the menu_pos, and it is null when brandSuper is null.
        intent.putExtra("title",ssuName);
        activity.startActivity(intent);
    }

    public void onSuperSelected(Activity activity, BrandSuperInfo brandSuper) {

    }
}
