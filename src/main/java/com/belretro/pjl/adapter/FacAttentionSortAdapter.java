/*
 * Binds rows of followed brands with a name, a logo and a follow button whose text, background and
 * text colour depend on isfollow. The up and down views are always shown. They are reported as
 * child clicks, together with the attention and background views, so the host tells the actions
 * apart by view id.
 */
package com.belretro.pjl.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.BrandSuper;
import com.belretro.pjl.utils.ImageLoader2;

import java.util.List;

public class FacAttentionSortAdapter extends BaseQuickAdapter<BrandSuper,BaseViewHolder> {

    public FacAttentionSortAdapter(@Nullable List<BrandSuper> data) {
        super(R.layout.item_fac_attention_sort, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandSuper item) {
        bindSort(helper,item);
    }

    protected void bindSort(BaseViewHolder helper,BrandSuper item){
        helper.setText(R.id.name,item.getSsu_name());
        ImageView img = helper.getView(R.id.pic);
        Glide.with(mContext).load(item.getSsu_logo()).apply(ImageLoader2.getDefaultOptions()).into(img);

        // Any nonzero isfollow counts as followed and shows the grey unfollow label. Zero shows
        // the red follow label.
        if(item.getIsfollow() != 0){
            helper.setText(R.id.attention,"取消关注");
            helper.setBackgroundRes(R.id.attention,R.drawable.shape_stroke_cc_3);
            helper.setTextColor(R.id.attention,ContextCompat.getColor(mContext,R.color.gray_b3));
        }else{
            helper.setText(R.id.attention,"+ 关注");
            helper.setBackgroundRes(R.id.attention,R.drawable.shape_red_3__);
            helper.setTextColor(R.id.attention,ContextCompat.getColor(mContext,R.color.white));
        }

        // Both arrows are forced visible on every bind, so no row keeps a hidden state from
        // recycling.
        helper.setGone(R.id.up,true);
        helper.setGone(R.id.down,true);
        helper.addOnClickListener(R.id.up);
        helper.addOnClickListener(R.id.down);
        helper.addOnClickListener(R.id.attention);
        helper.addOnClickListener(R.id.background);
    }
}
