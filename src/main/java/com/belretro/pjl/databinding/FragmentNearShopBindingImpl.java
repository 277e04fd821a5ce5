/*
 * Resolves 23 view ids of an inflated layout into a 24-entry array and passes each view, cast to
 * its widget type, to FragmentNearShopBinding. The public constructor runs mapBindings with the
 * static id-to-slot table, and the private one does the casts and the super call. It then keeps
 * the ConstraintLayout root, moves the binding tag onto it and schedules a first pass through
 * invalidateAll. The dirty word is read and cleared only inside synchronized blocks, and
 * setVariable and onFieldChange keep no state.
 */
package com.belretro.pjl.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belretro.binding.R;

public class FragmentNearShopBindingImpl extends FragmentNearShopBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 23 hold the listed ids and slot 0 holds the root, which matches the length 24
        // passed to mapBindings. A new id needs slot 24 and a length of 25.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_top_contain, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.img_im, 3);
        sViewsWithIds.put(R.id.msg_count, 4);
        sViewsWithIds.put(R.id.ll_find_menu, 5);
        sViewsWithIds.put(R.id.tv_find_brand, 6);
        sViewsWithIds.put(R.id.tv_find_offer, 7);
        sViewsWithIds.put(R.id.tv_find_repair, 8);
        sViewsWithIds.put(R.id.tv_find_new_2, 9);
        sViewsWithIds.put(R.id.cl_search, 10);
        // R.id.edit_query in slot 11 is later cast to com.belretro.pjl.view.CleanableEditText, so
        // the layout view must be of that class.
        sViewsWithIds.put(R.id.edit_query, 11);
        sViewsWithIds.put(R.id.tv_search, 12);
        sViewsWithIds.put(R.id.ll_classify, 13);
        sViewsWithIds.put(R.id.tv_brand_classify, 14);
        sViewsWithIds.put(R.id.tv_part_classify, 15);
        sViewsWithIds.put(R.id.tv_company_classify, 16);
        sViewsWithIds.put(R.id.band_recyclerView, 17);
        sViewsWithIds.put(R.id.part_recyclerView, 18);
        sViewsWithIds.put(R.id.company_recyclerView, 19);
        // Slot 20 is cast to com.slidebar.HintSideBar. A plain view with this id would make the
        // constructor throw ClassCastException.
        sViewsWithIds.put(R.id.hintSideBar, 20);
        sViewsWithIds.put(R.id.ll_bottom_menu, 21);
        sViewsWithIds.put(R.id.tv_reset, 22);
        sViewsWithIds.put(R.id.tv_sure, 23);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentNearShopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentNearShopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. The first is slot 17
        // (R.id.band_recyclerView) and the second is slot 10 (R.id.cl_search). The three
        // RecyclerView slots 17, 19 and 18 share one type, so reordering them would still compile
        // but swap the lists.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (com.belretro.pjl.view.CleanableEditText) bindings[11]
            , (com.slidebar.HintSideBar) bindings[20]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[23]
            );
        // The root at slot 0 is kept locally as a ConstraintLayout. Its plain tag is cleared
        // because mapBindings has already read it.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty word from its all-ones initial value to 0x1 and requests the first
        // binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The write happens under the lock so it cannot interleave with executeBindings
                // clearing the same word.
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
        // Returns true for every id and keeps no value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // After this zeroing, hasPendingBindings reports false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
