/*
 * Connects the band choice screen's layout to code by placing six child views and the root in a
 * bindings array and handing the six children to the parent binding's fields. After construction
 * the views never change. The only state is mDirtyFlags, guarded by the instance lock:
 * invalidateAll sets it, executeBindings clears it, and hasPendingBindings reports whether it is
 * set. No variables or observable fields exist, so setVariable and onFieldChange accept input and
 * do nothing with it.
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
import androidx.recyclerview.widget.RecyclerView;

import com.slidebar.HintSideBar;
import com.belretro.binding.R;
import com.belretro.pjl.view.CusToolbar;

public class ActivityBandChoiceBindingImpl extends ActivityBandChoiceBinding  {

    /**
     * No layouts are included, so mapBindings has no nested bindings to build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedViews = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each value is a slot in the bindings array. Slot 0 holds the root, so these six ids fill
        // slots 1 to 6.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.recyclerview, 2);
        sViewsWithIds.put(R.id.hintSideBar, 3);
        sViewsWithIds.put(R.id.ll_bottom_menu, 4);
        sViewsWithIds.put(R.id.tv_reset, 5);
        sViewsWithIds.put(R.id.tv_sure, 6);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    public ActivityBandChoiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size must be one more than the largest slot. Here the largest slot is 6, so
        // the size is 7, and bindings[6] is the last valid read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludedViews, sViewsWithIds));
    }
    private ActivityBandChoiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 0 means no observable fields, which is why onFieldChange always
        // returns false. The views go in the parent's parameter order, not slot order: bindings[3]
        // comes first and bindings[1] comes fourth.
        super(bindingComponent, root, 0
            , (HintSideBar) bindings[3]
            , (ConstraintLayout) bindings[4]
            , (RecyclerView) bindings[2]
            , (CusToolbar) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag records this binding on that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // By this point the field initializer has run, because it runs as soon as super returns.
        // invalidateAll therefore replaces the all-ones start value with 0x1L.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This layout has no expressions, so one dirty bit is enough.
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule a rebind pass, which ends in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction, or from any invalidateAll, until executeBindings sets
            // the flags back to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // The layout declares no variables, so every id is accepted and the value is ignored.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The read and the reset share invalidateAll's lock. A call made during this step
            // therefore either lands before the reset or sets the bit again afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
