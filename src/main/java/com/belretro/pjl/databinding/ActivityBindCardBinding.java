/*
 * Holds the fourteen views of the bank card binding form as public final fields, each set once by
 * the constructor from views that ActivityBindCardBindingImpl finds by id. The form has five
 * CleanableEditView inputs, five plain View separators, a code button, a post button, a phone text
 * and a toolbar. Callers read these fields; nothing reassigns them.
 */
package com.belretro.pjl.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lljjcoder.style.citylist.widget.CleanableEditView;
import com.belretro.pjl.view.CusToolbar;

public abstract class ActivityBindCardBinding extends ViewDataBinding {

    /**
     * Filled from id band_card, slot 6.
     */
    @NonNull
    public final CleanableEditView bandCardEdit;
    @NonNull
    public final CleanableEditView bandNameEdit;
    /**
     * Filled from id bank_open, slot 8.
     */
    @NonNull
    public final CleanableEditView bankOpenEdit;
    @NonNull
    public final CleanableEditView codeEdit;
    /**
     * Filled from id edit_name, slot 2.
     */
    @NonNull
    public final CleanableEditView nameEdit;
    @NonNull
    public final TextView getCodeButton;
    /**
     * The five line fields are typed as plain View, so only View methods are available without a
     * cast. They come from ids line1 to line4 and line5, in slots 3, 5, 7, 9 and 13.
     */
    @NonNull
    public final View line1;
    @NonNull
    public final View line2;
    @NonNull
    public final View line3;
    @NonNull
    public final View line4;
    @NonNull
    public final View line5;
    @NonNull
    public final TextView postButton;
    /**
     * Filled from id send_msg_phone, slot 10.
     */
    @NonNull
    public final TextView sendMsgPhoneText;
    @NonNull
    public final CusToolbar toolbar;
    protected ActivityBindCardBinding(Object bindingComponent, View root, int localFieldCount
        , CleanableEditView bandCardEdit
        , CleanableEditView bandNameEdit
        , CleanableEditView bankOpenEdit
        , CleanableEditView codeEdit
        , CleanableEditView nameEdit
        , TextView getCodeButton
        , View line1
        , View line2
        , View line3
        , View line4
        , View line5
        , TextView postButton
        , TextView sendMsgPhoneText
        , CusToolbar toolbar
        ) {
        // ActivityBindCardBindingImpl passes 0 as localFieldCount, so no fields are observed.
        super(bindingComponent, root, localFieldCount);
        this.bandCardEdit = bandCardEdit;
        this.bandNameEdit = bandNameEdit;
        this.bankOpenEdit = bankOpenEdit;
        this.codeEdit = codeEdit;
        this.nameEdit = nameEdit;
        this.getCodeButton = getCodeButton;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.line4 = line4;
        this.line5 = line5;
        this.postButton = postButton;
        this.sendMsgPhoneText = sendMsgPhoneText;
        this.toolbar = toolbar;
    }

}
