/*
 * Shows one cached ad image full screen and closes after about five seconds, on a tap of dismiss,
 * or on a tap of the image, which also reports a click. loadAd picks the ad at a rotating index
 * kept in preferences and decodes its stored base64 text into a bitmap through an Rx chain. It
 * then advances the saved index for the next launch. startCountdown runs the five-tick timer
 * independently, and its disposable is released in onDestroy.
 */
package com.belretro.pjl.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.PjlNads;
import com.belretro.pjl.databinding.ActivityAdBinding;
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

public class AdActivity extends BaseActivity<ActivityAdBinding> {

	/**
	 * Kept so onDestroy can stop the ticks and the completion action, which calls finish.
	 */
	private Disposable disposable;
	/**
	 * Set only when the stored index points at an entry whose saved file exists; otherwise it
	 * stays null and is still passed to onAdClick.
	 */
	private PjlNads ad;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		// requestWindowFeature has to run before any content view is installed, so it precedes
		// super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_ad;
	}

	@Override
	protected void initData() {
		QMUIStatusBarHelper.translucent(this);
		getWindow().getDecorView().setPadding(0, 0, 0, 0);

		loadAd();

		startCountdown();
		binding.dismiss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AdActivity.this.finish();
			}
		});
		binding.adImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AdActivity.this.finish();
				onAdClick(ad, 83);

			}
		});

	}

	private void startCountdown() {

		binding.timeCount.setText("5s");
		// take(5) emits ticks 0 to 4, one per second, then completes, so the label reads 5s, 4s,
		// 3s, 2s, 1s, 1s and the activity finishes about five seconds after start.
		disposable = Observable.interval(1, TimeUnit.SECONDS).take(5)
				.compose(RxSchedulers.composeSchedulers())
				.doOnComplete(new Action() {
					@Override
					public void run() throws Exception {
						try {
							binding.timeCount.setText("1s");
							AdActivity.this.finish();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				})
				.subscribe(new Consumer<Long>() {
					@Override
					public void accept(Long aLong) throws Exception {
						updateCountdown(aLong);
					}

					public void updateCountdown(Long aLong) throws Exception {
						// Tick 0 gives 4 and tick 3 gives 1; tick 4 gives 0, which is clamped to 1
						// so 0s is never shown.
						final long i = 5 - aLong - 1;
						final long seconds = i < 1 ? 1 : i;
						binding.timeCount.setText(seconds + "s");
					}
				});
	}

	private void loadAd() {


		List<PjlNads> ads = AdCacheManager.getInstance().getSavedAds();

		// A one-element array lets the anonymous map function and observer change the index; the
		// stored value can be past the end when the ad list has shrunk.
		final int[] showIndex = {(int) PrefsUtils.getPreference(App.getAppContext(), "ad_show_index", 0)};
		// The show is reported against the stored index before any wrap. Example: stored index 4
		// with 3 ads reports nothing and leaves ad null, while the map below resets to 0 and
		// displays ad 0.
		if (ads != null && ads.size() > 0 && showIndex[0] < ads.size() && ads.get(showIndex[0]) != null && FileUtils.isFileExists(ads.get(showIndex[0]).getSave_file())) {
			ad = ads.get(showIndex[0]);
			if (ad != null && FileUtils.isFileExists(ad.getSave_file())) {
				reportAdShow(ad.getAds_id(), 83);
			}
		}

		final List<PjlNads> finalAds = ads;
		// Stands in for a missing image, since map cannot emit null.
		final Bitmap noImage = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);

		Observable.just("")
				.map(new Function<String, Bitmap>() {
					@Override
					public Bitmap apply(String s) throws Exception {
						if (showIndex[0] >= ads.size()) {
							showIndex[0] = 0;
						}
						if (ads != null && ads.size() > 0 && showIndex[0] < ads.size() && ads.get(showIndex[0]) != null && FileUtils.isFileExists(ads.get(showIndex[0]).getSave_file())) {
							String base64String = FileUtils.readFileToString(ads.get(showIndex[0]).getSave_file());
							if (TextUtils.isEmpty(base64String)) {
								return noImage;
							}
							return BitmapUtils3.base64ToBitmap(base64String);
						} else {
							PrefsUtils.putPreference(App.getAppContext(), "ad_all_json", "");
							return noImage;
						}
					}
				})
				.compose(RxSchedulers.composeSchedulers())
				.subscribe(new TObserver<Bitmap>(this) {
					@Override
					public void onSuccess(Bitmap bitmap) {
						showBitmap(bitmap);
					}

					public void showBitmap(Bitmap base64String) {
						// The sentinel is matched by identity, so only a real decoded bitmap is
						// displayed; otherwise the default splash background is used.
						if (base64String != null && base64String != noImage) {
							binding.adImg.setImageBitmap(base64String);
						} else {
							binding.adImg.setBackgroundResource(R.drawable.umeng_push_default_splash_bg);
						}
						// The index advances even after the fallback. Example: with 3 ads, index 2
						// becomes 3, wraps to 0 and is saved, so the next launch shows the first
						// ad.
						showIndex[0]++;
						if (showIndex[0] >= finalAds.size()) {
							showIndex[0] = 0;
						}
						PrefsUtils.putPreference(App.getAppContext(), "ad_show_index", showIndex[0]);
					}
				});
	}


	@Override
	protected void onDestroy() {
		if (disposable != null) {
			disposable.dispose();
			disposable = null;
		}
		super.onDestroy();
	}
}
