/*
 * Shows a list of picture strings from the intent map in a full-screen pager, starting at the
 * requested position, with a "current/total" counter that is rebuilt on every page change.
 * initData reads the map first; everything else depends on a non-empty "list" entry, and tapping
 * the image view closes the screen.
 */
package com.belretro.pjl.activity.epc;

import android.text.Html;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.belretro.binding.R;
import com.belretro.pjl.adapter.PrePagerImgAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.databinding.ActivityPrePhotoBinding;
import com.belretro.pjl.utils.IntentMapUtils;

import java.util.List;
import java.util.Map;

public class PrePhotoActivity extends BaseActivity<ActivityPrePhotoBinding> {
    private Map<String, Object> params;
    private int position;
    private List<String> pictures;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_pre_photo;
    }

    @Override
    protected void initData() {
        params = IntentMapUtils.getMapFromIntent(getIntent());
        // Without braces this check guards only the next line; when the map exists it must hold an
        // int "position", because casting a missing value to int throws.
        if (params!=null)
        position= (int) params.get("position");
        if (params!=null&&params.get("list")!=null){
            pictures = (List<String>) params.get("list");
        }
        // With no list or an empty list, no adapter or page listener is installed, and the counter
        // is not made visible here.
        if (pictures!=null&&pictures.size()>0) {
            PrePagerImgAdapter adapter=null;
            // If "index" is present, the indexed adapter is chosen, and "width" must then also be
            // present as an int.
            if (params.get("index")!=null){
                List<List<String>> index = (List<List<String>>) params.get("index");
               adapter = new PrePagerImgAdapter(this, pictures,index,(int) params.get("width"));
            }else {
                 adapter = new PrePagerImgAdapter(this, pictures);
            }
            binding.imagePager.setAdapter(adapter);
            // The adapter is set first so that the pager has pages to select.
            binding.imagePager.setCurrentItem(position);
            StringBuilder text=new StringBuilder();
            // For position 2 and five pictures, this gives a large "3/" followed by a small "5".
            text.append("<font><big>"+(position+1)+"/</big></font>")
                    .append("<font><small>"+pictures.size()+"</small></font>");
            binding.firstText.setText(Html.fromHtml(text.toString()));
            binding.firstText.setVisibility(View.VISIBLE);
            binding.imagePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The same builder is reused for every page, so it is emptied first; otherwise
                    // each page change would append another counter. The callback's position
                    // parameter hides the field, which stays at the starting page.
                    if (text.length()>0){
                        text.delete(0,text.length());
                    }
                    text.append("<font><big>"+(position+1)+"/</big></font>")
                            .append("<font><small>"+pictures.size()+"</small></font>");
                    binding.firstText.setText(Html.fromHtml(text.toString()));
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        };
        binding.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
