/*
 * Builds the binding for the shopName/shopQq form by resolving its views into a 13-slot array and
 * passing each slot to the parent constructor as a typed field. The static table gives each view
 * id its slot, and the root takes slot 0. Construction clears the root's tag, registers the
 * binding on the root and requests a first rebind. That rebind only zeroes the dirty flag, because
 * no variables or observable fields are bound.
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

public class ActivityShopQqlistBindingImpl extends ActivityShopQqlistBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Names take the even slots 2 to 10 and shopQq fields the odd slots 3 to 11, with the
        // toolbar at 1 and the button at 12, so the 13-slot array covers the root plus twelve
        // views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.shop_name1, 2);
        sViewsWithIds.put(R.id.shop_qq1, 3);
        sViewsWithIds.put(R.id.shop_name2, 4);
        sViewsWithIds.put(R.id.shop_qq2, 5);
        sViewsWithIds.put(R.id.shop_name3, 6);
        sViewsWithIds.put(R.id.shop_qq3, 7);
        sViewsWithIds.put(R.id.shop_name4, 8);
        sViewsWithIds.put(R.id.shop_qq4, 9);
        sViewsWithIds.put(R.id.shop_name5, 10);
        sViewsWithIds.put(R.id.shop_qq5, 11);
        sViewsWithIds.put(R.id.confirm_button, 12);
    }

    public ActivityShopQqlistBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityShopQqlistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is passed as the parent's public rootLayout, so this class keeps no root field of
        // its own.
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
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets a single bit; hasPendingBindings only tests for non-zero, so any set bit
                // reads as pending.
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
