/*
 * Each item is a search-history String shown in hot_word, and taps on hot_content are reported
 * through the adapter's child-click listener; layout 0 and the protected constructor mean only a
 * subclass or this package supplies the real layout.
 */
package com.belretro.pjl.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;

public class ShopHistoryAdapter extends BaseQuickAdapter {
    protected ShopHistoryAdapter() {
        super(0);
    }

    protected void bindHistory(BaseViewHolder holder, String item){
        holder.setText(R.id.hot_word, item);
        holder.addOnClickListener(R.id.hot_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindHistory(helper, (String) item);
    }
}
