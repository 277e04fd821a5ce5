/*
 * Renders a two-level part picker. Type 1 rows are PartBean headings with an expand indicator and
 * a grid of title chips. Type 2 rows are SubPartItem entries holding a grid of child chips. Each
 * bind makes a new SuperPartTextAdapter with a three-column grid. It then passes this adapter's
 * OnTextClickListener down, so every chip tap arrives at one callback. Heading taps on the
 * classify area go through the item-child click listener.
 */
package com.belretro.pjl.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.belretro.binding.R;
import com.belretro.pjl.bean.SuperParams;

import java.util.List;

public class SuperSelPartAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Copied into each inner chip adapter at bind time. Rows bound before it was set have no
     * listener until they are rebound.
     */
    public SuperSelPartAdapter.OnTextClickListener clickListener;

    public SuperSelPartAdapter(List<MultiItemEntity> data) {
        super(data);
        // The numbers 1 and 2 must match what each item's getItemType returns. They select the
        // layout and the branch in convertItem.
        addItemType(1, R.layout.item_car_select_classify);
        addItemType(2, R.layout.item_car_text_recycleview);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity multiItem) {
        convertItem(helper, multiItem);
    }

    protected void convertItem(BaseViewHolder helper, MultiItemEntity item) {
        // A row whose type is 1 or 2 but whose object is not the matching class binds nothing and
        // keeps whatever the recycled view showed.
        switch (item.getItemType()) {
            case 1:
                if (item instanceof SuperParams.PartBean) {
                    SuperParams.PartBean partBean = (SuperParams.PartBean) item;
                    helper.setText(R.id.car_seletor_title, partBean.getPart_name());
                    helper.addOnClickListener(R.id.car_classify_content);
                    // Expanded headings show an up arrow and no label. Collapsed ones show a label
                    // in a fixed red and a down arrow.
                    if (partBean.isExpanded()) {
                        helper.setText(R.id.expend, "");
                        helper.setImageResource(R.id.expend_img, R.drawable.svg_upper1);
                    } else {
                        TextView textView = helper.getView(R.id.expend);
                        helper.setText(R.id.expend, "展开");
                        textView.setTextColor(Color.parseColor("#E51A20"));
                        helper.setImageResource(R.id.expend_img, R.drawable.svg_lower1);
                    }
                    // When showAll is false, both expand controls are made INVISIBLE, keeping
                    // their space, whatever the expanded state is.
                    if (partBean.isShowAll()) {
                        helper.setVisible(R.id.expend, true);
                        helper.setVisible(R.id.expend_img, true);
                    } else {
                        helper.setVisible(R.id.expend, false);
                        helper.setVisible(R.id.expend_img, false);
                    }
                    // The title chips come from getTitleSons. A new adapter per bind means a
                    // recycled heading never shows another part's chips.
                    SuperPartTextAdapter topTextAdapter = new SuperPartTextAdapter(partBean.getTitleSons());
                    RecyclerView recyclerView = helper.getView(R.id.top_recycleview);
                    recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                    recyclerView.setAdapter(topTextAdapter);
                    // Set only if a listener exists now. Otherwise these chips stay silent until
                    // the next bind.
                    if (clickListener != null) {
                        topTextAdapter.setOnTextClickListener(clickListener);
                    }
                }
                break;
            case 2:
                // Type 2 rows carry the child chips from getSons, laid out in the same
                // three-column grid.
                if (item instanceof SuperParams.PartBean.SubPartItem) {
                    SuperParams.PartBean.SubPartItem subPartItem = (SuperParams.PartBean.SubPartItem) item;
                    SuperPartTextAdapter textAdapter = new SuperPartTextAdapter(subPartItem.getSons());
                    RecyclerView mRecyclerView = helper.getView(R.id.recyclerView);
                    mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                    mRecyclerView.setAdapter(textAdapter);
                    if (clickListener != null) {
                        textAdapter.setOnTextClickListener(clickListener);
                    }
                }
                break;
        }
    }

    /**
     * 设置点击事件监听
     *
     * @param clickListener
     */
    public void setOnTextClickListener(SuperSelPartAdapter.OnTextClickListener clickListener) {
        // No rebind happens here. Inner adapters already bound keep the listener they were given,
        // possibly none.
        this.clickListener = clickListener;
    }

    // 添加监听接口
    public interface OnTextClickListener {
        /**
         * The adapter passed in is the inner chip adapter and pos is the chip's position in it.
         * Callers can change the item's check state and refresh just that adapter.
         */
        void onTextClickListener(BaseViewHolder holder, BaseQuickAdapter adapter, View view, SuperParams.PartBean.SonsBean item, int pos);
    }
}
