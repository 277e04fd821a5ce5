/*
 * Shows brands grouped into sections keyed by a letter; each section holds a title and a nested
 * FacBrandAdapter list. The constructor sorts the sections by the first character of their keys,
 * and findPositionByLetter maps a letter to a section index for jumping. Clicks inside any nested
 * list are forwarded, with the tapped brand, to one OnBrandClickListener.
 */
package com.belretro.pjl.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.BrandSuper;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class FacCatalogAdapter extends BaseQuickAdapter<Map.Entry<String, List<BrandSuper>>, BaseViewHolder> {
    private OnBrandClickListener listener;

    public FacCatalogAdapter(List<Map.Entry<String, List<BrandSuper>>> data) {
        super(R.layout.item_super_catalog, data);
        //根据首字母排序
        Collections.sort(data, (entry1, entry2) -> compareEntries(entry1, entry2));
    }

    private static int compareEntries(Map.Entry<String, List<BrandSuper>> entry1, Map.Entry<String, List<BrandSuper>> entry2) {
        // Subtracting the first characters orders keys by char code, so "A" sorts before "B" (65 -
        // 66 = -1). Keys that share a first character keep their incoming order, because
        // Collections.sort is stable.
        return entry1.getKey().charAt(0) - entry2.getKey().charAt(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map.Entry<String, List<BrandSuper>> item) {
        bindSection(helper, item);
    }

    protected void bindSection(BaseViewHolder helper, Map.Entry<String, List<BrandSuper>> item) {
        helper.setText(R.id.title, item.getKey());
        bindBrands(helper, item);
    }

    /**
     * A new inner adapter is built on each bind, so a recycled section row always shows the
     * current section's brands.
     */
    private void bindBrands(BaseViewHolder helper, Map.Entry<String, List<BrandSuper>> item) {
        RecyclerView recyclerView = helper.getView(R.id.recyclerview_pic);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        FacBrandAdapter brandAdapter = new FacBrandAdapter(item.getValue());
        recyclerView.setAdapter(brandAdapter);
        brandAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The brand is taken from the inner adapter's data. Position is its index within
                // that section, not within the whole catalog.
                BrandSuper brand = (BrandSuper) adapter.getData().get(position);
                if (listener != null) {
                    listener.onBrandClick(view, brand, position);
                }
            }
        });
    }

    // 按首字母查找分组位置
    public int findPositionByLetter(char letter) {
        // Returns the first section whose key begins with the letter. The match is case-sensitive,
        // and -1 means no section starts with it.
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getKey().charAt(0) == letter) {
                return i;
            }
        }
        return -1; // 如果没找到
    }

    /**
     * The field is read at click time, so a later assignment also applies to rows already bound.
     */
    public void setListener(OnBrandClickListener listener) {
        this.listener = listener;
    }


    public interface OnBrandClickListener {
        void onBrandClick(View v, BrandSuper brand, int pos);
    }
}
