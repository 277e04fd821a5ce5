/*
 * Links an inflated layout with a ConstraintLayout root to ActivitySuperSearchBinding. The static
 * table maps each view id to a slot in the array that mapBindings returns, and the private
 * constructor casts those slots into the superclass fields. One flag word, always touched under
 * the object's lock, says whether a rebind is pending: invalidateAll sets it and calls
 * requestRebind, hasPendingBindings reads it, and executeBindings clears it. No variables or
 * observable fields take part.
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

public class ActivitySuperSearchBindingImpl extends ActivitySuperSearchBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, fl_toolbar takes slot 1 and toolbar slot 2. The constructor passes
        // bindings[3] (edit_query) first because the superclass parameters are in alphabetical
        // order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_toolbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.edit_query, 3);
        sViewsWithIds.put(R.id.word_search, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.history, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public ActivitySuperSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the root plus six ids; a smaller count would leave a slot index out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivitySuperSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CleanableEditText) bindings[3]
            , (FrameLayout) bindings[1]
            , (SearchHistoryView) bindings[6]
            , (RecyclerView) bindings[5]
            , (CusToolbar) bindings[2]
            , (TextView) bindings[4]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Once mapBindings has read the tags, the root's tag is cleared and setRootTag attaches
        // this binding to root. invalidateAll then queues the first bind.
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
            dirtyFlags = mDirtyFlags;
            // Zeroing the flag inside the same lock that reads it means hasPendingBindings answers
            // false after a pass until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
