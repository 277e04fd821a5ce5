/*
 * Fetches the ad list from the remote server, downloads each ad's image with Glide into a file
 * under a storage directory, and keeps the results in preferences. In loadAds, a flatMap turns the
 * server list into JSON and compares it with the copy stored under "ad_all_json". When the JSON is
 * unchanged and isAdCacheStale finds every stored entry has a save path, the download step gets an
 * empty list. Otherwise buildAdObservables yields one download per ad. onNext stores both JSON
 * strings only when at least one file exists, and getSavedAds reads the stored list back.
 */
package com.belretro.pjl.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.view.ScreenUtils;
import com.belretro.binding.App;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.PjlNads;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.utils.json.GsonProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 广告数据缓存
 */

public class AdCacheManager {

    private static final String TAG = "AdImaManager";

    private static AdCacheManager instance;

    /**
     * Lazily creates the shared instance on the first call; the second null check inside the class
     * lock stops two racing threads from each creating one.
     */
    public static AdCacheManager getInstance() {
        if (instance == null) {
            synchronized (AdCacheManager.class) {
                if (instance == null) {
                    instance = new AdCacheManager();
                }
            }
        }
        return instance;
    }

    public void loadAds() {
        // An empty province id, which is also the default, leaves "pctIds" out of the request
        // entirely.
        String provinceId = (String) PrefsUtils.getPreference(App.getAppContext(), "location_province_id", "");
        HashMap<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(provinceId)) {
            map.put("pctIds", provinceId);
        }
        // The size parameter is "width*height" in pixels, e.g. "1080*2340".
        String size = ScreenUtils.getScreenWidth(App.getAppContext()) + "*" + ScreenUtils.getScreenHeight(App.getAppContext());
        map.put("size", size);
        map.put("paId", 83);

        // A one-element array lets the anonymous flatMap function write the server JSON and the
        // observer read it later. It stays "" when the response carries no data.
        final String[] jsonHolder = new String[]{""};
        map.put("all", 1);
        // subscribeOn and observeOn both use the io scheduler, so the request, the blocking image
        // downloads in buildAdObservables and onNext all run off the calling thread.
        RemoteServer.get().pjlCityNads(map)
                .flatMap(new Function<Bean<List<PjlNads>>, ObservableSource<List<PjlNads>>>() {
                    @Override
                    public ObservableSource<List<PjlNads>> apply(Bean<List<PjlNads>> list) throws Exception {
                        // This is the server JSON that onNext stored after the last load that
                        // saved at least one file.
                        String localJson = (String) PrefsUtils.getPreference(App.getAppContext(), "ad_all_json", "");
                        if (list != null && list.getData() != null) {
                            jsonHolder[0] = GsonUtils.toJsonGeneric(list.getData());
                        }
                        Observable<PjlNads> op;
                        //数据未变化且本地缓存完整时不再下载
                        if (list == null ||
                                list.getData() == null ||
                                (TextUtils.equals(localJson, jsonHolder[0]) && !isAdCacheStale())
                        ) {
                            // With an empty source list, concatEager completes at once and toList
                            // emits an empty list, so onNext stores nothing.
                            op = Observable.concatEager(buildAdObservables(new ArrayList<PjlNads>()));
                        } else {
                            // concatEager subscribes to all downloads up front but emits the ads
                            // in their original list order.
                            op = Observable.concatEager(buildAdObservables(list.getData()));
                        }
                        // toList gathers every processed ad into one list, emitted once after all
                        // downloads finish, so onNext runs at most once per loadAds call.
                        return op.toList().toObservable();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<List<PjlNads>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<PjlNads> s) {
                        // Results are stored only if at least one ad's file exists. If all three
                        // of three downloads fail, nothing is written, the old "ad_all_json"
                        // stays, and the next load downloads again.
                        if (s != null && s.size() > 0) {
                            boolean saved = false;
                            for (PjlNads pjlNads : s) {
                                String savePath = pjlNads.getSave_file();
                                if (!TextUtils.isEmpty(savePath) && FileUtils.isFileExists(savePath)) {
                                    saved = true;
                                    break;
                                }
                            }
                            if (saved) {
                                // Writing the server JSON only after the files exist means an
                                // unchanged list is skipped next time only once its images are on
                                // disk.
                                PrefsUtils.putPreference(App.getAppContext(), "ad_all_json", jsonHolder[0]);
                                Log.i(TAG, new Gson().toJson(s));
                                // The stored list can include ads whose save_file is "";
                                // isAdCacheStale treats those as stale and getSavedAds leaves them
                                // out.
                                PrefsUtils.putPreference(App.getAppContext(), "ad_all_save_json", GsonUtils.toJsonGeneric(s));
                            }
                        }
                    }

                    // An error from the request or the flatMap ends the chain here, and neither
                    // preference is changed.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        Log.i(TAG, "onComplete");
                    }
                });
    }

    /**
     * Returns one cold observable per ad, and nothing downloads until concatEager subscribes. A
     * null or empty list gives an empty result.
     */
    private List<Observable<PjlNads>> buildAdObservables(List<PjlNads> adList) {
        List<Observable<PjlNads>> subscribers = new ArrayList<>();
        if (adList != null && adList.size() > 0) {
            for (PjlNads ads : adList) {
                Observable<PjlNads> o = Observable.just(ads)
                        .flatMap(new Function<PjlNads, ObservableSource<PjlNads>>() {
                            @Override
                            public ObservableSource<PjlNads> apply(PjlNads adsT) throws Exception {
                                // A null entry is replaced by a new PjlNads so the setters below
                                // still have an object to update.
                                if (adsT == null) {
                                    adsT = new PjlNads();
                                }
                                // Declared outside the try so the finally block can release
                                // whatever Glide request was started.
                                FutureTarget<Bitmap> target = null;
                                try {
                                    String saveDir = getAdSaveDir();
                                    //下载保存文件，并改文件路径
                                    target =
                                            Glide.with(App.getAppContext())
                                                    .asBitmap()
                                                    .load(adsT.getAds_img())
                                                    .submit();
                                    // The file name comes from the ad id, so reloading the same ad
                                    // reuses the same path.
                                    String filePath = saveDir + buildAdFileName(adsT);
                                    if (FileUtils.isFileExists(filePath)) {
                                        FileUtils.deleteFile(filePath);
                                    }
                                    // target.get() blocks this io thread until Glide decodes the
                                    // bitmap. The text from BitmapUtils3.bitmapToDataUri at
                                    // quality 100 is what gets written.
                                    boolean saved = FileUtils.writeFile(filePath, BitmapUtils3.bitmapToDataUri(target.get(), 100));
                                    // The parent directory is recorded whether or not the write
                                    // succeeds.
                                    adsT.setSave_parent_path(saveDir);
                                    if (saved) {
                                        adsT.setSave_file(filePath);
                                    } else {
                                        adsT.setSave_file("");
                                    }
                                } catch (Exception e) {
                                    // Any failure clears save_file instead of ending the stream,
                                    // so the ad is still emitted and only marked as not saved.
                                    adsT.setSave_file("");
                                    e.printStackTrace();
                                } finally {
                                    if (target != null) {
                                        // Clearing the target hands the bitmap resource back to
                                        // Glide after it has been written out.
                                        Glide.with(App.getAppContext()).clear(target);
                                    }
                                }
                                return Observable.just(adsT);
                            }
                        });
                subscribers.add(o);
            }
        }
        return subscribers;

    }

    /**
     * 本地缓存为空、解析失败或有广告图片未保存时返回true
     */
    private boolean isAdCacheStale() {
        // Only the non-empty save path recorded in preferences is checked, not whether the file
        // still exists on disk.
        String json = (String) PrefsUtils.getPreference(App.getAppContext(), "ad_all_save_json", "");
        if (TextUtils.isEmpty(json)) {
            return true;
        }
        if (!TextUtils.isEmpty(json)) {
            try {
                List<PjlNads> list = GsonProvider.getGson()
                        .fromJson(json, new TypeToken<List<PjlNads>>() {
                        }.getType());
                if (list != null && list.size() > 0) {
                    for (PjlNads ads : list) {
                        // One entry without a save path is enough to mark the whole cache stale.
                        if (TextUtils.isEmpty(ads.getSave_file())) {
                            return true;
                        }
                    }
                }
                // A parsed empty list, e.g. "[]", counts as not stale.
                return false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached only when parsing throws.
        return true;
    }

    /**
     * Never returns null. A missing or unparsable stored list gives an empty list, and ads without
     * a save path are filtered out.
     */
    public List<PjlNads> getSavedAds() {
        List<PjlNads> adList = new ArrayList<>();
        try {
            String json = (String) PrefsUtils.getPreference(App.getAppContext(), "ad_all_save_json", "");
            if (!TextUtils.isEmpty(json)) {
                List<PjlNads> list = GsonProvider.getGson()
                        .fromJson(json, new TypeToken<List<PjlNads>>() {
                        }.getType());
                if (list != null && list.size() > 0) {
                    for (PjlNads ads : list) {
                        if (!TextUtils.isEmpty(ads.getSave_file())) {
                            adList.add(ads);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return adList;
    }

    private String getAdSaveDir() {
        return CommonUtils.getStorageDir() + "/PJL/pjlad/";
    }

    private String buildAdFileName(PjlNads pjlNads) {
        if (pjlNads != null) {
            // For example, ad id 42 gives "MD542pjlad.txt".
            return "MD5" + pjlNads.getAds_id() + "pjlad.txt";
        } else {
            // Without an ad, a timestamp makes the name unique per call.
            return "pjlad" + System.currentTimeMillis() + ".txt";
        }
    }

}
