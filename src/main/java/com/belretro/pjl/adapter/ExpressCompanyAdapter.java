/*
 * Lists express companies by name, with a check image whose selected state follows the item's
 * isClcik flag. Taps on the container are reported as child clicks.
 */
package com.belretro.pjl.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.ExpressCompany;

import java.util.List;

public class ExpressCompanyAdapter extends BaseQuickAdapter<ExpressCompany,BaseViewHolder> {

    public ExpressCompanyAdapter(@Nullable List<ExpressCompany> data) {
        super(R.layout.item_express_company, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpressCompany item) {
        bindCompany(helper,item);
    }

    protected void bindCompany(BaseViewHolder helper,ExpressCompany item){
        helper.setText(R.id.tv_express_name,item.getExp_name());
        ImageView img = helper.getView(R.id.img_sel);
        // Selection shows only through the view's selected state, so a change to the flag appears
        // only after this row is rebound.
        img.setSelected(item.isClcik());
        helper.addOnClickListener(R.id.container);
    }
}
