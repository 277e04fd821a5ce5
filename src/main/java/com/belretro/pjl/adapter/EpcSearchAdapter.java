/*
 * Shows groups of Band items keyed by a title string. Each row gives the key and a four-column
 * grid of brand images from a nested BrandEpcImgAdapter. The constructor sorts the given entries
 * by the first character of their keys, and findIndexByLetter searches that order to find a
 * group's row. Child clicks in a nested grid are forwarded as the clicked Band to the
 * OnBandClickListener.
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

public class EpcSearchAdapter extends BaseQuickAdapter<Map.Entry<String, List<Band>>, BaseViewHolder> {
    public EpcSearchAdapter(List<Map.Entry<String, List<Band>>> data) {
        super(R.layout.item_title_, data);
        // Sorts the passed list in place. Every key must be non-empty, because charAt(0) is read.
        Collections.sort(data, (entry1, entry2) -> compareEntries(entry1, entry2));
    }

    /**
     * Orders by the difference of first characters, so "A..." sorts before "B...". Keys sharing a
     * first character keep their relative order, since Collections.sort is stable.
     */
    private static int compareEntries(Map.Entry<String, List<Band>> entry1, Map.Entry<String, List<Band>> entry2) {
        char key1 = entry1.getKey().charAt(0);
        char key2 = entry2.getKey().charAt(0);
        return key1 - key2;
    }

    @Override
    protected void convert(BaseViewHolder helper, Map.Entry<String, List<Band>> item) {
        bindItem(helper, item);
    }

    @Override
    public void setData(List<Map.Entry<String, List<Band>>> data) {
        mData = data;
        notifyDataSetChanged();
    }

    protected void bindItem(BaseViewHolder holder, Map.Entry<String, List<Band>> band) {
        holder.setText(R.id.title, band.getKey());
        bindImages(holder, band);
    }

    private void bindImages(BaseViewHolder holder, Map.Entry<String, List<Band>> item) {
        RecyclerView recyclerView = holder.getView(R.id.recyclerview_pic);
        // A fresh grid adapter is built on every bind. The click position indexes that nested
        // adapter's data, not this adapter's.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        BrandEpcImgAdapter mBandEpcImgAdapter = new BrandEpcImgAdapter(item.getValue());
        recyclerView.setAdapter(mBandEpcImgAdapter);
        mBandEpcImgAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Band band = (Band) adapter.getData().get(position);
            if (listener != null) {
                listener.onClick(view, band);
            }
        });
    }

    //     +---------------------------------------------------------------------------------------------------------------+
//     |                                                  component                                                    |
//     +---------------------------------------------------------------------------------------------------------------+
    private OnBandClickListener listener;

    public void setListener(OnBandClickListener listener) {
        this.listener = listener;
    }

    /**
     * 自己定义了个监听器
     */
    public interface OnBandClickListener {
        void onClick(View img, Object band);
    }

    /**
     * Linear scan returning the first row whose key starts with letter, compared case-sensitively,
     * or -1 if none does; keys "A", "B", "C" with 'B' give 1.
     */
    public int findIndexByLetter(char letter) {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getKey().charAt(0) == letter) {
                return i;
            }
        }
        return -1; // 未找到对应字母
    }

}
