/*
 * Shows a grouped model list that mixes brand title rows and model rows. Each row picks its layout
 * from the item's type, and every row's background is registered for child clicks.
 */
package com.belretro.pjl.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.EpcModel1Mul;

import java.util.List;

public class EpcModel1Adapter extends BaseMultiItemQuickAdapter {

    public EpcModel1Adapter(List data) {
        super(data);
        // Each item type is mapped to its own layout. Items of any other type have no layout
        // registered here.
        addItemType(EpcModel1Mul.TEXT, R.layout.item_fac_shop_model1_detail);
        addItemType(EpcModel1Mul.TITLE, R.layout.item_fac_shop_model1_title);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindMul(helper, (EpcModel1Mul) item);
    }


    protected void bindMul(BaseViewHolder helper, EpcModel1Mul item) {

        switch (item.getItemType()) {
            case EpcModel1Mul.TEXT: // 车型
                helper.setText(R.id.name, item.getMod1_name());
                break;
            case EpcModel1Mul.TITLE: // 品牌标题
                helper.setText(R.id.title, item.getMake_name());
                break;
        }
        // Registered for both row types, so title rows are clickable too.
        helper.addOnClickListener(R.id.background);
    }
}
