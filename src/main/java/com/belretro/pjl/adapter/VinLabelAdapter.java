/*
 * Outer list whose rows are each a list of label strings, shown through a nested vertical
 * RecyclerView driven by a new VinLabelTextAdapter made on every bind. The width mode and the
 * child-click listener kept here are handed to each inner adapter as it is created, and the height
 * cache is read through the most recently created inner adapter.
 */
package com.belretro.pjl.adapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VinLabelAdapter extends BaseQuickAdapter<List<String>, BaseViewHolder> {

    /**
     * Holds the inner adapter's cache after each bind; it is returned only while no inner adapter
     * exists yet.
     */
    private Map<Integer, Integer> heightCache = new HashMap<>();
    /**
     * Refers only to the inner adapter of the last bound row, not one per row.
     */
    private VinLabelTextAdapter textAdapter;
    private VinLabelTextAdapter.ItemChildClickListener itemChildClickListener;
    private boolean fullWidth;

    public VinLabelAdapter(@Nullable List<List<String>> data) {
        super(R.layout.item_vin_label, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, List<String> item) {
        bindLabels(holder, item);
    }

    protected void bindLabels(BaseViewHolder holder, List<String> item) {
        RecyclerView recyclerView = holder.getView(R.id.recycleview);
        // A fresh layout manager and inner adapter are made on every bind, so the inner labels are
        // always unselected here and take the fullWidth value current at bind time.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        textAdapter = new VinLabelTextAdapter(item);
        textAdapter.setFullWidth(fullWidth);
        textAdapter.setSelected(false);
        recyclerView.setAdapter(textAdapter);
        heightCache = textAdapter.getHeightCache();
        if (itemChildClickListener != null) {
            textAdapter.setOnItemChildClickListener(itemChildClickListener);
        }
    }

    public Map<Integer, Integer> getHeightCache() {
        return textAdapter != null ? textAdapter.getHeightCache() : heightCache;
    }

    public void setOnItemChildClickListener(VinLabelTextAdapter.ItemChildClickListener listener) {
        itemChildClickListener = listener;
        if (textAdapter != null) {
            textAdapter.setOnItemChildClickListener(listener);
            // Rows bound before the listener are bound again so that their inner adapters take it.
            notifyDataSetChanged();
        }
    }

    /**
     * Affects only rows bound after the call; rows already bound keep their width until they are
     * bound again.
     */
    public void setFullWidth(boolean fullWidth) {
        this.fullWidth = fullWidth;
    }
}
