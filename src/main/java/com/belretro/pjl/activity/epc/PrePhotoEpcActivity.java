/*
 * Shows catalog picture beans full screen in a paged viewer, with a "current/total" counter and a
 * save action. initData reads the intent map, builds the pager only when the list is non-empty,
 * and wires two taps. The text tap loads the picture on the current page as a bitmap with Glide,
 * writes it as a JPEG into the public Pictures directory and asks the media scanner to index it.
 * The image tap closes the screen.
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
import com.belretro.pjl.adapter.EpcImgPagerAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.CarRelatation;
import com.belretro.pjl.databinding.ActivityPrePhotoBinding;
import com.belretro.pjl.utils.BitmapUtils;
import com.belretro.pjl.utils.IntentMapUtils;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * 全屏图片显示 EPC version
 */

public class PrePhotoEpcActivity extends BaseActivity<ActivityPrePhotoBinding> {
    private Map<String, Object> params;
    private int position;
    /**
     * Beans whose getPic() value is what Glide loads when saving.
     */
    private List<CarRelatation.PicothBean> pictures;
    /**
     * Stays false unless the intent supplies "show_index".
     */
    private boolean showIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pre_photo;
    }

    @Override
    protected void initData() {
        params = IntentMapUtils.getMapFromIntent(getIntent());
        // The map is used without a null check, so the intent must carry it with an int
        // "position".
        position = (int) params.get("position");
        if (params.get("show_index") != null) {
            showIndex = (boolean) params.get("show_index");
        }
        if (params.get("list") != null) {
            pictures = (List<CarRelatation.PicothBean>) params.get("list");
        }
        if (pictures != null && pictures.size() > 0) {

            // showIndex is forwarded to the adapter; the other flags are fixed for this screen.
            EpcImgPagerAdapter adapter = new EpcImgPagerAdapter(this, pictures, false, showIndex, true);
            binding.imagePager.setAdapter(adapter);
            binding.imagePager.setCurrentItem(position);
            // Adds a gap of dp_4 pixels between neighbouring pages while swiping.
            binding.imagePager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.dp_4));
            StringBuilder text = new StringBuilder();
            // The counter reads the page the pager actually selected rather than the requested
            // position. ViewPager clamps out-of-range positions, so position 7 with five items
            // shows "5/5".
            text.append("<font><big>" + (binding.imagePager.getCurrentItem() + 1) + "/</big></font>")
                    .append("<font><small>" + pictures.size() + "</small></font>");
            binding.firstText.setText(Html.fromHtml(text.toString()));
            binding.firstText.setVisibility(View.VISIBLE);
            binding.imagePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The builder is shared with the initial counter, so it is cleared before each
                    // rebuild to stop the text from piling up.
                    if (text.length() > 0) {
                        text.delete(0, text.length());
                    }
                    text.append("<font><big>" + (position + 1) + "/</big></font>")
                            .append("<font><small>" + pictures.size() + "</small></font>");
                    binding.firstText.setText(Html.fromHtml(text.toString()));
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
        binding.secondText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picture is chosen by the pager's current page when the text is tapped, not
                // the starting position. Glide reports the outcome through exactly one of the two
                // callbacks below.
                Glide.with(App.getAppContext()).asBitmap().load(pictures.get(binding.imagePager.getCurrentItem()).getPic()).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Any exception while building the path or saving is only printed, and no
                        // toast appears in that case.
                        try {
                            String suffix = "jpg";
                            // Naming by the current millisecond gives each save a new file, unless
                            // two saves fall in the same millisecond.
                            String name = System.currentTimeMillis() + "." + suffix;
                            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + name;

                            if (BitmapUtils.saveBitmap(resource, path, Bitmap.CompressFormat.JPEG, false)) {
                                showToast("图片已保存至" + path);
                                // 最后通知图库更新
                                File file = new File(path);
                                // The scan request is sent only after a successful write, so the
                                // new file appears in gallery apps.
                                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                intent.setData(Uri.fromFile(file));
                                sendBroadcast(intent);
                            } else {
                                showToast("保存失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // The application context is used for this toast instead of the activity.
                        Toast.makeText(App.getAppContext(), "保存失败", Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
        binding.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
