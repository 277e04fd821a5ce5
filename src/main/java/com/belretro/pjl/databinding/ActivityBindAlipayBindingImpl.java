/*
 * Turns the inflated account binding form into an ActivityBindAlipayBinding. Thirteen ids map to
 * slots 1 to 13 of the bindings array, and the constructor casts each slot to the parent's field
 * type, using plain View for the three line separators. The ConstraintLayout root in slot 0 is
 * kept privately. After construction, only mDirtyFlags changes: invalidateAll sets it, and
 * executeBindings clears it under the instance lock.
 */
package com.belretro.pjl.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lljjcoder.style.citylist.widget.CleanableEditView;
import com.belretro.binding.R;
import com.belretro.pjl.view.CusToolbar;

public class ActivityBindAlipayBindingImpl extends ActivityBindAlipayBinding  {

    /**
     * There are no included layouts, so only the ids below are resolved.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedViews = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots start at 1 because mapBindings puts the root in slot 0.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.realName, 2);
        sViewsWithIds.put(R.id.edit_name, 3);
        sViewsWithIds.put(R.id.line1, 4);
        sViewsWithIds.put(R.id.account, 5);
        sViewsWithIds.put(R.id.edit_account, 6);
        sViewsWithIds.put(R.id.line2, 7);
        sViewsWithIds.put(R.id.send_msg_phone, 8);
        sViewsWithIds.put(R.id.code_name, 9);
        sViewsWithIds.put(R.id.code, 10);
        sViewsWithIds.put(R.id.get_code, 11);
        sViewsWithIds.put(R.id.line5, 12);
        sViewsWithIds.put(R.id.post, 13);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    public ActivityBindAlipayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 14 is the largest slot, 13 (post), plus one. Adding an id means raising this
        // count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludedViews, sViewsWithIds));
    }
    private ActivityBindAlipayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, which lists the ids alphabetically:
        // account (5), code (10), code_name (9) and so on, up to toolbar (1). localFieldCount is
        // 0.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (CleanableEditView) bindings[10]
            , (TextView) bindings[9]
            , (CleanableEditView) bindings[6]
            , (CleanableEditView) bindings[3]
            , (TextView) bindings[11]
            , (View) bindings[4]
            , (View) bindings[7]
            , (View) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[2]
            , (TextView) bindings[8]
            , (CusToolbar) bindings[1]
            );
        // The cast requires the layout's root element to be a ConstraintLayout.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be found from that view.
        setRootTag(root);
        // This runs after the field initializer, so the flags go from all ones to 0x1L and a
        // rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules the pass that ends in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Reports true until executeBindings clears the flags.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // There are no variables, so every id is accepted and the value is ignored.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so no change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and zeroed in one locked step, which is why the lock is needed.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
