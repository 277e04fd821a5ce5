/*
 * Binds a LinearLayout-rooted layout to ActivityVinDetailBinding. Every slot from 1 to 22 is named
 * by an id in viewIndexMap, so only the root in slot 0 is found by tag. The private constructor
 * casts twenty-two slots into the parent's fields, clears the root tag, attaches itself to the
 * root and calls invalidateAll. The following rebind only clears the dirty bit, since no data is
 * bound.
 */
package com.belretro.pjl.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belretro.binding.R;
import com.belretro.pjl.view.CusToolbar;

public class ActivityVinDetailBindingImpl extends ActivityVinDetailBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIndexMap;
    /**
     * Starting at -1L marks everything pending until the first executeBindings.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        includedLayouts = null;
        viewIndexMap = new SparseIntArray();
        // Each value is a slot: R.id.vin_title fills bindings[1], cast to FrameLayout, and
        // R.id.buy fills bindings[22].
        viewIndexMap.put(R.id.vin_title, 1);
        viewIndexMap.put(R.id.cus_toolbar, 2);
        viewIndexMap.put(R.id.oe_share, 3);
        viewIndexMap.put(R.id.scroll_content, 4);
        viewIndexMap.put(R.id.vin_content, 5);
        viewIndexMap.put(R.id.brand, 6);
        viewIndexMap.put(R.id.factory, 7);
        viewIndexMap.put(R.id.car_set, 8);
        viewIndexMap.put(R.id.car_type, 9);
        viewIndexMap.put(R.id.year, 10);
        viewIndexMap.put(R.id.engine, 11);
        viewIndexMap.put(R.id.power, 12);
        viewIndexMap.put(R.id.cc, 13);
        viewIndexMap.put(R.id.fuel, 14);
        viewIndexMap.put(R.id.transmission, 15);
        viewIndexMap.put(R.id.car_structure, 16);
        viewIndexMap.put(R.id.front_break, 17);
        viewIndexMap.put(R.id.back_break, 18);
        viewIndexMap.put(R.id.pause_type, 19);
        viewIndexMap.put(R.id.motion_type, 20);
        viewIndexMap.put(R.id.epc_structure, 21);
        viewIndexMap.put(R.id.buy, 22);
    }

    public ActivityVinDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots hold the root at 0 and ids 1 through 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, includedLayouts, viewIndexMap));
    }
    private ActivityVinDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent constructor's parameter order, not slot order: bindings[18]
        // (R.id.back_break) comes first and bindings[10] (R.id.year) comes last. Eighteen of the
        // arguments are TextViews, so a slot swap between them compiles and silently shows text in
        // the wrong view.
        super(bindingComponent, root, 0
            , (TextView) bindings[18]
            , (TextView) bindings[6]
            , (TextView) bindings[22]
            , (TextView) bindings[8]
            , (TextView) bindings[16]
            , (TextView) bindings[9]
            , (TextView) bindings[13]
            , (CusToolbar) bindings[2]
            , (TextView) bindings[11]
            , (TextView) bindings[21]
            , (TextView) bindings[7]
            , (TextView) bindings[17]
            , (TextView) bindings[14]
            , (TextView) bindings[20]
            , (ImageView) bindings[3]
            , (TextView) bindings[19]
            , (TextView) bindings[12]
            , (ScrollView) bindings[4]
            , (TextView) bindings[15]
            , (LinearLayout) bindings[5]
            , (FrameLayout) bindings[1]
            , (TextView) bindings[10]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // The root was found by its tag in slot 0, which is cleared here.
        this.rootLayout.setTag(null);
        // Attaches this binding to the root so the data binding library can find it from that view
        // later.
        setRootTag(root);
        // Sets dirtyFlags to 0x1 and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads dirtyFlags under the same lock that invalidateAll and executeBindings use.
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
     * Keeps no variable and returns true for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * With a local field count of 0, no field is observed, so this always returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only zeroes the flags under the lock; no view is updated here.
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
