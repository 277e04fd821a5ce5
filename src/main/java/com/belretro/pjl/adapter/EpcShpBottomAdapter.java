/*
 * Binds bottom-bar buttons: an icon from the item's drawable resource, a title, and a title colour
 * that is gray when isClick is true and blue otherwise. Taps on rl_shop_bottom are reported as
 * child clicks.
 */
package com.belretro.pjl.adapter;

import androidx.appcompat.content.res.AppCompatResources;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.EpcShopButton;

public class EpcShpBottomAdapter extends BaseQuickAdapter<EpcShopButton,BaseViewHolder> {

    protected EpcShpBottomAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, EpcShopButton item) {
        bindButton(helper,item);
    }

    protected void bindButton(BaseViewHolder helper,EpcShopButton item){
        // A resource id that cannot be resolved throws here. The exception is swallowed, so the
        // title and click handling below still bind.
        try {
            helper.setImageDrawable(R.id.img, AppCompatResources.getDrawable(mContext, item.getImg()));
        }catch (Exception e){

        }

        helper.setText(R.id.title, item.getTitle());

        helper.addOnClickListener(R.id.rl_shop_bottom);
        if(item.isClick()){
            helper.setTextColor(R.id.title,mContext.getResources().getColor(R.color.gray_84));
        }else{
            helper.setTextColor(R.id.title,mContext.getResources().getColor(R.color.blue));
        }
    }
}
