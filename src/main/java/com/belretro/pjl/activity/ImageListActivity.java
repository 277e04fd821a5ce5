/*
 * Full-screen pager over image URLs or drawable resource ids, with a button on each page that
 * saves its image as a JPEG in the public Pictures folder. The static start methods put the list
 * under ImageListActivity.key (strings) or drawable_list (ids) and the starting page under
 * const.KEY. initData reads them back, preferring strings when both exist, builds the adapter,
 * then jumps to the requested page. Each page loads into a PhotoView and hides its spinner whether
 * the load succeeds or fails.
 */
package com.belretro.pjl.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.databinding.ActivityImageListBinding;
import com.belretro.pjl.utils.BitmapUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageListActivity extends BaseActivity<ActivityImageListBinding> {

	/**
	 * Holds String URLs or Integer resource ids; each element goes to Glide.load as is, so both
	 * kinds load.
	 */
	private List<Object> items = new ArrayList();
	private PagerAdapter pagerAdapter;
	private int initialPage = 0;
	/**
	 * Set only from the intent; instantiateItem compares it so the initially requested page gets
	 * HIGH priority, and swiping does not update it.
	 */
	public int currentPosition;

	public static void startWithUrls(Activity context, ArrayList<String> imgs,int currentPosition) {
		Intent intent = new Intent(context, ImageListActivity.class);
		// Rewrites the caller's list in place, replacing every /240/ segment with /800/, so
		// .../240/a.jpg becomes .../800/a.jpg.
		for (int i = 0; i < imgs.size(); i++) {
			if(imgs.get(i).contains("/240/")){
				String imgUrl= imgs.get(i).replace("/240/","/800/");
				imgs.set(i,imgUrl);
			}
		}
		intent.putExtra("ImageListActivity.key", imgs);
		intent.putExtra("const.KEY", currentPosition);
		context.startActivity(intent);


	}

	public static void startWithUrl(Context context, String imgurl) {
		Intent intent = new Intent(context, ImageListActivity.class);
		ArrayList<String> imgs = new ArrayList<>();
		imgs.add(imgurl);
		intent.putExtra("ImageListActivity.key", imgs);
		intent.putExtra("const.KEY", 0);
		context.startActivity(intent);
	}

	/**
	 * Like startWithUrls but passes the URLs unchanged.
	 */
	public static void startWithUrlList(Activity actContext,
										ArrayList<String> imgs, int currentPosition) {
		Intent intent = new Intent(actContext, ImageListActivity.class);

		intent.putExtra("ImageListActivity.key", imgs);
		intent.putExtra("const.KEY", currentPosition);
		actContext.startActivity(intent);
	}

	public static void startWithDrawables(Activity context, ArrayList<Integer> list, int currentPosition) {
		Intent intent = new Intent(context, ImageListActivity.class);
		intent.putExtra("drawable_list", list);
		intent.putExtra("const.KEY", currentPosition);
		context.startActivity(intent);
	}


	@Override
	protected int getLayoutId() {
		return R.layout.activity_image_list;
	}

	@Override
	protected void initData() {
		QMUIStatusBarHelper.translucent(this);
		QMUIStatusBarHelper.setStatusBarDarkMode(this);
		currentPosition = getIntent().getIntExtra("const.KEY", 0);
		ArrayList<String> sList = getIntent().getStringArrayListExtra("ImageListActivity.key");
		ArrayList<Integer> integers = getIntent().getIntegerArrayListExtra("drawable_list");

		// onBackPressed does not leave this method; with no items the pager is still built, with
		// zero pages.
		if ((sList == null || sList.isEmpty()) && (integers == null || integers.isEmpty())) {
			onBackPressed();
		}
		if (sList != null && !sList.isEmpty()) {
			items.addAll(sList);
		} else if (integers != null && !integers.isEmpty()) {
			items.addAll(integers);
		}
		initPager();
		// This must follow initPager. The adapter has to be set before the requested page can
		// be selected; initPager itself only selects page 0.
		binding.viewPager.setCurrentItem(currentPosition);
		binding.backImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

	}

	private void initPager() {
		pagerAdapter = new PagerAdapter() {

			@Override
			public int getCount() {
				return items == null ? 0 : items.size();
			}

			@Override
			public void notifyDataSetChanged() {
				super.notifyDataSetChanged();
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				// The object is the page view returned by instantiateItem, so removing it undoes
				// the addView there.
				container.removeView((View) object);
			}

			@Override
			public Object instantiateItem(final ViewGroup viewGroup, final int position) {
				// Inflated without a parent; it is attached by addView just before being returned.
				final ViewGroup view = (ViewGroup) getLayoutInflater().inflate(R.layout.nim_image_layout_multi_touch, null);

				final PhotoView photoView = view.findViewById(R.id.watch_image_view);
				final QMUILoadingView loadingView = view.findViewById(R.id.loading_progress);
				final TextView saveView = view.findViewById(R.id.save_img);

				if (loadingView != null) {
					loadingView.setVisibility(View.VISIBLE);
				}


				if (items != null && items.size() > 0) {
					final RequestBuilder<Drawable> dw = Glide.with(ImageListActivity.this)
							.load(items.get(position));
					// Both branches load a tenth-size thumbnail first behind a placeholder; only
					// the page equal to currentPosition gets HIGH priority.
					if (currentPosition == position) {
						dw.thumbnail(0.1f)
								.apply(new RequestOptions().placeholder(R.drawable.default_noimg).dontAnimate().priority(Priority.HIGH))
						;
					} else {
						dw.thumbnail(0.1f)
								.apply(new RequestOptions().placeholder(R.drawable.default_noimg).dontAnimate());
					}

					// The target is a raw SimpleTarget, so the resource arrives as Object and is
					// cast to Drawable.
					dw.into(new SimpleTarget() {
							@Override
							public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
								showDrawable((Drawable) resource, transition);
							}

							public void showDrawable(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
								if (loadingView != null) {
									loadingView.setVisibility(View.GONE);
								}
								photoView.setImageDrawable(resource);
							}

							@Override
							public void onLoadFailed(@Nullable Drawable errorDrawable) {
								super.onLoadFailed(errorDrawable);
								if (loadingView != null) {
									loadingView.setVisibility(View.GONE);
								}
								Toast.makeText(ImageListActivity.this, "加载图片失败", Toast.LENGTH_SHORT).show();
							}
						});


				}


				saveView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Loads the same item again as a Bitmap with the application context, so
						// this load is not bound to the activity.
						Glide.with(App.getAppContext()).asBitmap().load(items.get(position)).into(new SimpleTarget() {
							@Override
							public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
								saveBitmap((Bitmap) resource, transition);
							}

							public void saveBitmap(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
								try {
									// Files are named by the current time in milliseconds plus
									// .jpg, so saves in different milliseconds get distinct names.
									String timeStamp = String.valueOf(System.currentTimeMillis());
									String imgFileName = timeStamp + ".jpg";
									String filePath = Environment.getExternalStoragePublicDirectory(
											Environment.DIRECTORY_PICTURES) + "/" + imgFileName;

									boolean saved = BitmapUtils.save(resource, filePath, Bitmap.CompressFormat.JPEG, false);

									if (saved) {
										showToast2("图片已保存至" + filePath);
										File file = new File(filePath);
										// 通知相册更新 图片
										Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
										Uri localUri = Uri.fromFile(file);
										localIntent.setData(localUri);
										sendBroadcast(localIntent);
									} else {
										showToast2("保存失败");
									}
								} catch (Exception e) {
									// An exception here is only printed; no toast is shown.
									e.printStackTrace();
								}
							}

							@Override
							public void onLoadFailed(@Nullable Drawable errorDrawable) {
								super.onLoadFailed(errorDrawable);
								showToast2("保存失败");
							}
						});
					}
				});

				viewGroup.addView(view);
				// 设置索引
				view.setTag(position);
				return view;
			}

			@Override
			public int getItemPosition(Object object) {
				// POSITION_NONE makes the pager recreate every page on notifyDataSetChanged
				// instead of reusing them.
				return POSITION_NONE;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// Each page's key object is its own view, so identity comparison suffices.
				return view == object;
			}
		};
		binding.viewPager.setAdapter(pagerAdapter);
		// Keeps two pages on each side of the current one alive, so neighbours are already loading
		// when swiped to.
		binding.viewPager.setOffscreenPageLimit(2);
		// initialPage is always 0; initData selects the requested page afterwards.
		binding.viewPager.setCurrentItem(initialPage);

	}
}
