/*
 * Binds brand rows with a rounded logo, name, description, an optional product-style tag and a
 * follow button styled by isfollow. The divider under each row is hidden on the last row of the
 * data list. Taps on the row container and on the follow button are reported as child clicks.
 */
package com.belretro.pjl.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.BrandSuper;

import java.util.List;

public class FacBrandAdapter extends BaseQuickAdapter<BrandSuper,BaseViewHolder> {

    public FacBrandAdapter(@Nullable List<BrandSuper> data) {
        super(R.layout.item_fac_brand, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandSuper item) {
        bindBrand(helper,item);
    }

    protected void bindBrand(BaseViewHolder helper,BrandSuper item){

        // The placeholder shows while the logo loads. Corners are rounded by 7 dp, converted to
        // pixels for the current screen.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.fail_img);
        options = options.transform(new RoundedCorners(dp2px(mContext,7)));
        ImageView img = helper.getView(R.id.brand_img);
        Glide.with(mContext).load(item.getSsu_logo()).apply(options).into(img);

        helper.setText(R.id.brand_name,item.getSsu_name());
        helper.setText(R.id.brand_info,item.getSsu_info());

        if(item.getIsfollow()!=0){
            helper.setText(R.id.attention,"已关注");
            helper.setBackgroundRes(R.id.attention,R.drawable.shape_stroke_cc_3);
            helper.setTextColor(R.id.attention,ContextCompat.getColor(mContext,R.color.gray_b3));
        }else{
            helper.setText(R.id.attention,"+ 关注");
            helper.setBackgroundRes(R.id.attention,R.drawable.shape_red_3__);
            helper.setTextColor(R.id.attention,ContextCompat.getColor(mContext,R.color.white));
        }
        // The red_view marker is always hidden in this adapter.
        helper.setGone(R.id.red_view,false);

        helper.addOnClickListener(R.id.fac_brand_contain);
        helper.addOnClickListener(R.id.attention);

        // The tag view is hidden when the text is null or empty.
        if(!TextUtils.isEmpty(item.getSsu_prostyle())) {
            helper.setGone(R.id.tv_ssu_prostyle,true);
            helper.setText(R.id.tv_ssu_prostyle,item.getSsu_prostyle());
        }else{
            helper.setGone(R.id.tv_ssu_prostyle,false);
        }

        // Comparing the adapter position with the data size hides the line only on the final row.
        // For example, a list of 5 shows dividers under rows 0 to 3.
        if(helper.getAdapterPosition() == getData().size() - 1){
            helper.setGone(R.id.line,false);
        }else{
            helper.setGone(R.id.line,true);
        }
    }

    /**
     * Rounds to the nearest pixel. 7 dp at density 3.0 gives 7*3+0.5 = 21.5, truncated to 21, and
     * at density 1.5 gives 10.5+0.5 = 11.0, so 11.
     */
    public int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
