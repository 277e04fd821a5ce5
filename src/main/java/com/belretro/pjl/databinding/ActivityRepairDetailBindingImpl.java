/*
 * Connects the inflated repair shop detail layout to the fields of ActivityRepairDetailBinding.
 * mapBindings fills a 37-slot array from the root view, using sViewsWithIds to place each
 * id-tagged view. The private constructor then passes those slots to the superclass in its
 * parameter order. Unlike the sibling bindings, this class keeps no root field of its own and uses
 * the superclass rootLayout instead. The layout has no variables, so bind passes only clear
 * mDirtyFlags.
 */
package com.belretro.pjl.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belretro.binding.R;

public class ActivityRepairDetailBindingImpl extends ActivityRepairDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 36 hold the mapped ids, and slot 0 holds the root. Ids and field names
        // differ: addr fills addressText, and tv_im fills imLabel.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.brand_bg, 2);
        sViewsWithIds.put(R.id.img_brand_no_bg, 3);
        sViewsWithIds.put(R.id.no_bg_text, 4);
        sViewsWithIds.put(R.id.banner, 5);
        sViewsWithIds.put(R.id.detail_contain, 6);
        sViewsWithIds.put(R.id.shopr_name, 7);
        sViewsWithIds.put(R.id.worktime, 8);
        sViewsWithIds.put(R.id.line, 9);
        sViewsWithIds.put(R.id.location_contain, 10);
        sViewsWithIds.put(R.id.addr, 11);
        sViewsWithIds.put(R.id.logo, 12);
        sViewsWithIds.put(R.id.repair_msg_contain, 13);
        sViewsWithIds.put(R.id.repair_car_contain, 14);
        sViewsWithIds.put(R.id.gongwei, 15);
        sViewsWithIds.put(R.id.repair_man_contain, 16);
        sViewsWithIds.put(R.id.worker, 17);
        sViewsWithIds.put(R.id.repair_phone_contain, 18);
        sViewsWithIds.put(R.id.phone, 19);
        sViewsWithIds.put(R.id.servers_contain, 20);
        sViewsWithIds.put(R.id.recyclerView, 21);
        sViewsWithIds.put(R.id.youhui_contain, 22);
        sViewsWithIds.put(R.id.line1, 23);
        sViewsWithIds.put(R.id.youhui_title, 24);
        sViewsWithIds.put(R.id.youhui_text, 25);
        sViewsWithIds.put(R.id.back_img, 26);
        sViewsWithIds.put(R.id.back_white_img, 27);
        sViewsWithIds.put(R.id.share, 28);
        sViewsWithIds.put(R.id.white_share, 29);
        sViewsWithIds.put(R.id.bottom_menu, 30);
        sViewsWithIds.put(R.id.phone_contain, 31);
        sViewsWithIds.put(R.id.icon_phone, 32);
        sViewsWithIds.put(R.id.tv_phone, 33);
        sViewsWithIds.put(R.id.im_contain, 34);
        sViewsWithIds.put(R.id.icon_im, 35);
        sViewsWithIds.put(R.id.tv_im, 36);
    }

    public ActivityRepairDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 37 is one root slot plus the 36 ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private ActivityRepairDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter list. Slot 11 (addr) comes first as
        // addressText, and slot 0, the root, is the seventh argument and becomes rootLayout. A
        // wrong cast here throws ClassCastException when the binding is created.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[27]
            , (com.banner.Banner) bindings[5]
            , (android.widget.LinearLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[23]
            , (android.widget.LinearLayout) bindings[10]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[33]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            );
        // rootLayout is the superclass field set from slot 0 by the super call above, so its tag
        // can only be cleared after that call.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 1 and schedules the first bind pass, which has nothing to apply.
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
        synchronized(this) {
            // Any nonzero flag means a rebind has been requested but executeBindings has not yet
            // run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every id is reported as set and the object is ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so returning false never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and clears them under the lock shared with
            // invalidateAll and hasPendingBindings.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
