/*
 * Builds the shop screen binding. A static table gives fourteen view ids the slots 1 to 14, and
 * mapBindings fills a fifteen-slot array whose slot 0 is the root LinearLayout. The private
 * constructor casts each slot into the parent's parameters. The layout has no variables, so the
 * dirty flag is the only state: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reports it.
 */
package com.belretro.pjl.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belretro.binding.R;

public class ActivityShopBindingImpl extends ActivityShopBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids are listed in slot order: for example brand_name is slot 5 and is the first view
        // passed to the parent, and update_contain is slot 14 and the last.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.ll_top_brand, 2);
        sViewsWithIds.put(R.id.change_car, 3);
        sViewsWithIds.put(R.id.img_vin_brand, 4);
        sViewsWithIds.put(R.id.brand_name, 5);
        sViewsWithIds.put(R.id.change, 6);
        sViewsWithIds.put(R.id.search_edit, 7);
        sViewsWithIds.put(R.id.select, 8);
        sViewsWithIds.put(R.id.img_selector, 9);
        sViewsWithIds.put(R.id.select_text, 10);
        sViewsWithIds.put(R.id.recycleview, 11);
        sViewsWithIds.put(R.id.ll_update_contain, 12);
        sViewsWithIds.put(R.id.shop_recyclerView, 13);
        sViewsWithIds.put(R.id.update_contain, 14);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityShopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 15 is the highest slot, 14, plus one for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityShopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameters are positional and do not follow slot order, running
        // bindings[5], bindings[6], bindings[3] and so on. Reordering them, or casting to a type
        // that differs from the layout's view, breaks which field gets which view or throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (com.belretro.pjl.view.CusToolbar) bindings[1]
            , (android.widget.FrameLayout) bindings[14]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the root's layout tag after mapping, and setRootTag then links the root back to
        // this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single flag and queues the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One flag bit is enough because no variables or observable fields are tracked.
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
        // No variables exist, so each id is reported as set and then ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // After this clear, hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
