/*
 * Builds the concrete binding for the user-center shop layout. A static table maps each view id to
 * a slot, the public constructor has mapBindings walk the inflated tree into a 75-entry array, and
 * the private constructor casts the slots and hands them to the parent in its fixed order.
 * mDirtyFlags, guarded by synchronized(this), is the only mutable state: invalidateAll sets it and
 * requests a rebind, hasPendingBindings reads it, and executeBindings clears it. No variables or
 * observable fields are bound, so a rebind writes to no view.
 */
package com.belretro.pjl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belretro.binding.R;

public class FragmentUserCenterShopBindingImpl extends FragmentUserCenterShopBinding {

    /**
     * Null tells mapBindings there are no included layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIds;
    static {
        includedLayouts = null;
        // Built once when the class loads and only read afterwards. Slots 0 and 1 have no entry
        // because mapBindings fills them from the tags on the root FrameLayout and the inner
        // ConstraintLayout.
        viewIds = new android.util.SparseIntArray();
        // Values run from 2 to 74 with no gaps or repeats, and each is the bindings index the
        // private constructor casts. Adding a view means adding an entry here, raising the 75
        // passed to mapBindings, and inserting the cast at the right place in the parent's order.
        viewIds.put(R.id.layout_create_order, 2);
        viewIds.put(R.id.layout_switch_tip, 3);
        viewIds.put(R.id.swipe_refresh, 4);
        viewIds.put(R.id.top_bg, 5);
        viewIds.put(R.id.img_head, 6);
        viewIds.put(R.id.tv_name, 7);
        viewIds.put(R.id.tv_vip_status, 8);
        viewIds.put(R.id.tv_xufei, 9);
        viewIds.put(R.id.tv_switch, 10);
        viewIds.put(R.id.tv_service, 11);
        viewIds.put(R.id.shop_show_contain, 12);
        viewIds.put(R.id.shop_show_tip, 13);
        viewIds.put(R.id.marqueeView, 14);
        viewIds.put(R.id.tv_show_shop_more, 15);
        viewIds.put(R.id.withdrawal_contain, 16);
        // Example: the view with id cl_pu_contain lands at bindings[17], which the private
        // constructor casts to ConstraintLayout and passes as the fourth view, where it becomes
        // puContain.
        viewIds.put(R.id.cl_pu_contain, 17);
        viewIds.put(R.id.tv_pu_money, 18);
        viewIds.put(R.id.tv_sign, 19);
        viewIds.put(R.id.tv_wait_money, 20);
        viewIds.put(R.id.img_money_question, 21);
        viewIds.put(R.id.line, 22);
        viewIds.put(R.id.fl_withdraw, 23);
        viewIds.put(R.id.tv_withdrawal, 24);
        viewIds.put(R.id.fl_apply_vin, 25);
        viewIds.put(R.id.tv_apply_vin, 26);
        viewIds.put(R.id.apply_vin_question, 27);
        viewIds.put(R.id.cl_order_contain, 28);
        viewIds.put(R.id.tv_order_msg, 29);
        viewIds.put(R.id.tv_all_order, 30);
        viewIds.put(R.id.rl_create_order, 31);
        viewIds.put(R.id.img_order, 32);
        viewIds.put(R.id.rl_wait_pay, 33);
        viewIds.put(R.id.img_wait_pay, 34);
        viewIds.put(R.id.tv_pay_count, 35);
        viewIds.put(R.id.rl_send_good, 36);
        viewIds.put(R.id.img_send_good, 37);
        viewIds.put(R.id.tv_send_count, 38);
        viewIds.put(R.id.rl_refund, 39);
        viewIds.put(R.id.img_refund, 40);
        viewIds.put(R.id.tv_refund_count, 41);
        viewIds.put(R.id.cl_shop_contain, 42);
        viewIds.put(R.id.tv_shop_msg, 43);
        viewIds.put(R.id.rl_shop_msg, 44);
        viewIds.put(R.id.img_shop_msg, 45);
        viewIds.put(R.id.rl_pro_manager, 46);
        viewIds.put(R.id.img_pro_manager, 47);
        viewIds.put(R.id.rl_analytic_statistics, 48);
        viewIds.put(R.id.img_analytic_statistics, 49);
        viewIds.put(R.id.rl_my_bill, 50);
        viewIds.put(R.id.img_my_bill, 51);
        viewIds.put(R.id.cl_pjl_contain, 52);
        viewIds.put(R.id.tv_pjl_msg, 53);
        viewIds.put(R.id.rl_invitation_msg, 54);
        viewIds.put(R.id.img_invitation_msg, 55);
        viewIds.put(R.id.rl_search_recode, 56);
        viewIds.put(R.id.img_search_recode, 57);
        viewIds.put(R.id.rl_vin_fix, 58);
        viewIds.put(R.id.img_vin_fix, 59);
        viewIds.put(R.id.rl_user_share, 60);
        viewIds.put(R.id.img_user_share, 61);
        viewIds.put(R.id.rl_user_bind_weixin, 62);
        viewIds.put(R.id.img_user_bind_weixin, 63);
        viewIds.put(R.id.tv_bind_wx_status, 64);
        viewIds.put(R.id.rl_user_service, 65);
        viewIds.put(R.id.img_user_service, 66);
        viewIds.put(R.id.rl_help_center, 67);
        viewIds.put(R.id.img_help_center, 68);
        viewIds.put(R.id.rl_user_account_manager, 69);
        viewIds.put(R.id.img_user_account_manager, 70);
        viewIds.put(R.id.tv_about, 71);
        viewIds.put(R.id.fl_switch_user_type, 72);
        viewIds.put(R.id.tv_switch_type, 73);
        viewIds.put(R.id.gray_bg, 74);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;
    /**
     * rootLayout is slot 1, the ConstraintLayout inside the FrameLayout held in slot 0; neither
     * gets a public field.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentUserCenterShopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 74 is the highest slot, hence 75 entries. mapBindings walks the tree once here, so views
        // are located only at construction.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 75, includedLayouts, viewIds));
    }
    /**
     * Kept separate from the public constructor so the array can be computed before the super
     * call, which must be the first statement.
     */
    private FragmentUserCenterShopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, so no observables are tracked. Each cast takes the slot
        // of its id, from bindings[27] (apply_vin_question) first to bindings[16]
        // (withdrawal_contain) last; a slot holding a view of another type throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[52]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.widget.FrameLayout) bindings[72]
            , (android.widget.FrameLayout) bindings[23]
            , (android.view.View) bindings[74]
            , (android.widget.ImageView) bindings[49]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[6]
            , (android.widget.ImageView) bindings[68]
            , (android.widget.ImageView) bindings[55]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[57]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[70]
            , (android.widget.ImageView) bindings[63]
            , (android.widget.ImageView) bindings[66]
            , (android.widget.ImageView) bindings[61]
            , (android.widget.ImageView) bindings[59]
            , (android.widget.ImageView) bindings[34]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[22]
            , (com.marqueeview.MarqueeView) bindings[14]
            , (android.widget.RelativeLayout) bindings[48]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[67]
            , (android.widget.RelativeLayout) bindings[54]
            , (android.widget.RelativeLayout) bindings[50]
            , (android.widget.RelativeLayout) bindings[46]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.RelativeLayout) bindings[56]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.RelativeLayout) bindings[44]
            , (android.widget.RelativeLayout) bindings[69]
            , (android.widget.RelativeLayout) bindings[62]
            , (android.widget.RelativeLayout) bindings[65]
            , (android.widget.RelativeLayout) bindings[60]
            , (android.widget.RelativeLayout) bindings[58]
            , (android.widget.RelativeLayout) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[71]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[73]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            );
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        // Clears the marker tag mapBindings used to find this view, leaving the tag free for other
        // code.
        this.rootFrame.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so the library can later return it for that view.
        setRootTag(root);
        // Marks the binding dirty and requests the first rebind; hasPendingBindings returns true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Pairs with the locks in hasPendingBindings and executeBindings, so the flag is always
        // read and written under one monitor.
        synchronized(this) {
                // Bit 0 is the only flag because there are no variables to mark separately. It
                // overwrites the initial all-ones value, so the flags equal 1 after construction.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Example: right after construction the flags are 1, so this returns true; once
        // executeBindings has set them to 0, it returns false.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of zero there are no tracked fields, so no change can call for
        // a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing, since there is no variable for the value to
        // go to.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under one lock, so an invalidateAll that arrives
            // afterwards leaves a fresh flag for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            // The snapshot is not read again: with no bound expressions, a pass only clears the
            // pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
