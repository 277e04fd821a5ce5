/*
 * Binds a FrameLayout-rooted layout to ActivityVehicleSearchBinding. The public constructor asks
 * mapBindings for 22 slots, filled from the twenty ids in viewIndexMap plus tags for slots 0 and
 * 1. The private constructor casts each slot into its parent field in positional order, clears the
 * lookup tags and records itself on the root. The invalidateAll, requestRebind and executeBindings
 * cycle only sets and clears one dirty bit, since no data is bound.
 */
package com.belretro.pjl.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.belretro.binding.R;
import com.belretro.pjl.view.ComputerWebView;
import com.belretro.pjl.view.CusSearchView;
import com.belretro.pjl.view.CusToolbar;

public class ActivityVehicleSearchBindingImpl extends ActivityVehicleSearchBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIndexMap;
    /**
     * All bits set at first (-1L), so the binding counts as pending until the first
     * executeBindings zeroes it.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final FrameLayout rootFrame;

    static {
        includedLayouts = null;
        viewIndexMap = new SparseIntArray();
        // Indices run from 2 to 21; slot 0 (root) and slot 1 (contentLayout) are not listed, so
        // mapBindings finds them by tag instead.
        viewIndexMap.put(R.id.empty_content, 2);
        viewIndexMap.put(R.id.toolbar, 3);
        viewIndexMap.put(R.id.search_view, 4);
        viewIndexMap.put(R.id.layout_web, 5);
        viewIndexMap.put(R.id.default_img, 6);
        viewIndexMap.put(R.id.history, 7);
        viewIndexMap.put(R.id.title, 8);
        viewIndexMap.put(R.id.delete, 9);
        viewIndexMap.put(R.id.history_flexbox, 10);
        viewIndexMap.put(R.id.next_recyclerview, 11);
        viewIndexMap.put(R.id.search_contain, 12);
        viewIndexMap.put(R.id.brand_content, 13);
        viewIndexMap.put(R.id.brand, 14);
        viewIndexMap.put(R.id.engine_recyclerview, 15);
        viewIndexMap.put(R.id.para_recyclerview, 16);
        viewIndexMap.put(R.id.line, 17);
        viewIndexMap.put(R.id.img_contain, 18);
        viewIndexMap.put(R.id.img, 19);
        viewIndexMap.put(R.id.next, 20);
        viewIndexMap.put(R.id.keyboardViewPlace, 21);
    }

    public ActivityVehicleSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the highest index, 21 for R.id.keyboardViewPlace, plus one; any id added with a
        // larger index needs this raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, includedLayouts, viewIndexMap));
    }
    private ActivityVehicleSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Cast order must match the parent constructor's parameter order. For example,
        // bindings[14] (R.id.brand) goes first as the TextView brand, and bindings[3]
        // (R.id.toolbar) goes last. A cast to the wrong class throws ClassCastException here at
        // inflation.
        super(bindingComponent, root, 0
            , (TextView) bindings[14]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[1]
            , (ImageView) bindings[6]
            , (ImageView) bindings[9]
            , (View) bindings[2]
            , (RecyclerView) bindings[15]
            , (RelativeLayout) bindings[7]
            , (FlexboxLayout) bindings[10]
            , (ImageView) bindings[19]
            , (RelativeLayout) bindings[18]
            , (LinearLayout) bindings[21]
            , (ComputerWebView) bindings[5]
            , (View) bindings[17]
            , (TextView) bindings[20]
            , (RecyclerView) bindings[11]
            , (RecyclerView) bindings[16]
            , (LinearLayout) bindings[12]
            , (CusSearchView) bindings[4]
            , (TextView) bindings[8]
            , (CusToolbar) bindings[3]
            );
        // contentLayout was located by its tag in slot 1, so that tag is cleared once the field is
        // set.
        this.contentLayout.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        // Stores this binding on the root view so the data binding library can later return it for
        // that view.
        setRootTag(root);
        // Marks the single dirty bit and schedules a rebind through requestRebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps nothing and returns true whatever the id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable fields are registered (the local field count is 0), so there is never a change
     * to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The copy-then-zero under the lock means a concurrent invalidateAll either lands before
        // the reset and is cleared, or after it and stays pending.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
