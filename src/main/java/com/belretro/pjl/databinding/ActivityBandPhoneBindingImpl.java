/*
 * Turns the inflated band phone layout into an ActivityBandPhoneBinding. Ten ids map to array
 * slots 1 to 10, the constructor casts each slot to its view type, and the LinearLayout root is
 * kept in slot 0. Later calls only move the single dirty bit: invalidateAll sets it and schedules
 * a rebind, and executeBindings clears it under the instance lock. Because nothing is observed or
 * set, setVariable and onFieldChange keep no state.
 */
package com.belretro.pjl.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belretro.binding.R;
import com.belretro.pjl.view.CleanableEditText;
import com.belretro.pjl.view.CusToolbar;

public class ActivityBandPhoneBindingImpl extends ActivityBandPhoneBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedViews = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers start at 1 because mapBindings puts the root in slot 0.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.weixin_tip, 2);
        sViewsWithIds.put(R.id.setup1, 3);
        sViewsWithIds.put(R.id.phone, 4);
        sViewsWithIds.put(R.id.code, 5);
        sViewsWithIds.put(R.id.getCode, 6);
        sViewsWithIds.put(R.id.ll_agreement, 7);
        sViewsWithIds.put(R.id.check_box, 8);
        sViewsWithIds.put(R.id.weixin_agreement, 9);
        sViewsWithIds.put(R.id.next, 10);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public ActivityBandPhoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 11 covers slots 0 to 10. A smaller size would cause bindings[10] (next) to
        // throw.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludedViews, sViewsWithIds));
    }
    private ActivityBandPhoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order and slot order differ: bindings[8] (check_box) goes first and
        // bindings[2] (weixin_tip) goes last.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[8]
            , (EditText) bindings[5]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[10]
            , (CleanableEditText) bindings[4]
            , (LinearLayout) bindings[3]
            , (CusToolbar) bindings[1]
            , (TextView) bindings[9]
            , (TextView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag ties this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This runs after the field initializer has set all ones, so the flags end at 0x1L with a
        // rebind requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules the pass that leads to executeBindings and clears the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true until executeBindings runs, after construction or after any
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // No variables are declared, so every id is accepted and nothing is stored.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and resetting under the lock means an invalidateAll that races with this
            // step either happens first or leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
