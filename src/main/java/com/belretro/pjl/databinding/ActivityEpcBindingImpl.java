/*
 * Wires the Epc views from an inflated tree. Thirteen resource ids map to slots 1 to 13 of a
 * fourteen-slot array, with the LinearLayout root at slot 0. Each slot is cast and handed to
 * ActivityEpcBinding in its parameter order. The rest of the class only tracks a pending rebind in
 * mDirtyFlags, which invalidateAll sets and executeBindings clears under the instance lock.
 */
package com.belretro.pjl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belretro.binding.R;

public class ActivityEpcBindingImpl extends ActivityEpcBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        // Slot numbers decide which field each view reaches. R.id.layout_web is slot 9 and becomes
        // webView, and R.id.search is slot 11 and becomes searchText.
        sViewsWithIds.put(R.id.edit_query, 2);
        sViewsWithIds.put(R.id.word_search, 3);
        sViewsWithIds.put(R.id.search_recyclerView, 4);
        sViewsWithIds.put(R.id.history, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.delete, 7);
        sViewsWithIds.put(R.id.flexbox, 8);
        sViewsWithIds.put(R.id.layout_web, 9);
        sViewsWithIds.put(R.id.camera, 10);
        sViewsWithIds.put(R.id.search, 11);
        sViewsWithIds.put(R.id.recyclerview, 12);
        sViewsWithIds.put(R.id.hintSideBar, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityEpcBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size is 14: the root plus 13 ids. It has to grow whenever an id is added to the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityEpcBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first argument is slot 10 (R.id.camera), which becomes cameraButton. A view of
        // another type at any id makes its cast throw ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (com.belretro.pjl.view.CleanableEditText) bindings[2]
            , (com.google.android.flexbox.FlexboxLayout) bindings[8]
            , (com.slidebar.HintSideBar) bindings[13]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.belretro.pjl.view.ComputerWebView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (com.belretro.pjl.view.CusToolbar) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets a single bit. hasPendingBindings only checks whether the flags are nonzero.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and keeps nothing.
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
            // The flags are read and zeroed in one locked step, so hasPendingBindings turns false.
            // No view is updated.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
