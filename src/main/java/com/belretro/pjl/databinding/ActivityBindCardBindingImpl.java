/*
 * Maps the fourteen ids of the bank card form to slots 1 to 14, casts each slot into the
 * ActivityBindCardBinding fields, and keeps the RelativeLayout root from slot 0. After
 * construction the only state is a single dirty bit. invalidateAll sets it and requests a rebind,
 * executeBindings clears it under the instance lock, and hasPendingBindings reports it. Because
 * the layout has no variables or observed fields, setVariable and onFieldChange do nothing with
 * their arguments.
 */
package com.belretro.pjl.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lljjcoder.style.citylist.widget.CleanableEditView;
import com.belretro.binding.R;
import com.belretro.pjl.view.CusToolbar;

public class ActivityBindCardBindingImpl extends ActivityBindCardBinding  {

    /**
     * Because there are no included layouts, mapBindings builds no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedViews = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the root's, so these fourteen ids take slots 1 to 14.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.edit_name, 2);
        sViewsWithIds.put(R.id.line1, 3);
        sViewsWithIds.put(R.id.band_name, 4);
        sViewsWithIds.put(R.id.line2, 5);
        sViewsWithIds.put(R.id.band_card, 6);
        sViewsWithIds.put(R.id.line3, 7);
        sViewsWithIds.put(R.id.bank_open, 8);
        sViewsWithIds.put(R.id.line4, 9);
        sViewsWithIds.put(R.id.send_msg_phone, 10);
        sViewsWithIds.put(R.id.code, 11);
        sViewsWithIds.put(R.id.get_code, 12);
        sViewsWithIds.put(R.id.line5, 13);
        sViewsWithIds.put(R.id.post, 14);
    }
    @NonNull
    private final RelativeLayout rootLayout;

    public ActivityBindCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 15 is the largest slot, 14 (post), plus one; a smaller array would make
        // bindings[14] throw.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludedViews, sViewsWithIds));
    }
    private ActivityBindCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, not slot order. For example,
        // bindings[6] (band_card) is first and bindings[2] (edit_name) is fifth.
        super(bindingComponent, root, 0
            , (CleanableEditView) bindings[6]
            , (CleanableEditView) bindings[4]
            , (CleanableEditView) bindings[8]
            , (CleanableEditView) bindings[11]
            , (CleanableEditView) bindings[2]
            , (TextView) bindings[12]
            , (View) bindings[3]
            , (View) bindings[5]
            , (View) bindings[7]
            , (View) bindings[9]
            , (View) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[10]
            , (CusToolbar) bindings[1]
            );
        // The cast requires the root element to be a RelativeLayout.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Records this binding on the root view, after its tag has been cleared just above.
        setRootTag(root);
        // This runs after the field initializer, so the all-ones start value becomes 0x1L and the
        // first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules the rebind pass, which ends in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true from construction or any invalidateAll until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // No variables are declared, so true is returned and the value is not kept.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a concurrent invalidateAll either happens
            // first or sets the bit again for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
