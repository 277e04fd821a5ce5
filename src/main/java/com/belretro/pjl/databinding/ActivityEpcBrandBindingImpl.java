/*
 * Binds the brand screen's inflated view tree to typed view references and binds no data. A static
 * table pairs each resource id with a slot number. The public constructor has mapBindings walk the
 * tree and fill an 81-slot array from that table. The private constructor then casts each slot to
 * its view type and passes the views to the superclass in the superclass's parameter order. The
 * only mutable state is one dirty-flag long, guarded by this object's lock: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it.
 */
package com.belretro.pjl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityEpcBrandBindingImpl extends ActivityEpcBrandBinding {

    /**
     * Null tells mapBindings there are no included layouts whose own bindings it must build.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps each layout resource id to the slot in the bindings array where mapBindings puts the
     * matching view. Slot 0 is read as the root below, and the highest slot here is 80, which is
     * why the array is sized 81.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        includedLayouts = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Example of the pairing: the view with id toolbar lands in bindings[1], which the private
        // constructor casts to CusToolbar. The slot numbers mean nothing beyond matching that
        // constructor's indices, so any edit here must be mirrored there.
        sViewsWithIds.put(com.belretro.binding.R.id.toolbar, 1);
        sViewsWithIds.put(com.belretro.binding.R.id.scrollView, 2);
        sViewsWithIds.put(com.belretro.binding.R.id.detail, 3);
        sViewsWithIds.put(com.belretro.binding.R.id.rc_brand, 4);
        sViewsWithIds.put(com.belretro.binding.R.id.img_brand_bg, 5);
        sViewsWithIds.put(com.belretro.binding.R.id.img_add, 6);
        sViewsWithIds.put(com.belretro.binding.R.id.img_vin_brand, 7);
        sViewsWithIds.put(com.belretro.binding.R.id.brand_name, 8);
        sViewsWithIds.put(com.belretro.binding.R.id.line, 9);
        sViewsWithIds.put(com.belretro.binding.R.id.brand_model, 10);
        sViewsWithIds.put(com.belretro.binding.R.id.brand_detail, 11);
        sViewsWithIds.put(com.belretro.binding.R.id.brand_detail1, 12);
        sViewsWithIds.put(com.belretro.binding.R.id.tv_jinkou, 13);
        sViewsWithIds.put(com.belretro.binding.R.id.tv_vin, 14);
        sViewsWithIds.put(com.belretro.binding.R.id.vin_detail, 15);
        sViewsWithIds.put(com.belretro.binding.R.id.img_shadow, 16);
        sViewsWithIds.put(com.belretro.binding.R.id.rv_img, 17);
        sViewsWithIds.put(com.belretro.binding.R.id.ad_img1, 18);
        sViewsWithIds.put(com.belretro.binding.R.id.menu_contain, 19);
        sViewsWithIds.put(com.belretro.binding.R.id.search_title, 20);
        sViewsWithIds.put(com.belretro.binding.R.id.lv_artificial_service, 21);
        sViewsWithIds.put(com.belretro.binding.R.id.tv_artificial_service, 22);
        sViewsWithIds.put(com.belretro.binding.R.id.near_shop_contain3, 23);
        sViewsWithIds.put(com.belretro.binding.R.id.img_near_shop2, 24);
        sViewsWithIds.put(com.belretro.binding.R.id.near_shop_tex2, 25);
        sViewsWithIds.put(com.belretro.binding.R.id.shop_contain2, 26);
        sViewsWithIds.put(com.belretro.binding.R.id.img_epc_shop, 27);
        sViewsWithIds.put(com.belretro.binding.R.id.epc_shop_text1, 28);
        sViewsWithIds.put(com.belretro.binding.R.id.epc_buy_contain1, 29);
        sViewsWithIds.put(com.belretro.binding.R.id.img_epc_buy1, 30);
        sViewsWithIds.put(com.belretro.binding.R.id.epc_buy_text1, 31);
        sViewsWithIds.put(com.belretro.binding.R.id.byj_contain1, 32);
        sViewsWithIds.put(com.belretro.binding.R.id.img_byj1, 33);
        sViewsWithIds.put(com.belretro.binding.R.id.byj_text1, 34);
        sViewsWithIds.put(com.belretro.binding.R.id.epc_contain1, 35);
        sViewsWithIds.put(com.belretro.binding.R.id.img_jgt1, 36);
        sViewsWithIds.put(com.belretro.binding.R.id.jgt_text1, 37);
        sViewsWithIds.put(com.belretro.binding.R.id.epc_super_contain, 38);
        sViewsWithIds.put(com.belretro.binding.R.id.img_epc_super, 39);
        sViewsWithIds.put(com.belretro.binding.R.id.epc_super_text, 40);
        sViewsWithIds.put(com.belretro.binding.R.id.epc_fac_contain, 41);
        sViewsWithIds.put(com.belretro.binding.R.id.img_epc_fac, 42);
        sViewsWithIds.put(com.belretro.binding.R.id.epc_fac_text, 43);
        sViewsWithIds.put(com.belretro.binding.R.id.byj_contain, 44);
        sViewsWithIds.put(com.belretro.binding.R.id.img_byj, 45);
        sViewsWithIds.put(com.belretro.binding.R.id.byj_text, 46);
        sViewsWithIds.put(com.belretro.binding.R.id.epc_contain, 47);
        sViewsWithIds.put(com.belretro.binding.R.id.img_jgt, 48);
        sViewsWithIds.put(com.belretro.binding.R.id.jgt_text, 49);
        sViewsWithIds.put(com.belretro.binding.R.id.near_shop_contain1, 50);
        sViewsWithIds.put(com.belretro.binding.R.id.img_near_shop1, 51);
        sViewsWithIds.put(com.belretro.binding.R.id.near_shop_text1, 52);
        sViewsWithIds.put(com.belretro.binding.R.id.near_shop, 53);
        sViewsWithIds.put(com.belretro.binding.R.id.shop_title, 54);
        sViewsWithIds.put(com.belretro.binding.R.id.cl_manual_service, 55);
        sViewsWithIds.put(com.belretro.binding.R.id.tv_manual_service, 56);
        sViewsWithIds.put(com.belretro.binding.R.id.near_shop_contain, 57);
        sViewsWithIds.put(com.belretro.binding.R.id.img_near_shop, 58);
        sViewsWithIds.put(com.belretro.binding.R.id.near_shop_text, 59);
        sViewsWithIds.put(com.belretro.binding.R.id.shop_contain, 60);
        sViewsWithIds.put(com.belretro.binding.R.id.img_epc_shop1, 61);
        sViewsWithIds.put(com.belretro.binding.R.id.epc_shop_text, 62);
        sViewsWithIds.put(com.belretro.binding.R.id.epc_buy_contain, 63);
        sViewsWithIds.put(com.belretro.binding.R.id.img_epc_buy, 64);
        sViewsWithIds.put(com.belretro.binding.R.id.epc_buy_text, 65);
        sViewsWithIds.put(com.belretro.binding.R.id.empty_contain, 66);
        sViewsWithIds.put(com.belretro.binding.R.id.img_empty, 67);
        sViewsWithIds.put(com.belretro.binding.R.id.empty_text, 68);
        sViewsWithIds.put(com.belretro.binding.R.id.near_shop1, 69);
        sViewsWithIds.put(com.belretro.binding.R.id.shop_title1, 70);
        sViewsWithIds.put(com.belretro.binding.R.id.nav, 71);
        sViewsWithIds.put(com.belretro.binding.R.id.vp_super, 72);
        sViewsWithIds.put(com.belretro.binding.R.id.near_shop2, 73);
        sViewsWithIds.put(com.belretro.binding.R.id.shop_title4, 74);
        sViewsWithIds.put(com.belretro.binding.R.id.shop_title2, 75);
        sViewsWithIds.put(com.belretro.binding.R.id.shop_title3, 76);
        sViewsWithIds.put(com.belretro.binding.R.id.view4, 77);
        sViewsWithIds.put(com.belretro.binding.R.id.rv_super, 78);
        sViewsWithIds.put(com.belretro.binding.R.id.rv_fac, 79);
        // This is the highest slot. The count passed to mapBindings must stay one above it, so a
        // view added after this one means raising 81.
        sViewsWithIds.put(com.belretro.binding.R.id.empty_bg, 80);
    }

    /**
     * Bit set of pending rebinds, read and written only under this object's lock. The initial -1
     * sets every bit, and the constructor's invalidateAll then replaces it with 0x1.
     */
    private long mDirtyFlags = -1;

    /**
     * Entry point after inflation: mapBindings walks root and returns 81 slots, each holding the
     * view whose id maps to that index in sViewsWithIds. Slot 0 is read as the root
     * ConstraintLayout by the private constructor.
     */
    public ActivityEpcBrandBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 81, includedLayouts, sViewsWithIds));
    }

    /**
     * Casts every slot to its view type and passes it by position, so the superclass's parameter
     * order decides which field each view fills. If the view at an id changes type in the layout,
     * the matching cast throws ClassCastException.
     */
    private ActivityEpcBrandBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which is why onFieldChange never has
        // anything to handle.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[18]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[32]
                , (android.widget.TextView) bindings[46]
                , (android.widget.TextView) bindings[34]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[55]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (android.view.View) bindings[80]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[66]
                , (android.widget.TextView) bindings[68]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[63]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[29]
                , (android.widget.TextView) bindings[65]
                , (android.widget.TextView) bindings[31]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[47]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[35]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
                , (android.widget.TextView) bindings[43]
                , (android.widget.TextView) bindings[62]
                , (android.widget.TextView) bindings[28]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
                , (android.widget.TextView) bindings[40]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[45]
                , (android.widget.ImageView) bindings[33]
                , (android.widget.ImageView) bindings[67]
                , (android.widget.ImageView) bindings[64]
                , (android.widget.ImageView) bindings[30]
                , (android.widget.ImageView) bindings[42]
                , (android.widget.ImageView) bindings[27]
                , (android.widget.ImageView) bindings[61]
                , (android.widget.ImageView) bindings[39]
                , (android.widget.ImageView) bindings[48]
                , (android.widget.ImageView) bindings[36]
                , (android.widget.ImageView) bindings[58]
                , (android.widget.ImageView) bindings[51]
                , (android.widget.ImageView) bindings[24]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.TextView) bindings[49]
                , (android.widget.TextView) bindings[37]
                , (android.view.View) bindings[9]
                , (android.widget.LinearLayout) bindings[21]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
                , (com.view.magicindicator.MagicIndicator) bindings[71]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[53]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[69]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[73]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[57]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[50]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[23]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[59]
                , (android.widget.TextView) bindings[52]
                , (android.widget.RelativeLayout) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[79]
                , (android.widget.RelativeLayout) bindings[17]
                , (androidx.recyclerview.widget.RecyclerView) bindings[78]
                , (androidx.core.widget.NestedScrollView) bindings[2]
                , (android.widget.RelativeLayout) bindings[20]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[60]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[26]
                , (android.widget.TextView) bindings[54]
                , (android.widget.LinearLayout) bindings[70]
                , (android.widget.TextView) bindings[75]
                , (android.widget.TextView) bindings[76]
                , (android.widget.RelativeLayout) bindings[74]
                , (com.belretro.pjl.view.CusToolbar) bindings[1]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[56]
                , (android.widget.TextView) bindings[14]
                , (android.view.View) bindings[77]
                , (android.widget.TextView) bindings[15]
                , (androidx.viewpager.widget.ViewPager) bindings[72]
        );
        // thirdCardLayout is the slot-0 view. Its tag from the layout is cleared, and setRootTag
        // then stores this binding on root so the binding can be looked up from the view later.
        this.thirdCardLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings runs once. With no
        // expressions, that pass only clears the flag.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x1 rather than merging earlier bits. The lock covers only that
     * write, and requestRebind is called after it is released.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports true from construction until executeBindings runs, and again after each
     * invalidateAll. Reading under the lock makes a write from another thread visible here.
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
     * Ignores both the id and the value and returns true for any id, so nothing set here reaches
     * the views.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Returns false because zero local fields are registered, so there is no observed object whose
     * change could call for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and zeroes the flags in one locked step, so an invalidateAll from another thread
     * between the read and the clear cannot be lost. No binding expressions follow, so no view is
     * written afterwards.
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
