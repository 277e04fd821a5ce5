/*
 * Binds BrandMultipleItem rows in two layouts chosen by item type: TEXT rows show the bean's mod1
 * name, and TITLE rows show the same name plus the make name as a header. Every row registers its
 * background as a child-click target.
 */
package com.belretro.pjl.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.BrandMultipleItem;

import java.util.List;

public class BandDetailAdapter extends BaseMultiItemQuickAdapter<BrandMultipleItem, BaseViewHolder> {


    @Override
    protected void convert(BaseViewHolder helper, BrandMultipleItem item) {
        bindItem(helper, item);
    }

    public BandDetailAdapter(@Nullable List<BrandMultipleItem> data) {
        super(data);
        addItemType(BrandMultipleItem.TEXT, R.layout.item_band_detail);
        addItemType(BrandMultipleItem.TITLE, R.layout.item_band_detail_title);
    }

    protected void bindItem(BaseViewHolder helper, BrandMultipleItem item) {

        // An item type other than TEXT or TITLE sets no text but still gets the background click
        // registered below.
        switch (item.getItemType()) {
            case BrandMultipleItem.TEXT:
                helper.setText(R.id.name, item.getBean().getMod1_name());
                break;
            case BrandMultipleItem.TITLE:
                helper.setText(R.id.name, item.getBean().getMod1_name());
                helper.setText(R.id.title, item.getBean().getMake_name());
                break;
        }
        helper.addOnClickListener(R.id.background);
    }

}
