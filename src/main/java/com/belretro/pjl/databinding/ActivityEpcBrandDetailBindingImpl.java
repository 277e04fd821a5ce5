/*
 * Connects the brand detail screen's view tree to typed references without binding any data. A
 * static id-to-slot table drives mapBindings, which fills a 73-slot array. The private constructor
 * casts those slots into the superclass's fields and keeps slot 0, the root ConstraintLayout, in a
 * field of its own. The only changing state is a dirty-flag long under this object's lock:
 * invalidateAll sets it, hasPendingBindings tests it and executeBindings clears it.
 */
package com.belretro.pjl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityEpcBrandDetailBindingImpl extends ActivityEpcBrandDetailBinding {

    /**
     * Null, so mapBindings treats the layout as having no included layouts to bind separately.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Id-to-slot table for mapBindings. Slots 1 to 72 are named here and slot 0 is the root, which
     * gives the 73 passed in the public constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        includedLayouts = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, id toolbar goes to slot 1 and is cast to CusToolbar, and id buy goes to
        // slot 72 and becomes the fourth superclass argument. Changing a number here needs the
        // same change in the private constructor.
        sViewsWithIds.put(com.belretro.binding.R.id.toolbar, 1);
        sViewsWithIds.put(com.belretro.binding.R.id.ll_shop_more, 2);
        sViewsWithIds.put(com.belretro.binding.R.id.img_contain, 3);
        sViewsWithIds.put(com.belretro.binding.R.id.img, 4);
        sViewsWithIds.put(com.belretro.binding.R.id.vin_content, 5);
        sViewsWithIds.put(com.belretro.binding.R.id.vin, 6);
        sViewsWithIds.put(com.belretro.binding.R.id.line, 7);
        sViewsWithIds.put(com.belretro.binding.R.id.brand, 8);
        sViewsWithIds.put(com.belretro.binding.R.id.view_make_name, 9);
        sViewsWithIds.put(com.belretro.binding.R.id.ln_make_name, 10);
        sViewsWithIds.put(com.belretro.binding.R.id.make_name, 11);
        sViewsWithIds.put(com.belretro.binding.R.id.view_mod2_name, 12);
        sViewsWithIds.put(com.belretro.binding.R.id.ln_mod2_name, 13);
        sViewsWithIds.put(com.belretro.binding.R.id.mod2_name, 14);
        sViewsWithIds.put(com.belretro.binding.R.id.view_mod3_name, 15);
        sViewsWithIds.put(com.belretro.binding.R.id.ln_mod3_name, 16);
        sViewsWithIds.put(com.belretro.binding.R.id.mod3_name, 17);
        sViewsWithIds.put(com.belretro.binding.R.id.vin_year, 18);
        sViewsWithIds.put(com.belretro.binding.R.id.year_name, 19);
        sViewsWithIds.put(com.belretro.binding.R.id.year, 20);
        sViewsWithIds.put(com.belretro.binding.R.id.view_engine, 21);
        sViewsWithIds.put(com.belretro.binding.R.id.ln_engine, 22);
        sViewsWithIds.put(com.belretro.binding.R.id.engine, 23);
        sViewsWithIds.put(com.belretro.binding.R.id.view_car_speed, 24);
        sViewsWithIds.put(com.belretro.binding.R.id.ln_car_speed, 25);
        sViewsWithIds.put(com.belretro.binding.R.id.car_speed, 26);
        sViewsWithIds.put(com.belretro.binding.R.id.lin2, 27);
        sViewsWithIds.put(com.belretro.binding.R.id.rl_power_contain, 28);
        sViewsWithIds.put(com.belretro.binding.R.id.power, 29);
        sViewsWithIds.put(com.belretro.binding.R.id.rl_power_contain1, 30);
        sViewsWithIds.put(com.belretro.binding.R.id.power1, 31);
        sViewsWithIds.put(com.belretro.binding.R.id.view_power, 32);
        sViewsWithIds.put(com.belretro.binding.R.id.rl_power_contain2, 33);
        sViewsWithIds.put(com.belretro.binding.R.id.power2, 34);
        sViewsWithIds.put(com.belretro.binding.R.id.line1, 35);
        sViewsWithIds.put(com.belretro.binding.R.id.cc_contain, 36);
        sViewsWithIds.put(com.belretro.binding.R.id.cc, 37);
        sViewsWithIds.put(com.belretro.binding.R.id.line2, 38);
        sViewsWithIds.put(com.belretro.binding.R.id.cc_endurance, 39);
        sViewsWithIds.put(com.belretro.binding.R.id.endurance, 40);
        sViewsWithIds.put(com.belretro.binding.R.id.line3, 41);
        sViewsWithIds.put(com.belretro.binding.R.id.dianchi_type, 42);
        sViewsWithIds.put(com.belretro.binding.R.id.dianchi, 43);
        sViewsWithIds.put(com.belretro.binding.R.id.view_chassis, 44);
        sViewsWithIds.put(com.belretro.binding.R.id.ll_chassis, 45);
        sViewsWithIds.put(com.belretro.binding.R.id.chassis, 46);
        sViewsWithIds.put(com.belretro.binding.R.id.lin4, 47);
        sViewsWithIds.put(com.belretro.binding.R.id.ll_fuel, 48);
        sViewsWithIds.put(com.belretro.binding.R.id.fuel, 49);
        sViewsWithIds.put(com.belretro.binding.R.id.view_car_structure, 50);
        sViewsWithIds.put(com.belretro.binding.R.id.ln_car_structure, 51);
        sViewsWithIds.put(com.belretro.binding.R.id.car_structure, 52);
        sViewsWithIds.put(com.belretro.binding.R.id.v_front_break, 53);
        sViewsWithIds.put(com.belretro.binding.R.id.ln_front_break, 54);
        sViewsWithIds.put(com.belretro.binding.R.id.front_break, 55);
        sViewsWithIds.put(com.belretro.binding.R.id.v_back_break, 56);
        sViewsWithIds.put(com.belretro.binding.R.id.ln_back_break, 57);
        sViewsWithIds.put(com.belretro.binding.R.id.back_break, 58);
        sViewsWithIds.put(com.belretro.binding.R.id.v_pause_type, 59);
        sViewsWithIds.put(com.belretro.binding.R.id.ln_pause_type, 60);
        sViewsWithIds.put(com.belretro.binding.R.id.pause_type, 61);
        sViewsWithIds.put(com.belretro.binding.R.id.view_motion_type, 62);
        sViewsWithIds.put(com.belretro.binding.R.id.ln_motion_type, 63);
        sViewsWithIds.put(com.belretro.binding.R.id.motion_type, 64);
        sViewsWithIds.put(com.belretro.binding.R.id.change_vin2, 65);
        sViewsWithIds.put(com.belretro.binding.R.id.recyclerView, 66);
        sViewsWithIds.put(com.belretro.binding.R.id.change_vin3, 67);
        sViewsWithIds.put(com.belretro.binding.R.id.change_vin, 68);
        sViewsWithIds.put(com.belretro.binding.R.id.change_vin1, 69);
        sViewsWithIds.put(com.belretro.binding.R.id.bottom_menu, 70);
        sViewsWithIds.put(com.belretro.binding.R.id.share, 71);
        sViewsWithIds.put(com.belretro.binding.R.id.buy, 72);
    }
    /**
     * The root ConstraintLayout from slot 0, kept here because none of the superclass constructor
     * arguments is bindings[0].
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Pending-rebind bits guarded by this object's lock. It starts at -1, with all bits set, and
     * the constructor's invalidateAll resets it to 0x1.
     */
    private long mDirtyFlags = -1;

    /**
     * mapBindings searches root using sViewsWithIds and returns an array of 73 entries, one above
     * the highest slot 72. The result feeds the private constructor.
     */
    public ActivityEpcBrandDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 73, includedLayouts, sViewsWithIds));
    }

    /**
     * Each cast slot is passed by position, so the superclass's parameter order fixes which field
     * gets which view. A view of another type at an id makes its cast throw.
     */
    private ActivityEpcBrandDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields are declared, which matches the constant false from
        // onFieldChange.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[58]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[70]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[72]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[52]
                , (android.widget.TextView) bindings[37]
                , (android.widget.LinearLayout) bindings[36]
                , (android.widget.LinearLayout) bindings[39]
                , (android.widget.TextView) bindings[68]
                , (android.view.View) bindings[69]
                , (android.view.View) bindings[65]
                , (android.view.View) bindings[67]
                , (android.widget.TextView) bindings[46]
                , (android.widget.TextView) bindings[43]
                , (android.widget.LinearLayout) bindings[42]
                , (android.widget.TextView) bindings[40]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[55]
                , (android.widget.TextView) bindings[49]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.FrameLayout) bindings[3]
                , (android.view.View) bindings[27]
                , (android.view.View) bindings[47]
                , (android.view.View) bindings[7]
                , (android.view.View) bindings[35]
                , (android.view.View) bindings[38]
                , (android.view.View) bindings[41]
                , (android.widget.LinearLayout) bindings[45]
                , (android.widget.LinearLayout) bindings[48]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[57]
                , (android.widget.LinearLayout) bindings[25]
                , (android.widget.LinearLayout) bindings[51]
                , (android.widget.LinearLayout) bindings[22]
                , (android.widget.LinearLayout) bindings[54]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.LinearLayout) bindings[63]
                , (android.widget.LinearLayout) bindings[60]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[64]
                , (android.widget.TextView) bindings[61]
                , (android.widget.TextView) bindings[29]
                , (android.widget.TextView) bindings[31]
                , (android.widget.TextView) bindings[34]
                , (androidx.recyclerview.widget.RecyclerView) bindings[66]
                , (android.widget.LinearLayout) bindings[28]
                , (android.widget.LinearLayout) bindings[30]
                , (android.widget.LinearLayout) bindings[33]
                , (android.widget.TextView) bindings[71]
                , (com.belretro.pjl.view.CusToolbar) bindings[1]
                , (android.view.View) bindings[56]
                , (android.view.View) bindings[53]
                , (android.view.View) bindings[59]
                , (android.view.View) bindings[24]
                , (android.view.View) bindings[50]
                , (android.view.View) bindings[44]
                , (android.view.View) bindings[21]
                , (android.view.View) bindings[9]
                , (android.view.View) bindings[12]
                , (android.view.View) bindings[15]
                , (android.view.View) bindings[62]
                , (android.view.View) bindings[32]
                , (android.widget.TextView) bindings[6]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[19]
        );
        // Assigned only after super returns, because Java allows no assignment to this class's
        // final fields before the superclass constructor completes.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the layout gave the slot-0 view, then setRootTag attaches this binding to
        // root for later lookup.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Queues the first rebind. It only clears the flag, because this class evaluates no
        // expressions.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x1 under the lock, then schedules a rebind through
     * requestRebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until the first executeBindings and again after every invalidateAll.
     * It is false once the flags are cleared.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps no variables: both arguments are ignored and true comes back for every id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * No observable fields are registered, so there is never a change to act on and false is
     * returned.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads and zeroes mDirtyFlags in one synchronized block, so a concurrent invalidateAll cannot
     * slip between the two steps. No views are updated afterwards.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
