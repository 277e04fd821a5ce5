/*
 * Growth history list with two row types, 1 and 2, each mapped to its own layout. Both are filled
 * the same way, with a day label and a nested vertical list of that day's entries.
 */
package com.belretro.pjl.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.belretro.binding.R;
import com.belretro.pjl.bean.GrowthDay;

import java.util.List;

/**
 * 成长
 *
 */

public class GrowthAdapter extends BaseMultiItemQuickAdapter {

    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        bindItem(holder, (MultiItemEntity) o);
    }

    public GrowthAdapter(List data) {
        super(data);
        addItemType(1, R.layout.item_growth_now);
        addItemType(2, R.layout.item_growth_history);
    }

    /**
     * Types other than 1 or 2 get no binding at all.
     */
    protected void bindItem(BaseViewHolder holder, MultiItemEntity item){
        switch (item.getItemType()){
            case 1:
                bindGrowthDay(holder, item);
                break;
            case 2:
                bindGrowthDay(holder, item);
                break;
        }
    }

    private void bindGrowthDay(BaseViewHolder holder, MultiItemEntity item) {
        // Only GrowthDay items are bound; other items leave the recycled row's content as it was.
        if(item instanceof GrowthDay){
            GrowthDay day = (GrowthDay) item;
            holder.setText(R.id.day, day.getTime());
            RecyclerView recyclerView = holder.getView(R.id.recyclerView);
            // A new GrowthDayAdapter and layout manager are built on every bind, so the nested
            // list always reflects this day's entries.
            GrowthDayAdapter adapter = new GrowthDayAdapter(day.getGrowthHistoryList());
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);
        }
    }

}
