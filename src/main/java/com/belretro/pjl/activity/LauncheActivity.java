/*
 * Splash screen that shows a cached ad image, or a default background, under a five-second
 * countdown and then opens MainActivity. At start it also requests storage and phone-state
 * permissions, then routes by login state: it refreshes the token with a saved unitag, logs out,
 * and/or fetches and stores the server config. Those network calls only save state. Leaving the
 * splash happens only when the countdown completes, skip is tapped or the ad is tapped. Deep-link
 * query parameters parsed in initView are forwarded as extras on each of those paths.
 */
package com.belretro.pjl.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.selnovio.takephoto.DensityUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.belretro.binding.App;
import com.belretro.pjl.R;
import com.belretro.pjl.activity.main.MainActivity;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.Unitag;
import com.belretro.pjl.dao.Config;
import com.belretro.pjl.dao.User;
import com.belretro.pjl.databinding.LauncheBinding;
import com.belretro.pjl.manager.ConfigStore;
import com.belretro.pjl.manager.UserManager;
import com.belretro.pjl.net.ApiClient;
import com.belretro.pjl.net.ResultObserver;
import com.belretro.pjl.utils.AdImageUtils;
import com.belretro.pjl.utils.FileUtils2;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.PrefsUtils;
import com.belretro.pjl.utils.SyncManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 启动页面
 **/
public class LauncheActivity extends BaseActivity<LauncheBinding> {

    private Disposable adDisposable;
    /**
     * Length of the countdown in seconds; it sets both how many ticks the timer takes and the
     * number shown on each tick.
     */
    private int countdownSeconds = 5;
    private Observable countdownObservable;
    private Disposable countdownDisposable;
    /**
     * Set when skip is tapped so the countdown's completion handler does not open MainActivity a
     * second time; cleared before each countdown starts and after it completes.
     */
    private boolean skipClicked = false;

    /**
     * Deep-link parameters forwarded to MainActivity; stays null when the link carries no
     * recognised activity value, and then no extras are added.
     */
    private Map<String, Object> launchParams = null;


    @Override
    protected void initView() {

        // When the launch only brought an existing task to the front, this splash instance
        // finishes at once, so no second countdown or login runs.
        if (getIntent() != null && (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        PrefsUtils.putPreference(App.getContext(), "launcher_activity", true);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Restores saved API and H5 base URLs into ApiClient; an empty saved value leaves
                // ApiClient's current URL unchanged.
                String url = (String) PrefsUtils.getPreference(LauncheActivity.this, "const.url", "");
                if (!TextUtils.isEmpty(url))
                    ApiClient.setBaseUrl(url);
                String h5Url = (String) PrefsUtils.getPreference(LauncheActivity.this, "const.h5url", "");
                if (!TextUtils.isEmpty(h5Url))
                    ApiClient.setH5Url(h5Url);
            }
        });


        // 初始化页面参数
        parseIntentParams();

        // Skip disposes the timer so no further ticks or completion callback run, flags the skip,
        // then navigates immediately.
        binding.skip.setOnClickListener(v -> {
            if (countdownDisposable != null) {
                countdownDisposable.dispose();
            }
            skipClicked = true;
            gotoMain();
        });
        QMUIStatusBarHelper.translucent(this);
        // The countdown starts here, so the five-second timer runs independently of the permission
        // request and the login and config calls below.
        loadAdImage();
        PrefsUtils.putPreference(App.getContext(), "wait_tip", true);

        new RxPermissions(this)
                .request(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                )
                .subscribe(mGranted -> {
                    // Both outcomes continue to routeNext; only a granted request also refreshes
                    // the cached ad image, after the current one has already been shown.
                    if (mGranted) {
                        AdImageUtils.getInstance().update();
                        routeNext();
                    } else {
                        routeNext();
                    }
                });
    }

    /**
     * 启动入口路由：
     * 1.判断当前登录状态
     * 1).若未登录，获取配置
     * 2).若已登录，有保存的unitag时用unitag登录，否则交给UserManager处理
     */
    private void routeNext() {
        if (UserManager.getInstance().getUser() == null) {
            loadConfig();
        } else {
            // A logged-in user without a saved unitag is logged out instead of having the token
            // refreshed.
            String unitag = (String) PrefsUtils.getPreference(App.getContext(), "unitag", "");
            if (!TextUtils.isEmpty(unitag))
                loginByUnitag(unitag);
            else
                UserManager.getInstance().logout();
        }
    }

    /**
     * 用unitag登录，成功后保存token并更新用户
     *
     * @param unitag 保存的unitag
     */
    private void loginByUnitag(String unitag) {
        Map<String, String> params = new HashMap<>();
        params.put("unitag", unitag);
        // The token is sent as an empty value alongside the unitag.
        params.put("token", "");
        ApiClient.getService().unitagLogin(params).compose(RxSchedulers.applySchedulers()).subscribe(new ResultObserver(this) {
            @Override
            public void onSuccess(Object o) {
                handleResult((Bean<Unitag>) o);
            }

            public void handleResult(Bean<Unitag> rslt) {
                //保存token和有效期
                PrefsUtils.putPreference(getApplicationContext(), "token", rslt.getData().getToken());
                PrefsUtils.putPreference(getApplicationContext(), "token_begin_time", rslt.getData().getBtime());
                PrefsUtils.putPreference(getApplicationContext(), "token_end_time", rslt.getData().getEtime());

                //更新user
                User user = new User();
                // A fresh User replaces the stored one, so the saved user carries only the token,
                // the uid and, when the previous user had one, the user name.
                user.setLogin_token(rslt.getData().getToken());
                user.setToken(rslt.getData().getToken());
                user.setU_id(rslt.getData().getUid() + "");
                if (UserManager.getInstance().getUser() != null && !TextUtils.isEmpty(UserManager.getInstance().getUser().getU_name())) {
                    user.setU_name(UserManager.getInstance().getUser().getU_name());
                }
                UserManager.getInstance().saveUser(user);

                // Config is fetched here after the new token is saved and also from onFailure, so
                // a failed login still loads config.
                loadConfig();

                SyncManager.getInstance().sync();

            }

            @Override
            public boolean onFailure() {
                loadConfig();
                // Config loading starts before the default failure handling runs, and that
                // handling's return value is passed through unchanged.
                return super.onFailure();
            }
        });
    }

    /**
     * 获取服务端配置
     * 1.获取配置成功，保存配置
     * 2.获取配置失败，隐藏加载
     */
    private void loadConfig() {
        //获取配置成功后保存
        ApiClient.getService().getConfig().compose(RxSchedulers.applySchedulers()).subscribe(new Observer<Bean<Config>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(Bean<Config> rslt) {
                saveConfig(rslt);
            }

            public void saveConfig(Bean<Config> rslt) {
                // Every fetched config is given id 1 before saving, so each download is stored
                // under the same id.
                rslt.getData().id = 1L;
                ConfigStore.getInstance().saveConfig(rslt.getData());
            }

            @Override
            public void onError(Throwable e) {
                // Only the error path hides the loading indicator; success saves silently. Neither
                // path navigates, because leaving the splash is left to the countdown, skip or ad
                // tap.
                hideLoading();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 显示本地缓存的广告图片并启动倒计时
     * 有本地广告图片：显示广告图片
     * 没有本地广告图片：显示默认背景
     */
    private void loadAdImage() {
        Log.i("showAdDialog", "loadAds");
        // Cleared before the countdown starts, so its completion navigates unless skip is tapped.
        skipClicked = false;
        startCountdown();
        try {
            // The ad link and title are read once here and captured by the click listener below.
            String adUrl = (String) PrefsUtils.getPreference(this, "ads_url", "");
            String adTitle = (String) PrefsUtils.getPreference(this, "ads_title", "");
            binding.adImage.setOnClickListener(v -> {
                // Taps do nothing when no ad URL was saved. Otherwise the timer is stopped,
                // MainActivity starts with any deep-link extras, and WebActivity opens the ad on
                // top of it before the splash finishes.
                if (!TextUtils.isEmpty(adUrl)) {
                    Intent intent = new Intent(LauncheActivity.this, MainActivity.class);
                    if (launchParams != null) {
                        IntentMapUtils.putMapInIntent(intent, launchParams);
                    }
                    if (countdownDisposable != null) {
                        countdownDisposable.dispose();
                    }
                    startActivity(intent);
                    WebActivity.start(LauncheActivity.this, adUrl, true, adTitle);
                    finish();
                }
            });

            if (FileUtils2.fileExists(AdImageUtils.getInstance().getAdImagePath())) {
                binding.adLabel.setVisibility(View.VISIBLE);
                BitmapFactory.Options opt = new BitmapFactory.Options();
                opt.inTempStorage = new byte[100 * 1024];
                opt.inPreferredConfig = Bitmap.Config.RGB_565;
                opt.inPurgeable = true;
                // Sample size 2 halves each dimension, giving a quarter of the pixels, and RGB_565
                // uses two bytes per pixel, which cuts the memory the splash image needs.
                opt.inSampleSize = 2;
                Bitmap bm = BitmapFactory.decodeFile(AdImageUtils.getInstance().getAdImagePath(), opt);
                // If the file cannot be decoded, the method returns without setting an image or
                // the default background.
                if (bm == null) {
                    return;
                }
                // The comparison uses the already halved height. Example: on a 1920-pixel screen
                // the threshold is 1280; a 2000-pixel-tall file decodes to 1000, so the image is
                // centered in its parent.
                if (bm.getHeight() < DensityUtil.getScreenHeight(this) * 2 / 3) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.adImage.getLayoutParams();
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                    binding.adImage.setLayoutParams(lp);
                }
                binding.adImage.setImageBitmap(bm);
            } else {
                binding.adImage.setBackgroundResource(R.drawable.layer_launcher_bg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 广告计时
     */
    private void startCountdown() {
        //显示跳过按钮
        binding.skip.setVisibility(View.VISIBLE);
        // interval emits 0, 1, 2 and so on once per second, the first value one second after
        // subscribing; take(5) stops after five values and then completes.
        countdownObservable = Observable.interval(1L, TimeUnit.SECONDS)
                .take((long) countdownSeconds)
                .compose(RxSchedulers.applySchedulers())
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // On completion the label is set to 1s and MainActivity opens, unless skip
                        // has already navigated.
                        binding.countdownText.setText("1s");
                        if (!skipClicked) {
                            gotoMain();
                        }
                        skipClicked = false;

                    }
                });
        countdownDisposable = countdownObservable.subscribe(time -> {
            // Tick t shows countdownSeconds minus t, so ticks 0 to 4 display 5s down to 1s.
            long leftTime = countdownSeconds - (Long) time;
            binding.countdownText.setText(leftTime + "s");
        });
    }


    /**
     * 切换到主页
     */
    private void gotoMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // Deep-link parameters, if any, are added to the intent as extras for MainActivity.
        if (launchParams != null) {
            IntentMapUtils.putMapInIntent(intent, launchParams);
        }
        startActivity(intent);
        // The splash is finished, so Back from MainActivity does not return to it.
        finish();
    }

    /**
     * 解析传递的参数
     */
    private void parseIntentParams() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // Only launches carrying a data URI are parsed; the activity query parameter picks which
        // keys are copied.
        if (intent.getData() != null) {
            Uri uri = intent.getData();

            String activity = uri.getQueryParameter("activity");
            // Example: a link with activity=OeClassifyActivity&type=2 gives the keys activity,
            // type, proId, etkId and grp2Id, where missing ones map to null; oe is added only when
            // it is non-empty.
            if (TextUtils.equals("CarPartClassifyActivity", activity) || TextUtils.equals("OeClassifyActivity", activity)) {
                launchParams = new HashMap<>();
                launchParams.put("activity", uri.getQueryParameter("activity"));
                launchParams.put("type", uri.getQueryParameter("type"));
                launchParams.put("proId", uri.getQueryParameter("proId"));
                launchParams.put("etkId", uri.getQueryParameter("etkId"));
                launchParams.put("grp2Id", uri.getQueryParameter("grp2Id"));
                if (!TextUtils.isEmpty(uri.getQueryParameter("oe"))) {
                    launchParams.put("oe", uri.getQueryParameter("oe"));
                }
            } else if (TextUtils.equals("VinDetailActivity", activity)) {
                // VinDetailActivity links copy only mod3Id and vin; any other activity value
                // leaves launchParams null.
                launchParams = new HashMap<>();
                launchParams.put("activity", uri.getQueryParameter("activity"));
                launchParams.put("mod3Id", uri.getQueryParameter("mod3Id"));
                launchParams.put("vin", uri.getQueryParameter("vin"));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adDisposable != null) {
            adDisposable.dispose();
            adDisposable = null;
        }
        // Disposing the timer stops pending ticks and the completion callback, so gotoMain cannot
        // run after the activity is destroyed.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launch;
    }
}
