/*
 * Shows brand groups keyed by a letter string, one row per map entry, with each group's Band list
 * in a nested three-column grid. The constructor sorts the list in place by each key's first
 * character. indexOfLetter finds the row for a letter. A tap on a grid item is passed, with its
 * Band, to the listener stored by setListener.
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

public class NearShopBandAdapter extends BaseQuickAdapter<Map.Entry<String,List<Band>>, BaseViewHolder> {
    private EpcSearchAdapter.OnBandClickListener listener;

    public NearShopBandAdapter(List<Map.Entry<String, List<Band>>> data) {
        super(R.layout.item_near_shop_band, data);
        // Sorting changes the caller's list and needs it non-null with non-empty keys.
        // Collections.sort is stable, so keys "B", "A", "Ba" become "A", "B", "Ba". Character
        // subtraction cannot overflow an int.
        Collections.sort(data, (x, y) -> (x.getKey().charAt(0) - y.getKey().charAt(0)));
    }

    @Override
    public void setData(List data) {
        // Replaces the list reference without the constructor's sort and redraws every row.
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, Map.Entry<String,List<Band>> s) {
        bindBand(helper,s);
    }
    protected void bindBand(BaseViewHolder helper, Map.Entry<String,List<Band>> s){
        int position = helper.getAdapterPosition();
        // Only the row at adapter position 1 shows tv_all_band; setGone makes it GONE in every
        // other row.
        if(position==1){
            helper.setGone(R.id.tv_all_band,true);
        }else{
            helper.setGone(R.id.tv_all_band,false);
        }
        helper.setText(R.id.title,s.getKey());
        bindImages(helper, s);

    }

    private void bindImages(BaseViewHolder helper, Map.Entry<String,List<Band>> s){
        RecyclerView recyclerViewPic = helper.getView(R.id.recyclerview_pic);
        // A new grid layout manager and image adapter are built on every bind, so a reused row
        // never keeps the previous group's brands.
        recyclerViewPic.setLayoutManager(new GridLayoutManager(mContext,3));
        ShopBandImgAdapter shopBandImgAdapter  = new ShopBandImgAdapter(s.getValue());
        recyclerViewPic.setAdapter(shopBandImgAdapter);
        shopBandImgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the nested ShopBandImgAdapter's data, so it maps to a Band of
                // this group. With no listener set, the tap is dropped.
                Band band = (Band) adapter.getData().get(position);
                if(listener!=null){
                    listener.onClick(view,band);
                }
            }
        });
    }
    public void setListener(EpcSearchAdapter.OnBandClickListener listener) {
        this.listener = listener;
    }

    /**
     * Linear scan that returns the first row whose key starts with letter, or -1 when none does.
     * Because the constructor sorts, this is the first row of that letter's group.
     */
    public int indexOfLetter(char letter) {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getKey().charAt(0) == letter) {
                return i;
            }
        }
        return -1;
    }
}
