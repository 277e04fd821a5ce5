/*
 * Binds a LinearLayout-rooted layout to ActivityVinHistoryBinding. mapBindings fills four slots
 * from the three ids below plus the root tag. The private constructor passes slots 3, 2 and 1 as
 * container, recyclerView and toolbar, clears the root tag, tags the root and calls invalidateAll.
 * executeBindings only clears the dirty bit, since no data is bound.
 */
package com.belretro.pjl.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belretro.binding.R;
import com.belretro.pjl.view.CusToolbar;

public class ActivityVinHistoryBindingImpl extends ActivityVinHistoryBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIndexMap;
    /**
     * Starting at -1L keeps hasPendingBindings true until the first executeBindings.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        includedLayouts = null;
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.toolbar, 1);
        viewIndexMap.put(R.id.recyclerview, 2);
        // R.id.delete fills slot 3, which becomes the parent's FrameLayout container.
        viewIndexMap.put(R.id.delete, 3);
    }

    public ActivityVinHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 4 covers the root at 0 and the ids at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIndexMap));
    }
    private ActivityVinHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent parameter order is container, recyclerView, toolbar, hence the slots 3, 2, 1.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[3]
            , (RecyclerView) bindings[2]
            , (CusToolbar) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the tag that mapBindings used to find the root in slot 0.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the single dirty bit and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps nothing and returns true whatever the id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Zeroes dirtyFlags under the lock; it makes no view changes.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
