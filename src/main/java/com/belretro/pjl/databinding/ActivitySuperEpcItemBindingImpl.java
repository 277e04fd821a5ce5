/*
 * Ties a layout with a ConstraintLayout root to ActivitySuperEpcItemBinding. mapBindings resolves
 * 22 views with ids into a 23-slot array, and each slot is cast into the superclass constructor.
 * The id table in the static block fixes every slot, and the private constructor depends on that
 * numbering. Adding, removing or renumbering an id therefore means changing the table, the count
 * passed to mapBindings and the casts together. After construction, one flag word guarded by the
 * object's lock records whether a rebind is pending; invalidateAll sets it and executeBindings
 * clears it. No variables or observable fields are bound.
 */
package com.belretro.pjl.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belretro.binding.R;
import com.belretro.pjl.view.CusSearchView;
import com.belretro.pjl.view.SearchHistoryView;

public class ActivitySuperEpcItemBindingImpl extends ActivitySuperEpcItemBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each entry pairs a view id with a slot from 1 to 22, and slot 0 holds the root.
        // Similar-looking ids are separate slots, for example daili_content1 at 10 and
        // daili_content at 16, so each must be cast into its own argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_view, 1);
        sViewsWithIds.put(R.id.cl_search_result, 2);
        sViewsWithIds.put(R.id.top_contain, 3);
        sViewsWithIds.put(R.id.title_text, 4);
        sViewsWithIds.put(R.id.filter_contain, 5);
        sViewsWithIds.put(R.id.filter, 6);
        sViewsWithIds.put(R.id.filter_img, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
        sViewsWithIds.put(R.id.history, 9);
        sViewsWithIds.put(R.id.daili_content1, 10);
        sViewsWithIds.put(R.id.near_title1, 11);
        sViewsWithIds.put(R.id.location1, 12);
        sViewsWithIds.put(R.id.img_apply_close1, 13);
        sViewsWithIds.put(R.id.ll_apply_join1, 14);
        sViewsWithIds.put(R.id.tv_apply1, 15);
        sViewsWithIds.put(R.id.daili_content, 16);
        sViewsWithIds.put(R.id.near_title, 17);
        sViewsWithIds.put(R.id.location, 18);
        sViewsWithIds.put(R.id.img_apply_close, 19);
        sViewsWithIds.put(R.id.ll_apply_join, 20);
        sViewsWithIds.put(R.id.tv_apply, 21);
        sViewsWithIds.put(R.id.rv_apply, 22);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public ActivitySuperEpcItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the root plus the 22 ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivitySuperEpcItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass constructor's parameter order, not slot order. The first
        // argument is the ConstraintLayout at slot 2 (cl_search_result), while the CusSearchView
        // at slot 1 (search_view) comes eighteenth. A cast to the wrong type throws
        // ClassCastException as soon as the binding is built.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[2]
            , (ConstraintLayout) bindings[16]
            , (ConstraintLayout) bindings[10]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[5]
            , (ImageView) bindings[7]
            , (SearchHistoryView) bindings[9]
            , (ImageView) bindings[19]
            , (ImageView) bindings[13]
            , (LinearLayout) bindings[20]
            , (LinearLayout) bindings[14]
            , (TextView) bindings[18]
            , (TextView) bindings[12]
            , (TextView) bindings[17]
            , (TextView) bindings[11]
            , (RecyclerView) bindings[8]
            , (RecyclerView) bindings[22]
            , (CusSearchView) bindings[1]
            , (TextView) bindings[4]
            , (RelativeLayout) bindings[3]
            , (TextView) bindings[21]
            , (TextView) bindings[15]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Slot 0 is the root ConstraintLayout. Its tag is cleared once mapBindings has used it,
        // and setRootTag stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding sets; hasPendingBindings treats any nonzero
                // value as pending.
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
