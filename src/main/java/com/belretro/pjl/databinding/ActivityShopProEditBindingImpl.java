/*
 * Resolves a layout with a toolbar, four text actions, two EditText fields, a RecyclerView and a
 * bottom menu into a 12-slot array. Eleven of the slots go to the parent constructor in its
 * parameter order. The ConstraintLayout root in slot 0 is kept privately here. No variables are
 * bound: setVariable accepts any id, onFieldChange never asks for a rebind, and executeBindings
 * only takes and clears the dirty flags under the instance lock.
 */
package com.belretro.pjl.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belretro.binding.R;
import com.belretro.pjl.view.CusToolbar;

public class ActivityShopProEditBindingImpl extends ActivityShopProEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Eleven ids map to slots 1 to 11; with the root in slot 0, that gives the 12 passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_edit, 2);
        sViewsWithIds.put(R.id.tv_delete, 3);
        sViewsWithIds.put(R.id.tv_finish, 4);
        sViewsWithIds.put(R.id.line, 5);
        sViewsWithIds.put(R.id.oe_search, 6);
        sViewsWithIds.put(R.id.search, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
        sViewsWithIds.put(R.id.fl_bottom_menu, 9);
        sViewsWithIds.put(R.id.tv_build_pro, 10);
        sViewsWithIds.put(R.id.tv_delete_all, 11);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public ActivityShopProEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityShopProEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order, not table order: slot 9
        // (fl_bottom_menu) goes first and slot 1 (toolbar) sixth. Each index here must match the
        // parameter it fills.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[9]
            , (View) bindings[5]
            , (EditText) bindings[6]
            , (RecyclerView) bindings[8]
            , (EditText) bindings[7]
            , (CusToolbar) bindings[1]
            , (TextView) bindings[10]
            , (TextView) bindings[3]
            , (TextView) bindings[11]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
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
        // Returns true for any id and stores nothing, since this binding holds no variables.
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
        // Reads and clears the flags in one locked step, so an invalidateAll running at the same
        // time is not lost between the read and the reset.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
