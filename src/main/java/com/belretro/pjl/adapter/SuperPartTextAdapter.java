/*
 * Renders each SonsBean as a pill-shaped text chip. Checked items are red on a red outline;
 * unchecked ones are gray on a light fill. Taps go to a SuperSelPartAdapter.OnTextClickListener,
 * not the library's item click listeners. Because of that, the owning adapter can receive the
 * holder, this adapter, the view, the item and its position in one callback.
 */
package com.belretro.pjl.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.SuperParams;

import java.util.List;

public class SuperPartTextAdapter extends BaseQuickAdapter<SuperParams.PartBean.SonsBean, BaseViewHolder> {

    /**
     * Stays null until setOnTextClickListener is called. While null, taps on chips do nothing.
     */
    public SuperSelPartAdapter.OnTextClickListener clickListener;

    public SuperPartTextAdapter(@Nullable List<SuperParams.PartBean.SonsBean> data) {
        super(R.layout.item_part_text, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SuperParams.PartBean.SonsBean item) {
        convertPartText(helper, item);
    }

    protected void convertPartText(BaseViewHolder helper, SuperParams.PartBean.SonsBean item) {
        helper.setText(R.id.hot_word, item.getPart_name());
        // The style comes only from the item's check flag. To change a chip's look, toggle isCheck
        // and rebind.
        if (item.isCheck()) {
            helper.setTextColor(R.id.hot_word, mContext.getResources().getColor(R.color.red));
            helper.setBackgroundRes(R.id.hot_word, R.drawable.shape_red_fd_15);
        } else {
            helper.setTextColor(R.id.hot_word, mContext.getResources().getColor(R.color.gray_2d));
            helper.setBackgroundRes(R.id.hot_word, R.drawable.shape_f5_15);
        }
        // A fresh listener is set on each bind, capturing this row's item. A recycled view never
        // reports the item it held before.
        helper.getView(R.id.hot_word).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // The position is read at tap time, so it reflects the row's current place in
                    // this adapter.
                    clickListener.onTextClickListener(helper, SuperPartTextAdapter.this, helper.getView(R.id.hot_word), item, helper.getAdapterPosition());
                }
            }
        });
    }
    /**
     * 设置点击事件监听
     *
     * @param clickListener
     */
    public void setOnTextClickListener(SuperSelPartAdapter.OnTextClickListener clickListener) {
        // Chips already bound read this field when tapped. A listener set after binding still
        // takes effect without a rebind.
        this.clickListener = clickListener;
    }
}
