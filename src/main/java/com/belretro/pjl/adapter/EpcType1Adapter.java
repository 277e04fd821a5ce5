/*
 * Lays out a model picker as a multi-type list. Type 1 rows are section titles, while types 2, 3
 * and 4 each host a nested RecyclerView filled with cc, year or model entries. Selections in any
 * nested list are forwarded to one OnSelectListener, with only the argument for that kind filled
 * and the others null. bindAddItem draws nothing for an item whose type is outside 1 to 4.
 */
package com.belretro.pjl.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.EpcCarModelAdd;

import java.util.List;

public class EpcType1Adapter extends BaseMultiItemQuickAdapter<EpcCarModelAdd,BaseViewHolder> {

    public EpcType1Adapter(List<EpcCarModelAdd> data) {
        super(data);
        // Types 2 and 3 share one layout and differ only in the grid width set during binding.
        addItemType(1, R.layout.item_epc_add_title);
        addItemType(2, R.layout.item_commom_recycleview);
        addItemType(3, R.layout.item_commom_recycleview);
        addItemType(4, R.layout.item_com_vertical_recycleview);
    }

    @Override
    protected void convert(BaseViewHolder helper, EpcCarModelAdd item) {
        bindAddItem(helper,item);
    }

    protected void bindAddItem(BaseViewHolder helper,EpcCarModelAdd item){
        // Each bind builds a fresh layout manager and inner adapter, so a recycled row never keeps
        // the previous item's entries.
        switch(item.getItemType()){
            case 1:
                helper.setText(R.id.epc_title,item.getTitle());
                break;
            case 2:
                RecyclerView cc_recycleView = helper.getView(R.id.recyclerview);
                // Three columns are used for cc entries, five for years below, and a single-column
                // list for models.
                cc_recycleView.setLayoutManager(new GridLayoutManager(mContext,3));
                EpcCcAdapter ccAdapter = new EpcCcAdapter(item.getCc());
                ccAdapter.setListener(new EpcCcAdapter.CcItemListener() {
                    @Override
                    public void onItemClick(int position, View v, EpcCarModelAdd.CcBean bean) {
                        // Only cc is passed here; year and mod are null, so the receiver can tell
                        // the kind of selection by which argument is non-null.
                        if(listener != null){
                            listener.onSelect(position,v,bean,null,null);
                        }
                    }
                });
                cc_recycleView.setAdapter(ccAdapter);
                break;
            case 3:
                RecyclerView year_recycleView = helper.getView(R.id.recyclerview);
                year_recycleView.setLayoutManager(new GridLayoutManager(mContext,5));
                YearAdapter yearAdapter = new YearAdapter(item.getYear());
                year_recycleView.setAdapter(yearAdapter);

                yearAdapter.setListener(new YearAdapter.OnYearClickListener() {
                    @Override
                    public void onYearClick(int position, View v, String yearStr) {
                        if(listener != null){
                            listener.onSelect(position,v,null,yearStr,null);
                        }
                    }
                });
                break;
            case 4:
                RecyclerView mod_recycleView = helper.getView(R.id.recyclerview);
                mod_recycleView.setLayoutManager(new LinearLayoutManager(mContext));
                EpcModAdapter modAdapter = new EpcModAdapter(item.getMod2());
                mod_recycleView.setAdapter(modAdapter);

                modAdapter.setModClickListener(new EpcModAdapter.OnModClickListener() {
                    @Override
                    public void onModClick(int position, View v, EpcCarModelAdd.Mod2Bean bean) {
                        if(listener != null){
                            listener.onSelect(position,v,null,null,bean);
                        }
                    }
                });
                break;
        }
    }


    /**
     * Read when a nested item is clicked, not when rows are bound, so setting it after binding
     * still takes effect.
     */
    public OnSelectListener listener;
    public void setListener(OnSelectListener listener){
        this.listener = listener;
    }

    /**
     * Exactly one of cc, year and mod is non-null on each call, matching the nested list that was
     * tapped.
     */
    public interface OnSelectListener{
        void onSelect(int position, View v,
                      EpcCarModelAdd.CcBean cc, String year, EpcCarModelAdd.Mod2Bean mod);
    }
}
