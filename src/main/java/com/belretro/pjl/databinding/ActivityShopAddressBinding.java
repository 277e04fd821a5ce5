/*
 * Holds final references to the five id-carrying views of the shop-address screen. The subclass
 * constructor fills them once, and this class adds no binding logic of its own.
 */
package com.belretro.pjl.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.belretro.pjl.view.CusToolbar;

public abstract class ActivityShopAddressBinding extends ViewDataBinding {
    /**
     * Filled from the view with id location, which is slot 4 in ActivityShopAddressBindingImpl.
     */
    @NonNull
    public final TextView locationText;
    /**
     * Comes from id location_content, which is slot 3.
     */
    @NonNull
    public final LinearLayout locationContainer;
    @NonNull
    public final EditText locationDetailInput;
    @NonNull
    public final TextView saveText;
    @NonNull
    public final CusToolbar toolbar;
    /**
     * The parameters are positional, so swapping the two TextView arguments in the subclass would
     * still compile but bind the wrong views.
     */
    protected ActivityShopAddressBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView locationText, LinearLayout locationContainer, EditText locationDetailInput
        , TextView saveText, CusToolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.locationText = locationText;
        this.locationContainer = locationContainer;
        this.locationDetailInput = locationDetailInput;
        this.saveText = saveText;
        this.toolbar = toolbar;
    }
}
