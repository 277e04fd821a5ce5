/*
 * Shows brands grouped under a letter key: each row prints the key as a title and fills a nested
 * four-column grid with that group's bands. Grid taps reach the listener from
 * setItemClickListener, and findPositionByLetter turns a letter into a row index.
 */
package com.belretro.pjl.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.Band;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 汽车品牌适配器
 */

public class CarBrandAdapter extends BaseQuickAdapter<Map.Entry<String, List<Band>>, BaseViewHolder> {
    private EpcSearchAdapter.OnBandClickListener itemClickListener;
    private boolean sticky;

    public CarBrandAdapter(List<Map.Entry<String, List<Band>>> data) {
        super(R.layout.item_title_, data);
        // Sorts the given list in place by each key's first character. The sort is stable, so keys
        // that share a letter keep their order. An empty key makes charAt(0) throw.
        Collections.sort(data, (o1, o2) ->
                o1.getKey().charAt(0) - o2.getKey().charAt(0)
        );
    }

    @Override
    public void setData(List<Map.Entry<String, List<Band>>> dataList) {
        // Unlike the constructor, this does not sort the new rows, so they keep the order they
        // arrive in.
        mData = dataList;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, Map.Entry<String, List<Band>> item) {
        bindGroup(helper, item);
    }

    protected void bindGroup(BaseViewHolder helper, Map.Entry<String, List<Band>> item) {
        helper.setText(R.id.title, item.getKey());
        bindInnerList(helper, item);
    }

    private void bindInnerList(BaseViewHolder helper, Map.Entry<String, List<Band>> item) {
        final RecyclerView recyclerView = helper.getView(R.id.recyclerview_pic);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));

        // A new grid adapter is built on every bind, so a recycled row shows only the current
        // group's bands.
        final InnerImageAdapter imageAdapter = new InnerImageAdapter(item.getValue());
        recyclerView.setAdapter(imageAdapter);
        imageAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the inner grid's own band list, not this adapter's groups.
                Band band = (Band) adapter.getData().get(position);
                if (itemClickListener != null) {
                    itemClickListener.onClick(view, band);
                }

            }
        });
    }

    public void setItemClickListener(EpcSearchAdapter.OnBandClickListener clickListener) {
        itemClickListener = clickListener;
    }

    /**
     * Returns the first row whose key starts with exactly c, else -1. For example, rows A, B, D
     * give 2 for 'D' and -1 for 'C'.
     */
    public int findPositionByLetter(char c) {
        for (int i = 0; i < mData.size(); i++) {
            Map.Entry<String, List<Band>> pair = mData.get(i);
            if (pair.getKey().charAt(0) == c) {
                return i;
            }
        }
        return -1;
    }

    public void setSticky(boolean sticky) {
        this.sticky = sticky;
    }
}
