/*
 * Attaches a layout of 33 views with ids plus a RelativeLayout root to
 * ActivitySuperShopDetailBinding. mapBindings fills a 34-slot array from the static id table. The
 * private constructor casts each slot into the superclass constructor, including the root at slot
 * 0, which is handed up rather than kept in a field of this class. One flag word, read and written
 * only under the object's lock, marks whether a rebind is pending. invalidateAll sets it and asks
 * for a rebind, hasPendingBindings tests it, and executeBindings zeroes it. No variables or
 * observable fields are bound.
 */
package com.belretro.pjl.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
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

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.belretro.binding.R;
import com.belretro.pjl.view.CusToolbar;
import com.belretro.pjl.view.ExpandTextView;

public class ActivitySuperShopDetailBindingImpl extends ActivitySuperShopDetailBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers run from 1 to 33 without gaps and must stay in step with the casts below.
        // For example, et_name is 23, et_phone 24 and et_msg 25, and the three EditText arguments
        // are passed in the order msg, name, phone.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.scrollview, 2);
        sViewsWithIds.put(R.id.img_brand_bg, 3);
        sViewsWithIds.put(R.id.tv_attention, 4);
        sViewsWithIds.put(R.id.white_top, 5);
        sViewsWithIds.put(R.id.img_brand, 6);
        sViewsWithIds.put(R.id.img_whole_vehicle, 7);
        sViewsWithIds.put(R.id.tv_brand_name, 8);
        sViewsWithIds.put(R.id.tv_info, 9);
        sViewsWithIds.put(R.id.brand_line, 10);
        sViewsWithIds.put(R.id.ll_check_super, 11);
        sViewsWithIds.put(R.id.tv_add_vip, 12);
        sViewsWithIds.put(R.id.brand_line1, 13);
        sViewsWithIds.put(R.id.tv_connect_title, 14);
        sViewsWithIds.put(R.id.ll_shop_msg, 15);
        sViewsWithIds.put(R.id.rv_shop_detail, 16);
        sViewsWithIds.put(R.id.ll_location, 17);
        sViewsWithIds.put(R.id.iv_address, 18);
        sViewsWithIds.put(R.id.tv_address, 19);
        sViewsWithIds.put(R.id.rv_shop_DailiList, 20);
        sViewsWithIds.put(R.id.tv_apply_title, 21);
        sViewsWithIds.put(R.id.apply_content, 22);
        sViewsWithIds.put(R.id.et_name, 23);
        sViewsWithIds.put(R.id.et_phone, 24);
        sViewsWithIds.put(R.id.et_msg, 25);
        sViewsWithIds.put(R.id.apply, 26);
        sViewsWithIds.put(R.id.bottom_menu, 27);
        sViewsWithIds.put(R.id.brand_menu, 28);
        sViewsWithIds.put(R.id.brand_menu_img, 29);
        sViewsWithIds.put(R.id.brand_menu_text, 30);
        sViewsWithIds.put(R.id.im_contain, 31);
        sViewsWithIds.put(R.id.im_img, 32);
        sViewsWithIds.put(R.id.im_text, 33);
    }

    public ActivitySuperShopDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 slots: the root plus the 33 ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ActivitySuperShopDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order. The root RelativeLayout from
        // bindings[0] is the ninth argument. img_brand at slot 6 is cast to QMUIRadiusImageView,
        // so the layout must use that view class there or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (TextView) bindings[26]
            , (LinearLayout) bindings[22]
            , (LinearLayout) bindings[27]
            , (View) bindings[10]
            , (View) bindings[13]
            , (ConstraintLayout) bindings[28]
            , (ImageView) bindings[29]
            , (TextView) bindings[30]
            , (RelativeLayout) bindings[0]
            , (EditText) bindings[25]
            , (EditText) bindings[23]
            , (EditText) bindings[24]
            , (ConstraintLayout) bindings[31]
            , (ImageView) bindings[32]
            , (TextView) bindings[33]
            , (QMUIRadiusImageView) bindings[6]
            , (ImageView) bindings[3]
            , (ImageView) bindings[7]
            , (ImageView) bindings[18]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[15]
            , (RecyclerView) bindings[20]
            , (RecyclerView) bindings[16]
            , (NestedScrollView) bindings[2]
            , (CusToolbar) bindings[1]
            , (TextView) bindings[12]
            , (TextView) bindings[19]
            , (TextView) bindings[21]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            , (TextView) bindings[14]
            , (ExpandTextView) bindings[9]
            , (View) bindings[5]
            );
        // rootLayout is not declared in this class, so it resolves to an inherited field. Its tag
        // is cleared once mapBindings has used it, setRootTag records this binding on root, and
        // invalidateAll queues the first bind.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single flag this binding sets; hasPendingBindings counts any nonzero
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
