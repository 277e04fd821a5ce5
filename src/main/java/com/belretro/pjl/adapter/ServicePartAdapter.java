/*
 * Shows a list of checkable items. Their checked state lives in an adapter-owned set keyed by
 * object identity, so two equal but distinct items are tracked separately and the items themselves
 * are never changed.
 */
package com.belretro.pjl.adapter;

import android.widget.CheckBox;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class ServicePartAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    private final Set<Object> checkedItems = Collections.newSetFromMap(new IdentityHashMap<>());

    public ServicePartAdapter(@Nullable List<Object> data) {
        super(R.layout.item_checkbox, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        // A tap anywhere in the container flips the CheckBox. The state is kept in the adapter;
        // nothing is written back to the item.
        CheckBox mCheckBox = holder.getView(R.id.checkbox);
        // The old listener is detached before the state is restored. Otherwise setChecked on a
        // recycled holder would fire the previous item's listener and add or remove the wrong
        // object.
        mCheckBox.setOnCheckedChangeListener(null);
        mCheckBox.setChecked(checkedItems.contains(o));
        mCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                checkedItems.add(o);
            } else {
                checkedItems.remove(o);
            }
        });
        holder.getView(R.id.container).setOnClickListener(v -> {
            mCheckBox.setChecked(!mCheckBox.isChecked());
        });
    }
}
