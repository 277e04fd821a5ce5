/*
 * Shows a splash screen with a cached ad image and a five-second countdown, then opens
 * MainActivity and passes along the extras of the launch intent. initData restores the server URLs
 * from preferences and builds the views. It then starts the login flow, either at once or after
 * the OAID SDK reports back, and also fetches and caches the city list. The login flow refreshes
 * the token when a stored user and unitag exist, then fetches the art notice and reports the shown
 * ad. adData must be set by loadAdImage before the login flow reads it.
 */
package com.belretro.pjl.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.google.gson.Gson;
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.activity.main.MainActivity;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.CitySourceBean;
import com.belretro.pjl.bean.PjlNads;
import com.belretro.pjl.bean.Unitag;
import com.belretro.pjl.session.UserRepository;
import com.belretro.pjl.dao.UserDaos;
import com.belretro.pjl.databinding.ActivityLaunchBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.BitmapUtils3;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.AdCacheManager;
import com.belretro.pjl.utils.PrefsUtils;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.ArtNoticeHelper;
import com.belretro.pjl.utils.FileUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class LauncherActivity extends BaseActivity<ActivityLaunchBinding> {
    protected String tag = getClass().getSimpleName();

    /**
     * Sets both how many ticks the countdown takes and the first number it shows, so changing it
     * changes the total splash time.
     */
    private int countdownSeconds = 5;

    private Observable countdownObservable;
    private Disposable countdownDisposable;
    /**
     * Set by the skip button and the ad click so that the countdown's completion action does not
     * open MainActivity a second time.
     */
    private boolean skipRequested = false;

    /**
     * The cached ad shown on this launch. It stays null when the stored index points past the list
     * or to a missing file, and then no ad show or click is reported.
     */
    private PjlNads adData = null;

    /**
     * The launch intent's extras as a map. goToMain copies them into the MainActivity intent so
     * they survive the splash screen.
     */
    private Map<String, Object> intentExtras = null;

    private boolean firstLaunch = true;

    private boolean pendingAdLoad = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launch;
    }

    @Override
    protected void initData() {
        // Read before anything else so goToMain can forward the extras even if the user skips at
        // once.
        intentExtras = IntentMapUtils.getMapFromIntent(getIntent());

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A non-empty stored URL replaces the server base URL before any request below is
                // built. An empty value keeps the default.
                String url = (String) PrefsUtils.getPreference(App.getAppContext(), "const.url", "");
                if (!TextUtils.isEmpty(url)) {
                    RemoteServer.resetUrl(url);
                }
                String h5url = (String) PrefsUtils.getPreference(App.getAppContext(), "const.h5url", "");
                if (!TextUtils.isEmpty(h5url)) {
                    RemoteServer.setH5Url(h5url);
                }
            }
        });

        QMUIStatusBarHelper.translucent(this);
        boolean isLogined = false;
        // The user counts as logged in when CommonUtils returns a non-empty device ID.
        isLogined = !TextUtils.isEmpty(CommonUtils.getDeviceId(App.getAppContext()));
        // initViews runs before startLoginFlow on both branches, so adData is already chosen when
        // the login flow reports the ad show.
        if (isLogined) {
            initViews();
            startLoginFlow();
        } else {
            initViews();
        }
        // The OAID SDK is only set up on API 29 and above.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            try {
                // The callback starts the login flow only when the device ID was empty, so
                // startLoginFlow runs once either way: at once when an ID exists, otherwise after
                // the OAID result. At API 28 and below with an empty device ID it never runs.
                boolean finalIsLogined = !isLogined;
                MdidSdkHelper.InitSdk(LauncherActivity.this, true, new IIdentifierListener() {
                    @Override
                    public void OnSupport(boolean b, IdSupplier idSupplier) {
                        try {
                            // Cache the OAID and hand it to the statistics SDK
                            if(idSupplier != null && !TextUtils.isEmpty(idSupplier.getOAID())) {
                                StatService.setOaid(App.getAppContext(), idSupplier.getOAID());
                                PrefsUtils.putPreference(App.getAppContext(), "id_supplier_oaid",  idSupplier.getOAID());
                            }
                            if(finalIsLogined) {
                                startLoginFlow();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs on every launch, whatever the login state, and does not wait for the login flow.
        fetchCityList();
    }

    /**
     * Each outcome ends with fetching the art notice and reporting the ad show, if an ad is set.
     * With no stored user, that happens at once. With a user but no stored unitag, the user is
     * cleared first. Otherwise it happens after the token request in fetchToken. Exceptions are
     * printed and swallowed, so a failure here never blocks the countdown.
     */
    private void startLoginFlow() {
        try {
            if (UserRepository.getInstance() == null || UserRepository.getInstance().getUser() == null) {
                ArtNoticeHelper.getInstance().fetchArtNotice();
                if (adData != null) {
                    reportAdShow(adData.getAds_id(), 83);
                }
                return;
            }
            String unitag = (String) PrefsUtils.getPreference(App.getAppContext(), "unitag", "");
            if (!TextUtils.isEmpty(unitag)) {
                fetchToken(unitag);
            } else {
                UserRepository.getInstance().clearUser();
                ArtNoticeHelper.getInstance().fetchArtNotice();
                if (adData != null) {
                    reportAdShow(adData.getAds_id(), 83);
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests a new token for the stored unitag, sending an empty token field. Both success and
     * error continue to the art notice and the ad report.
     */
    private void fetchToken(String unitag) {
        Map<String, String> p = new HashMap<>();
        p.put("unitag", unitag);
        p.put("token", "");
        RemoteServer.get().buildToken(p).compose(RxSchedulers.composeSchedulers()).subscribe(new TObserver(this) {
            @Override
            public void onSuccess(Object data) {
                saveToken((Bean<Unitag>) data);

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (adData != null) {
                    reportAdShow(adData.getAds_id(), 83);
                }
                ArtNoticeHelper.getInstance().fetchArtNotice();
            }

            // Stores the token and its begin and end times in preferences, then saves a new user
            // record. The record's login token and token are both the new token, and its id is the
            // numeric uid turned into a string. A user name already stored is carried over. A null
            // response or null data skips all of this, including the notice fetch.
            private void saveToken(Bean<Unitag> data) {
                if (data != null && data.getData() != null) {
                    PrefsUtils.putPreference(App.getAppContext(), "token", data.getData().getToken());
                    PrefsUtils.putPreference(App.getAppContext(), "token_begin_time", data.getData().getBtime());
                    PrefsUtils.putPreference(App.getAppContext(), "token_end_time", data.getData().getEtime());
                    UserDaos obj = new UserDaos();
                    obj.setLogin_token(data.getData().getToken());
                    obj.setToken(data.getData().getToken());
                    obj.setU_id(data.getData().getUid() + "");
                    if (UserRepository.getInstance().getUser() != null && !TextUtils.isEmpty(UserRepository.getInstance().getUser().getU_name())) {
                        obj.setU_name(UserRepository.getInstance().getUser().getU_name());
                    }
                    UserRepository.getInstance().saveUser(obj);
                    if (adData != null) {
                        reportAdShow(adData.getAds_id(), 83);
                    }
                    ArtNoticeHelper.getInstance().fetchArtNotice();
                }
            }
        });
    }

    /**
     * The ad container and the skip button both cancel the countdown before navigating, so its
     * completion action cannot fire after the activity has finished. Only the ad container reports
     * a click.
     */
    private void initViews() {
        loadAdImage();

        startCountdown();

        binding.adContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != countdownDisposable) {
                    countdownDisposable.dispose();
                    countdownDisposable = null;
                }
                skipRequested = true;
                goToMain();
                if (adData != null) {
                    onAdClick(adData, 83);
                }
            }
        });

        binding.skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != countdownDisposable) {
                    countdownDisposable.dispose();
                    countdownDisposable = null;
                }
                skipRequested = true;
                goToMain();
            }
        });
    }

    /**
     * interval emits 0, 1, 2, 3, 4, one per second, and take stops it after countdownSeconds
     * values. With 5, the label reads 5s after the first second and 1s after the fifth. Then
     * doOnComplete opens MainActivity unless a skip was requested, about five seconds in all.
     */
    private void startCountdown() {
        skipRequested = false;
        binding.skipButton.setVisibility(View.VISIBLE);
        countdownObservable = Observable.interval(1, TimeUnit.SECONDS)
                .take(countdownSeconds)
                .compose(RxSchedulers.composeSchedulers())
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        binding.countdownText.setText("1s");
                        if (!skipRequested) {
                            goToMain();
                        }
                        skipRequested = false;
                    }
                });

        countdownDisposable = countdownObservable.subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                updateCountdown((Long) o);
            }

            private void updateCountdown(Long aLong) throws Exception {
                // Example: tick 0 gives 5 - 0 = 5, shown as "5s". Tick 4 gives 1, shown as "1s".
                long remaining = countdownSeconds - aLong;
                binding.countdownText.setText(remaining + "s");
            }
        });
    }

    /**
     * Opens MainActivity without a transition animation and finishes the splash, so pressing back
     * does not return here.
     */
    private void goToMain() {
        Intent intent = new Intent(LauncherActivity.this, MainActivity.class);
        if (intentExtras != null) {
            IntentMapUtils.putMapInIntent(intent, intentExtras);
        }
        startActivity(intent);
        overridePendingTransition(0, 0);
        LauncherActivity.this.finish();
    }

    private void loadAdImage() {
        // The index is kept in a one-element array so the inner callbacks can change it. It comes
        // from preferences, so each launch continues the rotation.
        List<PjlNads> ads = AdCacheManager.getInstance().getSavedAds();
        int[] adIndex = {(int) PrefsUtils.getPreference(App.getAppContext(), "ad_show_index", 0)};
        // Picks adData from the stored index only when that entry's saved file exists. If the
        // index is out of range, adData stays null even though the image step below resets the
        // index to 0 and shows the first ad.
        if (ads != null && ads.size() > 0 && adIndex[0] < ads.size() && ads.get(adIndex[0]) != null && FileUtils.isFileExists(ads.get(adIndex[0]).getSave_file())) {
            adData = ads.get(adIndex[0]);
        }

        // The file read and base64 decoding run inside the observable, on the schedulers that
        // RxSchedulers applies, and not inline.
        Observable.just("")
                .map(new Function<String, Bitmap>() {
                    @Override
                    public Bitmap apply(String s) throws Exception {
                        // Wraps an index left over from a longer list. For example, an index of 5
                        // with 3 ads becomes 0.
                        if(adIndex[0] >= ads.size()) {
                            adIndex[0] = 0;
                        }
                        if(ads.size() > 0 && adIndex[0] < ads.size() && ads.get(adIndex[0]) != null && FileUtils.isFileExists(ads.get(adIndex[0]).getSave_file())) {
                            String imgPath = FileUtils.readFile(ads.get(adIndex[0]).getSave_file());
                            if(TextUtils.isEmpty(imgPath)) {
                                return null;
                            }
                            Bitmap localImgBitmap = BitmapUtils3.base64ToBitmap(imgPath);
                            return localImgBitmap;
                        }
                        // With no usable ad file, the stored ad JSON is cleared before returning
                        // null.
                        PrefsUtils.putPreference(App.getAppContext(),"ad_all_json", "");
                        return null;
                    }
                })
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object data) {
                        showAdBitmap((Bitmap) data);
                    }

                    @Override
                    public boolean onFail() {
                        // Clears a second stored ad JSON key whenever the image step fails.
                        PrefsUtils.putPreference(App.getAppContext(),"ad_all_save_json", "");
                        // RxJava refuses the null bitmap of "no usable ad": it arrives here
                        showAdBitmap(null);
                        return super.onFail();
                    }

                    // Falls back to a bundled splash background when there is no bitmap. Either
                    // way the content layout is made visible.
                    private void showAdBitmap(Bitmap bitmap) {
                        if(bitmap != null) {
                            binding.adImage.setImageBitmap(bitmap);
                        } else {
                            binding.adImage.setBackgroundResource(R.drawable.umeng_push_default_splash_bg);
                        }
                        binding.contentLayout.setVisibility(View.VISIBLE);
                        // Rotate to the next cached ad for the next launch
                        adIndex[0] ++;
                        if(adIndex[0] >= ads.size()) {
                            adIndex[0] = 0;
                        }
                        PrefsUtils.putPreference(App.getAppContext(), "ad_show_index", adIndex[0]);
                    }
                });
    }

    /**
     * Disposing here stops pending ticks from updating the destroyed views or calling goToMain
     * after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != countdownDisposable) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
        if (countdownObservable != null) {
            countdownObservable = null;
        }
    }

    /**
     * Caches the province, city and area data returned by getPCT as JSON under "city" for later
     * screens. Only the success path stores anything, so a failed request keeps the previous
     * cache.
     */
    private void fetchCityList() {
        RemoteServer.get().getPCT().compose(RxSchedulers.composeSchedulers()).subscribe(new TObserver<Bean<CitySourceBean>>(this) {
            @Override
            public void onSuccess(Bean<CitySourceBean> data) {
                cacheCitySource(data);
            }

            private void cacheCitySource(Bean<CitySourceBean> data) {
                String city = new Gson().toJson(data.getData());
                PrefsUtils.putPreference(App.getAppContext(), "city", city);
            }
        });
    }
}
