/*
 * Builds the enquiry order detail binding from an inflated view tree. It finds thirty-one views by
 * resource id, casts each to its field's type and hands them to the superclass in that class's
 * parameter order. Apart from this, it only tracks whether a rebind is pending. mDirtyFlags is set
 * by invalidateAll and cleared by executeBindings under the instance lock. No variables or
 * observable fields are bound, so setVariable and onFieldChange do nothing with their input.
 */
package com.belretro.pjl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belretro.binding.R;

public class ActivityEnquiryOrderDetailBindingImpl extends ActivityEnquiryOrderDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers decide the wiring, not field names. R.id.textView11 is slot 7 and becomes
        // extraText, and R.id.view8 is slot 5 and becomes separatorView.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.top_contain, 2);
        sViewsWithIds.put(R.id.logo, 3);
        sViewsWithIds.put(R.id.name, 4);
        sViewsWithIds.put(R.id.view8, 5);
        sViewsWithIds.put(R.id.vin_content, 6);
        sViewsWithIds.put(R.id.textView11, 7);
        sViewsWithIds.put(R.id.vin_num, 8);
        sViewsWithIds.put(R.id.order_menu_image, 9);
        sViewsWithIds.put(R.id.buy_msg, 10);
        sViewsWithIds.put(R.id.buy_msg_contain, 11);
        sViewsWithIds.put(R.id.customer_icon, 12);
        sViewsWithIds.put(R.id.custom_msg, 13);
        sViewsWithIds.put(R.id.nick_name, 14);
        sViewsWithIds.put(R.id.type, 15);
        sViewsWithIds.put(R.id.location, 16);
        sViewsWithIds.put(R.id.im, 17);
        sViewsWithIds.put(R.id.detail_group, 18);
        sViewsWithIds.put(R.id.part_recyclerView, 19);
        sViewsWithIds.put(R.id.note_content, 20);
        sViewsWithIds.put(R.id.note, 21);
        sViewsWithIds.put(R.id.flexbox, 22);
        sViewsWithIds.put(R.id.consume_contain, 23);
        sViewsWithIds.put(R.id.offer_name, 24);
        sViewsWithIds.put(R.id.line, 25);
        sViewsWithIds.put(R.id.num_offer, 26);
        sViewsWithIds.put(R.id.line2, 27);
        sViewsWithIds.put(R.id.offer_list, 28);
        sViewsWithIds.put(R.id.bottom_menu, 29);
        sViewsWithIds.put(R.id.phone, 30);
        sViewsWithIds.put(R.id.offer, 31);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityEnquiryOrderDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 32 slots: the root at 0 plus ids 1 to 31. A new id added to the map needs this
        // size raised, or its slot index falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ActivityEnquiryOrderDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order. The first argument is
        // slot 29 (R.id.bottom_menu), which becomes bottomMenuLayout. If the view at an id has a
        // different type, its cast throws ClassCastException during construction.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.FrameLayout) bindings[13]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[27]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[31]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ImageView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[7]
            , (com.belretro.pjl.view.CusToolbar) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        // The root here is a RelativeLayout. Its plain tag is cleared, and setRootTag then links
        // this binding to the root view so the binding can be found from it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The binding starts out dirty, so hasPendingBindings is true right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Field initialisers run after the super call, so the all-ones start value is
                // already in place and this replaces it with 1. Either value counts as pending.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings to run later instead of running it here.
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
        // Returns true for any id and keeps none of the values.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the base class that no observed field change calls for a rebind.
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means an invalidateAll on another
        // thread lands either before or after, never between the read and the reset. No view is
        // updated here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
