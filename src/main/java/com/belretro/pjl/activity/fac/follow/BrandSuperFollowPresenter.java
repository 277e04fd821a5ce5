/*
 * Opens brand sites and manages the user's followed brand sites through RemoteServer requests,
 * reporting each outcome to a FollowCallback. The callback is set by setListener, or automatically
 * when the attached fragment or activity implements FollowCallback; the last one set wins. Most
 * request methods return at once when the inherited activity field is null, and each subscribes
 * through composeSchedulers with an observer that turns the response into one callback call.
 * moveFollow reorders the list locally by swapping neighbours, sends the new sequence, and reports
 * the reordered list only after the request succeeds.
 */
package com.belretro.pjl.activity.fac.follow;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.belretro.binding.App;
import com.belretro.binding.AppConfig;
import com.belretro.pjl.activity.WebActivity;
import com.belretro.pjl.activity.fac.FacSiteActivity;
import com.belretro.pjl.activity.fac.supershop.SuperShopActivity;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.base.BaseFragment;
import com.belretro.pjl.base.BasePresenter;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.BrandSuper;
import com.belretro.pjl.bean.CheckMyFacColl;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 品牌站关注与取消关注
 * <p>
 * 当前Presenter依赖于Fragment或Activity：
 * {@link #onFragmentAttached(BaseFragment)}
 * {@link #onActivityAttached(BaseActivity)}
 */
public class BrandSuperFollowPresenter extends BasePresenter {

    //回调接口，Fragment或Activity实现后在attach时自动设置：
    public interface FollowCallback {
        /**
         * add is true after a follow and false after an unfollow. position carries the trackFrom
         * value passed to addFollow or cancelFollow.
         */
        void onFollowChanged(boolean add, int position);

        /**
         * Receives null for null, empty or failed results, never an empty list.
         */
        void onSearchResult(List<BrandSuper> list);

        /**
         * Unlike onSearchResult, an empty list is passed through as is; null only when the bean or
         * its data is null.
         */
        void onFollowsLoaded(List<BrandSuper> list);

        /**
         * sortedList is the locally reordered list; trackFrom is the position that was moved.
         */
        void onFollowOrderChanged(List<BrandSuper> sortedList, int trackFrom);

        /**
         * result is true only when the server's isfollow string equals "1".
         */
        void onFollowStatusChecked(boolean result, int position);
    }

    /**
     * When this is null, every response is still consumed but nothing is reported.
     */
    private FollowCallback listener;

    public void setListener(FollowCallback listener) {
        this.listener = listener;
    }

    /**
     * 跳转到品牌站
     */
    public void openSuperIn(Activity activity, BrandSuper item) {
        if (activity == null) return;

        Intent intent = null;
        // Picks the target screen by comparing ssu_style, ignoring case, against three AppConfig
        // values in order; the first match wins. With no match, intent stays null and nothing is
        // started.
        if (AppConfig.platform.equalsIgnoreCase(item.getSsu_style())) {
            intent = new Intent(activity, SuperShopActivity.class);
            Map<String, Object> map = new HashMap<>();
            map.put("fl_shop_id", item.getShop_id());
            map.put("", item.getSsu_id());
            IntentMapUtils.putMapInIntent(intent, map);
        } else if (AppConfig.channel.equalsIgnoreCase(item.getSsu_style())) {
            intent = new Intent(activity, FacSiteActivity.class);
            Map<String, Object> map = new HashMap<>();
            map.put("fl_tcd_supid", item.getSsu_tcd_supid());
            map.put("fl_id", item.getSsu_id());
            IntentMapUtils.putMapInIntent(intent, map);
        } else if (AppConfig.clientType.equalsIgnoreCase(item.getSsu_style())) {
            intent = new Intent(activity, WebActivity.class);
            intent.putExtra("const.url",
                    RemoteServer.getH5Url() + "othSite/index?site=" + item.getSsu_h5_sitename());
        }

        if (intent != null) {
            // Starting through the fragment delivers the result to the fragment's
            // onActivityResult. Both paths use request code 4578.
            if (fragment != null) {
                fragment.startActivityForResult(intent, 4578);
            } else {
                //否则，不能使用Fragment跳转.
                activity.startActivityForResult(intent, 4578);
            }
        }
    }

    public void openSuper(BrandSuper item) {
        // Uses the inherited activity field, so nothing opens when no activity is attached.
        openSuperIn(activity, item);
    }

    /**
     * 切换关注和是否状态
     */
    public void toggleFollow(BrandSuper item, int trackFrom) {
        // Any non-zero isfollow counts as followed.
        if (item.getIsfollow() != 0) {
            //已关注，则取消:
            cancelFollow(item, trackFrom);
        } else {
            //添加关注:
            addFollow(item, trackFrom);
        }
    }

    /**
     * 添加关注
     * {@link BrandSuperFollowPresenter.FollowCallback}回调
     */
    public void addFollow(BrandSuper item, int trackFrom) {
        // Returns before showLoading, so no loading indicator is shown when there is no activity
        // to host it.
        if (activity == null) return;
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("super_ids", item.getSsu_id());
        RemoteServer.get().addMyFollow(map
        ).compose(RxSchedulers.composeSchedulers()).subscribe(
                new TObserver(activity) {
                    @Override
                    public void onSuccess(Object o) {
                        Bean<Object> bean = (Bean<Object>) o;
                        handleBean(bean);
                    }

                    public void handleBean(Bean<Object> bean) {
                        showToast("");
                        if (listener != null) {
                            listener.onFollowChanged(true, trackFrom);
                        }
                    }

                    @Override
                    public boolean onFail() {
                        showToast("");
                        return super.onFail();
                    }
                }
        );
    }

    /**
     * 取消关注
     * {@link BrandSuperFollowPresenter.FollowCallback}回调
     */
    public void cancelFollow(BrandSuper item, int trackFrom) {
        if (activity == null) return;
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("super_ids", item.getSsu_id());
        RemoteServer.get().delMyFollow(map
        ).compose(RxSchedulers.composeSchedulers()).subscribe(
                new TObserver(activity) {
                    @Override
                    public void onSuccess(Object o) {
                        Bean<Object> bean = (Bean<Object>) o;
                        handleBean(bean);
                    }

                    public void handleBean(Bean<Object> bean) {
                        // The cancel path reports before its toast, while the add path toasts
                        // first; either way the callback fires only on success.
                        if (listener != null) {
                            listener.onFollowChanged(false, trackFrom);
                        }
                        showToast("取消关注成功");
                    }

                    @Override
                    public boolean onFail() {
                        showToast("");
                        return super.onFail();
                    }
                }
        );
    }

    /**
     * 按默认每页数量加载指定页
     */
    public void loadPage(int page, String type) {
        // Default page size of 10 and no keyword.
        loadPageSized(page, type, 10);
    }

    public void loadPageSized(int page, String type, int PageSize) {
        // The keyword is empty, so loadPageFiltered sends no "keyword" key.
        loadPageFiltered(page, type, PageSize, "");
    }

    /**
     * 根据关键字搜索
     */
    public void searchPage(int page, String s) {
        // Same request as loadPage with the default size, plus the keyword when it is non-empty.
        loadPageFiltered(page, "", 10, s);
    }

    public void loadByBrand(String partId, String keyword) {
        // brandId is empty, so neither "brand_id" nor "ssu_prostyle" is sent; only the part and
        // keyword filters apply.
        loadSuperList("", "", partId, keyword);
    }

    /**
     * Unlike loadPageFiltered, this sends no "page" or "per" keys. Each filter is added only when
     * non-empty, while "type" is always sent. Results go to onSearchResult as well.
     */
    public void loadSuperList(String type, String brandId, String partId, String keyword) {
        if (activity == null) return;

        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        //部件id:
        if (!TextUtils.isEmpty(partId)) {
            map.put("part_id", partId);
        }
        //品牌id:
        if (!TextUtils.isEmpty(brandId)) {
            map.put("brand_id", brandId);
            // Sent only together with brand_id.
            map.put("ssu_prostyle", "");
        }
        if (!TextUtils.isEmpty(keyword)) {
            map.put("keyword", keyword);
        }
        RemoteServer.get().getBrandSuperList(map
        ).compose(RxSchedulers.composeSchedulers()).subscribe(
                new TObserver(activity) {
                    @Override
                    public void onSuccess(Object o) {
                        Bean<List<BrandSuper>> bean = (Bean<List<BrandSuper>>) o;
                        handleBean(bean);
                    }

                    public void handleBean(Bean<List<BrandSuper>> bean) {
                        // An empty list is normalised to null, so the callback treats "no results"
                        // and "no data" the same way.
                        List<BrandSuper> list = bean != null && bean.getData() != null
                                && bean.getData().size() > 0 ? bean.getData() : null;
                        if (listener != null) {
                            listener.onSearchResult(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is also reported as null, so the listener gets exactly one
                        // onSearchResult per request either way.
                        if (listener != null) {
                            listener.onSearchResult(null);
                        }
                        showToast("");
                        super.onError(e);
                    }
                }
        );
    }

    /**
     * 加载按条件筛选的品牌站列表
     */
    public void loadPageFiltered(int page, String type, int pageSize, String keyword) {
        if (activity == null) return;
        Map<String, Object> map = new HashMap<>();
        // page and per are always sent here, unlike loadSuperList.
        map.put("page", page);
        map.put("type", type);
        map.put("per", pageSize);
        if (!TextUtils.isEmpty(keyword)) {
            map.put("keyword", keyword);
        }
        RemoteServer.get().getBrandSuperList(map
        ).compose(RxSchedulers.composeSchedulers()).subscribe(
                new TObserver(activity) {
                    @Override
                    public void onSuccess(Object o) {
                        Bean<List<BrandSuper>> bean = (Bean<List<BrandSuper>>) o;
                        handleBean(bean);
                    }

                    public void handleBean(Bean<List<BrandSuper>> bean) {
                        List<BrandSuper> list = bean != null && bean.getData() != null
                                && bean.getData().size() > 0 ? bean.getData() : null;
                        if (listener != null) {
                            listener.onSearchResult(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.onSearchResult(null);
                        }
                        showToast("");
                        super.onError(e);
                    }
                }
        );
    }

    /**
     * 检查是否已关注当前品牌站
     */
    public void checkFollowStatus(BrandSuper item, final int pos) {
        // Has no activity check and shows no loading indicator. It uses a BeanObserver on the
        // application context, so it runs even when nothing is attached.
        Map<String, Object> map = new HashMap<>();
        map.put("", item.getUsf_type());
        map.put("", item.getSsu_id());
        RemoteServer.get().checkMyFollowStatus(map
        ).compose(RxSchedulers.composeSchedulers()).subscribe(
                new BeanObserver<CheckMyFacColl>(App.getAppContext()) {
                    @Override
                    public void onSuccess(Bean<CheckMyFacColl> bean) {
                        if (listener != null) {
                            if (bean != null && bean.getData() != null
                                    && TextUtils.equals(bean.getData().getIsfollow(), "1")) {

                                listener.onFollowStatusChecked(true, pos);
                                return;
                            }
                            // Reached for a null bean, null data or any value other than "1".
                            listener.onFollowStatusChecked(false, pos);
                        }
                    }
                }
        );
    }

    /**
     * 加载用户已关注的品牌站
     */
    public void loadMyFollows() {
        if (activity == null) return;
        Map<String, Object> map = new HashMap<>();
        map.put("usf_type", "super");
        RemoteServer.get().myFollowList(map
        ).compose(RxSchedulers.composeSchedulers()).subscribe(
                new TObserver(activity) {
                    @Override
                    public void onSuccess(Object o) {
                        Bean<List<BrandSuper>> bean = (Bean<List<BrandSuper>>) o;
                        handleBean(bean);
                    }

                    public void handleBean(Bean<List<BrandSuper>> bean) {
                        // Empty lists are kept, not turned into null.
                        List<BrandSuper> list = bean != null && bean.getData() != null
                                ? bean.getData() : null;
                        if (listener != null) {
                            listener.onFollowsLoaded(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure only shows a toast; onFollowsLoaded is not called.
                        showToast("");
                        super.onError(e);
                    }
                }
        );
    }

    /**
     * 调整品牌站顺序
     *
     * @see FollowCallback#onFollowOrderChanged(List, int)
     */
    public void moveFollow(List<BrandSuper> list, int position, boolean isUp) {
        if (activity == null) return;
        showLoading();
        // Built before the request and final so the observer can hand the same reordered list to
        // the callback.
        final List<BrandSuper> sortedList;
        if (isUp) {
            sortedList = moveUp(list, position);
        } else {
            sortedList = moveDown(list, position);
        }
        Map<String, Object> map = new HashMap<>();
        StringBuilder idBuilder = new StringBuilder();
        // Seconds since the epoch. Each item gets now + index, so the sequence values rise in the
        // new order. For example, three items with now = 1000 give "id0:1000,id1:1001,id2:1002".
        long now = System.currentTimeMillis() / 1000;
        if (sortedList != null && sortedList.size() > 0) {
            for (int i = 0; i < sortedList.size(); i++) {
                BrandSuper item = sortedList.get(i);
                // The last entry has no trailing comma.
                if (i == sortedList.size() - 1) {
                    idBuilder.append(item.getUsf_id() + ":" + (i + now));
                } else {
                    idBuilder.append(item.getUsf_id() + ":" + (i + now) + ",");
                }
            }
        }
        // An empty or null list sends an empty string.
        map.put("usf_ids", idBuilder.toString());
        RemoteServer.get().setMyFollowSeq(map
        ).compose(RxSchedulers.composeSchedulers()).subscribe(
                new TObserver(activity) {
                    @Override
                    public void onSuccess(Object o) {
                        Bean<Object> bean = (Bean<Object>) o;
                        handleBean(bean);
                    }

                    public void handleBean(Bean<Object> bean) {
                        if (listener != null) {
                            listener.onFollowOrderChanged(sortedList, position);
                        }
                    }
                }
        );
    }

    /**
     * 上移
     */
    private List<BrandSuper> moveUp(List<BrandSuper> list, int position) {
        // Returns a new list and leaves the input unchanged; a null list gives an empty result.
        // Example: [A,B,C] with position 2 reaches i = 1, adds C then B, and the skip ends the
        // loop, giving [A,C,B]. Position 0 or less returns a plain copy.
        if (list == null) {
            list = new ArrayList<>();
        }
        List<BrandSuper> sortedList = new ArrayList<>();
        //从跟随UP>0,检查UP-1是否可以插入到UP之后的位置:
        if (position > 0) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                if (i == position - 1) {
                    //i从UP-1到了UP,需要插入UP的内容:
                    sortedList.add(list.get(position));
                    //将UP-1位置的值放到UP:
                    sortedList.add(list.get(i));
                    //跳过UP的位置：
                    i++;
                } else {
                    //直接放到列表:
                    sortedList.add(list.get(i));
                }
            }
        } else {
            sortedList.addAll(list);
        }
        return sortedList;
    }

    /**
     * 下移
     */
    private List<BrandSuper> moveDown(List<BrandSuper> list, int position) {
        // Returns a new list; a null list gives an empty result. Example: [A,B,C] with position 0
        // adds B then A and skips index 1, giving [B,A,C]. The last position returns a plain copy,
        // because there is nothing below to swap with.
        if (list == null) {
            list = new ArrayList<>();
        }
        List<BrandSuper> sortedList = new ArrayList<>();
        int size = list.size();
        //检查UP+1是否可以移到UP:
        if (position < size - 1) {
            for (int i = 0; i < size; i++) {
                if (i == position) {
                    //i从UP到UP+1:
                    sortedList.add(list.get(i + 1));
                    //将UP的值添加到UP+1:
                    sortedList.add(list.get(i));
                    //跳过UP位置:
                    i++;
                } else {
                    sortedList.add(list.get(i));
                }
            }
        } else {
            sortedList.addAll(list);
        }
        return sortedList;
    }


    @Override
    public void onFragmentAttached(BaseFragment fragment) {
        // A fragment that does not implement FollowCallback leaves the current listener unchanged.
        if (fragment instanceof FollowCallback) {
            this.listener = (FollowCallback) fragment;
        }
    }

    @Override
    public void onActivityAttached(BaseActivity activity) {
        if (activity instanceof FollowCallback) {
            this.listener = (FollowCallback) activity;
        }
    }
}
