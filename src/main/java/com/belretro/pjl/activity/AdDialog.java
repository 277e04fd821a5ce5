/*
 * Shows a full-screen splash ad that closes itself after a short countdown or when tapped. The
 * constructor sets up the window, wires the clicks, starts the countdown and then loads the ad.
 * The countdown's Disposable is shared with the dismiss listener, which disposes it. Saved ads are
 * shown in turn: an index kept in preferences picks the ad, and it is advanced and stored only
 * after the image step ends, so each showing moves on to the next ad.
 */
package com.belretro.pjl.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.PjlNads;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.AdCacheManager;
import com.belretro.pjl.utils.BitmapUtils3;
import com.belretro.pjl.utils.FileUtils;
import com.belretro.pjl.utils.PrefsUtils;
import com.belretro.pjl.utils.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class AdDialog extends Dialog {

    private TextView countdownText;
    private ImageView adImage;

    /**
     * Sets both the number of one-second ticks and the first label. With 3 the label reads 3s, 3s,
     * 2s, 1s before the dialog closes.
     */
    private volatile int countdown = 3;
    /**
     * Holds the countdown subscription. The dismiss listener clears it so a closed dialog gets no
     * further ticks and no second dismiss from the countdown.
     */
    private Disposable disposable;
    /**
     * Set only when the indexed ad exists and its saved file is present. It stays null otherwise,
     * so a tap then closes the dialog without reporting a click.
     */
    private PjlNads currentAd = null;

    public AdDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_ad_app, null);

        // Removing the decor padding and using MATCH_PARENT for both sizes lets the ad layout
        // cover the whole screen.
        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        QMUIStatusBarHelper.translucent(window);

        setContentView(view);

        // Views must be bound first, because the countdown and the ad load both write to them.
        bindViews(context, view);
        startCountdown();
        loadAd(context);
    }

    private void bindViews(Context context, View view) {

        adImage = view.findViewById(R.id.container);
        LinearLayout go2Main = view.findViewById(R.id.go_to_main);
        countdownText = view.findViewById(R.id.time);

        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is reported with the same 83 passed to the show report, and only
                // through a BaseActivity context.
                if (null != currentAd && context instanceof BaseActivity) {
                    ((BaseActivity) context).onAdClick(currentAd, 83);
                }
                dismiss();
            }
        });

        go2Main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (null != disposable) {
                    disposable.dispose();
                    disposable = null;
                }
            }
        });

    }


    /**
     * The context must be a BaseActivity, because it is cast for the observer below and both
     * reports go through it.
     */
    private void loadAd(Context context) {
        final List<PjlNads> ads = AdCacheManager.getInstance().getSavedAds();
        // A one-element array lets the anonymous classes below read and advance the index.
        final int[] showIndex = new int[]{(int) PrefsUtils.getPreference(App.getAppContext(), "ad_show_index", 0)};

        // A stored index past the end of the list (for example after the list shrank) skips the
        // show report here, so currentAd stays null.
        if (ads != null && ads.size() > 0 && showIndex[0] < ads.size() && ads.get(showIndex[0]) != null) {
            if (FileUtils.isFileExists(ads.get(showIndex[0]).getSave_file())) {
                currentAd = ads.get(showIndex[0]);
                if (null != currentAd && context instanceof BaseActivity) {
                    //展示数据上报
                    ((BaseActivity) context).reportAdShow(currentAd.getAds_id(), 83);
                }
            }
        }

        // The empty string only starts the chain; loadBitmap ignores it.
        Observable.just("").map(new Function<String, Bitmap>() {
            @Override
            public Bitmap apply(String s) throws Exception {
                return loadBitmap(s);
            }

            public Bitmap loadBitmap(String s) throws Exception {
                // Wraps an out-of-range stored index to the first ad. With 2 ads and a stored 5,
                // ad 0 is used.
                if (showIndex[0] >= ads.size()) {
                    showIndex[0] = 0;
                }
                if (ads.size() > 0 && showIndex[0] < ads.size() && ads.get(showIndex[0]) != null
                        && FileUtils.isFileExists(ads.get(showIndex[0]).getSave_file())) {
                    // The saved file holds base64 text, which is decoded into the bitmap. An empty
                    // file yields null.
                    String fileString = FileUtils.readFile(ads.get(showIndex[0]).getSave_file());
                    if (TextUtils.isEmpty(fileString)) {
                        return null;
                    } else {
                        Bitmap bitmap = BitmapUtils3.base64ToBitmap(fileString);
                        return bitmap;
                    }
                }
                // When no usable ad file exists, clears the "ad_all_json" preference and yields
                // null.
                PrefsUtils.putPreference(App.getAppContext(), "ad_all_json", "");
                return null;
            }
        })
                .compose(RxSchedulers.<Bitmap>composeSchedulers()).subscribe(new TObserver<Bitmap>((BaseActivity) context) {

            @Override
            public void onSuccess(Bitmap data) {
                showBitmap(data);
            }

            public void showBitmap(Bitmap bitmap) {
                if (bitmap != null) {
                    adImage.setImageBitmap(bitmap);
                } else {
                    // Without a bitmap, a default splash background is shown instead.
                    adImage.setBackgroundResource(R.drawable.umeng_push_default_splash_bg);
                }
                //加载成功再自加刷新
                ++showIndex[0];
                // Advances with wrap-around. With 3 ads, index 2 becomes 3 and then 0, and that
                // value is stored so the next dialog starts at the first ad.
                if (showIndex[0] >= ads.size()) {
                    showIndex[0] = 0;
                }
                PrefsUtils.putPreference(App.getAppContext(), "ad_show_index", showIndex[0]);
            }

            @Override
            public boolean onFail() {
                // On failure, "ad_all_save_json" is also cleared before the fallback is shown and
                // the index is advanced.
                PrefsUtils.putPreference(App.getAppContext(), "ad_all_save_json", "");
                // RxJava refuses the null that loadBitmap returns for "no usable ad": it arrives here
                showBitmap(null);
                return super.onFail();
            }
        });

    }

    /**
     * 倒计时，结束后关闭对话框
     */
    private void startCountdown() {
        countdownText.setText(countdown + "s");
        // The delay shifts the ticks to about 1.5, 2.5 and 3.5 s after start. take(countdown)
        // stops after three ticks, and completion then closes the dialog, so it stays open about
        // 3.5 s.
        disposable = Observable.interval(1, TimeUnit.SECONDS)
                .delay(500, TimeUnit.MILLISECONDS)
                .take(countdown)
                .compose(RxSchedulers.<Long>composeSchedulers())
                .doOnComplete(
                        new Action() {
                            @Override
                            public void run() throws Exception {
                                // The last tick has already shown 1s; completion sets it again and
                                // dismisses.
                                countdownText.setText("1s");
                                dismiss();
                            }
                        })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        updateCountdown(aLong);
                    }

                    public void updateCountdown(Long num) throws Exception {
                        // Remaining time is countdown minus the tick index, so ticks 0, 1 and 2
                        // show 3, 2 and 1.
                        long remaining = countdown - num;
                        countdownText.setText(remaining + "s");
                    }
                });
    }
}
