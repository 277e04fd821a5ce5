/*
 * Collects image addresses from the intent map and shows them twice: as a horizontal thumbnail
 * strip and as a swipeable ViewPager, both built from the same imageList. A tap on a thumbnail
 * moves the pager, and each page change marks the matching thumbnail as selected, so the two views
 * stay in step. Optional name and subName lines are hidden when empty.
 */
package com.belretro.pjl.activity.epc;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belretro.binding.R;
import com.belretro.pjl.adapter.EpcShopImageAdapter;
import com.belretro.pjl.adapter.EpcShopPagerAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.databinding.ActivityEpcShopImageBinding;
import com.belretro.pjl.utils.IntentMapUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EpcShopImageActivity extends BaseActivity<ActivityEpcShopImageBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_epc_shop_image;
    }

    @Override
    protected void initData() {
        Map<String, Object> intentMap = IntentMapUtils.getMapFromIntent(getIntent());
        // Stays empty when the intent carries no map, giving both adapters nothing to show.
        List<String> imageList = new ArrayList<>();

        // 初始化变量
        String name = null;
        String subName = null;

        if (intentMap != null) {
            // 获取名称信息
            name = (String) intentMap.get("name");
            subName = (String) intentMap.get("subName");

            // 获取图片信息
            String imgsStr = (String) intentMap.get("imgs");

            // 处理图片列表 - pic 与 imgs 二选一，再追加 imgsList
            // 1. 处理pic字段的List<String>
            if (intentMap.get("pic") instanceof List) {
                List<String> picList = (List<String>) intentMap.get("pic");
                if (picList != null && picList.size() > 0) {
                    imageList.addAll(picList);
                }
            }

            // 2. 没有pic字段时，处理imgs字段的逗号分隔字符串
            else if (!TextUtils.isEmpty(imgsStr)) {
                // "a,b" gives two entries. String.split drops trailing empty pieces, but "a,,b"
                // keeps an empty middle entry.
                String[] imgsArr = imgsStr.split(",");
                for (String img : imgsArr) {
                    imageList.add(img);
                }
            }

            // 3. 处理imgsList字段的List<String>
            if (intentMap.get("imgsList") instanceof List) {
                // Appended after pic or imgs; EpcShopActivity sends its pictures under this key.
                List<String> imgsList = (List<String>) intentMap.get("imgsList");
                if (imgsList != null && imgsList.size() > 0) {
                    imageList.addAll(imgsList);
                }
            }
        }

        // 配置 RecyclerView
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        EpcShopImageAdapter adapter = new EpcShopImageAdapter(imageList);
        binding.recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Rebinds all rows so both the old and the new selected thumbnail redraw.
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
                // Moving the pager to another page also fires onPageSelected, which sets the same
                // position again.
                binding.viewPager.setCurrentItem(position);
            }
        });

        // 配置 ViewPager
        EpcShopPagerAdapter pagerAdapter = new EpcShopPagerAdapter(this, imageList);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.dp_4));

        // 设置 ViewPager 监听
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the thumbnail selection following swipes made directly on the pager.
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // 设置名称信息
        if (!TextUtils.isEmpty(name)) {
            binding.name.setText(name);
        } else {
            binding.name.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(subName)) {
            binding.subName.setText(subName);
        } else {
            binding.subName.setVisibility(View.GONE);
        }
    }
}
