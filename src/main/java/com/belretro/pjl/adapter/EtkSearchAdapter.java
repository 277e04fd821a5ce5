/*
 * Lists child parts from a search result by their part name and reports taps on each content view
 * as child clicks, so the host handles selection through the adapter's child-click listener.
 */
package com.belretro.pjl.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.EtkYpPart;

import java.util.List;

public class EtkSearchAdapter extends BaseQuickAdapter<EtkYpPart.ChildrenBean,BaseViewHolder> {

    public EtkSearchAdapter(@Nullable List<EtkYpPart.ChildrenBean> data) {
        super(R.layout.item_fragment_etk_searck, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, EtkYpPart.ChildrenBean item) {
        bindChild(helper,item);
    }

    protected void bindChild(BaseViewHolder helper,EtkYpPart.ChildrenBean item){
        helper.setText(R.id.text,item.getEp_part_name());
        helper.addOnClickListener(R.id.content);
    }
}
