/*
 * Fills the car detail type binding's view fields from the inflated tree and binds no data.
 * mapBindings places each view in a 13-slot array using the static id-to-slot table, with slot 0
 * being the root LinearLayout. The private constructor casts the slots and passes them to the
 * superclass in its parameter order. One dirty-flag long under this object's lock tracks whether a
 * rebind is pending.
 */
package com.belretro.pjl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityEpcCarDetailTypeBindingImpl extends ActivityEpcCarDetailTypeBinding {

    /**
     * Null, so mapBindings has no included layouts to bind.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Tells mapBindings which slot each id's view goes into. The highest slot is 12, so the array
     * passed on has 13 entries.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        includedLayouts = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Id epc2 maps to slot 1, which the private constructor casts to ConstraintLayout and
        // passes as epc2Layout.
        sViewsWithIds.put(com.belretro.binding.R.id.epc2, 1);
        sViewsWithIds.put(com.belretro.binding.R.id.back, 2);
        sViewsWithIds.put(com.belretro.binding.R.id.cancel, 3);
        sViewsWithIds.put(com.belretro.binding.R.id.car_logo, 4);
        sViewsWithIds.put(com.belretro.binding.R.id.toolbar_title, 5);
        sViewsWithIds.put(com.belretro.binding.R.id.toolbar_right, 6);
        sViewsWithIds.put(com.belretro.binding.R.id.right_menu, 7);
        sViewsWithIds.put(com.belretro.binding.R.id.hor_scrollview, 8);
        sViewsWithIds.put(com.belretro.binding.R.id.textList, 9);
        sViewsWithIds.put(com.belretro.binding.R.id.ll_re, 10);
        sViewsWithIds.put(com.belretro.binding.R.id.recyclerview, 11);
        sViewsWithIds.put(com.belretro.binding.R.id.img, 12);
    }

    /**
     * All bits are set at first, and the constructor's invalidateAll replaces the value with 0x1.
     */
    private long mDirtyFlags = -1;

    public ActivityEpcCarDetailTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includedLayouts, sViewsWithIds));
    }

    /**
     * bindings[0], the root, becomes rootLayout. Ids ll_re and recyclerview land in slots 10 and
     * 11 and feed reLayout and recyclerView.
     */
    private ActivityEpcCarDetailTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.LinearLayout) bindings[0]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.HorizontalScrollView) bindings[8]
                , (android.widget.ImageView) bindings[12]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
                , (androidx.recyclerview.widget.RecyclerView) bindings[11]
                , (android.widget.ImageView) bindings[7]
                , (com.belretro.pjl.view.TextViewList) bindings[9]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
        );
        // rootLayout has already been assigned by the superclass, so its layout tag can be cleared
        // here before setRootTag attaches this binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Writes the flag under the lock, then calls requestRebind to schedule executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ignores its arguments and returns true for every id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Always false, since the 0 passed to super registered no observable fields.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads and clears the flags together under the lock. Nothing else runs, because no
     * expressions are bound.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
