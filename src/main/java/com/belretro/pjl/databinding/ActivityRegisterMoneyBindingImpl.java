/*
 * Binds a layout whose root is a NestedScrollView and which has 22 views with ids, and holds no
 * variables or expressions. A static id-to-slot table drives mapBindings, which fills a 23-slot
 * array from the inflated tree. The private constructor casts each slot to its view type and hands
 * the views to the superclass. Dirty flags follow the usual rebind cycle: set on invalidation,
 * reported by hasPendingBindings and cleared in executeBindings, which applies nothing.
 */
package com.belretro.pjl.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belretro.binding.R;

public class ActivityRegisterMoneyBindingImpl extends ActivityRegisterMoneyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts, so there is no include table.
        sIncludes = null;
        // Each id gets a unique slot from 1 to 22. Slot 0 is reserved for the root view, which has
        // no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status, 1);
        sViewsWithIds.put(R.id.icon_back, 2);
        sViewsWithIds.put(R.id.top_icon, 3);
        sViewsWithIds.put(R.id.edit_img, 4);
        sViewsWithIds.put(R.id.edit_msg, 5);
        sViewsWithIds.put(R.id.top_title, 6);
        sViewsWithIds.put(R.id.tv_tab_title, 7);
        sViewsWithIds.put(R.id.viewpager, 8);
        sViewsWithIds.put(R.id.rights_title, 9);
        sViewsWithIds.put(R.id.rights_contain, 10);
        sViewsWithIds.put(R.id.index_1, 11);
        sViewsWithIds.put(R.id.index_2, 12);
        sViewsWithIds.put(R.id.index_3, 13);
        sViewsWithIds.put(R.id.index_4, 14);
        sViewsWithIds.put(R.id.go_to_money, 15);
        sViewsWithIds.put(R.id.money_ual, 16);
        sViewsWithIds.put(R.id.money, 17);
        sViewsWithIds.put(R.id.post_money, 18);
        sViewsWithIds.put(R.id.edit_invcode, 19);
        sViewsWithIds.put(R.id.sales_name, 20);
        sViewsWithIds.put(R.id.comany, 21);
        sViewsWithIds.put(R.id.msg_1, 22);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public ActivityRegisterMoneyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the 22 mapped ids plus the root in slot 0. A new id added to the table needs its
        // own slot, a bigger count and a matching constructor argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterMoneyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order. It begins
        // with bindings[21] (R.id.comany) and ends with bindings[8] (R.id.viewpager), which is
        // cast to ScrollVerticalViewPager. Each cast throws ClassCastException if the view's
        // runtime type differs, so changes to the layout's view types must be matched here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.view.View) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[20]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.belretro.pjl.view.ScrollVerticalViewPager) bindings[8]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Removes any tag on the root before setRootTag records this binding there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty right after construction, so the first rebind pass happens
        // without a call from outside.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value with flag 0. That is the only flag, and it
                // is mapped to null.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction or invalidateAll until executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no declared variables, any id gets true back and the argument is ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There is no case because the local field count is 0, so every change is reported as
        // unhandled.
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies then zeroes the flags under the lock, so an invalidation that lands during
            // the pass is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
