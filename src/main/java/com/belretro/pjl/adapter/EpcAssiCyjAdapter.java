/*
 * Shows a list of part groups in which each row holds its own nested list. Binding a row sets its
 * title and order number, then builds a new vertical child adapter over the group's items inside
 * that row. The touch listener stored here is handed to each child adapter when it is created, and
 * the last child adapter created is kept for callers.
 */
package com.belretro.pjl.adapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.belretro.binding.R;
import com.belretro.pjl.bean.ModelCyjPartItem;

import java.util.ArrayList;
import java.util.List;

public class EpcAssiCyjAdapter extends BaseQuickAdapter<ModelCyjPartItem, BaseViewHolder> {
    /**
     * Holds only the child adapter of the most recently bound row, so with several rows it does
     * not identify any particular group.
     */
    private EpcPartCyjAdapter partAdapter;
    private EpcPartCyjAdapter.OnChildTouchListener listener;

    public EpcAssiCyjAdapter(@Nullable List<ModelCyjPartItem> data) {
        super(R.layout.item_epc_part_top_cyj, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ModelCyjPartItem item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, ModelCyjPartItem item) {
        // With zero or one group the title is hidden and the list uses the fully rounded white
        // shape. With two or more groups the title is shown and the other shape is used.
        if (getData() != null && getData().size() <= 1) {
            helper.setGone(R.id.top_title, false);
            helper.setBackgroundRes(R.id.part_recyclerView, R.drawable.shape_white_5);//白色背景
        } else {
            helper.setGone(R.id.top_title, true);
            helper.setBackgroundRes(R.id.part_recyclerView, R.drawable.shape_white_bt_5);//白色背景
        }

        StringBuilder str = new StringBuilder();

        if (item.getBase() != null) {
            str.append(item.getBase().getFac() + ": ");
            str.append(item.getBase().getDisplay() + " ");
            str.append(item.getBase().getNum_info());
            helper.setText(R.id.epc_title, str.toString());
        }
        // The order number is one-based, e.g. position 0 shows "1".
        helper.setText(R.id.order, (helper.getAdapterPosition() + 1) + "");
        RecyclerView recyclerView = helper.getView(R.id.part_recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        List<MultiItemEntity> itemList = new ArrayList<>();
        // Items are copied into a list typed for the child adapter. getItems must not return null,
        // since addAll throws on a null collection.
        itemList.addAll(item.getItems());
        partAdapter = new EpcPartCyjAdapter(itemList);

        // The listener is read at bind time, so one set after a row is bound reaches that row only
        // when it is bound again.
        if (listener != null) {
            partAdapter.setListener(listener);
        }

        recyclerView.setAdapter(partAdapter);
        if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.setGone(R.id.last_bg, true);
        } else {
            helper.setGone(R.id.last_bg, false);
        }
    }

    public EpcPartCyjAdapter getPartAdapter() {
        return partAdapter;
    }

    public void setListener(EpcPartCyjAdapter.OnChildTouchListener listener) {
        this.listener = listener;
    }
}
