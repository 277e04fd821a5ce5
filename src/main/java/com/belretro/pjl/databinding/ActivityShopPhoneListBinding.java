/*
 * Holds typed, non-null references to the views of a form with five shopName/shopPhone text-field
 * pairs, a confirm button, a toolbar and a LinearLayout root, so callers reach each view as a
 * field instead of looking it up by id. A subclass resolves the views and passes them in. This
 * class only stores them in its constructor, and because the fields are final they never change
 * after construction.
 */
package com.belretro.pjl.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.belretro.pjl.view.CusToolbar;

public abstract class ActivityShopPhoneListBinding extends ViewDataBinding {
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final EditText shopName1;
    @NonNull
    public final EditText shopName2;
    @NonNull
    public final EditText shopName3;
    @NonNull
    public final EditText shopName4;
    @NonNull
    public final EditText shopName5;
    @NonNull
    public final EditText shopPhone1;
    @NonNull
    public final EditText shopPhone2;
    @NonNull
    public final EditText shopPhone3;
    @NonNull
    public final EditText shopPhone4;
    @NonNull
    public final EditText shopPhone5;
    @NonNull
    public final CusToolbar toolbar;

    /**
     * Takes the views by position, so callers must pass them in exactly this order; ten parameters
     * share the EditText type, and a swap would compile but wire the wrong field.
     */
    protected ActivityShopPhoneListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button confirmButton, LinearLayout rootLayout, EditText shopName1, EditText shopName2
        , EditText shopName3, EditText shopName4, EditText shopName5, EditText shopPhone1
        , EditText shopPhone2, EditText shopPhone3, EditText shopPhone4, EditText shopPhone5
        , CusToolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.rootLayout = rootLayout;
        this.shopName1 = shopName1;
        this.shopName2 = shopName2;
        this.shopName3 = shopName3;
        this.shopName4 = shopName4;
        this.shopName5 = shopName5;
        this.shopPhone1 = shopPhone1;
        this.shopPhone2 = shopPhone2;
        this.shopPhone3 = shopPhone3;
        this.shopPhone4 = shopPhone4;
        this.shopPhone5 = shopPhone5;
        this.toolbar = toolbar;
    }

}
