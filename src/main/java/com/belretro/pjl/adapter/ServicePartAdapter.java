package com.belretro.pjl.adapter;

import android.widget.CheckBox;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;

import java.util.List;

public class ServicePartAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public ServicePartAdapter(@Nullable List<Object> data) {
        super(R.layout.item_checkbox, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        // A tap anywhere in the container flips the CheckBox. Only the view changes; nothing is
        // written back to the item.
        holder.getView(R.id.container).setOnClickListener(v -> {
            CheckBox mCheckBox = holder.getView(R.id.checkbox);
            mCheckBox.setChecked(!mCheckBox.isChecked());
        });
    }
}
