/*
 * Shows a full-screen, swipeable gallery of drawable images whose resource ids arrive in the
 * intent, opening at a start index that also comes from the intent. initData reads both extras and
 * builds the pager adapter. Only then does it jump to the start page. The adapter reads the shared
 * imageIds list both for its page count and for each page's image. Each page is a zoomable view
 * with its loading indicator and save button hidden. Tapping the image view leaves the screen.
 */
package com.belretro.pjl.activity.show;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.belretro.binding.R;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.databinding.ActivityLocalImageBinding;

import java.util.ArrayList;

public class LocalImageActivity extends BaseActivity<ActivityLocalImageBinding> {

    /**
     * PAGE INDEX
     */
    public int initialPosition;
    /**
     * Drawable resource ids, one per page. This is null when the intent carries no such extra.
     */
    ArrayList<Integer> imageIds;
    /**
     * 设置适配器后的初始页
     */
    private int currentPage = 0;
    private PagerAdapter pagerAdapter;

    @Override
    protected void initData() {
        // Makes the status bar translucent and switches it to QMUI's dark mode before any page is
        // shown.
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);

        // Falls back to page 0 when the caller passes no start index.
        initialPosition = getIntent().getIntExtra("const.KEY", 0);
        imageIds = getIntent().getIntegerArrayListExtra("LocalImageActivity.key");
        //没有图片时返回
        if (imageIds == null || imageIds.isEmpty()) {
            // Execution continues after this call. getCount treats a null list as 0 pages, so the
            // pager still receives a valid empty adapter.
            onBackPressed();
        }

        initPagerAdapter();

        // Must run after initPagerAdapter, because ViewPager ignores setCurrentItem while it has no
        // adapter, so an earlier jump would be lost.
        binding.photoPager.setCurrentItem(initialPosition);
        binding.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    /**
     * 构造图片翻页适配器
     */
    private void initPagerAdapter() {

        pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                // A null list counts as zero pages, so the pager never asks instantiateItem for a
                // page.
                return imageIds == null ? 0 : imageIds.size();
            }

            @Override
            public void notifyDataSetChanged() {
                super.notifyDataSetChanged();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The object is the ViewGroup that instantiateItem added and returned, so it can
                // be removed from the container directly.
                container.removeView((View) object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // 构建每一页
                ViewGroup viewGroup = (ViewGroup) getLayoutInflater().inflate(R.layout.nim_image_layout_multi_touch, null);
                //可缩放的图片，隐藏加载进度和保存按钮
                PhotoView imageView = viewGroup.findViewById(R.id.watch_image_view);
                QMUILoadingView progressBar = viewGroup.findViewById(R.id.loading_progress);
                TextView saveImg = viewGroup.findViewById(R.id.save_img);

                progressBar.setVisibility(View.GONE);
                saveImg.setVisibility(View.GONE);

                // The position is in the range 0 to size()-1, given by getCount, so get(position)
                // stays in bounds.
                if (imageIds != null && imageIds.size() > 0)
                    imageView.setImageResource(imageIds.get(position));

                container.addView(viewGroup);
                // Tags the page with its index, so the view can be matched to its position later.
                viewGroup.setTag(position);

                return viewGroup;
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes the pager drop and rebuild every page whenever
                // notifyDataSetChanged is called.
                return POSITION_NONE;
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                // instantiateItem returns the page view itself as the key, so a view matches its
                // key only when they are the same object.
                return arg0 == arg1;
            }
        };

        binding.photoPager.setAdapter(pagerAdapter);
        // Keeps two pages alive on each side of the current one, so up to five inflated pages
        // exist at once.
        binding.photoPager.setOffscreenPageLimit(2);
        // currentPage is 0, so the pager starts on the first image. initData moves it to
        // initialPosition afterwards.
        binding.photoPager.setCurrentItem(currentPage);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_image;
    }
}
