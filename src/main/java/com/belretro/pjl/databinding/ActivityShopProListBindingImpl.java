/*
 * Resolves a layout into a 7-slot array. The ConstraintLayout root at slot 0 is kept privately,
 * and slots 1 to 6 are passed to the parent as typed fields. Construction maps the views, clears
 * the root's tag, registers the binding on the root, then marks everything dirty so a rebind is
 * requested. The dirty-flag methods share the instance lock, and no data is bound.
 */
package com.belretro.pjl.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belretro.binding.R;
import com.belretro.pjl.view.CusToolbar;

public class ActivityShopProListBindingImpl extends ActivityShopProListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.line, 2);
        sViewsWithIds.put(R.id.oe_search, 3);
        sViewsWithIds.put(R.id.search, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.tv_send_msg, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public ActivityShopProListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityShopProListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Table order differs from parameter order: slot 5 (recyclerView) is passed third and slot
        // 4 (search) fourth, so each index and its position must be kept in step.
        super(bindingComponent, root, 0
            , (View) bindings[2]
            , (EditText) bindings[3]
            , (RecyclerView) bindings[5]
            , (EditText) bindings[4]
            , (CusToolbar) bindings[1]
            , (TextView) bindings[6]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Records this binding on the root view only after the fields are set, so a lookup from
        // the view finds a fully built binding.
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
                // Any non-zero flag means a rebind is still due. After executeBindings clears the
                // flags, this returns false.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
