/*
 * Shows grouped entries: each row is titled by the map key and holds a nested vertical list of
 * that key's SuperList items. A child click in a nested list is forwarded to the public listener
 * with the outer holder, the clicked item and the outer row's position, so the host knows both the
 * group and the item. While listener is null, nothing is forwarded.
 */
package com.belretro.pjl.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.SuperList;

import java.util.List;
import java.util.Map;

public class B2cSuperAdapter extends BaseQuickAdapter<Map.Entry<String, List<SuperList>>, BaseViewHolder> {

    public OnSuperItemClickListener listener;

    @Override
    protected void convert(BaseViewHolder holder, Map.Entry<String, List<SuperList>> item) {
        bindEntry(holder  , item);
    }

    protected void bindEntry(BaseViewHolder holder, Map.Entry<String, List<SuperList>> item) {
        holder.setText(R.id.title, item.getKey());
        bindInnerList(holder ,item);
    }

    /**
     * A new layout manager and InnerSuperImgAdapter are built on every bind, so a recycled row
     * never keeps the previous group's items.
     */
    private void bindInnerList(final BaseViewHolder holder, Map.Entry<String, List<SuperList>> item) {
        RecyclerView innerRecyclerView = holder.getView(R.id.recyclerview_pic);
        innerRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        InnerSuperImgAdapter innerSuperImgAdapter = new InnerSuperImgAdapter(item.getValue());
        innerRecyclerView.setAdapter(innerSuperImgAdapter);
        innerSuperImgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener != null) {
                    listener.onItemClick(holder, (SuperList) adapter.getItem(position), view, holder.getAdapterPosition());
                }
            }
        });
    }

    protected B2cSuperAdapter() {
        super(0);
    }

    public interface OnSuperItemClickListener {
        void onItemClick(BaseViewHolder holder, SuperList item, View view, int position);
    }
}
