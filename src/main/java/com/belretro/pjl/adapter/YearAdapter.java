/*
 * Shows model years as strings in item_car_year and reports taps on a year through an optional
 * OnYearClickListener.
 */
package com.belretro.pjl.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;

import java.util.List;

public class YearAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public OnYearClickListener listener;

    public YearAdapter(@Nullable List<String> data) {
        super(R.layout.item_car_year, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        bindYear(holder,item);
    }

    protected void bindYear(BaseViewHolder holder,String item){
        holder.setText(R.id.car_year,item);//年款
        // Each bind creates a fresh click handler that captures this row's year. The listener
        // field is read at click time, so it may be set after rows are bound. While it is null,
        // taps do nothing.
        holder.getView(R.id.car_year).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    // The index passed is always the constant 3.
                    listener.onYearClick(3,holder.getView(R.id.car_year),item);
                }
            }
        });
    }


    public interface OnYearClickListener{
        void  onYearClick(int index,View view,String year);
    }


    public void setListener(OnYearClickListener listener) {
        this.listener = listener;
    }
}
