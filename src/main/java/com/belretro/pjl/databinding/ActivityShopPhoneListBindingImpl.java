/*
 * Builds the phone-list binding by resolving the layout's views into a 13-slot array and handing
 * each slot to the parent constructor as a typed field. The static table maps each view id to its
 * slot, and the root takes slot 0. No variables or observable fields are bound, so a binding pass
 * only clears the dirty flag. The dirty-flag methods share the instance lock, so invalidation,
 * pending checks and execution see the same value.
 */
package com.belretro.pjl.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belretro.binding.R;
import com.belretro.pjl.view.CusToolbar;

public class ActivityShopPhoneListBindingImpl extends ActivityShopPhoneListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers run from 1 to 12, so with the root in slot 0 the array needs 13 entries,
        // which is the size passed to mapBindings below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.shop_name1, 2);
        sViewsWithIds.put(R.id.shop_phone1, 3);
        sViewsWithIds.put(R.id.shop_name2, 4);
        sViewsWithIds.put(R.id.shop_phone2, 5);
        sViewsWithIds.put(R.id.shop_name3, 6);
        sViewsWithIds.put(R.id.shop_phone3, 7);
        sViewsWithIds.put(R.id.shop_name4, 8);
        sViewsWithIds.put(R.id.shop_phone4, 9);
        sViewsWithIds.put(R.id.shop_name5, 10);
        sViewsWithIds.put(R.id.shop_phone5, 11);
        sViewsWithIds.put(R.id.confirm_button, 12);
    }

    public ActivityShopPhoneListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityShopPhoneListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed by parameter position: slot 2 (shop_name1) becomes shopName1 and slot 3
        // (shop_phone1) becomes shopPhone1. Reordering either the table or this list would swap
        // fields without a compile error.
        super(bindingComponent, root, 0
            , (Button) bindings[12]
            , (LinearLayout) bindings[0]
            , (EditText) bindings[2]
            , (EditText) bindings[4]
            , (EditText) bindings[6]
            , (EditText) bindings[8]
            , (EditText) bindings[10]
            , (EditText) bindings[3]
            , (EditText) bindings[5]
            , (EditText) bindings[7]
            , (EditText) bindings[9]
            , (EditText) bindings[11]
            , (CusToolbar) bindings[1]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so the first binding pass runs once the
        // views are in place.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
