/*
 * Loads brand lists for three categories (all, "pc" and "cv") and keeps each in preferences as
 * JSON with a save time, so a list saved within the past hour is served from preferences instead
 * of the network. The private fetch methods choose between cache and request. The public load
 * methods subscribe, write a non-empty result back to the matching key and pass the list to a
 * listener. bindBrandSearch matches typed text against the all-brands list. A fetch shows the
 * loading indicator when it goes to the network, and hideLoadingAndSayFailed hides it when a load
 * fails.
 */
package com.belretro.pjl.utils;

import android.text.TextUtils;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.belretro.binding.App;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Band;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.repository.RemoteServer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

/**
 * Stateless apart from its singleton instance. All shared state lives in preferences:
 * save_epc_brand_msg, save_epc_brand_pc and save_epc_brand_cv with their save-time keys, plus
 * save_epc_brand_pccv for the chosen category.
 */
public class BrandRepository {
    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile BrandRepository instance;
    /**
     * Receives the list from a load call. It is not called when the load fails.
     */
    public interface OnBrandsLoadedListener {
        void onBrandsLoaded(List<Band> brands);
    }
    /**
     * Receives a brand matched by bindBrandSearch; only brands with a non-empty brand_id are
     * passed.
     */
    public interface OnBandSelectedListener {
        void onBandSelected(Band band);
    }

    /**
     * The first check skips the lock once the instance exists. The second, inside the lock, stops
     * two threads that both saw null from each creating one.
     */
    public static BrandRepository getInstance() {
        if (instance == null) {
            synchronized (BrandRepository.class) {
                if (instance == null) {
                    instance = new BrandRepository();
                }
            }
        }
        return instance;
    }
    /**
     * On failure the listener is not called: the loading is hidden and a message shown. A null
     * Bean or null data is dropped silently.
     */
    public void loadAllBrands(BaseActivity activity,
            final OnBrandsLoadedListener listener) {

        fetchAllBrandsObservable(activity).compose(RxSchedulers.<Bean<List<Band>>>composeSchedulers()).subscribe(new Observer<Bean<List<Band>>>() {
            @Override public void onSubscribe(Disposable d) {
            }
            @Override public void onNext(Bean<List<Band>> listBean) {
                if (listBean != null && listBean.getData() != null) {
                    List<Band> bandList = listBean.getData();
                    // An empty list is not cached. Because a network fetch cleared the key before
                    // requesting, the next call requests again, yet the listener still receives
                    // the empty list.
                    if (bandList != null && bandList.size() > 0) {
                        // The whole Bean is stored, which is the shape the fetch methods parse
                        // back with Gson.
                        PrefsUtils.putPreference(App.getAppContext(), "save_epc_brand_msg", GsonUtils.toJsonGeneric(listBean));
                    }
                    if (listener != null) {
                        listener.onBrandsLoaded(bandList);
                    }
                }
            }
            @Override public void onError(Throwable e) {
                hideLoadingAndSayFailed(activity);
            }
            @Override public void onComplete() {
            }
        });
    }
    /**
     * Same behaviour as loadAllBrands: the all-brands list, cached under save_epc_brand_msg.
     */
    public void loadBrands(BaseActivity activity, final OnBrandsLoadedListener listener) {
        fetchAllBrandsObservable(activity).compose(RxSchedulers.<Bean<List<Band>>>composeSchedulers())
                .subscribe(new Observer<Bean<List<Band>>>() {
            @Override public void onSubscribe(Disposable d) {
            }

            @Override public void onNext(Bean<List<Band>> listBean) {
                if (listBean != null && listBean.getData() != null) {
                    List<Band> bandList = listBean.getData();
                    if (bandList != null && bandList.size()>0) {
                        PrefsUtils.putPreference(App.getAppContext(), "save_epc_brand_msg", GsonUtils.toJsonGeneric(listBean));
                    }
                    if (listener != null) {
                        listener.onBrandsLoaded(bandList);
                    }
                }
            }

            @Override public void onError(Throwable e) {
                hideLoadingAndSayFailed(activity);
            }

            @Override public void onComplete() {
            }
        });

    }

    /**
     * Picks the fetch from the category saved under save_epc_brand_pccv. Any other value,
     * including the default when nothing is saved, starts no fetch, shows no loading and never
     * calls the listener.
     */
    public void loadBrandsByCategory(BaseActivity activity, final OnBrandsLoadedListener listener) {
        String pccvStr = (String) PrefsUtils.getPreference(
                App.getAppContext(),
                "save_epc_brand_pccv",
                "");
        // This value selects the all-brands fetch and its save_epc_brand_msg cache.
        if (pccvStr.equals("全部")) {
            fetchAllBrandsObservable(activity).compose(RxSchedulers.<Bean<List<Band>>>composeSchedulers())
                    .subscribe(new Observer<Bean<List<Band>>>() {
                @Override public void onSubscribe(Disposable d) {
                }

                @Override public void onNext(Bean<List<Band>> listBean) {
                    if (listBean != null && listBean.getData() != null) {
                        List<Band> bandList = listBean.getData();
                        if (bandList != null && bandList.size()>0) {
                            PrefsUtils.putPreference(App.getAppContext(), "save_epc_brand_msg", GsonUtils.toJsonGeneric(listBean));
                        }
                        if (listener != null) {
                            listener.onBrandsLoaded(bandList);
                        }
                    }
                }

                @Override public void onError(Throwable e) {
                    hideLoadingAndSayFailed(activity);
                }

                @Override public void onComplete() {
                }
            });
        } else if (pccvStr.equals("乘用车")) {
            // This value selects the request with pccv "pc", cached under save_epc_brand_pc.
            fetchPassengerBrandsObservable(activity).compose(RxSchedulers.<Bean<List<Band>>>composeSchedulers())
                    .subscribe(new Observer<Bean<List<Band>>>() {
                @Override public void onSubscribe(Disposable d) {
                }
                @Override public void onNext(Bean<List<Band>> listBean) {
                    if (listBean != null && listBean.getData() != null) {
                        List<Band> bandList = listBean.getData();
                        if (bandList != null && bandList.size()>0) {
                            // Each branch writes back to the key its own fetch reads, so the three
                            // category caches never mix.
                            PrefsUtils.putPreference(App.getAppContext(), "save_epc_brand_pc", GsonUtils.toJsonGeneric(listBean));
                        }
                        if (listener != null) {
                            listener.onBrandsLoaded(bandList);
                        }
                    }
                }

                @Override public void onError(Throwable e) {
                    hideLoadingAndSayFailed(activity);
                }

                @Override public void onComplete() {
                }
            });
        } else if (pccvStr.equals("商用车")) {
            // This value selects the request with pccv "cv", cached under save_epc_brand_cv.
            fetchCommercialBrandsObservable(activity).compose(
                    RxSchedulers.<Bean<List<Band>>>composeSchedulers())
                    .subscribe(new Observer<Bean<List<Band>>>() {
                @Override public void onSubscribe(Disposable d) {
                }

                @Override public void onNext(Bean<List<Band>> listBean) {
                    if (listBean != null && listBean.getData() != null) {
                        List<Band> bandList = listBean.getData();
                        if (bandList != null && bandList.size()>0) {
                            PrefsUtils.putPreference(App.getAppContext(), "save_epc_brand_cv", GsonUtils.toJsonGeneric(listBean));
                        }
                        if (listener != null) {
                            listener.onBrandsLoaded(bandList);
                        }
                    }
                }

                @Override public void onError(Throwable e) {
                    hideLoadingAndSayFailed(activity);
                }

                @Override public void onComplete() {
                }
            });
        }
    }

    /**
     * Reads the all-brands cache with no age check and never requests, so it can return a list
     * older than an hour. The listener is called only when the stored JSON parses into a Bean with
     * data; errors are ignored.
     */
    public void loadCachedBrands(final OnBrandsLoadedListener listener) {
        String cachedJson = (String) PrefsUtils.getPreference(App.getAppContext(),
                "save_epc_brand_msg", "");
        Observable.just(cachedJson)
                .map(new Function<String, Bean<List<Band>>>() {
                    @Override public Bean<List<Band>> apply(String str) throws Exception {
                        try {
                            return new Gson().fromJson(cachedJson, new TypeToken<Bean<List<Band>>>(){}.getType());
                        } catch (Exception e) {
                            // Unparseable JSON is cleared, so later reads and fetches do not keep
                            // failing on it.
                            PrefsUtils.putPreference(App.getAppContext(),
                                    "save_epc_brand_msg", "");
                            return null;
                        }
                    }
                }).compose(RxSchedulers.<Bean<List<Band>>>composeSchedulers())
                .subscribe(new Observer<Bean<List<Band>>>() {
                    @Override public void onSubscribe(Disposable d) {
                    }

                    @Override public void onNext(Bean<List<Band>> listBean) {
                        if (listBean != null && listBean.getData() != null) {
                            List<Band> bandList = listBean.getData();
                            if (listener != null) {
                                listener.onBrandsLoaded(bandList);
                            }
                        }
                    }

                    @Override public void onError(Throwable e) {
                    }

                    @Override public void onComplete() {
                    }
                });
    }
    /**
     * Whenever the text in editText has stayed unchanged for 500 ms, finds the brand whose name
     * appears earliest in it and passes that brand to the listener. The list comes from
     * fetchAllBrandsObservable, so this call may show the loading indicator and make one request.
     */
    public void bindBrandSearch(final BaseActivity activity,
            EditText editText,
            final OnBandSelectedListener listener) {
        Observable<CharSequence> searchObservable = RxTextView.textChanges(editText)
                .debounce(500, TimeUnit.MILLISECONDS);
        Observable<Bean<List<Band>>> brandsObservable
                = fetchAllBrandsObservable(activity);
        // combineLatest waits until both the text and the list have emitted, then pairs each later
        // text with the latest list. RxTextView also emits the current text on subscribe, so a
        // field that already holds text is matched as soon as the list arrives.
        Observable.combineLatest(searchObservable, brandsObservable, new BiFunction<CharSequence, Bean<List<Band>>, Band>() {
                    @Override public Band apply(CharSequence charSequence,
                            Bean<List<Band>> listBean) throws Exception {
                        Band band = null;
                        if (charSequence != null && !TextUtils.isEmpty(
                                charSequence.toString())) {
                            String input = charSequence.toString().trim();
                            if (listBean != null && listBean.getData() != null
                                    && listBean.getData().size() > 0) {
                                // Picks the brand whose name occurs earliest in the input. Because
                                // the comparison is strict, a tie keeps the brand that comes first
                                // in the list. For example, with input "ab x", brand "ab" at index
                                // 0 beats brand "x" at index 3. An empty brand name is
                                // skipped, so it is never picked.
                                int lastIndex=input.length();
                                // Each attempt with non-empty text and a non-empty list writes the
                                // list back to save_epc_brand_msg, even when it came from that
                                // cache. The save time is not updated here.
                                PrefsUtils.putPreference(
                                        App.getAppContext(),
                                        "save_epc_brand_msg",
                                        GsonUtils.toJsonGeneric(listBean));
                                for (Band band1 : listBean.getData()) {
                                    if (!TextUtils.isEmpty(band1.getBrand_name()) && input.contains(band1.getBrand_name())) {
                                        int lastIndexTemp = input.indexOf(band1.getBrand_name());
                                        if (lastIndexTemp < lastIndex) {
                                            lastIndex = lastIndexTemp;
                                            band = band1;
                                        }
                                    }
                                }
                            }
                            // For empty text or no match, a Band with no id is returned instead of
                            // null, because RxJava 2 does not allow null values; onNext drops it
                            // by its empty brand_id.
                            if (band != null) {
                                return band;
                            } else {
                                return new Band();
                            }
                        } else {
                            return new Band();
                        }
                    }
                })
                .compose(RxSchedulers.<Band>composeSchedulers())
                .subscribe(new Observer<Band>() {
            @Override public void onSubscribe(Disposable d) {
            }

            @Override public void onNext(Band band) {
                // Only a band with a non-empty brand_id reaches the listener, so clearing the
                // field or typing text without a brand name does nothing.
                if (band != null && !TextUtils.isEmpty(band.getBrand_id())) {
                    if (listener != null) {
                        listener.onBandSelected(band);
                    }
                }
            }

            @Override public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override public void onComplete() {
            }
        });
    }
    /** A failed brand request closes the loading that its fetch showed, and says so. */
    private static void hideLoadingAndSayFailed(BaseActivity activity) {
        // A null activity skips both the hide and the message.
        if (activity != null) {
            activity.hideLoading();
            activity.showToast2("获取数据失败");
        }
    }
    /**
     * Example: a list saved 30 minutes ago is 1,800,000 ms old, below 3,600,000, so the cache is
     * used. One saved 61 minutes ago, or never saved so the time defaults to 0, leads to a
     * request.
     */
    private Observable<Bean<List<Band>>> fetchAllBrandsObservable(BaseActivity activity) {
        String fbBandsStr = (String) PrefsUtils.getPreference(App.getAppContext(),
                "save_epc_brand_msg", "");
        long timeFbSave = (Long) PrefsUtils.getPreference(App.getAppContext(),
                "save_epc_brand_time_msg", 0L);
        // A cached list younger than one hour is used instead of a request
        if (System.currentTimeMillis() - timeFbSave < 60 * 60 * 1000 &&
                !TextUtils.isEmpty(fbBandsStr)) {
            return Observable.just(fbBandsStr)
                    .map(new Function<String, Bean<List<Band>>>() {
                        @Override public Bean<List<Band>> apply(String str) throws Exception {
                            try {
                                return new Gson().fromJson(fbBandsStr, new TypeToken<Bean<List<Band>>>(){}.getType());
                            } catch (Exception e) {
                                // A cache that fails to parse is cleared, so the next call finds
                                // it empty and requests.
                                PrefsUtils.putPreference(App.getAppContext(),
                                        "save_epc_brand_msg", "");
                                return null;
                            }
                        }
                    });
        } else {
            if (activity != null) {
                // Loading is shown only on the network path; a cached result returns without it.
                activity.showLoading();
            }
            // The key is cleared and the time stamped before the request, so the time marks the
            // start of the request. If the request fails or returns an empty list, the key stays
            // empty and the next call requests again even within the hour.
            PrefsUtils.putPreference(App.getAppContext(), "save_epc_brand_msg", "");
            PrefsUtils.putPreference(App.getAppContext(), "save_epc_brand_time_msg", System.currentTimeMillis());
            Map<String, Object> map = new HashMap<>();
            // All three fetches send these same parameters; the category fetches add only pccv.
            map.put("type", "cart");
            map.put("level", "0");
            map.put("brandId", "0");
            return RemoteServer.get().models(map);
        }
    }
    /**
     * Same cache-or-request rule as fetchAllBrandsObservable, using save_epc_brand_pc and
     * save_epc_brand_time_pc and adding pccv "pc" to the request.
     */
    private Observable<Bean<List<Band>>> fetchPassengerBrandsObservable(BaseActivity activity) {
        String fbBandsStr = (String) PrefsUtils.getPreference(App.getAppContext(),
                "save_epc_brand_pc", "");
        long timeFbSave = (Long) PrefsUtils.getPreference(App.getAppContext(),
                "save_epc_brand_time_pc", 0L);
        if (System.currentTimeMillis() - timeFbSave < 60 * 60 * 1000 &&
                !TextUtils.isEmpty(fbBandsStr)) {

            return Observable.just(fbBandsStr)
                    .map(new Function<String, Bean<List<Band>>>() {
                        @Override public Bean<List<Band>> apply(String str) throws Exception {
                            try {
                                return new Gson().fromJson(fbBandsStr, new TypeToken<Bean<List<Band>>>(){}.getType());
                            } catch (Exception e) {
                                PrefsUtils.putPreference(App.getAppContext(),
                                        "save_epc_brand_pc", "");
                                return null;
                            }
                        }
                    });
        } else {
            if (activity != null) {
                activity.showLoading();
            }
            PrefsUtils.putPreference(App.getAppContext(), "save_epc_brand_pc", "");
            PrefsUtils.putPreference(App.getAppContext(), "save_epc_brand_time_pc", System.currentTimeMillis());
            Map<String, Object> map = new HashMap<>();
            map.put("type", "cart");
            map.put("level", "0");
            map.put("brandId", "0");
            map.put("pccv", "pc");
            return RemoteServer.get().models(map);
        }
    }
    /**
     * Same cache-or-request rule as fetchAllBrandsObservable, using save_epc_brand_cv and
     * save_epc_brand_time_cv and adding pccv "cv" to the request.
     */
    private Observable<Bean<List<Band>>> fetchCommercialBrandsObservable(BaseActivity activity) {
        String fbBandsStr = (String) PrefsUtils.getPreference(App.getAppContext(),
                "save_epc_brand_cv", "");
        long timeFbSave = (Long) PrefsUtils.getPreference(App.getAppContext(),
                "save_epc_brand_time_cv", 0L);
        if (System.currentTimeMillis() - timeFbSave < 60 * 60 * 1000 &&
                !TextUtils.isEmpty(fbBandsStr)) {

            return Observable.just(fbBandsStr)
                    .map(new Function<String, Bean<List<Band>>>() {
                        @Override public Bean<List<Band>> apply(String str) throws Exception {
                            try {
                                return new Gson().fromJson(fbBandsStr, new TypeToken<Bean<List<Band>>>(){}.getType());
                            } catch (Exception e) {
                                PrefsUtils.putPreference(App.getAppContext(),
                                        "save_epc_brand_cv", "");
                                return null;
                            }
                        }
                    });
        } else {
            if (activity != null) {
                activity.showLoading();
            }
            PrefsUtils.putPreference(App.getAppContext(), "save_epc_brand_cv", "");
            PrefsUtils.putPreference(App.getAppContext(), "save_epc_brand_time_cv", System.currentTimeMillis());
            Map<String, Object> map = new HashMap<>();
            map.put("type", "cart");
            map.put("level", "0");
            map.put("brandId", "0");
            map.put("pccv", "cv");
            return RemoteServer.get().models(map);
        }
    }
}
