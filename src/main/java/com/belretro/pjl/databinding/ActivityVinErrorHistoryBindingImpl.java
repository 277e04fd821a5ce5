/*
 * Binds a LinearLayout-rooted layout to ActivityVinErrorHistoryBinding. mapBindings fills four
 * slots from the three ids below plus the root tag. The private constructor casts slots 3, 2 and 1
 * into the recycler view, swipe layout and toolbar, clears the root tag, tags the root with this
 * binding and calls invalidateAll. The resulting executeBindings only clears the dirty bit, since
 * no data is bound.
 */
package com.belretro.pjl.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belretro.binding.R;
import com.belretro.pjl.view.CusToolbar;

public class ActivityVinErrorHistoryBindingImpl extends ActivityVinErrorHistoryBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIndexMap;
    /**
     * -1L sets all bits so the binding reports pending work until it first executes.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        includedLayouts = null;
        viewIndexMap = new SparseIntArray();
        // R.id.recyclerview maps to slot 3, which becomes the recyclerView field through the first
        // constructor argument.
        viewIndexMap.put(R.id.toolbar, 1);
        viewIndexMap.put(R.id.swipe_refresh, 2);
        viewIndexMap.put(R.id.recyclerview, 3);
    }

    public ActivityVinErrorHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 for the root and 1 to 3 for the mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIndexMap));
    }
    private ActivityVinErrorHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent parameters (recyclerView, swipeRefresh, toolbar),
        // which reverses slot order 3, 2, 1.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[3]
            , (SwipeRefreshLayout) bindings[2]
            , (CusToolbar) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the root in slot 0.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets one dirty bit and requests a rebind.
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
     * Stores nothing; the result is true for every id.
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
     * Copies and zeroes dirtyFlags under the shared lock; no views are updated.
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
