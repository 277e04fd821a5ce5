/*
 * Shows groups of Band items, one row per map entry. Each row has the entry key as its header and
 * the entry's bands in a nested list driven by ItemEpcAddAdapter. Child clicks inside any nested
 * list go to one ChildClickListener, along with the nested adapter and its position.
 * findPositionByInitial finds the first group whose key starts with a given character.
 */
package com.belretro.pjl.adapter;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.Band;

import java.util.List;
import java.util.Map;

public class AddEpcListAdapter extends BaseQuickAdapter {

    public ChildClickListener childClickListener;
    /**
     * Keyword passed to each nested adapter when its row is bound. A change affects only rows
     * bound afterwards.
     */
    private String filterKey;

    public AddEpcListAdapter(@Nullable List data) {
        super(R.layout.item_add_epc_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (Map.Entry<String, List<Band>>) item);
    }


    protected void bindItem(BaseViewHolder holder, Map.Entry<String, List<Band>> entry) {
        holder.setText(R.id.title, entry.getKey());
        RecyclerView recyclerView = holder.getView(R.id.recyclerview_pic);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // A new layout manager and nested adapter are created on every bind, so a recycled row
        // never keeps another group's bands.
        ItemEpcAddAdapter epcAdapter = new ItemEpcAddAdapter(entry.getValue());
        epcAdapter.setKeyword(filterKey);
        recyclerView.setAdapter(epcAdapter);
        epcAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (childClickListener != null) {
                    // The adapter and position given here belong to the nested list, not to this
                    // outer list.
                    childClickListener.onChildClick(adapter, view, position);
                }
            }
        });
    }

    /**
     * 查找首字母的位置
     *
     * @param firstLetter 首字母
     * @return 第一个匹配的下标
     */
    public int findPositionByInitial(char firstLetter) {
        // Linear scan that compares only the first character of each key, case-sensitively. Keys
        // must be non-empty, or charAt(0) throws. Example: with keys "A", "B", "C", 'B' returns 1
        // while 'b' returns -1.
        for (int i = 0; i < mData.size(); i++) {
            Map.Entry<String, List<Band>> entry = (Map.Entry<String, List<Band>>) mData.get(i);
            String initial = entry.getKey();
            char first = initial.charAt(0);
            if (first == firstLetter) {
                return i;
            }
        }
        return -1;
    }

    public void setFilterKey(String filterKey) {
        this.filterKey = filterKey;
    }

    public void setOnChildClickListener(ChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }

    public interface ChildClickListener {
        void onChildClick(BaseQuickAdapter adapter, View view, int position);
    }
}
