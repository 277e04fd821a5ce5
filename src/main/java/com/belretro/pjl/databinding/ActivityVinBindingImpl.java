/*
 * Binds a LinearLayout-rooted layout to ActivityVinBinding and also keeps an inner LinearLayout of
 * its own in contentLayout. The public constructor has mapBindings fill 23 slots: indices 2 to 22
 * come from the ids below, and slots 0 and 1 come from tags. The private constructor casts slots
 * into the parent's fields, sets the two private layouts and clears their tags, then tags the root
 * and calls invalidateAll. The dirty-bit cycle ends in executeBindings, which only zeroes the bit.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belretro.binding.R;
import com.belretro.pjl.view.CusSearchView;
import com.belretro.pjl.view.CusToolbar;
import com.belretro.pjl.view.SearchHistoryView;

public class ActivityVinBindingImpl extends ActivityVinBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIndexMap;
    /**
     * -1L sets every bit, so hasPendingBindings is true from construction until executeBindings
     * first runs.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        includedLayouts = null;
        viewIndexMap = new SparseIntArray();
        // Values are slots in the bindings array, so R.id.empty_vin fills bindings[2], which is
        // passed below as a plain View.
        viewIndexMap.put(R.id.empty_vin, 2);
        viewIndexMap.put(R.id.toolbar, 3);
        viewIndexMap.put(R.id.search_view, 4);
        viewIndexMap.put(R.id.history, 5);
        viewIndexMap.put(R.id.cl_manual_service, 6);
        viewIndexMap.put(R.id.img_manual_service, 7);
        viewIndexMap.put(R.id.tv_manual_service, 8);
        viewIndexMap.put(R.id.recyclerview, 9);
        viewIndexMap.put(R.id.recyclerview_bigcar, 10);
        viewIndexMap.put(R.id.vin_recyclerview, 11);
        viewIndexMap.put(R.id.label_contain, 12);
        viewIndexMap.put(R.id.ll_label, 13);
        viewIndexMap.put(R.id.ll_text, 14);
        viewIndexMap.put(R.id.label_recycle, 15);
        viewIndexMap.put(R.id.model_recycle, 16);
        viewIndexMap.put(R.id.ad_re, 17);
        viewIndexMap.put(R.id.img_ad, 18);
        viewIndexMap.put(R.id.img_contain, 19);
        viewIndexMap.put(R.id.img, 20);
        viewIndexMap.put(R.id.vin_make_no, 21);
        viewIndexMap.put(R.id.keyboardViewPlace, 22);
    }
    // views
    @NonNull
    private final LinearLayout contentLayout;

    public ActivityVinBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots hold indices 0 through 22, the largest being R.id.keyboardViewPlace.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, includedLayouts, viewIndexMap));
    }
    private ActivityVinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent constructor's parameters, not the slot numbers. For example,
        // bindings[17] (R.id.ad_re) is the first argument as a RelativeLayout, and bindings[11]
        // (R.id.vin_recyclerview) is the last. Five RecyclerView slots (15, 16, 9, 10, 11) appear
        // here, so swapping two of them would compile and still bind the wrong list.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[17]
            , (ConstraintLayout) bindings[6]
            , (View) bindings[2]
            , (SearchHistoryView) bindings[5]
            , (ImageView) bindings[20]
            , (ImageView) bindings[18]
            , (RelativeLayout) bindings[19]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[22]
            , (LinearLayout) bindings[12]
            , (RecyclerView) bindings[15]
            , (NestedScrollView) bindings[13]
            , (LinearLayout) bindings[14]
            , (RecyclerView) bindings[16]
            , (RecyclerView) bindings[9]
            , (RecyclerView) bindings[10]
            , (CusSearchView) bindings[4]
            , (CusToolbar) bindings[3]
            , (TextView) bindings[8]
            , (TextView) bindings[21]
            , (RecyclerView) bindings[11]
            );
        // Slot 0 is the root, found by tag rather than by an id in viewIndexMap.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slot 1 has no id entry either, so it is kept in a private field instead of passing
        // through the parent constructor.
        this.contentLayout = (LinearLayout) bindings[1];
        // Removes the tag that mapBindings used to locate this layout.
        this.contentLayout.setTag(null);
        // Records this binding on the root view for later lookup by the data binding library.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the one dirty bit and asks for a rebind; as no data is bound, the rebind only clears
     * the bit.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until executeBindings runs, because of the -1L start value.
     */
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
     * No value is stored; the result is true for every id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Nothing is observed (0 local fields), so this reports no change for every call.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and zeroes the flags under the lock shared with invalidateAll; there are no view
     * updates after that.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
