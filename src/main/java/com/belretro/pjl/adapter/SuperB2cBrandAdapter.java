/*
 * Shows each item as a list of Hfac brands in a nested RecyclerView, laid out by a flexbox that
 * fills rows and wraps. Each bind builds a new layout manager and a new SuperB2cBrandTextAdapter
 * for the row. Child clicks from that inner adapter are passed to the single listener held here,
 * together with the inner adapter and the position within that inner list.
 */
package com.belretro.pjl.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.belretro.binding.R;
import com.belretro.pjl.bean.Hfac;

import java.util.List;

public class SuperB2cBrandAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindBrands(helper,(List) item);
    }

    protected void bindBrands(BaseViewHolder helper, List<Hfac> item) {
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recyclerView);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext, FlexDirection.ROW, FlexWrap.WRAP);
        recyclerView.setLayoutManager(flexboxLayoutManager);
        SuperB2cBrandTextAdapter superB2cBrandTextAdapter = new SuperB2cBrandTextAdapter(item);
        recyclerView.setAdapter(superB2cBrandTextAdapter);
        superB2cBrandTextAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The field is read at click time, so a listener set after binding still receives
                // clicks; with none set, clicks are dropped.
                if (listener != null) {
                    listener.onItemChildClick2(adapter, view, position);
                }
            }
        });
    }

    protected SuperB2cBrandAdapter() {
        super(0);
    }


    public interface ItemChildClickListener {
        void onItemChildClick2(BaseQuickAdapter adapter, View view, int position);
    }

    private SuperB2cBrandAdapter.ItemChildClickListener listener;

    public void setItemChildClickListener(SuperB2cBrandAdapter.ItemChildClickListener listener) {
        this.listener = listener;
    }
}
