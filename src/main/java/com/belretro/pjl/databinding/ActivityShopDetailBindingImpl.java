/*
 * Builds the shop detail binding. A static table assigns 56 view ids the slots 1 to 56.
 * mapBindings fills a 57-slot array from the root, and the private constructor casts every slot
 * into the parent's long parameter list. The root, slot 0, becomes the parent's rootLayout field,
 * so there is no separate root field here. With no variables, the only state is a dirty flag that
 * invalidateAll sets and executeBindings clears.
 */
package com.belretro.pjl.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belretro.binding.R;

public class ActivityShopDetailBindingImpl extends ActivityShopDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Null tells mapBindings there are no included layouts to resolve.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow listing order, from scrollView at 1 through send_msg_tv at 56, and every
        // value must stay below the count passed to mapBindings.
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.brand_bg, 2);
        sViewsWithIds.put(R.id.img_brand_no_bg, 3);
        sViewsWithIds.put(R.id.no_bg_text, 4);
        sViewsWithIds.put(R.id.banner, 5);
        sViewsWithIds.put(R.id.detail_contain, 6);
        // The id shopr_name ends up in the parent's shopName field through bindings[7].
        sViewsWithIds.put(R.id.shopr_name, 7);
        sViewsWithIds.put(R.id.shop_enter_year, 8);
        sViewsWithIds.put(R.id.shop_sign_img, 9);
        sViewsWithIds.put(R.id.shop_sign, 10);
        sViewsWithIds.put(R.id.location, 11);
        sViewsWithIds.put(R.id.send_msg, 12);
        sViewsWithIds.put(R.id.line, 13);
        sViewsWithIds.put(R.id.shop_enter_msg, 14);
        sViewsWithIds.put(R.id.day0_num, 15);
        sViewsWithIds.put(R.id.day0_pv, 16);
        sViewsWithIds.put(R.id.day7_pv, 17);
        sViewsWithIds.put(R.id.icon_shop_msg, 18);
        sViewsWithIds.put(R.id.shop_msg_contain, 19);
        sViewsWithIds.put(R.id.shop_style_contain, 20);
        sViewsWithIds.put(R.id.shop_style_title, 21);
        sViewsWithIds.put(R.id.shop_style, 22);
        sViewsWithIds.put(R.id.shop_zhuying_contain, 23);
        sViewsWithIds.put(R.id.shop_zhuying_title, 24);
        sViewsWithIds.put(R.id.expandable_text, 25);
        sViewsWithIds.put(R.id.product_classify_contain, 26);
        sViewsWithIds.put(R.id.product_classify_title, 27);
        sViewsWithIds.put(R.id.product_classify, 28);
        sViewsWithIds.put(R.id.shop_tel_contain, 29);
        // rv_shop_phone in slot 30 becomes phoneRecycler, and rv_shop_qq in slot 35 becomes
        // qqRecycler.
        sViewsWithIds.put(R.id.rv_shop_phone, 30);
        sViewsWithIds.put(R.id.shop_tel_title, 31);
        sViewsWithIds.put(R.id.shop_tel, 32);
        sViewsWithIds.put(R.id.tv_call_phone, 33);
        sViewsWithIds.put(R.id.shop_qq_contain, 34);
        sViewsWithIds.put(R.id.rv_shop_qq, 35);
        sViewsWithIds.put(R.id.shop_adr_contain, 36);
        sViewsWithIds.put(R.id.shop_adr_title, 37);
        sViewsWithIds.put(R.id.shop_adr, 38);
        sViewsWithIds.put(R.id.line2, 39);
        sViewsWithIds.put(R.id.tv_distance, 40);
        sViewsWithIds.put(R.id.right, 41);
        sViewsWithIds.put(R.id.shop_ads_title, 42);
        sViewsWithIds.put(R.id.shop_ads, 43);
        sViewsWithIds.put(R.id.ll_shop_addrs, 44);
        sViewsWithIds.put(R.id.img_shop_addrs, 45);
        sViewsWithIds.put(R.id.addrs_recycle, 46);
        sViewsWithIds.put(R.id.shop_product_list_contain, 47);
        sViewsWithIds.put(R.id.icon_shop_product, 48);
        sViewsWithIds.put(R.id.load_more, 49);
        sViewsWithIds.put(R.id.recyclerView, 50);
        sViewsWithIds.put(R.id.logo, 51);
        sViewsWithIds.put(R.id.back_img, 52);
        sViewsWithIds.put(R.id.back_white_img, 53);
        sViewsWithIds.put(R.id.share, 54);
        sViewsWithIds.put(R.id.white_share, 55);
        // Slot 56 is the highest, which is why the count given to mapBindings is 57.
        sViewsWithIds.put(R.id.send_msg_tv, 56);
    }

    public ActivityShopDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 57 slots: 0 for the root plus the 56 ids above. A lower count would leave the
        // top slots without a place in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 57, sIncludes, sViewsWithIds));
    }
    private ActivityShopDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each of the 57 slots, 0 to 56, is passed exactly once, in the parent's parameter order
        // rather than slot order. For example, bindings[46] (addrs_recycle) goes first into
        // addressRecycler, and bindings[0] goes sixth into rootLayout. A cast that differs from
        // the layout's view type throws ClassCastException during construction.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[46]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.ImageView) bindings[53]
            , (com.banner.Banner) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.belretro.pjl.view.AlignTextView) bindings[25]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[45]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[39]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[11]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[51]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (androidx.recyclerview.widget.RecyclerView) bindings[50]
            , (android.widget.ImageView) bindings[41]
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            , (androidx.recyclerview.widget.RecyclerView) bindings[35]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[56]
            , (android.widget.ImageView) bindings[54]
            , (com.belretro.pjl.view.AlignTextView) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[42]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[47]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (android.widget.TextView) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[40]
            , (android.widget.ImageView) bindings[55]
            );
        // The root is reached through rootLayout because slot 0 went to the parent. Its layout tag
        // is cleared, and setRootTag then attaches this binding to the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writes happen under the lock so they do not interleave with executeBindings
                // clearing the flags.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings runs, and true again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so any id is accepted and the value is discarded.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step, so an invalidateAll that follows
        // still leaves a pending rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
