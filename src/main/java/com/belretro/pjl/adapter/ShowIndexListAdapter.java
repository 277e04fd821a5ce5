/*
 * Fills one contact row from a ShowIndexList bean with a logo image, code, name, duty, phone, QQ
 * and a combined address. Each text field is checked with TextUtils.isEmpty, which treats null and
 * "" alike. An empty field hides its view, so a recycled row never keeps text from an earlier
 * item.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.ShowIndexList;
import com.belretro.pjl.utils.ImageLoader2;

import java.util.List;

public class ShowIndexListAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindShowIndexList(helper,(ShowIndexList) item);
    }
    public ShowIndexListAdapter(@Nullable List data) {
        super(R.layout.item_show_index_list, data);
    }

    protected void bindShowIndexList(BaseViewHolder helper,ShowIndexList item){
        // The whole contain view is registered for child clicks, so a tap anywhere on the row
        // reaches the item-child-click listener.
        helper.addOnClickListener(R.id.contain);
        if(!TextUtils.isEmpty(item.getLnk_logo())){
            Glide.with(mContext).load(item.getLnk_logo()).apply(ImageLoader2.getDefaultOptions()).into((ImageView) helper.getView(R.id.img));
        }else{
            // Clearing first cancels any pending load for this recycled view, so a late logo from
            // a previous item cannot replace the default image.
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.img));
            helper.setImageResource(R.id.img,R.drawable.default_noimg);
        }
        if(!TextUtils.isEmpty(item.getLnk_code())){
            // setVisible hides with INVISIBLE, so the code view keeps its space. The fields below
            // use setGone, where true shows the view and false removes it from the layout.
            helper.setVisible(R.id.lnk_code,true);
            helper.setText(R.id.lnk_code,item.getLnk_code());
        }else{
            helper.setVisible(R.id.lnk_code,false);
        }
        if(!TextUtils.isEmpty(item.getLnk_name())){
            helper.setGone(R.id.lnk_name,true);
            helper.setText(R.id.lnk_name,item.getLnk_name());
        }else{
            helper.setGone(R.id.lnk_name,false);
        }
        if(!TextUtils.isEmpty(item.getLnk_duty())){
            helper.setGone(R.id.lnk_duty,true);
            helper.setText(R.id.lnk_duty,item.getLnk_duty());
        }else{
            helper.setGone(R.id.lnk_duty,false);
        }
        if(!TextUtils.isEmpty(item.getLnk_tel())){
            helper.setGone(R.id.lnk_tel,true);
            helper.setText(R.id.lnk_tel,"电话："+item.getLnk_tel());
        }else{
            helper.setGone(R.id.lnk_tel,false);
        }
        if(!TextUtils.isEmpty(item.getLnk_qq())){
            helper.setGone(R.id.lnk_qq,true);
            helper.setText(R.id.lnk_qq,"QQ："+item.getLnk_qq());
        }else{
            helper.setGone(R.id.lnk_qq,false);
        }
        if(TextUtils.isEmpty(item.getLnk_addr_1())&&TextUtils.isEmpty(item.getLnk_addr_2())){
            helper.setGone(R.id.lnk_addr,false);
        }else{
            // Non-empty parts are joined with one space. "A" and "B" give "A B", only "A" gives "A
            // " with a trailing space, and only "B" gives "B".
            StringBuilder stringBuilder=new StringBuilder();
            if(!TextUtils.isEmpty(item.getLnk_addr_1())){
                stringBuilder.append(item.getLnk_addr_1()+" ");
            }
            if(!TextUtils.isEmpty(item.getLnk_addr_2())){
                stringBuilder.append(item.getLnk_addr_2());
            }
            helper.setGone(R.id.lnk_addr,true);
            helper.setText(R.id.lnk_addr,stringBuilder.toString());
        }
    }
}
