/*
 * Uses layout id 0 and an empty bindClassify, so rows get no bound content; convert casts each
 * item to String, and the protected constructor limits creation to subclasses and this package.
 */
package com.belretro.pjl.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ShopClassifyAdapter extends BaseQuickAdapter {
    protected ShopClassifyAdapter() {
        super(0);
    }

    protected void bindClassify(BaseViewHolder holder, String item) {

    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        String content = ( String ) item;
        bindClassify(helper, content);
    }

}
