/*
 * Connects the inflated repair order form to the view fields of ActivityRepairBuyBinding.
 * mapBindings walks the view tree from the root and fills a 28-slot array: slot 0 holds the root,
 * and each id listed in sViewsWithIds goes to its mapped slot. The private constructor casts every
 * slot to the type the superclass expects and passes it on. It then tags the root with this
 * binding and requests a first bind pass. Because the layout has no variables, bind passes only
 * reset the dirty flag.
 */
package com.belretro.pjl.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belretro.binding.R;

public class ActivityRepairBuyBindingImpl extends ActivityRepairBuyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to the bindings slot it fills. With slot 0 taken by the root, the 27 ids
        // occupy slots 1 to 27.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.vin_contain, 2);
        sViewsWithIds.put(R.id.vin_edit, 3);
        sViewsWithIds.put(R.id.scan, 4);
        sViewsWithIds.put(R.id.line3, 5);
        sViewsWithIds.put(R.id.add_brand, 6);
        sViewsWithIds.put(R.id.img_brand, 7);
        sViewsWithIds.put(R.id.brand_title, 8);
        sViewsWithIds.put(R.id.band_icon, 9);
        sViewsWithIds.put(R.id.brand_name, 10);
        sViewsWithIds.put(R.id.polygon, 11);
        sViewsWithIds.put(R.id.vin, 12);
        sViewsWithIds.put(R.id.edit_msg, 13);
        sViewsWithIds.put(R.id.other_setting, 14);
        sViewsWithIds.put(R.id.pic_title, 15);
        sViewsWithIds.put(R.id.pic_sum, 16);
        sViewsWithIds.put(R.id.line, 17);
        sViewsWithIds.put(R.id.pic_group, 18);
        sViewsWithIds.put(R.id.add_pic, 19);
        sViewsWithIds.put(R.id.pic, 20);
        sViewsWithIds.put(R.id.textView10, 21);
        sViewsWithIds.put(R.id.location_group, 22);
        sViewsWithIds.put(R.id.location_title, 23);
        sViewsWithIds.put(R.id.location, 24);
        sViewsWithIds.put(R.id.order_menu_image, 25);
        sViewsWithIds.put(R.id.post, 26);
        sViewsWithIds.put(R.id.keyboardViewPlace, 27);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public ActivityRepairBuyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 28 is the root plus the 27 mapped ids; a smaller value would leave higher slots
        // out of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityRepairBuyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in superclass parameter order: add_brand (slot 6) goes first as a
        // ConstraintLayout, and vin_edit (slot 3) goes last as an EditText. Each cast has to match
        // the view class in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[13]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[27]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.ImageView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.ImageView) bindings[20]
            , (com.google.android.flexbox.FlexboxLayout) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[21]
            , (com.belretro.pjl.view.CusToolbar) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.EditText) bindings[3]
            );
        // Slot 0 is the root view itself, which mapBindings stores before matching any ids.
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag the layout placed on the root for mapBindings to recognise it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-bits initial value of mDirtyFlags with 1 and asks the base class to
        // schedule the first, empty bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock as invalidateAll and executeBindings, so a flag set on another thread
        // is seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so any id returns true and the object is not kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, and returning false means no field
        // change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and resets them so hasPendingBindings turns false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
