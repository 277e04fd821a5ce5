/*
 * Shows each search history string in the txt view of item_search_history. Unlike
 * SearchHistoryAdapter it registers no child-click target, so clicks reach the host only through
 * the base adapter's item click listener.
 */
package com.belretro.pjl.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;

import java.util.List;

public class SearchHistoryAdpter extends BaseQuickAdapter<String,BaseViewHolder> {

    public SearchHistoryAdpter(List<String> data) {
        super(R.layout.item_search_history,data);
    }

    @Override
    protected void convert(BaseViewHolder helper,String item) {
        bindHistory(helper,item);
    }

    protected void bindHistory(BaseViewHolder holder,String item){
        holder.setText(R.id.txt,item);
    }
}
