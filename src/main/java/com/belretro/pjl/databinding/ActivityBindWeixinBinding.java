/*
 * Holds the fourteen views of an account binding form as public final fields, set once by the
 * constructor from the arguments in parameter order. These include two CleanableEditView inputs, a
 * code button, a bind button, a post text, several labels and three plain View dividers. The
 * fields are read by callers and never reassigned.
 */
package com.belretro.pjl.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lljjcoder.style.citylist.widget.CleanableEditView;
import com.belretro.pjl.view.CusToolbar;

public abstract class ActivityBindWeixinBinding extends ViewDataBinding {

    @NonNull
    public final TextView headerText;
    /**
     * Typed as CleanableEditView, the same input type ActivityBindCardBinding uses for its form
     * fields.
     */
    @NonNull
    public final CleanableEditView accountEdit;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final CleanableEditView codeEdit;
    @NonNull
    public final TextView getCodeButton;
    @NonNull
    public final TextView bindButton;
    /**
     * The dividers are typed as plain View, so only View methods can be called on them without a
     * cast.
     */
    @NonNull
    public final View divider1;
    @NonNull
    public final View divider2;
    @NonNull
    public final View divider3;
    @NonNull
    public final TextView noticeText;
    @NonNull
    public final TextView agreementText;
    @NonNull
    public final TextView postText;
    @NonNull
    public final CusToolbar toolbar;
    protected ActivityBindWeixinBinding(Object bindingComponent, View root, int localFieldCount
        , TextView headerText
        , CleanableEditView accountEdit
        , TextView labelText
        , TextView hintText
        , CleanableEditView codeEdit
        , TextView getCodeButton
        , TextView bindButton
        , View divider1
        , View divider2
        , View divider3
        , TextView noticeText
        , TextView agreementText
        , TextView postText
        , CusToolbar toolbar
        ) {
        // localFieldCount goes unchanged to ViewDataBinding, which tracks that many observable
        // fields.
        super(bindingComponent, root, localFieldCount);
        // Each field is assigned exactly once here, which the final modifier requires before the
        // constructor ends.
        this.headerText = headerText;
        this.accountEdit = accountEdit;
        this.labelText = labelText;
        this.hintText = hintText;
        this.codeEdit = codeEdit;
        this.getCodeButton = getCodeButton;
        this.bindButton = bindButton;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.noticeText = noticeText;
        this.agreementText = agreementText;
        this.postText = postText;
        this.toolbar = toolbar;
    }

}
