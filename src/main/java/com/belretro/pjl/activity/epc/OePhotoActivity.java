/*
 * Shows full-screen photos in a pager opened at a given position, with an "n/total" title kept in
 * step with the current page. It reads the URL list, start position and optional index and width
 * values from the intent map; when index is present the rectangles and width go to the adapter
 * too. Tapping the count text downloads the current photo, saves it as a JPEG in the public
 * Pictures directory and asks the media scanner to index it; tapping the photo view closes the
 * screen.
 */
package com.belretro.pjl.activity.epc;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.adapter.OePhotoAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.databinding.ActivityOePhotoBinding;
import com.belretro.pjl.utils.BitmapUtils;
import com.belretro.pjl.utils.IntentMapUtils;

import java.io.File;
import java.util.List;
import java.util.Map;

public class OePhotoActivity extends BaseActivity<ActivityOePhotoBinding> {
    private Map<String, Object> params;
    private int position;
    /**
     * When null or empty, no adapter is set and the save tap returns without doing anything.
     */
    private List<String> photoUrls;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_oe_photo;
    }

    @Override
    protected void initData() {
        params = IntentMapUtils.getMapFromIntent(getIntent());
        // position is required: it is unboxed to int, so the map must hold an Integer under this
        // key.
        position = (int) params.get("position");
        if (params.get("list") != null) {
            photoUrls = (List<String>) params.get("list");
        }

        if (photoUrls != null && photoUrls.size() > 0) {
            OePhotoAdapter adapter;
            if (params.get("index") != null) {
                List rects = (List) params.get("index");
                // width is unboxed as well, so it must be present whenever index is.
                adapter = new OePhotoAdapter(this, photoUrls, rects, (int) params.get("width"));
            } else {
                adapter = new OePhotoAdapter(this, photoUrls);
            }

            binding.imagePager.setAdapter(adapter);
            // Set after the adapter so the page exists; the title below reads the pager's current
            // item rather than position, so it shows the page the pager actually selected.
            binding.imagePager.setCurrentItem(position);

            // title
            final StringBuilder pageBuilder = new StringBuilder();
            // Page numbers are one-based: position 2 of 5 photos shows "3/" in large text followed
            // by "5" in small text.
            pageBuilder.append("<font><big>" + (binding.imagePager.getCurrentItem() + 1) + "/" + "</big></font>");
            pageBuilder.append("<font><small>" + photoUrls.size() + "</small></font>");
            binding.titleText.setText(Html.fromHtml(pageBuilder.toString()));
            binding.titleText.setVisibility(View.VISIBLE);

            binding.imagePager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.dp_4));
            binding.imagePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The same builder is reused on every page change, so it is emptied before the
                    // new title is appended.
                    if (pageBuilder.length() > 0) {
                        pageBuilder.delete(0, pageBuilder.length());
                    }
                    int showPos = position + 1;
                    pageBuilder.append("<font><big>" + showPos + "/" + "</big></font>");
                    pageBuilder.append("<font><small>" + photoUrls.size() + "</small></font>");
                    binding.titleText.setText(Html.fromHtml(pageBuilder.toString()));
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

        binding.countText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (photoUrls == null || photoUrls.isEmpty()) {
                    return;
                }
                // 保存图片
                Glide.with(App.getAppContext())
                        .asBitmap()
                        .load(photoUrls.get(binding.imagePager.getCurrentItem()))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                saveImage(resource,transition);
                            }

                            private void saveImage(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition){
                                try {
                                    // The millisecond timestamp gives each save its own file name
                                    // in the public Pictures directory.
                                    String fileName = System.currentTimeMillis() + ".jpg";
                                    String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                                            + "/" + fileName;
                                    // A false result and any exception both end in the same
                                    // failure toast.
                                    boolean success = BitmapUtils.saveBitmapToFile(resource, path, Bitmap.CompressFormat.JPEG, false);
                                    if (success) {
                                        showToast2("图片已保存" + "至" + path);
                                        // 通知系统更新媒体库
                                        File file = new File(path);
                                        // The media-scanner broadcast makes the new file appear in
                                        // gallery apps without waiting for a rescan.
                                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                        Uri contentUri = Uri.fromFile(file);
                                        intent.setData(contentUri);
                                        sendBroadcast(intent);
                                    } else {
                                        showToast2("保存失败");
                                    }
                                } catch (Exception e) {
                                    // Exceptions are logged and the user sees a failure message.
                                    e.printStackTrace();
                                    showToast2("保存失败");
                                }
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                // Load failures use a plain Toast on the application context
                                // rather than showToast2.
                                Toast.makeText(App.getAppContext(), "保存失败", Toast.LENGTH_LONG).show();
                            }
                        });
            }
        });

        binding.photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any tap on the photo view closes the viewer.
                finish();
            }
        });
    }
}
