/*
 * Each item is a part-name String shown in shop_part, whose taps go to the adapter's child-click
 * listener; the protected constructor and layout 0 leave the real layout to a subclass or this
 * package.
 */
package com.belretro.pjl.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;

public class ShopHotPartAdapter extends BaseQuickAdapter {
    protected ShopHotPartAdapter() {
        super(0);
    }

    protected void bindPart(BaseViewHolder holder, String item) {
        holder.setText(R.id.shop_part, item);
        holder.addOnClickListener(R.id.shop_part);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        String part = (String) item;
        bindPart(helper, part);
    }
}
