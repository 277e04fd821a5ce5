/*
 * Holds the ten views of the band phone screen as public final fields, each assigned once by the
 * constructor. ActivityBandPhoneBindingImpl finds each view by its layout id and passes it here.
 * Field names do not always match the ids; for example, setupLayout comes from setup1.
 */
package com.belretro.pjl.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.belretro.pjl.view.CleanableEditText;
import com.belretro.pjl.view.CusToolbar;

public abstract class ActivityBandPhoneBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final EditText codeEdit;
    @NonNull
    public final TextView getCodeButton;
    /**
     * Filled from id ll_agreement, the layout that wraps checkBox and weixinAgreement in slots 8
     * and 9.
     */
    @NonNull
    public final LinearLayout agreementLayout;
    @NonNull
    public final TextView nextButton;
    /**
     * Filled from id phone. Unlike codeEdit, it is typed as CleanableEditText, so calls on
     * CleanableEditText are available on it without a cast.
     */
    @NonNull
    public final CleanableEditText phoneEdit;
    /**
     * Filled from id setup1.
     */
    @NonNull
    public final LinearLayout setupLayout;
    @NonNull
    public final CusToolbar toolbar;
    @NonNull
    public final TextView weixinAgreement;
    /**
     * Filled from id weixin_tip, which is slot 2.
     */
    @NonNull
    public final TextView weixinTip;
    protected ActivityBandPhoneBinding(Object bindingComponent, View root, int localFieldCount
        , CheckBox checkBox
        , EditText codeEdit
        , TextView getCodeButton
        , LinearLayout agreementLayout
        , TextView nextButton
        , CleanableEditText phoneEdit
        , LinearLayout setupLayout
        , CusToolbar toolbar
        , TextView weixinAgreement
        , TextView weixinTip
        ) {
        // ActivityBandPhoneBindingImpl passes 0 here, so the base class tracks no observable
        // fields.
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
        this.codeEdit = codeEdit;
        this.getCodeButton = getCodeButton;
        this.agreementLayout = agreementLayout;
        this.nextButton = nextButton;
        this.phoneEdit = phoneEdit;
        this.setupLayout = setupLayout;
        this.toolbar = toolbar;
        this.weixinAgreement = weixinAgreement;
        this.weixinTip = weixinTip;
    }

}
