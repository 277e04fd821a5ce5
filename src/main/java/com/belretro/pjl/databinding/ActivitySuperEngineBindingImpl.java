/*
 * Connects an inflated layout to ActivitySuperEngineBinding. The static id table tells mapBindings
 * which slot of a seven-element array each view with an id lands in, and the private constructor
 * casts those slots into the typed superclass fields. One dirty-flag word then tracks whether a
 * rebind is pending: invalidateAll sets it and asks for a rebind, hasPendingBindings reads it, and
 * executeBindings clears it. Every access to the flag is made under the object's lock. No
 * variables or observable fields are bound.
 */
package com.belretro.pjl.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belretro.binding.R;
import com.belretro.pjl.view.CleanableEditText;
import com.belretro.pjl.view.CusToolbar;
import com.belretro.pjl.view.SearchHistoryView;

public class ActivitySuperEngineBindingImpl extends ActivitySuperEngineBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 of the bindings array is kept for the root, so view ids are numbered from 1. For
        // example, R.id.edit_query maps to 3, so bindings[3] is cast to CleanableEditText and
        // becomes editQuery.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_content, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.edit_query, 3);
        sViewsWithIds.put(R.id.search, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.history, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public ActivitySuperEngineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 must equal the root plus the six ids in sViewsWithIds, or a slot index would
        // fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivitySuperEngineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CleanableEditText) bindings[3]
            , (SearchHistoryView) bindings[6]
            , (RecyclerView) bindings[5]
            , (TextView) bindings[4]
            , (FrameLayout) bindings[1]
            , (CusToolbar) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // mapBindings has finished reading the layout's view tags, so the root's tag is cleared.
        // setRootTag then attaches this binding to the root view, and invalidateAll marks it dirty
        // so requestRebind schedules the first bind.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flag is read and zeroed in one locked step, so hasPendingBindings answers false
            // after this pass until invalidateAll runs again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
