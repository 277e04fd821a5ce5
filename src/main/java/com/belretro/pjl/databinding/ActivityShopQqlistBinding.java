/*
 * Holds the views of a form as public final fields: five shopName fields, each paired with a
 * shopQq field, a confirm button, a toolbar and a LinearLayout root. A subclass supplies them once
 * in the constructor, and they stay fixed for the life of the binding.
 */
package com.belretro.pjl.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.belretro.pjl.view.CusToolbar;

public abstract class ActivityShopQqlistBinding extends ViewDataBinding {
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
    public final EditText shopQq1;
    @NonNull
    public final EditText shopQq2;
    @NonNull
    public final EditText shopQq3;
    @NonNull
    public final EditText shopQq4;
    @NonNull
    public final EditText shopQq5;
    @NonNull
    public final CusToolbar toolbar;

    /**
     * Ten EditText parameters come in a row, names 1 to 5 then shopQq 1 to 5, so the compiler
     * cannot catch a misordered call; every call site must keep this order.
     */
    protected ActivityShopQqlistBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button confirmButton, LinearLayout rootLayout, EditText shopName1, EditText shopName2
        , EditText shopName3, EditText shopName4, EditText shopName5, EditText shopQq1
        , EditText shopQq2, EditText shopQq3, EditText shopQq4, EditText shopQq5
        , CusToolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.rootLayout = rootLayout;
        this.shopName1 = shopName1;
        this.shopName2 = shopName2;
        this.shopName3 = shopName3;
        this.shopName4 = shopName4;
        this.shopName5 = shopName5;
        this.shopQq1 = shopQq1;
        this.shopQq2 = shopQq2;
        this.shopQq3 = shopQq3;
        this.shopQq4 = shopQq4;
        this.shopQq5 = shopQq5;
        this.toolbar = toolbar;
    }

}
