/*
 * Builds the 75 view references of its layout from the inflated root and keeps the binding's dirty
 * state. The public constructor has mapBindings walk the tree into a 76-slot array using the
 * id-to-slot table. The private constructor casts each slot and passes it by position to the
 * parent, keeps the FrameLayout root privately, tags the root and invalidates. With no variables,
 * observed fields or included layouts, the binding pass only clears mDirtyFlags, which
 * invalidateAll, hasPendingBindings and executeBindings share under the instance lock.
 */
package com.belretro.pjl.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belretro.binding.R;

public class FragmentUserBindingImpl extends FragmentUserBinding  {

    /**
     * Null because no included layouts take part in binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Read only by mapBindings: it pairs each view id with its slot; ids use slots 1 to 75 and
     * slot 0 holds the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each number here must match the index the private constructor casts: moving
        // layout_switch_tip off slot 1 without changing bindings[1] sends the wrong view to
        // layoutSwitchTip or throws ClassCastException.
        sViewsWithIds.put(R.id.layout_switch_tip, 1);
        sViewsWithIds.put(R.id.refreshLayout, 2);
        sViewsWithIds.put(R.id.scrollview, 3);
        sViewsWithIds.put(R.id.cl_top_contain, 4);
        sViewsWithIds.put(R.id.top_bg, 5);
        sViewsWithIds.put(R.id.img_head, 6);
        sViewsWithIds.put(R.id.tv_name, 7);
        sViewsWithIds.put(R.id.vip_status, 8);
        sViewsWithIds.put(R.id.authentication, 9);
        sViewsWithIds.put(R.id.authentication_contain, 10);
        sViewsWithIds.put(R.id.tv_switch, 11);
        sViewsWithIds.put(R.id.service, 12);
        sViewsWithIds.put(R.id.money_top_contain, 13);
        sViewsWithIds.put(R.id.car_withdrawal_contain, 14);
        sViewsWithIds.put(R.id.withdrawal_contain, 15);
        sViewsWithIds.put(R.id.account_money_question, 16);
        sViewsWithIds.put(R.id.account_money, 17);
        sViewsWithIds.put(R.id.money_sign, 18);
        sViewsWithIds.put(R.id.pu_money, 19);
        sViewsWithIds.put(R.id.pu_money_text, 20);
        sViewsWithIds.put(R.id.withdrawal_button, 21);
        sViewsWithIds.put(R.id.money_detail, 22);
        sViewsWithIds.put(R.id.card_recharge_contain, 23);
        sViewsWithIds.put(R.id.recharge_contain, 24);
        sViewsWithIds.put(R.id.search_money_question, 25);
        sViewsWithIds.put(R.id.search_money_msg, 26);
        sViewsWithIds.put(R.id.search_money_sign, 27);
        sViewsWithIds.put(R.id.pu_search_money, 28);
        sViewsWithIds.put(R.id.pu_search_money_text, 29);
        sViewsWithIds.put(R.id.recharg_button, 30);
        sViewsWithIds.put(R.id.search_money_detail, 31);
        sViewsWithIds.put(R.id.buy_and_sale, 32);
        sViewsWithIds.put(R.id.buy_msg_title, 33);
        sViewsWithIds.put(R.id.buy_msg, 34);
        sViewsWithIds.put(R.id.apply_consumer_msg, 35);
        sViewsWithIds.put(R.id.tv_apply_customer, 36);
        sViewsWithIds.put(R.id.img_apply_qs, 37);
        sViewsWithIds.put(R.id.apply_qs_view, 38);
        // The id textView8 is used as it stands and yields the field textView8.
        sViewsWithIds.put(R.id.textView8, 39);
        sViewsWithIds.put(R.id.view2, 40);
        sViewsWithIds.put(R.id.wait_pay, 41);
        sViewsWithIds.put(R.id.wait_deliery, 42);
        sViewsWithIds.put(R.id.wait_receive, 43);
        sViewsWithIds.put(R.id.all, 44);
        sViewsWithIds.put(R.id.tv_wait_pay_count, 45);
        sViewsWithIds.put(R.id.tv_wait_deliery, 46);
        sViewsWithIds.put(R.id.tv_wait_receive, 47);
        sViewsWithIds.put(R.id.invitation, 48);
        sViewsWithIds.put(R.id.check_record, 49);
        sViewsWithIds.put(R.id.vin_error_history, 50);
        sViewsWithIds.put(R.id.my_ask, 51);
        sViewsWithIds.put(R.id.my_ask_list, 52);
        sViewsWithIds.put(R.id.my_shop_msg, 53);
        sViewsWithIds.put(R.id.my_shop_status_img, 54);
        sViewsWithIds.put(R.id.my_shop_status, 55);
        sViewsWithIds.put(R.id.shop_register, 56);
        sViewsWithIds.put(R.id.repair_msg, 57);
        sViewsWithIds.put(R.id.repair_msg_title, 58);
        sViewsWithIds.put(R.id.repair_register, 59);
        sViewsWithIds.put(R.id.bill_contain, 60);
        sViewsWithIds.put(R.id.my_collection, 61);
        sViewsWithIds.put(R.id.address_manager, 62);
        sViewsWithIds.put(R.id.growth, 63);
        sViewsWithIds.put(R.id.share, 64);
        sViewsWithIds.put(R.id.bind, 65);
        sViewsWithIds.put(R.id.bind_name, 66);
        sViewsWithIds.put(R.id.contract, 67);
        sViewsWithIds.put(R.id.help_center, 68);
        sViewsWithIds.put(R.id.account_manager, 69);
        sViewsWithIds.put(R.id.about_us, 70);
        sViewsWithIds.put(R.id.fl_switch_user_type, 71);
        sViewsWithIds.put(R.id.tv_switch_type, 72);
        sViewsWithIds.put(R.id.shop_view_bottom, 73);
        sViewsWithIds.put(R.id.shadow, 74);
        // 75 is the highest slot, so the array size in the public constructor must stay one more,
        // 76.
        sViewsWithIds.put(R.id.my_invitation, 75);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * -1L sets every bit, so hasPendingBindings is true from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public FragmentUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the filled array, which this call passes straight to the private
        // constructor before anything is assigned.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 76, sIncludes, sViewsWithIds));
    }
    private FragmentUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameters, not slot order: slot 70
        // (about_us) goes first as aboutUs, and slot 75 (my_invitation) is the 35th argument,
        // myInvitation, after aboutUs through myCollection.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[70]
            , (android.widget.LinearLayout) bindings[69]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[16]
            , (android.widget.LinearLayout) bindings[62]
            , (android.widget.LinearLayout) bindings[44]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (android.view.View) bindings[38]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[10]
            , (android.widget.LinearLayout) bindings[60]
            , (android.widget.LinearLayout) bindings[65]
            , (android.widget.TextView) bindings[66]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (androidx.cardview.widget.CardView) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[23]
            , (android.widget.LinearLayout) bindings[49]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[67]
            , (android.widget.LinearLayout) bindings[71]
            , (android.widget.LinearLayout) bindings[63]
            , (android.widget.LinearLayout) bindings[68]
            , (android.widget.ImageView) bindings[37]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[48]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[22]
            , (android.widget.TextView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.LinearLayout) bindings[61]
            , (android.widget.ImageView) bindings[75]
            , (android.widget.LinearLayout) bindings[53]
            , (android.widget.TextView) bindings[55]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[57]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[59]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (android.view.View) bindings[31]
            , (android.widget.TextView) bindings[26]
            , (android.view.View) bindings[25]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[12]
            , (com.belretro.pjl.view.ShadowLayout) bindings[74]
            , (android.widget.LinearLayout) bindings[64]
            , (android.widget.TextView) bindings[56]
            , (android.view.View) bindings[73]
            , (android.widget.TextView) bindings[39]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[47]
            , (android.view.View) bindings[40]
            , (android.widget.LinearLayout) bindings[50]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.TextView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            );
        // Slot 0 is the root itself, so this cast needs the layout's top view to be a FrameLayout.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Removes the marker tag mapBindings used to recognise the root, freeing the tag for app
        // code.
        this.mboundView0.setTag(null);
        // Records this binding on root, which lets the binding be fetched back from the view.
        setRootTag(root);
        // Runs last, after every field is set, so the first scheduled pass sees a complete
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because nothing narrower than a full rebind exists here.
                mDirtyFlags = 0x1L;
        }
        // Asks ViewDataBinding to schedule a binding pass instead of running executeBindings right
        // away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // With no child bindings to ask, the flag alone decides; the lock keeps the read
        // consistent with writes from invalidateAll and executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored for any variableId; the method answers true whatever id or value it
        // gets.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count 0 means no observable is registered, so there is never a field change
        // to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags under the lock, then applies nothing, as no view here takes
        // a bound value.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
